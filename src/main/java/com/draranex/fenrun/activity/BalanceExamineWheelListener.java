/*
 * Stores the wheel's chosen entry in the balance-examine activity's selectedDate, which the popup
 * confirm handler passes to reloadWithData.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.wheel.WheelChangedListener;
import com.draranex.fenrun.wheel.WheelView;

class BalanceExamineWheelListener implements WheelChangedListener {
	final BalanceExamineActivity		activity;

	private final WheelView		wheelView;

	private final String[]			items;

	BalanceExamineWheelListener(BalanceExamineActivity activity, WheelView wheelView, String[] items) {
		this.activity = activity;
		this.wheelView = wheelView;
		this.items = items;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Moves the listener's own wheel rather than the wheel argument. newValue must index into
		// items, or the next line throws.
		wheelView.setCurrentItem(newValue);
		activity.selectedDate = items[newValue];
	}
}
