/*
 * Closes the web-operate screen when tapped, with no request sent first.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class WebOperateCloseClick implements View.OnClickListener {
	final WebOperateActivity activity;

	WebOperateCloseClick(WebOperateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
