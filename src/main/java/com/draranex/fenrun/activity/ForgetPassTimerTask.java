/*
 * Runs on the timer's thread and only posts a message to the activity's handler, where
 * handleMessage does the countdown and button updates.
 */
package com.draranex.fenrun.activity;

import android.os.Message;

import java.util.TimerTask;

class ForgetPassTimerTask extends TimerTask {

    final ForgetPassStepTwoActivity mActivity;

    ForgetPassTimerTask(ForgetPassStepTwoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void run() {
        Message message = mActivity.handler.obtainMessage();
        message.what = 1;
        mActivity.handler.sendMessage(message);
    }
}
