/*
 * Runs the resend countdown on the second forgot-password step. Each message takes one second off
 * the activity's shared counter and updates the verify button. Reaching zero restores the button
 * and stops the timer.
 */
package com.draranex.fenrun.activity;

import android.os.Handler;
import android.os.Message;

import com.draranex.fenrun.R;

class ForgetPassCountdownHandler extends Handler {

    final ForgetPassStepTwoActivity mActivity;

    ForgetPassCountdownHandler(ForgetPassStepTwoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        mActivity.countdownSeconds--;
        if (mActivity.countdownSeconds == 0) {//倒计时结束
            mActivity.getVerifyButton.setBackgroundResource(R.drawable.selector_orange);
            // Setting the counter back to 90 here means the next request counts down from the full
            // period.
            mActivity.countdownSeconds = 90;
            mActivity.countdownTimer.cancel();
            mActivity.getVerifyButton.setClickable(true);
            mActivity.getVerifyButton.setText(mActivity.getString(R.string.reget_very));
        } else {
            String text = mActivity.getString(R.string.reget);
            mActivity.getVerifyButton.setText(String.format(text, mActivity.countdownSeconds));
        }
    }
}
