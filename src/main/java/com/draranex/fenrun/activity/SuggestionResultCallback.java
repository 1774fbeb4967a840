package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ResponseListener;

class SuggestionResultCallback implements ResponseListener {
	final SuggestionActivity activity;

	SuggestionResultCallback(SuggestionActivity suggestionactivity) {
		this.activity = suggestionactivity;
	}

	@Override
	public void onFailure(String s) {
		this.activity.showToast(s);
	}

	/**
	 * Shows the thanks message and closes; on failure the screen stays open with the text intact.
	 */
	@Override
	public void onSuccess(Object obj) {
		this.activity.showToast(R.string.sugg_success);
		this.activity.finish();
	}
}
