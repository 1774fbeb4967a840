/*
 * Popup item listener that first dismisses its PopupWindow and then calls
 * MoreFragment.shareToWechat, so the popup has closed before the share begins.
 */
package com.draranex.fenrun.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class ShareWechatListener implements OnClickListener {

	final MoreFragment fragment;
	
	private final PopupWindow popupWindow;
	
	ShareWechatListener(MoreFragment fragment, PopupWindow popup) {
		
		this.fragment = fragment;
		popupWindow = popup;
	}

	@Override
	public void onClick(View v) {
		
		// 关闭弹出窗口
		popupWindow.dismiss();
		
		// 微信好友
		fragment.shareToWechat();
	}
}
