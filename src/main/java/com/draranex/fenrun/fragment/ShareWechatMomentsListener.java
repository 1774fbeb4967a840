/*
 * Popup item listener that closes its PopupWindow before calling
 * MoreFragment.shareToWechatMoments, so the popup is dismissed before that share starts.
 */
package com.draranex.fenrun.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class ShareWechatMomentsListener implements OnClickListener {

	final MoreFragment fragment;
	
	private final PopupWindow popupWindow;
	
	ShareWechatMomentsListener(MoreFragment fragment, PopupWindow popup) {
	
		this.fragment = fragment;
		popupWindow = popup;
	}

	@Override
	public void onClick(View v) {
		
		// 关闭弹出窗口
		popupWindow.dismiss();
		
		// 朋友圈
		fragment.shareToWechatMoments();
	}
}
