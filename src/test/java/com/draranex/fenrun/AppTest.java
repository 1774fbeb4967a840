/*
 * Serves as the base for the app's Robolectric tests. Before each test it starts a local server on
 * a free port and points the app at it through the fenrun.server system property. After each test
 * it destroys every launched activity, stops the server and clears MyApplication's static state.
 * The helpers drive the UI as a person would. await bridges the server's threads and the main
 * looper by idling and polling until a condition holds or ten seconds pass.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.draranex.fenrun.activity.LoginActivity;
import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Each test gets a fresh server stand-in on 127.0.0.1 and a fresh app state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * The member the server knows and its login and balance passwords; signIn and the login tests
	 * use these.
	 */
	protected static final String PHONE = "13800138001";
	protected static final String PASS = "123456";
	protected static final String BALANCE_PASS = "654321";

	protected StandInServer server;

	/** Activities launched by the test: destroyed after it, so their timers stop polling the next test's server. */
	private static final List<ActivityController<?>> launched = new ArrayList<>();

	@Before
	public void startServer() {
		// Port 0 lets the system choose a free port, so baseUrl is read only after start.
		server = StandInServer.start(0);
		System.setProperty("fenrun.server", server.baseUrl());
	}

	@After
	public void stopServer() {
		for (ActivityController<?> c : launched) {
			c.destroy();
		}
		launched.clear();
		server.stop();
		System.clearProperty("fenrun.server");
		// the app keeps these in static fields, which outlive one test's application
		for (String field : new String[] {"instance", "currentUser", "database"}) {
			ReflectionHelpers.setStaticField(MyApplication.class, field, null);
		}
	}

	/** Runs the main looper until cond holds, waiting for the stand-in's answers in between. */
	protected static void await(BooleanSupplier cond) {
		// A ten-second limit; at 20 ms of sleep per pass that is at most about 500 checks.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Idling before each check runs callbacks posted by the server's answers, so the
			// condition sees the latest UI.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	protected static <T extends Activity> T launch(Class<T> type) {
		return launch(type, null);
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup runs create, start and resume and makes the activity visible. Every controller is
		// kept so stopServer can destroy it.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		launched.add(c);
		return c.get();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The next activity the given one started, waiting for it; asserts its class. */
	protected static Intent next(Activity a, Class<?> expected) {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so a later call sees the one
		// started after it.
		await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** Back to login with no screen left behind: clear-task works only with new-task. */
	protected static void assertClearsTask(Intent intent) {
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		// Masking checks that both flags are set and leaves any other flags free.
		assertEquals(flags, intent.getFlags() & flags);
	}

	/** Signs in through the login screen with the service password, as a person would. */
	protected LoginActivity signIn() {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.e_phone, PHONE);
		type(login, R.id.e_service_pass, PASS);
		// click idles only once, but the login answer comes from another thread, so next waits for
		// MainActivity to start.
		click(login, R.id.login);
		next(login, MainActivity.class);
		return login;
	}
}
