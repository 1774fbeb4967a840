/*
 * Serves as the base for tests of MainActivity and the web screens. It opens activities from the
 * intents the app starts and reaches fragments by their MainActivity field names. It also counts
 * the requests the server logged and fakes finger gestures. Every gesture is a series of
 * MotionEvents dispatched to the view, with the main looper idled after each so the view reacts
 * before the next.
 */
package com.draranex.fenrun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.draranex.fenrun.activity.MainActivity;
import com.fengyunxing.common.pull.PullToRefreshWebView;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The main screen and the web screens: opens them as the app does and drives their gestures. */
public abstract class MainScreensBase extends AppTest {

	protected MainActivity main() {
		return launch(MainActivity.class);
	}

	/** Opens the screen that from started next, as Android would. */
	protected <T extends Activity> T follow(Activity from, Class<T> type) {
		// Launching from the started intent keeps its extras, which the screen reads.
		return launch(type, next(from, type));
	}

	/** The root view of one of the main screen's fragments (field name in MainActivity). */
	protected static View tab(MainActivity main, String fragment) {
		// Reflection reads the private field, so renaming a fragment field in MainActivity breaks
		// the callers' strings.
		return ((Fragment) ReflectionHelpers.getField(main, fragment)).getView();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		// Searching from the decor view covers the whole window.
		return text(a.getWindow().getDecorView(), id);
	}

	protected static WebView webView(Activity a) {
		return ((PullToRefreshWebView) a.findViewById(R.id.refresh)).getRefreshableView();
	}

	/** How many requests the stand-in got whose path and parameters contain all the parts. */
	protected int asked(String... parts) {
		int n = 0;
		for (String r : server.requests()) {
			boolean all = true;
			for (String p : parts) {
				// Once a part is missing, &= keeps all false for the rest.
				all &= r.contains(p);
			}
			n += all ? 1 : 0;
		}
		return n;
	}

	/** A finger drags the view down by dp from near its top and lets go. */
	protected static void pull(View v, int dp) {
		// dp are scaled to pixels by the screen density, so the distances hold on any density.
		float d = v.getResources().getDisplayMetrics().density;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a scroll back to the top ends first
		touch(v, MotionEvent.ACTION_DOWN, 5);
		touch(v, MotionEvent.ACTION_MOVE, 5 + 20 * d); // past the touch slop
		touch(v, MotionEvent.ACTION_MOVE, 5 + dp * d);
		touch(v, MotionEvent.ACTION_UP, 5 + dp * d);
	}

	/** A finger drags a wheel up by the given number of its 40dp items (down when negative). */
	protected static void drag(View wheel, int items) {
		// At density 1, two items up ends at 300 − 80 − 1 = 219. The extra pixel in the drag's
		// direction carries it just past the whole-item distance.
		float to = 300 - items * 40 * wheel.getResources().getDisplayMetrics().density - Math.signum(items);
		touch(wheel, MotionEvent.ACTION_DOWN, 300);
		touch(wheel, MotionEvent.ACTION_MOVE, to);
		touch(wheel, MotionEvent.ACTION_UP, to);
	}

	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same instant; x stays at 10 and only y moves.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
