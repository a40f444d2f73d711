package org.taptwo.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Stand-in for the ViewFlow widget (no registry serves it), with only the members the app calls:
 * it shows one view of its adapter at a time. slide("left") shows the previous one and
 * slide("right") the next; a horizontal swipe does the same. onTouch is true while a finger is
 * down on the flow, so that util.SlideViewGroup hands that gesture to the flow.
 */
public class ViewFlow extends FrameLayout {
	public static boolean onTouch = false;

	private Adapter adapter;
	private int position = 0;
	private float downX;
	private final int touchSlop;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			show(position);
		}

		@Override
		public void onInvalidated() {
			show(position);
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		show(0);
	}

	public void slide(String direction) {
		if ("left".equals(direction)) {
			move(position - 1);
		} else if ("right".equals(direction)) {
			move(position + 1);
		}
	}

	/** Pages to index, if the adapter has it. */
	private void move(int index) {
		if (adapter != null && index >= 0 && index < adapter.getCount()
				&& index != position) {
			show(index);
		}
	}

	/** Binds the view for index (kept in range), reusing the view shown before. */
	private void show(int index) {
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			removeAllViews();
			position = 0;
			return;
		}
		position = Math.max(0, Math.min(index, count - 1));
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		View view = adapter.getView(position, old, this);
		if (view != old) {
			removeAllViews();
			addView(view);
		}
	}

	/** A horizontal drag past the touch slop is taken from the page, whose taps still reach it. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			onTouch = true;
			break;
		case MotionEvent.ACTION_MOVE:
			return Math.abs(ev.getX() - downX) > touchSlop;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onTouch = false;
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			onTouch = true;
			break;
		case MotionEvent.ACTION_UP:
			onTouch = false;
			float dx = ev.getX() - downX;
			if (dx < -touchSlop) {
				move(position + 1);
			} else if (dx > touchSlop) {
				move(position - 1);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			onTouch = false;
			break;
		}
		return true;
	}
}
