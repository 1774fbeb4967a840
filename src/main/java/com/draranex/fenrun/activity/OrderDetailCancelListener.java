/*
 * Closes the dialog handed in at construction when the view it listens to is clicked; nothing else
 * on the order screen changes.
 */
package com.draranex.fenrun.activity;

import android.app.Dialog;
import android.view.View;

class OrderDetailCancelListener implements View.OnClickListener {

    final OrderDetailActivity mActivity;

    private final Dialog dialog;

    OrderDetailCancelListener(OrderDetailActivity mActivity, Dialog dialog) {
        this.mActivity = mActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
