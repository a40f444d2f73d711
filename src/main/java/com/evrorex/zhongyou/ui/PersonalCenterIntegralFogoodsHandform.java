/*
 * Loads the user's saved delivery details, lets them edit the order form for a points-redeemed
 * product, and submits it. Both the initial load in processLogic and the submit in tijiao call the
 * same endpoint through getDataFromServer. The load is answered in callbacks, which fills the form
 * through jiarushuju; the submit is answered in callback, which shows the server's message in
 * tsdialog. Province and city come from the local CityDB_Service. Names shown on the buttons are
 * mapped to ids or values when sending and mapped back when loading. MyDialog writes the chosen
 * province or city into the form and reloads the city list when the province changes.
 */
package com.evrorex.zhongyou.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.app.db.CityDB_Service;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.CityEntity;
import com.evrorex.zhongyou.bean.JifenHuangouShangpin;
import com.evrorex.zhongyou.bean.ProvinceEneity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.city.DBManager;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换商品---填写订单
 */
public class PersonalCenterIntegralFogoodsHandform extends BaseActivity {

	private Button button1, tijiao;// 返回按钮，提交按钮
	/**
	 * Display names for the two pick dialogs; each list is rebuilt from the matching entity list
	 * so its positions line up with it.
	 */
	private List<String> listsheng, listshi;// spinner数据源
	private EditText dizhi, youbian, xingming, youjian, dianhua, liuyan;// 地址，邮编，姓名，邮箱，电话，留言
	private Button sheng, shi;// 下拉列表--省直市
	/**
	 * Entity lists kept in the same order as listsheng and listshi, so a dialog row position also
	 * indexes the entity, for example to read the province id.
	 */
	private List<ProvinceEneity> shenglist = new ArrayList<ProvinceEneity>();
	private List<CityEntity> shilist = new ArrayList<CityEntity>();

	private Map<String, String> shangpin = new HashMap<String, String>();
	/**
	 * Profile fields copied from the first "user" object of the load response; jiarushuju reads
	 * them back into the form.
	 */
	private Map<String, String> geren = new HashMap<String, String>();

	/**
	 * These seven fields are refreshed by tishi from the trimmed field text each time submit is
	 * pressed.
	 */
	private String area;
	private String city;
	private String address;
	private String postcode;
	private String username;
	private String email;
	private String phone;
	
