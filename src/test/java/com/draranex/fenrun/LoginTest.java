/*
 * Walks the login screen and the two-step password reset against the local server. Password login
 * checks the phone length locally before asking, empties the password on a server refusal, and
 * with remember checked refills both fields on the next launch. SMS login and the resets read the
 * code the server issued through server.lastSmsCode. The last test types a phone number digit by
 * digit into both phone fields and checks the 3-4-4 spacing as it grows and shrinks.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.draranex.fenrun.activity.ForgetPassStepOneActivity;
import com.draranex.fenrun.activity.ForgetPassStepTwoActivity;
import com.draranex.fenrun.activity.LoginActivity;
import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.util.Md5Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Password and SMS login, forgotten login and balance passwords; phone grouping. */
public class LoginTest extends AppTest {

	/**
	 * Shared helpers; other test classes import them statically.
	 */
	static String s(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void passwordLogin() {
		LoginActivity login = launch(LoginActivity.class);
		// Ten digits, one short of the 11 in PHONE, are refused locally with a toast before any
		// request.
		type(login, R.id.e_phone, "1380013800");
		type(login, R.id.e_service_pass, PASS);
		click(login, R.id.login);
		assertEquals(s(R.string.input_right_number), toast());
		type(login, R.id.e_phone, PHONE);
		type(login, R.id.e_service_pass, "000000");
		click(login, R.id.login);
		// The server's refusal message is shown as sent; the test waits because it arrives off the
		// main thread.
		await(() -> "用户名或密码错误".equals(toast()));
		assertEquals("", text(login, R.id.e_service_pass));
		type(login, R.id.e_service_pass, PASS);
		((CheckBox) login.findViewById(R.id.remember)).setChecked(true);
		click(login, R.id.login);
		next(login, MainActivity.class);
		assertEquals("1001", MyApplication.getCurrentUser().getId());
		LoginActivity again = launch(LoginActivity.class);
		// The remembered phone comes back in its grouped 3-4-4 form.
		assertEquals("138 0013 8001", text(again, R.id.e_phone));
		assertEquals(PASS, text(again, R.id.e_service_pass));
	}

	@Test
	public void smsCodeLogin() {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.trends_pass_login);
		type(login, R.id.e_phone, PHONE);
		click(login, R.id.get_trends);
		// After asking for a code the button counts down; while it shows the reget text with 89 it
		// is not clickable.
		await(() -> String.format(s(R.string.reget), 89).equals(text(login, R.id.get_trends)));
		assertFalse(login.findViewById(R.id.get_trends).isClickable());
		type(login, R.id.e_trends_pass, server.lastSmsCode(PHONE, "1"));
		click(login, R.id.login);
		next(login, MainActivity.class);
		assertEquals(PHONE, MyApplication.getCurrentUser().getPhone());
	}

	@Test
	public void forgotLoginPassword() {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.forget_pass);
		// next only returns the started intent, so launch builds the screen it names with its
		// extras.
		ForgetPassStepOneActivity one = launch(ForgetPassStepOneActivity.class, next(login, ForgetPassStepOneActivity.class));
		type(one, R.id.e_phone, PHONE);
		click(one, R.id.next);
		ForgetPassStepTwoActivity two = launch(ForgetPassStepTwoActivity.class, next(one, ForgetPassStepTwoActivity.class));
		type(two, R.id.e_verify, server.lastSmsCode(PHONE, "2"));
		type(two, R.id.e_new_pass, "111111");
		// Differing new passwords are refused locally with a toast, before the code is checked.
		type(two, R.id.e_pass_again, "222222");
		click(two, R.id.confirm);
		assertEquals(s(R.string.pass_not_same), toast());
		// A wrong code is refused by the server, and the code field is emptied.
		type(two, R.id.e_verify, "0");
		type(two, R.id.e_pass_again, "111111");
		click(two, R.id.confirm);
		await(() -> s(R.string.verify_cannot_use).equals(toast()));
		assertEquals("", text(two, R.id.e_verify));
		// the countdown runs out (shortened), then a new code is asked for
		ReflectionHelpers.setField(two, "countdownSeconds", 1);
		await(() -> s(R.string.reget_very).equals(text(two, R.id.get_verify)));
		click(two, R.id.get_verify);
		await(() -> String.format(s(R.string.reget), 89).equals(text(two, R.id.get_verify)));
		type(two, R.id.e_verify, server.lastSmsCode(PHONE, "2"));
		click(two, R.id.confirm);
		await(two::isFinishing);
		assertEquals(s(R.string.pass_reset_success), toast());
		login = launch(LoginActivity.class);
		type(login, R.id.e_phone, PHONE);
		type(login, R.id.e_service_pass, "111111");
		click(login, R.id.login);
		next(login, MainActivity.class);
	}

	@Test
	public void forgotBalancePassword() {
		// With type 1 the reset ends in reset_success and changes balance_passwd on the server,
		// not the login password.
		ForgetPassStepOneActivity one = launch(ForgetPassStepOneActivity.class, new Intent().putExtra("type", 1));
		type(one, R.id.e_phone, PHONE);
		click(one, R.id.next);
		ForgetPassStepTwoActivity two = launch(ForgetPassStepTwoActivity.class, next(one, ForgetPassStepTwoActivity.class));
		type(two, R.id.e_verify, server.lastSmsCode(PHONE, "3"));
		type(two, R.id.e_new_pass, "777777");
		type(two, R.id.e_pass_again, "777777");
		click(two, R.id.confirm);
		await(two::isFinishing);
		assertEquals(s(R.string.reset_success), toast());
		// The server keeps the balance password as upper-case MD5 hex.
		assertEquals(Md5Util.md5("777777").toUpperCase(), server.member(PHONE).get("balance_passwd").getAsString());
	}

	@Test
	public void phoneFieldsGroup3_4_4AndDropTrailingSpaceOnDelete() {
		EditText[] fields = {launch(LoginActivity.class).findViewById(R.id.e_phone),
				launch(ForgetPassStepOneActivity.class).findViewById(R.id.e_phone)};
		for (EditText phone : fields) {
			for (char c : PHONE.toCharArray()) {
				phone.append(String.valueOf(c));
			}
			assertEquals("138 0013 8001", phone.getText().toString());
			for (int i = 0; i < 4; i++) {
				// Four single-character deletes remove 8001. The space left before them is dropped
				// too, giving 138 0013.
				phone.getText().delete(phone.length() - 1, phone.length());
			}
			assertEquals("138 0013", phone.getText().toString());
		}
	}
}
