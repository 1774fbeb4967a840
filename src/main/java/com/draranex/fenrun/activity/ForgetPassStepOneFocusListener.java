/*
 * Colours the step-one phone underline by focus: blue_button_bac while the watched view is
 * focused, line_color once it loses focus.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ForgetPassStepOneFocusListener implements View.OnFocusChangeListener {
    final ForgetPassStepOneActivity activity;

    ForgetPassStepOneFocusListener(ForgetPassStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The colour is applied to phoneLine, but the focus that decides it belongs to whichever
        // view this listener is attached to.
        if (hasFocus) {
            activity.phoneLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
        } else {
            activity.phoneLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
        }
    }
}
