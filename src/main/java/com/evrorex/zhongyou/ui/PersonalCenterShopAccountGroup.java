/*
 * Lists the user's shop group-buy orders page by page and opens an order's detail screen when it
 * is tapped. processLogic requests the current page. callback parses the order array into dingdan
 * and builds or refreshes GroudOrderAdapter. Scrolling to the bottom while mark is true asks for
 * the next page, and the one registered click handler closes the screen.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.GroudOrderAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.GroudOrder;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// 商城团购订单
public class PersonalCenterShopAccountGroup extends BaseActivity {
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	private ListView listView;
	private GroudOrderAdapter adapter;
	private User user;
	private Button button1;
	private int page = 1;
	/**
	 * true when another page may be requested; scrolling clears it and callback sets it again.
	 */
	private boolean mark = true;
	private FramworkApplication app;

	private DataCallback<String> callback = new DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			String jsonStr = paramObject;
			try {
				// Page 1 clears the list before the reply is checked, even when the reply turns
				// out empty.
				if (page == 1) {
					dingdan.clear();
				}
				if (null != jsonStr && !jsonStr.equals("")) {
					if (page == 1) {
						dingdan.clear();
					}
					GroudOrder re = new GroudOrder();
					JSONArray jsonObjs = new JSONArray(jsonStr);
					JSONObject jsonO = jsonObjs.getJSONObject(0);
					String responsecode = jsonO.getString("error");
					// Any error value other than "0" is read as a page of orders under the order
					// key.
					if (!responsecode.equals("0")) {
						JSONArray arr1 = jsonO.getJSONArray("order");
						for (int i = 0; i < arr1.length(); i++) {
							JSONObject arr2 = arr1.getJSONObject(i);
							Object obj = new Jiexi().parseReadXml(arr2, re);
							dingdan.add(obj);
						}
						// Page 1 builds a new adapter over dingdan; later pages only refresh it.
						if (page == 1) {
							adapter = new GroudOrderAdapter(
									PersonalCenterShopAccountGroup.this,
									dingdan, listView);
							listView.setAdapter(adapter);
						} else
							adapter.notifyDataSetChanged();
						// page changes only on success, mark also after a failed request. After an error
						// reply, mark stays false and scrolling loads nothing more.
						page++;
						mark = true;
					} else {
						Toast.makeText(PersonalCenterShopAccountGroup.this,
								jsonO.getString("responsecode"), 2000).show();
					}
				} else {
					mark = true;
					Toast.makeText(PersonalCenterShopAccountGroup.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				mark = true;
				Toast.makeText(PersonalCenterShopAccountGroup.this, "网络异常", 2000)
						.show();
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onClickEvent(View v) {
		// Every click finishes the activity; only button1 has this listener.
		finish();

	}

	@Override
	protected void findViewById() {
		button1 = (Button) this
				.findViewById(R.id.shopAccouGroupFHButton1);
		button1.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.shopAccouGrouplistView1);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcentershopaccountgroup);
		SysApplication.getInstance().addActivity(this);
		app = FramworkApplication.getInstance();
	}

	@Override
	protected void processLogic() {
		// The user is read from app again on every request, and its md5 key goes out with the page
		// number.
		user = app.getUser_2();
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/shop/GroupBuyOrder.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		map.put("page", page + "");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// position is used directly as an index into dingdan, the list handed to the
				// adapter.
				GroudOrder ordet = (GroudOrder) dingdan.get(position);
				Intent it = new Intent(PersonalCenterShopAccountGroup.this,
						PersonalCenterShopAccountGroupDetail.class);
				it.putExtra("order_id", ordet.getOrderid());
				startActivity(it);

			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 滚动到底部时加载下一页
					if (listView.getLastVisiblePosition() == listView.getCount() - 1
							&& mark == true) {
						processLogic();
						// Blocks repeat requests from later idle events until a successful reply
						// or a failed request sets mark again.
						mark = false;
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}
}
