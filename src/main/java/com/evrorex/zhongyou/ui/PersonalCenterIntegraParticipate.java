/*
 * Shows a lottery page: a list of winners, the activity text and rules, and two pickers for
 * choosing a draw range and one of the user's order ids before drawing. processLogic requests the
 * winner list, and its callback chains into youxiguize, which loads the activity text, the rules
 * and the range choices. Picking a range through MyDialog clears the order picker and calls
 * getOrderId, which fills orderids and reloads the rules. The draw button sends the chosen range
 * value and order id to choujiang, which shows the server's responsecode in a ChoujiangDialog.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.kongjian.ChoujiangDialog;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterIntegraParticipate extends BaseActivity {
	/**
	 * spinner1 and spinner2 are buttons used as pickers. Their text holds the chosen range display
	 * name and order id, which choujiang reads back when drawing.
	 */
	private Button button1,button2,spinner1,spinner2;
	/**
	 * These lists feed the MyDialog pickers. channels holds range display names, and mChannels
	 * maps each name to the server value sent as searchtype.
	 */
	private List<String> orderids,channels;
	private Map<String, String> mChannels;
	private TextView huodongneirong,huodongguize;
	private String content;
	/**
	 * Winner rows with keys username, grade and time, read live by zhongjianmingdandapter.
	 */
	private ArrayList<Map<String, String>> list;
	private zhongjianmingdandapter adapter;
	private ListView listView;
	private User user;
	/**
	 * Holds the target of the most recently built MyDialog, so onItemClick writes into whichever
	 * picker was opened last.
	 */
	private Button button;
	private ChoujiangDialog dialog;

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.spinner1:
			// channels stays empty until callbacks has parsed a response with range entries, so
			// the toast replaces an empty dialog.
			if (channels.size()==0) {
				Toast.makeText(PersonalCenterIntegraParticipate.this, "暂无抽奖活动", 2000).show();
			} else {
				new MyDialog(PersonalCenterIntegraParticipate.this, channels,
						spinner1,0).show();
			}
			break;
		case R.id.spinner2:
			// orderids is only filled after a range is picked and getOrderId's response arrives.
			if (orderids.size()==0) {
				Toast.makeText(PersonalCenterIntegraParticipate.this, "暂无订单号", 2000).show();
			} else {
				new MyDialog(PersonalCenterIntegraParticipate.this, orderids,
						spinner2,1).show();
			}
			break;
		case R.id.integralParticipateFHButton1:
			finish();
			break;
		case R.id.integralParticipateButton1:
			// Both pickers must hold text. Picking a new range clears spinner2, so an order id
			// from an earlier range is never sent with the new range.
			if (spinner1.getText().equals("")||spinner2.getText().equals("")) {
				Toast.makeText(this, "请您选择范围和订单号", 2000).show();
			} else {
				choujiang();
			}
			break;
		}
	}

	/**
	 * Picker dialog over a list of strings. Mode 0 picks a range and mode 1 picks an order id.
	 */
	class MyDialog extends MyBargainDialog {
		private Context context;
		private List<String> list;
		private int mode;
		public MyDialog(Context context, List<String> list,Button target,int mode) {
			super(context, list);
			this.context = context;
			this.list = list;
			// Sets the activity's shared button field rather than a field of the dialog.
			button=target;
			this.mode=mode;
		}

		@Override
		protected void onFillList() {
			ListView myListView = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(context, list);
			 myListView.setAdapter(adapter);
			 myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override
			 public void onItemClick(AdapterView<?> parent, View view,
			 int position, long id) {
			 // A range pick resets the order picker and starts loading the order ids for that
			 // range. An order pick only records the text.
			 if (mode==0) {
			 button.setText(list.get(position));
			 spinner2.setText("");
			 getOrderId(list.get(position));
			 } else if(mode==1){
			 button.setText(list.get(position));
			 }
			 dismiss();
			 }
			 });
		}
	}

	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.integralParticipateFHButton1);
		button2 = (Button) findViewById(R.id.integralParticipateButton1);
		spinner1=(Button)findViewById(R.id.spinner1);
		spinner2=(Button)findViewById(R.id.spinner2);
		orderids=new ArrayList<String>();
		channels=new ArrayList<String>();
		huodongneirong=(TextView)findViewById(R.id.integralParticipatelative32);
		huodongguize=(TextView)findViewById(R.id.integralParticipatelative42);
		list = new ArrayList<Map<String, String>>();
		listView=(ListView)findViewById(R.id.participatelistView1);
		
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegralparticipate);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication app = FramworkApplication.getInstance();
		user = app.getUser_2();
	}

	@Override
	protected void processLogic() {
		user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		// Uses the same endpoint as youxiguize; the two requests differ only in act, list here and
		// gz there.
		rv.requestUrl = "member/gift/zjmd.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "list");
		rv.requestDataMap = map;
		// callback handles the reply and then chains into youxiguize, so the rules request starts
		// only after the winner list is handled.
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		spinner1.setOnClickListener(this);
		spinner2.setOnClickListener(this);
	}

	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean flag) {
			try {
				String jsonStr = returnObj;
				System.out.println("jsonStr===" + jsonStr);
				if (jsonStr != null && !jsonStr.equals("")) {
					list.clear();
					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1 = json.getJSONObject(0);
					// Rows are read only when error is not "0". Otherwise the cleared list stays
					// empty, and the rules are still fetched.
					if (!json1.getString("error").equals("0")) {
						JSONArray json2 = json1.getJSONArray("list");
						for (int i = 0; i < json2.length(); i++) {
							JSONObject json21 = json2.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("username", json21.getString("username"));
							map.put("grade", json21.getString("grade"));
							map.put("time", json21.getString("time"));
							list.add(map);
						}
						adapter=new zhongjianmingdandapter();
						listView.setAdapter(adapter);
						
					}	
					// Runs whether or not any rows were read, but not for an empty reply or an
					// exception.
					youxiguize();
				}
				else {
					Toast.makeText(PersonalCenterIntegraParticipate.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegraParticipate.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}

		}
	};
	/**
	 * Fills the activity text, the rules and the range choices. For example, an fw entry with
	 * displayname "A" and val "3" adds "A" to channels and maps "A" to "3", which is later sent as
	 * searchtype=3.
	 */
	private DataCallback<String> callbacks = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean flag) {
			try {
				String jsonStr = returnObj;
				Log.d("jsonStr==", "" + jsonStr);
				if (jsonStr != null && !jsonStr.equals("")) {
					channels.clear();
					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1 = json.getJSONObject(0);
					// The server text carries <br/> breaks, which become newlines for the
					// TextView.
					huodongneirong.setText(json1.getString("nr").replaceAll("<br/>", "\n"));
					huodongguize.setText(json1.getString("gz").replaceAll("<br/>", "\n"));
					JSONArray json2=json1.getJSONArray("fw");
					// A fresh map is built on each reply. For a duplicate displayname, the map
					// keeps the last val while channels lists the name twice.
					mChannels = new HashMap<String, String>();
					for (int i = 0; i < json2.length(); i++) {
						JSONObject json21=json2.getJSONObject(i);
						String s=json21.getString("displayname");
						mChannels.put(json21.getString("displayname"), json21.getString("val"));
						channels.add(s);
					}
					
				} else {
					Toast.makeText(PersonalCenterIntegraParticipate.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegraParticipate.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}
			// Runs on every path of this callback, including the error toast and the exception.
			closeProgressDialog();
		}
	};
	/**
	 * Requests act=gz and hands the reply to callbacks. It is called after the winner list loads
	 * and again after each order-id load.
	 */
	private void youxiguize() {
		user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/gift/zjmd.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "gz");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callbacks);
	}
	/**
	 * 获取订单号
	 */
	private void getOrderId(String category) {
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/luckdraw.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "list");
		map.put("key", key);
		
		// category is an entry of channels, which is filled together with mChannels, so the lookup
		// yields that range's val.
		map.put("searchtype",mChannels.get(category));
		rv.requestDataMap = map;
		super.getDataFromServer(rv, new DataCallback<String>() {
			@Override
			public void processData(String returnObj, boolean flag) {
				try {
					String jsonStr = returnObj;
					if (jsonStr == null || jsonStr.equals("")) {
						Toast.makeText(PersonalCenterIntegraParticipate.this,
								R.string.server_erro, 2000).show();
					} else {
						// Cleared before parsing, so the order ids of the previously chosen range
						// are never offered with the new one.
						orderids.clear();
						JSONArray json = new JSONArray(jsonStr);
						JSONObject json1 = json.getJSONObject(0);
						// Order ids are read only when error is not "0". Otherwise the server's
						// responsecode is shown as a toast.
						if (!json1.getString("error").equals("0")) {
							JSONArray json2 = json1.getJSONArray("list");
							for (int i = 0; i < json2.length(); i++) {
								JSONObject json21 = json2.getJSONObject(i);
								String orderid = json21.getString("orderid");
								orderids.add(orderid);
							}
							
							// Reloads the rules and range choices, which rebuilds channels and
							// mChannels, then rebinds the winner list to the current list.
							youxiguize();
							adapter=new zhongjianmingdandapter();
							listView.setAdapter(adapter);
						} else {
							Toast.makeText(PersonalCenterIntegraParticipate.this,
									json1.getString("responsecode"), 2000).show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(PersonalCenterIntegraParticipate.this,
							"网络异常", 2000).show();
					e.printStackTrace();
				}

			}
		});
	}
	/**
	 * 抽奖
	 */
	private void choujiang() {
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/LuckDraw.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "start");
		map.put("key", key);
		String category=spinner1.getText().toString();
		// spinner1 shows a display name, so it is mapped back to its val for searchtype.
		final String categoryid=mChannels.get(category);
		map.put("searchtype",categoryid);
		map.put("orderid",spinner2.getText().toString());
		rv.requestDataMap = map;
		super.getDataFromServer(rv, new DataCallback<String>() {
			@Override
			public void processData(String returnObj, boolean flag) {
				try {
					String jsonStr = returnObj;
					if (jsonStr == null || jsonStr.equals("")) {
						Toast.makeText(PersonalCenterIntegraParticipate.this,
								R.string.server_erro, 2000).show();
					} else {
						System.out.println("jsonStr===" + jsonStr);
						JSONArray json = new JSONArray(jsonStr);
						JSONObject json1 = json.getJSONObject(0);
						// Both branches show responsecode in a ChoujiangDialog; the error value
						// only selects the branch.
						if (json1.getString("error").equals("0")) {
							content = json1.getString("responsecode");
							dialog = new ChoujiangDialog(PersonalCenterIntegraParticipate.this, R.style.MyDialog,content);
							dialog.show();
						} else {
							content = json1.getString("responsecode");
							dialog = new ChoujiangDialog(PersonalCenterIntegraParticipate.this, R.style.MyDialog,content);
							dialog.show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(PersonalCenterIntegraParticipate.this,
							"网络异常", 2000).show();
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Renders list rows with the zhongjiangitem layout. It reads the outer list on every call, so
	 * rebinding after the list changes shows the new rows.
	 */
	public class zhongjianmingdandapter extends BaseAdapter{
		class Holder {
			TextView username,grade,time;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new row is inflated only when no recycled view is given. Its Holder is stored in
			// the tag, so the row's findViewById lookups run once.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(PersonalCenterIntegraParticipate.this.context).inflate(R.layout.zhongjiangitem, null);
				holder.username=(TextView)convertView.findViewById(R.id.text1);
				holder.grade=(TextView)convertView.findViewById(R.id.text2);
				holder.time=(TextView)convertView.findViewById(R.id.text3);
				convertView.setTag(holder);
			
			}else {
				holder = (Holder) convertView.getTag();
			}
			
			holder.username.setText(list.get(position).get("username"));
			holder.grade.setText(list.get(position).get("grade"));
			holder.time.setText(list.get(position).get("time"));
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			// The row position doubles as the id.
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
		
	}

}
