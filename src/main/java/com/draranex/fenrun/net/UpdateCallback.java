/*
 * Handles the GET reply from ApiClient.checkUpdate. A progress dialog appears only for manual
 * checks and is dismissed when the request ends. A JSON code of 200 passes the packageInfo value
 * to the listener. Codes 720 or 721 pass the "already latest" string through onSuccess, not
 * onFailure. Every other outcome reports check_update_fail.
 */
package com.draranex.fenrun.net;

import com.draranex.fenrun.R;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新回调
 */
class UpdateCallback extends AjaxCallBack<Object> {
	final ApiClient owner;
	UpdateCallback(ApiClient owner, boolean isManual,
			ResponseListener listener) {
		super();
		this.owner = owner;
		this.isManual = isManual;
		this.listener = listener;
	}

	private final ResponseListener listener;
	private final boolean isManual;
	@Override
	public void onStart() {
		if (isManual) {
			owner.showProgress(R.string.loading);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		listener.onFailure(owner.context
				.getString(R.string.check_update_fail));
		System.out.println("--------update fail----");
	}

	@Override
	public void onSuccess(Object t) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		if (t != null) {
			JSONObject json;
			try {
				json = new JSONObject(t.toString());
				System.out.println("Http version update result:" + json.toString());
				if (json.has("code")) {
					if (json.getString("code").equals("200")) {
						listener.onSuccess(json.get("packageInfo"));
					} else if (json.getString("code").equals("720")
							|| json.getString("code").equals("721")) {
						// onSuccess receives a plain String here. UpdateListener's Gson parse of
						// it into UpdateInfo fails, so JsonUtil returns null and the listener
						// shows the same new_version_yet text as a toast.
						listener.onSuccess(owner.context
								.getString(R.string.new_version_yet));
					} else {
						listener.onFailure(owner.context
								.getString(R.string.check_update_fail));
						System.out.println("----RSP----success-fail-1--");
					}
				} else {
					listener.onFailure(owner.context
							.getString(R.string.check_update_fail));
					System.out.println("----RSP----success-fail-2--");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onFailure(owner.context
						.getString(R.string.check_update_fail));
				System.out.println("----RSP----success-fail-3--");
			}
		} else {
			listener.onFailure(owner.context
					.getString(R.string.check_update_fail));

			System.out.println("----RSP----success-fail-4--");
		}

	}
}
