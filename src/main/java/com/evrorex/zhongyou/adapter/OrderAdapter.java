/*
 * Binds a list of Order objects into account rows, each showing the order id, the fee prefixed
 * with "￥", the state and the time. The view holder pattern reuses a row's cached TextViews
 * whenever a recycled view is passed in.
 */
package com.evrorex.zhongyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.bean.Order;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter{

	private ArrayList<Object> data;
	private Context context; 
	private ListView listview;
	
	public OrderAdapter(Context context,  ArrayList<Object> list,ListView listview) {
		this.context = context;
		this.data=list;
		this.listview=listview;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The fresh Holder is only kept for a newly inflated row; for a recycled row it is
		// replaced by the one stored in the tag.
		Holder holder= new Holder();		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.personalcentershopaccountgroupitem, null);
			holder.id = (TextView) convertView.findViewById(R.id.personalCSAGItemtextView5);
			holder.title = (TextView) convertView.findViewById(R.id.personalCSAGItemtextView6);
			holder.xiangqing = (TextView) convertView.findViewById(R.id.personalCSAGItemtextView8);
			holder.riqi = (TextView) convertView.findViewById(R.id.personalCSAGItemtextView7);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Every element of data must be an Order, or this cast throws.
		Order liebiao =(Order)data.get(position);
		holder.title.setText("￥"+liebiao.getFee());
		holder.xiangqing.setText(liebiao.getState());
		holder.id.setText(liebiao.getId());
		holder.riqi.setText(liebiao.getTime());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public int getCount() {
		return data.size();
	}
	
	class Holder {
		TextView title;
		TextView xiangqing;
		TextView id;
		TextView riqi;
	}
}
