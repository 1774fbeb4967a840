/*
 * Handles a login reply. An unparsable body only shows a parse error. A parsed User replaces every
 * stored User, gets the activity's login type and an empty password, and becomes current. The main
 * screen then replaces the login screen.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.model.User;
import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.JsonUtil;

class LoginSuccessCallback implements ResponseListener {

    final LoginActivity mActivity;

    LoginSuccessCallback(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onSuccess(Object response) {
        User user = JsonUtil.fromJson(response.toString(), User.class);
        if (user == null) {
            mActivity.showToast(R.string.resolve_error);
        } else {
            MyApplication.getDatabase().deleteAll(User.class);
            MyApplication.getDatabase().save(user);
            user.setLoginType(mActivity.loginType);
            // No password is kept for this login, unlike the login result callback, which stores
            // the typed one.
            user.setPass("");
            MyApplication.setCurrentUser(user);
            mActivity.startActivity(new Intent(mActivity.context, MainActivity.class));
            mActivity.finish();
        }
    }

    @Override
    public void onFailure(String msg) {
        mActivity.showToast(msg);
    }
}
