/*
 * Adapts FinalHttp's callbacks for ApiClient.postRequest. It shows the owner's progress dialog at
 * start only when hasProgress is set and dismisses it on either outcome. Transport failures go
 * straight to the listener, and non-null bodies go to ApiClient.handleResponse.
 */
package com.draranex.fenrun.net;

import android.util.Log;

import com.draranex.fenrun.R;

import net.tsz.afinal.http.AjaxCallBack;

class RequestCallback extends AjaxCallBack<Object> {

    final ApiClient owner;

    RequestCallback(ApiClient owner, boolean hasProgress, int message, ResponseListener listener) {
        this.owner = owner;
        this.hasProgress = hasProgress;
        this.message = message;
        this.listener = listener;
    }
	private final ResponseListener listener;
	private final boolean hasProgress;
	private final int message;
	@Override
	public void onStart() {
		if (hasProgress) {
			owner.showProgress(message);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}

		// A null or empty error text is replaced by the generic net_error string, so the listener
		// always gets something to display.
		if (strMsg == null || strMsg.equals("")) {

			listener.onFailure(owner.context
					.getString(R.string.net_error));

		} else {
			listener.onFailure(strMsg);
		}
		Log.e("-----request fail:", String.valueOf(strMsg));
	}

	@Override
	public void onSuccess(Object t) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		// A null body counts as a network error rather than a parse error.
		if (t != null) {
			owner.handleResponse(t, listener);
		} else {
			listener.onFailure(owner.context
					.getString(R.string.net_error));
		}

	}
}
