/*
 * SMS button in the share popup. It closes the popup, builds share parameters whose text joins the
 * fragment's title, content and URL with commas, and sends them through ShareSDK's ShortMessage
 * platform.
 */
package com.draranex.fenrun.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;

class ShareSmsListener implements OnClickListener {
	
	final MoreFragment fragment;
	
	private final PopupWindow popupWindow;
	
	ShareSmsListener(MoreFragment fragment, PopupWindow popup) {
		
		this.fragment = fragment;
		this.popupWindow = popup;
	}

	@Override
	public void onClick(View v) {
		
		// 关闭弹出窗口
		popupWindow.dismiss();
		
		// 短信分享
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setAddress(""); // 收件人留空
		sp.setText(fragment.shareTitle + "," + fragment.shareContent + "," + fragment.shareUrl);
		Platform sms = ShareSDK.getPlatform(ShortMessage.NAME);
		// Completion, error and cancel callbacks for this share go to the fragment's
		// platformListener.
		sms.setPlatformActionListener(fragment.platformListener); // 设置监听
		sms.share(sp); // 分享
	}
}
