/*
 * After the code request succeeds, it tells the user to check messages and starts the activity's
 * countdown. On failure it only shows the server's message, so no countdown starts.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ResponseListener;

class LoginSmsSentCallback implements ResponseListener {

    final LoginActivity mActivity;

    LoginSmsSentCallback(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onSuccess(Object response) {
        mActivity.showToast(R.string.care_your_mess);
        mActivity.startCountdown();
    }

    @Override
    public void onFailure(String msg) {
        mActivity.showToast(msg);
    }
}
