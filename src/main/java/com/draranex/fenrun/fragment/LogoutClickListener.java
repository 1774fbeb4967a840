/*
 * Confirm handler for the logout dialog: it closes the dialog, deletes all cached User,
 * CommissionData and ProfitData rows, then opens LoginActivity as a fresh task and finishes the
 * current activity.
 */
package com.draranex.fenrun.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.draranex.fenrun.activity.LoginActivity;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.dbmodel.CommissionData;
import com.draranex.fenrun.dbmodel.ProfitData;
import com.draranex.fenrun.model.User;

class LogoutClickListener implements OnClickListener {

	final MoreFragment fragment;
	
	private final Dialog dialog;
	
	LogoutClickListener(MoreFragment fragment, Dialog dialog) {
		
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		// Dismiss first, so the dialog is not still showing on an activity that is finished a few
		// steps later.
		dialog.dismiss();
		
		// 清除用户信息、佣金数据、收益数据
		MyApplication.getDatabase().deleteAll(User.class);
		MyApplication.getDatabase().deleteAll(CommissionData.class);
		MyApplication.getDatabase().deleteAll(ProfitData.class);
		
		// 重新打开登录界面的Activity
		Intent i = new Intent(fragment.context, LoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 清除之前进入过的所有界面Activity堆栈
		// The "login" extra is always 10 on this path.
		i.putExtra("login", 10);
		fragment.startActivity(i);
		// 这里只是把首个界面Activity结束了
		fragment.getActivity().finish();

	}
}
