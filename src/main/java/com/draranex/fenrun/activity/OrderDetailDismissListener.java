/*
 * Dismisses the dialog given to the constructor whenever its view is clicked, with no request sent
 * and no other change to the activity.
 */
package com.draranex.fenrun.activity;

import android.app.Dialog;
import android.view.View;

class OrderDetailDismissListener implements View.OnClickListener {

    final OrderDetailActivity mActivity;

    private final Dialog dialog;

    OrderDetailDismissListener(OrderDetailActivity mActivity, Dialog dialog) {
        this.mActivity = mActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
