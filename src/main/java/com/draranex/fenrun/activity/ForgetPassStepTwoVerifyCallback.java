/*
 * Handles the response when step two requests a verification code. Success tells the user to check
 * messages and starts the activity's countdown; failure only shows the error.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ResponseListener;

class ForgetPassStepTwoVerifyCallback implements ResponseListener {
    final ForgetPassStepTwoActivity activity;

    ForgetPassStepTwoVerifyCallback(ForgetPassStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast(R.string.care_your_mess_verify);
        activity.startCountdown();
    }

    @Override
    public void onFailure(String errString) {
        activity.showToast(errString);
    }
}
