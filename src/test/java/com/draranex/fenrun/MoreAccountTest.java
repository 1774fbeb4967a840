/*
 * Drives the More tab's account actions end to end against the test server: changing the balance
 * and login passwords, sending a suggestion, and signing out. Each test signs in first. It reaches
 * each next screen by clicking, taking the intent the current activity started and launching that
 * intent. Password changes are checked against the upper-case MD5 hex the server keeps for PHONE,
 * so a test shows the request reached the server and not only that the UI reacted. Dialogs are
 * read from Robolectric's latest-dialog record, so the order in which dialogs open matters.
 */
package com.draranex.fenrun;

import static com.draranex.fenrun.LoginTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.draranex.fenrun.activity.AboutActivity;
import com.draranex.fenrun.activity.ForgetPassStepOneActivity;
import com.draranex.fenrun.activity.LoginActivity;
import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.activity.ResetBalancePassActivity;
import com.draranex.fenrun.activity.ResetLoginPassActivity;
import com.draranex.fenrun.activity.SuggestionActivity;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.dbmodel.CommissionData;
import com.draranex.fenrun.dbmodel.ProfitData;
import com.draranex.fenrun.model.User;
import com.draranex.fenrun.util.Md5Util;
import com.draranex.fenrun.util.PrefsUtil;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The account rows of the More tab, suggestion, exit. */
public class MoreAccountTest extends AppTest {

