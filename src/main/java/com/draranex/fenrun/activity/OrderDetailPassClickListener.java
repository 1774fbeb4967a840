/*
 * Click listener that delegates to OrderDetailActivity.showCheckDialog, and each tap calls it
 * again. The dialog is built and handled in the activity.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class OrderDetailPassClickListener implements View.OnClickListener {

    /**
     * Shared with OrderDetailRefuseClickListener's pattern: the listener holds the activity only
     * to reach showCheckDialog.
     */
    final OrderDetailActivity mActivity;

    OrderDetailPassClickListener(OrderDetailActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        // This click only opens the check dialog, and nothing is sent from here.
        mActivity.showCheckDialog();
    }
}
