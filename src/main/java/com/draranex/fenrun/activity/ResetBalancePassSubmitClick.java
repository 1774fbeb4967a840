/*
 * Forwards a tap on the submit button to the activity's submitPassword, with no checks of its own.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class ResetBalancePassSubmitClick implements View.OnClickListener {
	final ResetBalancePassActivity activity;

	ResetBalancePassSubmitClick(ResetBalancePassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.submitPassword();
	}
}
