/*
 * Shows a paged list of the user's shop orders and opens a detail screen for the tapped order.
 * processLogic sends the fixed state value "1", the user's key and the current page. The shared
 * callback parses the reply into dingdan. On page 1 it builds the OrderAdapter; on later pages it
 * only refreshes the adapter. It then advances page. The scroll listener asks for the next page
 * when the list rests on its last row, and the mark flag keeps it from sending again until the
 * callback sets the flag back.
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
 * 个人中心－商城－订单状态－已成交
 *
 */
public class PersonalCenterShopAccountDealed extends BaseActivity {
	private Button button;
	private ListView listView;
	/**
	 * Backing list for OrderAdapter, which is built over this same list, so rows appended for
	 * later pages show up after notifyDataSetChanged.
	 */
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	private OrderAdapter adapter;
	private User user;
	/**
	 * Next page to request. It advances only after a reply parses with the "order" array, so a
	 * page that failed with an empty reply or an exception is asked for again on the next scroll.
	 */
	private int page = 1;
	/**
	 * Allows paging from the scroll listener. It is cleared when a request is fired and set again
	 * after a successful page or a failed request. After an error response it stays false, and
	 * scrolling to the bottom sends nothing more.
	 */
	private boolean mark = true;

	@Override
	protected void onClickEvent(View paramView) {
		finish();
	}

	@Override
	protected void findViewById() {
		button = (Button) findViewById(R.id.shopAccouGroupDealedFHButton1);
		listView = (ListView) findViewById(R.id.shopAccouGroupDealedlistView1);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcentershopaccountdealed);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication framworkApplication = FramworkApplication
				.getInstance();
		user = framworkApplication.getUser_2();
	}

	@Override
	protected void processLogic() {
		// Relies on user having been set in loadViewLayout; the page sent is whatever the page
		// field holds at call time.
		String key = user.getMd5key();
		RequestVo requestvo = new RequestVo();
		requestvo.type = 1;
		requestvo.context = this;
		requestvo.requestUrl = "member/shop/Order.asp?";
		/* 添加请求参数 */
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("state", "1");
		requestDataMap.put("key", key);
		requestDataMap.put("page", page + "");
		requestvo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestvo, callback);
	}

	@Override
	protected void setListener() {
		button.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(
						PersonalCenterShopAccountDealed.this,
						PersonalCenterShopAccountDealedDetail.class);
				// Positions map straight onto dingdan because this list adds no header or footer
				// views.
				Order order = (Order) dingdan.get(position);
				intent.putExtra("order_id", order.getId());
				startActivity(intent);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚动到底部且空闲时加载下一页
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1
						&& mark) {
					// The request goes out first and mark is cleared right after, so more idle
					// events at the bottom send no duplicate request while this one is pending.
					PersonalCenterShopAccountDealed.this.processLogic();
					mark = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
	}

	private DataCallback<String> callback = new DataCallback<String>() {
		@Override
		public void processData(final String returnObj,
				boolean paramBoolean) {
			try {
				System.out.println(returnObj);
				if (returnObj != null && !returnObj.equals("")) {
					// A page-1 reply replaces the old rows; replies for later pages append to
					// them.
					if (page == 1) {
						dingdan.clear();
					}
					Order order = new Order();
					JSONObject jsonobject = new JSONArray(returnObj)
							.getJSONObject(0);
					String error = jsonobject.getString("error");
					// A non-"0" error value is the branch that carries the "order" array; a "0"
					// only shows the server's responsecode text.
					if (!error.equals("0")) {
						JSONArray jsonArray = jsonobject
								.getJSONArray("order");
						JSONObject js = null;
						for (int i = 0; i < jsonArray.length(); i++) {
							js = jsonArray.getJSONObject(i);
							Jiexi jiexi = new Jiexi();
							Object order2 = jiexi.parseReadXml(js, order);
							dingdan.add(order2);
						}
						// The adapter is created once, on page 1; later pages reuse it so the list
						// keeps its scroll position.
						if (page == 1) {
							adapter = new OrderAdapter(
									PersonalCenterShopAccountDealed.this,
									dingdan, listView);
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						page++;
						mark = true;
					} else {
						Toast.makeText(
								PersonalCenterShopAccountDealed.this,
								jsonobject.getString("responsecode"),
								2000).show();
					}
				} else {
					// An empty or null reply re-enables paging without advancing page.
					mark = true;
					Toast.makeText(PersonalCenterShopAccountDealed.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				mark = true;
				Toast.makeText(PersonalCenterShopAccountDealed.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
}
