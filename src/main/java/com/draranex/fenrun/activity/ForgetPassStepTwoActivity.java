/*
 * Runs the second step of a password reset for the phone number passed in the launching Intent.
 * The user enters an SMS code and a new password twice, and the activity posts them to the server.
 * The activity itself only finds views and attaches listener, watcher and callback objects that
 * are each built with a reference to it. Those objects call back into its package-visible members,
 * such as updateConfirmState, the two submit methods, requestSmsCode and startCountdown. The
 * Intent's "type" extra picks the title, hint and SMS type. The countdown Timer started on entry
 * is cancelled in onDestroy.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.util.AppUtil;
import com.draranex.fenrun.util.Md5Util;

import net.tsz.afinal.http.AjaxParams;

import java.util.Timer;

public class ForgetPassStepTwoActivity extends BaseActivity {

	/**
	 * Read from the "phone" extra and used both as the reset username and as the SMS target; it is
	 * null if the extra is missing.
	 */
	private String phone;
	EditText verifyInput, newPassInput, againPassInput;
	View verifyLine, newPassLine, againPassLine;
	View deleteVerifyButton, deleteNewPassButton, deleteAgainPassButton;

	TextView getVerifyButton;
	private TextView confirmButton;

	/**
	 * Mirrors whether confirmButton is clickable, so updateConfirmState restyles the button only
	 * on a change. It starts false to match setClickable(false) in initViews.
	 */
	private boolean confirmEnabled = false;

	/**
	 * 1 selects the balance-password variant, with its own hint, title and sms_type "3". Any other
	 * value, including the default 0, uses the login-password title and sms_type "2".
	 */
	int accountType = 0;
	/**
	 * Starting value of the resend countdown, in seconds.
	 */
	int countdownSeconds = 90;
	Timer countdownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_step_two);

		initViews();

	}

	private void initViews() {

		bindBackButton();

		accountType = getIntent().getIntExtra("type", 0);
		phone = getIntent().getStringExtra("phone");

		verifyInput = (EditText) findViewById(R.id.e_verify);
		newPassInput = (EditText) findViewById(R.id.e_new_pass);
		againPassInput = (EditText) findViewById(R.id.e_pass_again);

		verifyInput.setOnFocusChangeListener(verifyFocusListener);
		newPassInput.setOnFocusChangeListener(newPassFocusListener);
		againPassInput.setOnFocusChangeListener(againPassFocusListener);

		deleteVerifyButton = findViewById(R.id.i_delete_verify);
		deleteNewPassButton = findViewById(R.id.i_delete_new);
		deleteAgainPassButton = findViewById(R.id.i_delete_again);
		deleteVerifyButton.setOnClickListener(deleteClickListener);
		deleteNewPassButton.setOnClickListener(deleteClickListener);
		deleteAgainPassButton.setOnClickListener(deleteClickListener);

		if (accountType == 1) {
			newPassInput.setHint(R.string.hint_input_balance_pass);
			showTitle(R.string.forget_balance_two);
		} else {
			showTitle(R.string.forget_pass_two);
		}

		verifyLine = findViewById(R.id.line_verify);
		newPassLine = findViewById(R.id.line_new_pass);
		againPassLine = findViewById(R.id.line_pass_again);

		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new ForgetPassSubmitClickListener(this));
		// The button starts disabled because all three fields are empty. This must agree with
		// confirmEnabled being false, or the first transition would be skipped.
		confirmButton.setClickable(false);

		getVerifyButton = (TextView) findViewById(R.id.get_verify);
		getVerifyButton.setOnClickListener(new ForgetPassGetVerifyClickListener(this));

		verifyInput.addTextChangedListener(verifyTextWatcher);
		newPassInput.addTextChangedListener(newPassTextWatcher);
		againPassInput.addTextChangedListener(againPassTextWatcher);

		// The countdown starts as soon as the screen opens, so the get-code button begins
		// disabled. No SMS request is sent from this method.
		startCountdown();

		AppUtil.showKeyboardDelayed(this);
	}

	/**
	 * 验证码获取后，启动倒计时。
	 */
	final void startCountdown() {
		// Disables and greys the button before the timer exists, so it cannot be pressed again
		// while the countdown runs.
		getVerifyButton.setClickable(false);
		getVerifyButton.setBackgroundResource(R.drawable.rec_gray_not_use_5dp);
		countdownTimer = new Timer();
		// The first tick comes after 50 ms, then one every 1000 ms. java.util.Timer runs its tasks
		// on its own background thread, not the UI thread.
		countdownTimer.schedule(new ForgetPassTimerTask(this), 50, 1000);
	}

	/**
	 * Built during field initialisation on the main thread, so the Handler is bound to the main
	 * looper.
	 */
	Handler handler = new ForgetPassCountdownHandler(this);

	/**
	 * 验证码输入框焦点变化监听
	 */
	private View.OnFocusChangeListener verifyFocusListener = new ForgetPassVerifyFocusListener(
			this);

	/**
	 * 新密码输入框焦点变化监听
	 */
	private View.OnFocusChangeListener newPassFocusListener = new ForgetPassNewPassFocusListener(
			this);

	/**
	 * 确认密码框焦点变化监听
	 */
	private View.OnFocusChangeListener againPassFocusListener = new ForgetPassAgainPassFocusListener(
			this);

	/**
	 * 验证码输入框变化监听
	 */
	private TextWatcher verifyTextWatcher = new ForgetPassVerifyWatcher(this);

	/**
	 * 新密码输入框变化监听
	 */
	private TextWatcher newPassTextWatcher = new ForgetPassNewPassWatcher(this);

	/**
	 * 确认密码输入框变化监听
	 */
	private TextWatcher againPassTextWatcher = new ForgetPassAgainPassWatcher(this);

	/**
	 * 点击清除键监听
	 */
	private android.view.View.OnClickListener deleteClickListener = new ForgetPassStepTwoClickListener(
			this);

	/**
	 * 当验证码输入框、新密码输入框、确认密码输入框任一为空时，确认按钮不可点击。
	 */
	final void updateConfirmState(String code, String newPass, String repeatPass) {
		// Only exact emptiness disables the button, so a field holding just a space counts as
		// filled. For example, ("1234", "abc", "") disables it and ("1234", "abc", "abc") enables
		// it.
		if (code.equals("") || newPass.equals("") || repeatPass.equals("")) {
			if (confirmEnabled) {
				confirmButton.setClickable(false);
				confirmButton.setTextColor(getResources().getColor(
						R.color.login_gray_word_not_use));
				confirmEnabled = false;
			}
		} else {
			if (!confirmEnabled) {
				confirmButton.setClickable(true);
				confirmButton.setTextColor(getResources().getColor(R.color.white));
				confirmEnabled = true;
			}
		}
	}

	/**
	 * 提交重置密码的请求。
	 */
	final void submitNewPassword() {
		final String code = verifyInput.getText().toString();
		final String newPass = newPassInput.getText().toString();
		String repeatPass = againPassInput.getText().toString();

		// Because the button is only clickable when all three fields are non-empty, the only check
		// left here is that the two passwords match; a mismatch shows a toast and sends nothing.
		if (!newPass.equals(repeatPass)) {
			showToast(R.string.pass_not_same);
			return;
		}
		AppUtil.hideKeyboard(this, verifyInput);

		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("username", phone);
		params.put("passwd", code);
		// Both copies are sent as upper-case MD5 hex, never as plain text.
		params.put("newpasswd", Md5Util.md5(newPass).toUpperCase());
		params.put("renewpasswd", Md5Util.md5(repeatPass).toUpperCase());
		// Fixed value sent with every request to this endpoint.
		params.put("login_type", "3");
		api.postRequest(true, R.string.loading, "appapi/edit_login_passwd", params,
				new ForgetPassStepTwoResetCallback(this));
	}

	/**
	 * 通过验证码提交新密码。
	 */
	final void submitDynamicReview() {
		final String code = verifyInput.getText().toString();
		final String newPass = newPassInput.getText().toString();
		String repeatPass = againPassInput.getText().toString();

		if (!newPass.equals(repeatPass)) {
			showToast(R.string.pass_not_same);
			return;
		}
		AppUtil.hideKeyboard(this, verifyInput);

		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("username", phone);
		// Unlike submitNewPassword, the code goes in a "verify" field, no login_type is sent, and
		// the result goes to a different endpoint and callback.
		params.put("verify", code);
		params.put("newpasswd", Md5Util.md5(newPass).toUpperCase());
		params.put("renewpasswd", Md5Util.md5(repeatPass).toUpperCase());
		api.postRequest(true, R.string.loading, "appapi/edit_dynamic_review", params,
				new ForgetPassStepTwoSuccessCallback(this));
	}

	/**
	 * 发送手机验证码
	 */
	final void requestSmsCode() {
		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);

		// The SMS type follows accountType so the server can tell a balance-password reset from a
		// login-password reset.
		if (accountType == 1) {
			params.put("sms_type", "3");
		} else {
			params.put("sms_type", "2");
		}

		api.postRequest(true, R.string.loading, "appapi/sms", params,
				new ForgetPassStepTwoVerifyCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Stops further ticks after the activity is gone. The null check covers the case where
		// startCountdown never ran.
		if (countdownTimer != null)
			countdownTimer.cancel();
		super.onDestroy();
	}
}
