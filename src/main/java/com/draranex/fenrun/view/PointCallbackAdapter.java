/*
 * Forwards each candidate point reported by the ZXing decoder to the ViewfinderView, which holds
 * the point until its next draw and then shows it over the preview.
 */
package com.draranex.fenrun.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Adapter to map {@link ResultPointCallback} notifications to {@link ViewfinderView} methods.
 * 
 */
public final class PointCallbackAdapter implements ResultPointCallback {

	private final ViewfinderView viewfinderView;

	public PointCallbackAdapter(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	// 点将显示在屏幕上
	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinderView.addPossibleResultPoint(point);
	}

}
