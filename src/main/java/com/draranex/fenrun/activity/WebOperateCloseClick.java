package com.draranex.fenrun.activity;

import android.view.View;

class WebOperateCloseClick implements View.OnClickListener {
	final WebOperateActivity activity;

	WebOperateCloseClick(WebOperateActivity webactivity) {
		activity = webactivity;
	}

	/**
	 * Closes the screen without any request.
	 */
	public void onClick(View view) {
		this.activity.finish();
	}
}
