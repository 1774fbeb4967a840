/*
 * Drives the About screen's update check against the local server and the main screen's daily
 * check. On About, a tap on check_update brings an answer dialog, and confirming it queues a
 * download whose id is kept in preferences. Only the completion broadcast for that id starts the
 * package installer. A forced answer gives a dialog that cannot be cancelled and whose cancel
 * closes the screen, while the third answer gives only a toast. The second test uses the UPDATE
 * preference to show the main screen asks at most once a day.
 */
package com.draranex.fenrun;

import static com.draranex.fenrun.LoginTest.s;
import static com.draranex.fenrun.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draranex.fenrun.activity.AboutActivity;
import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** About, its manual update check, and the main screen's daily automatic check. */
public class AboutTest extends AppTest {

	/** The newest dialog once it is neither the progress dialog nor the given one. */
	private static Dialog answer(Dialog old) {
		// A one-element array lets the lambda keep the dialog it found. Dialogs holding R.id.mess
		// are the progress dialog and are skipped, and passing the previous answer skips a dialog
		// left from an earlier check.
		Dialog[] d = new Dialog[1];
		await(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0] != old && d[0].findViewById(R.id.mess) == null);
		return d[0];
	}

	private static void tap(Dialog d, int id) {
		// The main looper is idled right after the click, so the caller sees what the click
		// posted.
		d.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void downloadComplete(Application app, long id) {
		// Sends the broadcast DownloadManager gives when a download ends, carrying only the id,
		// then runs the receiver.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void checkUpdateFromAbout() {
		Application app = RuntimeEnvironment.getApplication();
		AboutActivity about = launch(AboutActivity.class);
		assertEquals("1.0", text(about, R.id.version));
		click(about, R.id.check_update);
		Dialog normal = answer(null);
		assertEquals(s(R.string.check_new_version) + "1.1", ((TextView) normal.findViewById(R.id.version)).getText().toString());
		tap(normal, R.id.confirm);
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		// The app stores the queued download id as a string under download_update, which is how
		// the test finds the same request.
		long id = Long.parseLong(PrefsUtil.getString(app, "download_update"));
		DownloadManager.Request request = downloads.getRequest(id);
		assertEquals(server.baseUrl() + "/omc/apk/fenrun.apk", shadowOf(request).getUri().toString());
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// A completion for any other id must start nothing, so the receiver only reacts to the
		// stored id.
		downloadComplete(app, id + 1);
		assertNull(shadowOf(app).getNextStartedActivity());
		downloadComplete(app, id);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer's data URI ends with the download id, tying it to the finished download.
		assertTrue(install.getData().toString().endsWith("/" + id));

		// The next answer dialog is a new one, so answer is passed the first dialog to skip it.
		server.setLatestVersion(3, "2");
		click(about, R.id.check_update);
		Dialog force = answer(normal);
		assertFalse(shadowOf(force).isCancelable());
		tap(force, R.id.cancle);
		assertTrue(about.isFinishing());

		// This answer brings no dialog, only the new_version_yet toast, so a fresh About screen is
		// launched after the last one finished.
		server.setLatestVersion(1, "1");
		about = launch(AboutActivity.class);
		click(about, R.id.check_update);
		await(() -> s(R.string.new_version_yet).equals(toast()));
	}

	private static Dialog updateDialogOf(Activity screen) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// A shown dialog counts as the update dialog when it holds R.id.content, and its base
			// context tells which MainActivity showed it, since every launch is a separate
			// instance.
			if (d.findViewById(R.id.content) != null && ((ContextWrapper) d.getContext()).getBaseContext() == screen) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void mainScreenChecksOncePerDay() {
		signIn();
		MainActivity first = launch(MainActivity.class);
		await(() -> updateDialogOf(first) != null);
		MainActivity sameDay = launch(MainActivity.class);
		// The stamp is set 25 hours back (25 × 3600 × 1000 = 90,000,000 ms), more than a day, so
		// the next launch asks again. The sameDay launch before it still saw the first launch's
		// fresh stamp and showed nothing.
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "UPDATE", "" + (System.currentTimeMillis() - 25 * 3600 * 1000L));
		MainActivity nextDay = launch(MainActivity.class);
		await(() -> updateDialogOf(nextDay) != null);
		assertNull(updateDialogOf(sameDay));
	}
}
