/*
 * Login screen with two modes: a service password, or a dynamic password sent by SMS. Views are
 * wired to focus listeners, text watchers and one shared click listener, each built with a
 * reference to this activity; they call back into updateLoginButton, the two submit methods,
 * requestSmsCode and startCountdown. On first display, if "remember" was saved, the stored phone
 * and password are decrypted and pre-filled. Phone input is shown in groups separated by spaces,
 * and every request strips the spaces before validating. A Timer drives the resend countdown and
 * is cancelled in onDestroy.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.util.CryptoUtil;
import com.draranex.fenrun.util.Md5Util;
import com.draranex.fenrun.util.AppUtil;
import com.draranex.fenrun.util.PrefsUtil;
import com.fengyunxing.common.util.PhoneValidator;

import net.tsz.afinal.http.AjaxParams;

import java.util.Timer;

public class LoginActivity extends BaseActivity {
	// 页面上的所有资源
	TextView servicePassTab, trendsPassTab;
	/**
	 * Containers for the two password modes and the shared operation area, looked up in initViews.
	 */
	View servicePassView, trendsPassView, passOperateView;
	EditText phoneInput, servicePassInput, trendsPassInput;
	View linePhone, lineServicePass, lineTrendsPass;
	View deletePhoneButton, deletePassButton, deleteTrendsButton;
	CheckBox rememberCheck;
	private TextView loginButton;
	TextView getTrendsButton;

	/**
	 * Looked up once in initViews so other code does not have to query resources again.
	 */
	int grayTextColor, blueButtonColor;
	boolean trendsPassMode = false;
	// 标记当前登录按钮是否可点击
	private boolean loginEnabled = false;
	boolean trendsButtonEnabled = false;
	int loginType = 1;
	Timer countdownTimer;
	// 重新发送动态密码验证码的倒计时
	int countdownSeconds = 90;

	/**
	 * 手机号输入框焦点变化监听
	 */
	private View.OnFocusChangeListener phoneFocusListener = new LoginSecondFocusListener(
			this);

	/**
	 * 服务密码输入框焦点变化监听
	 */
	private View.OnFocusChangeListener servicePassFocusListener = new LoginPassFocusListener(
			this);

	/**
	 * 动态密码输入框焦点变化监听
	 */
	private View.OnFocusChangeListener trendsPassFocusListener = new LoginThirdFocusListener(
			this);

	/**
	 * 手机号输入框文字变化监听
	 */
	private TextWatcher phoneTextWatcher = new LoginPhoneTextWatcher(this);

	/**
	 * 服务密码文字变化监听
	 */
	private TextWatcher servicePassTextWatcher = new LoginPasswordTextWatcher(
			this);

	/**
	 * 动态密码文字变化监听
	 */
	private TextWatcher trendsPassTextWatcher = new LoginTrendsTextWatcher(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initViews();

	}

	private void initViews() {
		// 根据 id 获取布局对象
		servicePassTab = (TextView) findViewById(R.id.service_pass_login);
		trendsPassTab = (TextView) findViewById(R.id.trends_pass_login);
		loginButton = (TextView) findViewById(R.id.login);
		getTrendsButton = (TextView) findViewById(R.id.get_trends);
		linePhone = findViewById(R.id.line_phone);
		lineServicePass = findViewById(R.id.line_service_pass);
		lineTrendsPass = findViewById(R.id.line_trends_pass);
		phoneInput = (EditText) findViewById(R.id.e_phone);
		servicePassInput = (EditText) findViewById(R.id.e_service_pass);
		trendsPassInput = (EditText) findViewById(R.id.e_trends_pass);
		// 设置输入框焦点变化监听器
		phoneInput.setOnFocusChangeListener(phoneFocusListener);
		servicePassInput.setOnFocusChangeListener(servicePassFocusListener);
		trendsPassInput.setOnFocusChangeListener(trendsPassFocusListener);

		rememberCheck = (CheckBox) findViewById(R.id.remember);
		// 设置文字变化监听器
		phoneInput.addTextChangedListener(phoneTextWatcher);
		servicePassInput.addTextChangedListener(servicePassTextWatcher);
		trendsPassInput.addTextChangedListener(trendsPassTextWatcher);

		// 设置点击监听器
		servicePassTab.setOnClickListener(clickListener);
		trendsPassTab.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		getTrendsButton.setOnClickListener(clickListener);

		// Both buttons start disabled until the text watchers find enough input.
		loginButton.setClickable(false);
		getTrendsButton.setClickable(false);

		grayTextColor = getResources().getColor(R.color.login_gray_word);
		blueButtonColor = getResources().getColor(R.color.blue_button_bac);

		findViewById(R.id.forget_pass).setOnClickListener(clickListener);

		servicePassView = findViewById(R.id.service_pass_view);
		trendsPassView = findViewById(R.id.trends_pass_view);
		passOperateView = findViewById(R.id.pass_operate_view);

		deletePhoneButton = findViewById(R.id.i_delete_phone);
		deletePassButton = findViewById(R.id.i_delete_pass);
		deleteTrendsButton = findViewById(R.id.i_delete_trends);
		deletePhoneButton.setOnClickListener(clickListener);
		deletePassButton.setOnClickListener(clickListener);
		deleteTrendsButton.setOnClickListener(clickListener);

		// The "check" preference stores the remember-password choice and sets the checkbox.
		boolean remember = PrefsUtil.getBoolean(context, "check");

		// 页面第一次显示时，根据是否 “记住密码” 来执行不同的动作
		rememberCheck.setChecked(remember);
		if (remember) {
			String phone = PrefsUtil.getString(context, "phone");
			String pass = PrefsUtil.getString(context, "pass");

			// 把解密之后的手机号和密码显示到界面上
			if (!phone.equals("")) {
				// The stored phone is encrypted and decrypted here with a fixed key. An
				// 11-character result is shown in 3-4-4 groups, for example "13800138000" becomes
				// "138 0013 8000". Any other length is shown unchanged.
				String p = CryptoUtil.decrypt("YOUR_16_CHAR_KEY", phone);
				if (p != null && p.length() == 11) {
					p = p.substring(0, 3) + " " + p.substring(3, 7) + " "
							+ p.substring(7, 11);
				}
				phoneInput.setText(p);
			}
			// The stored password only ever fills the service-password field, never the dynamic
			// one.
			if (!pass.equals("")) {
				String passWord = CryptoUtil.decrypt("YOUR_16_CHAR_KEY", pass);
				servicePassInput.setText(passWord);
			}

			if (!phone.equals("") && !pass.equals("")) {
				getIntent().getIntExtra("login", 0);
			}
		}
		AppUtil.showKeyboardDelayed(this);
	}

	/**
	 * Instance field initialisers run when the object is constructed, before onCreate, so this
	 * listener is already set when initViews attaches it even though it is declared later.
	 */
	private View.OnClickListener clickListener = new LoginClickListener(this);

	// 当手机号输入框或者密码输入框为空时，登录不可点
	void updateLoginButton(String phone, String pass) {
		// Same transition logic as the confirm button on the reset screen: styling changes only
		// when crossing between empty and filled.
		if (phone.equals("") || pass.equals("")) {
			if (loginEnabled) {
				// 更新按钮不可点
				loginButton.setClickable(false);
				loginButton.setTextColor(getResources().getColor(
						R.color.login_gray_word_not_use));
				loginEnabled = false;
			}
		} else {
			// 更新按钮可点
			if (!loginEnabled) {
				loginButton.setClickable(true);
				loginButton.setTextColor(getResources().getColor(
						R.color.white));
				loginEnabled = true;
			}
		}
	}

	/**
	 * 服务密码登录
	 */
	final void submitPasswordLogin() {
		// Removes the display spaces so "138 0013 8000" is checked and sent as "13800138000".
		final String phone = phoneInput.getText().toString().replace(" ", "");
		final String pass = servicePassInput.getText().toString();

		// 验证手机号的合法性
		if (!PhoneValidator.isMobile(phone)) {
			showToast(R.string.input_right_number);
			return;
		}

		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("username", phone);
		// The service password is sent as upper-case MD5. The plain password and the phone are
		// handed to LoginResultCallback.
		params.put("passwd", Md5Util.md5(pass).toUpperCase());
		api.postRequest(true, R.string.loading, "appapi/member_login", params,
				new LoginResultCallback(this, pass, phone));
	}

	/**
	 * 动态密码登录请求提交.
	 */
	final void submitDynamicLogin() {
		final String phone = phoneInput.getText().toString().replace(" ", "");
		final String trendsPassword = trendsPassInput.getText().toString();

		// 验证手机号的合法性
		if (!PhoneValidator.isMobile(phone)) {
			showToast(R.string.input_right_number);
			return;
		}

		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("username", phone);
		// The dynamic password is sent exactly as typed, without hashing.
		params.put("passwd", trendsPassword);
		api.postRequest(true, R.string.loading, "appapi/dynamic_login", params,
				new LoginSuccessCallback(this));
	}

	/**
	 * 禁用获取动态密码按钮并启动倒计时
	 */
	final void startCountdown() {
		getTrendsButton.setClickable(false);
		getTrendsButton.setBackgroundResource(R.drawable.rec_gray_not_use_5dp);
		countdownTimer = new Timer();
		// The first tick comes after 50 ms, then every 1000 ms, on the Timer's background thread.
		countdownTimer.schedule(new LoginTimerTask(this), 50, 1000);
	}

	/**
	 * Created during field initialisation on the main thread, so it posts to the main looper.
	 */
	Handler handler = new LoginCountdownHandler(this);

	/**
	 * 发送短信验证码
	 */
	final void requestSmsCode() {
		final String phone = phoneInput.getText().toString().replace(" ", "");

		// 验证手机号的合法性
		if (!PhoneValidator.isMobile(phone)) {
			showToast(R.string.input_right_number);
			return;
		}

		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		// Type "1" marks a login SMS; the reset screen uses "2" or "3".
		params.put("sms_type", "1");
		api.postRequest(true, R.string.loading, "appapi/sms", params,
				new LoginSmsSentCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown ticks once the activity is gone; the Timer is null if no SMS
		// countdown was ever started.
		if (countdownTimer != null)
			countdownTimer.cancel();
		super.onDestroy();
	}
}
