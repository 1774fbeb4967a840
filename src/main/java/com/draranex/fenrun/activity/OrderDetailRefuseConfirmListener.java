/*
 * Checks the refuse dialog before calling submitRefuse with the reason and password. The dialog
 * closes only when both fields are non-empty.
 */
package com.draranex.fenrun.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.draranex.fenrun.R;

class OrderDetailRefuseConfirmListener implements View.OnClickListener {

    final OrderDetailActivity mActivity;

    private final EditText reasonInput;
    private final EditText passInput;
    private final Dialog dialog;

    OrderDetailRefuseConfirmListener(OrderDetailActivity mActivity, EditText reasonInput, EditText passInput, Dialog dialog) {
        this.mActivity = mActivity;
        this.reasonInput = reasonInput;
        this.passInput = passInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String reason = reasonInput.getText().toString();
        String pass = passInput.getText().toString();
        // The password is checked first, so with both fields empty only the password prompt
        // appears, and the reason prompt shows only once a password is present. Either prompt
        // leaves the dialog open for correction.
        if (pass.equals("")) {
            mActivity.showToast(R.string.input_your_pass);
        } else {
            if (reason.equals("")) {
                mActivity.showToast(R.string.input_refuse_reason);
            } else {
                dialog.dismiss();
                mActivity.submitRefuse(reason, pass);
            }
        }
    }
}
