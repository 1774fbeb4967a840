/*
 * Custom view that draws an ArrayWheelAdapter's items as fixed-height rows around a centred
 * current item, and moves that item by whole rows as the finger drags. A drag goes through
 * scrollItems into setCurrentItem, which wraps or rejects the index, redraws and notifies
 * listeners. setAdapter, setCyclic and setVisibleItems only redraw and never move the current item
 * or notify.
 */
package com.draranex.fenrun.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：居中一项为当前项，上下各显示几项；上下拖动切换当前项并通知监听者。
 */
public class WheelView extends View {

	/** 每项高度（dp） */
	private static final int ITEM_HEIGHT_DP = 40;
	/** 文字大小（sp） */
	private static final int TEXT_SIZE_SP = 18;

	/**
	 * Row height in pixels, fixed at construction from 40dp, and used for measuring, drawing and
	 * drag steps alike.
	 */
	private final int itemHeight;
	private final Paint itemPaint;
	private final Paint currentPaint;
	private final Paint linePaint;
	/**
	 * Listeners are notified in the order they were added, and there is no way to remove one.
	 */
	private final List<WheelChangedListener> changedListeners = new ArrayList<WheelChangedListener>();

	private ArrayWheelAdapter<?> adapter;
	/**
	 * An odd count draws exactly that many rows. An even count such as 4 gives half = 2 and draws
	 * rows -2 through 2, which is five rows, while the view is measured for only four.
	 */
	private int visibleItems = 5;
	private boolean cyclic;
	/**
	 * Starts at 0, and setAdapter does not change it.
	 */
	private int currentItem;
	/**
	 * Holds the Y of the last whole-row step, not of the last event, so a slow drag builds up
	 * until it crosses a full row.
	 */
	private float lastTouchY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP, metrics);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, metrics);

		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(0xFF999999);

		// Copies the alignment and size of itemPaint, so the current row differs only in colour
		// and weight.
		currentPaint = new Paint(itemPaint);
		currentPaint.setColor(0xFF333333);
		currentPaint.setTypeface(Typeface.DEFAULT_BOLD);

		linePaint = new Paint();
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项；只有项真正改变时才通知监听者
	 */
	public void setCurrentItem(int index) {
		// With no adapter or an empty one the call is ignored, which also avoids the modulo by
		// zero below.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// With count 10, index -1 becomes (-1 % 10 + 10) % 10 = 9 and index 12 becomes 2,
			// whereas out-of-range indexes are dropped when the wheel is not cyclic.
			index = (index % count + count) % count;
		}
		// Setting the same index again neither redraws nor notifies.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			invalidate();
			// Iterating a copy lets a listener add listeners during the callback without breaking
			// the loop.
			for (WheelChangedListener listener : new ArrayList<WheelChangedListener>(changedListeners)) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void addChangedListener(WheelChangedListener listener) {
		changedListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 宽度占满父布局，高度为可见项数 × 每项高度
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? getResources().getDisplayMetrics().widthPixels
				: MeasureSpec.getSize(widthMeasureSpec);
		// resolveSize honours an exact or at-most height from the parent; for example, 5 rows of
		// 40dp at density 2 ask for 400 px plus padding.
		int height = resolveSize(visibleItems * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int centerY = getHeight() / 2;

		// 当前项上下的分隔线
		float top = centerY - itemHeight / 2f;
		// The two lines frame the centre row, which is where the current item is drawn.
		float bottom = centerY + itemHeight / 2f;
		canvas.drawLine(0, top, width, top, linePaint);
		canvas.drawLine(0, bottom, width, bottom, linePaint);

		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		// half rows are drawn above and below the centre, so i = 0 is always the current item.
		int half = visibleItems / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			// count > 0 keeps the modulo from dividing by zero when the adapter is empty.
			if (cyclic && count > 0) {
				index = (index % count + count) % count;
			}
			if (index < 0 || index >= count) {
				continue;
			}
			Paint paint = i == 0 ? currentPaint : itemPaint;
			// ascent is negative, so subtracting (descent + ascent) / 2 shifts the baseline until
			// the text's vertical middle sits on the row's centre.
			float baseline = centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(adapter.getItem(index), width / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true for DOWN is needed for this view to receive the MOVE events that
			// follow.
			lastTouchY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// 向上拖动一项高度，移到下一项
			int steps = (int) ((lastTouchY - event.getY()) / itemHeight);
			// With itemHeight 80, dragging up 170 px gives steps 2 because the cast truncates
			// toward zero. lastTouchY then moves by 160 and the 10 px remainder carries over,
			// while dragging down gives negative steps.
			if (steps != 0) {
				lastTouchY -= steps * itemHeight;
				scrollItems(steps);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// UP and CANCEL are consumed without any snapping, since the index already changed in
			// whole rows during the drag.
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void scrollItems(int steps) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int index = currentItem + steps;
		if (!cyclic) {
			// In non-cyclic mode, for count 10 with current item 8, a step of 3 gives 11 and is
			// clamped to 9. In cyclic mode the raw index is passed on and setCurrentItem wraps it.
			index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
		}
		setCurrentItem(index);
	}

}
