package com.draranex.fenrun.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityViewClient extends WebViewClient {
	final WebActivity activity;

	WebActivityViewClient(WebActivity webactivity) {
		activity = webactivity;
	}

	/**
	 * Every link opens in this same WebView; returning true stops the system from handling it as
	 * well.
	 */
	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		webview.loadUrl(s);
		return true;
	}
}
