/*
 * Handles the reply to a web login confirmation. Failure shows the message and keeps the screen
 * open. Success switches the main activity back to its first tab if one is registered, shows
 * login_success and closes.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.net.ResponseListener;

class WebOperateLoginCallback implements ResponseListener {
	final WebOperateActivity activity;

	WebOperateLoginCallback(WebOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String msg) {
		this.activity.showToast(msg);
	}

	@Override
	public void onSuccess(Object result) {
		// The main activity may be absent, so the tab reset is skipped rather than called on null.
		if (MyApplication.getInstance().getMainActivity() != null) {
			MyApplication.getInstance().getMainActivity().resetToFirstTab();
		}
		this.activity.showToast(R.string.login_success);
		this.activity.finish();
	}
}
