/*
 * Compares each move with the point recorded at ACTION_DOWN to decide who takes the gesture.
 */
package com.evrorex.zhongyou.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖直方向拖动的ScrollView，横向拖动留给里面的广告图和侧滑菜单。
 */
public class VerticalScrollView extends ScrollView {
	private float downX, downY;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Mostly horizontal moves are not intercepted, e.g. dx 30 and dy 10 leaves the event
			// to the child; ties go to ScrollView's own rule.
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
