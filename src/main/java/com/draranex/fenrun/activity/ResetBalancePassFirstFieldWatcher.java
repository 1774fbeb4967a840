package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draranex.fenrun.R;

/**
 * 余额密码第一个输入框的文本监听
 */
class ResetBalancePassFirstFieldWatcher implements TextWatcher {
	final ResetBalancePassActivity activity;

	ResetBalancePassFirstFieldWatcher(ResetBalancePassActivity resetbalancepassactivity) {
		activity = resetbalancepassactivity;
	}

	/**
	 * Every edit rechecks the confirm button against all three fields, not just this one.
	 */
	public void afterTextChanged(Editable editable) {
		String firstPass = activity.nowPassInput.getText().toString();
		String newPass1 = activity.newPassInput.getText().toString();
		String newPass2 = activity.repeatPassInput.getText().toString();
		this.activity.updateConfirmButton(firstPass, newPass1, newPass2);
		// Only an empty string hides the delete button; a field holding only spaces still shows it
		// and keeps the blue line.
		if (firstPass.equals("")) {
			activity.deleteNowButton.setVisibility(View.GONE);
			activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		} else {
			activity.deleteNowButton.setVisibility(View.VISIBLE);
			activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
