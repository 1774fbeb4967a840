/*
 * Handles the reply to a login-password change request. A failure shows the server message as a
 * toast. Success blanks the saved "pass" preference and then shows the confirm dialog.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.PrefsUtil;

class ResetLoginPassAltResultCallback implements ResponseListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassAltResultCallback(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String msg) {
		this.activity.showToast(msg);
	}

	@Override
	public void onSuccess(Object result) {
		// The key is overwritten with an empty string, not removed.
		PrefsUtil.putString(this.activity.context, "pass", "");
		this.activity.showConfirmDialog();
	}
}
