/*
 * Opens ForgetPassStepOneActivity with type 1 and finishes the reset screen. Back from the
 * forgot-password flow therefore does not return here.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码
 *
 */
class ResetBalancePassForgetClick implements View.OnClickListener {
	final ResetBalancePassActivity activity;

	ResetBalancePassForgetClick(ResetBalancePassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity.context, ForgetPassStepOneActivity.class).putExtra("type", 1);
		this.activity.startActivity(intent);
		activity.finish();
	}
}
