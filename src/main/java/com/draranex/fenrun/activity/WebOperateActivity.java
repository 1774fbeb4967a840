/*
 * Confirmation screen for web-related actions, laid out according to the "type" extra. Type 1
 * shows the scan-failure notice and retry wording, type 2 shows the sign-out wording and button
 * style, and any other value shows a cancel button. In every case the operate button gets
 * WebOperateModeClick. The three request methods each post the member id, token and a fresh
 * CodeGenerator.randomCode value to their own endpoint with their own callback; the two login ones
 * also send the code extra.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.util.CodeGenerator;

import net.tsz.afinal.http.AjaxParams;

public class WebOperateActivity extends BaseActivity {

	/**
	 * 扫描失败的提示
	 */
	private TextView scanFailText;

	/**
	 * 登录确认文本
	 */
	private TextView loginConfirmText;

	/**
	 * 操作文本
	 */
	private TextView operateText;

	/**
	 * 取消文本
	 */

	private TextView cancelText;

	/**
	 * 当前的类型
	 */
	int type = 0;

	/**
	 * 网页扫码登录传输的校验码
	 */
	private String loginCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_operate);
		// 类型是扫码登录还是，其他
		type = getIntent().getIntExtra("type", 0);
		// Null when the intent has no code extra.
		loginCode = getIntent().getStringExtra("code");

		findViewById(R.id.back).setOnClickListener(new WebOperateCloseClick(this));
		scanFailText = (TextView) findViewById(R.id.t_scan_fail);
		loginConfirmText = (TextView) findViewById(R.id.t_login_confirm);
		operateText = (TextView) findViewById(R.id.t_operate);
		cancelText = (TextView) findViewById(R.id.t_cancle);
		// Types 1 and 2 never show the cancel button, and only type 1 reveals the scan-failure
		// text.
		if (type == 1) {
			scanFailText.setVisibility(View.VISIBLE);
			loginConfirmText.setText(R.string.web_login_confirm);
			operateText.setText(R.string.re_web_login);
		} else if (type == 2) {
			operateText.setText(R.string.out_web_login);
			loginConfirmText.setText(R.string.web_yongjin_login);
			operateText.setBackgroundResource(R.drawable.selector_exit_web_login);
		} else {
			cancelText.setVisibility(View.VISIBLE);
			cancelText.setOnClickListener(new WebOperateCancelClick(this));
		}
		operateText.setOnClickListener(new WebOperateModeClick(this));
	}

	/**
	 * Sends the scanned code to appapi/login_confirmation and hands the reply to
	 * WebOperateLoginCallback.
	 */
	final void confirmLogin() {
		ApiClient client = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("code", loginCode);
		params.put("security", CodeGenerator.randomCode());
		client.postRequest(true, R.string.loading, "appapi/login_confirmation",
				params, new WebOperateLoginCallback(this));
	}

	/**
	 * Same parameters as confirmLogin, but posted to appapi/login_cancel with
	 * WebOperateFinishCallback.
	 */
	final void cancelLogin() {
		ApiClient client = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("code", loginCode);
		params.put("security", CodeGenerator.randomCode());
		client.postRequest(true, R.string.loading, "appapi/login_cancel",
				params, new WebOperateFinishCallback(this));
	}

	/**
	 * Unlike the two login requests, this one sends no code, only the member id, token and
	 * security value.
	 */
	final void logout() {
		ApiClient client = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("security", CodeGenerator.randomCode());
		client.postRequest(true, R.string.loading, "appapi/appout", params,
				new WebOperateLogoutCallback(this));
	}

}
