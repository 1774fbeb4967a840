/*
 * Runs the QR scan-login flow on Robolectric's camera. scan() signs in, opens the capture screen
 * from More and feeds generated NV21 preview frames until the decoder accepts one; the test sees
 * this as vibration plus a started beep. The app then judges the decoded text. A code carrying
 * PREFIX is posted to the server, which accepts codes it issued and refuses others, while text
 * without the prefix is rejected on the phone. Outcomes are read from the WebOperateActivity
 * intent, toasts and the HTTP log. The capture controller stays in a field so closeScan can shut
 * the screen after every test.
 */
package com.draranex.fenrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;

import com.draranex.fenrun.activity.CaptureActivity;
import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.activity.WebOperateActivity;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.camera.CameraManager;
import com.draranex.fenrun.decoding.InactivityTimer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** Scan login: More → scan login reads the web console's QR code from the camera and signs the console in. */
public class ScanLoginTest extends AppTest {

	/**
	 * Text with this prefix is treated as a console code; the code passed on is the text after it,
	 * as the accepted test checks.
	 */
	private static final String PREFIX = "!@#$%^_";
	/**
	 * The toast expected when the server refuses a code.
	 */
	private static final String REFUSED = "二维码已失效，请刷新网页后重新扫描";

	private MainActivity main;
	private ActivityController<CaptureActivity> capture;
	private Camera camera;

	/**
	 * Signs in, opens More → scan login on Robolectric's camera, shows it a blank frame (no code: it must ask
	 * for the next one) and then frames of the given code until it beeps and vibrates.
	 */
	private CaptureActivity scan(String text, BarcodeFormat format) throws Exception {
		signIn();
		main = launch(MainActivity.class);
		click(main, R.id.view_more);
		click(main, R.id.scan_login);
		// Robolectric's media player plays a sound only when told how long it is
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		capture = Robolectric.buildActivity(CaptureActivity.class, next(main, CaptureActivity.class)).setup();
		CaptureActivity a = capture.get();
		// Robolectric's SurfaceView never reports its surface
		a.surfaceCreated(((SurfaceView) a.findViewById(R.id.preview_view)).getHolder());
		// The app's CameraManager opened the camera in surfaceCreated; the field is read by
		// reflection so the test can drive its preview callback.
		camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// If the decoder did not ask for another frame after this blank one, no later frame would
		// be handled and the await below would time out.
		shadowOf(camera).invokePreviewCallback(frame(null, size));
		// The code is drawn square at three quarters of the preview height, so it fits inside the
		// frame with a margin; a 480-pixel-high preview gives a 360-pixel square.
		byte[] frame = frame(new MultiFormatWriter().encode(text, format, size.height * 3 / 4, size.height * 3 / 4), size);
		Vibrator vibrator = a.getSystemService(Vibrator.class);
		// The frame is fed again on every poll because decoding runs on its own thread and may
		// miss frames; vibration marks that a result was handled.
		await(() -> {
			shadowOf(camera).invokePreviewCallback(frame);
			return shadowOf(vibrator).getMilliseconds() > 0;
		});
		MediaPlayer beep = ReflectionHelpers.getField(a, "beepPlayer");
		// The player can reach STARTED only because of the media info provider set above.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(beep).getState());
		return a;
	}

	/** Closes the scan screen so its decode thread ends. */
	@After
	public void closeScan() {
		if (capture != null) {
			// Runs the remaining lifecycle steps in order; without this the decode thread could
			// keep running into the next test.
			capture.pause().stop().destroy();
		}
	}

	/** An NV21 preview frame: the code's modules dark on white in the middle, neutral chroma. */
	private static byte[] frame(BitMatrix code, Camera.Size size) {
		int w = size.width, h = size.height;
		// NV21 is a full-size luminance plane followed by interleaved chroma at quarter
		// resolution, w*h/2 bytes; 640×480 gives 307200 + 153600 = 460800 bytes.
		byte[] data = new byte[w * h * 3 / 2];
		// Luminance 255 makes every pixel white.
		Arrays.fill(data, 0, w * h, (byte) 255);
		// 128 is zero chroma, so the picture has no colour.
		Arrays.fill(data, w * h, data.length, (byte) 128);
		if (code != null) {
			// Centres the code; integer division rounds the offset down when the margin is odd.
			int left = (w - code.getWidth()) / 2, top = (h - code.getHeight()) / 2;
			for (int y = 0; y < code.getHeight(); y++) {
				for (int x = 0; x < code.getWidth(); x++) {
					if (code.get(x, y)) {
						// Only the luminance plane is written: each dark module becomes 0 at row
						// top+y, column left+x.
						data[(top + y) * w + left + x] = 0;
					}
				}
			}
		}
		return data;
	}

