/*
 * Shows one category per row: each element is a map, and only its "displayname" value goes into
 * list_text of dialoglistview_item. getItem returns the whole map, so callers can read the other
 * keys of the chosen row.
 */
package com.evrorex.zhongyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrorex.zhongyou.R;

import java.util.List;
import java.util.Map;

/**
 * 高级搜索的分类选择列表：每行显示分类的"displayname"。
 */
public class MySearchAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, String>> list;

	public MySearchAdapter(Context context, List<Map<String, String>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dialoglistview_item, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.list_text);
		// A map without "displayname" yields null, which TextView shows as empty text; a null map
		// at this position throws.
		text.setText(list.get(position).get("displayname"));
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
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
