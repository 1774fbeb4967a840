/*
 * Closes the popup only. selectedDate keeps whatever the wheel last stored, but no reload happens.
 */
package com.draranex.fenrun.activity;

import android.view.View;
import android.widget.PopupWindow;

class BalanceExaminePopupDismissClick implements View.OnClickListener {
	final BalanceExamineActivity	activity;

	private final PopupWindow		popupWindow;

	BalanceExaminePopupDismissClick(BalanceExamineActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public void onClick(View view) {
		popupWindow.dismiss();
	}
}
