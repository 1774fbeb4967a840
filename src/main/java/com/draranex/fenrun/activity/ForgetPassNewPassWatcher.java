/*
 * Text watcher for the new-password field of ForgetPassStepTwoActivity. It feeds all three form
 * fields to updateConfirmState and toggles the new-password clear button. When onTextChanged runs,
 * the EditText already holds the changed text, so reading the inputs here gives the new value, the
 * same value the other watchers read in afterTextChanged.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ForgetPassNewPassWatcher implements TextWatcher {

    final ForgetPassStepTwoActivity mActivity;

    ForgetPassNewPassWatcher(ForgetPassStepTwoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * This watcher reacts in onTextChanged rather than afterTextChanged. It rereads all three
     * fields so the confirm state tracks the full form.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reading newPassInput again, instead of using s, keeps this code the same as in the
        // sibling watchers.
        String verifyCode = mActivity.verifyInput.getText().toString();
        String newPass = mActivity.newPassInput.getText().toString();
        String againPass = mActivity.againPassInput.getText().toString();
        mActivity.updateConfirmState(verifyCode, newPass, againPass);
        // deleteNewPassButton is hidden whenever the new password is empty and shown otherwise.
        if (newPass.equals("")) {
            mActivity.deleteNewPassButton.setVisibility(View.GONE);
        } else {
            mActivity.deleteNewPassButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
