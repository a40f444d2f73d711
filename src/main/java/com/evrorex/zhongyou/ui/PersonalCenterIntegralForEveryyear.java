/*
 * Fetches the user's points totals per year from the server and shows them as rows in a list.
 * processLogic sends the user's md5key. The callback parses the first object of the reply: it
 * shows a toast on error, or otherwise appends each "record" entry to list as a map and attaches a
 * new Jifentongjidapter. The adapter reads list directly, so the list and the adapter share state.
 */
package com.evrorex.zhongyou.ui;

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
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 每年积分统计
 */
public class PersonalCenterIntegralForEveryyear extends BaseActivity {

	private Button button1;		//返回按钮
	
	/**
	 * One map per yearly record with keys year, TradeIntegral, UseTradeIntegral and flag, filled
	 * only by the callback.
	 */
	private ArrayList<Map<String, String>> list;
	private ListView listView;
	private Jifentongjidapter adapter;
	private User user;

	/* 点击事件的业务逻辑
	 */
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.integralEveryyearFHButton1:		//返回按钮
			finish();
			break;
		}
	}
	/* 
	 * 初始化控件
	 */
	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.integralEveryyearFHButton1);
		button1.setOnClickListener(this);
		list=new ArrayList<Map<String,String>>();
		listView=(ListView) findViewById(R.id.integralEveryyearlistView1);
	}
	/* 
	 * 初始化视界view
	 */
	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegralseveryyear);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = FramworkApplication.getInstance();
		user = application.getUser_2();
	}
	/**
	 * Requires user, which loadViewLayout sets, to supply the key.
	 */
	@Override
	protected void processLogic() {
		// 提交服务器请求
		String md5key=user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/yearintegral.asp?";
		HashMap<String, String> datemap = new HashMap<String, String>();
		datemap.put("key", md5key);
		requestVo.requestDataMap = datemap;
		super.getDataFromServer(requestVo, callback);
	}
	@Override
	protected void setListener() {
	}
	/**
	 * 保存服务器返回数据
	 */
	private DataCallback<String> callback = new DataCallback<String>() {
		
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonString = paramObject;// 服务器返回的json数据
				if (jsonString != null && !jsonString.equals("")) {
					JSONArray jsonArr = new JSONArray(jsonString);
					JSONObject josn = jsonArr.getJSONObject(0);
					String error=josn.getString("error");
					// An "error" of "0" means failure, and responsecode is shown as a toast
					// instead of the list.
					if(error.equals("0")){
						String error1=josn.getString("responsecode");
						Toast.makeText(PersonalCenterIntegralForEveryyear.this, error1, 2000).show();
					}else{
						JSONArray josn1 = josn.getJSONArray("record");
						// Each record's fields are copied as strings; a missing field throws and
						// ends in the network-error toast, leaving any rows already added in list.
						for(int i = 0; i < josn1.length(); i++) {
							JSONObject jsonobject22 = josn1.getJSONObject(i);

							Map<String, String> datemap = new HashMap<String, String>();
							datemap.put("year", jsonobject22.getString("year"));
							datemap.put("TradeIntegral", jsonobject22.getString("TradeIntegral"));
							datemap.put("UseTradeIntegral", jsonobject22.getString("UseTradeIntegral"));
							datemap.put("flag", jsonobject22.getString("flag"));
							list.add(datemap);
						}
								
						
						//适配器
						adapter=new Jifentongjidapter();
						// The adapter is attached only after all records are added, so getCount
						// sees the complete list.
						listView.setAdapter(adapter);
						
					}
					
				} else {
					Toast.makeText(PersonalCenterIntegralForEveryyear.this, R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegralForEveryyear.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
			
		}};
		
	/**
	 * 适配器
	 *
	 */
	public class Jifentongjidapter extends BaseAdapter{

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int position)
		{
			
			return list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated only when none is recycled; a recycled view supplies its
			// four TextViews through the Holder stored in its tag.
			Holder holder=new Holder();
				if(convertView == null){
					convertView=LayoutInflater.from(context).inflate(R.layout.biaogeintergraleveryyear, null);
					holder.xuhao=(TextView) convertView.findViewById(R.id.baogeintergraleveryyeartextView1);
					holder.jifen=(TextView) convertView.findViewById(R.id.baogeintergraleveryyeartextView2);
					holder.shuoming=(TextView) convertView.findViewById(R.id.baogeintergraleveryyeartextView3);
					holder.shijian=(TextView) convertView.findViewById(R.id.baogeintergraleveryyeartextView4);
					convertView.setTag(holder);
				}else{
					holder = (Holder) convertView.getTag();
				}
				holder.xuhao.setText(list.get(position).get("year"));
				holder.jifen.setText(list.get(position).get("TradeIntegral"));
				holder.shuoming.setText(list.get(position).get("UseTradeIntegral"));
				String flag = list.get(position).get("flag");
				// A flag of "0" shows "有效" (valid); any other value, including an empty string,
				// shows "无效" (invalid).
				if(flag.equals("0")){
					holder.shijian.setText("有效");
				}else{
					holder.shijian.setText("无效");
				}
			
				return convertView;
		}
			class Holder{
				TextView xuhao;
				TextView jifen;
				TextView shuoming;
				TextView shijian;
			}
	}
}
