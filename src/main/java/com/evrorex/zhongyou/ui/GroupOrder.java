/*
 * Drives a group-buy order screen. It asks the server for the product and the buyer's saved
 * contact details, then fills a form built as the header and footer of an expandable list whose
 * groups hold payment options and prizes. It validates that form and posts the order. Totals are
 * recomputed from the first product's price and delivery fee whenever the quantity or delivery
 * mode changes, and the text of the total label later becomes the Alipay amount. Province, city,
 * delivery and bank pickers share one MyDialog class whose ink code decides what a pick updates,
 * while the key flag blocks a second submission until the order reply is handled.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.adapter.TuanGouDingdanAdapter;
import com.evrorex.zhongyou.alipays.ExternalPartner;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.app.db.CityDB_Service;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.CityEntity;
import com.evrorex.zhongyou.bean.GouwucheJiangpin;
import com.evrorex.zhongyou.bean.GouwucheXinxi;
import com.evrorex.zhongyou.bean.ProvinceEneity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.city.DBManager;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group-buy order activity. Its fields hold the form's views, the server data and the option codes
 * that tijiaodingdan sends.
 */
public class GroupOrder extends BaseActivity {
	/**
	 * Header view of the expandable list, holding the product, quantity, delivery and address
	 * fields.
	 */
	private View above;
	/**
	 * Footer view of the list, holding the total label and the submit button.
	 */
	private View behind;
	private Button button1;
	private TuanGouDingdanAdapter adapter;
	View convertView = null;
	View convertView1 = null;
	private List<String> daijiquan = new ArrayList<String>();
	/**
	 * Child lists of the expandable list, index-aligned with fangshi. Payment options come first,
	 * and prizes are appended once the product request succeeds.
	 */
	private List<ArrayList<Object>> dingdanfangshi = new ArrayList<ArrayList<Object>>();
	private ArrayList<Object> songhuofangshi = new ArrayList<Object>();
	private ArrayList<Object> fukuanfangshi = new ArrayList<Object>();
	private ArrayList<Object> jiangpin = new ArrayList<Object>();
	/**
	 * Group titles for the expandable list.
	 */
	private List<Object> fangshi = new ArrayList<Object>();
	private List<ProvinceEneity> shenglist = new ArrayList<ProvinceEneity>();
	private List<CityEntity> shilist = new ArrayList<CityEntity>();
	private SQLiteDatabase db;
	private DBManager dbm;
	private Bundle extras;
	private GouwucheXinxi gerenziliao = new GouwucheXinxi();
	private AlertDialog alertDialog;
	/**
	 * Save-address flag sent as isadd: "1" while the checkbox is ticked, "0" otherwise.
	 */
	String baocunstr = "0";
	/**
	 * Product rows parsed from the pro array. Every price and fee lookup reads only the first row,
	 * so the screen needs at least one.
	 */
	private List<Map<String, String>> listtuangoushangpin = new ArrayList<Map<String, String>>();
	private TextView jiesuan;
	private int page = 1;
	private EditText dizhi;
	private EditText youbian;
	private EditText xingming;
	private EditText youjian;
	private Button handInButton;
	private EditText liuyan;
	private EditText dianhua;
	private String cCid;
	private String cUid;
	private TextView danjia;
	private TextView zongjia;
	CheckBox baocun;
	private LinearLayout lin;
	private TextView shuliang;
	private String lid;// 团购商品id
	private Button sheng;
	private Button shi;
	private Button spinner3;
	private List<String> listsheng;
	private List<String> listshi;
	private List<String> listpeisong;
	private String area = "";
	private String city = "";
	private String address = "";
	private String postcode = "";
	private String username = "";
	private String email = "";
	private String phone = "";
	private String messarg = "";
	private String isadd = "";
	/**
	 * Delivery fee mode from the delivery picker: "1" for the first option, "2" for the second. It
	 * stays empty if never picked.
	 */
	private String deliverfeepaymentway = "";
	/**
	 * Payment code set by the option list: child 0 gives "3", 1 gives "4", 2 gives "6" and 3 gives
	 * "7".
	 */
	private String paymentway = "";
	/**
	 * Val of the bank picked after choosing remittance, sent unchanged as paymentbank.
	 */
	private String paymentbank = "";
	/**
	 * Id of the chosen prize, empty when none is picked.
	 */
	private String prize = "";
	private String amount = "";
	/**
	 * Button a MyDialog writes its pick into. It is set by the four-argument MyDialog constructor,
	 * so it points at the picker opened most recently through that constructor.
	 */
	private Button button;
	private MyDialog dialog;
	private TextView name;
	private TextView peisongfei;
	private Button peisong;
	/**
	 * Submission guard. It is cleared when an order is sent and set again when the reply is
	 * handled, so repeated taps in between do nothing.
	 */
	private boolean key = true;
	private User user;
	private FramworkApplication app;
	private ExpandableListView mListView;
	/**
	 * Last total computed in the delivery click handler.
	 */
	private double inl;

