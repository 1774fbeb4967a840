/*
 * Closes the date popup, then reloads the balance-check activity with selectedDate. That field
 * holds the entry the wheel listener stored on its most recent change.
 */
package com.draranex.fenrun.activity;

import android.view.View;
import android.widget.PopupWindow;

class BalanceCheckPopupConfirmClick implements View.OnClickListener {
	final BalanceCheckActivity	activity;

	private final PopupWindow	popupWindow;

	BalanceCheckPopupConfirmClick(BalanceCheckActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public void onClick(View view) {
		this.popupWindow.dismiss();
		this.activity.reloadWithData(this.activity.selectedDate);
	}
}
