package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ResetLoginPassSecondFieldWatcher implements TextWatcher {
	final ResetLoginPassActivity activity;

	ResetLoginPassSecondFieldWatcher(ResetLoginPassActivity resetloginpassactivity) {
		activity = resetloginpassactivity;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	/**
	 * Runs in onTextChanged, where newPassInput already holds the edited text.
	 */
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		String s = activity.nowPassInput.getText().toString();
		String s1 = activity.newPassInput.getText().toString();
		String s2 = activity.repeatPassInput.getText().toString();
		this.activity.updateConfirmButton(s, s1, s2);
		// The delete button shows only while the new-password field is not empty.
		if (s1.equals("")) {
			activity.deleteNewButton.setVisibility(View.GONE);
		} else {
			activity.deleteNewButton.setVisibility(View.VISIBLE);
		}
	}
}
