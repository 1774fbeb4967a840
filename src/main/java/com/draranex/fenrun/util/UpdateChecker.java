/*
 * Decides when to ask the server for a new version and shows the resulting dialog. Automatic
 * checks run at most once per day, tracked by a millisecond timestamp under "UPDATE" in PrefsUtil;
 * manual checks always run. The request goes through ApiClient.checkUpdate. UpdateListener then
 * calls back into showUpdateDialog or showForceUpdateDialog with the parsed UpdateInfo.
 */
package com.draranex.fenrun.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.model.UpdateInfo;
import com.draranex.fenrun.net.ApiClient;

/**
 * 版本更新检查
 */
public class UpdateChecker {

	Context context;

	String lastCheckKey = "UPDATE";

	public UpdateChecker(Context context) {
		this.context = context;
	}

	public void check(boolean isManual) {
		if (!isManual) {
			String lastChecked = PrefsUtil.getString(context, lastCheckKey);
			if (lastChecked.equals("")) {
				// The timestamp is saved before the request, so a failed request still counts as
				// today's check.
				PrefsUtil.putString(context, lastCheckKey, System.currentTimeMillis() + "");
				requestUpdate(false);
			} else {
				long oldTime = Long.parseLong(lastChecked);
				long currentTime = System.currentTimeMillis();
				// 1000*60*60*24 = 86,400,000 ms; a check 86,400,001 ms after the stored time runs
				// again.
				if (currentTime - oldTime > 1000 * 60 * 60 * 24) {
					PrefsUtil.putString(context, lastCheckKey, currentTime + "");
					requestUpdate(false);
				}
			}
		} else {
			requestUpdate(true);
		}
	}

	private void requestUpdate(boolean isManual) {
		ApiClient client = new ApiClient(context);
		client.checkUpdate(isManual, new UpdateListener(this));
	}

	void showUpdateDialog(UpdateInfo u) {

		Dialog d = new Dialog(context);

		AppUtil.showCenteredDialog(d, R.layout.dialog_normal_update);

		TextView version = (TextView) d.findViewById(R.id.version);
		version.setText(context.getString(R.string.check_new_version)
				+ u.getShowVersion());
		TextView content = (TextView) d.findViewById(R.id.content);
		content.setText(u.getDesc());

		View cancle = d.findViewById(R.id.cancle);
		cancle.setOnClickListener(new DismissClickListener(this, d));

		View confirm = d.findViewById(R.id.confirm);
		confirm.setOnClickListener(new DownloadClickListener(this, d, u));
	}

	void showForceUpdateDialog(UpdateInfo u) {

		Dialog d = new Dialog(context);

		AppUtil.showCenteredDialog(d, R.layout.dialog_force_update);
		// Non-cancelable, so the back key and outside taps do not close it; only its two views
		// act.
		d.setCancelable(false);
		View cancle = d.findViewById(R.id.cancle);
		cancle.setOnClickListener(new ForceCancelClickListener(this));

		View confirm = d.findViewById(R.id.confirm); // 升级
		confirm.setOnClickListener(new ForceDownloadClickListener(this, d, u));
	}
}
