/*
 * Starts the app as the launcher would, by resolving the launch intent declared in the manifest,
 * and checks where the splash screen goes: to login when no user is stored, and to the main screen
 * with its three tabs after signIn.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.draranex.fenrun.activity.LoginActivity;
import com.draranex.fenrun.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Start: the manifest's launcher shows the splash, then login or the main screen. */
public class StartTest extends AppTest {

	@SuppressWarnings("unchecked")
	private static Activity launchFromManifest() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.draranex.fenrun");
		assertNotNull(launcher);
		// The launcher activity is known only by name from the manifest, hence the unchecked cast.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		return Robolectric.buildActivity(type, launcher).setup().get();
	}

	private static Intent reached(Activity splash) {
		Intent[] started = new Intent[1];
		// Polls until the splash starts something; the one-element array lets the lambda hand the
		// intent out.
		await(() -> (started[0] = org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity()) != null);
		System.out.println(splash.getClass().getSimpleName() + " reached " + started[0].getComponent().getShortClassName());
		// The splash must have finished once it started the next screen.
		assertTrue(splash.isFinishing());
		return started[0];
	}

	@Test
	public void withoutStoredUserReachesLogin() throws Exception {
		Intent login = reached(launchFromManifest());
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void withStoredUserReachesMainWithThreeTabs() throws Exception {
		signIn();
		Intent main = reached(launchFromManifest());
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity screen = launch(MainActivity.class, main);
		for (int tab : new int[] {R.id.view_commision, R.id.view_profit, R.id.view_more}) {
			assertTrue(shown(screen.findViewById(tab)));
		}
	}
}
