/*
 * Lists a product's attributes, passed as the "chanpinshuxing" extra in the form of a JSON array
 * of objects, each holding displayname and val. processLogic parses these into the list field.
 * GoodsListAdapter reads that list to show one row per entry, with the name as "[name]:" and its
 * value beside it. The back button finishes the activity.
 */
package com.evrorex.zhongyou.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodParameter extends BaseActivity {
	private ListView listview;
	private Button button1;
	private GoodsListAdapter adapter;
	private String shuxing;
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	@Override
	protected void findViewById() {
		listview = (ListView) findViewById(R.id.listview);
		button1 = (Button) findViewById(R.id.parameterFHButton1);
		// 接受传值
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			shuxing = extras.getString("chanpinshuxing");
		}
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodparameter);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		// A missing extra, malformed JSON or an entry without displayname or val throws before the
		// adapter is set, so the list stays blank and only the toast appears. For example, with
		// two good entries followed by one missing "val", no rows are shown.
		try {
			JSONArray json=new JSONArray(shuxing);
			for (int i = 0; i < json.length(); i++) {
				JSONObject jsonobject=json.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("displayname", jsonobject.getString("displayname"));
				map.put("val", jsonobject.getString("val"));
				list.add(map);
			}
			adapter = new GoodsListAdapter();
			listview.setAdapter(adapter);
		} catch (Exception e) {
			Toast.makeText(GoodParameter.this, "暂无属性资料", 2000).show();
		}
	}

	@Override
	protected void setListener() {
		button1.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.parameterFHButton1:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the outer list field directly. Item ids are just positions.
	 */
	public class GoodsListAdapter extends BaseAdapter {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			// A new row inflates item_shangchengshuxing and stores its two text views in the tag.
			// A recycled row takes its holder back from the tag instead, and the fresh Holder goes
			// unused.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.item_shangchengshuxing,null);
				holder.title = (TextView) convertView.findViewById(R.id.shuxingming);// 属性名
				holder.xiangqing=(TextView) convertView.findViewById(R.id.shuxingzhi);//属性值
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.title.setText("[" + list.get(position).get("displayname") + "]:");
			holder.xiangqing.setText(list.get(position).get("val"));
			return convertView;
		}

		class Holder {
			TextView title;
			TextView xiangqing;
		}
		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
}
