/*
 * Wraps one android.hardware.Camera behind a static instance that init builds per Context and
 * getInstance returns. The expected order of calls is openDriver, then startPreview, then
 * requestPreviewFrame and requestAutoFocus as often as needed, then stopPreview, then closeDriver.
 * The camera and previewing fields guard every step, so a call made out of order does nothing.
 * Frame and focus requests hand a Handler to the shared one-shot PreviewCallback and
 * AutoFocusCallback, and stopPreview clears both of them.
 */
package com.draranex.fenrun.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机管理（旧版 android.hardware.Camera）：开关相机、预览、单帧回调、自动对焦和扫描框。
 */
public final class CameraManager {

	/**
	 * getInstance returns null until init has run.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private final PreviewCallback previewCallback;
	private final AutoFocusCallback autoFocusCallback;
	private Camera camera;
	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
		previewCallback = new PreviewCallback();
		autoFocusCallback = new AutoFocusCallback();
	}

	public static void init(Context context) {
		// The identity comparison means that any different Context object builds a fresh manager
		// with its own callbacks and no open camera.
		if (cameraManager == null || cameraManager.context != context) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	/**
	 * 打开相机并把预览输出到给定的 SurfaceHolder
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second openDriver while a camera is held leaves that camera and its preview display
		// unchanged.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("没有可用的后置摄像头");
			}
			camera.setPreviewDisplay(holder);
			// 竖屏时预览画面需旋转 90 度
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				camera.setDisplayOrientation(90);
			}
		}
	}

	public void closeDriver() {
		if (camera != null) {
			// previewing is reset as well, so that after a later openDriver, startPreview starts
			// the preview again.
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		// The flag keeps repeated startPreview calls from restarting a preview that is already
		// running.
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			// Both callbacks are cleared, so a frame or focus result that is still in flight after
			// the stop posts nothing.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * 请求一帧预览：数据作为消息 what 发给 handler（obj 为数据，arg1/arg2 为预览宽高）
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			// The handler must be set before registering, because the one-shot callback fires once
			// per request and has to be requested again for each frame.
			previewCallback.setHandler(handler, what);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * 请求一次自动对焦，完成后稍后把消息 what 发给 handler
	 */
	public void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, what);
			try {
				// autoFocus can throw on cameras that don't support it, and the catch clears the
				// handler so no AUTO_FOCUS message follows.
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				// 不支持自动对焦的相机：不再对焦
				autoFocusCallback.setHandler(null, 0);
			}
		}
	}

	/**
	 * 扫描框：屏幕居中的正方形，边长为屏幕短边的 3/4；屏幕尺寸未知时为 null
	 */
	public Rect getFramingRect() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For a 1080×1920 screen, side = 1080*3/4 = 810, left = (1080-810)/2 = 135 and top =
		// (1920-810)/2 = 555, which gives Rect(135, 555, 945, 1365).
		int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
		if (side <= 0) {
			return null;
		}
		int left = (metrics.widthPixels - side) / 2;
		int top = (metrics.heightPixels - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	/**
	 * 整帧预览数据（YUV420SP/NV21）的亮度源
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// The crop covers the whole frame from (0, 0) at full size, and false means no horizontal
		// flip, so the framing rect does not limit decoding.
		return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
	}

}
