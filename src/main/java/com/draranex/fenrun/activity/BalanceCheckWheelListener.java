/*
 * Stores the wheel's chosen entry in the balance-check activity's selectedDate, where the popup
 * confirm handler reads it.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.wheel.WheelChangedListener;
import com.draranex.fenrun.wheel.WheelView;

class BalanceCheckWheelListener implements WheelChangedListener {
	final BalanceCheckActivity	activity;

	private final WheelView				wheelView;

	private final String[]				items;

	BalanceCheckWheelListener(BalanceCheckActivity activity, WheelView wheelView, String[] items) {
		this.activity = activity;
		this.wheelView = wheelView;
		this.items = items;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Moves the wheel held by this listener, not the wheel argument. newValue must be a valid
		// index into items, or the next line throws.
		this.wheelView.setCurrentItem(newValue);
		this.activity.selectedDate = this.items[newValue];
	}
}
