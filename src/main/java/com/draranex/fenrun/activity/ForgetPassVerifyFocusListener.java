/*
 * Focus listener for the verify-code field of ForgetPassStepTwoActivity that switches the
 * activity's verifyLine between two colour resources as focus comes and goes. It mirrors the
 * listeners for the password fields, and it keeps no state of its own.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ForgetPassVerifyFocusListener implements View.OnFocusChangeListener {

    final ForgetPassStepTwoActivity mActivity;

    ForgetPassVerifyFocusListener(ForgetPassStepTwoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // verifyLine is blue while this field has focus and returns to line_color when focus
        // leaves.
        if (hasFocus) {
            mActivity.verifyLine.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_button_bac));
        } else {
            mActivity.verifyLine.setBackgroundColor(mActivity.getResources().getColor(R.color.line_color));
        }
    }
}
