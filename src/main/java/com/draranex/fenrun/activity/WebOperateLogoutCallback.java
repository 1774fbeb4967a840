/*
 * Handles the reply to a web logout. Failure shows the message and keeps the screen open. Success
 * reloads commission data on the main activity if one is registered, shows out_web_login_yet and
 * closes.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.net.ResponseListener;

class WebOperateLogoutCallback implements ResponseListener {
	final WebOperateActivity activity;

	WebOperateLogoutCallback(WebOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String msg) {
		this.activity.showToast(msg);
	}

	@Override
	public void onSuccess(Object result) {
		// With no main activity registered, only the toast and finish happen.
		if (MyApplication.getInstance().getMainActivity() != null) {
			MyApplication.getInstance().getMainActivity().reloadCommision();
		}
		this.activity.showToast(R.string.out_web_login_yet);
		this.activity.finish();
	}
}
