package com.draranex.fenrun.activity;

import android.view.View;

class ForgetPassStepTwoConfirmListener implements View.OnClickListener {
    final ForgetPassStepTwoActivity activity;

    ForgetPassStepTwoConfirmListener(ForgetPassStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSmsCode();
    }
}
