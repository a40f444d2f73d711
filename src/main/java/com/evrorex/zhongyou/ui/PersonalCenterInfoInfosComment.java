/*
 * Shows the signed-in user's comments on news items as a list that is fetched from the server one
 * page at a time. Each request sends the user's key and the current page to member/newsques.asp.
 * The callback turns the JSON reply into maps holding title, nid, content and time, appends them
 * to list and then advances page. A scroll listener asks for the next page when the list comes to
 * rest on its last row, and the mark flag stops a second request while one is still pending.
 * Tapping a row opens InformationDetail for that row's nid.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心-》个人中心->资讯评价
 *
 */
public class PersonalCenterInfoInfosComment extends BaseActivity{
	private Button button1;
	private FramworkApplication app;
	private User user;
	private ListView listView;
	/**
	 * One map per comment with keys title, nid, content and time; a page-1 reply clears it, while
	 * later pages append to it.
	 */
	private ArrayList<Map<String,String>> list;
	private zixunpingjiaadapter adapter;
	/**
	 * Next page to request, starting at 1. It goes up by one only after a reply whose rows were
	 * added, so a page that failed is requested again on the next scroll.
	 */
	private int page=1;
	private boolean mark=true;
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
			case R.id.infInfCommentsFHButton1:
				finish();
				break;
	
			default:
				break;
		}
	
	}

	@Override
	protected void findViewById() {
		button1=(Button) findViewById(R.id.infInfCommentsFHButton1);
		button1.setOnClickListener(this);
		app=FramworkApplication.getInstance();
		// user is set here and read by processLogic, so this method must run before any request is
		// built.
		user=app.getUser_2();
		listView=(ListView)findViewById(R.id.infInfCommentslistView1);
		list=new ArrayList<Map<String,String>>();
		
	}

	@Override
	protected void loadViewLayout() {
		// This must come before setContentView, because Android rejects window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterinfoinfoscomment);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/newsques.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		System.out.println(key);
		map.put("key", key);
		// The page number is sent as text; after two successful pages, for example, this sends
		// "3".
		map.put("page", page+"");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	
	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// load the next page once the list stops at its last item
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition()==view.getCount()-1&&mark){
					// mark becomes true again after a successful reply or a failed request. After an
					// error reply it stays false, and scrolling no longer loads pages.
					processLogic();
					mark=false;

				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});		
	}
	public class zixunpingjiaadapter extends BaseAdapter{

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// This new Holder is kept only for a freshly inflated row; a recycled view swaps it
			// for the holder stored in its tag.
			Holder holder=new Holder();
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.mycommentsitem, null);
				holder.title=(TextView) convertView.findViewById(R.id.title);
				holder.content=(TextView) convertView.findViewById(R.id.content);
				holder.time=(TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
			holder.title.setText(list.get(position).get("title"));
			holder.content.setText(list.get(position).get("content"));
			holder.time.setText(list.get(position).get("time"));
			
			// The listener is set on every bind, so a recycled row opens the nid of the item it
			// shows now rather than the one it first showed.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(PersonalCenterInfoInfosComment.this, InformationDetail.class);
					intent.putExtra("id", list.get(position).get("nid"));
					startActivity(intent);
				}
			});			
		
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
			TextView content;
			TextView time;
		}
		
	}
	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			try {
				String jsonStr = returnObj;
				if (null == jsonStr || jsonStr.equals("")) {
					mark=true;
					Toast.makeText(PersonalCenterInfoInfosComment.this,
							R.string.server_erro, 2000).show();
				} else {
					// On the first page the old rows are dropped before parsing, even when the
					// reply then carries error "0" or fails to parse.
					if(page==1){
					list.clear();
					}
					JSONArray arr = new JSONArray(jsonStr);
					JSONObject json1 = arr.getJSONObject(0);
					// Rows are read only when error is anything other than "0". An error of "0"
					// shows the responsecode text and leaves page and mark as they were.
					if (!json1.getString("error").equals("0")) {
						JSONArray json2 = json1.getJSONArray("list");
						for (int i = 0; i < json2.length(); i++) {
							JSONObject json = json2.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("title", json.getString("title"));
							map.put("nid", json.getString("nid"));
							map.put("content", json.getString("content"));
							map.put("time", json.getString("time"));
							list.add(map);
						}
						
						// The adapter is built and attached only when page 1 succeeds; later pages
						// just call notifyDataSetChanged on that same adapter.
						if(page==1){
							adapter=new zixunpingjiaadapter();
							listView.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
						
						page++;
						mark=true;
					} else {
						Toast.makeText(PersonalCenterInfoInfosComment.this,
								json1.getString("responsecode"), 2000).show();
					}
				}

			} catch (Exception e) {
				// A missing field or malformed JSON ends up here. Rows added before the failing
				// one stay in list, and mark is reset so that scrolling again retries the same
				// page.
				mark=true;
				Toast.makeText(PersonalCenterInfoInfosComment.this, "网络异常", 2000)
						.show();
				e.printStackTrace();
			}
		}
	};

	}
