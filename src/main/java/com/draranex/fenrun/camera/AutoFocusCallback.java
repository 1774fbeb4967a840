/*
 * Relays one autofocus completion to a handler. CameraManager calls setHandler before each
 * autoFocus call, and onAutoFocus posts the stored message 1.5 seconds later with the success flag
 * boxed as obj.
 */
package com.draranex.fenrun.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 自动对焦回调：对焦结束后隔一会儿通知 handler，以便继续对焦。
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

	private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

	private Handler autoFocusHandler;
	private int autoFocusMessage;

	void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
		this.autoFocusHandler = autoFocusHandler;
		this.autoFocusMessage = autoFocusMessage;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusHandler != null) {
			autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success), AUTOFOCUS_INTERVAL_MS);
			// Clearing the handler makes the callback one-shot, so a later completion without a
			// new setHandler posts nothing.
			autoFocusHandler = null;
		}
	}

}
