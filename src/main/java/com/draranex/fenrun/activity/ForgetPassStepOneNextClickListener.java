/*
 * Sends any click on its view to requestSms on the step-one activity. No phone check happens in
 * this class.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class ForgetPassStepOneNextClickListener implements View.OnClickListener {

    final ForgetPassStepOneActivity activity;

    ForgetPassStepOneNextClickListener(ForgetPassStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSms();
    }
}
