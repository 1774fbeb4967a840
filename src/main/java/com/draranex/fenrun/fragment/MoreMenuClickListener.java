/*
 * Shared click handler for the items of MoreFragment's menu: it switches on the clicked view's id
 * and either starts an activity directly or calls a fragment method that shows a dialog, popup or
 * toast.
 */
package com.draranex.fenrun.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.draranex.fenrun.R;
import com.draranex.fenrun.activity.AboutActivity;
import com.draranex.fenrun.activity.CaptureActivity;
import com.draranex.fenrun.activity.ResetLoginPassActivity;

class MoreMenuClickListener implements OnClickListener {

	final MoreFragment fragment;
	
	MoreMenuClickListener(MoreFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		// Ids not listed fall to default and do nothing, so a new menu item needs its own case
		// here.
		switch (v.getId()) {
				// 扫码登录
				case R.id.scan_login:
					 // 开启扫码登录界面
					Intent intent = new Intent(fragment.context, CaptureActivity.class);
					fragment.startActivity(intent);
					break;
				// 重置余额密码
				case R.id.reset_balance_pass:
					fragment.showCheckIdDialog();
					break;
				// 重置登录密码
				case R.id.reset_login_pass:
					fragment.startActivity(new Intent(fragment.context, ResetLoginPassActivity.class));
					break;
				// 新功能，即将推出
				case R.id.new_function:
					// This toast uses a literal string, unlike the other messages, which come from
					// string resources.
					fragment.showToast("稍后开放");
					break;
				// 分享
				case R.id.share:
					 fragment.showSharePopup();
					break;
				// 关于我们
				case R.id.about:
					Intent aboutIntent = new Intent(fragment.context, AboutActivity.class);
					fragment.startActivity(aboutIntent);
					break;
				// 退出应用
				case R.id.exit:
					fragment.showExitDialog();
					break;
				default: 
					break;
		}
	}
}
