/*
 * Supplies only a view: it inflates activity_groupfragmentitem with attachToRoot false, because
 * the fragment manager adds the returned view to the container itself; no data is loaded here.
 */
package com.evrorex.zhongyou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrorex.zhongyou.R;

/**
 * GroupsList的团购分页，显示团购列表的页面(activity_groupfragmentitem)。
 */
public class GroupFragmnetA extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_groupfragmentitem, container, false);
	}
}
