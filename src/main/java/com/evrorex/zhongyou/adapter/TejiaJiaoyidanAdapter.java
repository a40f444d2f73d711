/*
 * Binds a list of TejiaJiaoyidanLiebiao objects into rows of the barchannellistitem layout,
 * showing the id, total money, time, shipment status and status as given. Every row hides its
 * selection marker, so the list is display-only. Recycled rows reuse the views cached in their
 * tag.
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
import com.evrorex.zhongyou.bean.TejiaJiaoyidanLiebiao;

import java.util.ArrayList;

public class TejiaJiaoyidanAdapter extends BaseAdapter{

	private ArrayList<Object> data;
	private Context context; 
	private ListView listview;
	
	public TejiaJiaoyidanAdapter(Context context,  ArrayList<Object> list,ListView listview) {
		this.context = context;
		this.data=list;
		this.listview=listview;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder= new Holder();		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.barchannellistitem, null);
			holder.id = (TextView) convertView.findViewById(R.id.bargainChannelItemcheckBox1);
			holder.xuanze = (TextView) convertView.findViewById(R.id.imagexuanze);
			holder.totalmoney = (TextView) convertView.findViewById(R.id.bargainChannelItemtextView6);
			holder.time = (TextView) convertView.findViewById(R.id.bargainChannelItemtextView8);
			holder.shipmentstatus = (TextView) convertView.findViewById(R.id.bargainChannelItemtextView7);
			holder.status = (TextView) convertView.findViewById(R.id.bargainChannelItemtextView9);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Every element of data must be a TejiaJiaoyidanLiebiao, or this cast throws.
		TejiaJiaoyidanLiebiao liebiao =(TejiaJiaoyidanLiebiao)data.get(position);
		// Hidden on every bind, so a recycled row never shows the marker.
		holder.xuanze.setVisibility(View.GONE);
		holder.id.setText(liebiao.getId());
		// Shown as returned, with no currency prefix added.
		holder.totalmoney.setText(liebiao.getTotalmoney());
		holder.time.setText(liebiao.getTime());
		holder.shipmentstatus.setText(liebiao.getShipmentstatus());
		holder.status.setText(liebiao.getStatus());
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
		TextView xuanze;
		TextView id;
		TextView totalmoney;
		TextView time;
		TextView shipmentstatus;
		TextView status;
	}
}
