/*
 * Re-checks the balance-password reset form after each edit of the repeat-password field. It
 * passes all three fields to updateConfirmButton and shows the clear button and blue underline
 * only while this field holds text.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draranex.fenrun.R;

class ResetBalancePassThirdFieldWatcher implements TextWatcher {
	final ResetBalancePassActivity activity;

	ResetBalancePassThirdFieldWatcher(ResetBalancePassActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		String nowPass = activity.nowPassInput.getText().toString();
		String newPass = activity.newPassInput.getText().toString();
		String repeatPass = activity.repeatPassInput.getText().toString();
		activity.updateConfirmButton(nowPass, newPass, repeatPass);
		// Empty text hides the clear button and resets the underline to line_color, even if the
		// field keeps focus.
		if (repeatPass.equals("")) {
			activity.deleteAgainButton.setVisibility(View.GONE);
			activity.repeatPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		} else {
			activity.deleteAgainButton.setVisibility(View.VISIBLE);
			activity.repeatPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
