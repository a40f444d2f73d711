/*
 * Binds a list of ShouChangShangpin objects into favourites rows showing the name, a category
 * line, and the selling and market prices, each prefixed with "￥". Recycled rows reuse the
 * TextViews cached in their tag.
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
import com.evrorex.zhongyou.bean.ShouChangShangpin;

import java.util.ArrayList;

public class ShouChangAdapter extends BaseAdapter{

	private ArrayList<Object> data;
	private Context context; 
	private ListView listview;
	
	public ShouChangAdapter(Context context,  ArrayList<Object> list,ListView listview) {
		this.context = context;
		this.data=list;
		this.listview=listview;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder= new Holder();		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.favouritesitem, null);
			holder.title = (TextView) convertView.findViewById(R.id.favouritestextView5);
			holder.xiangqing = (TextView) convertView.findViewById(R.id.favouritestextView8);
			holder.jiage = (TextView) convertView.findViewById(R.id.favouritestextView6);
			holder.shichangjiage = (TextView) convertView.findViewById(R.id.favouritestextView7);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Every element of data must be a ShouChangShangpin, or this cast throws.
		ShouChangShangpin liebiao =(ShouChangShangpin)data.get(position);
		holder.title.setText(liebiao.getName());
		// Joins the big category and category with a hyphen, so bigcate "A" and cate "B" show as
		// "A-B".
		holder.xiangqing.setText(liebiao.getBigcate()+"-"+liebiao.getCate());
		holder.jiage.setText("￥"+liebiao.getSellingprice());
		holder.shichangjiage.setText("￥"+liebiao.getMarketprice());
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
		TextView jiage;
		TextView shichangjiage;
	}
}
