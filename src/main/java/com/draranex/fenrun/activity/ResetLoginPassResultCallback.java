/*
 * Handles the reply to a login-password change. Failure shows the message as a toast; success
 * blanks the saved "pass" preference and shows the confirm dialog.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.PrefsUtil;

class ResetLoginPassResultCallback implements ResponseListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassResultCallback(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String msg) {
		this.activity.showToast(msg);
	}

	@Override
	public void onSuccess(Object result) {
		// The stored value becomes an empty string rather than being removed.
		PrefsUtil.putString(activity.context, "pass", "");
		this.activity.showConfirmDialog();
	}
}