	/**
	 * Dispatches clicks from the back, quantity, province, city, submit and delivery views
	 * registered in setListener.
	 */
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.goodHanFormButton1:
			finish();
			break;
		case R.id.shuliang:
			actionAlertDialog(shuliang.getText().toString().trim());
			break;
		case R.id.sheng:
			// Ink 1 makes a pick set the province button and reload the city list for that
			// province.
			dialog = new MyDialog(GroupOrder.this, listsheng, sheng, 1);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case R.id.shi:
			// Ink 2 sets the city button and prefills the address with the province plus the city.
			dialog = new MyDialog(GroupOrder.this, listshi, shi, 2);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case R.id.handInButton:
			// tijiao runs first because it copies the form into the fields that tijiaodingdan
			// sends. key is false while an earlier order is still pending.
			if (tijiao() && key) {
				if (paymentway.equals("7")) {// 支付宝支付
					// Alipay (code 7) is submitted only when one of the two Alipay packages is
					// installed; otherwise the order is not sent.
					boolean isinstall = isAvilible(this,
							"com.alipay.android.app")
							|| isAvilible(this, "com.eg.android.AlipayGphone");// 未安装支付宝，点击无效
					if (isinstall) {
						tijiaodingdan();
					} else {
						Toast.makeText(this, "您未安装支付宝插件，请选择其他支付方式", Toast.LENGTH_SHORT).show();
					}
				} else {
					tijiaodingdan();
				}
			}
			// 提交订单
			break;
		case R.id.peisong:
			// 配送方式选择器
			dialog = new MyDialog(GroupOrder.this, listpeisong, peisong, 0);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			// show() returns at once, so this check sees the delivery text from before the pick.
			// When that text is the pay-together option, the total is quantity times price plus
			// fee, e.g. 2 × 10.5 + 5 = 26.0.
			if ("与货款一起支付".equals(peisong.getText().toString())) {
				String str = shuliang.getText().toString().trim();
				// A blank quantity counts as zero, which leaves the delivery fee as the whole
				// total.
				if (str.equals("")) {
					str = "0";
				}
				if ("与货款一起支付".equals(peisong.getText().toString())) {
					double peisongMoney = Double.parseDouble(listtuangoushangpin
							.get(0).get("deliverfee"));
					inl = Double.parseDouble(str)
							* Double.parseDouble(listtuangoushangpin.get(0)
									.get("price")) + peisongMoney;
					zongjia.setText("￥" + inl);
					jiesuan.setText("总金额：￥" + inl);
				} else {
					inl = Double.parseDouble(str)
							* Integer.parseInt(listtuangoushangpin.get(0).get(
									"price"));
					zongjia.setText("￥" + inl);
					jiesuan.setText("总金额：￥" + inl);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the form. It must run after loadViewLayout, because the list and the back button are
	 * looked up in the content view set there.
	 */
	@Override
	protected void findViewById() {
		above = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_tuangou, null);
		behind = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_dingdanzhifu, null);
		// This local shadows the extras field. The product id comes from the id extra and stays
		// null when there are no extras.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			lid = extras.getString("id");
		}
		peisong = (Button) above.findViewById(R.id.peisong);
		baocun = (CheckBox) above.findViewById(R.id.baocun);
		dizhi = (EditText) above.findViewById(R.id.dizhi);
		youbian = (EditText) above.findViewById(R.id.youbian);
		xingming = (EditText) above.findViewById(R.id.xingming);
		youjian = (EditText) above.findViewById(R.id.youjian);
		dianhua = (EditText) above.findViewById(R.id.dianhua);
		liuyan = (EditText) above.findViewById(R.id.liuyan);
		mListView = (ExpandableListView) findViewById(R.id.ex_listview);
		lin = (LinearLayout) behind.findViewById(R.id.lin);
		lin.setVisibility(View.GONE);
		handInButton = (Button) behind.findViewById(R.id.handInButton);
		// 结算总金额
		jiesuan = (TextView) behind.findViewById(R.id.textView10);
		sheng = (Button) above.findViewById(R.id.sheng);
		shi = (Button) above.findViewById(R.id.shi);
		name = (TextView) above.findViewById(R.id.name);
		peisongfei = (TextView) above.findViewById(R.id.peisongfei);
		danjia = (TextView) above.findViewById(R.id.danjia);
		zongjia = (TextView) above.findViewById(R.id.zongjia);
		shuliang = (TextView) above.findViewById(R.id.shuliang);
		// 返回
		button1 = (Button) findViewById(R.id.goodHanFormButton1);
		listsheng = new ArrayList<String>();
		listshi = new ArrayList<String>();
		listpeisong = new ArrayList<String>();
		// Order matters: MyDialog ink 0 turns pick position 0 into delivery mode "1" and position
		// 1 into "2".
		listpeisong.add("与货款一起支付");
		listpeisong.add("货到后单独支付");
		spinner3 = (Button) behind.findViewById(R.id.spinner3);
		fangshi.add("付款方式");
		fangshi.add("奖品领取");
		// Order matters: the option click handler maps positions 0 to 3 onto payment codes 3, 4, 6
		// and 7.
		fukuanfangshi.add("汇款");
		fukuanfangshi.add("余款扣除");
		fukuanfangshi.add("在线支付");
		fukuanfangshi.add("支付宝");
		// Payment options become group 0. The prize list is added as group 1 in the product
		// callback.
		dingdanfangshi.add(fukuanfangshi);
		// The header and footer are attached here, before the adapter is set in the product
		// callback.
		mListView.addHeaderView(above);
		mListView.addFooterView(behind);
		spinner3.setVisibility(View.GONE);
		// Loads the provinces and the first province's cities, so the pickers work before server
		// data arrives.
		initSpinner1();
		baocun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					baocunstr = "1";
				} else {
					baocunstr = "0";
				}

			}
		});

	}

	/**
	 * Sets up the window: requestWindowFeature has to precede setContentView. The activity is
	 * registered through SysApplication.addActivity, and pan mode keeps the focused field visible
	 * when the keyboard opens.
	 */
	@Override
	protected void loadViewLayout() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodhandform);
		SysApplication.getInstance().addActivity(this);
		app = FramworkApplication.getInstance();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Reads push channel and user ids from the JSON in FramworkApplication.pushStr for later use
	 * in the order, then asks groupby/buy.asp for the product and the buyer's details.
	 */
	@Override
	protected void processLogic() {
		String str = FramworkApplication.pushStr;
		try {
			// With no push string, cCid and cUid stay null. A parse failure is only printed, and
			// loading continues.
			if (!TextUtils.isEmpty(str)) {
				JSONObject object = new JSONObject(str);
				JSONObject object1 = new JSONObject(
						object.getString("response_params"));
				cCid = object1.getString("channel_id");
				cUid = object1.getString("user_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		user = app.getUser_2();
		// The user's md5 key is sent as key on this request and on the order.
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "groupby/buy.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("id", lid);
		requestDataMap.put("key", key);
		requestVo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestVo, callbacks);
	}

	/**
	 * Handles the product reply, a JSON array whose first object carries error, person, prize and
	 * pro.
	 */
	private DataCallback<String> callbacks = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			String jsonStr = returnObj;
			try {

				if (jsonStr != null && !jsonStr.equals("")) {
					System.out.println("*****" + jsonStr);
					JSONArray jsonArray = new JSONArray(jsonStr);

					JSONObject responseJson = jsonArray.getJSONObject(0);
					GouwucheJiangpin re = new GouwucheJiangpin();
					GouwucheXinxi ne = new GouwucheXinxi();

					String error = responseJson.getString("error");
					// Here any error value other than "0" means success. A "0" shows the server's
					// responsecode text instead.
					if (!error.equals("0")) {
						JSONArray pros = responseJson.getJSONArray("person");

						JSONObject gerenjson = pros.getJSONObject(0);
						// Jiexi fills a GouwucheXinxi from the first person object. The result
						// supplies the prefilled contact fields.
						gerenziliao = (GouwucheXinxi) new Jiexi()
								.parseReadXml(gerenjson, ne);

						String jiangpinxinxi = responseJson.getString("prize");
						// A prize value of ten characters or fewer is not parsed as an array,
						// which leaves the prize group empty.
						if (jiangpinxinxi.length() > 10) {
							JSONArray zhijiangpin = responseJson
									.getJSONArray("prize");
							for (int i = 0; i < zhijiangpin.length(); i++) {
								JSONObject shuji = zhijiangpin.getJSONObject(i);
								jiangpin.add(new Jiexi().parseReadXml(shuji, re));
							}
						}
						// The prize list is added in this branch even when empty, so group 1
						// exists for the child click handler.
						dingdanfangshi.add(jiangpin);

						JSONArray tuangou = responseJson.getJSONArray("pro");
						for (int i = 0; i < tuangou.length(); i++) {
							JSONObject zhixian = tuangou.getJSONObject(i);
							Map<String, String> lis = new HashMap<String, String>();
							lis.put("name", zhixian.getString("name"));
							lis.put("deliverfee",
									zhixian.getString("deliverfee"));
							lis.put("price", zhixian.getString("price"));
							listtuangoushangpin.add(lis);
						}

						// The adapter is built only now, after both groups are filled.
						adapter = new TuanGouDingdanAdapter(GroupOrder.this,
								fangshi, dingdanfangshi, mListView);
						mListView.setAdapter(adapter);
						// Fills the form from the first product and the person data.
						jiarushuju();
					} else { // error：“0”
						Toast.makeText(GroupOrder.this,
								responseJson.getString("responsecode"),
								2000).show();
					}

				} else {
					Toast.makeText(GroupOrder.this,
							R.string.server_erro, 2000)
							.show();
				}
			} catch (Exception e) {
				// Any parse error or missing key ends up here and shows a network error toast.
				Toast.makeText(GroupOrder.this,
						"网络异常",
						2000).show();
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void setListener() {
		button1.setOnClickListener(this);
		sheng.setOnClickListener(this);
		shi.setOnClickListener(this);
		spinner3.setOnClickListener(this);
		handInButton.setOnClickListener(this);
		peisong.setOnClickListener(this);
		mListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {//设置分组内的Item点击事件

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// Group 0 holds the payment options. Positions 0 and 1 map to codes 3 and
						// 4, while positions 2 and 3 skip to 6 and 7; for example, Alipay at
						// position 3 gives 3 + 4 = 7. flag marks the selection for the adapter.
						if (groupPosition == 0) {
							TuanGouDingdanAdapter.flag = childPosition;// 选择框的Item位置
							if (childPosition < 2) {
								paymentway = (childPosition + 3) + "";
							} else {
								paymentway = (childPosition + 4) + "";
							}
							System.out.println("paymentway=" + paymentway);
							// Remittance (code 3) needs a bank, which is fetched and offered in a
							// dialog.
							if (paymentway.equals("3")) {
								getBanks();
							}
							adapter.notifyDataSetChanged();
						}
						// Group 1 holds the prizes. The child is cast to GouwucheJiangpin, and its
						// id becomes the prize that is sent.
						if (groupPosition == 1) {
							GouwucheJiangpin j = (GouwucheJiangpin) dingdanfangshi
									.get(groupPosition).get(
											childPosition);
							TuanGouDingdanAdapter.flag2 = childPosition;
							prize = j.getId();
							adapter.notifyDataSetChanged();
						}
						return false;
					}

				});
		// Fires when the delivery picker writes its choice into the peisong button, keeping the
		// totals and the shown fee in step with the mode.
		peisong.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = shuliang.getText().toString().trim();
				if (str.equals("")) {
					str = "0";
				}
				// The goods amount is quantity times unit price, e.g. 3 × 12.5 = 37.5.
				double inl = Double.parseDouble(str)
						* Double.parseDouble(listtuangoushangpin.get(0).get(
								"price"));// 商品金额
				double peisongMoney = Double
						.parseDouble(listtuangoushangpin.get(0).get(
								"deliverfee"));// 配送费
				// Paying with the goods adds the fee and shows it, e.g. 37.5 + 6 = 43.5. Paying on
				// delivery shows a fee of 0 and a total of 37.5.
				if ("与货款一起支付".equals(peisong.getText().toString())) {
					inl = inl + peisongMoney;
					zongjia.setText("￥" + inl);
					jiesuan.setText("总金额：￥" + inl);
					peisongfei.setText(listtuangoushangpin.get(0).get(
							"deliverfee"));
				} else {
					zongjia.setText("￥" + inl);
					jiesuan.setText("总金额：￥" + inl);
					peisongfei.setText("0");
				}

			}
		});
		shuliang.setOnClickListener(this);
	}

	/**
	 * Resets the adapter's static selection markers, so the next list built with
	 * TuanGouDingdanAdapter starts with nothing chosen.
	 */
	@Override
	protected void onStop() {
		TuanGouDingdanAdapter.flag = -1;
		TuanGouDingdanAdapter.flag2 = -1;
		TuanGouDingdanAdapter.flag3 = -1;
		super.onStop();
	}

	/**
	 * 初始化下来选省器
	 */
	public void initSpinner1() {
		// Fills listsheng and shenglist in the same order, so a pick at position n in the province
		// dialog maps to shenglist.get(n). At least one province must exist, because get(0) is
		// read below.
		listsheng.clear();
		shenglist.clear();
		// The cleared list is replaced by the database result.
		shenglist = CityDB_Service.getInstance().getAllProvince();
		System.out.println("shenglist=" + shenglist.get(0));
		for (ProvinceEneity provty : shenglist) {
			listsheng.add(provty.getProvinaceName());
		}
		sheng.setText(shenglist.get(0).getProvinaceName());
		// Preloads the first province's cities, so the city picker has entries from the start.
		initSpinner2(shenglist.get(0).getId());
	}

	/**
	 * 初始化下来选市器
	 * 
	 * @param id
	 */
	public void initSpinner2(String id) {
		// Rebuilds the city names for one province id. The city button then shows the 请选择
		// placeholder, which tijiao rejects until a city is picked.
		listshi.clear();
		shilist.clear();
		shilist = CityDB_Service.getInstance().getAllCity(id);
		for (CityEntity cityen : shilist) {
			listshi.add(cityen.getCityName());
		}
		shi.setText("请选择");
	}

	private void jiarushuju() {//展示商品信息
		// The quantity starts at 1, which is why the first total below is price plus fee with no
		// multiplication.
		shuliang.setText("1");
		String[] split = listtuangoushangpin.get(0).get("name").split("。");
		Log.e("商品名称---------->>>>", split[0]);
		// Keeps the text before the first 。 and drops its first and last characters, e.g.
		// "【Tea】。gift" gives "Tea".
		name.setText(split[0].substring(1, split[0].length() - 1));
		peisongfei.setText(listtuangoushangpin.get(0).get("deliverfee"));
		danjia.setText("￥" + listtuangoushangpin.get(0).get("price"));
		// Example: price 12.5 and fee 6 show ￥18.5 in both total labels.
		zongjia.setText("￥"
				+ (Double.parseDouble(listtuangoushangpin.get(0).get("price")) + Double
						.parseDouble(listtuangoushangpin.get(0).get(
								"deliverfee"))));
		jiesuan.setText("总金额："
				+ "￥"
				+ (Double.parseDouble(listtuangoushangpin.get(0).get("price")) + Double
						.parseDouble(listtuangoushangpin.get(0).get(
								"deliverfee"))));
		dizhi.setText(gerenziliao.getAddress());
		youbian.setText(gerenziliao.getPostcode());
		xingming.setText(gerenziliao.getUsername());
		youjian.setText(gerenziliao.getEmail());
		dianhua.setText(gerenziliao.getTel());
		String s = listtuangoushangpin.get(0).get("prize");

		// The saved area name is looked up to a province id. That id turns the saved city value
		// into a display name and reloads the city list for that province.
		String area = gerenziliao.getArea();
		String areaId = CityDB_Service.getInstance().getProvinceId(area);
		sheng.setText(area);
		String cityVal = gerenziliao.getCity();
		String cityName = CityDB_Service.getInstance().getCityName(cityVal,
				areaId);
		shi.setText(cityName);
		listshi.clear();
		shilist.clear();
		shilist = CityDB_Service.getInstance().getAllCity(areaId);
		for (CityEntity cityen : shilist) {
			listshi.add(cityen.getCityName());
		}

	}

	private boolean tijiao() {// 判断是否合法
		// Every form value is copied into the fields tijiaodingdan sends before any check runs, so
		// those fields update even when validation fails.
		boolean tijiao = false;
		// 判断必选提交数据
		area = sheng.getText().toString().trim();
		city = shi.getText().toString().trim();
		address = dizhi.getText().toString().trim();
		postcode = youbian.getText().toString().trim();
		username = xingming.getText().toString().trim();
		email = youjian.getText().toString().trim();
		phone = dianhua.getText().toString().trim();
		messarg = liuyan.getText().toString().trim();
		isadd = baocunstr;
		amount = shuliang.getText().toString().trim();// 购买数量
		// The checks run in order, and only the first failure is reported. A blank or "0" quantity
		// is rejected.
		if (shuliang.getText().toString().trim().equals("")
				|| shuliang.getText().toString().trim().equals("0") ) {
			Toast.makeText(GroupOrder.this, "请输入购买数量", 2000)
					.show();
		} else if (area.equals("")) {
			Toast.makeText(GroupOrder.this, "请选择所在省", 2000).show();
		} else if (city.equals("") || city.equals("请选择")) {
			// 请选择 is the placeholder set by initSpinner2.
			Toast.makeText(GroupOrder.this, "请选择所在市",
					2000).show();
		} else if (address.equals("")
				|| address.equals(area+city)) {
			// Reached when the address is blank or is still just the province-plus-city text that
			// a city pick writes into it.
			Toast.makeText(GroupOrder.this, "请输入详细地址", 2000)
					.show();
		} else if (postcode.equals("")) {
			Toast.makeText(GroupOrder.this, "请输入邮编", 2000).show();
		} else if (username.equals("")) {
			Toast.makeText(GroupOrder.this, "请输入您的真实姓名",
					2000).show();
		} else if (email.equals("")) {
			Toast.makeText(GroupOrder.this, "请输入邮箱", 2000).show();
		} else if (phone.equals("") || phone.length() != 11) {
			// Reached unless the phone has exactly 11 characters; the characters themselves are
			// not checked.
			Toast.makeText(GroupOrder.this, "请输入正确手机号码",
					2000).show();
		} else if (paymentway == null || paymentway.equals("")) {
			Toast.makeText(GroupOrder.this, "请选择付款方式",
					2000).show();
		} else {
			// paymentbank, prize and the delivery mode are not checked and may go out empty.
			tijiao = true;
		}
		return tijiao;
	}

	// 提交订单
	private void tijiaodingdan() {
		// Cleared before sending. The order callback sets it back whatever the outcome.
		this.key = false;
		user = app.getUser_2();
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		HashMap<String, String> requestDataMapd = new HashMap<String, String>();
		requestDataMapd.put("area", area);
		// The area and city names are turned back into database values: the area name becomes a
		// province id, then the city name within that province becomes the value sent as city.
		String provinceId = CityDB_Service.getInstance().getProvinceId(area);
		String cityVal = CityDB_Service.getInstance().getCityVal(city,
				provinceId);
		requestDataMapd.put("city", cityVal);
		requestDataMapd.put("address", address);
		requestDataMapd.put("postcode", postcode);
		requestDataMapd.put("username", username);
		requestDataMapd.put("email", email);
		requestDataMapd.put("phone", phone);
		requestDataMapd.put("messarg", messarg);
		requestDataMapd.put("isadd", isadd);
		requestDataMapd.put("paymentway", paymentway);
		requestDataMapd.put("paymentbank", paymentbank);
		requestDataMapd.put("prize", prize);
		requestDataMapd.put("deliverfeepaymentway", deliverfeepaymentway);
		requestDataMapd.put("id", lid);
		requestDataMapd.put("amount", amount);
		// act=payment places the order. isOutNumber uses the same endpoint with act=check.
		requestDataMapd.put("act", "payment");
		requestDataMapd.put("key", key);
		// Push ids from processLogic, null when no push string was present.
		requestDataMapd.put("ccid", cCid);
		requestDataMapd.put("cuid", cUid);
		requestDataMapd.put("m_type", "android");
		requestVo.requestUrl = "groupby/buyact.asp?";
		requestVo.requestDataMap = requestDataMapd;
		super.getDataFromServer(requestVo, callback);
	}

	/**
	 * Handles the order reply. An error other than "0" means the order was placed, and its message
	 * (with <br/> turned into line breaks) and order number go to tsdialog.
	 */
	private DataCallback<String> callback = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			String jsonStr = returnObj;
			try {
				if (jsonStr != null && !jsonStr.equals("")) {
					System.out.println("*****" + jsonStr);
					JSONArray jsonArray = new JSONArray(jsonStr);

					JSONObject responseJson = jsonArray.getJSONObject(0);
					GouwucheJiangpin re = new GouwucheJiangpin();
					GouwucheXinxi ne = new GouwucheXinxi();

					String error = responseJson.getString("error");
					if (error.equals("0")) {
						Toast.makeText(GroupOrder.this,
								responseJson.getString("responsecode"),
								2000).show();
					} else {
						String tishi = responseJson.getString("responsecode")
								.replaceAll("<br/>", "\n");
						String ordernumber = responseJson
								.getString("ordernumber");// 订单号
						tsdialog(tishi, ordernumber);
					}

				} else {
					Toast.makeText(GroupOrder.this,
							R.string.server_erro, 2000)
							.show();
				}
			} catch (Exception e) {
				Toast.makeText(GroupOrder.this,
						"网络异常",
						2000).show();
				e.printStackTrace();
			}
			// Runs after every outcome, including caught exceptions, which re-enables submission.
			key = true;
		}
	};

	// 获取汇款信息
	private List<String> banks = new ArrayList<String>();
	/**
	 * Names shown in the bank dialog and their value maps. The two lists stay index-aligned, so a
	 * pick at position n reads listbanks.get(n).
	 */
	private List<Map<String, String>> listbanks = new ArrayList<Map<String, String>>();

	/**
	 * Fetches the remittance options from getbank.asp and shows them in a MyDialog with ink 3,
	 * whose pick sets paymentbank.
	 */
	private void getBanks() {
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "getbank.asp";
		super.getDataFromServer(requestVo, new DataCallback<String>() {
			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				String jsonStr = returnObj;
				try {

					if (jsonStr != null && !jsonStr.equals("")) {
						System.out.println("*****" + jsonStr);
						JSONArray jsonArray = new JSONArray(jsonStr);

						JSONObject responseJson = jsonArray.getJSONObject(0);
						String error = responseJson.getString("error");
						// For this endpoint, "1" means success.
						if (error.equals("1")) {

							banks.clear();
							listbanks.clear();
							JSONArray banksobjects = responseJson
									.getJSONArray("remittance");
							// The postal remittance entry goes first and takes its val from the
							// first remittance object; one entry per bank follows.
							String bankname = "邮局地址汇款";
							String val = banksobjects.getJSONObject(0)
									.getString("val");
							Map<String, String> lis = new HashMap<String, String>();
							lis.put("bankname", bankname);
							lis.put("val", val);
							banks.add(bankname);
							listbanks.add(lis);
							JSONArray banksobject = responseJson
									.getJSONArray("bank");
							for (int i = 0; i < banksobject.length(); i++) {
								JSONObject banksj = banksobject.getJSONObject(i);
								Map<String, String> lis1 = new HashMap<String, String>();
								lis1.put("bankname",
										banksj.getString("bankname"));
								lis1.put("val", banksj.getString("val"));
								banks.add(banksj.getString("bankname"));
								listbanks.add(lis1);
							}
							// The three-argument constructor leaves the shared button field
							// unchanged.
							dialog = new MyDialog(GroupOrder.this, banks, 3);
							dialog.show();
							dialog.setCanceledOnTouchOutside(true);
						} else {
							Toast.makeText(GroupOrder.this,
									responseJson.getString("responsecode"),
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(GroupOrder.this,
								R.string.server_erro, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(GroupOrder.this,
							"网络异常",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				closeProgressDialog();
			}
		});
	}

	/**
	 * Shows the order result and, on confirm, continues by payment code before finishing. Code 3
	 * opens bank details, 6 opens PayActivity with the order number and type 2, and 7 starts
	 * Alipay; any other code just closes the screen.
	 */
	protected void tsdialog(String str, final String ordernumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(str);

		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (paymentway.equals("3")) {// 汇款
					Intent intent = new Intent(GroupOrder.this,
							PersonalCenterBankDetails.class);
					startActivity(intent);
				}
				if (paymentway.equals("6")) {// 在线支付
					Intent i = new Intent(GroupOrder.this,
							PayActivity.class);
					i.putExtra("class", "GroupOrder");
					i.putExtra("orderid", ordernumber);
					i.putExtra("type", "2");
					startActivity(i);
				}
				if (paymentway.equals("7")) {// 支付宝支付
					// The Alipay amount is read back from the total label, e.g. "总金额：￥43.5"
					// becomes 43.50 after half-up rounding to two places. The trade id is
					// groupbyorder_ plus the order number.
					new ExternalPartner(GroupOrder.this, "中邮网团购订单",
							new BigDecimal(jiesuan.getText().toString()
									.replace("总金额：￥", "")).setScale(2,
									BigDecimal.ROUND_HALF_UP).toPlainString(), "groupbyorder_"
									+ ordernumber).performPay();
				}
				dialog.dismiss();
				finish();
			}
		});
		AlertDialog alertDialog = builder.create();
		// Not cancelable, and the search key is swallowed, so only the confirm button closes it.
		alertDialog.setCancelable(false);
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
				return false;
			}
		});
		alertDialog.show();
	}

	/**
	 * Asks the server to check a quantity with act=check. It runs asynchronously and only shows a
	 * toast when error is not "1"; it never changes the quantity.
	 */
	private void isOutNumber(String amount) {
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "groupby/buyact.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("key", key);
		requestDataMap.put("act", "check");
		requestDataMap.put("id", lid);
		requestDataMap.put("amount", amount);
		requestVo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestVo, new DataCallback<String>() {
			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				String jsonStr = returnObj;
				try {
					if (jsonStr != null && !jsonStr.equals("")) {
						System.out.println("*****" + jsonStr);
						JSONArray jsonArray = new JSONArray(jsonStr);

						JSONObject responseJson = jsonArray.getJSONObject(0);
						String error = responseJson.getString("error");
						if (!error.equals("1")) {
							Toast.makeText(GroupOrder.this,
									responseJson.getString("responsecode"),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(GroupOrder.this,
								R.string.server_erro, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(GroupOrder.this,
							"网络异常",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				closeProgressDialog();
			}
		});
	}

	// 设置dialog
	public void actionAlertDialog(String num) {
		// 修改购买数量的对话框
		final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflates the quantity editor, prefilled with the current quantity.
		View layout = inflater.inflate(R.layout.gouwuchedialog,
				(ViewGroup) findViewById(R.id.myview));
		final EditText text = (EditText) layout.findViewById(R.id.edit);
		text.setText(num);
		Button queding = (Button) layout.findViewById(R.id.queding);
		Button quxiao = (Button) layout.findViewById(R.id.quxiao);
		AlertDialog.Builder builder = new AlertDialog.Builder(GroupOrder.this);
		builder.setView(layout);
		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setView(layout, 0, 0, 0, 0);
		alertDialog.show();
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A blank or "0" entry is refused with a toast. Either way, the dialog closes
				// below.
				if (text.getText().toString().trim().equals("")
						|| text.getText().toString().trim().equals("0")) {
					Toast.makeText(GroupOrder.this, "请正确填写数量",
							2000).show();
				} else {
					// The check is sent, but the new quantity is applied at once without waiting
					// for the answer.
					isOutNumber(text.getText().toString().trim());
					shuliang.setText(text.getText().toString().trim());
					String str = shuliang.getText().toString().trim();
					if (str.equals("")) {
						str = "0";
					}
					// Uses the same total rule as the delivery watcher, e.g. 4 × 12.5 + 6 = 56.0
					// when paying with the goods.
					double inl = Double.parseDouble(str)
							* Double.parseDouble(listtuangoushangpin.get(0)
									.get("price"));// 商品金额
					double peisongMoney = Double
							.parseDouble(listtuangoushangpin.get(0).get(
									"deliverfee"));// 配送费
					if ("与货款一起支付".equals(peisong.getText().toString())) {
						inl = inl + peisongMoney;
						zongjia.setText("￥" + inl);
						jiesuan.setText("总金额：￥" + inl);
					} else {
						zongjia.setText("￥" + inl);
						jiesuan.setText("总金额：￥" + inl);
					}
				}
				alertDialog.dismiss();
			}
		});
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * Single-choice list dialog reused for delivery mode, province, city and bank. ink selects the
	 * action taken on a pick.
	 */
	class MyDialog extends MyBargainDialog {

		private Context context;
		private List<String> list;
		private int ink;

		/**
		 * This constructor also stores the target button in the activity's button field, which the
		 * pick handler writes to.
		 */
		public MyDialog(Context context, List<String> list, Button button,
				int ink) {
			super(context, list);
			this.context = context;
			this.list = list;
			GroupOrder.this.button = button;
			this.ink = ink;
		}

		public MyDialog(Context context, List<String> list, int ink) {
			super(context, list);
			this.context = context;
			this.list = list;
			this.ink = ink;
		}

		@Override
		protected void onFillList() {
			ListView myListView = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(this.context, list);
			myListView.setAdapter(adapter);
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// Ink 0: position 0 gives mode "1" and position 1 gives "2". Changing the
					// button text triggers the delivery watcher.
					if (ink == 0) {//配送方式
						deliverfeepaymentway = (arg2 + 1) + "";
						button.setText(list.get(arg2));
					} else if (ink == 1) {//省
						button.setText(list.get(arg2));
						// Relies on listsheng and shenglist having the same order.
						initSpinner2(shenglist.get(arg2).getId());
					} else if (ink == 2) {//市
						button.setText(list.get(arg2));
						// Prefills the address with the province and city names, the value tijiao
						// treats as not yet filled in.
						dizhi.setText(sheng.getText() + list.get(arg2));
					} else if (ink == 3) {//汇款方式
						// Ink 3 stores the chosen bank's val and changes no button text.
						paymentbank = listbanks.get(arg2).get("val");
						System.out.println("paymentbank = " + paymentbank);
					}
					dismiss();
				}
			});
		}
	}

	/**
	 * 判断手机是否安装了指定应用
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	private boolean isAvilible(Context context, String packageName) {
		// Gets every installed package and checks whether the given name is among them. A null
		// package list counts as not installed.
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		// 用于存储所有已安装程序的包名
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		// 从pName中循环遍历是否包含目标应用
		return pName.contains(packageName);
	}
}
