/*
 * When the dialog closes, finishes the reset screen and starts LoginActivity as the root of a
 * fresh task, passing the extra "login" as 10.
 */
package com.draranex.fenrun.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ResetLoginPassDismissRedirect implements DialogInterface.OnDismissListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassDismissRedirect(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog) {
		Intent intent = new Intent(this.activity.context, LoginActivity.class);
		((BaseActivity) this.activity.context).finish();
		// FLAG_ACTIVITY_CLEAR_TASK, which takes effect only with FLAG_ACTIVITY_NEW_TASK
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("login", 10);
		// With CLEAR_TASK, the new task replaces every activity left in the old one, so Back
		// cannot lead back to the reset screens.
		this.activity.startActivity(intent);
	}
}
