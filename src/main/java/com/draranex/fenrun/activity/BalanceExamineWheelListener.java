package com.draranex.fenrun.activity;

import com.draranex.fenrun.wheel.WheelChangedListener;
import com.draranex.fenrun.wheel.WheelView;

class BalanceExamineWheelListener implements WheelChangedListener {
	final BalanceExamineActivity		activity;

	private final WheelView		wheelView;

	private final String[]			items;

	BalanceExamineWheelListener(BalanceExamineActivity balanceexamineactivity, WheelView wheelview, String[] as) {
		activity = balanceexamineactivity;
		wheelView = wheelview;
		items = as;
	}

	@Override
	public void onChanged(WheelView wheelview, int i, int j) {
		wheelView.setCurrentItem(j);
		activity.selectedDate = items[j];
	}
}
