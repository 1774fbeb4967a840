/*
 * Ends the pull-to-refresh state of BalanceCheckActivity's refreshLayout each time the WebView
 * finishes loading a page, whether it is the first load or a reload.
 */
package com.draranex.fenrun.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DateWebViewClient extends WebViewClient {
	final BalanceCheckActivity activity;

	DateWebViewClient(BalanceCheckActivity activity) {
		this.activity = activity;
	}

	/**
	 * 页面加载完成，结束下拉刷新状态（app() 由 BalanceCheckChromeClient 在进度 100 时注入）
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.refreshLayout.onRefreshComplete();
	}
}
