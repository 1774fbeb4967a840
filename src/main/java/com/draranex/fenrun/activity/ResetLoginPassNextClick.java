/*
 * Hides the keyboard, then submits either the current password, when loginType is 1, or the new
 * password, for any other loginType.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.util.AppUtil;

class ResetLoginPassNextClick implements View.OnClickListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassNextClick(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		AppUtil.hideKeyboard(activity, this.activity.nowPassInput);
		// Any loginType other than 1, including unexpected values, takes the new-password path.
		if (this.activity.loginType == 1) {
			activity.submitNowPassword();
		} else {
			activity.submitNewPassword();
		}
	}
}
