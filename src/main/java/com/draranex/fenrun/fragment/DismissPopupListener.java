/*
 * Click handler whose only action is to dismiss the PopupWindow it was constructed with, leaving
 * MoreFragment state untouched.
 */
package com.draranex.fenrun.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class DismissPopupListener implements OnClickListener {

	final MoreFragment fragment;
	
	private final PopupWindow popupWindow;
	
	DismissPopupListener(MoreFragment fragment, PopupWindow popup) {
		
		this.fragment = fragment;
		popupWindow = popup;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
