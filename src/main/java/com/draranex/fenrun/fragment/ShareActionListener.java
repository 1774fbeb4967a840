/*
 * ShareSDK result listener for MoreFragment: a completed share shows a success toast, while errors
 * and cancellations show nothing.
 */
package com.draranex.fenrun.fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.draranex.fenrun.R;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {

	final MoreFragment fragment;

	ShareActionListener(MoreFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		
		// The same toast is shown for every platform and action, whatever was shared.
		fragment.showToast(R.string.share_success);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) { }
	@Override
	public void onCancel(Platform platform, int action) { }
}
