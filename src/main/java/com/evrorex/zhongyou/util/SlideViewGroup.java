/*
 * A RelativeLayout that turns a horizontal drag into a whole-view slide. Once a drag passes the
 * threshold, it plays a 500 ms TranslateAnimation left or right over the configured width. When
 * that animation ends, it steps the current index by one within 0 to mItemCount - 1 and reports
 * the new index to the listener. onInterceptTouchEvent decides when to take over a gesture,
 * onTouchEvent starts a slide and uses mMoveFinish to allow one per gesture, and the animation
 * callbacks clear mAnimationStart and apply the index change. While the static ViewFlow.onTouch
 * flag is true, both touch methods hand the event to the ViewFlow given to setView.
 */
package com.evrorex.zhongyou.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import org.taptwo.android.widget.ViewFlow;

public class SlideViewGroup extends RelativeLayout implements Animation.AnimationListener {
	private float mLastMotionX = 0;
	/**
	 * Horizontal travel in pixels from the down point that must be exceeded: a move from x=100 to
	 * x=151 (51 > 50) starts interception, while x=150 does not.
	 */
	private static final int OFFSET_X_DISTANCE = 50;

	private boolean mIsHookTouchEvent = false;
	private boolean mAnimationStart = false;
	/**
	 * Set false by up or cancel; onTouchEvent ignores moves while it is true and sets it again
	 * after handling one, so a gesture triggers at most one slide.
	 */
	private boolean mMoveFinish = true;
	/**
	 * Direction of the last started slide, read by onAnimationEnd: left raises the index, right
	 * lowers it.
	 */
	private boolean mMoveLeft = true;

	private TranslateAnimation mMoveRightAnimation, mMoveLeftAnimation;

	private onItemChangeListener mItemChangeListener;
	private int mItemCount = 1;
	private int mCurItemIndex = 0;
	/**
	 * mumewith is the slide distance; getScreenWidth returns it, so mScreenWidth is just a copy
	 * taken when the animations are built.
	 */
	private int mScreenWidth = 0, mumewith = 0;
	ViewFlow viewflow;

	public SlideViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SlideViewGroup(Context context) {
		super(context);
		init(context);
	}

	public void setOnItemChangeListener(onItemChangeListener listener) {
		mItemChangeListener = listener;
	}

	// 设置有多少个滑动项
	public void setItemCount(int itemCount) {
		mItemCount = itemCount;
	}

	public void setItemwith(int itemCount) {
		// Both animations are rebuilt with the new distance and get the listener again, because
		// they are new objects.
		mumewith = itemCount;
		mScreenWidth = getScreenWidth(getContext());
		mMoveLeftAnimation = new TranslateAnimation(0, -mScreenWidth, 0, 0);
		mMoveLeftAnimation.setDuration(500);
		mMoveLeftAnimation.setAnimationListener(this);
		mMoveRightAnimation = new TranslateAnimation(0, mScreenWidth, 0, 0);
		mMoveRightAnimation.setDuration(500);
		mMoveRightAnimation.setAnimationListener(this);
	}

	public int getItemCount() {
		return mItemCount;
	}

	public int getItemwith() {
		return mumewith;
	}

	// 设置当前显示项
	public void setCurItem(int index) {
		// Out-of-range indexes are clamped, e.g. -3 becomes 0, and 7 with mItemCount 5 becomes 4;
		// unlike changeItemAuto, no listener is called.
		if (index < 0) {
			index = 0;
		} else if (index >= mItemCount) {
			index = mItemCount - 1;
		}
		mCurItemIndex = index;
		// 停止当前动画
		clearAnimation();
		mAnimationStart = false;
	}

	public int getCurItem() {
		return mCurItemIndex;
	}

	private void init(Context context) {
		reset();
		// The slide distance is read from mumewith here, and setItemwith rebuilds both
		// animations with the new width.
		mScreenWidth = getScreenWidth(context);

		mMoveLeftAnimation = new TranslateAnimation(0, -mScreenWidth, 0, 0);
		mMoveLeftAnimation.setDuration(500);

		mMoveRightAnimation = new TranslateAnimation(0, mScreenWidth, 0, 0);
		mMoveRightAnimation.setDuration(500);

		mMoveLeftAnimation.setAnimationListener(this);
		mMoveRightAnimation.setAnimationListener(this);
	}

