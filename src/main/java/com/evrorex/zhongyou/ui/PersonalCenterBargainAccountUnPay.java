/*
 * Loads orders from "member/auction/AuctionNotPayment.asp" one page at a time and shows them in a
 * list. processLogic sends the user's key and the current page, and the callback parses the
 * "order" array into dingdan. On page 1 it builds the adapter; on later pages it refreshes the
 * adapter, then advances page. Scrolling to the last row requests the next page, gated by mark.
 * Rows whose payment status is "1" can be ticked, and the submit button passes the ticked order
 * ids to GoodHandForm as a comma-separated string.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.evrorex.zhongyou.bean.TejiaOrder;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterBargainAccountUnPay extends BaseActivity {
	private Button 		button1,button2;
	private ListView 	listView;

	/**
	 * This is the next page to request. It starts at 1 and rises by one only after a successful
	 * reply.
	 */
	private int 		page = 1;
	/**
	 * Blocks another load until the current page succeeds or the request fails. It stays false
	 * after an error reply, so scrolling no longer fetches.
	 */
	private boolean mark = true;
	/**
	 * Taken from FramworkApplication in loadViewLayout; processLogic reads its key, so it must be
	 * set before any request.
	 */
	private User user;
	
	public class TejiaOrderAdapter extends BaseAdapter {

		private ArrayList<TejiaOrder> data;
		private Context context;
		private ListView listview;
		
		/**
		 * Ticked rows keyed by list position, holding only true values: a missing key means
		 * unticked. getView reads this map back because rows are rebuilt on every call.
		 */
		HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
		
		public TejiaOrderAdapter(Context context,
				ArrayList<TejiaOrder> list, ListView listview) {
			this.context = context;
			this.data = list;
			this.listview = listview;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			Holder holder = new Holder();
			// a fresh row is inflated every time; convertView is not reused
			View view = LayoutInflater.from(context).inflate(
					R.layout.unpaybargainitem, null);

			holder.id = (TextView) view
					.findViewById(R.id.paipinbianhao);
			holder.title = (TextView) view
					.findViewById(R.id.paipinmingcheng);
			holder.xiangqing = (TextView) view
					.findViewById(R.id.zuihouchujia);
			holder.riqi = (TextView) view
					.findViewById(R.id.zuihouchujiariqi);
			holder.caozuo = (TextView) view
					.findViewById(R.id.caozuo);
			view.setTag(holder);

			final TejiaOrder liebiao = data.get(position);
			
			System.out.println(liebiao.getPaymentstatus());
			// Only payment status "1" gets a tick toggle. Any other status shows the status text,
			// with the tick background removed.
			if(liebiao.getPaymentstatus().equals("1")){
				final TextView text = holder.caozuo;
				text.setOnClickListener(new View.OnClickListener() {
					private boolean key = true;
					
					public void onClick(View v) {
						// The toggle flips both the order's checked flag, which the submit button
						// reads, and the position map, which getView reads, so the two stay in
						// step.
						if(liebiao.isChecked()){
							text.setBackgroundResource(R.drawable.unpaycheck_f);
							liebiao.setChecked(false);
							state.remove(position);
						}else{
							text.setBackgroundResource(R.drawable.unpaycheck_t);
							liebiao.setChecked(true);
							state.put(position, liebiao.isChecked());
						}
						System.out.println("------------------------position-------"+position);
					}
				});
				
				// Each redraw resets the order's checked flag from the map. For example, position
				// 2 in the map shows as ticked and sets checked to true, whatever the flag was
				// before.
				if(state.get(position) != null){
					text.setBackgroundResource(R.drawable.unpaycheck_t);
					liebiao.setChecked(true);
				}else{
					text.setBackgroundResource(R.drawable.unpaycheck_f);
					liebiao.setChecked(false);
				}
			}else{
				// A resource id of 0 clears the background, so non-payable rows show plain text.
				holder.caozuo.setBackgroundResource(0);
				holder.caozuo.setText(liebiao.getStatus());
			}
			
			holder.title.setText(Html.fromHtml("<u>"+liebiao.getName()+"</u>"));
			holder.title.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent it = new Intent(PersonalCenterBargainAccountUnPay.this, BargainDetail.class);
					it.putExtra("id", liebiao.getId());
					startActivity(it);
				}
			});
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
			TextView id, title, xiangqing, riqi, caozuo;
		}
	}
	
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.unPayBargainGoodsFHButton1:
			finish();
			break;
		case R.id.unPayBargainGoodsButton1:
			String merchandiseid = "";
			Intent i;
			try {
				// Each checked order's id is appended, with a comma after it unless it sits at the
				// last index. For example, with four orders and indexes 0 and 2 checked, the
				// result is "a,c,", which the next step trims to "a,c".
				for (int j = 0; j < dingdan.size(); j++) {
					if (dingdan.get(j).isChecked()) {
						if (j != dingdan.size() - 1)
							merchandiseid = merchandiseid
									+ dingdan.get(j).getId() + ",";
						else
							merchandiseid = merchandiseid
									+ dingdan.get(j).getId();
					}
				}
				// This step removes the trailing comma left when the last checked order is not the
				// final one. If nothing is checked, merchandiseid is empty, substring(-1) throws,
				// and the catch shows the prompt to choose goods without starting GoodHandForm.
				if (merchandiseid.substring(merchandiseid.length() - 1).equals(",")) {
					merchandiseid = merchandiseid.substring(0,
							merchandiseid.length() - 1);
				}
				i = new Intent(PersonalCenterBargainAccountUnPay.this,GoodHandForm.class);
				// The "class" extra names this screen for GoodHandForm, and "id" carries the
				// joined order ids.
				i.putExtra("class", "PersonalCenterBargainAccountUnPay");
				i.putExtra("id", merchandiseid);
				startActivity(i);
			} catch (Exception e) {
				Toast.makeText(this, "请选购商品", 2000).show();
			}
			
			
			break;

		default:
			break;
		}

	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterbargainunpay);
		SysApplication.getInstance().addActivity(this);
		
		FramworkApplication framApplication = FramworkApplication.getInstance();
		user = framApplication.getUser_2();
	}

	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.unPayBargainGoodsFHButton1);
		button1.setOnClickListener(this);
		button2 = (Button) findViewById(R.id.unPayBargainGoodsButton1);
		button2.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.unPayBargainGoodslistView1);
	}

	private ArrayList<TejiaOrder> dingdan = new ArrayList<TejiaOrder>();
	private TejiaOrderAdapter adapter;
	@SuppressWarnings("unchecked")
	private DataCallback callback = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean flag) {
			String jsonStr = returnObj;
			try {
				System.out.println("jsonStr===========" + jsonStr);
				if (jsonStr != null && !jsonStr.equals("")) {
					// Page 1 clears earlier rows before the reply is parsed. This also happens
					// when the reply then reports an error, leaving the list empty.
					if(page == 1){
						dingdan.clear();
					}
					
					TejiaOrder re = new TejiaOrder();
					JSONArray jsonA = new JSONArray(jsonStr);
					JSONObject obj = jsonA.getJSONObject(0);
					// Any "error" value other than "0" is treated as success. An "error" of "0"
					// shows "responsecode" as a toast and leaves page and mark unchanged.
					if (!obj.getString("error").equals("0")) {
						
						JSONArray json = obj.getJSONArray("order");
						for (int i = 0; i < json.length(); i++) {
							JSONObject obj1 = json.getJSONObject(i);
							Jiexi jx = new Jiexi();
							// 解析成为类对象并添加至data
							TejiaOrder or = (TejiaOrder) jx.parseReadXml(
									obj1, re);
							dingdan.add(or);
						}
						// The adapter is created only on the first page. Later pages append to the
						// same dingdan list the adapter holds, so notifyDataSetChanged is enough
						// to show them.
						if(page == 1){
							adapter = new TejiaOrderAdapter(
									PersonalCenterBargainAccountUnPay.this,
									(ArrayList<TejiaOrder>) dingdan, listView);
							listView.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
						page++;
						mark = true;
					} else {
						Toast.makeText(PersonalCenterBargainAccountUnPay.this, obj.getString("responsecode"), 2000).show();
					}

				}else{
					// An empty or null reply re-enables loading but does not advance page, so the
					// next scroll retries the same page.
					mark = true;
					Toast.makeText(PersonalCenterBargainAccountUnPay.this,
							R.string.server_erro, 2000)
							.show();
				}
			} catch (Exception e) {
				mark = true;
				Toast.makeText(PersonalCenterBargainAccountUnPay.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void processLogic() {
		String key = user.getMd5key();
		
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/auction/AuctionNotPayment.asp?";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		// The page number is sent as a string, so a later call asks for the page after the last
		// one loaded.
		map.put("page", page+"");
		
		rv.requestDataMap = map;

		super.getDataFromServer(rv, callback);

	}
	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The next page is requested only when scrolling stops with the last adapter row
				// visible. mark is cleared right after the request is issued, so repeated idle
				// events at the bottom do not send duplicate requests.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					if (mark) {
						processLogic();
						mark = false;
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
	}

}
