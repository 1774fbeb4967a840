package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ResetLoginPassFirstFieldWatcher implements TextWatcher {
	final ResetLoginPassActivity activity;

	ResetLoginPassFirstFieldWatcher(ResetLoginPassActivity resetloginpassactivity) {
		activity = resetloginpassactivity;
	}

	/**
	 * Unlike the balance screen, these watchers never change line colours; the focus listeners
	 * alone set them.
	 */
	public void afterTextChanged(Editable editable) {
		String s = activity.nowPassInput.getText().toString();
		String s1 = activity.newPassInput.getText().toString();
		String s2 = activity.repeatPassInput.getText().toString();
		this.activity.updateConfirmButton(s, s1, s2);
		// Empty text hides the delete button.
		if (s.equals("")) {
			activity.deleteNowButton.setVisibility(View.GONE);
		} else {
			activity.deleteNowButton.setVisibility(View.VISIBLE);
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
