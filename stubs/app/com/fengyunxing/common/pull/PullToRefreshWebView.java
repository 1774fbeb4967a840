package com.fengyunxing.common.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the maker's pull-to-refresh library: pull-to-refresh around a WebView. A pull with
 * no listener set reloads the page; the screens end the refreshing state when the page has loaded.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		super(context);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		return new WebView(context);
	}

	@Override
	protected void onPullDownToRefresh() {
		if (listener == null) {
			getRefreshableView().reload();
		} else {
			super.onPullDownToRefresh();
		}
	}
}
