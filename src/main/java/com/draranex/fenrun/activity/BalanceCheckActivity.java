/*
 * Shows the settlement list as a server page in a pull-to-refresh WebView and connects it to
 * native screens. The page calls into the bridge named external: order opens OrderDetailActivity,
 * and send_arr passes a list of dates that is shown in a wheel popup. The chosen date is kept in
 * selectedDate, and reloadWithData and refreshWebView post runnables through the main-thread
 * handler to drive the page again. The WebView clients, the search icon and the popup buttons are
 * separate listener classes that each receive this activity.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.wheel.ArrayWheelAdapter;
import com.draranex.fenrun.wheel.WheelView;
import com.fengyunxing.common.pull.ILoadingLayout;
import com.fengyunxing.common.pull.PullToRefreshWebView;

public class BalanceCheckActivity extends BaseActivity {

	PullToRefreshWebView refreshLayout;
	WebView webView;
	/**
	 * Set to the second list entry each time the picker opens. The wheel listener and the confirm
	 * handler both receive this activity, so they can read it or change it.
	 */
	String selectedDate = "";
	/**
	 * Created along with the activity on the main thread, so every runnable posted to it runs
	 * there, whichever thread posted it.
	 */
	private Handler handler = new Handler();
	private final WebChromeClient chromeClient = new BalanceCheckChromeClient(this);
	private WebViewClient webClient = new DateWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_check);

		initViews();
	}

	private void initViews() {
		bindBackButton();
		showTitle(R.string.balance_check);
		setFunctionIcon(R.drawable.selector_search,
				new BalanceCheckOrderClick(this));

		refreshLayout = (PullToRefreshWebView) findViewById(R.id.refresh);
		setupPullRefresh();
		webView = refreshLayout.getRefreshableView();

		// 设置支持js调用
		final WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setWebChromeClient(chromeClient);
		// Removes any JavaScript interface registered under this name so the loaded page cannot
		// reach it; the external bridge is added below.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.setWebViewClient(webClient);
		webView.addJavascriptInterface(new StrInterface(), "external");
		// Caching is turned off above, so every load and reload fetches the settlement page from
		// the server base returned by ApiClient.server(80).
		webView.loadUrl(ApiClient.server(80) + "/commission/app/Settlementappiled/index.html");
	}

	private void setupPullRefresh() {
		final ILoadingLayout layoutProxy = refreshLayout.getLoadingLayoutProxy(true, false);
		layoutProxy.setPullLabel(getString(R.string.pull_down_refresh));
		layoutProxy.setRefreshingLabel(getString(R.string.pull_down_loading));
		layoutProxy.setReleaseLabel(getString(R.string.release_refresh));
	}

	public class StrInterface {
		@JavascriptInterface
		public void order(String orderId) {
			openOrderDetail(orderId);
		}

		@JavascriptInterface
		public void send_arr(final String[] arr) {
			// The page calls in on a WebView thread; the popup is built on the main thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					showDatePicker(arr);
				}
			});
		}
	}

	private void openOrderDetail(String orderId) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("order_id", orderId);
		// Type "1" marks this caller; BalanceExamineActivity sends "2" in the same extra.
		intent.putExtra("type", "1");
		startActivity(intent);
	}

	/**
	 * Both package-visible reload methods post to the handler, so the runnable's WebView work runs
	 * on the main thread whichever thread calls them.
	 */
	final void refreshWebView() {
		handler.post(new BalanceCheckAppInfoRunnable(this));
	}

	final void reloadWithData(String date) {
		handler.post(new BalanceCheckTimeRunnable(this, date));
	}

	private void showDatePicker(String[] arrs) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.popup_date, null);
		// The popup fills the screen and is focusable, so it takes touch and key input; the cancel
		// and confirm handlers each receive this popup.
		final PopupWindow dialog = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		view.findViewById(R.id.cancle).setOnClickListener(new BalanceCheckPopupDismissClick(this, dialog));
		view.findViewById(R.id.confirm).setOnClickListener(new BalanceCheckPopupConfirmClick(this, dialog));
		
		LinearLayout layout = (LinearLayout)view.findViewById(R.id.date_view);
		final WheelView wheel = new WheelView(context);
		wheel.setVisibleItems(5);
		wheel.setCyclic(false);
		wheel.invalidate();
		wheel.setAdapter(new ArrayWheelAdapter<String>(arrs));
		// The picker opens on index 1 and selectedDate is set to match, so confirming without
		// scrolling uses the second entry. An array with fewer than two entries throws
		// ArrayIndexOutOfBoundsException here.
		wheel.setCurrentItem(1);
		selectedDate = arrs[1];
		wheel.addChangedListener(new BalanceCheckWheelListener(this, wheel, arrs));
		layout.addView(wheel);
		
		dialog.setTouchable(true);
		dialog.setBackgroundDrawable(getResources().getDrawable(R.drawable.rec_transparent));
		dialog.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
	}
}
