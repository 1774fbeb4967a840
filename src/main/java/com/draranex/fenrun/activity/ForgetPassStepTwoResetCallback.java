/*
 * Handles the password-reset response on step two. On success it writes an empty string to the
 * stored "pass" preference, shows a confirmation and closes the screen. On failure it shows the
 * error text.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.PrefsUtil;

class ForgetPassStepTwoResetCallback implements ResponseListener {
    final ForgetPassStepTwoActivity activity;

    ForgetPassStepTwoResetCallback(ForgetPassStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        PrefsUtil.putString(activity.context, "pass", "");
        activity.showToast(R.string.pass_reset_success);
        activity.finish();
    }

    @Override
    public void onFailure(String errString) {
        activity.showToast(errString);
        // Compares the whole error text with the verify_cannot_use string. Only that exact message
        // clears the code field so the user can enter a new one.
        if (errString.equals(activity.getString(R.string.verify_cannot_use))) {
            activity.verifyInput.setText("");
        }
    }
}
