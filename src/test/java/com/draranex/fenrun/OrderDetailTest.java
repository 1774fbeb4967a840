/*
 * Checks OrderDetailActivity against orders served by the test server. It covers how an order and
 * its approval steps are shown, and how passing or refusing an order posts a step that the server
 * records. The detail is opened with type "2", as the examine pages do. With that type the pass
 * and refuse bar shows for order 5001 and stays hidden for 5002. Times are formatted in the
 * default time zone, so each test pins it to Asia/Shanghai and then restores the previous zone,
 * which keeps the expected strings the same on any machine.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.draranex.fenrun.activity.OrderDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/** An order's detail, and passing or refusing an examine order. */
public class OrderDetailTest extends MainScreensBase {

	/**
	 * Captured when the test instance is built, before chinaTime runs, so restoreTime puts back
	 * the zone the JVM started with.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void chinaTime() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void restoreTime() {
		TimeZone.setDefault(zone);
	}

	/** Signs in and opens an order of the examine list, as its pages do. */
	private OrderDetailActivity detail(String id) {
		signIn();
		OrderDetailActivity a = launch(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				OrderDetailActivity.class).putExtra("order_id", id).putExtra("type", "2"));
		// The order number is filled in once the detail request answers; waiting for it avoids
		// reading views that are still empty.
		await(() -> text(a, R.id.order_num).length() > 0);
		return a;
	}

	@Test
	public void detailShowsOrderAndSteps() {
		OrderDetailActivity a = detail("5002");
		assertEquals("JS20150106002", text(a, R.id.order_num));
		// Amounts appear with two decimals, grouping commas and the 元 suffix, as 12,345.60元 for
		// order 5001 shows.
		assertEquals("880.00元", text(a, R.id.order_money));
		assertEquals("分润结算", text(a, R.id.order_stytle));
		assertEquals("城西营业部", text(a, R.id.order_company));
		assertEquals("2015-01-06 16:00", text(a, R.id.order_time));
		assertFalse(shown(a.findViewById(R.id.bottom_view))); // may not be checked
		ListView list = (ListView) a.findViewById(R.id.listview);
		String[] rows = {"李娜 提交申请 2015-01-06 16:00", "王强 审核通过 2015-01-07 16:00", "张伟 审核拒绝 2015-01-08 16:00"};
		// One row per step, in server order; getView with a null convert view builds each row
		// fresh, so its texts can be read without a layout pass.
		assertEquals(rows.length, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(rows[i], text(row, R.id.name) + " " + text(row, R.id.order_operate) + " " + text(row, R.id.time));
		}
	}

	@Test
	public void passAsksBalancePasswordAndServerRecordsStep() {
		OrderDetailActivity a = detail("5001");
		assertEquals("12,345.60元", text(a, R.id.order_money));
		assertTrue(shown(a.findViewById(R.id.bottom_view)));
		click(a, R.id.pass);
		Dialog d = ShadowDialog.getLatestDialog();
		// With no password the confirm is refused and the dialog stays up.
		confirm(d, "请输入密码");
		((EditText) d.findViewById(R.id.e_pass)).setText(BALANCE_PASS);
		d.findViewById(R.id.confirm).performClick();
		await(a::isFinishing);
		assertEquals("审核已通过", toast());
		// The server records status "1" for a pass; the refuse test expects "0".
		assertEquals("1", lastStep().get("status").getAsString());
	}

	@Test
	public void refuseAsksPasswordAndReasonAndServerRecordsStep() {
		OrderDetailActivity a = detail("5001");
		click(a, R.id.refuse);
		Dialog d = ShadowDialog.getLatestDialog();
		confirm(d, "请输入密码");
		((EditText) d.findViewById(R.id.e_pass)).setText(BALANCE_PASS);
		// The reason is asked for only once a password is present, so the two refusals come in
		// this order.
		confirm(d, "请输入拒绝原因");
		((EditText) d.findViewById(R.id.e_reason)).setText("金额有误");
		d.findViewById(R.id.confirm).performClick();
		await(a::isFinishing);
		assertEquals("已拒绝该订单", toast());
		JsonObject step = lastStep();
		assertEquals("0", step.get("status").getAsString());
		assertEquals("金额有误", step.get("refuse_reason").getAsString());
	}

	/** Confirming is refused with the toast; the dialog stays. */
	private static void confirm(Dialog d, String refused) {
		d.findViewById(R.id.confirm).performClick();
		assertEquals(refused, toast());
		assertTrue(d.isShowing());
	}

	/** The step the server recorded for order 5001, by 张伟 after the applicant's. */
	private JsonObject lastStep() {
		// Order 5001 starts with the applicant's step, so after one action there must be exactly
		// two steps, and the new one is at index 1.
		JsonArray steps = server.order("5001").getAsJsonArray("time_step");
		assertEquals(2, steps.size());
		JsonObject step = steps.get(1).getAsJsonObject();
		assertEquals("张伟", step.get("c_member").getAsString());
		return step;
	}
}
