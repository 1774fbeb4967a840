/*
 * Counts down the login screen's get-code button. Each message from the timer task lowers the
 * activity's countdownSeconds by one and shows the seconds left. At zero the counter goes back to
 * 90, the timer is cancelled and the button text resets. The value 90 also marks the idle state
 * that the phone watcher checks before restyling the button.
 */
package com.draranex.fenrun.activity;

import android.os.Handler;
import android.os.Message;

import com.draranex.fenrun.R;

class LoginCountdownHandler extends Handler {

    final LoginActivity mActivity;

    LoginCountdownHandler(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Example: starting at 90, the first message leaves 89 and the button shows the reget
        // format filled with 89; the ninetieth message reaches 0.
        mActivity.countdownSeconds--;
        if (mActivity.countdownSeconds == 0) {//倒计时结束
            mActivity.countdownSeconds = 90;
            mActivity.countdownTimer.cancel();
            mActivity.getTrendsButton.setClickable(true);
            mActivity.getTrendsButton.setText(mActivity.getString(R.string.get_trends_pass));
            // The enabled state then follows the phone field, and an empty phone keeps the button
            // gray and unclickable. trendsButtonEnabled is kept in step so the phone watcher sees the
            // right state.
            if (mActivity.phoneInput.getText().toString().equals("")) {
                mActivity.getTrendsButton.setBackgroundResource(R.drawable.rec_gray_not_use_5dp);
                mActivity.getTrendsButton.setTextColor(mActivity.getResources().getColor(R.color.top_bac));
                mActivity.getTrendsButton.setClickable(false);
                mActivity.trendsButtonEnabled = false;
            } else {
                mActivity.getTrendsButton.setBackgroundResource(R.drawable.selector_orange);
                mActivity.getTrendsButton.setTextColor(mActivity.getResources().getColor(R.color.white));
                mActivity.getTrendsButton.setClickable(true);
                mActivity.trendsButtonEnabled = true;
            }
        } else {
            String text = mActivity.getString(R.string.reget);
            mActivity.getTrendsButton.setText(String.format(text, mActivity.countdownSeconds));
        }
    }
}
