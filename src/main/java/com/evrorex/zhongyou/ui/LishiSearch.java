/*
 * Lists search history read from RecentlySearchLisshiDAO. The clear button deletes all rows and
 * reloads the list. A "com.evrorex.zhongyou.search.record" broadcast reloads it while the activity
 * lives; the receiver is registered in loadViewLayout and unregistered in onDestroy. Tapping an
 * entry opens a result screen chosen by its price field, passing its id as "keyword" and its score
 * as "name". The list, adapter, listview and DAO are static so that shuaxinlishi can refresh them.
 */
package com.evrorex.zhongyou.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.dao.RecentlySearchLisshiDAO;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.FenxiangUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.List;

public class LishiSearch extends BaseActivity {
	private TextView qingchu ;
	/**
	 * Each reload replaces this list instead of changing it; the adapter reads the static field,
	 * so notifyDataSetChanged shows the new list.
	 */
	public static List<RecentlyViewedEntity> list;
	public static liulanlishiadapter adapter;
	private static ListView listview;
	static RecentlySearchLisshiDAO viewedDAO;
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.qingchu:
			// Deletes every row, then reloads, so the list is replaced by what is left in storage.
			viewedDAO.deleteAll();
			list = viewedDAO.getData();
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		FenxiangUtil.cunzai = true;
		qingchu = (TextView)findViewById(R.id.qingchu);
		adapter = new liulanlishiadapter();
		listview = (ListView)findViewById(R.id.listview);
		
		viewedDAO = new  RecentlySearchLisshiDAO(this);
		// The list must be loaded before setAdapter, because getCount reads list.size().
		list =  viewedDAO.getData();
		listview.setAdapter(adapter);
	}
	

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lishisearch);
		SysApplication.getInstance().addActivity(this);// 添加到Activity栈中进行管理
		// Paired with unregisterReceiver in onDestroy.
		historyReceiver = new MySearchHistoryRecord();
		registerReceiver(historyReceiver, new IntentFilter(
				"com.evrorex.zhongyou.search.record"));
		
	}

	@Override
	protected void processLogic() {
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(historyReceiver);
	}
	
	private MySearchHistoryRecord historyReceiver;

	private class MySearchHistoryRecord extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			/***
			 * 本页面刷新搜索历史
			 */
			if ("com.evrorex.zhongyou.search.record".equals(action)) {
				list = viewedDAO.getData();
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	protected void setListener() {
		qingchu.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				RecentlyViewedEntity bean = list.get(arg2);
				Intent intent = null;
				// price holds the search type: 1 means goods, 2 means group purchase, 3 means
				// information and 4 special offers. A value that isn't a number throws
				// NumberFormatException.
				int i = Integer.parseInt(bean.price);
				// Only case 2 adds no "title" extra.
				switch (i) {
				case 1:
					intent = new Intent(LishiSearch.this, GoodsListActivity.class);
					intent.putExtra("title", "搜索结果");
					break;
                case 2:
                	intent = new Intent(LishiSearch.this, GroupPurchaseChannel.class);
					break;
                case 3:
                	intent = new Intent(LishiSearch.this, InformationChannel.class);
                	intent.putExtra("title", "搜索结果");
					break;
                case 4:
                	intent = new Intent(LishiSearch.this, BargainsList.class);
                	intent.putExtra("title", "搜索结果");
					break;
				default:
					break;
				}
				// Every result screen gets the entry's id as "keyword" and its score as "name".
				intent.putExtra("keyword", bean.id);
				intent.putExtra("name", bean.score);
				startActivity(intent);
				
			}
		});
	}
	/**
	 * Reloads from storage and re-attaches the adapter; it needs findViewById to have run first so
	 * that viewedDAO, listview and adapter are set.
	 */
	public static void  shuaxinlishi(){
		list = viewedDAO.getData();
		listview.setAdapter(adapter);
	}
	public class liulanlishiadapter extends BaseAdapter{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A recycled row keeps its Holder in the tag, so only new rows look up the TextView.
			Holder holder = new Holder();
			if (convertView==null) {
				
				convertView = LayoutInflater.from(context).inflate(R.layout.lishi_item, null);
				
				holder.title = (TextView)convertView.findViewById(R.id.text);
				
				convertView.setTag(holder);
			}else {
				holder = (Holder)convertView.getTag();
			}
			
			holder.title.setText(list.get(position).name);
			
			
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

		
		class Holder{
			
			TextView title; 
			
		}
	}

}
