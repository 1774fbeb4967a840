/*
 * Re-checks the balance-password reset form on each change to the new-password field. It updates
 * the confirm button from all three fields and toggles the clear button and underline by whether
 * this field is empty.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draranex.fenrun.R;

class ResetBalancePassSecondFieldWatcher implements TextWatcher {
	final ResetBalancePassActivity activity;

	ResetBalancePassSecondFieldWatcher(ResetBalancePassActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * The work runs in onTextChanged, not afterTextChanged as in the other two field watchers. By
	 * then the field already holds the new text, so reading it here is valid.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String nowPass = activity.nowPassInput.getText().toString();
		String newPass = activity.newPassInput.getText().toString();
		String repeatPass = activity.repeatPassInput.getText().toString();
		this.activity.updateConfirmButton(nowPass, newPass, repeatPass);
		// Empty text hides the clear button and resets the underline to line_color, regardless of
		// focus.
		if (newPass.equals("")) {
			activity.deleteNewButton.setVisibility(View.GONE);
			activity.newPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		} else {
			activity.deleteNewButton.setVisibility(View.VISIBLE);
			activity.newPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		}
	}
}
