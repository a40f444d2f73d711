/*
 * Lists the vouchers the user can claim and lets the user claim one. processLogic sends coupon.asp
 * act=list, and callback parses each coupon entry into the shared list field, which the inner
 * adapter renders with one claim button per row. Tapping a claimable row calls lingqu, which sends
 * act=get with the voucher id. callbacks shows the reply and, for an error value other than "0",
 * calls processLogic again to reload the list. loadViewLayout must set user and findViewById must
 * create list before processLogic runs.
 */
package com.evrorex.zhongyou.ui;

import android.graphics.Color;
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
import com.evrorex.zhongyou.bean.DaijinQUAN;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 领取代金券
 */
public class PersonalCenterIntegralIrregularGetDaijinquan extends BaseActivity{

	private Button button1;
	private User user;
	private daijinquandapter adapter;
	private ListView listView;
	/**
	 * Parsed DaijinQUAN entries; callback writes it, and the adapter reads it directly.
	 */
	private ArrayList<Object> list;

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		// Only the back button closes the screen; other ids are ignored.
		case R.id.integralIrregularForDaijinquanFHButton1:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		button1 = (Button) this.findViewById(R.id.integralIrregularForDaijinquanFHButton1);
		button1.setOnClickListener(this);
		
		// Created here because callback clears it before filling it, so it must exist before the
		// first reply.
		list = new ArrayList<Object>();
		listView = (ListView) this.findViewById(R.id.iregularfodaijinquanlistView1);
	}

	@Override
	protected void loadViewLayout() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegralirregularfordaijinquan);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = FramworkApplication.getInstance();
		user = application.getUser_2();
	}

	@Override
	protected void processLogic() {
		// Requests the voucher list for the session key; the reply goes to callback.
		String md5key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/coupon.asp?";
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("key", md5key);
		hashMap.put("act", "list");
		requestVo.requestDataMap = hashMap;
		super.getDataFromServer(requestVo, callback);
	}
	
	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String json = paramObject;
				if (json != null && !json.equals("")) {
					// The list is emptied first so a reload does not add to the previous entries,
					// and the current adapter is notified so the ListView does not keep rows for
					// data that is gone.
					list.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					DaijinQUAN dai = new DaijinQUAN();
					JSONArray json1 = new JSONArray(json);
					JSONObject json11 = json1.getJSONObject(0);
					// An error value other than "0" means the coupon array is present; "0" shows
					// the no-voucher toast and leaves the list empty.
					if (!json11.getString("error").equals("0")) {
						JSONArray json2 = json11.getJSONArray("coupon");
						for (int i = 0; i<json2.length(); i++) {
							JSONObject json21 = json2.getJSONObject(i);
							// Each coupon element becomes one list entry, in the order the server
							// sent them.
							list.add(new Jiexi().parseReadXml(json21, dai));
						}
						// A new adapter is created on every successful load; it reads the
						// activity's list field, so it takes no constructor arguments.
						adapter = new daijinquandapter();
						listView.setAdapter(adapter);
					} else {
						Toast.makeText(PersonalCenterIntegralIrregularGetDaijinquan.this,"暂无可领取代金券",2000).show();
					}
				} else {
					Toast.makeText(PersonalCenterIntegralIrregularGetDaijinquan.this, R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegralIrregularGetDaijinquan.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Adapter over the shared list; getItemId returns the position itself.
	 */
	public class daijinquandapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			// The fresh Holder is discarded in favour of the tagged one when a row view is
			// recycled.
			Holder holder = new Holder();
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.biaogeirregularfordaijinquan,null);
				holder.qishiriqi = (TextView) convertView.findViewById(R.id.text1);
				holder.zhongzhiriqi = (TextView) convertView.findViewById(R.id.text2);
				holder.jine = (TextView) convertView.findViewById(R.id.text3);
				holder.xianliang = (TextView) convertView.findViewById(R.id.text4);
				holder.yilingqu = (TextView) convertView.findViewById(R.id.text5);
				holder.zhuangtai = (TextView) convertView.findViewById(R.id.button);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			
			final DaijinQUAN daijinquan = (DaijinQUAN) list.get(position);
			holder.qishiriqi.setText(daijinquan.getTimeb());
			holder.zhongzhiriqi.setText(daijinquan.getTimee());
			// The amount is shown with a currency sign prefix, for example a value of 50 displays
			// as ￥50.
			holder.jine.setText("￥"+daijinquan.getVal());
			
			holder.xianliang.setText(daijinquan.getNum());
			holder.yilingqu.setText(daijinquan.getGetnum());
			
			// A state of "1" shows a white 可领取 label on the butt background; any other state shows
			// a black 不可领取 label with no background, so a recycled row never keeps the claimable
			// look.
			if(daijinquan.getState().equals("1")){
				holder.zhuangtai.setText("可领取");
				holder.zhuangtai.setTextColor(Color.WHITE);
				holder.zhuangtai.setBackgroundResource(R.drawable.butt);
			}else{
				holder.zhuangtai.setText("不可领取");
				holder.zhuangtai.setTextColor(Color.BLACK);
				holder.zhuangtai.setBackgroundDrawable(null);
			}
			
			// The listener is attached again on every bind, so a recycled row claims the voucher
			// it now shows. The state check is repeated, so a tap on a non-claimable row does
			// nothing.
			holder.zhuangtai.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(daijinquan.getState().equals("1")){
						lingqu(daijinquan.getId());
					}
				}
			});
			
			return convertView;
		}
		
		class Holder{
			TextView qishiriqi;
			TextView zhongzhiriqi;
			TextView jine;
			TextView xianliang;
			TextView yilingqu;
			TextView zhuangtai;
		}
		
	}

	/**
	 * Sends the claim for one voucher id with act=get; the reply goes to callbacks, not to the
	 * list callback.
	 */
	private void lingqu(String daijinquanid) {
		String md5key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/coupon.asp?";
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("key", md5key);
		hashMap.put("act", "get");
		hashMap.put("id", daijinquanid);
		requestVo.requestDataMap = hashMap;
		super.getDataFromServer(requestVo, callbacks);
		
	}
	private DataCallback<String> callbacks= new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String json = paramObject;
				if (json != null && !json.equals("")) {
					DaijinQUAN dai = new DaijinQUAN();
					JSONArray json1 = new JSONArray(json);
					JSONObject json11 = json1.getJSONObject(0);
					// Both branches show the server's responsecode text. Only a value other than
					// "0" also reloads the list, so the claimed counts and states are refreshed.
					if (json11.getString("error").equals("0")) {
						Toast.makeText(PersonalCenterIntegralIrregularGetDaijinquan.this,json11.getString("responsecode"),2000).show();
					} else {
						Toast.makeText(PersonalCenterIntegralIrregularGetDaijinquan.this,json11.getString("responsecode"),2000).show();
						processLogic();
					}
				} else {
					Toast.makeText(PersonalCenterIntegralIrregularGetDaijinquan.this, R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				// A malformed or empty-array reply shows the generic toast, and the list is left
				// as it was.
				Toast.makeText(PersonalCenterIntegralIrregularGetDaijinquan.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	

	@Override
	protected void setListener() {
		
	}

}
