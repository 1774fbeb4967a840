/*
 * Handles the response to the SMS request made from step one of the forgot-password flow. On
 * success it tells the user to check messages, opens step two with the activity's type and the
 * phone given at construction, then finishes step one. On failure it only shows the error text.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ResponseListener;

class ForgetPassStepOneCallback implements ResponseListener {
    final ForgetPassStepOneActivity activity;
    /**
     * Phone number as passed in when the request was made; later edits to the input do not change
     * what step two receives.
     */
    private final String phone;

    ForgetPassStepOneCallback(ForgetPassStepOneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast(R.string.care_your_mess_verify);
        activity.startActivity(new Intent(activity.context,
                ForgetPassStepTwoActivity.class)
                .putExtra("type", activity.type)
                .putExtra("phone", phone));
        // Finishing step one means pressing back on step two does not return to it.
        activity.finish();
    }

    @Override
    public void onFailure(String errString) {
        activity.showToast(errString);
    }
}
