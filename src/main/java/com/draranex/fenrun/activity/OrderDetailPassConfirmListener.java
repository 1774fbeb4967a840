/*
 * Confirms the password dialog on the order detail screen. An empty password shows a prompt and
 * leaves the dialog open for another try. Otherwise the dialog closes first and submitCheck then
 * sends the typed password.
 */
package com.draranex.fenrun.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.draranex.fenrun.R;

class OrderDetailPassConfirmListener implements View.OnClickListener {

    final OrderDetailActivity mActivity;

    private final EditText input;
    private final Dialog dialog;

    OrderDetailPassConfirmListener(OrderDetailActivity mActivity, EditText input, Dialog dialog) {
        this.mActivity = mActivity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String pass = input.getText().toString();
        if (pass.equals("")) {
            mActivity.showToast(R.string.input_your_pass);
        } else {
            dialog.dismiss();
            mActivity.submitCheck(pass);
        }
    }
}