	/** Whether the app has posted to this API path (ApiClient logs each request). */
	private static boolean posted(String path) {
		// Matches only the end of each logged URL, so the server's base address does not matter;
		// the tag must equal the app's log tag exactly.
		return ShadowLog.getLogsForTag("Http URL:").stream().anyMatch(log -> log.msg.endsWith("/api/" + path));
	}

	@Test
	public void acceptedCodeOpensConfirmWhichSignsTheConsoleIn() throws Exception {
		String code = server.issueWebCode();
		CaptureActivity a = scan(PREFIX + code, BarcodeFormat.QR_CODE);
		Intent operate = next(a, WebOperateActivity.class);
		// Type 0 opens the confirm form, and the code handed on is the text without PREFIX.
		assertEquals(0, operate.getIntExtra("type", -1));
		assertEquals(code, operate.getStringExtra("code"));
		assertTrue(a.isFinishing());

		// The commission fragment of the main activity that MyApplication holds; its refreshTimer
		// is kept now so that a restart can be detected after confirming.
		Object commision = ReflectionHelpers.getField(MyApplication.getInstance().getMainActivity(), "commisionFragment");
		Object pollBefore = ReflectionHelpers.getField(commision, "refreshTimer");
		WebOperateActivity confirm = launch(WebOperateActivity.class, operate);
		click(confirm, R.id.t_operate);
		await(confirm::isFinishing);
		assertEquals(confirm.getString(R.string.login_success), toast());
		assertTrue(server.webSession("1001"));
		// After the console signs in, the main screen shows its first page and the web_login view.
		assertEquals(0, ((ViewPager) main.findViewById(R.id.frag)).getCurrentItem());
		assertNotNull(ReflectionHelpers.getField(commision, "refreshTimer"));
		// A different timer object means polling was restarted, not just left running.
		assertNotSame(pollBefore, ReflectionHelpers.getField(commision, "refreshTimer"));
		assertTrue(shown(main.findViewById(R.id.web_login)));

		WebOperateActivity cancel = launch(WebOperateActivity.class, operate);
		click(cancel, R.id.t_cancle);
		// Cancel posts at once, before the screen has finished.
		assertTrue(posted("appapi/login_cancel"));
		await(cancel::isFinishing);
	}

	@Test
	public void refusedCodeShowsTheMessageAndCancelScreen() throws Exception {
		// The server never issued this code, so it refuses it.
		CaptureActivity a = scan(PREFIX + "0badc0de", BarcodeFormat.QR_CODE);
		Intent operate = next(a, WebOperateActivity.class);
		assertTrue(posted("appapi/qrcode_login"));
		assertEquals(REFUSED, toast());
		assertEquals(1, operate.getIntExtra("type", -1));
		// Unlike an accepted code, a refused one leaves the scan screen open.
		assertFalse(a.isFinishing());

		WebOperateActivity failed = launch(WebOperateActivity.class, operate);
		assertTrue(shown(failed.findViewById(R.id.t_scan_fail)));
		click(failed, R.id.t_operate);
		assertTrue(posted("appapi/login_cancel"));
		assertTrue(failed.isFinishing());
	}

	/** Any format is read (here a 1-D barcode); without the console's prefix it is not used. */
	@Test
	public void foreignCodeCannotBeUsedAndIdleScreenCloses() throws Exception {
		CaptureActivity a = scan("fenrun", BarcodeFormat.CODE_128);
		assertEquals(a.getString(R.string.cannot_use), toast());
		assertFalse(posted("appapi/qrcode_login"));

		// One second short of INACTIVITY_DELAY_MS of idle main-looper time the screen is still
		// open; the last second closes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InactivityTimer.INACTIVITY_DELAY_MS - 1000));
		assertFalse(a.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(a.isFinishing());
		capture.pause();
		// Pausing the finished screen releases the camera.
		assertTrue(shadowOf(camera).isReleased());
	}
}
