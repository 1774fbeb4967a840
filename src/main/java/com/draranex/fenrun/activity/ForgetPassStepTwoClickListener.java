/*
 * One click listener shared by the clear buttons on step two. It picks which field to empty from
 * the clicked view's id.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ForgetPassStepTwoClickListener implements View.OnClickListener {
    final ForgetPassStepTwoActivity activity;

    ForgetPassStepTwoClickListener(ForgetPassStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three clear buttons reach the default branch and do nothing, so
        // attaching this listener to another view has no effect.
        switch (v.getId()) {
            case R.id.i_delete_verify:
                activity.verifyInput.setText("");
                break;
            case R.id.i_delete_new:
                activity.newPassInput.setText("");
                break;
            case R.id.i_delete_again:
                activity.againPassInput.setText("");
                break;

            default:
                break;
        }
    }
}
