/*
 * Lists the logged-in user's bargain trade orders from a single request and opens the order detail
 * for a tapped row. processLogic sends only the user's md5 key to the trade-order endpoint. The
 * callback reads the first object of the returned JSON array. When "error" is not "0", it appends
 * each "order" entry to dingdan and installs a new adapter over that list. There is no paging, so
 * the screen shows whatever one response returns.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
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
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TejiaJiaoyidanLiebiao;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的特价交易单列表展示
 *
 */
public class PersonalCenterBargainChannel extends BaseActivity {
	private Button button1;
	private ListView listView;
	private TejiaJiaoyidan1Adapter adapter;
	/**
	 * Backing list for both the adapter and the click handler; this class only appends to it and
	 * never clears it.
	 */
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	/**
	 * Set in loadViewLayout and read in processLogic, so the layout step has to run before any
	 * request.
	 */
	private User user;
	@Override
	protected void onClickEvent(View v) {
		// Only the back button is matched; other ids do nothing.
		switch (v.getId()) {
		case R.id.bargainChannelListFHButton1:
			finish();
			break;
		}

	}

	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.bargainChannelListFHButton1);
		button1.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.bargainChannelListlistView1);
	}

	@Override
	protected void loadViewLayout() {
		// Has to come before setContentView, as Android rejects window features requested after
		// content is set.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.personalcenterbargainchannellist);
		SysApplication.getInstance().addActivity(this);
		//这里获取到登陆用户的信息
		FramworkApplication app=FramworkApplication.getInstance();
		this.user=app.getUser_2();
	}

	@Override
	protected void processLogic() {
		String key=this.user.getMd5key();//得到md5
		RequestVo rv=new RequestVo();//新建数据访问实体  
		rv.type=1;//获取数据方式（get/post）
		rv.context=this;
		// Unlike the cancelled-goods list, this request carries no page or act parameter.
		rv.requestUrl="member/auction/TradeOrder.asp?";//请求路径
		HashMap<String, String> map = new HashMap<String, String>();//存储请求参数用的集合
		map.put("key", key);//存储key到集合中
		rv.requestDataMap=map;//将集合中的参数存储到数据访问实体中
		super.getDataFromServer(rv, callback);
	}
	/*数据回调接口
	 * */
	private DataCallback callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try{
				String jsonStr=paramObject;
				 // For a null or empty body, a generic server error is shown and the list is left
				 // as it is.
				 if (jsonStr == null || jsonStr.equals("")){
						Toast.makeText(PersonalCenterBargainChannel.this, R.string.server_erro, 2000).show();
					}else
					{
						//TejiaJiaoyidanLiebiao为实体类
						TejiaJiaoyidanLiebiao re= new TejiaJiaoyidanLiebiao();
						//对服务器获取的数据，进行解析
						JSONObject json1 = new JSONArray(jsonStr).getJSONObject(0);
						// An "error" of "0" means there are no orders; the server's responsecode
						// text is shown instead.
						String jsoner=json1.getString("error");
						//判断是否有数据	
						if(!jsoner.equals("0")){
						JSONArray json2 = json1.getJSONArray("order");
						for(int i=0;i<json2.length();i++){
							JSONObject json = json2.getJSONObject(i);
							// The same re template is handed to parseReadXml for every order;
							// dingdan holds the returned objects.
							dingdan.add(new Jiexi().parseReadXml(json, re));
							}
						// The adapter is set only after every row has been appended, so the orders
						// appear together in one step.
						adapter = new TejiaJiaoyidan1Adapter();
						listView.setAdapter(adapter);
						}
						else
						{
							Toast.makeText(PersonalCenterBargainChannel.this, json1.getString("responsecode"), 2000).show();
						}
			}
		}catch (Exception e) {
			// Any JSON or parsing exception ends here, such as a missing "error" or "order" key.
			// Rows appended before the failure stay in dingdan, but no new adapter is set.
			Toast.makeText(PersonalCenterBargainChannel.this, "网络异常", 2000).show();
			e.printStackTrace();
		}

		}
		};
		
	public class TejiaJiaoyidan1Adapter extends BaseAdapter{

		@Override
		public int getCount() {
			return dingdan.size();
		}

		@Override
		public Object getItem(int position) {
			return dingdan.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new Holder is created on every call but is swapped for the tagged one when a row
			// is recycled.
			Holder holder = new Holder();
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.barchannellistitem, null);
				holder.id = (TextView) convertView.findViewById(R.id.bargainChannelItemcheckBox1);
				holder.xuanze= (TextView) convertView.findViewById(R.id.imagexuanze);
				holder.totalmoney = (TextView) convertView.findViewById(R.id.bargainChannelItemtextView6);
				holder.time = (TextView) convertView.findViewById(R.id.bargainChannelItemtextView8);
				holder.shipmentstatus = (TextView) convertView.findViewById(R.id.bargainChannelItemtextView7);
				holder.status = (TextView) convertView.findViewById(R.id.bargainChannelItemtextView9);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			TejiaJiaoyidanLiebiao to=(TejiaJiaoyidanLiebiao) dingdan.get(position);
			// The selection view in the row layout is hidden for every row in this list.
			holder.xuanze.setVisibility(View.GONE);
			holder.id.setText(to.getId());
			holder.totalmoney.setText(to.getTotalmoney());
			holder.time.setText(to.getTime());
			holder.shipmentstatus.setText(to.getShipmentstatus());
			holder.status.setText(to.getStatus());
			return convertView;
		}
		/**
		 * Caches the row's views through setTag, so lookups happen once per inflated row.
		 */
		class Holder{
			TextView xuanze;
			TextView id;                  //交易单ID
			TextView totalmoney;   			  //总金额
			TextView time;				  //时间
			TextView shipmentstatus;	  //发货状态
			TextView status;			  //状态
			
		}
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The position indexes dingdan directly because the adapter reads the same list;
				// the id is passed on to PersonalCenterBargainChannelDetail.
				TejiaJiaoyidanLiebiao to = (TejiaJiaoyidanLiebiao) dingdan.get(position);
				//参数传递
	          Intent intent = new Intent(PersonalCenterBargainChannel.this,PersonalCenterBargainChannelDetail.class);
	          intent.putExtra("id", to.getId());
	          startActivity(intent);
	          
			}
		});

	}
}
