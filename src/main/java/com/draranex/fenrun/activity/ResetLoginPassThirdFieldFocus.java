/*
 * Colors the repeat-password underline on the login-password reset screen: blue_button_bac while
 * focused, line_color once focus leaves.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ResetLoginPassThirdFieldFocus implements View.OnFocusChangeListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassThirdFieldFocus(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.activity.repeatPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		} else {
			this.activity.repeatPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		}
	}
}
