package com.draranex.fenrun.activity;

import com.draranex.fenrun.wheel.WheelChangedListener;
import com.draranex.fenrun.wheel.WheelView;

class BalanceCheckWheelListener implements WheelChangedListener {
	final BalanceCheckActivity	activity;

	private final WheelView				wheelView;

	private final String[]				items;

	BalanceCheckWheelListener(BalanceCheckActivity balancecheckactivity, WheelView wheelview, String[] as) {
		activity = balancecheckactivity;
		wheelView = wheelview;
		items = as;
	}

	@Override
	public void onChanged(WheelView wheelview, int i, int j) {
		this.wheelView.setCurrentItem(j);
		this.activity.selectedDate = this.items[j];
	}
}
