package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draranex.fenrun.R;

class ResetBalancePassThirdFieldWatcher implements TextWatcher {
	final ResetBalancePassActivity activity;

	ResetBalancePassThirdFieldWatcher(ResetBalancePassActivity resetbalancepassactivity) {
		activity = resetbalancepassactivity;
	}

	/**
	 * Reads all three fields so the confirm button reflects the full form after each edit of the
	 * repeat field.
	 */
	public void afterTextChanged(Editable editable) {
		String nowpass = activity.nowPassInput.getText().toString();
		String newpass1 = activity.newPassInput.getText().toString();
		String newpass2 = activity.repeatPassInput.getText().toString();
		activity.updateConfirmButton(nowpass, newpass1, newpass2);
		// The line colour set here holds until the next focus change or edit, whichever comes
		// first.
		if (newpass2.equals("")) {
			activity.deleteAgainButton.setVisibility(View.GONE);
			activity.repeatPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		} else {
			activity.deleteAgainButton.setVisibility(View.VISIBLE);
			activity.repeatPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
