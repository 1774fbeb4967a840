/*
 * Text watcher for the repeated-password field of ForgetPassStepTwoActivity. After each edit it
 * reads the verify code, the new password and the repeated password from the activity's inputs. It
 * passes all three to updateConfirmState and then toggles the repeated-password clear button. The
 * two sibling watchers do the same for their own fields, so whichever field changes,
 * updateConfirmState sees the current state of the full form.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ForgetPassAgainPassWatcher implements TextWatcher {

    final ForgetPassStepTwoActivity mActivity;

    ForgetPassAgainPassWatcher(ForgetPassStepTwoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Any edit re-evaluates the confirm state from all three fields. It then shows the
     * repeated-password clear button only while that field is non-empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String verifyCode = mActivity.verifyInput.getText().toString();
        String newPass = mActivity.newPassInput.getText().toString();
        String againPass = mActivity.againPassInput.getText().toString();
        mActivity.updateConfirmState(verifyCode, newPass, againPass);
        if (againPass.equals("")) {
            // GONE frees the button's layout space while the field is empty.
            mActivity.deleteAgainPassButton.setVisibility(View.GONE);
        } else {
            mActivity.deleteAgainPassButton.setVisibility(View.VISIBLE);
        }
    }
}
