/*
 * Routes the submit tap by the activity's accountType: type 1 submits the dynamic review, and
 * every other value submits the new password.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class ForgetPassSubmitClickListener implements View.OnClickListener {

    final ForgetPassStepTwoActivity mActivity;

    ForgetPassSubmitClickListener(ForgetPassStepTwoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.accountType == 1) {
            mActivity.submitDynamicReview();
        } else {
            mActivity.submitNewPassword();
        }
    }
}
