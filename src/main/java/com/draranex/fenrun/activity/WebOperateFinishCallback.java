package com.draranex.fenrun.activity;

import com.draranex.fenrun.net.ResponseListener;

class WebOperateFinishCallback implements ResponseListener {
	final WebOperateActivity activity;

	WebOperateFinishCallback(WebOperateActivity weboperateactivity) {
		activity = weboperateactivity;
	}

	/**
	 * Success and failure both just close the screen, with no message.
	 */
	@Override
	public void onFailure(String s) {
		this.activity.finish();
	}

	@Override
	public void onSuccess(Object obj) {
		this.activity.finish();
	}
}
