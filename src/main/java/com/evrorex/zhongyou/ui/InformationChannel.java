/*
 * Shows a paged list of news items for one category and an optional keyword, and loads more pages
 * as the user scrolls to the bottom. processLogic asks for the current page, and the callback
 * parses each entry of the first JSON object's newslist array into the shared zixun list. On page
 * 1 it builds the adapter, on later pages it refreshes it, and then it advances page. The scroll
 * listener asks for the next page only while key is set, and tapping an item opens
 * InformationDetail with that item's fields.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.ZixunLiebiaoAdapter;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.ZixunLiebiao;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InformationChannel extends BaseActivity {
	
	private ListView  listView;
	private String shopname;
	private String title;
	private String keyword;
	private TextView titleTV;
	
	private ArrayList<Map<String,Object>> list;
	/**
	 * Holds the parsed items from all pages. The adapter is built over this same list, so a later
	 * page shows up after notifyDataSetChanged, and item clicks index into it by position.
	 */
	private ArrayList<Object> zixun=new ArrayList<Object>();
	
	private ZixunLiebiaoAdapter adapter;
	/**
	 * Page number, starting at 1, sent with each request. It goes up only after a page has parsed.
	 */
	private int page=1;
	/**
	 * Gate for paging: cleared when the bottom is reached and set again after a page parses
	 * successfully or the request fails, so at most one page request is pending.
	 */
	private boolean key=true;
	
	private DataCallback callback= new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean isError) {
			try {
				String jsonStr=returnObj;
				System.out.println("jsonStr===="+jsonStr);
				if(jsonStr!=null&&!jsonStr.equals("")){
					JSONArray jsonarray=new JSONArray(jsonStr);
					JSONObject json1=jsonarray.getJSONObject(0);
					ZixunLiebiao re=new ZixunLiebiao();
					String error=json1.getString("error");
					System.out.println("jsdkjfskjdfskjfsdf-------"+error);
					// A first object whose error is anything other than "0" is treated as holding
					// a newslist; a "0" shows the server's responsecode text instead.
					if(!error.equals("0")){
						
						JSONArray json2=json1.getJSONArray("newslist");
						for(int i=0;i<json2.length();i++){
							JSONObject json21=(JSONObject)json2.get(i);
							Jiexi jiexi=new Jiexi();
							zixun.add(jiexi.parseReadXml(json21, re));
						}
						// The first page creates the adapter over zixun. Later pages only refresh
						// it, because the new items were appended to the list the adapter already
						// holds.
						if (page==1) {
							adapter=new ZixunLiebiaoAdapter(InformationChannel.this, zixun, listView);
							listView.setAdapter(adapter);
						}else {
							adapter.notifyDataSetChanged();
						}
						page++;
						key=true;
					}else{
						Toast.makeText(InformationChannel.this,json1.getString("responsecode"), 2000).show();
					}
					
				}else{
					key=true;
					Toast.makeText(InformationChannel.this,R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				key=true;
				Toast.makeText(InformationChannel.this,"网络异常", 2000).show();
				e.printStackTrace();
			}
			
		}
	};
	

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.informationFHbutton:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void findViewById() {
		// The extras are optional; without them the category, title and keyword stay null.
		Bundle bundle=this.getIntent().getExtras();
		if(bundle!=null){
			shopname=bundle.getString("name");
			title=bundle.getString("title");
			keyword=bundle.getString("keyword");
		}
		
		listView= (ListView) findViewById(R.id.informationGridView);
		titleTV=(TextView) findViewById(R.id.titleTV);
		titleTV.setText(title);
		
	}

	@Override
	protected void loadViewLayout() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.informationchannel);
		//填加activity到列表当中
		SysApplication.getInstance().addActivity(this);
		Button button=(Button) findViewById(R.id.informationFHbutton);
		button.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = InformationChannel.this;
		rv.requestUrl = "news/newslist.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		// The name extra is sent as categorycid. Page carries the next page to fetch, e.g. 2 once
		// the first page has loaded.
		map.put("categorycid",shopname);
		map.put("page",page+"");
		map.put("skeyword",keyword);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);

	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.setClass(InformationChannel.this, InformationDetail.class);
				// Position maps straight into zixun because the adapter shows that list in order.
				ZixunLiebiao xinwenzixun=(ZixunLiebiao) zixun.get(position);
				intent.putExtra("id", xinwenzixun.getId());
				intent.putExtra("title", xinwenzixun.getTitle());
				intent.putExtra("content", xinwenzixun.getContent());
				intent.putExtra("time", xinwenzixun.getTime());
				startActivity(intent);
				
			}

		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires when scrolling stops with the last row visible, e.g. 20 rows loaded and
				// row 19 on screen. Key is cleared afterwards, so later idle events at the bottom
				// send nothing until the callback sets it again.
				if (scrollState == SCROLL_STATE_IDLE   && view.getLastVisiblePosition()==view.getCount()-1) {
					if(key){
						processLogic();
					}
					key=false;
 				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		
	}

}
