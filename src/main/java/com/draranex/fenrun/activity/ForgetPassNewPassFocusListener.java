/*
 * Focus listener for the new-password field of ForgetPassStepTwoActivity that recolours the
 * activity's newPassLine from colour resources whenever focus changes. It matches the listeners
 * for the other two fields, and it keeps no state of its own.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ForgetPassNewPassFocusListener implements View.OnFocusChangeListener {

    final ForgetPassStepTwoActivity mActivity;

    ForgetPassNewPassFocusListener(ForgetPassStepTwoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // newPassLine turns blue while focused, and every focus loss resets it to line_color.
        if (hasFocus) {
            mActivity.newPassLine.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_button_bac));
        } else {
            mActivity.newPassLine.setBackgroundColor(mActivity.getResources().getColor(R.color.line_color));
        }
    }
}
