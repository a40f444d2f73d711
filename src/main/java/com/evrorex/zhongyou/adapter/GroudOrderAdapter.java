/*
 * Shows each order of an Object list as a row with its order id, total, status and time, casting
 * each entry to GroudOrder. Rows are recycled through their tag, and every text is set again on
 * each call, so a reused row never keeps an earlier order's values.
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
import com.evrorex.zhongyou.bean.GroudOrder;

import java.util.ArrayList;

public class GroudOrderAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Object> data;
	private ListView listview;
	public GroudOrderAdapter(Context context, ArrayList<Object> data,
			ListView listview) {
		this.context = context;
		this.data = data;
		this.listview = listview;
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personalcentershopaccountgroupitem, null);
			holder.id=(TextView) convertView.findViewById(R.id.personalCSAGItemtextView5);
			holder.title = (TextView) convertView
					.findViewById(R.id.personalCSAGItemtextView6);
			holder.xiangqing = (TextView) convertView
					.findViewById(R.id.personalCSAGItemtextView8);
			holder.riqi=(TextView) convertView.findViewById(R.id.personalCSAGItemtextView7);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		GroudOrder liebiao= (GroudOrder) data.get(position);
		// The total is prefixed with the yuan sign, so a total of 30 is shown as ￥30. The status,
		// id and time are set as given.
		holder.title.setText("￥"+liebiao.getTotalmoney());
		holder.xiangqing.setText(liebiao.getStatus());
		holder.id.setText(liebiao.getOrderid());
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
		TextView title,riqi,xiangqing ,id;

		
		
	}
	
}
