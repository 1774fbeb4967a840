/*
 * Tints lineServicePass with the activity's blue while the watched view has focus and with its
 * gray text color when focus leaves, marking which input is active.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class LoginSecondFocusListener implements View.OnFocusChangeListener {

    final LoginActivity mActivity;

    LoginSecondFocusListener(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mActivity.lineServicePass.setBackgroundColor(mActivity.blueButtonColor);
        } else {
            mActivity.lineServicePass.setBackgroundColor(mActivity.grayTextColor);
        }
    }
}
