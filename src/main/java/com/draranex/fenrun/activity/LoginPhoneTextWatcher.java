package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draranex.fenrun.R;

/**
 * Formats and watches the login phone field. beforeTextChanged records the length before each
 * edit, and afterTextChanged compares it with the new length to add or drop the grouping spaces.
 * It also refreshes the login button and toggles the clear button. While no countdown runs, it
 * enables the get-code button only for a non-empty phone.
 */
class LoginPhoneTextWatcher implements TextWatcher {

    final LoginActivity mActivity;

    /**
     * Length of the phone text just before the current edit; afterTextChanged uses it to tell
     * growth from shrinking.
     */
    private int beforeCount;

    LoginPhoneTextWatcher(LoginActivity mActivity) {
        this.mActivity = mActivity;
        this.beforeCount = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeCount = mActivity.phoneInput.getText().toString().length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = mActivity.phoneInput.getText().toString();
        String servicePass = mActivity.servicePassInput.getText().toString();
        mActivity.updateLoginButton(phone, servicePass);
        int afterCount = phone.length();
        // Group the phone number as 3-4-4 digits separated by spaces
        if (afterCount > beforeCount) {
            // Example: typing the fourth digit turns 1234 into 123 4, and the ninth character
            // turns 123 45678 into 123 4567 8. setText calls this watcher again, but the new
            // length of 5 or 10 matches neither case, so it stops there.
            if (phone.length() == 4 || phone.length() == 9) {
                StringBuffer sb = new StringBuffer(phone);
                sb.insert(phone.length() - 1, " ");
                mActivity.phoneInput.setText(sb.toString());
                mActivity.phoneInput.setSelection(mActivity.phoneInput.getText().length());
            }
        } else {
            // When a deletion leaves a trailing separator, as when 123 4567 8 becomes 123 4567
            // plus a space, the space is removed along with the digit.
            if (phone.endsWith(" ")) {
                StringBuffer sb = new StringBuffer(phone);
                sb = sb.delete(afterCount - 1, afterCount);
                mActivity.phoneInput.setText(sb.toString());
                mActivity.phoneInput.setSelection(mActivity.phoneInput.getText().length());
            }
        }
        if (!phone.equals("")) {
            mActivity.deletePhoneButton.setVisibility(View.VISIBLE);
        } else {
            mActivity.deletePhoneButton.setVisibility(View.GONE);
        }
        // 90 is the value the countdown handler restores when it finishes, so this branch runs
        // only while no countdown is showing.
        if (mActivity.countdownSeconds == 90) {
            if (phone.equals("")) {
                // trendsButtonEnabled mirrors whether the get-code button is enabled, so styling changes
                // only on an empty/non-empty transition of the phone.
                if (mActivity.trendsButtonEnabled) {
                    mActivity.getTrendsButton.setBackgroundResource(R.drawable.rec_gray_not_use_5dp);
                    mActivity.getTrendsButton.setTextColor(mActivity.getResources().getColor(R.color.top_bac));
                    mActivity.getTrendsButton.setClickable(false);
                    mActivity.trendsButtonEnabled = false;
                }
            } else {
                if (!mActivity.trendsButtonEnabled) {
                    mActivity.getTrendsButton.setBackgroundResource(R.drawable.selector_orange);
                    mActivity.getTrendsButton.setTextColor(mActivity.getResources().getColor(R.color.white));
                    mActivity.getTrendsButton.setClickable(true);
                    mActivity.trendsButtonEnabled = true;
                }
            }
        }
    }
}
