/*
 * Shows a filter screen built from a JSON array passed in the "shuaixuan" extra, where each
 * element gives a group title ("item") and its options ("itemval", each with displayname and val);
 * up to four groups appear as grids, each with a header text. Tapping an option highlights it and
 * shows its label in the matching summary text. It also puts the option's value into the result
 * intent under the group title, and stores the choice in static ShaixuanUtil fields so the next
 * opening restores the highlight, label and extra. The confirm button adds "lid", "name" and
 * "keyword" and returns the intent with result code 198, while the back button just finishes.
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

public class GoodsScreeningActivity extends BaseActivity {

	private GridView gridview, gridview1, gridview2, gridview3;
	private List<String> listming = new ArrayList<String>();
	/**
	 * One option list per group, at the same index as its title in listming; a group whose options
	 * are skipped still gets an empty list so the two lists stay aligned.
	 */
	private List<ArrayList<Map<String, String>>> list = new ArrayList<ArrayList<Map<String, String>>>();
	private TextView text1, text2, text3, text4, text_1, text_2, text_3, text_4;
	private GoodsListAdapter adapter;
	private GoodsListAdapter1 adapter2;
	private GoodsListAdapter2 adapter3;
	private GoodsListAdapter3 adapter4;
	private String shuaixuan;
	/**
	 * Created only when the activity has extras; it gathers the chosen values and is handed back
	 * through setResult rather than started.
	 */
	private Intent intent;
	private String shopname;
	private String name;
	private String keyword;

	@Override
	protected void findViewById() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			shuaixuan = bundle.getString("shuaixuan");
			shopname = bundle.getString("name");
			keyword = bundle.getString("keyword");
			intent = new Intent(GoodsScreeningActivity.this,
					GoodsListActivity.class);

		}

		((Button) findViewById(R.id.goodlistFHbutton))
				.setOnClickListener(this);
		((Button) findViewById(R.id.goodsscreeningyes))
				.setOnClickListener(this);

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

		// Seeds the result with the choices saved by an earlier visit, so confirming without
		// tapping anything resends the last filter; the summary texts show the saved labels.
		intent.putExtra(ShaixuanUtil.tglm, ShaixuanUtil.tglmval);
		text_1.setText(ShaixuanUtil.tglmtv);

		intent.putExtra(ShaixuanUtil.tgfl, ShaixuanUtil.tgflval);
		text_2.setText(ShaixuanUtil.tgfltv);

		intent.putExtra(ShaixuanUtil.tgyd, ShaixuanUtil.tgydval);
		text_3.setText(ShaixuanUtil.tgydtv);

		// The key here is ShaixuanUtil.jiageshaixuan, which the fourth grid's listener replaces
		// with that group's title, while the first three keys are not changed by this class.
		intent.putExtra(ShaixuanUtil.jiageshaixuan,
				ShaixuanUtil.jiageshaixuanval);
		text_4.setText(ShaixuanUtil.jiageshaixuantv);

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.goodlistFHbutton:
			finish();
			break;
		case R.id.goodsscreeningyes: {
			if (intent != null) {
				// Marks the result so the receiving screen can tell it came from this filter.
				intent.putExtra("lid", "shaixuan");
				Log.d("点击确定---shopname", shopname);
				intent.putExtra("name", shopname);
				intent.putExtra("keyword", keyword);
				// The caller gets this intent in onActivityResult with result code 198; extras
				// added by grid taps are already in it.
				setResult(198, intent);
				finish();
			}
		}
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_goodsscreening);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		try {
			// Any parse error is caught below, leaving list filled only with the groups read
			// before the failure, and only those groups get grids.
			JSONArray json = new JSONArray(shuaixuan);
			System.out.println("^^^" + shuaixuan);
			for (int i = 0; i < json.length(); i++) {
				JSONObject json1 = json.getJSONObject(i);
				listming.add(json1.getString("item"));
				JSONArray json11 = json1.getJSONArray("itemval");
				ArrayList<Map<String, String>> listmap = new ArrayList<Map<String, String>>();
				// Checks the serialized array's length rather than its element count: an empty
				// array "[]" has length 2 and is skipped, so options are read only when the text
				// exceeds 10 characters.
				if (json11.toString().length() > 10) {
					for (int j = 0; j < json11.length(); j++) {
						JSONObject json111 = json11.getJSONObject(j);
						Map<String, String> map = new HashMap<String, String>();
						map.put("displayname", json111.getString("displayname"));
						map.put("val", json111.getString("val"));
						listmap.add(map);
					}

				}
				list.add(listmap);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Groups are bound to grids in order, and groups beyond the fourth are ignored; with 3
		// groups, text4 and gridview3 are left untouched.
		if (list.size() > 0) {
			text1.setText(listming.get(0));
			adapter = new GoodsListAdapter(0);
			gridview.setAdapter(adapter);
			setListViewHeightBasedOnChildren(gridview);
		}
		if (list.size() > 1) {
			text2.setText(listming.get(1));
			adapter2 = new GoodsListAdapter1(1);
			gridview1.setAdapter(adapter2);
			setListViewHeightBasedOnChildren(gridview1);
		}
		if (list.size() > 2) {
			text3.setText(listming.get(2));
			adapter3 = new GoodsListAdapter2(2);
			gridview2.setAdapter(adapter3);
			setListViewHeightBasedOnChildren(gridview2);
		}
		if (list.size() > 3) {
			text4.setText(listming.get(3));
			adapter4 = new GoodsListAdapter3(3);
			gridview3.setAdapter(adapter4);
			setListViewHeightBasedOnChildren(gridview3);
		}

	}

	@Override
	protected void setListener() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The adapter's field drives the highlight on redraw, and the static copy is what
				// a new adapter starts from on the next opening.
				adapter.xuanze1 = position;
				ShaixuanUtil.xuanze1 = position;
				adapter.notifyDataSetChanged();
				// The extra's key is the group title from the JSON, so a later tap in the same
				// grid overwrites the earlier value.
				intent.putExtra(listming.get(0),
						list.get(0).get(position).get("val"));
				text_1.setText(list.get(0).get(position).get("displayname"));
				ShaixuanUtil.tglmtv = listming.get(0);
				// Replaces the title stored just above, so tglmtv ends up holding the option label
				// that text_1 shows on the next opening.
				ShaixuanUtil.tglmtv = list.get(0).get(position)
						.get("displayname");
				ShaixuanUtil.tglmval = list.get(0).get(position).get("val");
			}
		});
		gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				adapter2.xuanze2 = position;
				ShaixuanUtil.xuanze2 = position;
				adapter2.notifyDataSetChanged();
				intent.putExtra(listming.get(1),
						list.get(1).get(position).get("val"));
				text_2.setText(list.get(1).get(position).get("displayname"));
				ShaixuanUtil.tgfltv = listming.get(1);
				ShaixuanUtil.tgfltv = list.get(1).get(position)
						.get("displayname");
				ShaixuanUtil.tgflval = list.get(1).get(position).get("val");
			}
		});
		gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				adapter3.xuanze3 = position;
				ShaixuanUtil.xuanze3 = position;
				adapter3.notifyDataSetChanged();
				intent.putExtra(listming.get(2),
						list.get(2).get(position).get("val"));
				Log.d("gridview2", "key = " + listming.get(2) + "  val = "
						+ list.get(2).get(position).get("val"));
				text_3.setText(list.get(2).get(position).get("displayname"));
				ShaixuanUtil.tgydtv = listming.get(2);
				ShaixuanUtil.tgydtv = list.get(2).get(position)
						.get("displayname");
				ShaixuanUtil.tgydval = list.get(2).get(position).get("val");
			}
		});
		gridview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				adapter4.xuanze4 = position;
				ShaixuanUtil.xuanze4 = position;
				adapter4.notifyDataSetChanged();
				intent.putExtra(listming.get(3),
						list.get(3).get(position).get("val"));
				Log.d("gridview3", "key = " + listming.get(3) + "  val = "
						+ list.get(3).get(position).get("val"));
				text_4.setText(list.get(3).get(position).get("displayname"));
				// Stores the group title as the extra key used for this group on the next opening,
				// together with the label and value.
				ShaixuanUtil.jiageshaixuan = listming.get(3);
				ShaixuanUtil.jiageshaixuantv = list.get(3).get(position)
						.get("displayname");
				ShaixuanUtil.jiageshaixuanval = list.get(3).get(position)
						.get("val");
			}
		});
	}

	/**
	 * Adapter for the first grid; inkzhi picks which group in list it shows, and xuanze1 starts
	 * from the saved choice so a prior selection is highlighted at once.
	 */
	public class GoodsListAdapter extends BaseAdapter {
		public int xuanze1 = ShaixuanUtil.xuanze1;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call and convertView is ignored, so the Holder set
			// as tag is never read back.
			Holder holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			holder.text_1 = (TextView) convertView.findViewById(R.id.text_1);
			convertView.setTag(holder);

			// -1 means nothing is chosen and every cell keeps its layout background; otherwise the
			// chosen cell gets c_t and the others c_f.
			if (xuanze1 != -1) {
				/** 选择控制器 **/
				if (xuanze1 == position) {
					holder.text.setBackgroundResource(R.drawable.c_t);
				} else {
					holder.text.setBackgroundResource(R.drawable.c_f);
				}
			}
			// Throws if the index is past the group's options, which cannot happen while getCount
			// reports the same list's size.
			holder.text_1.setText(list.get(inkzhi).get(position)
					.get("displayname"));

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(inkzhi).get(position);

		}

		@Override
		public int getCount() {
			return list.get(inkzhi).size();
		}

		private int inkzhi;

		public GoodsListAdapter(int ink) {
			this.inkzhi = ink;
		}

		class Holder {
			TextView text;
			TextView text_1;

		}
	}

	/**
	 * Same as GoodsListAdapter but tied to xuanze2 for the second grid, and it prints each label
	 * to standard output while binding.
	 */
	public class GoodsListAdapter1 extends BaseAdapter {
		public int xuanze2 = ShaixuanUtil.xuanze2;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			holder.text_1 = (TextView) convertView.findViewById(R.id.text_1);
			convertView.setTag(holder);

			if (xuanze2 != -1) {
				/** 选择控制器 **/
				if (xuanze2 == position) {
					holder.text.setBackgroundResource(R.drawable.c_t);
				} else {
					holder.text.setBackgroundResource(R.drawable.c_f);
				}
			}
			System.out.println("=============="
					+ list.get(inkzhi).get(position).get("displayname"));
			holder.text_1.setText(list.get(inkzhi).get(position)
					.get("displayname"));
			System.out.println("11111111111111111111111");
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(inkzhi).get(position);
		}

		@Override
		public int getCount() {
			return list.get(inkzhi).size();

		}

		private int inkzhi;

		public GoodsListAdapter1(int ink) {
			this.inkzhi = ink;
		}

		class Holder {
			TextView text;
			TextView text_1;
		}
	}

	/**
	 * Same as GoodsListAdapter but tied to xuanze3 for the third grid.
	 */
	public class GoodsListAdapter2 extends BaseAdapter {
		public int xuanze3 = ShaixuanUtil.xuanze3;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			holder.text_1 = (TextView) convertView.findViewById(R.id.text_1);
			convertView.setTag(holder);

			if (xuanze3 != -1) {
				/** 选择控制器 **/
				if (xuanze3 == position) {
					holder.text.setBackgroundResource(R.drawable.c_t);
				} else {
					holder.text.setBackgroundResource(R.drawable.c_f);
				}
			}
			holder.text_1.setText(list.get(inkzhi).get(position)
					.get("displayname"));
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(inkzhi).get(position);
		}

		@Override
		public int getCount() {
			return list.get(inkzhi).size();

		}

		private int inkzhi;

		public GoodsListAdapter2(int ink) {
			this.inkzhi = ink;
		}

		class Holder {
			TextView text;
			TextView text_1;
		}
	}

	/**
	 * Same as GoodsListAdapter but tied to xuanze4 for the fourth grid.
	 */
	public class GoodsListAdapter3 extends BaseAdapter {
		public int xuanze4 = ShaixuanUtil.xuanze4;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, null);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			holder.text_1 = (TextView) convertView.findViewById(R.id.text_1);
			convertView.setTag(holder);

			if (xuanze4 != -1) {
				/** 选择控制器 **/
				if (xuanze4 == position) {
					holder.text.setBackgroundResource(R.drawable.c_t);
				} else {
					holder.text.setBackgroundResource(R.drawable.c_f);
				}
			}
			holder.text_1.setText(list.get(inkzhi).get(position)
					.get("displayname"));
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(inkzhi).get(position);
		}

		@Override
		public int getCount() {
			return list.get(inkzhi).size();

		}

		private int inkzhi;

		public GoodsListAdapter3(int ink) {
			this.inkzhi = ink;
		}

		class Holder {
			TextView text;
			TextView text_1;
		}
	}

	/**
	 * Sets a fixed height on a grid from its items, so that it can show all of them where it is
	 * placed.
	 */
	public void setListViewHeightBasedOnChildren(GridView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Each item is measured with unspecified width and height specs, so it takes its natural
		// size, and only half of each height is added.
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 累加每个子项高度的一半
			totalHeight += listItem.getMeasuredHeight() / 2;
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The integer division happens before adding 0.5, so the cast yields count / 3; for 7
		// items of 40 px on a grid measured at 120 px this gives 120 * 2 + 7 * 20 + 50 = 430.
		params.height = listView.getMeasuredHeight()
				* ((int) (listAdapter.getCount() / 3 + 0.5)) + totalHeight + 50;
		// The height is applied when the new layout params are set on the grid.
		listView.setLayoutParams(params);
	}

}
