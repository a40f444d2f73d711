package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (no registry serves it), with only the members the app
 * calls: a frame that holds a menu on the left under the content. showMenu moves the content
 * right by the menu's width and shows the menu; showContent moves it back and hides the menu.
 */
public class SlidingMenu extends FrameLayout {
	/** The menu lies on the left of the content. */
	public static final int LEFT = 0;

	private View content;
	private View menu;
	private int behindWidth = LayoutParams.MATCH_PARENT;
	private boolean menuShowing = false;

	public SlidingMenu(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		update();
	}

	/** The menu is put under the content. */
	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(view, 0, new LayoutParams(behindWidth,
				LayoutParams.MATCH_PARENT, Gravity.LEFT));
		update();
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
		if (menu != null) {
			menu.getLayoutParams().width = width;
			menu.requestLayout();
		}
		update();
	}

	/** Only LEFT exists here, so the mode changes nothing. */
	public void setMode(int mode) {
	}

	public void showMenu() {
		menuShowing = true;
		update();
	}

	public void showContent() {
		menuShowing = false;
		update();
	}

	private void update() {
		if (menu != null) {
			menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
		}
		if (content != null) {
			int offset = behindWidth > 0 ? behindWidth : getWidth();
			content.setTranslationX(menuShowing ? offset : 0);
		}
	}
}
