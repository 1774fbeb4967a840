/*
 * Closes the popup without reloading and without resetting selectedDate. A date picked on the
 * wheel stays stored but is not applied.
 */
package com.draranex.fenrun.activity;

import android.view.View;
import android.widget.PopupWindow;

class BalanceCheckPopupDismissClick implements View.OnClickListener {
	final BalanceCheckActivity	activity;

	private final PopupWindow	popupWindow;

	BalanceCheckPopupDismissClick(BalanceCheckActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public void onClick(View view) {
		popupWindow.dismiss();
	}
}
