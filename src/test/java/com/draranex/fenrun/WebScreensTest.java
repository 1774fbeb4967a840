/*
 * Covers the activities that wrap server web pages: balance check, balance examine, commission and
 * profit detail, and order search results. The test plays the page's side. It calls the
 * WebChromeClient and WebViewClient callbacks a real load would trigger, calls the JavaScript
 * bridge registered as "external", and reads back the javascript: URLs the app loads into the
 * WebView. Each page is expected at /commission/app/<name>/index.html on the test server. Once
 * loading is done, the app hands the page 1001 and the token. Bridge calls that open the date
 * popup are made from a separate thread, as a WebView would make them.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.draranex.fenrun.activity.BalanceCheckActivity;
import com.draranex.fenrun.activity.BalanceExamineActivity;
import com.draranex.fenrun.activity.CheckOrderActivity;
import com.draranex.fenrun.activity.CommissionDetailActivity;
import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.activity.OrderDetailActivity;
import com.draranex.fenrun.activity.SearchResultActivity;
import com.draranex.fenrun.application.MyApplication;
import com.fengyunxing.common.pull.PullToRefreshWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web screens. The test plays the page's side. */
public class WebScreensTest extends MainScreensBase {

	/**
	 * The dates the page offers to the picker; the wheel starts on the second one.
	 */
	private static final String[] DATES = {"2015-01", "2015-02", "2015-03"};

	private String page(String name) {
		return server.baseUrl() + "/commission/app/" + name + "/index.html";
	}

	private static String app() {
		// The call the app loads into a page once it is ready: 1001 and the current token, joined
		// by a comma.
		return "javascript:app(\"1001," + MyApplication.getToken() + "\")";
	}

