package com.draranex.fenrun.net;

import android.util.Log;

import com.draranex.fenrun.R;

import net.tsz.afinal.e.a_2;

class RequestCallback extends a_2<Object> {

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
	public void a() {
		if (hasProgress) {
			owner.showProgress(message);
		}
	}

	@Override
	public void a(Throwable t, int strMsg, String strMsg2) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}

		if (strMsg2 == null || strMsg2.equals("")) {

			listener.onFailure(owner.context
					.getString(R.string.net_error));

		} else {
			listener.onFailure(strMsg2);
		}
		Log.e("-----request fail:", String.valueOf(strMsg2));
	}

	@Override
	public void a(Object t) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		if (t != null) {
			owner.handleResponse(t, listener);
		} else {
			listener.onFailure(owner.context
					.getString(R.string.net_error));
		}

	}
}
