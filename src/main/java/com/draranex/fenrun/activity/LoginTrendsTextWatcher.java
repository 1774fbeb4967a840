/*
 * Watches the trends password field. After each edit the clear button shows only while the field
 * has text, and the login button is re-checked from the phone and this field.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginTrendsTextWatcher implements TextWatcher {

    final LoginActivity mActivity;

    LoginTrendsTextWatcher(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = mActivity.phoneInput.getText().toString();
        String trendsPass = mActivity.trendsPassInput.getText().toString();
        if (!trendsPass.equals("")) {
            mActivity.deleteTrendsButton.setVisibility(View.VISIBLE);
        } else {
            mActivity.deleteTrendsButton.setVisibility(View.GONE);
        }
        // The trends value goes in the second argument, the same place where the password watcher
        // passes the service password.
        mActivity.updateLoginButton(phone, trendsPass);
    }
}
