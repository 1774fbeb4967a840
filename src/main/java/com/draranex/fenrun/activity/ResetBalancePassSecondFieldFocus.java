package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ResetBalancePassSecondFieldFocus implements View.OnFocusChangeListener {
	final ResetBalancePassActivity	activity;

	ResetBalancePassSecondFieldFocus(ResetBalancePassActivity resetbalancepassactivity) {
		this.activity = resetbalancepassactivity;
	}

	/**
	 * The new-password under-line follows focus: blue while focused, line_color after focus is
	 * lost.
	 */
	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			this.activity.newPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		} else {
			this.activity.newPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		}
	}
}
