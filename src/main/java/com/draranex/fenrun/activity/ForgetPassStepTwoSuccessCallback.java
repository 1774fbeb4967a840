/*
 * Handles a step-two response by showing reset_success and closing the screen on success. Unlike
 * the reset callback, it leaves stored preferences untouched.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ResponseListener;

class ForgetPassStepTwoSuccessCallback implements ResponseListener {
    final ForgetPassStepTwoActivity activity;

    ForgetPassStepTwoSuccessCallback(ForgetPassStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast(R.string.reset_success);
        activity.finish();
    }

    @Override
    public void onFailure(String errString) {
        activity.showToast(errString);
        // Uses the same exact-text check: only the verify_cannot_use message wipes the code field.
        if (errString.equals(activity.getString(R.string.verify_cannot_use))) {
            activity.verifyInput.setText("");
        }
    }
}
