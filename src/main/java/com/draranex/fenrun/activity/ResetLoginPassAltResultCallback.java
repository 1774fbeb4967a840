package com.draranex.fenrun.activity;

import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.PrefsUtil;

class ResetLoginPassAltResultCallback implements ResponseListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassAltResultCallback(ResetLoginPassActivity resetloginpassactivity) {
		activity = resetloginpassactivity;
	}

	/**
	 * Failure only shows the server message.
	 */
	@Override
	public void onFailure(String s) {
		this.activity.showToast(s);
	}

	/**
	 * On success the saved "pass" is overwritten with an empty string, then the confirm dialog
	 * appears.
	 */
	@Override
	public void onSuccess(Object obj) {
		PrefsUtil.putString(this.activity.context, "pass", "");
		this.activity.showConfirmDialog();
	}
}
