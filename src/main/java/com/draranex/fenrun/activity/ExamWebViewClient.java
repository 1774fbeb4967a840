/*
 * Ends the pull-to-refresh state of BalanceExamineActivity's refreshLayout whenever the WebView
 * finishes a page, so a reload started by pulling stops its spinner.
 */
package com.draranex.fenrun.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExamWebViewClient extends WebViewClient {
	final BalanceExamineActivity activity;

	ExamWebViewClient(BalanceExamineActivity activity) {
		this.activity = activity;
	}

	/**
	 * 页面加载完成，结束下拉刷新状态（app() 由 BalanceExamineChromeClient 在进度 100 时注入）
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.refreshLayout.onRefreshComplete();
	}
}
