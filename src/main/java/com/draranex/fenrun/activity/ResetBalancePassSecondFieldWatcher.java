package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draranex.fenrun.R;

class ResetBalancePassSecondFieldWatcher implements TextWatcher {
	final ResetBalancePassActivity activity;

	ResetBalancePassSecondFieldWatcher(ResetBalancePassActivity resetbalancepassactivity) {
		activity = resetbalancepassactivity;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	/**
	 * This runs in onTextChanged, where the field already holds the changed text, so reading
	 * newPassInput gives the new value.
	 */
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		String firstPass = activity.nowPassInput.getText().toString();
		String newPass1 = activity.newPassInput.getText().toString();
		String newPass2 = activity.repeatPassInput.getText().toString();
		this.activity.updateConfirmButton(firstPass, newPass1, newPass2);
		// Empty hides the delete button and resets the line colour; any text shows the button and
		// turns the line blue.
		if (newPass1.equals("")) {
			activity.deleteNewButton.setVisibility(View.GONE);
			activity.newPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		} else {
			activity.deleteNewButton.setVisibility(View.VISIBLE);
			activity.newPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		}
	}
}
