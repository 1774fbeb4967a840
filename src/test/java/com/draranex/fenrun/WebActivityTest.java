/*
 * Opens WebActivity with a title and an address, then checks the title bar and the URL that was
 * loaded. It then drives Back: while the WebView reports history, Back goes back one page, and
 * once it reports none, Back finishes the activity. Robolectric's WebView keeps no history of its
 * own, so the test sets it by hand on the shadow.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.draranex.fenrun.activity.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** WebActivity shows a titled page; Back walks the page history before leaving. */
public class WebActivityTest extends AppTest {

	private static WebActivity open(String title, String url) {
		return launch(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("title", title).putExtra("url", url));
	}

	private static void back(WebActivity page) {
		// Sends both halves of the key press, as a real press would.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void showsTitleLoadsUrlAndGoesBackInHistoryFirst() {
		String page = "127.0.0.1:" + server.port() + "/commission/app/help";
		WebActivity web = open("帮助", page);
		assertEquals("帮助", ((TextView) web.findViewById(R.id.text_title)).getText().toString());
		WebView view = web.findViewById(R.id.webview);
		assertEquals("http://" + page, shadowOf(view).getLastLoadedUrl());

		shadowOf(view).setCanGoBack(true);
		back(web);
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(web.isFinishing());
		shadowOf(view).setCanGoBack(false);
		back(web);
		// Still one: with no history, Back closes the screen instead of calling goBack.
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertTrue(web.isFinishing());

		WebView secure = open("帮助", "https://" + page).findViewById(R.id.webview);
		// An address that already has a scheme is loaded unchanged.
		assertEquals("https://" + page, shadowOf(secure).getLastLoadedUrl());
	}
}
