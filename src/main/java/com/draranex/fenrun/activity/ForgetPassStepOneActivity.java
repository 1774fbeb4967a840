/*
 * First step of resetting the login password or, when the intent extra type is 1, the fund
 * password. The user types a phone number that a watcher and a focus listener observe, and the
 * next button, which starts unclickable, leads to requestSms. requestSms validates the number and
 * posts it to the sms endpoint with an sms_type that matches the mode.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.util.AppUtil;
import com.fengyunxing.common.util.PhoneValidator;

import net.tsz.afinal.http.AjaxParams;

/**
 * 忘记密码第一步
 * 
 */
public class ForgetPassStepOneActivity extends BaseActivity {

	EditText phoneInput;
	TextView nextButton;
	View phoneLine;
	View deleteButton;
	boolean phoneValid = false;
	int type = 0;
	private TextWatcher phoneWatcher = new PhoneNumberTextWatcher(this);

	private View.OnFocusChangeListener focusListener = new ForgetPassStepOneFocusListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_step_one);

		initViews();
	}

	private void initViews() {
		bindBackButton();
		type = getIntent().getIntExtra("type", 0);

		phoneInput = (EditText) findViewById(R.id.e_phone);
		if (type == 1) {
			showTitle(R.string.forget_balance_one);
			phoneInput.setHint(R.string.hint_input_balance_phone);
		} else {
			showTitle(R.string.forget_pass_one);
		}
		phoneLine = findViewById(R.id.phone_line);

		nextButton = (TextView) findViewById(R.id.next);
		nextButton.setOnClickListener(new ForgetPassStepOneNextClickListener(this));
		nextButton.setClickable(false);

		phoneInput.addTextChangedListener(phoneWatcher);
		phoneInput.setOnFocusChangeListener(focusListener);

		deleteButton = findViewById(R.id.i_delete_phone);
		deleteButton.setOnClickListener(new ForgetPassStepOneClearListener(this));
		AppUtil.showKeyboardDelayed(this);
	}

	/**
	 * 请求验证码
	 */
	final void requestSms() {
		// Spaces are stripped before validation, so "138 0000 0000" is checked and sent as
		// "13800000000". An invalid number only shows a toast and leaves the keyboard open.
		String phone = phoneInput.getText().toString().replace(" ", "");
		if (!PhoneValidator.isMobile(phone)) {
			showToast(R.string.input_right_number);
			return;
		}
		AppUtil.hideKeyboard(this, phoneInput);
		ApiClient api = new ApiClient(context);
		AjaxParams parmas = new AjaxParams();
		parmas.put("phone", phone);
		if (type == 1) {
			parmas.put("sms_type", "3"); // 资金密码
		} else {
			parmas.put("sms_type", "2"); // 登录密码
		}
		// The callback receives the same stripped number that was sent in the request.
		api.postRequest(true, R.string.loading, "appapi/sms", parmas,
				new ForgetPassStepOneCallback(this, phone));
	}

}
