/*
 * Shows commission or platform-profit details as a server page in a pull-to-refresh WebView,
 * reusing the balance check layout. The intent extra type chooses both the title and the page: 0,
 * which is also the default when the extra is absent, gives the commission status page, and any
 * other value gives the profit status page. JavaScript is enabled but no bridge object is added.
 * refreshWebView posts CommissionDetailJsTask to the main-thread handler.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ApiClient;
import com.fengyunxing.common.pull.ILoadingLayout;
import com.fengyunxing.common.pull.PullToRefreshWebView;

/**
 * 佣金/平台收益 明细
 * 
 */
public class CommissionDetailActivity extends BaseActivity {

	PullToRefreshWebView refreshLayout;
	WebView webView;
	private Handler handler = new Handler();
	private final WebChromeClient chromeClient = new ProgressWebChromeClient(this);
	private WebViewClient webClient = new DetailWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_check);

		initViews();
	}

	private void initViews() {
		bindBackButton();
		int type = getIntent().getIntExtra("type", 0);
		// For example, type 2 shows profit_detail and loads Profitstatus, exactly as type 1 does.
		if (type == 0) {
			showTitle(R.string.commission_detail);
		} else {
			showTitle(R.string.profit_detail);
		}

		refreshLayout = (PullToRefreshWebView) findViewById(R.id.refresh);
		webView = refreshLayout.getRefreshableView();
		setupPullRefresh();

		// 设置支持js调用
		final WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		// With no caching, every load fetches the page from the server again.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setWebChromeClient(chromeClient);
		// Keeps any interface registered under this name out of the page's reach.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.setWebViewClient(webClient);
		if (type == 0) {
			webView.loadUrl(ApiClient.server(80) + "/commission/app/Commissionstatus/index.html");
		} else {
			webView.loadUrl(ApiClient.server(80) + "/commission/app/Profitstatus/index.html");
		}
	}

	private void setupPullRefresh() {
		final ILoadingLayout layoutProxy = refreshLayout.getLoadingLayoutProxy(true, false);
		layoutProxy.setPullLabel(getString(R.string.pull_down_refresh));
		layoutProxy.setRefreshingLabel(getString(R.string.pull_down_loading));
		layoutProxy.setReleaseLabel(getString(R.string.release_refresh));
	}

	final void refreshWebView() {
		// Posted to the main-thread handler so the task touches the WebView on the UI thread.
		handler.post(new CommissionDetailJsTask(this));
	}

}
