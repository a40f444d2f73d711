/*
 * Screen for exchanging points for vouchers. The main-mode request fills the face-value and
 * quantity choice lists and the rule and points text. The two selector buttons show those lists in
 * a MyDialog, and the chosen item becomes the button's text. The confirm button reads both button
 * texts, sends a barter request, shows the server's message and then repeats the main-mode request
 * so the figures refresh. The key flag lets only one barter request be in flight at a time.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 个人中心积分兑换代金券页面
 */
public class PersonalCenterIntegralExchangeDaijinquan extends BaseActivity {
	/** 返回 */
	private Button button1;
	/** 面值价格 */
	private Button button2;
	/**确定兑换*/
	private Button button4;
	/** 兑换数量 */
	private Button button3;
	/**获取代金券*/
	private Button button5;
	
	/**
	 * Filled from the main-mode response: intesum shows the points total and replacemonry shows
	 * the exchange rule.
	 */
	private TextView intesum;
	private TextView replacemonry;
	/**面值数据源*/
	private List<String> mianzi = new ArrayList<String>();
	/**数量数据源*/
	private List<String> shuliang = new ArrayList<String>();
	/**代金券数据源*/
	private List<String> daijinquan = new ArrayList<String>();
	/** user实体 */
	private User user;
	/**最大面值档数*/
	private String price1;
	/**最大可兑换数量*/
	private String num;
	/**选择的面值*/
	String price;
	/**选择的数量*/
	String count;
	//判断选择的对象
	private int xuanze = 0;

	/**
	 * Guards the confirm button: onClickEvent clears it before calling huanyue, and the exchange
	 * result callback sets it back, so repeated taps while a request is pending are ignored.
	 */
	private boolean key=true;
	
	

	@Override
	/** 重写点击事件 */
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		/** 返回 */
		case R.id.integralExchangeDaijinquanFHButton1:
			this.finish();
			break;
		/**价格*/
		case R.id.spinner1:
			// xuanze records which list the dialog shows, so the item click handler knows which
			// button to label.
			xuanze = 1;
			MyDialog my =  new MyDialog(this, mianzi);
			my.show();
			break;
		/**兑换数量*/
		case R.id.spinner2:
			xuanze = 2;
			// shuliang is empty when the server's num was 0, so no quantity can be chosen and a
			// points-shortage toast is shown instead of an empty dialog.
			if(shuliang.size() == 0){
				Toast.makeText(this, "您的积分不够", 2000).show();
			}else{
				MyDialog my1= new MyDialog(this, shuliang);
				my1.show();
			}
			
			break;
		/**代金券*/
		case R.id.spinner3:
			// The voucher list is fetched again on each tap; the dialog opens from the callbacks
			// response, not here.
			xuanze = 3;
			getVoucher();
			break;
		/** 确定兑换 */
			 case R.id.button1:
				 if(key){
					 key = false;
					 huanyue();
				 }
			 