	/**
	 * Target button of the dialog built most recently; each MyDialog constructor overwrites it,
	 * and the item click handler writes into whatever it holds.
	 */
	private Button button;
	private DBManager dbm;   
	private SQLiteDatabase db;  
	private RelativeLayout integralfoGoodhandformRelative3,integralfoGoodhandformRelative2;
	/**
	 * Push channel and user ids taken from the push payload in processLogic; they stay null when
	 * the payload is empty or fails to parse, and tijiao sends them either way.
	 */
	private String cCid,cUid;
	private User user;

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.integralfoGoodhandformFHButton1:// 返回按钮
			finish();
			break;
		case R.id.integralfoGoodhandformCommit:// 提交按钮
			// The request is sent only when every check in tishi passes; otherwise tishi has
			// already shown a toast.
			if(tishi()){
				tijiao();
			}
			break;
		case R.id.sheng:
			// The last argument selects behaviour in MyDialog: 1 means province, 2 means city.
			MyDialog sheng = new MyDialog(PersonalCenterIntegralFogoodsHandform.this, listsheng, this.sheng, 1);
			sheng.show();
			break;
		case R.id.shi:
			MyDialog shi = new MyDialog(PersonalCenterIntegralFogoodsHandform.this, listshi, this.shi, 2);
			shi.show();
			break;
		}
	}

	/*
	 * 初始化控件
	 */
	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.integralfoGoodhandformFHButton1);
		tijiao = (Button) findViewById(R.id.integralfoGoodhandformCommit);
		dizhi = (EditText) findViewById(R.id.dizhi);
		youbian = (EditText) findViewById(R.id.youbian);
		xingming = (EditText) findViewById(R.id.xingming);
		youjian = (EditText) findViewById(R.id.youjian);
		dianhua = (EditText) findViewById(R.id.dianhua);
		liuyan = (EditText) findViewById(R.id.liuyan);

		button1.setOnClickListener(this);

		sheng = (Button) findViewById(R.id.sheng);
		shi = (Button) findViewById(R.id.shi);
		listsheng = new ArrayList<String>();
		listshi = new ArrayList<String>();

		// Must run after sheng, shi and both display lists are assigned, because it writes the
		// button text and fills the lists.
		initSpinner1();

	}

	/*
	 * 初始化视界view
	 */
	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.integralforgoodshandform);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = FramworkApplication.getInstance();
		// The user is read here and later supplies the md5key sent by processLogic and tijiao, so
		// this must run before either of them.
		user = application.getUser_2();
	}

	@Override
	protected void processLogic() {
		// 获取push信息

		FramworkApplication acx = FramworkApplication.getInstance();
		String info = acx.pushStr;
		// The push payload is a JSON string whose "response_params" member is itself a JSON
		// string, so it is parsed twice; a JSONException only prints the stack trace and leaves
		// the ids as they were.
		try {
			if (!TextUtils.isEmpty(info)) {
				JSONObject jsonRoot = new JSONObject(info);
				JSONObject t = new JSONObject(
						jsonRoot.getString("response_params"));
				cCid = t.getString("channel_id");
				cUid = t.getString("user_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String md5key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		// Same endpoint as the submit, but only the key is sent (no "act"), and the reply goes to
		// callbacks to prefill the form.
		requestVo.requestUrl = "member/gift/integralpro1.asp?";
		HashMap<String, String> datemap = new HashMap<String, String>();
		datemap.put("key", md5key);
		requestVo.requestDataMap = datemap;
		super.getDataFromServer(requestVo, callbacks);

	}

	/*
	 * 监听
	 */
	@Override
	protected void setListener() {
		sheng.setOnClickListener(this);
		shi.setOnClickListener(this);
		tijiao.setOnClickListener(this);

	}

	/**
	 * List dialog used for both pickers; ink chooses whether a tap sets the province or the city.
	 */
	class MyDialog extends MyBargainDialog {
		private Context context;
		private List<String> list;
		private int ink;

		public MyDialog(Context context, List<String> datas, Button but, int k) {
			super(context, datas);
			this.context = context;
			list = datas;
			button = but;
			ink = k;

		}

		@Override
		protected void onFillList() {
			// The list adapter is built over the same list passed to the constructor, so arg2 in
			// the click handler is a position in that list.
			ListView lv = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(context, list);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Choosing a province uses the same position in shenglist to load that
					// province's cities, which also resets the city button to its placeholder.
					if (ink == 1) {// sheng
						button.setText(list.get(arg2));
						initSpinner2(shenglist.get(arg2).getId());
					} else if (ink == 2) {// shi
						button.setText(list.get(arg2));
						// Choosing a city prefills the address with province text + city name;
						// tishi rejects an address left exactly equal to that concatenation.
						dizhi.setText(sheng.getText()
								+ list.get(arg2));
					}
					MyDialog.this.dismiss();

				}
			});

		}

	}

	/**
	 * 省数据
	 */
	public void initSpinner1() {
		// Reads every province from the local database, shows the first one and loads its cities;
		// get(0) requires at least one province.
		listsheng.clear();
		shenglist.clear();
		// 获取省数据
		shenglist = CityDB_Service.getInstance().getAllProvince();
		System.out.println("shenglist=" + shenglist.get(0));
		for (ProvinceEneity provty : shenglist) {
			listsheng.add(provty.getProvinaceName());
		}
		sheng.setText(shenglist.get(0).getProvinaceName());
		initSpinner2(shenglist.get(0).getId());

	}

	/**
	 * 市数据
	 * 
	 * @param id
	 *            省ID
	 */
	public void initSpinner2(String id) {
		// Rebuilds the city lists for one province id and puts the placeholder text on the city
		// button, so the user must pick a city again.
		listshi.clear();
		shilist.clear();
		// 获取city数据
		shilist = CityDB_Service.getInstance().getAllCity(id);
		// 显示city数据
		for (CityEntity cityen : shilist) {
			listshi.add(cityen.getCityName());
		}
		// tishi treats this placeholder the same as an empty city.
		shi.setText("请选择");
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure, showing one toast; the
	 * message field is optional and never checked.
	 */
	private boolean tishi() {
		boolean commit = false; 
		area = sheng.getText().toString().trim();
		city = shi.getText().toString().trim();
		address = dizhi.getText().toString().trim();
		postcode = youbian.getText().toString().trim();
		username = xingming.getText().toString().trim();
		email = youjian.getText().toString().trim();
		phone = dianhua.getText().toString().trim();
		if(area.equals("")){
			Toast.makeText(PersonalCenterIntegralFogoodsHandform.this, "请选择所在省", 2000).show();
		}else if(city.equals("") || city.equals("请选择")){
			Toast.makeText(PersonalCenterIntegralFogoodsHandform.this, "请选择所在市", 2000).show();
		}else if(address.equals("") || address.equals(area+city)){
			Toast.makeText(PersonalCenterIntegralFogoodsHandform.this, "请输入详细地址", 2000).show();
		}else if(postcode.equals("")){
			Toast.makeText(PersonalCenterIntegralFogoodsHandform.this, "请输入邮编", 2000).show();
		}else if(username.equals("")){
			Toast.makeText(PersonalCenterIntegralFogoodsHandform.this, "请输入您的真实姓名", 2000).show();
		}else if(email.equals("")){
			Toast.makeText(PersonalCenterIntegralFogoodsHandform.this, "请输入邮箱", 2000).show();
		}else if(phone.equals("") || phone.length()!=11){
			Toast.makeText(PersonalCenterIntegralFogoodsHandform.this, "请输入正确手机号码", 2000).show();
		}else{
			commit = true; 
		}
		
		return commit;
	}

	/**
	 * Sends the full form with act=save; the province goes as its display name, but the city goes
	 * as a value looked up by name within that province.
	 */
	private void tijiao() {
		String md5key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/integralpro1.asp?";
		HashMap<String, String> datemap = new HashMap<String, String>();
		datemap.put("key", md5key);
		datemap.put("username", xingming.getText().toString().trim());
		datemap.put("email", youjian.getText().toString().trim());
		datemap.put("phone", dianhua.getText().toString().trim());
		datemap.put("messarg", liuyan.getText().toString().trim());
		String sheng1 = sheng.getText().toString().trim();
		// The province name is turned into its id first, because the city lookup needs the id to
		// find the city within that province.
		String sheng2 = CityDB_Service.getInstance().getProvinceId(sheng1);
		String shi1 = shi.getText().toString().trim();
		String shi2 = CityDB_Service.getInstance().getCityVal(shi1, sheng2);
		datemap.put("area", sheng1);
		datemap.put("city", shi2);
		datemap.put("address", dizhi.getText().toString().trim());
		datemap.put("postcode", youbian.getText().toString().trim());
		datemap.put("act", "save");
		datemap.put("ccid", cCid);
		datemap.put("cuid", cUid);
		datemap.put("m_type", "android");

		requestVo.requestDataMap = datemap;
		super.getDataFromServer(requestVo, callback);

	}

	/**
	 * Handles the reply to the submit: a non-empty reply's first object supplies "responsecode",
	 * which is shown in the confirmation dialog.
	 */
	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonString = paramObject;// 服务器返回的json数据
				if (jsonString == null || jsonString.equals("")) {
					Toast.makeText(PersonalCenterIntegralFogoodsHandform.this,R.string.server_erro, 2000).show();
				} else {
					JifenHuangouShangpin p = new JifenHuangouShangpin();
					JSONArray jsonArr = new JSONArray(jsonString);
					// Any parse failure, including a missing "responsecode", falls through to the
					// catch and shows the network-error toast.
					JSONObject josn = jsonArr.getJSONObject(0);
					Log.e("info----->>", jsonString);
					String error = josn.getString("responsecode");
					tsdialog(error);
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegralFogoodsHandform.this, "网络异常",
						2000).show();
				e.printStackTrace();
			}

		}
	};
	
	/**
	 * 保存服务器返回数据
	 */
	private DataCallback<String> callbacks = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonString = paramObject;// 服务器返回的json数据

				// An "error" of "0" means failure, and responsecode is shown as a toast; any other
				// value means the first "user" object holds the profile to prefill.
				if (jsonString != null && !jsonString.equals("")) {
					System.out.println("*****"+jsonString);
					JSONArray jsonArr = new JSONArray(jsonString);
					JSONObject josn = jsonArr.getJSONObject(0);
					String error = josn.getString("error");
					if (error.equals("0")) {
						String error1 = josn.getString("responsecode");
						Toast.makeText(PersonalCenterIntegralFogoodsHandform.this,
								error1, 2000).show();
					} else {
						JSONArray josn1 = josn.getJSONArray("user");
						JSONObject jsonobject22 = josn1.getJSONObject(0);
						geren.put("area", jsonobject22.getString("area"));
						geren.put("city", jsonobject22.getString("city"));
						geren.put("address", jsonobject22.getString("address"));
						geren.put("code", jsonobject22.getString("code"));
						geren.put("uname", jsonobject22.getString("uname"));
						geren.put("email", jsonobject22.getString("email"));
						geren.put("tel", jsonobject22.getString("tel"));
						geren.put("area", jsonobject22.getString("area"));
						geren.put("city", jsonobject22.getString("city"));

						jiarushuju();

					}

				} else {
					Toast.makeText(PersonalCenterIntegralFogoodsHandform.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegralFogoodsHandform.this, "网络异常",
						2000).show();
				e.printStackTrace();
			}

		}
	};

	/**
	 * Copies the loaded profile into the form and rebuilds the city list for the loaded province
	 * so the city dialog matches it.
	 */
	private void jiarushuju() {
		dizhi.setText(geren.get("address"));
		youbian.setText(geren.get("code"));
		xingming.setText(geren.get("uname"));
		youjian.setText(geren.get("email"));
		dianhua.setText(geren.get("tel"));
		String area = geren.get("area");
		String areaid = CityDB_Service.getInstance().getProvinceId(area);
		sheng.setText(area);
		String city1=geren.get("city");
		// The server stores the city as a value, so it is mapped back to a display name within the
		// province found by getProvinceId.
		String city2=CityDB_Service.getInstance().getCityName(city1, areaid);
		shi.setText(city2);
		listshi.clear();
		shilist.clear();
		// 获取city数据
		shilist = CityDB_Service.getInstance().getAllCity(areaid);
		// 显示city数据
		for (CityEntity cityen : shilist) {
			listshi.add(cityen.getCityName());
		}
	}
	
	/**
	 * 提示框
	 */
	protected void tsdialog(String dialog) {
		// Shows the submit result; confirming opens the goods list, finishes every activity in
		// CommonUtil.activitys and then this one.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(dialog);
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
						startActivity(gerenzhongxin);
						
						Intent intent = new Intent(
								PersonalCenterIntegralFogoodsHandform.this, PersonalCenterIntegralForGoods.class);
						startActivity(intent);
						for (Activity lActivity : CommonUtil.activitys) {
							lActivity.finish();
						}
						finish();
						
					}
				});
		AlertDialog ad = builder.create();
		// The only way out is the confirm button, because back is disabled here and search is
		// consumed below.
		ad.setCancelable(false); // 按返回键不能取消
		ad.setOnKeyListener(new DialogInterface.OnKeyListener() {// 拦截搜索键
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true consumes the search key; every other key keeps its default
				// handling.
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				} else {
					return false; // 默认返回 false
				}
			}
		});
		ad.show();
	}

}
