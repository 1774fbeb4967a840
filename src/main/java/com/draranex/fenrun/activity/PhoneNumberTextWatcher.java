/*
 * Formats the step-one phone number as it is typed and switches the screen's controls between the
 * empty and non-empty states. beforeTextChanged records the old length so afterTextChanged can
 * tell typing from deleting. Typing inserts a space before the fourth and ninth characters, and
 * deleting drops a trailing space. The activity's phoneValid flag is shared state that keeps the
 * view updates from repeating on every keystroke.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draranex.fenrun.R;

class PhoneNumberTextWatcher implements TextWatcher {

    /**
     * Length of the field before the current edit, read from phoneInput rather than from the
     * callback arguments.
     */
    private int lastLength;
    final ForgetPassStepOneActivity activity;

    PhoneNumberTextWatcher(ForgetPassStepOneActivity activity) {
        this.activity = activity;
        lastLength = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        lastLength = activity.phoneInput.getText().toString().length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = activity.phoneInput.getText().toString();
        int len = phone.length();
        if (len > lastLength) {
            // Example: typing 1381 gives length 4, so a space goes before the last digit, making
            // "138 1". At length 9, "138 12345" becomes "138 1234 5".
            if (phone.length() == 4 || phone.length() == 9) {
                // setText fires this watcher again. The new length of 5 or 10 is longer than the
                // recorded one but matches neither trigger, so the recursion stops there.
                activity.phoneInput.setText(new StringBuffer(phone).insert(phone.length() - 1, " ").toString());
                activity.phoneInput.setSelection(activity.phoneInput.getText().length());
            }
        } else {
            // Deleting the last digit of "138 1" leaves "138 ", and the dangling space is removed
            // as well, giving "138".
            if (phone.endsWith(" ")) {
                activity.phoneInput.setText(new StringBuffer(phone).delete(len - 1, len).toString());
                activity.phoneInput
                        .setSelection(activity.phoneInput.getText().length());
            }
        }
        // phone still holds the text read before any reformatting above, which does not affect
        // whether it is empty.
        if (phone.equals("")) {
            // phoneValid guards both branches, so colours, visibility and clickability change only
            // when the field flips between empty and non-empty.
            if (activity.phoneValid == true) {
                activity.deleteButton.setVisibility(View.GONE);
                activity.phoneLine.setBackgroundColor(activity
                        .getResources().getColor(R.color.line_color));
                activity.nextButton.setTextColor(activity.getResources().getColor(
                        R.color.top_bac));
                activity.nextButton.setClickable(false);
                activity.phoneValid = false;
            }
        } else {
            if (activity.phoneValid == false) {
                activity.deleteButton.setVisibility(View.VISIBLE);
                activity.phoneLine.setBackgroundColor(activity
                        .getResources().getColor(R.color.blue_button_bac));
                activity.nextButton.setTextColor(activity.getResources().getColor(
                        R.color.white));
                activity.nextButton.setClickable(true);
                activity.phoneValid = true;

            }
        }
    }
}
