/*
 * Exercises MainActivity against the local server. The bottom labels and the pager stay in step,
 * and a second back press closes the screen. The commission and profit summaries are fetched,
 * formatted, cached in FinalDb under the member id, and fetched again on pull. Commission loads at
 * once, while profit loads only when its tab is first opened. The last test signs a web console in
 * with raw HTTP calls, then follows the fragment's polling timer as it shows the web login button,
 * logs out and stops.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.activity.WebOperateActivity;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.dbmodel.CommissionData;
import com.draranex.fenrun.dbmodel.ProfitData;
import com.draranex.fenrun.util.JsonUtil;
import com.fengyunxing.common.pull.PullToRefreshScrollView;

import net.tsz.afinal.FinalDb;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

/** The main screen's tabs, the two summaries and the web-login polling. */
public class MainScreenTest extends MainScreensBase {

	/**
	 * A fixed label followed by a yyyy-MM-dd HH:mm stamp.
	 */
	private static final String UPDATED = "数据更新时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";

	@Test
	public void tabsSwitchByTapAndSwipeAndBackTwiceCloses() {
		signIn();
		MainActivity main = main();
		click(main, R.id.view_profit);
		// A tap moves the pager; the swipe after it (setCurrentItem) must also recolour the
		// labels.
		assertTab(main, 1);
		((ViewPager) main.findViewById(R.id.frag)).setCurrentItem(2);
		idle();
		assertTab(main, 2);
		click(main, R.id.view_commision);
		assertTab(main, 0);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		// The first back press only shows a toast, and the screen stays open until a second press.
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	private static void assertTab(MainActivity main, int selected) {
		assertEquals(selected, ((ViewPager) main.findViewById(R.id.frag)).getCurrentItem());
		int[] texts = {R.id.text_commision, R.id.text_profit, R.id.text_more};
		for (int i = 0; i < texts.length; i++) {
			// Only the selected label uses the chosen colour; the other two use the default.
			int colour = main.getResources().getColor(i == selected ? R.color.bottom_text_choose : R.color.bottom_text_default);
			assertEquals(colour, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
		}
	}

	@Test
	public void commissionSummaryIsFetchedCachedAndPulled() {
		signIn();
		View tab = tab(main(), "commisionFragment");
		// The server sends 1234567.891, shown rounded and grouped. The test waits because the
		// answer comes off the main thread.
		await(() -> text(tab, R.id.total).equals("1,234,567.89"));
		assertEquals("1,520", text(tab, R.id.this_month_additions)); // cards: no decimals
		assertEquals("45,000.00", text(tab, R.id.pay_last_month));
		assertEquals("0.00", text(tab, R.id.last_month_account_balance));
		assertTrue(text(tab, R.id.update_time).matches(UPDATED));
		FinalDb db = MyApplication.getDatabase();
		// The server's raw string is cached unformatted under the member id 1001.
		assertEquals("1234567.891", db.findById("1001", CommissionData.class).getNot_amount_total());

		// the next start shows the cache (made stale here) without asking
		db.update(JsonUtil.fromJson("{id:'1001',not_amount_total:'7'}", CommissionData.class));
		View again = tab(main(), "commisionFragment");
		// Showing 7.00 proves the cached row was used, formatted, with no request.
		assertEquals("7.00", text(again, R.id.total));
		PullToRefreshScrollView refresh = (PullToRefreshScrollView) again.findViewById(R.id.refresh);
		pull(refresh, 80); // the answer may already be in when this returns
		await(() -> text(again, R.id.total).equals("1,234,567.89"));
		assertFalse(refresh.isRefreshing());
		// Two list_type=1 requests: the first launch and the pull; the second launch asked
		// nothing.
		assertEquals(2, asked("mian_data", "list_type=1"));
		assertEquals("1234567.891", db.findById("1001", CommissionData.class).getNot_amount_total());
	}

	@Test
	public void profitSummaryIsFetchedOnFirstOpenCachedAndPulled() {
		signIn();
		MainActivity main = main();
		View tab = tab(main, "profitFragment");
		// A filled commission total shows the first round of requests is done before the check
		// that nothing asked for list_type=2.
		await(() -> text(tab(main, "commisionFragment"), R.id.total).length() > 4);
		assertEquals(0, asked("list_type=2"));
		click(main, R.id.view_profit);
		await(() -> text(tab, R.id.total).equals("98,765.40"));
		assertEquals("320", text(tab, R.id.this_month_additions));
		assertEquals("1,000.10", text(tab, R.id.last_month_account_balance));
		assertEquals("0.00", text(tab, R.id.last_day_account_balance)); // "" from the server
		assertTrue(text(tab, R.id.update_time).matches(UPDATED));
		FinalDb db = MyApplication.getDatabase();
		assertEquals("98765.4", db.findById("1001", ProfitData.class).getNot_amount_total());

		click(main, R.id.view_commision);
		click(main, R.id.view_profit); // opened again: no new request
		db.update(JsonUtil.fromJson("{id:'1001',not_amount_total:'7'}", ProfitData.class));
		pull(tab.findViewById(R.id.refresh), 80);
		// The stale 7 is overwritten by the pulled answer, so the row returning to 98765.4 shows
		// the pull reached the server.
		await(() -> db.findById("1001", ProfitData.class).getNot_amount_total().equals("98765.4"));
		assertEquals(2, asked("mian_data", "list_type=2"));
	}

	@Test
	public void webLoginButtonShowsWhileServerHasSessionAndLogsOut() throws Exception {
		signIn();
		// the web console signs in with this member (as after a scan elsewhere)
		String form = "member_id=1001&token=" + MyApplication.getToken() + "&code=" + server.issueWebCode();
		post("qrcode_login", form);
		post("login_confirmation", form);
		MainActivity main = main();
		View button = tab(main, "commisionFragment").findViewById(R.id.web_login);
		assertFalse(shown(button));
		await(() -> shown(button)); // the timer's first check, 3 s in

		button.performClick();
		WebOperateActivity web = follow(main, WebOperateActivity.class);
		// The button opens WebOperateActivity with type 2, and its t_operate ends the web session
		// and closes the screen.
		assertEquals(2, web.getIntent().getIntExtra("type", 0));
		click(web, R.id.t_operate);
		await(web::isFinishing);
		assertFalse(server.webSession("1001"));
		assertFalse(shown(button));
		Object fragment = getField(main, "commisionFragment");
		// The timer is kept before the tick. Once the fragment clears its field, schedule on the
		// old object must throw IllegalStateException, which a cancelled Timer does.
		Timer timer = getField(fragment, "refreshTimer");
		((Handler) getField(fragment, "handler")).sendEmptyMessage(33); // the timer's next tick
		// With no web session left, the tick cancels the timer and clears refreshTimer.
		await(() -> getField(fragment, "refreshTimer") == null);
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() { // cancelled
			public void run() {
			}
		}, 1000));
	}

	private void post(String api, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/commission/api/appapi/" + api).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		// Each console call must answer with status 1 before the app is checked.
		assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":\"1\""));
	}
}
