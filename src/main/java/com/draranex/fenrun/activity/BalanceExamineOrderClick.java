/*
 * Opens CheckOrderActivity from the balance-examine screen with the extra "type" set to 2. The
 * balance-check screen uses 1 for the same activity.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;
import android.view.View;

class BalanceExamineOrderClick implements View.OnClickListener {
	final BalanceExamineActivity	activity;

	BalanceExamineOrderClick(BalanceExamineActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity.context, CheckOrderActivity.class).putExtra("type", 2);
		this.activity.startActivity(intent);
	}
}
