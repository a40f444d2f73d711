/*
 * Shows the user's coupons in a single, unpaged list. processLogic posts the user's md5 key to
 * member/gift/couponlist.asp, and the callback turns each coupon's val and text fields into a row
 * map in listmap, then attaches a new adapter. Each text is split at a comma into two display
 * parts. listmap is not cleared anywhere here, so a repeated request appends to the rows already
 * present.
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 显示代金券信息
 */
public class PersonalCenterIntegralShowDaijinquan extends BaseActivity {
	private ListView listview;
	private Button button1;
	private daijinquandapter adapter;
	/**
	 * Rows for the adapter, one map per coupon. Each map has a val key, plus text1 and text2 keys
	 * when the text contains a separator.
	 */
	private List<Map<String,String>> listmap=new ArrayList<Map<String,String>>();
	private User user;

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegraldaijinquan);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = (FramworkApplication) FramworkApplication
				.getInstance();
		user = application.getUser_2();
}

	@Override
	protected void onClickEvent(View v) {
		switch(v.getId()){
            case R.id.showDaijinquanFHButton1:
                finish();
                break;
		}
	}

	@Override
	protected void findViewById() {
		button1=(Button) findViewById(R.id.showDaijinquanFHButton1);
		button1.setOnClickListener(this);
		listview=(ListView) findViewById(R.id.listview);
	}

	
	/**
	 * The reply is a JSON array whose first object has an error field. An error value of "0" shows
	 * responsecode; any other value reads the coupon array. A null or empty body shows a no-data
	 * toast, and a parse error shows a network-error toast.
	 */
	private BaseActivity.DataCallback callback = new BaseActivity.DataCallback<String>() {
		@SuppressWarnings("unused")
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			try{
				String jsonStr = returnObj;
				if (jsonStr!=null&&!jsonStr.equals("")) {
					JSONArray array = new JSONArray(jsonStr) ;			    
				    JSONObject obj=array.getJSONObject(0);
				    if(obj.getString("error").equals("0")){
				    	Toast.makeText(PersonalCenterIntegralShowDaijinquan.this, obj.getString("responsecode"), 2000).show();	
				    }else{
				    	JSONArray array1=obj.getJSONArray("coupon");
				    	for (int i = 0; i < array1.length(); i++) {
				    		JSONObject obj1=array1.getJSONObject(i);
				    		Map<String, String>map=new HashMap<String, String>();
				    		map.put("val", obj1.getString("val"));
				    		// Scans text for an ASCII comma or a full-width comma, writing the
				    		// part before it to text1 and the part after it to text2. Each
				    		// separator found overwrites both keys, so the last one decides:
				    		// "a,b，c" gives text1 "a,b" and text2 "c". With no separator, neither
				    		// key is set.
				    		for(int j=0; j<obj1.getString("text").length();j++){
				    			if(obj1.getString("text").charAt(j)==','||obj1.getString("text").charAt(j)=='，'){
				    				map.put("text1", obj1.getString("text").substring(0,j));
				    				map.put("text2", obj1.getString("text").substring(j+1,obj1.getString("text").length()));
				    			}
				    		}
				    		listmap.add(map);
				    	}
				    	// A new adapter is created for each successful reply, so the list view
				    	// shows the whole of listmap.
				    	adapter=new daijinquandapter();
				    	listview.setAdapter(adapter);
				    } 
				}else{
					Toast.makeText(PersonalCenterIntegralShowDaijinquan.this, "暂无数据", 2000).show();
				   }
				}catch(Exception e){
					Toast.makeText(PersonalCenterIntegralShowDaijinquan.this,  "网络异常", 2000).show();
				    e.printStackTrace();
						          }
	}};
	@Override
	protected void processLogic() {
		String key=user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type=1;
		requestVo.context = this;
		requestVo.requestUrl ="member/gift/couponlist.asp?";
		HashMap<String, String> requestDataMap ;
		requestDataMap = new HashMap<String, String>();
		requestDataMap.put("Key",key);
		requestVo.requestDataMap =requestDataMap;
		super.getDataFromServer(requestVo, this.callback);
		
	}

	@Override
	protected void setListener() {
		

	}

	
	/**
	 * Maps val, text1 and text2 of each row to the three text views of item_daijiquanchakan,
	 * reusing inflated rows through a Holder kept in the view's tag.
	 */
	public  class daijinquandapter extends BaseAdapter{

		@Override
		public int getCount() {
			return listmap.size();
		}

		@Override
		public Object getItem(int position) {
			return listmap.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_daijiquanchakan, null);
				holder.id = (TextView) convertView.findViewById(R.id.text1);
				holder.mianzhi = (TextView) convertView.findViewById(R.id.text2);
				holder.riqi = (TextView) convertView.findViewById(R.id.text3);
				convertView.setTag(holder);
			} else {

				holder = (Holder) convertView.getTag();

			}
			holder.id.setText(listmap.get(position).get("val"));
			holder.mianzhi.setText(listmap.get(position).get("text1"));
			holder.riqi.setText(listmap.get(position).get("text2"));
			// Padding is set on every bind, recycled rows included, so each row always has one
			// pixel of padding on its left and right.
			convertView.setPadding(1, 0, 1, 0);
			return convertView;
			
			}
		
		class Holder {
			TextView id;
			TextView mianzhi;
			TextView riqi;
			}
		
		}	
	
}
