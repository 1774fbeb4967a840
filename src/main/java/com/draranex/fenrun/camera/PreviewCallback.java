/*
 * Delivers one preview frame to the handler that CameraManager.requestPreviewFrame set. The
 * message carries arg1 as the preview width, arg2 as the preview height, and the raw frame bytes
 * as obj.
 */
package com.draranex.fenrun.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 单帧预览回调：把这一帧交给请求它的 handler，随后不再发送。
 */
final class PreviewCallback implements Camera.PreviewCallback {

	private Handler previewHandler;
	private int previewMessage;

	void setHandler(Handler previewHandler, int previewMessage) {
		this.previewHandler = previewHandler;
		this.previewMessage = previewMessage;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (previewHandler != null) {
			// The size is read from the camera's current parameters on every frame, so the width
			// and height match this data.
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewHandler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
			previewHandler = null;
		}
	}

}
