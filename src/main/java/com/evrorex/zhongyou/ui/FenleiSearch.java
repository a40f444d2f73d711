/*
 * A screen with four tappable header rows, each of which opens or closes the collapsible panel
 * beneath it and swaps its arrow icon. findViewById binds the views and fills every panel with
 * rows built from a fixed three-entry list. setListener then registers the header clicks and hides
 * all panels, so it depends on the views bound earlier. onClickEvent flips a per-header boolean
 * that records whether that panel is open.
 */
package com.evrorex.zhongyou.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FenleiSearch extends BaseActivity {
	private MyAdapter adapter;
	private ListView listview;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	LinearLayout lin1;
	LinearLayout lin2;
	LinearLayout lin3;
	LinearLayout lin4;
	LinearLayout linin1;
	LinearLayout linin2;
	LinearLayout linin3;
	LinearLayout linin4;
	private List<Map<String, String>> list;
	/**
	 * Each flag is true while its matching linin panel is shown; all start false, which agrees
	 * with setListener hiding every panel.
	 */
	private boolean lin1key, lin2key, lin3key, lin4key;

	@Override
	protected void onClickEvent(View v) {
		// Every case follows one pattern: a closed panel becomes VISIBLE with the hui_dan icon and
		// its flag set true, while an open one becomes GONE with hui_right and its flag set false.
		// For example, the first tap on lin1 opens linin1 and the second tap closes it.
		switch (v.getId()) {
		case R.id.lin1:
			if (lin1key == false) {
				linin1.setVisibility(View.VISIBLE);
				image1.setImageDrawable(getResources().getDrawable(
						R.drawable.hui_dan));
				lin1key = true;
			} else {
				lin1key = false;
				image1.setImageDrawable(getResources().getDrawable(
						R.drawable.hui_right));
				linin1.setVisibility(View.GONE);
			}
			break;
		case R.id.lin2:
			if (lin2key == false) {
				image2.setImageDrawable(getResources().getDrawable(
						R.drawable.hui_dan));
				linin2.setVisibility(View.VISIBLE);
				lin2key = true;
			} else {
				lin2key = false;
				image2.setImageDrawable(getResources().getDrawable(
						R.drawable.hui_right));
				linin2.setVisibility(View.GONE);
			}
			break;
		case R.id.lin3:

			if (lin3key == false) {
				image3.setImageDrawable(getResources().getDrawable(
						R.drawable.hui_dan));
				linin3.setVisibility(View.VISIBLE);
				lin3key = true;
			} else {
				lin3key = false;
				image3.setImageDrawable(getResources().getDrawable(
						R.drawable.hui_right));
				linin3.setVisibility(View.GONE);
			}
			break;
		case R.id.lin4:

			if (lin4key == false) {
				image4.setImageDrawable(getResources().getDrawable(
						R.drawable.hui_dan));
				linin4.setVisibility(View.VISIBLE);
				lin4key = true;
			} else {
				lin4key = false;
				image4.setImageDrawable(getResources().getDrawable(
						R.drawable.hui_right));
				linin4.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {

		image1 = (ImageView) findViewById(R.id.imge1);
		image2 = (ImageView) findViewById(R.id.imge2);
		image3 = (ImageView) findViewById(R.id.imge3);
		image4 = (ImageView) findViewById(R.id.imge4);

		lin1 = (LinearLayout) findViewById(R.id.lin1);
		lin2 = (LinearLayout) findViewById(R.id.lin2);
		lin3 = (LinearLayout) findViewById(R.id.lin3);
		lin4 = (LinearLayout) findViewById(R.id.lin4);

		linin1 = (LinearLayout) findViewById(R.id.linin1);
		linin2 = (LinearLayout) findViewById(R.id.linin2);
		linin3 = (LinearLayout) findViewById(R.id.linin3);
		linin4 = (LinearLayout) findViewById(R.id.linin4);

		// The list must be filled before the loop below, because getView(i) reads list.get(i).
		// Both loops use the bound 3, so raising only the second bound would throw
		// IndexOutOfBoundsException.
		adapter = new MyAdapter();
		list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < 3; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("text", "88猴票");
			list.add(map);

		}
		// Fill each category panel with one row per list entry
		for (int i = 0; i < 3; i++) {
			// A new row is inflated on each call because a View can have only one parent, so the
			// four panels need their own copies: 3 entries times 4 panels gives 12 rows.
			linin1.addView(getView(i));
			linin2.addView(getView(i));
			linin3.addView(getView(i));
			linin4.addView(getView(i));
		}

	}

	@Override
	protected void loadViewLayout() {
		// requestWindowFeature has to run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sousuo);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		lin1.setOnClickListener(this);
		lin2.setOnClickListener(this);
		lin3.setOnClickListener(this);
		lin4.setOnClickListener(this);
		// Hiding the panels here matches the all-false flags, so the first tap on any header opens
		// its panel.
		linin1.setVisibility(View.GONE);
		linin2.setVisibility(View.GONE);
		linin3.setVisibility(View.GONE);
		linin4.setVisibility(View.GONE);
	}

	/**
	 * getCount reports 0 when the list is null. getView reuses a recycled convertView through its
	 * ViewHolder tag and inflates lishi_item only when nothing is recycled.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getApplicationContext(),
						R.layout.lishi_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			return convertView;
		}

	}

	/**
	 * Inflates a fresh fenlei_item row showing the "text" value of the given entry. It uses a null
	 * root, so the panel's addView supplies the layout params.
	 */
	public View getView(int position) {
		ViewHolder1 holder;
		holder = new ViewHolder1();
		View convertView = LayoutInflater.from(context).inflate(R.layout.fenlei_item,
				null);

		holder.textView1 = (TextView) convertView.findViewById(R.id.text);
		holder.textView1.setText(list.get(position).get("text"));

		return convertView;
	}

	static class ViewHolder {
		TextView title;
	}

	class ViewHolder1 {
		TextView textView1;
	}
}
