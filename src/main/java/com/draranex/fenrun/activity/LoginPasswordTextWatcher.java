/*
 * Reacts to each edit of the service password. The clear button shows only while that field has
 * text, and the login button is re-checked from the current phone and password.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginPasswordTextWatcher implements TextWatcher {

    final LoginActivity mActivity;

    LoginPasswordTextWatcher(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both values are read from the fields rather than from s, so the check sees the whole
        // current phone and password.
        String phone = mActivity.phoneInput.getText().toString();
        String servicePass = mActivity.servicePassInput.getText().toString();
        if (!servicePass.equals("")) {
            mActivity.deletePassButton.setVisibility(View.VISIBLE);
        } else {
            mActivity.deletePassButton.setVisibility(View.GONE);
        }
        mActivity.updateLoginButton(phone, servicePass);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
