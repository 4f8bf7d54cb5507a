/*
 * Stand-in for com.jess.ui.TwoWayAbsListView of the TwoWayGridView library, which no registry
 * serves: a small horizontal adapter view. Its cells are squares as tall as the view; only the
 * visible ones are children, so getChildAt(i) is the cell at getFirstVisiblePosition() + i. A
 * drag scrolls it and reports the scroll state: 0 idle, 1 dragging.
 */
package com.jess.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract class TwoWayAbsListView extends ViewGroup {

	public interface OnScrollListener {
		void onScrollStateChanged(TwoWayAbsListView view, int scrollState);

		void onScroll(TwoWayAbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount);
	}

	private final int touchSlop;
	private ListAdapter adapter;
	private OnScrollListener scrollListener;
	private int gravity = Gravity.LEFT;
	private int firstPosition;
	private int scrollOffset;
	private int scrollState;
	private float lastX;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			removeAllViews();
			requestLayout();
		}
	};

	public TwoWayAbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// A null adapter throws here, and an earlier adapter stays registered. The library's
		// setAdapter accepts null and unregisters the old adapter's observer.
		adapter.registerDataSetObserver(observer);
		observer.onChanged();
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		requestLayout();
	}

	// no scrollbar is drawn, so there is nothing to smooth
	public void setSmoothScrollbarEnabled(boolean enabled) {
	}

	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	public int getLastVisiblePosition() {
		return firstPosition + getChildCount() - 1;
	}

	/**
	 * Scrolls position into view, centred where the cells allow; this stand-in does not animate.
	 */
	public void smoothScrollToPosition(int position) {
		scrollOffset = position * getHeight() - (getWidth() - getHeight()) / 2;
		fill();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		fill();
	}

	// keeps the cells still in view, adds the ones scrolled in and lays them all out
	private void fill() {
		int size = getHeight();
		if (adapter == null || size == 0)
			return;
		int count = adapter.getCount();
		int overflow = Math.max(0, count * size - getWidth());
		scrollOffset = Math.max(0, Math.min(scrollOffset, overflow));
		int start = 0;
		if (overflow == 0 && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL)
			start = (getWidth() - count * size) / 2;
		int first = scrollOffset / size;
		int last = Math.min(count - 1, (scrollOffset + getWidth() - 1) / size);
		SparseArray<View> shown = new SparseArray<>();
		for (int i = 0; i < getChildCount(); i++)
			shown.put(firstPosition + i, getChildAt(i));
		removeAllViewsInLayout();
		for (int position = first; position <= last; position++) {
			View child = shown.get(position);
			if (child == null)
				child = adapter.getView(position, null, this);
			addViewInLayout(child, -1, new LayoutParams(size, size), true);
			int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
			child.measure(spec, spec);
			int left = start + position * size - scrollOffset;
			child.layout(left, 0, left + size, size);
		}
		firstPosition = first;
		invalidate();
		if (scrollListener != null)
			scrollListener.onScroll(this, first, getChildCount(), count);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			lastX = event.getX();
		return event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getX() - lastX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (scrollState == 0 && Math.abs(event.getX() - lastX) <= touchSlop)
				break;
			setScrollState(1);
			scrollOffset += (int) (lastX - event.getX());
			lastX = event.getX();
			fill();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Goes straight to idle (0); the library first reports fling (2) when a drag ends with
			// speed.
			setScrollState(0);
			break;
		}
		return true;
	}

	private void setScrollState(int state) {
		if (state != scrollState) {
			scrollState = state;
			if (scrollListener != null)
				scrollListener.onScrollStateChanged(this, state);
		}
	}
}
