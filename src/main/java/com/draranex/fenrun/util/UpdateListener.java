/*
 * Receives update-check results. A null parse shows new_version_yet. A validTag of "1" opens the
 * optional dialog, and any other value opens the forced one. Failures are shown as short toasts.
 */
package com.draranex.fenrun.util;

import android.widget.Toast;

import com.draranex.fenrun.R;
import com.draranex.fenrun.model.UpdateInfo;
import com.draranex.fenrun.net.ResponseListener;

class UpdateListener implements ResponseListener {

    private final UpdateChecker owner;

    UpdateListener(UpdateChecker owner) {
        this.owner = owner;
    }

	@Override
	public void onSuccess(Object d) {
		// d is either the packageInfo value or a plain message String; only the former parses into
		// UpdateInfo.
		UpdateInfo u = JsonUtil.fromJson(d.toString(),UpdateInfo.class);
		if (u == null) {
			Toast.makeText(owner.context, R.string.new_version_yet, Toast.LENGTH_SHORT).show();
		}else{
			if (u.getValidTag().equals("1")) {
				owner.showUpdateDialog(u);
			}else{
				owner.showForceUpdateDialog(u);
			}
		}
		
	}

	@Override
	public void onFailure(String content) {
		Toast.makeText(owner.context, content, Toast.LENGTH_SHORT).show();
	}
}
