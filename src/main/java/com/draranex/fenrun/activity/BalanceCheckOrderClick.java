/*
 * Opens CheckOrderActivity from the balance-check screen with the extra "type" set to 1. The
 * examine screen opens the same activity with 2.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;
import android.view.View;

class BalanceCheckOrderClick implements View.OnClickListener {
	final BalanceCheckActivity	activity;

	BalanceCheckOrderClick(BalanceCheckActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity.context, CheckOrderActivity.class).putExtra("type", 1);
		this.activity.startActivity(intent);
	}
}