			 break;
		}
	}

	@Override
	protected void findViewById() {
		this.button1 = (Button) this
				.findViewById(R.id.integralExchangeDaijinquanFHButton1);
		this.button2 = (Button) this
				.findViewById(R.id.spinner1);
		this.button4 = (Button) this
				.findViewById(R.id.button1);
		this.button3 = (Button) this
				.findViewById(R.id.spinner2);
		this.button5 = (Button) this
				.findViewById(R.id.spinner3);
		this.intesum = (TextView) this
				.findViewById(R.id.textView7);
		this.replacemonry = (TextView) this
				.findViewById(R.id.textView3);

	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegralsfordaijinquan);
		// The user is read here, and every request in this class uses its md5 key.
		SysApplication.getInstance().addActivity(this);
		FramworkApplication app = FramworkApplication.getInstance();
		user = app.getUser_2();

	}

	@Override
	protected void processLogic() {
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/barterreplacecertificate.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Key", key);
		map.put("act", "main");
		map.put("price", "1");
		requestVo.requestDataMap = map;

		super.getDataFromServer(requestVo, new DataCallback<String>() {

			@Override
			public void processData(String paramObject, boolean paramBoolean) {
				try {
					String json = paramObject;
					if (json == null || json.equals("")) {
						Toast.makeText(PersonalCenterIntegralExchangeDaijinquan.this,
								R.string.server_erro, 2000).show();
					} else {
						// The response is a JSON array whose first object carries error,
						// responsecode and the payload.
						JSONObject result = new JSONArray(json).getJSONObject(0);
						// An error value of "0" is treated as failure and only the server message
						// is shown; any other value is parsed as data.
						if(result.getString("error").equals("0")){
							Toast.makeText(PersonalCenterIntegralExchangeDaijinquan.this, result.getString("responsecode"), 2000).show();
						}else{
							JSONArray jsonArray=result.getJSONArray("list");
							// Both lists are cleared once, before the loop, so entries from every
							// list element are appended, while the two text views keep only the
							// last element's values.
							mianzi.clear();
							shuliang.clear();
							
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject obj=jsonArray.getJSONObject(i);
								
								replacemonry.setText("(1)换一个"+obj.getString("replacemonry")+"元代金券，需"+obj.getString("replacemonryneed")+"个积分；");
								
								intesum.setText("[积分数:"+obj.getString("intesum")+"]");
								
								price1 = obj.getString("price");
								
								// price is a count of face-value steps of ten; for example, price
								// "3" gives "10元", "20元" and "30元".
								for (int j = 1; j <= Integer.parseInt(price1); j++) {
									mianzi.add(j+"0元");
								}
								
								num = obj.getString("num");
								// num "2" gives the quantity choices "1" and "2".
								for (int j = 1; j <= Integer.parseInt(num); j++) {
									shuliang.add(j+"");
								}
							}
							
						}
						
					}

				} catch (Exception e) {
					Toast.makeText(PersonalCenterIntegralExchangeDaijinquan.this, "网络异常", 2000).show();
					e.printStackTrace();
				}
			}

		});
	}
	
	
	/**
	 * 获取代金券
	 */
	private void getVoucher() {
		// 1.请求服务器

		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/couponlist.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Key", key);

		requestVo.requestDataMap = map;

		super.getDataFromServer(requestVo, callbacks);
	}
	
	
	/** 设置监听器 */
	@Override
	protected void setListener() {
		this.button1.setOnClickListener(this);
		this.button2.setOnClickListener(this);
		this.button3.setOnClickListener(this);
		this.button4.setOnClickListener(this);
		this.button5.setOnClickListener(this);
	}
	
	
	 /**
	  * A list dialog over either choice list; it uses the outer activity's xuanze and buttons to
	  * apply the pick.
	  */
	 class MyDialog extends MyBargainDialog{
		 private Context context;
		 private List<String> list;
		 
		public MyDialog(Context context, List<String> studets) {
			super(context, studets);
			this.context = context;
			this.list = studets;
		}
		 
		@Override
		protected void onFillList() {
			ListView mListView = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter=new MyDialogAdapter(context, list);
			mListView.setAdapter(adapter);
			
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// A pick is written to a button only when xuanze is 1 or 2; for the voucher
					// list (3), the dialog just closes.
					if(xuanze == 1){
						button2.setText(mianzi.get(arg2));
					}
					
					else if (xuanze == 2) {
						button3.setText(shuliang.get(arg2));
					}
					MyDialog.this.dismiss();
				}
			});
		}
		
		 
	 }
	
	
	
	 
	 
	 /**
	  * 请求服务器具体完成兑换的方法
	  */
	 private void huanyue() {
		// 1.请求服务器
			String key = user.getMd5key();
			RequestVo requestVo = new RequestVo();
			requestVo.type = 1;
			requestVo.context = this;
			requestVo.requestUrl = "member/barterreplacecertificate.asp?";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("key", key);
			map.put("act", "barter");
			price = button2.getText().toString();
			count = button3.getText().toString();
			// This takes the button text up to its last '0', which turns the face value back into
			// the step count used by the main request: "20元" sends "2" and "100元" sends "10".
			String zi =  price.substring(0, price.lastIndexOf("0"));
			map.put("price", zi);
			map.put("count",count);
			requestVo.requestDataMap = map;
			// The count is sent as the quantity button's text as shown.
			super.getDataFromServer(requestVo, callback);
	}
	
	 
	/** 代金券列表回调 */
	private DataCallback<String> callbacks = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String json = paramObject;
				if (json == null || json.equals("")) {
					Toast.makeText(PersonalCenterIntegralExchangeDaijinquan.this,
							R.string.server_erro, 2000).show();
				} else {
					JSONObject result = new JSONArray(json).getJSONObject(0);

					// Here a non-"0" error means success: each coupon's text becomes a dialog row,
					// and the list is cleared first so repeated taps don't stack entries.
					if (!result.getString("error").equals("0")) {
						JSONArray jsonObject = result.getJSONArray("coupon");
						daijinquan.clear();
						for (int i = 0; i < jsonObject.length(); i++) {
							JSONObject object = jsonObject.getJSONObject(i);
							daijinquan.add(object.getString("text"));
							
						}
						MyDialog my = new MyDialog(PersonalCenterIntegralExchangeDaijinquan.this, daijinquan);
						my.show();
						

					} else {
						Toast.makeText(PersonalCenterIntegralExchangeDaijinquan.this,
								result.getString("responsecode"), 2000).show();

					}

				}

			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegralExchangeDaijinquan.this, "网络异常", 2000).show();
				e.printStackTrace();
			}

		}
	};
	
	/** 兑换结果回调 */
	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String json = paramObject;
				if (json == null || json.equals("")) {
					Toast.makeText(PersonalCenterIntegralExchangeDaijinquan.this,
							R.string.server_erro, 2000).show();
				} else {
					// The responsecode is shown without checking error, whatever the outcome.
					JSONObject result = new JSONArray(json).getJSONObject(0);
					Toast.makeText(PersonalCenterIntegralExchangeDaijinquan.this, result.getString("responsecode"), 2000).show();
					// Reloads the main data so the points total and the allowed quantities reflect
					// the exchange.
					processLogic();

				}

			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegralExchangeDaijinquan.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
			// This runs after the try/catch, so the confirm button unlocks on an empty response or
			// a parse failure too.
			key = true;

		}
	};

}
