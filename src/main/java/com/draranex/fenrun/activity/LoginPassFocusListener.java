/*
 * Tints linePhone with the activity's blue while the watched view has focus and with its gray text
 * color once focus leaves, so the underline marks the active input.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class LoginPassFocusListener implements View.OnFocusChangeListener {

    final LoginActivity mActivity;

    LoginPassFocusListener(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mActivity.linePhone.setBackgroundColor(mActivity.blueButtonColor);
        } else {
            mActivity.linePhone.setBackgroundColor(mActivity.grayTextColor);
        }
    }
}
