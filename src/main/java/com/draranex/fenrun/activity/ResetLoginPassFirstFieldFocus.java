/*
 * Colors the current-password underline on the login-password reset screen: blue_button_bac while
 * the field has focus, line_color once focus leaves.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ResetLoginPassFirstFieldFocus implements View.OnFocusChangeListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassFirstFieldFocus(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		} else {
			activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		}
	}
}
