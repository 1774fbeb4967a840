/*
 * After each edit of the repeat-password field, updates the confirm button from all three fields
 * and shows the clear button only while this field holds text.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ResetLoginPassThirdFieldWatcher implements TextWatcher {
	final ResetLoginPassActivity activity;

	ResetLoginPassThirdFieldWatcher(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		String nowPass = activity.nowPassInput.getText().toString();
		String newPass = activity.newPassInput.getText().toString();
		String repeatPass = activity.repeatPassInput.getText().toString();
		activity.updateConfirmButton(nowPass, newPass, repeatPass);
		// The underline color is left alone here; only the focus listener changes it on this
		// screen.
		if (repeatPass.equals("")) {
			activity.deleteAgainButton.setVisibility(View.GONE);
		} else {
			activity.deleteAgainButton.setVisibility(View.VISIBLE);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
