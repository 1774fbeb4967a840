/*
 * Calls SearchResultActivity.scheduleLoad after every finished page load, including reloads, so
 * that work starts only once a page exists.
 */
package com.draranex.fenrun.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SearchResultWebViewClient extends WebViewClient {
	final SearchResultActivity activity;

	SearchResultWebViewClient(SearchResultActivity activity) {
		this.activity = activity;
	}

	/**
	 * 页面加载完成后把搜索条件传给页面
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.scheduleLoad();
	}
}
