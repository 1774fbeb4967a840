/*
 * Colors the current-password underline on the balance-password reset screen: blue_button_bac
 * while the field has focus, line_color once it loses focus. The field's text watcher also
 * recolors this line by emptiness, so whichever event runs last sets the color.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

/**
 * 余额密码第一个输入框焦点监听
 */
class ResetBalancePassFirstFieldFocus implements View.OnFocusChangeListener {
	final ResetBalancePassActivity activity;

	ResetBalancePassFirstFieldFocus(ResetBalancePassActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		} else {
			this.activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		}
	}
}
