/*
 * Hosts three pages in a ViewPager kept in step with a RadioGroup: swiping checks the matching
 * button, and checking a button moves to its page. Page 0 shows a GroupFragmnetA and pages 1 and 2
 * each get their own GroupFragmnetB. The back button finishes the activity.
 */
package com.evrorex.zhongyou.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.fragment.GroupFragmnetA;
import com.evrorex.zhongyou.fragment.GroupFragmnetB;

public class GroupsList extends FragmentActivity implements
		OnCheckedChangeListener, OnPageChangeListener, OnClickListener {
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private MyViewAdapter adapter;
	private FragmentManager fm;
	private Button button1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.groupslist);
		button1 = (Button) findViewById(R.id.groupsFHButton1);
		button1.setOnClickListener(this);
		fm = this.getSupportFragmentManager();
		radioGroup = (RadioGroup) this.findViewById(R.id.groupsradioGroup1);
		radioGroup.setOnCheckedChangeListener(this);
		viewPager = (ViewPager) this.findViewById(R.id.groupspager);
		viewPager.setOnPageChangeListener(this);

		adapter = new MyViewAdapter(fm);
		viewPager.setAdapter(adapter);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Checking a button triggers onCheckedChanged, which asks for the page the pager is
		// already on.
		switch (arg0) {
		case 0:
			radioGroup.check(R.id.groupradio0);
			break;

		case 1:
			radioGroup.check(R.id.groupradio1);
			break;

		case 2:
			radioGroup.check(R.id.groupradio2);
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// IDs other than the three buttons leave the page unchanged.
		switch (checkedId) {
		case R.id.groupradio0:
			viewPager.setCurrentItem(0);
			break;
		case R.id.groupradio1:
			viewPager.setCurrentItem(1);
			System.out.println("------------->点击2");
			break;
		case R.id.groupradio2:
			viewPager.setCurrentItem(2);
			System.out.println("------------->点击3");
			break;
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.groupsFHButton1:
			finish();
			break;
		}

	}

	/**
	 * FragmentPagerAdapter calls getItem only for a page whose fragment the FragmentManager does
	 * not already hold; the fragment field just carries the last instance built.
	 */
	private class MyViewAdapter extends FragmentPagerAdapter {
		Fragment fragment = null;

		public MyViewAdapter(FragmentManager paramFragmentManager) {
			super(paramFragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			// A position outside 0..2 would return the previous fragment, but getCount keeps
			// positions within 0..2.
			switch (position) {
			case 0:
				fragment = new GroupFragmnetA();
				break;
			case 1:
				fragment = new GroupFragmnetB();
				break;
			case 2:
				fragment = new GroupFragmnetB();
				break;

			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must equal the number of pages handled in getItem and onPageSelected.
			return 3;
		}
	}
}
