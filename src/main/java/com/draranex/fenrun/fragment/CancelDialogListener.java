/*
 * Click handler that only dismisses the dialog it was built with; the MoreFragment reference is
 * stored but not read here.
 */
package com.draranex.fenrun.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogListener implements OnClickListener {

	final MoreFragment fragment;
	
	private final Dialog dialog;
	
	CancelDialogListener(MoreFragment fragment, Dialog dialog) {
		
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
	}

}
