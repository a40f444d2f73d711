/*
 * Shows one string per row by inflating dialoglistview_item and setting its list_text; the count,
 * the items and the row text all read the caller's list directly, because the list is held by
 * reference.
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

/**
 * 弹出框列表：每行显示一个字符串。
 */
public class MyDialogAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public MyDialogAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the inflated layout, so only a null convertView is
		// inflated; the text is still reset on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dialoglistview_item, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.list_text);
		text.setText(list.get(position));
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
