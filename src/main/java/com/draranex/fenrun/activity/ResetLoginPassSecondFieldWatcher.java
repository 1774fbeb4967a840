/*
 * On each change to the new-password field, updates the confirm button from all three fields and
 * toggles the field's clear button by emptiness.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ResetLoginPassSecondFieldWatcher implements TextWatcher {
	final ResetLoginPassActivity activity;

	ResetLoginPassSecondFieldWatcher(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * This runs in onTextChanged instead of afterTextChanged, but the field already holds the
	 * changed text, so the reads below see it.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String nowPass = activity.nowPassInput.getText().toString();
		String newPass = activity.newPassInput.getText().toString();
		String repeatPass = activity.repeatPassInput.getText().toString();
		this.activity.updateConfirmButton(nowPass, newPass, repeatPass);
		if (newPass.equals("")) {
			activity.deleteNewButton.setVisibility(View.GONE);
		} else {
			activity.deleteNewButton.setVisibility(View.VISIBLE);
		}
	}
}
