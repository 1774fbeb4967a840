/*
 * Picks the action for the main button from the activity's type: 0 confirms the login, 1 cancels
 * it and closes at once, 2 logs out. Any other value does nothing.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class WebOperateModeClick implements View.OnClickListener {
	final WebOperateActivity activity;

	WebOperateModeClick(WebOperateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.type == 0) {
			// Only the type 1 branch calls finish here; types 0 and 2 keep the screen open.
			activity.confirmLogin();
		} else if (activity.type == 1) {
			this.activity.cancelLogin();
			this.activity.finish();
		} else if (activity.type == 2) {
			this.activity.logout();
		}
	}
}
