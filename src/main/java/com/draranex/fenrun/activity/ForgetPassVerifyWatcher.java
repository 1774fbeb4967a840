/*
 * Text watcher for the verify-code field of ForgetPassStepTwoActivity. After each edit it reads
 * all three inputs, toggles the verify-code clear button, and then calls updateConfirmState. The
 * order here is the reverse of the password watchers, which update the confirm state first and the
 * button second.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * All three fields are reread on every edit, so the confirm state always reflects the whole form
 * and not just one field.
 */
class ForgetPassVerifyWatcher implements TextWatcher {

    final ForgetPassStepTwoActivity mActivity;

    ForgetPassVerifyWatcher(ForgetPassStepTwoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The verify code is read as typed, without trimming, so a single space counts as
        // non-empty.
        String verifyCode = mActivity.verifyInput.getText().toString();
        String newPass = mActivity.newPassInput.getText().toString();
        String againPass = mActivity.againPassInput.getText().toString();
        // The verify-code clear button shows only while the verify code is non-empty.
        if (verifyCode.equals("")) {
            mActivity.deleteVerifyButton.setVisibility(View.GONE);
        } else {
            mActivity.deleteVerifyButton.setVisibility(View.VISIBLE);
        }
        mActivity.updateConfirmState(verifyCode, newPass, againPass);
    }
}
