/*
 * Lists the member's goods questions from member/merchandiseques.asp?, one page per request, and
 * opens GoodDetail for a tapped row. processLogic asks for the page held in page, the scroll
 * listener calls it again when scrolling stops on the last row, and callback appends each reply to
 * list and moves page on, with mark keeping the scroll listener from starting a second request
 * while one is pending.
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
 * 咨询->个人中心->我参与和咨询的商品，滚动到底部时加载下一页
 */
public class PersonalCenterInfoGoodsComment extends BaseActivity {
	private User user;
	private ListView listView;
	/**
	 * Rows as maps with title, id, content and time keys; the adapter reads this same list, which
	 * changes only inside callback.
	 */
	private ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private shangpinpingjiaadapter adapter;
	/**
	 * Next page to ask for, starting at 1; callback adds one after each page it reads, e.g. after
	 * page 1 is shown the next request asks for page 2.
	 */
	private int page = 1;
	/**
	 * True when a scroll may start a request; set false when one starts and back to true after a
	 * page is read, an empty reply or an exception.
	 */
	private boolean mark = true;

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.infGoodsCommentsFHButton1:
			finish();
			break;
		}
	}

	@Override
	protected void findViewById() {
		((Button) findViewById(R.id.infGoodsCommentsFHButton1)).setOnClickListener(this);
		user = FramworkApplication.getInstance().getUser_2();
		listView = (ListView) findViewById(R.id.infGoodsCommentslistView1);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterinfogoodscomment);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/merchandiseques.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", user.getMd5key());
		map.put("page", page + "");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires only when scrolling has stopped, the last row is visible and no request is
				// pending; e.g. with 10 rows, last visible position 9 equals 10 − 1 and the next
				// page is asked for.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && mark) {
					processLogic();
					mark = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public class shangpinpingjiaadapter extends BaseAdapter {

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.mycommentsitem, null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.content = (TextView) convertView.findViewById(R.id.content);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.title.setText(list.get(position).get("title"));
			holder.content.setText(list.get(position).get("content"));
			holder.time.setText(list.get(position).get("time"));
			// 打开该商品详情
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener is set again on every bind, so a recycled row opens the item at
					// its current position, passed as the id extra.
					Intent intent = new Intent(PersonalCenterInfoGoodsComment.this, GoodDetail.class);
					intent.putExtra("id", list.get(position).get("id"));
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

		class Holder {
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
					mark = true;
					Toast.makeText(PersonalCenterInfoGoodsComment.this, R.string.server_erro, 2000).show();
				} else {
					// Page 1 replaces the list rather than adding to it.
					if (page == 1) {
						list.clear();
					}
					JSONObject json1 = new JSONArray(jsonStr).getJSONObject(0);
					// Rows are read only when error is not "0"; with "0" only responsecode is
					// shown and page and mark stay as they are.
					if (!json1.getString("error").equals("0")) {
						JSONArray json2 = json1.getJSONArray("list");
						for (int i = 0; i < json2.length(); i++) {
							JSONObject json = json2.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("title", json.getString("title"));
							map.put("id", json.getString("id"));
							map.put("content", json.getString("content"));
							map.put("time", json.getString("time"));
							list.add(map);
						}
						// The adapter is made and set on the first page; later pages only notify
						// it, since list already holds the new rows.
						if (page == 1) {
							adapter = new shangpinpingjiaadapter();
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						page++;
						mark = true;
					} else {
						Toast.makeText(PersonalCenterInfoGoodsComment.this, json1.getString("responsecode"), 2000).show();
					}
				}
			} catch (Exception e) {
				// A malformed reply or a missing key lands here and frees mark so the next scroll
				// can try again.
				mark = true;
				Toast.makeText(PersonalCenterInfoGoodsComment.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
}
