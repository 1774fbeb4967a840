/*
 * Re-checks the balance-password reset form after each edit of the current-password field. It
 * reads all three fields and lets the activity update the confirm button. It shows the clear
 * button and blue underline only while this field holds text.
 */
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

	ResetBalancePassFirstFieldWatcher(ResetBalancePassActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		// All three fields are read, not only the edited one, because updateConfirmButton takes
		// the whole form.
		String nowPass = activity.nowPassInput.getText().toString();
		String newPass = activity.newPassInput.getText().toString();
		String repeatPass = activity.repeatPassInput.getText().toString();
		this.activity.updateConfirmButton(nowPass, newPass, repeatPass);
		// Empty text hides the clear button and resets the underline to line_color, even while the
		// field still has focus.
		if (nowPass.equals("")) {
			activity.deleteNowButton.setVisibility(View.GONE);
			activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		} else {
			activity.deleteNowButton.setVisibility(View.VISIBLE);
			activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
