/*
 * Lists the user's orders with state "2" and loads further pages as the user scrolls. processLogic
 * requests the current page, and callback parses the reply into dingdan. Page 1 replaces the list
 * and creates the adapter, while later pages append and notify it, and page advances after each
 * page that parses. When scrolling stops on the last row, the scroll listener asks for the next
 * page, gated by mark. Tapping a row opens PersonalCenterShopAccountUndealDetail for that order.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.OrderAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.Order;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未处理的笔单
 *
 */
public class PersonalCenterShopAccountUndeal extends BaseActivity {
	private Button button1;
	private FramworkApplication app;
	private User user;
	private String key;
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	private OrderAdapter adapter;
	/**
	 * The next page to request; it starts at 1 and advances only after a page that parses without
	 * error.
	 */
	private int page = 1;
	private ListView listView;
	/**
	 * Allows a next-page request only when true. It goes false when a request is sent and back to
	 * true after a successful page or a failed request.
	 */
	private boolean mark = true;

	@Override
	protected void onClickEvent(View v) {
		// Only button1 registers this activity as its click listener, so any click closes the
		// screen.
		finish();
	}

	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.shopAccouGroupUnDealedFHButton1);
		button1.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.shopAccouGroupUnDealedlistView1);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcentershopaccountundeal);
		SysApplication.getInstance().addActivity(
				PersonalCenterShopAccountUndeal.this);
		/** 获取应用程序实例 **/
		app = FramworkApplication.getInstance();
	}

	@Override
	protected void processLogic() {

		// The user and key are read again on every page request.
		user = app.getUser_2();
		key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = PersonalCenterShopAccountUndeal.this;
		rv.requestUrl = "member/shop/Order.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("state", "2");
		map.put("key", key);
		map.put("page", new StringBuilder(String.valueOf(page)).toString());
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent1 = new Intent(
						PersonalCenterShopAccountUndeal.this,
						PersonalCenterShopAccountUndealDetail.class);
				// dingdan is indexed directly by position, which works because the adapter is
				// built over this same list.
				intent1.putExtra("order_id",
						((Order) dingdan.get(position)).getId());
				PersonalCenterShopAccountUndeal.this.startActivity(intent1);
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 判断是否为底部，如果是底部就加载数据
					if (view.getLastVisiblePosition() == view
							.getCount() - 1 && mark == true) {
						processLogic();
						mark = false;
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private DataCallback callback = new DataCallback<String>() {
		@Override
		public void processData(String jsonStr, boolean paramBoolean) {
			try {
				Log.d("未处理订单", String.valueOf(jsonStr));
				if (jsonStr == null || jsonStr.equals("")) {
					mark = true;
					Toast.makeText(PersonalCenterShopAccountUndeal.this,
							R.string.server_erro, 2000).show();
				} else {
					// Only the first page clears the list; later pages add to what is already
					// shown.
					if (page == 1) {
						dingdan.clear();
					}
					Order re = new Order();
					// 最外层JSONObject对象
					JSONObject json1 = new JSONArray(jsonStr).getJSONObject(0);

					// After an error reply, mark stays false, so further scrolling
					// requests no more pages.
					if (json1.getString("error").equals("0")) {
						Toast.makeText(PersonalCenterShopAccountUndeal.this,
								json1.getString("responsecode"), 2000).show();
					} else {
						JSONArray json2 = json1.getJSONArray("order");

						for (int i = 0; i < json2.length(); i++) {
							JSONObject json3 = json2.getJSONObject(i);
							dingdan.add(new Jiexi().parseReadXml(json3, re));

						}
						// Later pages change the same list the adapter holds, so
						// notifyDataSetChanged is enough to show them.
						if (page == 1) {
							adapter = new OrderAdapter(
									PersonalCenterShopAccountUndeal.this,
									dingdan, listView);
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						page++;
						mark = true;
					}
				}

			} catch (Exception e) {
				// Resetting mark lets a later scroll request the same page again, since page was
				// not advanced.
				mark = true;
				Toast.makeText(PersonalCenterShopAccountUndeal.this, "网络异常",
						2000).show();
				e.printStackTrace();
			}
		}
	};

}
