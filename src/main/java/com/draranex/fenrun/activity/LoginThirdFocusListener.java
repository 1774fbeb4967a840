/*
 * Tints lineTrendsPass with the activity's blue while the watched view has focus and with its gray
 * text color when focus leaves, marking which input is active.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class LoginThirdFocusListener implements View.OnFocusChangeListener {

    final LoginActivity mActivity;

    LoginThirdFocusListener(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mActivity.lineTrendsPass.setBackgroundColor(mActivity.blueButtonColor);
        } else {
            mActivity.lineTrendsPass.setBackgroundColor(mActivity.grayTextColor);
        }
    }
}
