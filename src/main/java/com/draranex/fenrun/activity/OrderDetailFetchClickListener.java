package com.draranex.fenrun.activity;

import android.view.View;

class OrderDetailFetchClickListener implements View.OnClickListener {

    final OrderDetailActivity mActivity;

    OrderDetailFetchClickListener(OrderDetailActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        // This click only opens the refuse dialog, and nothing is sent from here.
        mActivity.showRefuseDialog();
    }
}
