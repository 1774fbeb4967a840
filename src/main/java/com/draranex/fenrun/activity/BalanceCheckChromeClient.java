package com.draranex.fenrun.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BalanceCheckChromeClient extends WebChromeClient {
	final BalanceCheckActivity	activity;

	BalanceCheckChromeClient(BalanceCheckActivity balancecheckactivity) {
		activity = balancecheckactivity;
	}

	/**
	 * Only a fully loaded page (progress 100) triggers the refresh; partial progress values are
	 * ignored.
	 */
	public void onProgressChanged(WebView webview, int i) {
		if (i == 100) {
			activity.refreshWebView();
		}
	}
}
