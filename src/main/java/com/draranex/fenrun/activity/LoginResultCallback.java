/*
 * Handles the password login reply. A parsed User gets the login type and typed password, becomes
 * the current user and replaces every stored User. The remember box then decides whether the
 * encrypted phone and password stay in preferences, and the main screen opens.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.model.User;
import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.CryptoUtil;
import com.draranex.fenrun.util.JsonUtil;
import com.draranex.fenrun.util.PrefsUtil;

class LoginResultCallback implements ResponseListener {

    final LoginActivity mActivity;

    /**
     * These are the values typed when the request was sent, kept so they can be stored once the
     * reply arrives.
     */
    private final String password;
    private final String phone;

    LoginResultCallback(LoginActivity mActivity, String password, String phone) {
        this.mActivity = mActivity;
        this.password = password;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object response) {
        User user = JsonUtil.fromJson(response.toString(), User.class);
        if (user == null) {
            mActivity.showToast(R.string.resolve_error);
        } else {
            user.setLoginType(mActivity.loginType);
            user.setPass(password);
            MyApplication.setCurrentUser(user);
            MyApplication.getDatabase().deleteAll(User.class);
            MyApplication.getDatabase().save(user);
            if (mActivity.rememberCheck.isChecked()) {
                PrefsUtil.putBoolean(mActivity.context, "check", true);
                String phoneEnc = CryptoUtil.encrypt("YOUR_16_BYTE_KEY", phone);
                String passEnc = CryptoUtil.encrypt("YOUR_16_BYTE_KEY", password);
                PrefsUtil.putString(mActivity.context, "phone", phoneEnc);
                PrefsUtil.putString(mActivity.context, "pass", passEnc);
            } else {
                PrefsUtil.putBoolean(mActivity.context, "check", false);
                PrefsUtil.putString(mActivity.context, "phone", "");
                PrefsUtil.putString(mActivity.context, "pass", "");
            }
            mActivity.startActivity(new Intent(mActivity.context, MainActivity.class));
            // Finishing removes the login screen from the back stack, so pressing back on the main
            // screen does not return here.
            mActivity.finish();
        }
    }

    @Override
    public void onFailure(String msg) {
        mActivity.showToast(msg);
        // A failed login empties the password field but keeps the phone number.
        mActivity.servicePassInput.setText("");
    }
}
