/*
 * After each edit of the current-password field, updates the confirm button from all three fields
 * and shows the clear button only while this field holds text.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ResetLoginPassFirstFieldWatcher implements TextWatcher {
	final ResetLoginPassActivity activity;

	ResetLoginPassFirstFieldWatcher(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		String nowPass = activity.nowPassInput.getText().toString();
		String newPass = activity.newPassInput.getText().toString();
		String repeatPass = activity.repeatPassInput.getText().toString();
		this.activity.updateConfirmButton(nowPass, newPass, repeatPass);
		// Unlike the balance-password watchers, this one never touches the underline color. That
		// is left to the focus listener.
		if (nowPass.equals("")) {
			activity.deleteNowButton.setVisibility(View.GONE);
		} else {
			activity.deleteNowButton.setVisibility(View.VISIBLE);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