	private void reset() {
		mLastMotionX = 0;
		mIsHookTouchEvent = false;
		mAnimationStart = false;
		mMoveFinish = true;
		mMoveLeft = true;
		mItemCount = 1;
		mCurItemIndex = 0;
	}

	// 水平滑动距离超过阈值或动画进行中时截获触屏事件
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ViewFlow.onTouch == true) {
			return viewflow.onTouchEvent(ev);
		}
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;

			// 如果动画还没完成，截断此次事件
			mIsHookTouchEvent = mAnimationStart;
			break;

		case MotionEvent.ACTION_MOVE:
			if (!mIsHookTouchEvent) {
				if ((int) (Math.abs(x - mLastMotionX)) > OFFSET_X_DISTANCE) {
					mIsHookTouchEvent = true;
				}
			}

			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mIsHookTouchEvent = false;
			break;

		default:
			break;
		}
		// Returning true routes the rest of the gesture to this view's onTouchEvent instead of its
		// children.
		return mIsHookTouchEvent;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (ViewFlow.onTouch == true) {
			return viewflow.onTouchEvent(event);

		} else {

			// 从屏幕边缘开始的按下事件不处理
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				if(event.getEdgeFlags()!=0){
					return false;
				}
			}
			
			int action = event.getAction();
			float x = event.getX();
			float y = event.getY();

			// Flags are captured before the switch because the MOVE branch rewrites mMoveFinish.
			boolean ishook = mIsHookTouchEvent;
			boolean animoing = mAnimationStart;
			boolean isfinsh = mMoveFinish;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionX = x;

				if(ViewFlow.onTouch==true)
				{
					return viewflow.onTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				mMoveFinish = false;
				break;

			case MotionEvent.ACTION_MOVE:
				if(ViewFlow.onTouch==true)
				{
					return viewflow.onTouchEvent(event);
				}
				// Moves before the threshold, or after this gesture already handled one, are
				// consumed with no action.
				if (!ishook || isfinsh) {
					return true;
				}

				if (!animoing) {
					// A drag left of the down point means moving left, which advances to the next
					// index.
					boolean isMoveLeft = (x < mLastMotionX);
					if (isCanMoveDirection(isMoveLeft)) // 是否可以移动
					{
						startMoveAnimotion(isMoveLeft);
					}
				}
				mMoveFinish = true;
				break;
			}
			return true;

		}

	}

	public void setView(ViewFlow viewFlow) {
		viewflow = viewFlow;
	}

	private void startMoveAnimotion(boolean isMoveLeft) {
		if (isMoveLeft) {
			startAnimation(mMoveLeftAnimation); // 开始动画
		} else {
			startAnimation(mMoveRightAnimation);
		}

		mMoveLeft = isMoveLeft;
	}

	// 当前方向是否可以移动:
	// 1. 如果已经是最后一张图片, 则不能移动到左边
	// 2. 如果已经是第一张图片, 则不能移动到右边
	private boolean isCanMoveDirection(boolean isLeft) {
		if (isLeft) { // 可以向左边移动
			// With 5 items, left is allowed at indexes 0 to 3 and right at 1 to 4; with one item,
			// neither is.
			return (mCurItemIndex < (mItemCount - 1));
		}

		// 可以向右边移动
		return (mCurItemIndex > 0);
	}

	/**
	 * Runs from onAnimationEnd, so the index changes only after the slide finishes; it is clamped
	 * again before the listener is told.
	 */
	private void changeItemAuto(boolean isLeft) {
		if (isLeft) {
			mCurItemIndex++;
			if (mCurItemIndex >= mItemCount) {
				mCurItemIndex = mItemCount - 1;
			}
		} else {
			mCurItemIndex--;
			if (mCurItemIndex < 0) {
				mCurItemIndex = 0;
			}
		}

		if (mItemChangeListener != null) {
			mItemChangeListener.onItemChange(mCurItemIndex);
		}
	}

	private int getScreenWidth(Context context) {
		// The context is ignored; the result is 0 until setItemwith has been called.
		return mumewith;
	}

	public void onAnimationStart(Animation animation) {
		mAnimationStart = true;
	}

	public void onAnimationEnd(Animation animation) {
		mAnimationStart = false;
		changeItemAuto(mMoveLeft);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public interface onItemChangeListener {
		public void onItemChange(int curItemIndex);
	}
}
