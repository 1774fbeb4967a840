package com.fengyunxing.common.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's pull-to-refresh library: a vertical layout with a header label above
 * the refreshable view. When the view is at its top, a downward drag shows the header with the
 * pull label, past THRESHOLD_DP the release label; letting go there starts refreshing (the
 * refreshing label) and calls the listener's onPullDownToRefresh(). onRefreshComplete hides the header.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int THRESHOLD_DP = 60;

	private final TextView header;
	private final T refreshableView;
	private final int threshold;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	OnRefreshListener2<T> listener;
	private CharSequence pullLabel = "下拉刷新";
	private CharSequence releaseLabel = "松开刷新";
	private CharSequence refreshingLabel = "正在刷新...";
	private boolean refreshing;
	private boolean dragging;
	private float startY;
	private float pulled;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		// addViewInLayout, not addView: subclasses may send addView to the refreshable view
		addViewInLayout(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		refreshableView = createRefreshableView(context, attrs);
		addViewInLayout(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** The labels of the start header; this layout has no end footer, so includeEnd changes nothing. */
	public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, boolean includeEnd) {
		return new ILoadingLayout() {
			@Override
			public void setPullLabel(CharSequence label) {
				if (includeStart) pullLabel = label;
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				if (includeStart) refreshingLabel = label;
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				if (includeStart) releaseLabel = label;
			}
		};
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	/** Called when a pull from the start is let go past the threshold. */
	protected void onPullDownToRefresh() {
		if (listener != null) {
			listener.onPullDownToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return handleTouch(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// also gets DOWN when no child took it: returning true then keeps the gesture here
		return handleTouch(event) || (event.getActionMasked() == MotionEvent.ACTION_DOWN && canPull());
	}

	private boolean canPull() {
		return mode == Mode.PULL_FROM_START && !refreshing && refreshableView.getScrollY() == 0;
	}

	/** True while this layout owns the drag. */
	private boolean handleTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			dragging = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			pulled = event.getY() - startY;
			if (!dragging && pulled > touchSlop && canPull()) {
				dragging = true;
			}
			if (dragging) {
				showHeader((int) Math.max(pulled, 0), pulled >= threshold ? releaseLabel : pullLabel);
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				return false;
			}
			dragging = false;
			if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= threshold) {
				refreshing = true;
				showHeader(threshold, refreshingLabel);
				onPullDownToRefresh();
			} else {
				header.setVisibility(GONE);
			}
			return true;
		default:
			return dragging;
		}
	}

	private void showHeader(int height, CharSequence label) {
		header.setText(label);
		header.getLayoutParams().height = height;
		header.setVisibility(VISIBLE);
		header.requestLayout();
	}
}
