package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ResetLoginPassThirdFieldWatcher implements TextWatcher {
	final ResetLoginPassActivity activity;

	ResetLoginPassThirdFieldWatcher(ResetLoginPassActivity resetloginpassactivity) {
		activity = resetloginpassactivity;
	}

	/**
	 * Rechecks the confirm button with all three values each time the repeat field changes.
	 */
	public void afterTextChanged(Editable editable) {
		String nowpass = activity.nowPassInput.getText().toString();
		String newpass1 = activity.newPassInput.getText().toString();
		String newpass2 = activity.repeatPassInput.getText().toString();
		activity.updateConfirmButton(nowpass, newpass1, newpass2);
		// The delete button is visible only while this field has text.
		if (newpass2.equals("")) {
			activity.deleteAgainButton.setVisibility(View.GONE);
		} else {
			activity.deleteAgainButton.setVisibility(View.VISIBLE);
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
