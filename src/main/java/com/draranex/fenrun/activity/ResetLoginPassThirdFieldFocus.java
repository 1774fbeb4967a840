package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ResetLoginPassThirdFieldFocus implements View.OnFocusChangeListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassThirdFieldFocus(ResetLoginPassActivity resetloginpassactivity) {
		activity = resetloginpassactivity;
	}

	/**
	 * Repeat-password line: blue while focused, line_color when focus leaves.
	 */
	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			this.activity.repeatPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		} else {
			this.activity.repeatPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		}
	}
}