	/** The page's send_arr opened the date popup; confirm after dragging the wheel by items. */
	private static void pickDate(int items) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The wheel is the first child of date_view; drag moves it by whole items, and the confirm
		// button sends the selected date back to the page.
		drag(((ViewGroup) popup.getContentView().findViewById(R.id.date_view)).getChildAt(0), items);
		popup.getContentView().findViewById(R.id.confirm).performClick();
		idle();
		assertFalse(popup.isShowing());
	}

	/** The page calls the bridge on a WebView thread, not the main one. */
	private static void fromPage(Runnable call) throws InterruptedException {
		// An exception on the other thread is kept and rethrown on the test thread, where JUnit
		// can report it.
		Throwable[] thrown = new Throwable[1];
		Thread bridge = new Thread(() -> {
			try {
				call.run();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		bridge.start();
		// join makes the call finish before the main looper is idled, so anything it posted to the
		// main thread runs in idle().
		bridge.join();
		if (thrown[0] != null) throw new AssertionError(thrown[0]);
		idle();
	}

	@Test
	public void balanceCheckPageGetsUserOpensOrdersAndPicksDates() throws Exception {
		signIn();
		MainActivity main = main();
		tab(main, "commisionFragment").findViewById(R.id.balance_check).performClick();
		BalanceCheckActivity check = follow(main, BalanceCheckActivity.class);
		assertEquals("结算查询", text(check, R.id.text_title));
		WebView web = webView(check);
		ShadowWebView page = shadowOf(web);
		assertEquals(page("Settlementappiled"), page.getLastLoadedUrl());
		page.getWebChromeClient().onProgressChanged(web, 60);
		idle();
		// At 60% progress the app has not yet called into the page.
		assertEquals(page("Settlementappiled"), page.getLastLoadedUrl());
		page.getWebChromeClient().onProgressChanged(web, 100);
		idle();
		// At 100% it loads app(...) to pass the user to the page.
		assertEquals(app(), page.getLastLoadedUrl());

		BalanceCheckActivity.StrInterface external = (BalanceCheckActivity.StrInterface) page.getJavascriptInterface("external");
		external.order("5003");
		// The check page opens orders with type "1"; the examine page uses "2".
		Intent detail = next(check, OrderDetailActivity.class);
		assertEquals("5003", detail.getStringExtra("order_id"));
		assertEquals("1", detail.getStringExtra("type"));
		fromPage(() -> external.send_arr(DATES));
		pickDate(1); // from the second date, one up
		assertEquals("javascript:time(\"2015\\u002d03\")", page.getLastLoadedUrl());
		click(check, R.id.function);
		// The search button passes int type 1 here and 2 from the examine page.
		assertEquals(1, next(check, CheckOrderActivity.class).getIntExtra("type", 0));
	}

	@Test
	public void balanceExamineHasItsPageOrderTypeAndSearchType() throws Exception {
		signIn();
		MainActivity main = main();
		click(main, R.id.view_profit);
		tab(main, "profitFragment").findViewById(R.id.balance_verify).performClick();
		BalanceExamineActivity exam = follow(main, BalanceExamineActivity.class);
		WebView web = webView(exam);
		ShadowWebView page = shadowOf(web);
		assertEquals(page("Settlementaudit"), page.getLastLoadedUrl());
		page.getWebChromeClient().onProgressChanged(web, 100);
		idle();
		assertEquals(app(), page.getLastLoadedUrl());
		BalanceExamineActivity.StrInterface external = (BalanceExamineActivity.StrInterface) page.getJavascriptInterface("external");
		fromPage(() -> external.send_arr(DATES));
		pickDate(0); // the second date is preselected
		// Confirming without a drag keeps the preselected 2015-02.
		assertEquals("javascript:time(\"2015-02\")", page.getLastLoadedUrl());
		external.order("5001");
		assertEquals("2", next(exam, OrderDetailActivity.class).getStringExtra("type"));
		click(exam, R.id.function);
		assertEquals(2, next(exam, CheckOrderActivity.class).getIntExtra("type", 0));
	}

	@Test
	public void detailPagesByTypeGetUserAndPullReloads() {
		signIn();
		MainActivity main = main();
		tab(main, "profitFragment").findViewById(R.id.detail).performClick();
		CommissionDetailActivity profit = follow(main, CommissionDetailActivity.class);
		assertEquals("收益明细", text(profit, R.id.text_title));
		// One activity serves both details; the title and page name depend on which tab opened it.
		assertEquals(page("Profitstatus"), shadowOf(webView(profit)).getLastLoadedUrl());

		tab(main, "commisionFragment").findViewById(R.id.detail).performClick();
		CommissionDetailActivity detail = follow(main, CommissionDetailActivity.class);
		assertEquals("佣金明细", text(detail, R.id.text_title));
		WebView web = webView(detail);
		ShadowWebView page = shadowOf(web);
		assertEquals(page("Commissionstatus"), page.getLastLoadedUrl());
		// On this screen the user is passed when the page finishes loading, not on progress.
		page.getWebViewClient().onPageFinished(web, page("Commissionstatus"));
		idle();
		assertEquals(app(), page.getLastLoadedUrl());
		PullToRefreshWebView refresh = (PullToRefreshWebView) detail.findViewById(R.id.refresh);
		// A pull of 80 reloads the page once, and the refresh state stays until progress reaches
		// 100.
		pull(refresh, 80);
		assertEquals(1, page.getReloadInvocations());
		assertTrue(refresh.isRefreshing());
		page.getWebChromeClient().onProgressChanged(web, 100);
		assertFalse(refresh.isRefreshing());
	}

	@Test
	public void checkOrderSearchesAndResultPageOpensOrder() {
		signIn();
		CheckOrderActivity search = launch(CheckOrderActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CheckOrderActivity.class).putExtra("type", 1));
		click(search, R.id.function);
		assertEquals("请输入查询内容", toast());
		assertNull(shadowOf(search).getNextStartedActivity());
		EditText input = (EditText) search.findViewById(R.id.e_content);
		// Order-number search takes digits only; switching to company search allows any text and
		// changes the label.
		assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
		assertEquals("订单编号", text(search, R.id.desc));
		click(search, R.id.check_for_company);
		assertEquals(InputType.TYPE_CLASS_TEXT, input.getInputType());
		assertEquals("公司名称", text(search, R.id.desc));
		type(search, R.id.e_content, "城东 1");
		click(search, R.id.function);

		SearchResultActivity result = follow(search, SearchResultActivity.class);
		WebView web = webView(result);
		ShadowWebView page = shadowOf(web);
		assertEquals(page("Settlementstatus"), page.getLastLoadedUrl());
		page.getWebViewClient().onPageFinished(web, page("Settlementstatus"));
		idle();
		assertEquals("javascript:search(\"1001\\u002c" + MyApplication.getToken()
				+ "\\u002c1\\u002c2\\u002c\\u57ce\\u4e1c\\u00201\")", page.getLastLoadedUrl());
		((SearchResultActivity.StrInterface) page.getJavascriptInterface("external")).order("5001");
		Intent detail = next(result, OrderDetailActivity.class);
		assertEquals("5001", detail.getStringExtra("order_id"));
		// Orders opened from search results use type "1".
		assertEquals("1", detail.getStringExtra("type"));
	}
}
