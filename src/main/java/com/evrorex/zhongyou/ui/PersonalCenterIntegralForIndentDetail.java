/*
 * Shows one points-redemption order. The order id from the launching intent is sent with the
 * user's md5 key to the integralorderinfo endpoint, and the JSON reply fills a header of eleven
 * labelled text views and a list of the redeemed products. loadViewLayout stores the user that
 * processLogic reads. findViewById must inflate the header before the callback runs shuju, because
 * shuju writes into those text views. The callback fills the shared dingdan and list fields, shuju
 * reads the first parsed order, and the nested adapter renders the list rows.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.JfenDingdanEntity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 积分兑换订单详情
 */
public class PersonalCenterIntegralForIndentDetail extends BaseActivity{

	/**
	 * Holds one product row while the callback builds list; each row map is added to list, so
	 * reassigning this field leaves earlier rows untouched.
	 */
	private Map<String, String> map;
	private String orderid;
	private Button button1;
	private User user;
	private ListView listView;
	private integralForIndentDetailAdapter adapter;
	
	/**
	 * Only the back button is handled; any other view id falls through and is ignored.
	 */
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		
		case R.id.shopAccountGroupDetailFHButton1:
			finish();
			break;
			
		default:
			break;
		}
		
	}

	@Override
	protected void findViewById() {
		// A launch without extras leaves orderid null, and processLogic then puts that null into
		// the request map under orderid.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle!=null){
			orderid = bundle.getString("orderid");
		}
		
		button1 = (Button) this.findViewById(R.id.shopAccountGroupDetailFHButton1);
		button1.setOnClickListener(this);
		listView = (ListView) this.findViewById(R.id.shopAccountGroupDetaillistView1);
		// The header is added here, before the callback calls setAdapter, which is the order older
		// Android versions require for header views.
		listView.addHeaderView(addview());
	}

	/**
	 * Inflates the header layout without a parent and keeps its eleven text views in fields, so
	 * shuju can fill them once the reply arrives.
	 */
	private View addview() {
		View view = LayoutInflater.from(this).inflate(R.layout.shop_account_listview_addview,null);
		text1 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView1);
		text2 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView2);
		text3 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView3);
		text4 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView4);
		text5 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView5);
		text6 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView6);
		text7 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView7);
		text8 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView8);
		text9 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView9);
		text10 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView10);
		text20 = (TextView) view.findViewById(R.id.shopAccountGroupDetailtextView20);
		return view;
	}
	
	@Override
	protected void loadViewLayout() {
		// requestWindowFeature has to come before setContentView, or Android throws when the
		// feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_center_integral_for_indent_detail);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = FramworkApplication.getInstance();
		// processLogic dereferences this user, so it must be set before processLogic runs.
		user = application.getUser_2();
	}

	@Override
	protected void processLogic() {
		// Sends the session key and the order id; the reply is delivered to callback.
		String md5key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/integralorderinfo.asp?";
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("key", md5key);
		hashMap.put("orderid", orderid);
		requestVo.requestDataMap = hashMap;
		super.getDataFromServer(requestVo, callback);
	}

	/**
	 * Parsed order objects; shuju reads only index 0.
	 */
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	/**
	 * Product rows, one map per pro element with name, jf and bigcate keys; the adapter reads this
	 * same list by reference.
	 */
	private List<Map> list = new ArrayList<Map>();
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;
	private TextView text5;
	private TextView text6;
	private TextView text7;
	private TextView text8;
	private TextView text9;
	private TextView text10;
	private TextView text20;

	/**
	 * Expects a JSON array whose first object carries an error field. For example,
	 * [{"error":"1","order":[{...,"pro":[{"name":"a","jf":"10","bigcate":"b"}]}]}] yields one
	 * parsed order and one list row.
	 */
	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String json = paramObject;
				if (json != null && !json.equals("")) {
					JfenDingdanEntity re = new JfenDingdanEntity();
					JSONArray json1 = new JSONArray(json);
					JSONObject json11 = json1.getJSONObject(0);
					// Any error value other than "0" is read as carrying the order; "0" takes the
					// else branch and shows the server's responsecode text instead.
					if (!json11.getString("error").equals("0")) {
						JSONArray json2 = json11.getJSONArray("order");
						JSONObject json21 = json2.getJSONObject(0);
						dingdan.add(new Jiexi().parseReadXml(json21, re));
						
						JSONArray json3 = json21.getJSONArray("pro");
						map = new HashMap<String, String>();
						// getString throws JSONException when a key is absent, so one incomplete
						// pro entry aborts the whole fill and shows the catch toast.
						for (int i = 0; i < json3.length(); i++) {
							// each product row needs its own map
							map = new HashMap<String, String>();
							JSONObject json31 = json3.getJSONObject(i);
							map.put("name", json31.getString("name"));
							map.put("jf", json31.getString("jf"));
							map.put("bigcate", json31.getString("bigcate"));
							list.add(map);
						}
						
						// shuju reads dingdan.get(0), so it has to run after the parsed order is
						// added above.
						shuju();
						
						// The adapter keeps list by reference, so it shows exactly the rows
						// gathered in the loop.
						adapter = new integralForIndentDetailAdapter(PersonalCenterIntegralForIndentDetail.this,list,listView);
						listView.setAdapter(adapter);
					} else {
						Toast.makeText(PersonalCenterIntegralForIndentDetail.this,json11.getString("responsecode"),2000).show();
					}
				} else {
					Toast.makeText(PersonalCenterIntegralForIndentDetail.this, R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				// Any parse failure lands here, including an empty array or a missing order key,
				// and shows the same generic toast.
				Toast.makeText(PersonalCenterIntegralForIndentDetail.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void setListener() {

	}
	
	/**
	 * Copies the first parsed order's fields into the header views, each with a fixed label
	 * prefix. The cast assumes the callback added a JfenDingdanEntity first.
	 */
	private void shuju(){
		JfenDingdanEntity entity = (JfenDingdanEntity) dingdan.get(0);
		text1.setText("快递单号："+entity.getDeliverNum());
		text2.setText("订单编号："+entity.getId());
		text3.setText("订单日期："+entity.getFounddate());
		text4.setText("订单状态："+entity.getOrderstatus());
		text5.setText("所需积分："+entity.getJf());
		text6.setText("收货人："+entity.getUsername());
		text7.setText("手机号："+entity.getTel());
		text8.setText("Email:"+entity.getEmail());
		text9.setText("邮编："+entity.getPostcode());
		text10.setText("地址："+entity.getAddress());
		text20.setText("备注："+entity.getNote());
	}
	
	/**
	 * Adapter over the product-row maps; getItemId returns the position itself.
	 */
	public class integralForIndentDetailAdapter extends BaseAdapter{
		
		private Context context;
		private List<Map> data;
		private ListView listview;
		
		public integralForIndentDetailAdapter(Context context,List<Map> data,ListView listview){
			this.context = context;
			this.data = data;
			this.listview = listview;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new Holder is built on every call, but it is replaced by the tagged one when
			// convertView is recycled, so the view lookups happen only on first inflation.
			Holder holder = new Holder();
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_for_indent_detail,null);
				holder.text3 = (TextView) convertView.findViewById(R.id.text3);
				holder.text4 = (TextView) convertView.findViewById(R.id.text4);
				holder.text5 = (TextView) convertView.findViewById(R.id.text5);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			
			Map mMap = data.get(position);
			// Concatenating with "" turns a missing key into the text "null" instead of throwing.
			holder.text3.setText(""+mMap.get("name"));
			holder.text4.setText(""+mMap.get("jf"));
			holder.text5.setText(""+mMap.get("bigcate"));
			return convertView;
		}
		
		class Holder{
			TextView text3;
			TextView text4;
			TextView text5;
		}
		
	}

}
