/*
 * Closes the given dialog when tapped. Closing it fires whatever OnDismissListener the dialog has.
 */
package com.draranex.fenrun.activity;

import android.app.Dialog;
import android.view.View;

class ResetLoginPassDialogDismissClick implements View.OnClickListener {
	final ResetLoginPassActivity	activity;

	private final Dialog			dialog;

	ResetLoginPassDialogDismissClick(ResetLoginPassActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
