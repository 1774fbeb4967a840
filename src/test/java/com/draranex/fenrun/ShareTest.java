/*
 * Checks the share popup in the More tab. Each share option must start an intent carrying the
 * share title, content and link. Copy must put them on the clipboard, and cancel must only close
 * the popup. Sharing goes through Platform.share, which starts ACTION_SEND, or ACTION_SENDTO with
 * sms_body for SMS, so the test reads the started intents from the application's shadow.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.PopupWindow;

import com.draranex.fenrun.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Share (More → share popup) and the new-function entry of More. */
public class ShareTest extends AppTest {

	private static final String URL = "http://203.0.113.10:8083/hyfdsta/LoginController/propagandaZrApp.html";

	private MainActivity more() {
		signIn();
		MainActivity main = launch(MainActivity.class);
		click(main, R.id.view_more);
		return main;
	}

	private static PopupWindow sharePopup(MainActivity main) {
		click(main, R.id.share);
		// The popup is found through the application's shadow, which records the latest popup
		// window shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	@Test
	public void eachPlatformGetsTitleContentAndLink() {
		MainActivity main = more();
		Application app = RuntimeEnvironment.getApplication();
		String title = app.getString(R.string.share_title), content = app.getString(R.string.share_content);
		for (int option : new int[] {R.id.weixin, R.id.weixin_circle, R.id.qq, R.id.sms}) {
			// Each option closes the popup, so it is opened again on every pass.
			PopupWindow popup = sharePopup(main);
			popup.getContentView().findViewById(option).performClick();
			assertFalse(popup.isShowing());
			Intent sent = shadowOf(app).getNextStartedActivity();
			// SMS carries everything in one body; the other options split subject and text, joined
			// here with a space so one contains check covers both.
			String shared = option == R.id.sms ? sent.getStringExtra("sms_body")
					: sent.getStringExtra(Intent.EXTRA_SUBJECT) + " " + sent.getStringExtra(Intent.EXTRA_TEXT);
			assertEquals(option == R.id.sms ? Intent.ACTION_SENDTO : Intent.ACTION_SEND, sent.getAction());
			assertTrue(shared, shared.contains(title) && shared.contains(content) && shared.contains(URL));
			assertEquals(app.getString(R.string.share_success), toast());
		}
		// Sharing must leave a non-empty images/fenrun.jpg in the cache folder.
		assertTrue(new File(app.getCacheDir(), "images/fenrun.jpg").length() > 0);

		PopupWindow popup = sharePopup(main);
		popup.getContentView().findViewById(R.id.copy).performClick();
		assertFalse(popup.isShowing());
		ClipboardManager clip = app.getSystemService(ClipboardManager.class);
		// Copy joins title, content and URL with commas.
		assertEquals(title + "," + content + "," + URL, clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(app.getString(R.string.copy_success), toast());

		popup = sharePopup(main);
		popup.getContentView().findViewById(R.id.cancle).performClick();
		assertFalse(popup.isShowing());
		// Cancel must start nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void newFunctionIsNotOpenYet() {
		click(more(), R.id.new_function);
		assertEquals("稍后开放", toast());
	}
}
