/*
 * Scans a QR code with the camera and uses it to log in. onResume opens the camera either at once
 * or when the preview surface is created, as tracked by hasSurface. It then builds a
 * CaptureHandler, which reports decoded codes to handleDecode; onPause stops that handler and
 * closes the camera. A decoded code beeps and vibrates. A code with the expected prefix is then
 * posted to the qrcode_login endpoint along with the member id, the token and a random security
 * value.
 */
package com.draranex.fenrun.activity;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.camera.CameraManager;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.decoding.CaptureHandler;
import com.draranex.fenrun.decoding.InactivityTimer;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.util.CodeGenerator;
import com.draranex.fenrun.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

import net.tsz.afinal.http.AjaxParams;

public class CaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback {

	private CaptureHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears
	 * it, and onResume reads it to choose how the camera is opened.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		bindBackButton();
		showTitle(R.string.scan_login);
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists.
			// Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// 加载声音
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off; vibration is enabled in every case.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quit();
			// Set to null so the next initCamera builds a fresh handler instead of keeping the
			// stopped one.
			captureHandler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
		}
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.clearResultBitmap();
	}

	/**
	 * A barcode has been found, so give an indication of success and handle
	 * the result.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = rawResult.getText();
		// An empty result is dropped after the beep and vibration, with no message shown.
		if (!resultString.equals("")) {
			loginByQrCode(resultString);
		}
	}

	/**
	 * 初始化蜂鸣
	 */
	private void initBeepSound() {
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed once the player has its data. If setup throws, the
				// player reference is dropped, so playBeepAndVibrate skips the beep.
				file.close();
				beepPlayer.setVolume(0.10f, 0.10f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
	}

	/**
	 * Field initializers run when the activity is constructed, before onResume calls
	 * initBeepSound, so this listener is already set when the player is created even though it is
	 * declared below.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new RewindCompletionListener(this);

	/**
	 * 蜂鸣震动
	 */
	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	/**
	 * 扫码登录
	 */
	private void loginByQrCode(String code) {
		// Codes without the fixed prefix are rejected with a toast. For a valid code, replace
		// removes every occurrence of the prefix, so the prefix followed by "abc" is sent as
		// "abc".
		if(!code.startsWith("!@#$%^_")) {
			showToast(R.string.cannot_use);
			return;
		}
		
		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("code", code.replace("!@#$%^_", ""));
		params.put("security", CodeGenerator.randomCode());

		api.postRequest(true, R.string.loading, "appapi/qrcode_login", params,
				new WebOperateCallback(this, code.replace("!@#$%^_", "")));
	}

}
