/*
 * Lets the user pick one option in each of four filter groups and hands the picks back to the
 * screen that opened it. The JSON array from the "shaixuan" extra is parsed into two parallel
 * lists indexed by group position: listming holds each group's name, and list holds that group's
 * options as displayname/val maps. Each GridView gets an adapter bound to one group index. Tapping
 * an option records it in the adapter, in the result intent under the group name, in the summary
 * label and in static ShaixuanUtil fields. Those static fields outlive this screen, so the next
 * opening seeds the intent, labels and highlights from the earlier picks.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.ShaixuanUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupShanxuan extends BaseActivity{
	/**
	 * text1..text4 show the group names from listming; text_1..text_4 show the display name picked
	 * in the matching group.
	 */
	private TextView text1, text2, text3, text4;
	private TextView text_1, text_2, text_3, text_4;
	private GridView gridview, gridview1, gridview2, gridview3;

	private GoodsListAdapter adapter;
	private GoodsListAdapter1 adapter2;
	private GoodsListAdapter2 adapter3;
	private GoodsListAdapter3 adapter4;
	/**
	 * shuaixuan holds the raw JSON from the "shaixuan" extra; keyword and shopname are sent back
	 * unchanged on confirm.
	 */
	private String name, shuaixuan, keyword, shopname;
	/**
	 * Result intent, created only when the launching intent carries extras; it gathers one extra
	 * per group as options are tapped.
	 */
	private Intent intent;
	private List<String> listming = new ArrayList<String>();
	/**
	 * One option list per group, in the same order as listming.
	 */
	private List<ArrayList<Map<String, String>>> list = new ArrayList<ArrayList<Map<String, String>>>();

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.goodlistFHbutton:
			finish();
			break;
		case R.id.goodsscreeningyes:
			if (intent != null) {
				// Sends back name and keyword together with every group value already put into
				// intent, under result code 196; with no extras, intent is null and the tap does
				// nothing.
				intent.putExtra("lid", "shaixuan");
				intent.putExtra("name", shopname);
				intent.putExtra("keyword", keyword);
				setResult(196, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			shuaixuan = extras.getString("shaixuan");
			keyword = extras.getString("keyword");
			shopname = extras.getString("name");
			intent = new Intent(this, GroupPurchaseChannel.class);
		}

		// Relies on setContentView in loadViewLayout having run first, otherwise every lookup
		// returns null.
		gridview = (GridView) findViewById(R.id.gridview);
		gridview1 = (GridView) findViewById(R.id.gridview1);
		gridview2 = (GridView) findViewById(R.id.gridview2);
		gridview3 = (GridView) findViewById(R.id.gridview3);

		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);

		text_1 = (TextView) findViewById(R.id.text_1);
		text_2 = (TextView) findViewById(R.id.text_2);
		text_3 = (TextView) findViewById(R.id.text_3);
		text_4 = (TextView) findViewById(R.id.text_4);

		((Button) findViewById(R.id.goodlistFHbutton)).setOnClickListener(this);
		((Button) findViewById(R.id.goodsscreeningyes)).setOnClickListener(this);

		// Seeds the result with the picks kept in ShaixuanUtil from an earlier visit, each under
		// its stored group name, so confirming without tapping returns the same filters.
		intent.putExtra(ShaixuanUtil.tglm, ShaixuanUtil.tglmval);
		text_1.setText(ShaixuanUtil.tglmtv);
		intent.putExtra(ShaixuanUtil.tgfl, ShaixuanUtil.tgflval);
		text_2.setText(ShaixuanUtil.tgfltv);
		intent.putExtra(ShaixuanUtil.tgyd, ShaixuanUtil.tgydval);
		text_3.setText(ShaixuanUtil.tgydtv);
		intent.putExtra(ShaixuanUtil.jiageshaixuan, ShaixuanUtil.jiageshaixuanval);
		text_4.setText(ShaixuanUtil.jiageshaixuantv);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_goodsscreening);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		try {
			// Expected shape: [{"item": group name, "itemval": [{"displayname": ..., "val": ...},
			// ...]}, ...].
			JSONArray json = new JSONArray(shuaixuan);
			System.out.println("^^^" + shuaixuan);
			for (int i = 0; i < json.length(); i++) {
				JSONObject json1 = json.getJSONObject(i);
				listming.add(json1.getString("item"));
				JSONArray json11 = json1.getJSONArray("itemval");
				ArrayList<Map<String, String>> listmap = new ArrayList<Map<String, String>>();
				// The serialized array must be longer than 10 characters; "[]" is 2, so an empty
				// itemval leaves listmap empty, while any entry carrying both keys is longer.
				if (json11.toString().length() > 10) {
					for (int j = 0; j < json11.length(); j++) {
						JSONObject json111 = json11.getJSONObject(j);
						Map<String, String> map = new HashMap<String, String>();
						map.put("displayname", json111.getString("displayname"));
						map.put("val", json111.getString("val"));
						listmap.add(map);
					}
				}
				Log.v("log", "-------------listmap=" + listmap.toString());
				// Added for every parsed group, empty or not, so list.get(i) stays matched to
				// listming.get(i).
				list.add(listmap);
			}
		} catch (Exception e) {
			// Any parse error, such as a missing key, ends the loop; groups parsed before it stay
			// in both lists.
			e.printStackTrace();
		}
		// With fewer than four groups the grids get no adapters and the labels stay unset; groups
		// after the fourth are never shown.
		if (list.size() < 4) {
			return;
		}
		text1.setText(listming.get(0));
		text2.setText(listming.get(1));
		text3.setText(listming.get(2));
		text4.setText(listming.get(3));
		// Each adapter reads list at the index it is given, so that index must match the grid,
		// label and listener it is paired with.
		adapter = new GoodsListAdapter(0);
		gridview.setAdapter(adapter);
		adapter2 = new GoodsListAdapter1(1);
		gridview1.setAdapter(adapter2);
		adapter3 = new GoodsListAdapter2(2);
		gridview2.setAdapter(adapter3);
		adapter4 = new GoodsListAdapter3(3);
		gridview3.setAdapter(adapter4);
		// Sized after the adapters are set, because the helper measures rows through each grid's
		// adapter.
		setListViewHeightBasedOnChildren(gridview);
		setListViewHeightBasedOnChildren(gridview1);
		setListViewHeightBasedOnChildren(gridview2);
		setListViewHeightBasedOnChildren(gridview3);
	}

	@Override
	protected void setListener() {
		// arg2 is the tapped position in the group's option list. Items exist only once
		// processLogic has set the adapters, so adapter is non-null whenever this fires.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Changing xuanze1 and calling notifyDataSetChanged redraws the grid with the new
				// highlight; the static copy restores it the next time this screen opens.
				adapter.xuanze1 = arg2;
				ShaixuanUtil.xuanze1 = arg2;
				adapter.notifyDataSetChanged();
				// A second tap in the same group replaces the earlier extra, because the key, the
				// group name, is the same.
				intent.putExtra(listming.get(0), list.get(0).get(arg2)
						.get("val"));
				text_1.setText(list.get(0).get(arg2).get("displayname"));
				// Name, label text and value are saved so findViewById can seed the next intent
				// and text_1.
				ShaixuanUtil.tglm = listming.get(0);
				ShaixuanUtil.tglmtv = list.get(0).get(arg2).get("displayname");
				ShaixuanUtil.tglmval = list.get(0).get(arg2).get("val");
			}
		});

		// Same steps as the first grid, for group 1, text_2 and the tgfl fields.
		gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				adapter2.xuanze2 = arg2;
				ShaixuanUtil.xuanze2 = arg2;
				adapter2.notifyDataSetChanged();
				intent.putExtra(listming.get(1), list.get(1).get(arg2)
						.get("val"));
				text_2.setText(list.get(1).get(arg2).get("displayname"));
				ShaixuanUtil.tgfl = listming.get(1);
				ShaixuanUtil.tgfltv = list.get(1).get(arg2).get("displayname");
				ShaixuanUtil.tgflval = list.get(1).get(arg2).get("val");
			}
		});

		// Same steps as the first grid, for group 2, text_3 and the tgyd fields.
		gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				adapter3.xuanze3 = arg2;
				ShaixuanUtil.xuanze3 = arg2;
				adapter3.notifyDataSetChanged();
				intent.putExtra(listming.get(2), list.get(2).get(arg2)
						.get("val"));
				text_3.setText(list.get(2).get(arg2).get("displayname"));
				ShaixuanUtil.tgyd = listming.get(2);
				ShaixuanUtil.tgydtv = list.get(2).get(arg2).get("displayname");
				ShaixuanUtil.tgydval = list.get(2).get(arg2).get("val");
				System.out.println("选择值----" + ShaixuanUtil.tgydval);
			}
		});

		// Same steps as the first grid, for group 3, text_4 and the price fields.
		gridview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				adapter4.xuanze4 = arg2;
				ShaixuanUtil.xuanze4 = arg2;
				adapter4.notifyDataSetChanged();
				intent.putExtra(listming.get(3), list.get(3).get(arg2)
						.get("val"));
				text_4.setText(list.get(3).get(arg2).get("displayname"));
				// As in the other grids, the group name is the key used when seeding the intent. On
				// the next open, the stored price value goes in under this group's name.
				ShaixuanUtil.jiageshaixuan = listming.get(3);
				ShaixuanUtil.jiageshaixuantv = list.get(3).get(arg2).get("displayname");
				ShaixuanUtil.jiageshaixuanval = list.get(3).get(arg2).get("val");
			}
		});
	}

	/**
	 * Shows the options of group inkzhi. xuanze1 starts from the saved pick so an earlier choice
	 * is highlighted at once; -1 means no pick, leaving every row with its layout background.
	 */
	public class GoodsListAdapter extends BaseAdapter {

		public int xuanze1 = ShaixuanUtil.xuanze1;
		private int inkzhi;

		public GoodsListAdapter(int ink) {
			this.inkzhi = ink;
		}

		class Holder {
			TextView text, text_1;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(inkzhi).get(arg0);
		}

		@Override
		public int getCount() {
			return list.get(inkzhi).size();
		}

		@Override
		public View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			Holder holder = new Holder();
			// Inflates a fresh row on each call, including the calls from
			// setListViewHeightBasedOnChildren that pass a null view.
			paramView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);

			holder.text = (TextView) paramView.findViewById(R.id.text1);
			holder.text_1 = (TextView) paramView.findViewById(R.id.text_1);
			paramView.setTag(holder);

			// With a pick, that position gets c_t and every other row c_f: xuanze1 = 2 in a
			// five-option group gives row 2 c_t and rows 0, 1, 3, 4 c_f.
			if (xuanze1 != -1) {
				if (xuanze1 == paramInt) {
					holder.text.setBackgroundResource(R.drawable.c_t);
				} else {
					holder.text.setBackgroundResource(R.drawable.c_f);
				}
			}
			holder.text_1.setText(list.get(inkzhi).get(paramInt)
					.get("displayname"));
			return paramView;
		}

	}

	/**
	 * Same as GoodsListAdapter, tracking xuanze2.
	 */
	public class GoodsListAdapter1 extends BaseAdapter {

		public int xuanze2 = ShaixuanUtil.xuanze2;
		private int inkzhi;

		public GoodsListAdapter1(int ink) {
			this.inkzhi = ink;
		}

		class Holder {
			TextView text, text_1;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(inkzhi).get(arg0);
		}

		@Override
		public int getCount() {
			return list.get(inkzhi).size();
		}

		@Override
		public View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			Holder holder = new Holder();
			paramView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);

			holder.text = (TextView) paramView.findViewById(R.id.text1);
			holder.text_1 = (TextView) paramView.findViewById(R.id.text_1);
			paramView.setTag(holder);

			if (xuanze2 != -1) {
				if (xuanze2 == paramInt) {
					holder.text.setBackgroundResource(R.drawable.c_t);
				} else {
					holder.text.setBackgroundResource(R.drawable.c_f);
				}
			}
			holder.text_1.setText(list.get(inkzhi).get(paramInt)
					.get("displayname"));
			return paramView;
		}

	}

	/**
	 * Same as GoodsListAdapter, tracking xuanze3.
	 */
	public class GoodsListAdapter2 extends BaseAdapter {

		public int xuanze3 = ShaixuanUtil.xuanze3;
		private int inkzhi;

		public GoodsListAdapter2(int ink) {
			this.inkzhi = ink;
		}

		class Holder {
			TextView text, text_1;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(inkzhi).get(arg0);
		}

		@Override
		public int getCount() {
			return list.get(inkzhi).size();
		}

		@Override
		public View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			Holder holder = new Holder();
			paramView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);

			holder.text = (TextView) paramView.findViewById(R.id.text1);
			holder.text_1 = (TextView) paramView.findViewById(R.id.text_1);
			paramView.setTag(holder);

			if (xuanze3 != -1) {
				if (xuanze3 == paramInt) {
					holder.text.setBackgroundResource(R.drawable.c_t);
				} else {
					holder.text.setBackgroundResource(R.drawable.c_f);
				}
			}
			holder.text_1.setText(list.get(inkzhi).get(paramInt)
					.get("displayname"));
			return paramView;
		}

	}

	/**
	 * Same as GoodsListAdapter, tracking xuanze4.
	 */
	public class GoodsListAdapter3 extends BaseAdapter {

		public int xuanze4 = ShaixuanUtil.xuanze4;
		private int inkzhi;

		public GoodsListAdapter3(int ink) {
			this.inkzhi = ink;
		}

		class Holder {
			TextView text, text_1;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(inkzhi).get(arg0);
		}

		@Override
		public int getCount() {
			return list.get(inkzhi).size();
		}

		@Override
		public View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			Holder holder = new Holder();
			paramView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);

			holder.text = (TextView) paramView.findViewById(R.id.text1);
			holder.text_1 = (TextView) paramView.findViewById(R.id.text_1);
			paramView.setTag(holder);

			if (xuanze4 != -1) {
				if (xuanze4 == paramInt) {
					holder.text.setBackgroundResource(R.drawable.c_t);
				} else {
					holder.text.setBackgroundResource(R.drawable.c_f);
				}
			}
			holder.text_1.setText(list.get(inkzhi).get(paramInt)
					.get("displayname"));
			return paramView;
		}

	}

	/**
	 * Fixes the grid's height from its content: half of each row's natural height summed, plus the
	 * grid's current measured height times count/3, plus 50 pixels.
	 */
	public void setListViewHeightBasedOnChildren(GridView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight() / 2;
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// count / 3 is integer division and the cast below truncates, so the 0.5 drops out: 7
		// options give 7 / 3 = 2, then 2.5, then 2.
		double y = (listAdapter.getCount() / 3 + 0.5);
		// Example: 7 rows of 60 px give totalHeight 7 × 30 = 210; with a grid not yet measured
		// (height 0) the result is 0 × 2 + 210 + 50 = 260.
		params.height = listView.getMeasuredHeight() * (int) y + totalHeight + 50;
		listView.setLayoutParams(params);
	}
}
