/*
 * Colors the new-password underline on the balance-password reset screen: blue_button_bac while
 * the field has focus, line_color when it loses focus. The field's text watcher can override this
 * by emptiness.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ResetBalancePassSecondFieldFocus implements View.OnFocusChangeListener {
	final ResetBalancePassActivity	activity;

	ResetBalancePassSecondFieldFocus(ResetBalancePassActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.activity.newPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		} else {
			this.activity.newPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		}
	}
}