	/** Signs in and opens the main screen's More tab; today's update check counts as done. */
	private MainActivity more() {
		signIn();
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "UPDATE", "" + System.currentTimeMillis());
		MainActivity main = launch(MainActivity.class);
		click(main, R.id.view_more);
		return main;
	}

	/**
	 * Robolectric remembers the most recently created dialog, so this returns whichever dialog
	 * opened last, whether or not it is still showing.
	 */
	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static void tap(Dialog d, int id) {
		d.findViewById(id).performClick();
		// Runs the main looper's queued work, so that toasts, dismissals and started activities
		// caused by the click have happened before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String stored(String field) {
		// Reads one field of the test server's member record for PHONE as a string; the password
		// fields hold hashes, as the md5 comparisons show.
		return server.member(PHONE).get(field).getAsString();
	}

	private static String md5(String pass) {
		// Upper-cased because the server record holds the hash in that form, so stored() can be
		// compared with it directly.
		return Md5Util.md5(pass).toUpperCase();
	}

	@Test
	public void resetBalancePasswordFromMore() {
		MainActivity main = more();
		click(main, R.id.reset_balance_pass);
		Dialog check = dialog();
		// An empty password is refused on the phone: the toast asks for it and the same dialog
		// stays open for another try.
		tap(check, R.id.confirm);
		assertEquals(s(R.string.input_your_pass), toast());
		assertTrue(check.isShowing());
		((EditText) check.findViewById(R.id.e_pass)).setText("000000");
		// A wrong password closes the dialog, so the retry below has to click the row again to get
		// a new one.
		tap(check, R.id.confirm);
		assertEquals(s(R.string.pass_wrong), toast());
		assertFalse(check.isShowing());
		click(main, R.id.reset_balance_pass);
		((EditText) dialog().findViewById(R.id.e_pass)).setText(PASS);
		// dialog() is read again because that second click created a fresh dialog.
		tap(dialog(), R.id.confirm);
		// With the right password the app starts ResetBalancePassActivity; the started intent is
		// launched so the form can be filled.
		ResetBalancePassActivity reset = launch(ResetBalancePassActivity.class, next(main, ResetBalancePassActivity.class));
		type(reset, R.id.e_now_pass, BALANCE_PASS);
		type(reset, R.id.e_new_pass, "888888");
		type(reset, R.id.e_pass_again, "888888");
		click(reset, R.id.confirm);
		// The screen closes on success; waiting for that before reading the toast and the server
		// record keeps the checks from racing the request.
		await(reset::isFinishing);
		assertEquals(s(R.string.balance_reset_success), toast());
		assertEquals(md5("888888"), stored("balance_passwd"));
		reset = launch(ResetBalancePassActivity.class);
		click(reset, R.id.forget_pass);
		// The forget link must pass type 1; the default 0 given to getIntExtra makes a missing
		// extra fail the check.
		assertEquals(1, next(reset, ForgetPassStepOneActivity.class).getIntExtra("type", 0));
	}

	/** Submits the new password and waits for the confirm dialog (the newest dialog, not the progress one). */
	private Dialog changeLoginPass(ResetLoginPassActivity reset, String newPass) {
		type(reset, R.id.e_new_pass, newPass);
		type(reset, R.id.e_pass_again, newPass);
		click(reset, R.id.confirm);
		// The progress dialog is the one with a mess view, so this waits until the newest dialog
		// has none and is showing.
		await(() -> dialog().findViewById(R.id.mess) == null && dialog().isShowing());
		// Checked once the confirm dialog is up, by which time the server must already hold the
		// new hash.
		assertEquals(md5(newPass), stored("passwd"));
		return dialog();
	}

	@Test
	public void resetLoginPassword() {
		MainActivity main = more();
		click(main, R.id.reset_login_pass);
		ResetLoginPassActivity reset = launch(ResetLoginPassActivity.class, next(main, ResetLoginPassActivity.class));
		// After a password sign-in the form shows the current-password row.
		assertTrue(shown(reset.findViewById(R.id.v_current_pass)));
		type(reset, R.id.e_now_pass, PASS);
		tap(changeLoginPass(reset, "246810"), R.id.confirm);
		// Confirming must start login with the task cleared and finish the reset screen.
		assertClearsTask(next(reset, LoginActivity.class));
		assertTrue(reset.isFinishing());
		// signed in by SMS code: no current password asked
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.trends_pass_login);
		type(login, R.id.e_phone, PHONE);
		click(login, R.id.get_trends);
		// Waits until the test server has recorded a code for PHONE under "1", so the code typed
		// next belongs to this request.
		await(() -> server.lastSmsCode(PHONE, "1") != null);
		type(login, R.id.e_trends_pass, server.lastSmsCode(PHONE, "1"));
		click(login, R.id.login);
		// Reaching MainActivity proves the SMS sign-in worked before the reset screen is opened.
		next(login, MainActivity.class);
		reset = launch(ResetLoginPassActivity.class);
		assertFalse(shown(reset.findViewById(R.id.v_current_pass)));
		// Without the current-password row the new password is still accepted and stored.
		changeLoginPass(reset, "135790");
	}

	@Test
	public void suggestion() {
		signIn();
		AboutActivity about = launch(AboutActivity.class);
		click(about, R.id.suggestion);
		SuggestionActivity suggestion = launch(SuggestionActivity.class, next(about, SuggestionActivity.class));
		click(suggestion, R.id.function);
		// The empty suggestion never reaches the server: the feedback list checked below holds
		// only the second submission.
		assertEquals(s(R.string.input_your_sugg), toast());
		type(suggestion, R.id.e_content, "希望增加月度报表");
		click(suggestion, R.id.function);
		await(suggestion::isFinishing);
		assertEquals(s(R.string.sugg_success), toast());
		assertEquals(Arrays.asList("希望增加月度报表"), server.feedback());
	}

	@Test
	public void exitFromMore() {
		MainActivity main = more();
		click(main, R.id.view_profit);
		FinalDb db = MyApplication.getDatabase();
		// Opening the profit tab fills both local tables; waiting until neither is empty makes the
		// emptiness check after exit meaningful.
		await(() -> !db.findAll(CommissionData.class).isEmpty() && !db.findAll(ProfitData.class).isEmpty());
		click(main, R.id.view_more);
		click(main, R.id.exit);
		tap(dialog(), R.id.confirm);
		next(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		// Exit must clear the stored user and both cached tables.
		for (Class<?> stored : new Class<?>[] {User.class, CommissionData.class, ProfitData.class}) {
			assertTrue(db.findAll(stored).isEmpty());
		}
	}
}
