/*
 * Drives an order-confirmation screen: it loads checkout data from the server, lets the user fill
 * in a delivery address and pick a delivery method, payment method, prize and voucher, keeps a
 * running total, then submits the order and sends the user to the matching payment step. The extra
 * "class" chooses one of two flows, each with its own endpoint and id parameter ("id" or "lid"),
 * used both for loading and for submitting. The user's selections are held as string codes in
 * fields such as deliverway and paymentway, and the highlighted rows live in static DingdanAdapter
 * flags. Several pairs of lists must stay index-aligned: display labels and their backing maps,
 * and province names and province entities. findViewById relies on the layout set in
 * loadViewLayout, and the expandable list gets its adapter only after a load callback succeeds.
 */
package com.evrorex.zhongyou.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.DingdanAdapter;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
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
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodHandForm extends BaseActivity {

	private FramworkApplication app;
	private User user;

	private String messarg;
	private String area;
	private String city;
	private String username;
	private String address;
	private String email;
	private String phone;
	private String isadd;
	/**
	 * Push channel id and user id parsed in processLogic and sent with the order as "ccid" and
	 * "cuid"; they stay null when no push payload is stored.
	 */
	private String cCid;
	private String cUid;

	private String postcode;

	View convertView = null;
	View convertView1 = null;
	private Bundle extras;

	/**
	 * Voucher labels shown in the dialog, each being the server "displayname" plus "元"; position i
	 * matches entry i of listdaijinquan.
	 */
	private List<String> daijiquan = new ArrayList<String>();
	private List<String> banks = new ArrayList<String>();
	CheckBox baocun;

	/**
	 * Child lists of the expandable list, in the same order as the group titles in fangshi:
	 * delivery methods, payment methods, then the prize list that a load callback appends.
	 */
	private List<ArrayList<Object>> dingdanfangshi = new ArrayList<ArrayList<Object>>();
	private ArrayList<Object> songhuofangshi = new ArrayList<Object>();
	private ArrayList<Object> fukuanfangshi = new ArrayList<Object>();
	private ArrayList<Object> jiangpin = new ArrayList<Object>();
	private List<Object> fangshi = new ArrayList<Object>();

	private Button handInButton;
	private TextView jiesuan;

	private ExpandableListView mListView;

	private DingdanAdapter adapter;
	private MyDialog dialog;

	private List<ProvinceEneity> shenglist = new ArrayList<ProvinceEneity>();
	private List<CityEntity> shilist = new ArrayList<CityEntity>();

	private GouwucheXinxi gerenziliao = new GouwucheXinxi();

	private String lid;
	private String merchandiseid;

	/**
	 * Save-address flag sent as "isadd": "1" while the checkbox is checked, otherwise "0".
	 */
	String baocunstr = "0";
	private Button spinner3;
	private EditText dianhua;
	private EditText dizhi;
	private EditText youbian;
	private EditText xingming;
	private EditText youjian;
	private EditText liuyan;

	private Button button1;
	private Button sheng;
	private Button shi;
	private List<String> listsheng;
	private List<String> listshi;
	/**
	 * Backing maps for the voucher and bank dialogs; a dialog position selects the map at the same
	 * index, so these lists must grow in step with daijiquan and banks.
	 */
	private List<Map<String, String>> listdaijinquan = new ArrayList<Map<String, String>>();
	private List<Map<String, String>> listbanks = new ArrayList<Map<String, String>>();

	private String deliverway = ""; // 送货方式
	private String paymentway = ""; // 付款方式
	private String paymentbank = ""; // 汇款银行
	private String yeepaybank =""; 
	private String prize = ""; // 奖品ID
	private String djj = ""; // 代金券值
	/**
	 * Total as a string, computed only when a delivery method is picked.
	 */
	private String amount;

	/**
	 * Target button of the most recent MyDialog made with the four-argument constructor; the item
	 * click writes the chosen label into it.
	 */
	private Button button;
	private View above;
	private View behind;
	/**
	 * Shipping fees from the server's "kdf" object, stored under keys "1", "2", "4", "5" and "6",
	 * which are the same codes that deliverway takes.
	 */
	private double kdf1;
	private double kdf2;
	private double kdf4;
	private double kdf5;
	private double kdf6;
	/**
	 * Gate for submitting; the submit callback sets it back to true.
	 */
	private boolean key = true;
	private double perices; // 总的金额
	private double dj = 0;// 点击代金券计算的金额
	private double yunhui = 0;// 运费的金额

	@Override
	protected void onClickEvent(View view) {
		// Routes clicks by view id: the back button, the three list dialogs (voucher, province,
		// city) and order submission.
		switch (view.getId()) {
		case R.id.goodHanFormButton1:
			finish();
			break;
		case R.id.spinner3:
			// With no vouchers loaded, only a message is shown and no dialog opens.
			if (daijiquan.size() == 0) {
				Toast.makeText(this, "暂无符合条件的代金券", 2000).show();
				return;
			}
			dialog = new MyDialog(this, daijiquan, spinner3, 0);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case R.id.sheng:
			dialog = new MyDialog(this, listsheng, sheng, 1);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case R.id.shi:
			dialog = new MyDialog(this, listshi, shi, 2);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case R.id.handInButton:
			// tijiao validates the form and copies its field values, which tijiaodingdan then
			// sends, so it must run first.
			if (tijiao() && key) {
				// Payment code "7" also needs at least one of the two listed packages to be
				// installed; other payment codes submit straight away.
				if(paymentway.equals("7")){
				   if(isAvilible(this,"com.alipay.android.app")||isAvilible(this,"com.eg.android.AlipayGphone")){
					   tijiaodingdan();
				   }else{
					   Toast.makeText(this, "您未安装支付宝插件，请选择其他支付方式", Toast.LENGTH_SHORT).show();
				   }
				}else{
				   tijiaodingdan();
				}
				
			}
			break;
		}
	}

	@Override
	protected void findViewById() {
		
		// Null when the activity was started without extras; processLogic then loads nothing.
		extras = getIntent().getExtras();
		
		// The address form is inflated as the list header and the payment footer (submit button
		// and total) as the list footer, so their views are looked up through these inflated roots
		// rather than the activity.
		above = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_dingdanxinxi, null);
		behind = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_dingdanzhifu, null);

		baocun = (CheckBox) above.findViewById(R.id.baocun);

		dizhi = (EditText) above.findViewById(R.id.dizhi);
		youbian = (EditText) above.findViewById(R.id.youbian);
		xingming = (EditText) above.findViewById(R.id.xingming);
		youjian = (EditText) above.findViewById(R.id.youjian);
		dianhua = (EditText) above.findViewById(R.id.dianhua);
		liuyan = (EditText) above.findViewById(R.id.liuyan);

		mListView = (ExpandableListView) findViewById(R.id.ex_listview);
		handInButton = (Button) behind.findViewById(R.id.handInButton);
		jiesuan = (TextView) behind.findViewById(R.id.textView10);

		sheng = (Button) above.findViewById(R.id.sheng);
		shi = (Button) above.findViewById(R.id.shi);
		button1 = (Button) findViewById(R.id.goodHanFormButton1);

		listsheng = new ArrayList<String>();
		listshi = new ArrayList<String>();

		spinner3 = (Button) behind.findViewById(R.id.spinner3);
		// Group titles; the third group ("奖品领取") has no children until a load callback adds the
		// prize list.
		fangshi.add("送货方式");
		fangshi.add("付款方式");
		fangshi.add("奖品领取");

		// Delivery rows 0 to 4; clickSuccess maps them to codes "1", "2", "4", "5", "6".
		songhuofangshi.add("北京地区上门自取");
		songhuofangshi.add("北京四环内送货上门(送货费10元)");
		songhuofangshi.add("全国各地特快专递(款到发货)[送货费用为每500克22元，超重的另算。]");
		songhuofangshi.add("异地快递(款到发货)[送货费用为一公斤以内10元,款到发货。]");
		songhuofangshi.add("顺丰快递(运费到付)[起价23元续重请查询,全国内1-2天到货!款到发货]");

		// Payment rows 0 to 5; the child-click handler maps them to codes "1" to "4", then "6" and
		// "7".
		fukuanfangshi.add("上门取货");
		fukuanfangshi.add("北京四环内货到付款");
		fukuanfangshi.add("汇款");
		fukuanfangshi.add("个人余额付款");
		fukuanfangshi.add("在线支付");
		fukuanfangshi.add("支付宝");

		dingdanfangshi.add(songhuofangshi);
		dingdanfangshi.add(fukuanfangshi);

		// Header and footer are attached here, before the adapter is set in a load callback.
		mListView.addHeaderView(above);
		mListView.addFooterView(behind);
		// Fills the province list and sets the first province, so the province table must hold at
		// least one row.
		initSpinner1();

		baocun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

	@Override
	protected void loadViewLayout() {
		// requestWindowFeature has to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodhandform);
		SysApplication.getInstance().addActivity(this);
		app = (FramworkApplication) FramworkApplication.getInstance();
	}

	@Override
	protected void processLogic() {
		
		// Optional push registration payload; its "response_params" object supplies channel_id and
		// user_id.
		String pushStr = FramworkApplication.pushStr;
		try {
			if(!TextUtils.isEmpty(pushStr)){
				 JSONObject obj = new JSONObject(pushStr);
				 JSONObject obj1 = new JSONObject(obj.getString("response_params"));
				 cCid = obj1.getString("channel_id");
				 cUid = obj1.getString("user_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Both flows send act=payment and the user's md5 key; the auction flow adds "id" and uses
		// teJiaCallback, while the shop flow adds "lid" and uses callbacks.
		if (extras != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			user = app.getUser_2();
			String key = user.getMd5key();
			RequestVo rv = new RequestVo();
			rv.type = 1;
			rv.context = GoodHandForm.this;
			if (extras.getString("class").equals(
					"PersonalCenterBargainAccountUnPay")) {
				merchandiseid = extras.getString("id");
				rv.requestUrl = "auction/payment.asp?";
				map.put("act", "payment");
				map.put("key", key);
				map.put("id", merchandiseid);
				rv.requestDataMap = map;
				super.getDataFromServer(rv, teJiaCallback);
			} else if (extras.getString("class").equals("GoodRecomment")) {
				lid = extras.getString("lid");
				Log.e("加盟商编号---------->>>>>", lid);
				rv.requestUrl = "shopcart/payment.asp?";
				map.put("act", "payment");
				map.put("lid", lid);
				map.put("key", key);
				rv.requestDataMap = map;
				super.getDataFromServer(rv, callbacks);
			}
		}
		
	}

	@Override
	protected void setListener() {
		button1.setOnClickListener(this);
		sheng.setOnClickListener(this);
		shi.setOnClickListener(this);
		spinner3.setOnClickListener(this);
		handInButton.setOnClickListener(this);

		// Child clicks update the selection codes, the static highlight flags and the total, and
		// they reject delivery/payment pairs that are not allowed.
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// Delivery group: a fee is stored in yunhui only when the current payment code
				// allows it. Row 0 is refused with payment "2", row 1 with payment "1", and rows 2
				// to 4 with either of them.
				if (groupPosition == 0) {
					switch (childPosition + 1) {
					case 1:
						if (paymentway.equals("2")) {
							Toast.makeText(GoodHandForm.this, "您选择的付款方式不支持此种送货方式", Toast.LENGTH_LONG).show();
						} else {
							yunhui = kdf1;
							clickSuccess(childPosition);
						}
						break;
					case 2:
						if (paymentway.equals("1")) {
							Toast.makeText(GoodHandForm.this, "您选择的付款方式不支持此种送货方式", Toast.LENGTH_LONG).show();
						} else {
							yunhui = kdf2;
							clickSuccess(childPosition);
						}
						break;
					case 3:
						if ((paymentway.equals("1") || paymentway.equals("2"))) {
							Toast.makeText(GoodHandForm.this, "您选择的付款方式不支持此种送货方式", Toast.LENGTH_LONG).show();
						} else {
							yunhui = kdf4;
							clickSuccess(childPosition);
						}
						break;
					case 4:
						if ((paymentway.equals("1") || paymentway.equals("2"))) {
							Toast.makeText(GoodHandForm.this, "您选择的付款方式不支持此种送货方式", Toast.LENGTH_LONG).show();
						} else {
							yunhui = kdf5;
							clickSuccess(childPosition);
						}
						break;
					case 5:
						if ((paymentway.equals("1") || paymentway.equals("2"))) {
							Toast.makeText(GoodHandForm.this, "您选择的付款方式不支持此种送货方式", Toast.LENGTH_LONG).show();
						} else {
							yunhui = kdf6;
							clickSuccess(childPosition);
						}
						break;

					default:
						break;
					}
				}
				// Payment group. Every row first clears paymentbank, so switching methods drops
				// any bank chosen before.
				if (groupPosition == 1) {
					switch (childPosition + 1) {
					case 1:
						paymentbank = "";
						// Payment "1" is allowed only with delivery "1" or with no delivery
						// picked; the next case applies the same rule to payment "2" and delivery
						// "2".
						if (!(deliverway.equals("1") || deliverway.equals(""))) {
							Toast.makeText(GoodHandForm.this, "您选择的送货方式不支持这种付款方式",
									Toast.LENGTH_LONG).show();
						} else {
							paymentway = (childPosition + 1) + "";
							Log.d("paymentway", paymentway);
							DingdanAdapter.flag2 = childPosition;
							adapter.notifyDataSetChanged();
						}
						break;
					case 2:
						paymentbank = "";
						if (!(deliverway.equals("2") || deliverway.equals(""))) {
							Toast.makeText(GoodHandForm.this, "您选择的送货方式不支持这种付款方式",
									Toast.LENGTH_LONG).show();
						} else {
							paymentway = (childPosition + 1) + "";
							Log.d("paymentway", paymentway);
							DingdanAdapter.flag2 = childPosition;
							adapter.notifyDataSetChanged();
						}
						break;
					// Payment "3" then fetches the bank list, which opens a bank dialog; tijiao
					// refuses "3" until a bank is picked there.
					case 3:
						paymentbank = "";
						paymentway = (childPosition + 1) + "";
						Log.d("paymentway", paymentway);
						DingdanAdapter.flag2 = childPosition;
						adapter.notifyDataSetChanged();
						getBanks();
						break;
					case 4:
						paymentbank = "";
						paymentway = (childPosition + 1) + "";
						Log.d("paymentway", paymentway);
						DingdanAdapter.flag2 = childPosition;
						adapter.notifyDataSetChanged();
						break;

					// Rows 4 and 5 skip code "5": for example row 4 gives 4 + 2 = "6" and row 5
					// gives "7".
					case 5:
						paymentbank = "";
						paymentway = (childPosition + 2) + "";
						Log.d("paymentway", paymentway);
						DingdanAdapter.flag2 = childPosition;
						adapter.notifyDataSetChanged();
						break;
					case 6:
						paymentbank = "";
						paymentway = (childPosition + 2) + "";
						Log.d("paymentway", paymentway);
						DingdanAdapter.flag2 = childPosition;
						adapter.notifyDataSetChanged();
						break;

					default:
						break;
					}
				}
				// Prize group: the child object is cast to GouwucheJiangpin and its id is kept as
				// the prize to submit.
				if (groupPosition == 2) {
					GouwucheJiangpin jiangpin = (GouwucheJiangpin) dingdanfangshi.get(groupPosition).get(childPosition);
					DingdanAdapter.flag3 = childPosition;
					prize = jiangpin.getId();
					adapter.notifyDataSetChanged();
					Log.d("奖品ID", prize);
				}

				
				return false;
			}

			// Total = goods price − voucher + shipping; if the voucher is larger than the price,
			// only shipping is charged. Example: price 100, voucher 20, fee 10 gives "90.00";
			// price 15, voucher 20, fee 10 gives "10.00".
			private void clickSuccess(int childPosition) {
				if (perices < dj) {
					amount = yunhui + "";
				} else {
					amount = (perices - dj + yunhui) + "";
				}
				DecimalFormat dcmFmt = new DecimalFormat("0.00");
				double db=Double.parseDouble(amount);
				System.out.println("db==="+dcmFmt.format(db));
				jiesuan.setText("总金额：￥" + dcmFmt.format(db));
				
				// Row to code: 0 → "1", 1 → "2", 2 → "4", 3 → "5", 4 → "6", so row 2 gives 2 + 2 =
				// 4.
				deliverway = (childPosition + 1) + "";
				if (childPosition + 1 >= 3) {
					deliverway = (childPosition + 2) + "";
				}
				Log.d("deliverway", deliverway);
				DingdanAdapter.flag = childPosition;
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * The highlight flags are static, so they are reset here so that a later instance of the
	 * screen starts with nothing selected.
	 */
	@Override
	protected void onStop() {
		DingdanAdapter.flag = -1;
		DingdanAdapter.flag2 = -1;
		DingdanAdapter.flag3 = -1;
		super.onStop();
	}
	
	
	/**
	 * listsheng and shenglist are filled in the same order, so a dialog position also indexes
	 * shenglist when the city list is reloaded.
	 */
	public void initSpinner1() {
		listsheng.clear();
		shenglist.clear();
		shenglist = CityDB_Service.getInstance().getAllProvince();
		for (ProvinceEneity provty : shenglist) {
			listsheng.add(provty.getProvinaceName());
		}
		sheng.setText(shenglist.get(0).getProvinaceName());
		initSpinner2(shenglist.get(0).getId());
	}

	/**
	 * Rebuilds the city names for the given province id and resets the city button to the "请选择"
	 * placeholder, which tijiao treats as no city chosen.
	 */
	public void initSpinner2(String id) {
		listshi.clear();
		shilist.clear();
		shilist = CityDB_Service.getInstance().getAllCity(id);
		for (CityEntity cityen : shilist) {
			listshi.add(cityen.getCityName());
		}
		shi.setText("请选择");

	}

	/**
	 * Prefills the form from the loaded person record, converting the stored province name and
	 * city value into a province id and a city name for display.
	 */
	private void jiarushuju() {
		dizhi.setText(gerenziliao.getAddress());
		youbian.setText(gerenziliao.getPostcode());
		xingming.setText(gerenziliao.getUsername());
		youjian.setText(gerenziliao.getEmail());
		dianhua.setText(gerenziliao.getTel());
		String area = gerenziliao.getArea();
		String areaId = CityDB_Service.getInstance().getProvinceId(area);
		sheng.setText(area);
		String cityVal = gerenziliao.getCity();
		String cityName = CityDB_Service.getInstance().getCityName(cityVal,
				areaId);
		shi.setText(cityName);
		// The city list is rebuilt for the prefilled province so that the city dialog shows that
		// province's cities and not the first province's.
		listshi.clear();
		shilist.clear();
		shilist = CityDB_Service.getInstance().getAllCity(areaId);
		for (CityEntity cityen : shilist) {
			listshi.add(cityen.getCityName());
		}
	}

	/**
	 * Copies the trimmed form values into fields and checks them in a fixed order, showing the
	 * first failure as a message; returns true only when every check passes.
	 */
	private boolean tijiao() {
		boolean z = false;
		area = sheng.getText().toString().trim();
		city = shi.getText().toString().trim();
		address = dizhi.getText().toString().trim();
		postcode = youbian.getText().toString().trim();
		username = xingming.getText().toString().trim();
		email = youjian.getText().toString().trim();
		phone = dianhua.getText().toString().trim();
		messarg = liuyan.getText().toString().trim();
		isadd = baocunstr;
		if (area.equals("")) {
			Toast.makeText(this, "请选择所在省", 2000).show();
		} else if (city.equals("") || city.equals("请选择")) {
			Toast.makeText(this, "请选择所在市", 2000).show();
		} else if (address.equals("") || address.equals(area + city)) {
			Toast.makeText(this, "请输入详细地址", 2000).show();
		} else if (postcode.equals("")) {
			Toast.makeText(this, "请输入邮编", 2000).show();
		} else if (username.equals("")) {
			Toast.makeText(this, "请输入您的真实姓名", 2000).show();
		} else if (email.equals("")) {
			Toast.makeText(this, "请输入邮箱", 2000).show();
		} else if (phone.equals("") || phone.length() != 11) {
			Toast.makeText(this, "请输入正确手机号码", 2000).show();
		} else if (deliverway == null || deliverway.equals("")) {
			Toast.makeText(this, "请选择送货方式", 2000).show();
		} else if (paymentway == null || paymentway.equals("")) {
			Toast.makeText(this, "请选择付款方式", 2000).show();
		} else if (paymentway.equals("3")
				&& TextUtils.isEmpty(paymentbank)) {
			Toast.makeText(this, "请选择汇款银行", 2000).show();
		} else {
			z = true;
		}
		return z;
	}

	/**
	 * 提交订单，请求服务器
	 */
	private void tijiaodingdan() {
		// Builds the order request from the fields set by tijiao and the selection codes. The city
		// name is turned back into the stored city value through the province id.
		user = app.getUser_2();
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = GoodHandForm.this;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("area", area);
		String provinceId = CityDB_Service.getInstance()
				.getProvinceId(area);
		String cityVal = CityDB_Service.getInstance()
				.getCityVal(city, provinceId);
		map.put("city", cityVal);
		map.put("address", address);
		map.put("postcode", postcode);
		map.put("username", username);
		map.put("email", email);
		map.put("phone", phone);
		map.put("messarg", messarg);
		map.put("isadd", isadd);
		map.put("deliverway", deliverway);
		map.put("paymentway", paymentway);
		map.put("paymentbank", paymentbank);
		map.put("prize", prize);
		map.put("djj", djj);
		map.put("act", "orderconfirm");
		map.put("key", key);
		map.put("ccid", cCid);
		map.put("cuid", cUid);
		map.put("m_type", "android");
		// The endpoint and id parameter follow the same "class" extra as in processLogic; only the
		// shop flow also sends "lid" and "yeepaybank".
		if (extras != null) {
			if (extras.getString("class").equals(
					"PersonalCenterBargainAccountUnPay")) {
				rv.requestUrl = "auction/payment.asp?";
				map.put("id", merchandiseid);
			} else if (extras.getString("class").equals("GoodRecomment")) {
				rv.requestUrl = "shopcart/payment.asp?";
				map.put("yeepaybank",yeepaybank);
				map.put("lid", lid);
			}
		}
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	/**
	 * Handles the auction-flow load. The response is a JSON array whose first object has "error":
	 * "0" shows "responsecode" as a message, and any other value fills the person record, prizes,
	 * vouchers, shipping fees, adapter and total.
	 */
	private BaseActivity.DataCallback teJiaCallback = new BaseActivity.DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean success) {
			String jsonStr = returnObj;
			try {
				if (jsonStr != null && !jsonStr.equals("")) {
					System.out.println("tejia*****" + jsonStr);
					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1 = json.getJSONObject(0);
					GouwucheJiangpin prizeInfo = new GouwucheJiangpin();
					GouwucheXinxi personInfo = new GouwucheXinxi();
					String error = json1.getString("error");
					if (error.equals("0")) {
						Toast.makeText(GoodHandForm.this, json1.getString("responsecode"), Toast.LENGTH_SHORT).show();
					} else {
						JSONArray json2 = json1.getJSONArray("person");
						JSONObject json21 = json2.getJSONObject(0);
						gerenziliao = (GouwucheXinxi) new Jiexi()
								.parseReadXml(json21, personInfo);

						String jiangpinxinxi = json1.getString("prize");
						// "prize" is read as an array only when its raw string is longer than ten
						// characters; otherwise the prize group is still added, but empty.
						if (jiangpinxinxi.length() > 10) {
							JSONArray json3 = json1.getJSONArray("prize");
							for (int i = 0; i < json3.length(); i++) {
								JSONObject json31 = json3.getJSONObject(i);
								jiangpin.add(new Jiexi().parseReadXml(json31,
										prizeInfo));
							}
						}
						// Adds the prize list as the third group, matching the third title in
						// fangshi.
						dingdanfangshi.add(jiangpin);
						// 代金券
						JSONArray json4 = json1.getJSONArray("djj");
						if (json4.length() >= 1) {
							for (int i = 0; i < json4.length(); i++) {
								JSONObject json41 = json4.getJSONObject(i);
								Map<String, String> map = new HashMap<String, String>();
								map.put("displayname",
										json41.getString("displayname"));
								map.put("val", json41.getString("val"));
								map.put("datetime",
										json41.getString("datetime"));
								daijiquan.add(json41
										.getString("displayname") + "元");
								listdaijinquan.add(map);
							}
						}
						// Only the first object of "kdf" is read; a missing key or a non-numeric
						// value throws and ends up in the "网络异常" message.
						JSONArray kdfJsonArr = json1.getJSONArray("kdf");
						JSONObject kdfJsonObj = kdfJsonArr.getJSONObject(0);
						kdf1 =Double.parseDouble(kdfJsonObj.getString("1"));
						Log.d("kdf1", kdf1 + "");
						kdf2 =Double.parseDouble(kdfJsonObj.getString("2"));
						kdf4 = Double.parseDouble(kdfJsonObj.getString("4"));
						kdf5 =Double.parseDouble( kdfJsonObj.getString("5"));
						kdf6 =Double.parseDouble( kdfJsonObj.getString("6"));

						// The adapter exists only from here on, and the child-click handler calls
						// it, so list interaction depends on a successful load.
						adapter = new DingdanAdapter(GoodHandForm.this, fangshi,dingdanfangshi, mListView);
						mListView.setAdapter(adapter);

						jiarushuju();
						// perices keeps the goods total with no voucher or shipping, for later
						// recalculations.
						perices = Double.parseDouble(json1.getString("amount"));
						DecimalFormat dcmFmt = new DecimalFormat("0.00");
						double db=Double.parseDouble(json1.getString("amount"));
						System.out.println(dcmFmt.format(db));
						jiesuan.setText("总金额：￥" + dcmFmt.format(db));
					}
				} else {
					Toast.makeText(GoodHandForm.this, R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(GoodHandForm.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	/**
	 * Shop-flow load handler; it parses the same response layout as teJiaCallback.
	 */
	private BaseActivity.DataCallback callbacks = new BaseActivity.DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean success) {
			String jsonStr = returnObj;
			try {
				System.out.println("------------------>>>>>"+jsonStr);
				if (jsonStr != null && !jsonStr.equals("")) {
					System.out.println("*****" + jsonStr);
					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1 = json.getJSONObject(0);
					GouwucheJiangpin prizeInfo = new GouwucheJiangpin();
					GouwucheXinxi personInfo = new GouwucheXinxi();
					String error = json1.getString("error");
					if (error.equals("0")) {
						Toast.makeText(GoodHandForm.this, json1.getString("responsecode"), Toast.LENGTH_SHORT).show();
					} else {
						JSONArray json2 = json1.getJSONArray("person");
						JSONObject json21 = json2.getJSONObject(0);
						gerenziliao = (GouwucheXinxi) new Jiexi().parseReadXml(json21, personInfo);

						String jiangpinxinxi = json1.getString("prize");
						if (jiangpinxinxi.length() > 10) {
							JSONArray json3 = json1.getJSONArray("prize");
							for (int i = 0; i < json3.length(); i++) {
								JSONObject json31 = json3.getJSONObject(i);
								jiangpin.add(new Jiexi().parseReadXml(json31,prizeInfo));
							}
						}
						dingdanfangshi.add(jiangpin);
						
						JSONArray json4 = json1.getJSONArray("djj");
						System.out.println("json4.length();==="+json4.length());
						if (json4.length() >=1) {
							for (int i = 0; i < json4.length(); i++) {
								JSONObject json41 = json4.getJSONObject(i);
								Map<String, String> map = new HashMap<String, String>();
								map.put("displayname",json41.getString("displayname"));
								map.put("val", json41.getString("val"));
								map.put("datetime",json41.getString("datetime"));
								daijiquan.add(json41.getString("displayname")+ "元");
								listdaijinquan.add(map);
							}
						}
						JSONArray kdfJsonArr = json1.getJSONArray("kdf");
						JSONObject kdfJsonObj = kdfJsonArr.getJSONObject(0);

						kdf1 =Double.parseDouble(kdfJsonObj.getString("1"));
						Log.d("kdf1", kdf1 + "");
						kdf2 =Double.parseDouble(kdfJsonObj.getString("2"));
						kdf4 = Double.parseDouble(kdfJsonObj.getString("4"));
						kdf5 =Double.parseDouble( kdfJsonObj.getString("5"));
						kdf6 =Double.parseDouble( kdfJsonObj.getString("6"));

						adapter = new DingdanAdapter(GoodHandForm.this, fangshi,dingdanfangshi, mListView);
						mListView.setAdapter(adapter);

						jiarushuju();
						perices = Double.parseDouble(json1.getString("amount"));
						DecimalFormat dcmFmt = new DecimalFormat("0.00");
						double db=Double.parseDouble(json1.getString("amount"));
						System.out.println(dcmFmt.format(db));
						jiesuan.setText("总金额：￥" + dcmFmt.format(db));
					}
				} else {
					Toast.makeText(GoodHandForm.this, R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(GoodHandForm.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	/**
	 * Handles the submit response: "error" "0" shows the server message, and anything else shows
	 * the confirmation dialog with the order number.
	 */
	private BaseActivity.DataCallback callback = new BaseActivity.DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean success) {
			String jsonStr = returnObj;
			 
			try {
				if (jsonStr != null && !jsonStr.equals("")) {
					System.out.println("*****" + jsonStr);
					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1 = json.getJSONObject(0);
					String error = json1.getString("error");
					if (error.equals("0")) {
						Toast.makeText(GoodHandForm.this, json1.getString("responsecode"), Toast.LENGTH_SHORT).show();
					} else{
						// Turns the server's "<br/>" tags into line breaks for the dialog message.
						String text=json1.getString("responsecode").replaceAll("<br/>", "\n");
						String ordernumber = json1.getString("ordernumber");
						tsdialog(text,ordernumber);
					}
				} else {
					Toast.makeText(GoodHandForm.this, R.string.server_erro, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(GoodHandForm.this, "网络异常", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			key = true;
		}
	};

	/**
	 * 列表选择对话框（代金券、省、市、汇款银行）
	 */
	class MyDialog extends MyBargainDialog {

		private Context context;
		private List<String> list;
		/**
		 * Selects what a pick does: 0 voucher, 1 province, 2 city, 3 remittance bank.
		 */
		private int ink;
		
		/**
		 * Stores the target button in the activity's field, where the item click uses it later.
		 */
		public MyDialog(Context context, List<String> list, Button button1,int ink) {
			super(context, list);
			this.context = context;
			this.list = list;
			GoodHandForm.this.button = button1;
			this.ink = ink;
		}

		/**
		 * Used for the bank list, which sets no button; the outer button field keeps its earlier
		 * value.
		 */
		public MyDialog(Context context, List<String> list, int ink) {
			super(context, list);
			this.context = context;
			this.list = list;
			this.ink = ink;
		}

		@Override
		protected void onFillList() {
			// Fills the dialog list and applies the pick according to ink, then closes the dialog.
			ListView myListView = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(context, list);
			myListView.setAdapter(adapter);

			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (ink == 0) {
						djj = listdaijinquan.get(position).get("val");
						GoodHandForm.this.button.setText(list.get(position));
						// Removing "元" from the label restores the server "displayname", which is
						// parsed as the voucher amount; "djj" sends the separate "val" field.
						String str = list.get(position).replaceAll("元", "");
						dj = Double.parseDouble(str);
						DecimalFormat dcmFmt = new DecimalFormat("0.00");
						// Updates only the shown total with the current shipping fee; amount is
						// not changed here.
						if (perices < dj) {
							jiesuan.setText("总金额：￥" + dcmFmt.format(yunhui));
						} else {
							double db=perices - dj;
							System.out.println("db==="+dcmFmt.format(db));
							jiesuan.setText("总金额：￥" + dcmFmt.format(yunhui+db));
						}
					} else if (ink == 1) {
						GoodHandForm.this.button.setText(list.get(position));
						// Loading the chosen province's cities also resets the city button to the
						// placeholder.
						initSpinner2(shenglist.get(position).getId());
					} else if (ink == 2) {
						GoodHandForm.this.button.setText(list.get(position));
						// Prefills the address with province and city names, which tijiao rejects
						// as an address until more is typed.
						dizhi.setText(sheng.getText() + list.get(position));
					} else if (ink == 3) {
						// Keeps the "val" of the chosen bank, matched by position in listbanks.
						paymentbank =listbanks.get(position).get("val");
						System.out.println("paymentbank = " + paymentbank);
					}
					dismiss();
				}
			});
		}
	}

	/**
	 * 请求汇款银行
	 */
	private void getBanks() {
		// Loads remittance options and opens a bank dialog on success; here "error" "1" means
		// success.
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = GoodHandForm.this;
		rv.requestUrl = "getbank.asp";
		super.getDataFromServer(rv, new BaseActivity.DataCallback<String>() {
			@Override
			public void processData(String returnObj, boolean success) {
				String jsonStr = returnObj;
				try {
					if (jsonStr != null && !jsonStr.equals("")) {
						System.out.println("*****" + jsonStr);
						JSONArray json = new JSONArray(jsonStr);
						JSONObject json1 = json.getJSONObject(0);
						String error = json1.getString("error");
						if (error.equals("1")) {
							banks.clear();
							listbanks.clear();
							JSONArray json2 = json1.getJSONArray("remittance");
							// The first option is always the fixed postal-remittance entry, which
							// takes its value from the first "remittance" item; the banks follow
							// in server order.
							String straddress = "邮局地址汇款";
							String sVal =json2.getJSONObject(0).getString("val");
							Map<String, String> map = new HashMap<String, String>();
							map.put("bankname", straddress);
							map.put("val", sVal);
							banks.add(straddress);
							listbanks.add(map);
							JSONArray json3 = json1.getJSONArray("bank");
							for (int i = 0; i < json3.length(); i++) {
								JSONObject json31 = json3.getJSONObject(i);
								Map<String, String> map1 = new HashMap<String, String>();
								map1.put("bankname",json31.getString("bankname"));
								map1.put("val", json31.getString("val"));
								banks.add(json31.getString("bankname"));
								listbanks.add(map1);
							}
							dialog = new MyDialog(GoodHandForm.this, banks, 3);
							dialog.show();
							dialog.setCanceledOnTouchOutside(true);
						} else {
							Toast.makeText(GoodHandForm.this, json1.getString("responsecode"), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(GoodHandForm.this, R.string.server_erro, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(GoodHandForm.this, "网络异常", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				// Runs on every path, including errors.
				closeProgressDialog();
			}
		});
	}

	/**
	 * 提交订单结束
	 */
	protected void tsdialog(String message,final String ordernumber) {
		// Confirmation dialog shown after a successful submit; pressing confirm sends the user on
		// according to the payment code.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// "3" opens bank details, "6" opens PayActivity with the order id, "7" starts the
				// external payment, and anything else opens the gouwuche intent.
				if(paymentway.equals("3")){
					Intent intent = new Intent(GoodHandForm.this,PersonalCenterBankDetails.class);
					startActivity(intent);
				}else if (paymentway.equals("6")) {
					Intent intent = new Intent(GoodHandForm.this,PayActivity.class);
					intent.putExtra("class","GoodHandForm");
					intent.putExtra("orderid",ordernumber);
					// The type extra tells PayActivity which flow the order came from: "1" for the
					// auction flow, "0" for the shop flow.
					if (extras.getString("class").equals("PersonalCenterBargainAccountUnPay")) {
						intent.putExtra("type","1");
					}else if(extras.getString("class").equals("GoodRecomment")){
						intent.putExtra("type","0");
					}
					startActivity(intent);
				}else if (paymentway.equals("7")) {
					if(extras.getString("class").equals("PersonalCenterBargainAccountUnPay")){
						// The payment amount is the displayed total with its prefix removed, so
						// the text in jiesuan must stay in the "总金额：￥" + two-decimal format.
						String submoney =jiesuan.getText().toString().replaceAll("总金额：￥", "");
						new ExternalPartner(GoodHandForm.this,"中邮网特价订单",submoney,"autionorder_"+ordernumber).performPay();
					}else if(extras.getString("class").equals("GoodRecomment")){
						String submoney =jiesuan.getText().toString().replaceAll("总金额：￥", "");
						new ExternalPartner(GoodHandForm.this,"中邮网商城订单",submoney,"shoporder_"+ordernumber).performPay();
					}
				}else{
					startActivity(gouwuche);
				}
				// Closes every activity registered in CommonUtil.activitys and then this one, so
				// that going back does not return to the finished order flow.
				for (Activity activity : CommonUtil.activitys) {
					activity.finish();
				}
				dialog.dismiss();
				finish();
			}
		});

		AlertDialog alertDialog = builder.create();
		// The dialog can't be dismissed with back, and the key listener consumes key code 84, so
		// the confirm button is the only way out.
		alertDialog.setCancelable(false);
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == 84) {
					return true;
				} else
					return false;
			}
		});
		alertDialog.show();
	}
	/**
	 * 判断相关支付插件是否安装
	 */
	private boolean isAvilible(Context context,String packageName) {
		// Collects the package names of all installed packages and checks whether the given name
		// is among them.
		final PackageManager packageManager =context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
	    List<String> pName = new ArrayList<String>();
	    if(pinfo != null){
	        for(int i=0;i<pinfo.size();i++){
	            String pn = pinfo.get(i).packageName;
	            pName.add(pn);
	        }
	    }
	    return pName.contains(packageName);
	}
}
