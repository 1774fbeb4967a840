/*
 * Empties the step-one phone field whenever the attached view is clicked, whichever view that is.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class ForgetPassStepOneClearListener implements View.OnClickListener {
    final ForgetPassStepOneActivity activity;

    ForgetPassStepOneClearListener(ForgetPassStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneInput.setText("");
    }
}
