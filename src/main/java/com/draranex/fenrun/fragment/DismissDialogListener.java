/*
 * Click handler that only dismisses the dialog it was built with, the same behaviour as
 * CancelDialogListener.
 */
package com.draranex.fenrun.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {

	private final Dialog dialog;
	
	final MoreFragment fragment;
	
	DismissDialogListener(MoreFragment fragment, Dialog dialog) {
		
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		// 关闭对话框
		dialog.dismiss();
	}
}
