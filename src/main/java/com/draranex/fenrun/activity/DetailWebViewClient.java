/*
 * Calls CommissionDetailActivity.refreshWebView after every finished page load, so each reload
 * triggers it again, not only the first.
 */
package com.draranex.fenrun.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	final CommissionDetailActivity activity;

	DetailWebViewClient(CommissionDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 页面加载完成后把用户信息传给页面
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.refreshWebView();
	}
}
