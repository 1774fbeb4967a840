/*
 * Fills the order detail screen from the server reply. The parsed Order is stored on the activity
 * and bound to the views, and its time steps go to the adapter.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.model.Order;
import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.JsonUtil;

class OrderDetailLoadCallback implements ResponseListener {

    final OrderDetailActivity mActivity;

    OrderDetailLoadCallback(OrderDetailActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onSuccess(Object response) {
        // The field is overwritten even when parsing gives null, and in that case nothing is bound
        // or shown.
        mActivity.order = JsonUtil.fromJson(response.toString(), Order.class);
        if (mActivity.order != null) {
            mActivity.bindOrder();
            // A null or empty time_step list skips setOperaters, so the adapter keeps whatever it
            // already held.
            if (mActivity.order.getTime_step() != null && mActivity.order.getTime_step().size() > 0) {
                mActivity.adapter.setOperaters(mActivity.order.getTime_step());
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        mActivity.showToast(msg);
    }
}
