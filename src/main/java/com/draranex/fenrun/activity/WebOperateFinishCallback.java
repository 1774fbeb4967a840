/*
 * Finishes the web-operate screen when the request ends, whether it succeeded or failed, without
 * showing any message.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.net.ResponseListener;

class WebOperateFinishCallback implements ResponseListener {
	final WebOperateActivity activity;

	WebOperateFinishCallback(WebOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String msg) {
		this.activity.finish();
	}

	@Override
	public void onSuccess(Object result) {
		this.activity.finish();
	}
}
