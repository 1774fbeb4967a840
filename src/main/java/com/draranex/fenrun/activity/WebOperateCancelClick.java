/*
 * Click listener that calls WebOperateActivity.cancelLogin each time its view is clicked, and it
 * keeps no state of its own.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class WebOperateCancelClick implements View.OnClickListener {
	final WebOperateActivity activity;

	WebOperateCancelClick(WebOperateActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the cancel request; this click does not close the screen.
	 */
	public void onClick(View view) {
		this.activity.cancelLogin();
	}
}
