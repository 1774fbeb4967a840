/*
 * Handles the reply to a suggestion submission. Failure shows the server message and leaves the
 * screen open for another try; success shows sugg_success and closes the screen.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ResponseListener;

class SuggestionResultCallback implements ResponseListener {
	final SuggestionActivity activity;

	SuggestionResultCallback(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String msg) {
		this.activity.showToast(msg);
	}

	@Override
	public void onSuccess(Object result) {
		this.activity.showToast(R.string.sugg_success);
		this.activity.finish();
	}
}
