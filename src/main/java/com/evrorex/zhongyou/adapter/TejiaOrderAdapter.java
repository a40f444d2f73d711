/*
 * Binds a list of TejiaOrder objects into rows showing id, name, price and time, plus an operation
 * cell. Orders with payment status "1" get a toggle in that cell; other orders show their status
 * text there. The toggle's state lives in the state map keyed by list position, and each bind
 * copies it back into the order's checked flag.
 */
package com.evrorex.zhongyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.bean.TejiaOrder;

import java.util.ArrayList;
import java.util.HashMap;

public class TejiaOrderAdapter extends BaseAdapter{
	
	private ArrayList<Object> data;
	private Context context; 
	private ListView listview;
	
	/**
	 * Holds the positions the user has unticked, each mapped to false; a missing position means
	 * ticked. Keyed by position, not order id, so it follows rows, not orders, if data changes
	 * order.
	 */
	HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
	public TejiaOrderAdapter(Context context,  ArrayList<Object> list,ListView listview) {
		this.context = context;
		this.data=list;
		this.listview=listview;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder= new Holder();		
		// Inflated anew on every call, ignoring convertView, so each bind gets its own holder and
		// listener.
		View view = (View) LayoutInflater.from(context).inflate(R.layout.unpaybargainitem, null);

		holder.id = (TextView) view.findViewById(R.id.paipinbianhao);
		holder.title = (TextView) view.findViewById(R.id.paipinmingcheng);
		holder.xiangqing = (TextView) view.findViewById(R.id.zuihouchujia);
		holder.riqi = (TextView) view.findViewById(R.id.zuihouchujiariqi);
		holder.caozuo = (TextView) view.findViewById(R.id.caozuo);
		view.setTag(holder);
			
		final TejiaOrder liebiao =(TejiaOrder)data.get(position);
		// Payment status must be non-null here, or this call throws.
		if(liebiao.getPaymentstatus().equals("1")){
			final TextView text = holder.caozuo;
			holder.caozuo.setOnClickListener(new OnClickListener() {
				private boolean key =true;
				@Override
				public void onClick(View arg0) {			
					// Checked shows unpaycheck_f and unchecked shows unpaycheck_t; the position is
					// stored on untick and removed on re-tick, matching the restore below.
					if(liebiao.isChecked()){
						text.setBackgroundResource(R.drawable.unpaycheck_t);
						liebiao.setChecked(false);
						state.put(position, liebiao.isChecked());
					}else{
						text.setBackgroundResource(R.drawable.unpaycheck_f);
						liebiao.setChecked(true);
						state.remove(position);
					}
					System.out.println("------------------------position-------"+position);
				}
			});
			System.out.println("++++++++++++++++++position+++++++++"+position);
			// Restores tick and drawable from the map, so the order's checked flag is overwritten
			// on each bind.
			if(state.get(position)!=null){
				text.setBackgroundResource(R.drawable.unpaycheck_t);
				liebiao.setChecked(false);
			}else{
				text.setBackgroundResource(R.drawable.unpaycheck_f);
				liebiao.setChecked(true);
			}
		}else{
			holder.caozuo.setBackgroundResource(0);
			holder.caozuo.setText(liebiao.getStatus());
		}
		
		holder.title.setText(liebiao.getName());
		holder.xiangqing.setText(liebiao.getPrice());
		holder.id.setText(liebiao.getId());
		holder.riqi.setText(liebiao.getTime());
		
		return view;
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
		TextView caozuo;
	}
}
