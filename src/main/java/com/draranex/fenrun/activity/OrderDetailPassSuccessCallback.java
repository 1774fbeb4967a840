/*
 * On a successful check the user sees the pass message and the detail screen closes. A failure
 * only shows the server's message and keeps the screen open.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ResponseListener;

class OrderDetailPassSuccessCallback implements ResponseListener {

    final OrderDetailActivity mActivity;

    OrderDetailPassSuccessCallback(OrderDetailActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onSuccess(Object response) {
        mActivity.showToast(R.string.check_pass_);
        mActivity.finish();
    }

    @Override
    public void onFailure(String msg) {
        mActivity.showToast(msg);
    }
}
