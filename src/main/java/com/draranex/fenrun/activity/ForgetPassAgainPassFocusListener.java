/*
 * Focus listener for the repeated-password field of ForgetPassStepTwoActivity that recolours the
 * activity's againPassLine from colour resources on every focus change. It follows the same
 * pattern as the listeners for the verify-code and new-password fields, and it keeps no state of
 * its own.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ForgetPassAgainPassFocusListener implements View.OnFocusChangeListener {

    final ForgetPassStepTwoActivity mActivity;

    ForgetPassAgainPassFocusListener(ForgetPassStepTwoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // againPassLine is highlighted blue only while focused, and every focus loss resets it to
        // line_color.
        if (hasFocus) {
            mActivity.againPassLine.setBackgroundColor(mActivity.getResources().getColor(R.color.blue_button_bac));
        } else {
            mActivity.againPassLine.setBackgroundColor(mActivity.getResources().getColor(R.color.line_color));
        }
    }
}
