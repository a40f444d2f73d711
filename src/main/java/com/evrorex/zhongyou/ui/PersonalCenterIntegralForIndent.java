/*
 * Shows the user's points-exchange orders as a list that loads one page at a time. processLogic
 * requests the page in page, and callback appends the parsed orders to list and then advances
 * page. The scroll listener calls processLogic again when the list comes to rest on its last row,
 * and mark stops a second request while one is open. Tapping a row opens the order detail screen
 * with that row's orderid.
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

public class PersonalCenterIntegralForIndent extends BaseActivity {
	private Button button1;
	private User user;
	private Jifenhuandingdandapter adapter ;
	private ArrayList<Map<String, String>> list;
	/**
	 * Next page to request; it starts at 1 and grows by one after each page that parses. Page 1
	 * clears the list and creates the adapter.
	 */
	private int page = 1;
	/**
	 * True when no page request is pending. It is cleared when a scroll starts a request and set
	 * again after a page parses or the request fails. After an error reply, scrolling therefore
	 * sends no further requests.
	 */
	private boolean mark = true;
	private ListView listView;
	
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.integralExchangeindentFHButton1:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.integralExchangeindentFHButton1);
		button1.setOnClickListener(this);
		list = new ArrayList<Map<String, String>>();
		listView = (ListView) findViewById(R.id.integralExchangeindentlistView1);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏的设置
		setContentView(R.layout.personalcenterintegralsforindent);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = FramworkApplication.getInstance();
		user = application.getUser_2();
	}

	@Override
	protected void processLogic() {
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/integralorder.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("key", key);
		requestDataMap.put("page", new StringBuilder(String.valueOf(page)).toString());
		requestVo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestVo, callback);
	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// Example: with 10 rows, a stop that shows position 9 loads the next page.
					// With an empty list, the last visible position -1 equals 0 - 1, so this also
					// fires.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						if (mark) {
							processLogic();
							mark = false;
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	private BaseActivity.DataCallback<String> callback = new BaseActivity.DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			String jsonstr = paramObject;
			try {
				if ((jsonstr == null) || (jsonstr.equals(""))) {
					mark = true;
					Toast.makeText(
							PersonalCenterIntegralForIndent.this,
							R.string.server_erro, 2000).show();
				} else {
					// The list is cleared before the reply is checked, so an error reply to page 1
					// leaves it empty.
					if (page == 1) {
						list.clear();
					}
					JSONArray jsonArray = new JSONArray(jsonstr);
					JSONObject mjJSONObject = jsonArray.getJSONObject(0);
					// "error" equal to "0" is the failure case here; any other value carries the
					// "order" array.
					if (!mjJSONObject.getString("error").equals("0")) {
						JSONArray siteAttrArray = mjJSONObject
								.getJSONArray("order");
						for (int i = 0; i < siteAttrArray.length(); i++) {
							JSONObject shouyimingxiJsonObject = siteAttrArray.getJSONObject(i);
							// Each order becomes a map with the keys orderid, integral, time and
							// state, which getView reads back by those names.
							Map<String, String> hansmap = new HashMap<String, String>();
							hansmap.put("orderid",shouyimingxiJsonObject.getString("orderid"));
							hansmap.put("integral",shouyimingxiJsonObject.getString("integral"));
							hansmap.put("time",shouyimingxiJsonObject.getString("time"));
							hansmap.put("state",shouyimingxiJsonObject.getString("state"));
							list.add(hansmap);
						}
						// The first page attaches a new adapter; later pages only notify it, since
						// it reads the same list that grew.
						if (page == 1) {
							adapter = new PersonalCenterIntegralForIndent.Jifenhuandingdandapter();
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						page++;
						mark = true;

					} else {
						Toast.makeText(PersonalCenterIntegralForIndent.this,
								mjJSONObject.getString("responsecode"), 2000)
								.show();
					}
				}
			} catch (Exception e) {
				mark = true;
				Toast.makeText(PersonalCenterIntegralForIndent.this, "网络异常",2000).show();
				e.printStackTrace();
			}
		}
	};
	/**
	 * Binds the four fields of each order map to the row's four text views, in the order orderid,
	 * integral, time, state.
	 */
	public class Jifenhuandingdandapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			Holder holder = new Holder();
			if (arg1 == null) {
				arg1 = LayoutInflater.from(context).inflate(
						R.layout.biaogeintergralexchangeindent, null);
				holder.xuhao = (TextView) arg1.findViewById(R.id.baogeintergralexchangeindenttextView1);
				holder.jifen = (TextView) arg1.findViewById(R.id.baogeintergralexchangeindenttextView2);
				holder.shuoming = (TextView) arg1.findViewById(R.id.baogeintergralexchangeindenttextView3);
				holder.shijian = (TextView) arg1.findViewById(R.id.baogeintergralexchangeindenttextView4);
				arg1.setTag(holder);
			} else {
				holder = (Holder) arg1.getTag();
			}
			holder.xuhao.setText(list.get(position).get("orderid"));
			holder.jifen.setText(list.get(position).get("integral"));
			holder.shuoming.setText(list.get(position).get("time"));
			holder.shijian.setText(list.get(position).get("state"));
			// position is captured per bind, so a reused row opens the detail of the order it
			// shows now.
			arg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(PersonalCenterIntegralForIndent.this,PersonalCenterIntegralForIndentDetail.class);
					intent.putExtra("orderid", list.get(position).get("orderid"));
					startActivity(intent);
				}
			});
			return arg1;
		}
		class Holder {
			TextView xuhao;
			TextView jifen;
			TextView shuoming;
			TextView shijian;
		}
	}
}
