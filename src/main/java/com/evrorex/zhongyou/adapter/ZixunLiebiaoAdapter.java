/*
 * Renders news rows: each element is cast to ZixunLiebiao, and its title, time and content fill
 * the three TextViews of item_zixunliebiao. Row views are recycled, and a Holder stored as the
 * view's tag keeps the looked-up TextViews, so findViewById runs only for freshly inflated rows.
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
import com.evrorex.zhongyou.bean.ZixunLiebiao;

import java.util.ArrayList;

/**
 * 资讯列表：每行一个ZixunLiebiao，显示标题、时间和内容。
 */
public class ZixunLiebiaoAdapter extends BaseAdapter {

	private ArrayList<Object> data;
	private Context context;
	private ListView listview;

	public ZixunLiebiaoAdapter(Context context, ArrayList<Object> list, ListView listview) {
		this.context = context;
		this.data = list;
		this.listview = listview;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_zixunliebiao, null);
			holder.title = (TextView) convertView.findViewById(R.id.newstitle);
			holder.time = (TextView) convertView.findViewById(R.id.newstime);
			holder.content = (TextView) convertView.findViewById(R.id.newcontent);
			convertView.setTag(holder);
		} else {
			// A recycled view always carries a Holder, because every inflation path sets the tag
			// before returning.
			holder = (Holder) convertView.getTag();
		}
		// The list must hold only ZixunLiebiao objects; any other type throws ClassCastException.
		ZixunLiebiao liebiao = (ZixunLiebiao) data.get(position);
		holder.title.setText(liebiao.getTitle());
		holder.time.setText(liebiao.getTime());
		holder.content.setText(liebiao.getContent());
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
		TextView title, time, content;
	}
}
