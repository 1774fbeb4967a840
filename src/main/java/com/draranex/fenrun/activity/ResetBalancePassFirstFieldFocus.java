package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

/**
 * 余额密码第一个输入框焦点监听
 */
class ResetBalancePassFirstFieldFocus implements View.OnFocusChangeListener {
	final ResetBalancePassActivity activity;

	ResetBalancePassFirstFieldFocus(ResetBalancePassActivity resetbalancepassactivity) {
		activity = resetbalancepassactivity;
	}

	/**
	 * Shows the under-line of the current-password field in blue while it has focus and in
	 * line_color once focus leaves.
	 */
	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			this.activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
		} else {
			this.activity.nowPassLine.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		}
	}
}
