package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.dbmodel.CommissionData;
import com.draranex.fenrun.dbmodel.ProfitData;
import com.draranex.fenrun.util.AppUtil;
import com.draranex.fenrun.util.JsonUtil;
import com.draranex.fenrun.wheel.ArrayWheelAdapter;
import com.draranex.fenrun.wheel.WheelView;
import com.fengyunxing.common.util.PhoneValidator;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** Rules issue 4's screens rest on: money and time formats, the figures cache, the date wheel. */
public class FiguresRulesTest extends MainScreensBase {

	@Test
	public void moneyIsRoundedAndGroupedAndZeroIsSpelledOneWay() {
		String[][] withDecimals = {{"1234567.891", "1,234,567.89"}, {"0.005", "0.01"}, {"999.999", "1,000.00"},
				{"123.4", "123.40"}, {"123456.7", "123,456.70"}, {"-1234.5", "-1,234.50"}, {"-123.45", "-123.45"},
				{"123", "123.00"}, {"1234", "1,234.00"}, {"123456", "123,456.00"}, {"-1000000", "-1,000,000.00"},
				{null, "0.00"}, {"", "0.00"}, {"0", "0.00"}, {"0.0", "0.00"}, {"0.00", "0.00"}, {"0.000", "0.00"}};
		for (String[] c : withDecimals) {
			assertEquals(c[0], c[1], AppUtil.formatMoney(c[0], true));
		}
		// without decimals (month cards): whole numbers only; zero and decimal values keep two places
		assertEquals("1,520", AppUtil.formatMoney("1520", false));
		assertEquals("-999", AppUtil.formatMoney("-999", false));
		assertEquals("0.00", AppUtil.formatMoney("0", false));
		assertEquals("12.35", AppUtil.formatMoney("12.345", false));
		assertEquals("1,234.5", AppUtil.groupThousands("1234.5"));
		assertEquals("-123,456.78", AppUtil.groupThousands("-123456.78"));
		assertEquals("1234", AppUtil.groupThousands("1234")); // no decimal point: as it is
		assertEquals("-1,000.00", AppUtil.formatAmount("-1000", true));
	}

	@Test
	public void timesAreSecondsShownInTheDatePattern() {
		String pattern = RuntimeEnvironment.getApplication().getString(R.string.date_sample);
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			assertEquals("2015-01-05 16:00", PhoneValidator.formatTime("1420444800", pattern));
			assertEquals("1970-01-01 08:00", PhoneValidator.formatTime(" 0 ", pattern));
			for (String bad : new String[] {null, "", "1.5e9", "abc"}) {
				assertEquals("", PhoneValidator.formatTime(bad, pattern));
			}
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void cacheKeepsOneRowPerUserInEachFiguresTable() {
		FinalDb db = MyApplication.getDatabase();
		db.save(row(CommissionData.class, "1001", "1"));
		db.save(row(CommissionData.class, "1001", "2")); // same user: the stored row stays
		db.save(row(ProfitData.class, "1001", "3")); // the subclass has its own table
		assertEquals("1", db.a("1001", CommissionData.class).getNot_amount_total());
		assertEquals("3", db.a("1001", ProfitData.class).getNot_amount_total());
		assertEquals(1, db.findAll(CommissionData.class).size());
		db.update(row(CommissionData.class, "1001", "4"));
		db.update(row(CommissionData.class, "1002", "5")); // nothing stored for 1002: nothing written
		assertEquals("4", db.findAll(CommissionData.class).get(0).getNot_amount_total());
		assertNull(db.a("1002", CommissionData.class));
		db.deleteAll(ProfitData.class);
		assertNull(db.a("1001", ProfitData.class));
		assertEquals(1, db.findAll(CommissionData.class).size());
	}

	private static <T> T row(Class<T> type, String id, String total) {
		return JsonUtil.fromJson("{id:'" + id + "',not_amount_total:'" + total + "'}", type);
	}

	@Test
	public void wheelDragStopsAtTheEnds() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setAdapter(new ArrayWheelAdapter<String>(new String[] {"a", "b", "c"}));
		List<Integer> changes = new ArrayList<Integer>();
		wheel.addChangedListener((w, from, to) -> changes.add(to));
		drag(wheel, 5);
		assertEquals(2, wheel.getCurrentItem());
		drag(wheel, 1);
		drag(wheel, -5);
		assertEquals(0, wheel.getCurrentItem());
		wheel.setCurrentItem(3);
		assertEquals(Arrays.asList(2, 0), changes);
	}
}
