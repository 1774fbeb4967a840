/*
 * Pins AppUtil's money formatting and WheelView's drag limits without using the server.
 * formatMoney rounds to two places and groups thousands, or drops decimals for whole numbers when
 * asked. A wheel dragged past either end stops at its first or last item.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;

import com.draranex.fenrun.util.AppUtil;
import com.draranex.fenrun.wheel.ArrayWheelAdapter;
import com.draranex.fenrun.wheel.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the summary and web screens rest on: the money format and the date wheel. */
public class FiguresRulesTest extends MainScreensBase {

	@Test
	public void moneyIsRoundedAndGroupedAndZeroIsSpelledOneWay() {
		// Input and expected text: rounding goes half up and carries, so 0.005 gives 0.01 and
		// 999.999 gives 1,000.00. null, empty and every spelling of zero give 0.00.
		String[][] withDecimals = {{"1234567.891", "1,234,567.89"}, {"0.005", "0.01"}, {"999.999", "1,000.00"},
				{"123.4", "123.40"}, {"123456.7", "123,456.70"}, {"-1234.5", "-1,234.50"}, {"-123.45", "-123.45"},
				{"123", "123.00"}, {"1234", "1,234.00"}, {"123456", "123,456.00"}, {"-1000000", "-1,000,000.00"},
				{null, "0.00"}, {"", "0.00"}, {"0", "0.00"}, {"0.0", "0.00"}, {"0.00", "0.00"}, {"0.000", "0.00"}};
		for (String[] c : withDecimals) {
			// The input is the assertion message, so a failure names its case.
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
	public void wheelDragStopsAtTheEnds() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setAdapter(new ArrayWheelAdapter<String>(new String[] {"a", "b", "c"}));
		List<Integer> changes = new ArrayList<Integer>();
		wheel.addChangedListener((w, from, to) -> changes.add(to));
		// Five items up on a three-item wheel stops at the last, index 2.
		drag(wheel, 5);
		assertEquals(2, wheel.getCurrentItem());
		// One more item up at the end changes nothing and records no change; five down stops at
		// index 0.
		drag(wheel, 1);
		drag(wheel, -5);
		assertEquals(0, wheel.getCurrentItem());
		// Index 3 is past the end and is ignored, so the changes are only the two ends, 2 then 0.
		wheel.setCurrentItem(3);
		assertEquals(Arrays.asList(2, 0), changes);
	}
}
