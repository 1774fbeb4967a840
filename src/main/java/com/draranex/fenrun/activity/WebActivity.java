/*
 * Displays the page named by the "url" intent extra, titled by the "title" extra, in a WebView
 * with JavaScript on and caching off. The back key first walks the WebView's own history and only
 * leaves the activity when there is no page to go back to.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draranex.fenrun.R;

/**
 * FileName: WebActivity.java
 */
public class WebActivity extends BaseActivity {

	/**
	 * 页面
	 */
	private WebView webView;

	private WebViewClient webViewClient = new WebActivityViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		initWebView();
	}

	private void initWebView() {
		bindBackButton();

		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");

		// A missing title is shown as empty text instead of passing null to showTitle.
		if (title == null) {
			showTitle("");
		} else {
			showTitle(title);
		}
		webView = (WebView) findViewById(R.id.webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebChromeClient(new WebChromeClient());
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.setWebViewClient(webViewClient);
		if (url != null) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				webView.loadUrl(url);
			} else {
				webView.loadUrl("http://" + url);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// Other keys, and back with no history, get the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
