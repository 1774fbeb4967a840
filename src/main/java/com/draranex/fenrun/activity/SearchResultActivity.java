/*
 * Shows a search-result page in a pull-to-refresh web view with pulling disabled, and lets the
 * page open order details through a JavaScript bridge. The searchType, checkType and content
 * extras are stored at creation; checkType is later passed on as the detail screen's type.
 * scheduleLoad posts a SearchResultJsRunnable to the handler, so it runs later on the main thread
 * rather than inside the caller.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ApiClient;
import com.fengyunxing.common.pull.PullToRefreshBase;
import com.fengyunxing.common.pull.PullToRefreshWebView;

public class SearchResultActivity extends BaseActivity {

    /**
     * 类型
     */
    String searchType;

    String checkType;

    String content;

    WebView resultWebView;

    private WebViewClient webViewClient = new SearchResultWebViewClient(this);

    /**
     * Created while the activity is constructed on the main thread, so anything posted through it
     * runs on that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_check);
        bindBackButton();
        showTitle(R.string.search_result);
        Intent intent = getIntent();
        searchType = intent.getStringExtra("searchType");
        checkType = intent.getStringExtra("checkType");
        content = intent.getStringExtra("content");
        PullToRefreshWebView webView = (PullToRefreshWebView) findViewById(R.id.refresh);
        webView.setMode(PullToRefreshBase.Mode.DISABLED);
        resultWebView = webView.getRefreshableView();

        WebSettings webSettings = resultWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        resultWebView.setWebChromeClient(new WebChromeClient());
        // The page calls external.order(id); the method must keep @JavascriptInterface or the page
        // cannot see it.
        resultWebView.addJavascriptInterface(new StrInterface(),
                "external");
        // Removes the interface named searchBoxJavaBridge_ in case the WebView has registered one.
        resultWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        resultWebView.setWebViewClient(webViewClient);
        resultWebView.loadUrl(ApiClient.server(80) + "/commission/app/Settlementstatus/index.html");
    }

    public class StrInterface {

        @JavascriptInterface
        public void order(String orderId) {
            // Called from page script on a WebView background thread, not the UI thread, so
            // openOrderDetail also runs there.
            openOrderDetail(orderId);
        }
    }

    /**
     * Example: order("42") opens OrderDetailActivity with order_id "42" and type set to checkType,
     * which is null if the activity was started without that extra.
     */
    private void openOrderDetail(String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", checkType);
        startActivity(intent);
    }

    final void scheduleLoad() {
        handler.post(new SearchResultJsRunnable(this));
    }
}
