/*
 * Click listener that delegates to OrderDetailActivity.showRefuseDialog on every tap. Building and
 * handling the dialog both stay in the activity.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class OrderDetailRefuseClickListener implements View.OnClickListener {

    final OrderDetailActivity mActivity;

    OrderDetailRefuseClickListener(OrderDetailActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        // This click only opens the refuse dialog, and nothing is sent from here.
        mActivity.showRefuseDialog();
    }
}
