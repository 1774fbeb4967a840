package com.draranex.fenrun.activity;

import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.PrefsUtil;

class ResetLoginPassResultCallback implements ResponseListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassResultCallback(ResetLoginPassActivity resetloginpassactivity) {
		activity = resetloginpassactivity;
	}

	/**
	 * Failure only shows the message and leaves the form as it is.
	 */
	@Override
	public void onFailure(String s) {
		this.activity.showToast(s);
	}

	/**
	 * The saved "pass" value is overwritten with an empty string before the confirm dialog
	 * appears.
	 */
	@Override
	public void onSuccess(Object obj) {
		PrefsUtil.putString(activity.context, "pass", "");
		this.activity.showConfirmDialog();
	}
}
