/*
 * Closes the share popup, then copies the fragment's share title, content and URL to the system
 * clipboard as one plain-text entry and shows a toast.
 */
package com.draranex.fenrun.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.draranex.fenrun.R;

class CopyLinkListener implements OnClickListener {

	final MoreFragment fragment;
	
	private final PopupWindow popupWindow;
	
	CopyLinkListener(MoreFragment fragment, PopupWindow popup) {
		
		this.fragment = fragment;
		this.popupWindow = popup;
	}

	@Override
	public void onClick(View v) {
		
		// 关闭弹出窗口
		popupWindow.dismiss();
		
		// 复制到剪贴板
		ClipboardManager clip = (ClipboardManager) fragment.getActivity()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The parts are joined with commas: title A, content B and url C copy as "A,B,C", and a
		// null field becomes "null".
		ClipData data = ClipData.newPlainText("linkurl", fragment.shareTitle + "," + fragment.shareContent + "," + fragment.shareUrl);
		clip.setPrimaryClip(data);
		fragment.showToast(R.string.copy_success);
	}
}
