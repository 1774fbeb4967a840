/*
 * Forwards every click on its view to ForgetPassStepTwoActivity.requestSmsCode, and each repeated
 * tap makes its own call.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class ForgetPassGetVerifyClickListener implements View.OnClickListener {
    final ForgetPassStepTwoActivity activity;

    ForgetPassGetVerifyClickListener(ForgetPassStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSmsCode();
    }
}
