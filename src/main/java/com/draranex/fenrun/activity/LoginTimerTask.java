/*
 * Runs on the timer's thread and only posts a message to the activity's handler, where the login
 * countdown and button updates happen.
 */
package com.draranex.fenrun.activity;

import android.os.Message;

import java.util.TimerTask;

class LoginTimerTask extends TimerTask {

    final LoginActivity mActivity;

    LoginTimerTask(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void run() {
        Message message = mActivity.handler.obtainMessage();
        message.what = 1;
        mActivity.handler.sendMessage(message);
    }
}
