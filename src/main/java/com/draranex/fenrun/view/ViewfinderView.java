/*
 * Draws the scanner overlay over the camera preview, around the framing rectangle from
 * CameraManager. Each draw darkens the area outside the frame, then either paints the result
 * bitmap or draws the border, a pulsing laser line and candidate points. Points added through
 * addPossibleResultPoint are shown large on the next draw, faded on the draw after, then dropped.
 * While scanning, each draw schedules a redraw of the frame area 100 ms later, which keeps the
 * animation running.
 */
package com.draranex.fenrun.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.draranex.fenrun.R;
import com.draranex.fenrun.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial transparency
 * outside it, as well as the laser scanner animation and result points.
 * 
 */
public final class ViewfinderView extends View {

	/**
	 * Laser alpha sequence, one step per draw, rising to full and falling back so the line pulses
	 * over 8 draws.
	 */
	private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };

	private final Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int resultPointColor;
	private int scannerAlphaIndex;
	/**
	 * Points added since the last draw; the set is swapped for a new one on each draw that finds
	 * any.
	 */
	private Collection<ResultPoint> possibleResultPoints;
	/**
	 * Points shown in the previous draw, redrawn faded once; null when that draw had none.
	 */
	private Collection<ResultPoint> lastPossibleResultPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		
		super(context, attrs);

		// Initialize these once for performance rather than calling them every time in onDraw().
		paint = new Paint();
		Resources resources = getResources();
		
		// 类似Photoshop取色，取对应的RGB值
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		scannerAlphaIndex = 0;
		possibleResultPoints = new HashSet<ResultPoint>(5);
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		// 确定扫描框大小
		Rect frame = CameraManager.getInstance().getFramingRect();
		// With no frame, nothing is drawn and no redraw is scheduled, so the animation stops until
		// something else invalidates the view.
		if (null == frame) {
			return;
		}
		
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// 绘制模滤层
		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// The four mask rectangles leave the frame uncovered, and the +1 keeps frame.right and
		// frame.bottom inside it: a frame from 10 to 20 leaves columns 10 to 20 clear.
		canvas.drawRect(0, 0, width, frame.top, paint); //top
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint); // left
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint); //right
		canvas.drawRect(0, frame.bottom + 1, width, height, paint); //bottom

		if (null != resultBitmap) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(0xFF);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			
			// 绘制扫描框边框
			paint.setColor(frameColor);
			canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint); //top
			canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint); //left
			canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint); //right
			canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint); //bottom
			
			paint.setColor(laserColor);
			paint.setAlpha(SCANNER_ALPHA[scannerAlphaIndex]);
			// Advance the pulse; index 7 wraps to 0, so alpha runs 0, 64, …, 255, …, 64 and then
			// repeats.
			scannerAlphaIndex = (scannerAlphaIndex + 1) % SCANNER_ALPHA.length;
			
			// 绘制扫描线
			int middle = frame.height() / 2 + frame.top;
			canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

			Collection<ResultPoint> currentPossible = possibleResultPoints;
			Collection<ResultPoint> currentLast = lastPossibleResultPoints;
			if (currentPossible.isEmpty()) {
				lastPossibleResultPoints = null;
			} else {
				// A new set replaces the old one instead of clearing it, because the old set
				// becomes lastPossibleResultPoints.
				possibleResultPoints = new HashSet<ResultPoint>(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(0xFF);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentPossible) {
					// Adding frame.left and frame.top places each point relative to the frame's
					// corner.
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
				}
			}

			// Request another update at the animation interval, but only repaint the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(100, frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	// 记录可能的结果点，下次绘制时显示
	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}

}
