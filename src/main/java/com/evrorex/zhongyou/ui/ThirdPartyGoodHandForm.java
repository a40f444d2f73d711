/*
 * Builds an order form for a shop-cart or auction purchase. On load it asks the server for the
 * buyer's profile, prize options, delivery fees and order amount, and shows them in an expandable
 * list whose header holds the address fields and whose footer holds the total and the submit
 * button. Child clicks in the list pick delivery, payment and prize codes and recompute the
 * displayed total, while MyDialog pickers fill province, city and remittance bank. Submitting
 * validates the fields and blocks repeat taps through the key flag until the server answers, then
 * routes to a payment step chosen by the payment code; the extras entry "class" decides the
 * endpoint and extra parameters of both the load and submit requests.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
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
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单填写页
 */
public class ThirdPartyGoodHandForm extends BaseActivity {
	/**
	 * Created only once a load response succeeds; until then the expandable list has no adapter.
	 */
	private DingdanAdapter adapter;
	private Button button1, shi, sheng;
	private EditText dizhi, youbian, xingming, youjian, dianhua, liuyan;
	private ExpandableListView mListView;
	private Button handInButton;
	private TextView jiesuan;
	private LinearLayout spinner3;
	private View above, behind;
	View convertView = null, convertView1 = null;
	private User user;
	private List<String> banks = new ArrayList<String>();
	/**
	 * Child lists indexed by group: 0 delivery labels, 1 payment labels, 2 prize entities appended
	 * by a load callback; the order matches the group titles in fangshi.
	 */
	private List<ArrayList<Object>> dingdanfangshi = new ArrayList<ArrayList<Object>>();
	private ArrayList<Object> songhuofangshi = new ArrayList<Object>(),
			fukuanfangshi = new ArrayList<Object>(), liangpin = new ArrayList<Object>();
	private List<Object> fangshi = new ArrayList<Object>();
	private List<ProvinceEneity> shenglist = new ArrayList<ProvinceEneity>();
	private List<CityEntity> shilist = new ArrayList<CityEntity>();
	private List<String> listsheng, listshi;
	/**
	 * Replaced by the profile parsed from the load response; jiarushuju reads it to prefill the
	 * header fields.
	 */
	private GouwucheXinxi gerenziliao = new GouwucheXinxi();
	// 邮送方式，付款方式，奖品领取,支付银行的参数，是数字代号
	private String deliverway, paymentway, prize, yeepaybank, paymentbank;
	/**
	 * Fees come from the shop response's kdf object under keys "1", "2", "4", "5" and "6",
	 * matching the deliverway codes; perices is the amount before any fee.
	 */
	private double kdf1, kdf2, kdf4, kdf5, kdf6, perices;// 快递费及商品金额
	/**
	 * Set from the shop load response and recomputed on each delivery choice; tsdialog passes it
	 * to ExternalPartner.
	 */
	private String amount;// 总金额
	private String cCid;// 推送的channel_id
	private String cUid;// 推送的user_id
    // 地区，城市名称，提交订单的一些信息
	private String area, city, address, postcode, username, email, phone,
			messarg, isadd;
	/**
	 * Reused for every picker, so it always refers to the most recently created one.
	 */
	private MyDialog dialog;
	private Bundle extras;
	private String lid;// 加盟商编号
	/*---------------------特价专区商品编号---------------------*/
	private String merchandiseid;
	private Button button;
	/**
	 * Parallel to banks: entry i holds the display name and the val code of picker row i.
	 */
	private List<Map<String, String>> listbanks = new ArrayList<Map<String, String>>();
	CheckBox baocun;
	/**
	 * Sent as isadd; the checkbox listener sets "1" when ticked and "0" otherwise.
	 */
	String baocunstr = "0";
	/**
	 * Handles the auction-path load response, where element 0 of the top-level array carries
	 * error, person, prize and amount. An error of "0" only shows responsecode; otherwise the
	 * profile fills the header fields, the prizes become group 2 and amount sets perices and the
	 * total label. No kdf object is read here, so the fee fields keep 0.0 and a delivery choice
	 * shows perices unchanged, and amount stays null until a delivery option is clicked.
	 */
	private DataCallback<String> teJiaCallback = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			try {
				String jsonStr = returnObj;
				if (jsonStr != null && !jsonStr.equals("")) {
					System.out.println("tejia*****" + jsonStr);
					// 都是通过最外面的JSONArray解析
					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1 = json.getJSONObject(0);
					GouwucheJiangpin re = new GouwucheJiangpin();
					GouwucheXinxi ne = new GouwucheXinxi();
					String error = json1.getString("error");
					if (error.equals("0")) {

						Toast.makeText(ThirdPartyGoodHandForm.this,
								json1.getString("responsecode"),
								Toast.LENGTH_SHORT).show();
					} else {
						JSONObject json2 = json1.getJSONArray("person")
								.getJSONObject(0);
						gerenziliao = (GouwucheXinxi) new Jiexi().parseReadXml(
								json2, ne);
						String jiangpinxinxi = json1.getString("prize");
						// A prize value of ten characters or fewer is not parsed as an array, so
						// group 2 is added with no children.
						if (jiangpinxinxi.length() > 10) {
							JSONArray j3 = json1.getJSONArray("prize");
							for (int i = 0; i < j3.length(); i++) {
								JSONObject json3 = j3.getJSONObject(i);
								liangpin.add(new Jiexi().parseReadXml(json3, re));
							}
						}
						// Appended after the two fixed groups from findViewById, which makes it
						// group 2, matching the third title in fangshi.
						dingdanfangshi.add(liangpin);
						adapter = new DingdanAdapter(
								ThirdPartyGoodHandForm.this, fangshi,
								dingdanfangshi, mListView);
						mListView.setAdapter(adapter);
						jiarushuju();
						perices = Double
								.parseDouble(json1.getString("amount"));
						jiesuan.setText("总金额：￥" + json1.getString("amount"));
					}
				} else {
					Toast.makeText(ThirdPartyGoodHandForm.this,
							R.string.server_erro, 2 * 1000).show();
				}
			} catch (Exception e) {
				Toast.makeText(ThirdPartyGoodHandForm.this, "网络异常",
						2 * 1000).show();
				e.printStackTrace();
			}
		}
	};

	// 精品推荐获得信息
	private DataCallback<String> callbacks = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			String jsonStr = returnObj;
			try {

				System.out.println("------------------>>>>>" + jsonStr);
				if (jsonStr != null && !jsonStr.equals("")) {
					System.out.println("*****" + jsonStr);
					// 都是通过最外面的JSONArray解析
					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1 = json.getJSONObject(0);
					GouwucheJiangpin re = new GouwucheJiangpin();
					GouwucheXinxi ne = new GouwucheXinxi();
					String error = json1.getString("error");
					if (error.equals("0")) {

						Toast.makeText(ThirdPartyGoodHandForm.this,
								json1.getString("responsecode"),
								Toast.LENGTH_SHORT).show();
					} else {
						JSONArray j2 = json1.getJSONArray("person");
						JSONObject json2 = j2.getJSONObject(0);
						gerenziliao = (GouwucheXinxi) new Jiexi().parseReadXml(
								json2, ne);
						String jiangpinxinxi = json1.getString("prize");
						if (jiangpinxinxi.length() > 10) {
							JSONArray j3 = json1.getJSONArray("prize");
							for (int i = 0; i < j3.length(); i++) {
								JSONObject json3 = j3.getJSONObject(i);
								liangpin.add(new Jiexi()
										.parseReadXml(json3, re));
							}
						}
						dingdanfangshi.add(liangpin);
						// 快递费的信息
						JSONArray kdfJsonArr = json1.getJSONArray("kdf");
						JSONObject kdfJsonObj = kdfJsonArr.getJSONObject(0);
						// Each fee is parsed as a double; a missing or non-numeric key throws to
						// the catch below before the adapter is built.
						kdf1 = Double.parseDouble(kdfJsonObj.getString("1"));
						Log.d("kdf1", new StringBuilder(String.valueOf(kdf1)).toString());
						kdf2 = Double.parseDouble(kdfJsonObj.getString("2"));
						kdf4 = Double.parseDouble(kdfJsonObj.getString("4"));
						kdf5 = Double.parseDouble(kdfJsonObj.getString("5"));
						kdf6 = Double.parseDouble(kdfJsonObj.getString("6"));
						adapter = new DingdanAdapter(
								ThirdPartyGoodHandForm.this, fangshi,
								dingdanfangshi, mListView);
						mListView.setAdapter(adapter);
						jiarushuju();
						perices = Double
								.parseDouble(json1.getString("amount"));
						// Stored as the server string so a total exists even if no delivery option
						// is ever picked.
						amount = json1.getString("amount");
						jiesuan.setText("总金额：￥" + json1.getString("amount"));
					}
				} else {
					Toast.makeText(ThirdPartyGoodHandForm.this,
							R.string.server_erro, 2 * 1000).show();
				}
			} catch (Exception e) {
				Toast.makeText(ThirdPartyGoodHandForm.this, "网络异常",
						2 * 1000).show();
				e.printStackTrace();
			}
		}
	};
	// 提交之后的结果，弹出一个dialog
	private DataCallback<String> callback = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			String jsonStr = returnObj;
			try {
				if (jsonStr == null || jsonStr.equals("")) {
					Toast.makeText(ThirdPartyGoodHandForm.this,
							R.string.server_erro, Toast.LENGTH_SHORT).show();
				} else {
					System.out.println("*****" + jsonStr);
					JSONArray j1 = new JSONArray(jsonStr);
					JSONObject json1 = j1.getJSONObject(0);
					String error = json1.getString("error");
					if (error.equals("0")) {
						Toast.makeText(ThirdPartyGoodHandForm.this,
								json1.getString("responsecode"),
								Toast.LENGTH_SHORT).show();
					} else {
						// The message is shown in a plain dialog, so each <br/> tag becomes a line
						// break.
						tsdialog(json1.getString("responsecode").replaceAll(
								"<br/>", "\n"), json1.getString("ordernumber"));
					}
				}
			} catch (Exception e) {
				Toast.makeText(ThirdPartyGoodHandForm.this, "网络异常",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			// Reset after every outcome, including failures and exceptions, so the submit button
			// accepts taps again.
			key = true;
		}
	};

	@Override
	protected void onClickEvent(View paramView) {
		switch (paramView.getId()) {
		case R.id.goodHanFormButton1:// 返回，
			finish();
			break;
		case R.id.sheng:// 点击弹出所在省的dialog
			dialog = new MyDialog(ThirdPartyGoodHandForm.this, listsheng,
					sheng, 1);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case R.id.shi:// 弹出所在市的dialog
			dialog = new MyDialog(ThirdPartyGoodHandForm.this, listshi, shi, 2);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case R.id.handInButton:
			// tijiao runs first, so its toast appears even while a submit is pending; key is
			// cleared before the request, so further taps are ignored until callback sets it back.
			if (tijiao() && key) {
				key = false;
				tijiaodingdan();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		extras = getIntent().getExtras();
		above = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_dingdanxinxi, null);
		behind = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_dingdanzhifu, null);
		baocun = (CheckBox) above.findViewById(R.id.baocun);
		dizhi = (EditText) above.findViewById(R.id.dizhi);
		youbian = (EditText) above.findViewById(R.id.youbian);
		xingming = (EditText) above.findViewById(R.id.xingming);
		youjian = (EditText) above.findViewById(R.id.youjian);
		dianhua = (EditText) above.findViewById(R.id.dianhua);
		liuyan = (EditText) above.findViewById(R.id.liuyan);
		mListView = (ExpandableListView) this.findViewById(R.id.ex_listview);// 装载页面的listview
		handInButton = (Button) behind.findViewById(R.id.handInButton);// 提交按钮
		jiesuan = (TextView) behind.findViewById(R.id.textView10);// 结算
		sheng = (Button) above.findViewById(R.id.sheng);
		shi = (Button) above.findViewById(R.id.shi);
		button1 = (Button) findViewById(R.id.goodHanFormButton1);
		listsheng = new ArrayList<String>();
		listshi = new ArrayList<String>();
		spinner3 = (LinearLayout) behind.findViewById(R.id.lin);
		spinner3.setVisibility(View.GONE);// 初始时，支付银行的spinner是gone的
		// 订单选项的分组
		fangshi.add("送货方式");
		fangshi.add("付款方式");
		fangshi.add("奖品领取");
		// 邮送方式的列表
		songhuofangshi.add("北京地区上门自取");
		songhuofangshi.add("北京四环内送货上门(送货费10元)");
		songhuofangshi.add("全国各地特快专递(款到发货)[送货费用为每500克22元，超重的另算。]");
		songhuofangshi.add("异地快递(款到发货)[送货费用为一公斤以内10元,款到发货。]");
		songhuofangshi.add("顺丰快递(运费到付)[起价23元续重请查询,全国内1-2天到货!款到发货]");
		// 支付方式列表
		fukuanfangshi.add("汇款");
		fukuanfangshi.add("个人余额付款");
		fukuanfangshi.add("在线支付");
		fukuanfangshi.add("支付宝");
		dingdanfangshi.add(songhuofangshi);
		dingdanfangshi.add(fukuanfangshi);
		mListView.addHeaderView(above);
		mListView.addFooterView(behind);
		// Loads the province list and preselects the first province, so the province button never
		// starts empty.
		initSpinner1();

		// 用于判断，确认订单的时候，是否保存收货地址信息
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
	 * Rebuilds listsheng in the same order as shenglist, so a picker row index doubles as a
	 * shenglist index. Index 0 is preselected and its cities are loaded.
	 */
	public void initSpinner1() {
		listsheng.clear();
		shenglist.clear();
		shenglist = CityDB_Service.getInstance().getAllProvince();
		int sheng_key = 0;
		System.out.println("shenglist="+String.valueOf(shenglist.get(0)));
		for (ProvinceEneity provty : shenglist) {
			listsheng.add(provty.getProvinaceName());
		}
		sheng.setText(shenglist.get(sheng_key).getProvinaceName());
		initSpinner2(shenglist.get(sheng_key).getId());
	}

	/**
	 * Reloads the city names for the given province id. The button is reset to the placeholder
	 * 请选择, which tijiao rejects, so a city must be picked again after every province change.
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
	 * 用个人资料填充收货信息
	 */
	private void jiarushuju() {
		// The profile stores the province by name and the city by a code. The name is looked up to
		// a province id, which turns the city code into a display name and reloads that province's
		// cities for the picker.
		dizhi.setText(gerenziliao.getAddress());
		youbian.setText(gerenziliao.getPostcode());
		xingming.setText(gerenziliao.getUsername());
		youjian.setText(gerenziliao.getEmail());
		dianhua.setText(gerenziliao.getTel());
		String area = gerenziliao.getArea();
		String areaId = CityDB_Service.getInstance().getProvinceId(area);
		sheng.setText(area);
		String cityVal = gerenziliao.getCity();
		String cityName = CityDB_Service.getInstance().getCityName(cityVal, areaId);
		shi.setText(cityName);
		listshi.clear();
		shilist.clear();
		shilist = CityDB_Service.getInstance().getAllCity(areaId);
		for (CityEntity cityen : shilist) {
			listshi.add(cityen.getCityName());
		}
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodhandform);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = FramworkApplication
				.getInstance();
		user = application.getUser_2();

	}

	@Override
	protected void processLogic() {
		// The push string is JSON whose response_params entry is itself a JSON string, so it is
		// parsed twice. On a parse error cCid and cUid stay null and the error is only printed.
		String pushStr = FramworkApplication.getInstance().pushStr;
		try {
			if (!TextUtils.isEmpty(pushStr)) {
				JSONObject jo = new JSONObject(pushStr);
				jo = new JSONObject(jo.getString("response_params"));
				cCid = jo.getString("channel_id");
				cUid = jo.getString("user_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 加载页面
		if (extras != null) {
			HashMap<String, String> initialValues = new HashMap<String, String>();
			// This local key holds the user's MD5 key and shadows the submit-guard field of the
			// same name.
			String key = user.getMd5key();
			RequestVo rv = new RequestVo();
			rv.type = 1;
			rv.context = this;
			// An extras class other than the two handled values sends no request.
			if (extras.getString("class").equals(
					"PersonalCenterBargainAccountUnPay")) {
				merchandiseid = extras.getString("id");
				rv.requestUrl = "auction/payment.asp?";
				initialValues.put("act", "payment");
				initialValues.put("key", key);
				initialValues.put("id", merchandiseid);
				rv.requestDataMap = initialValues;

				super.getDataFromServer(rv, teJiaCallback);
			} else if (extras.getString("class").equals("GoodRecomment")) {
				lid = extras.getString("lid");
				Log.e("加盟商编号---------->>>>>", lid);
				rv.requestUrl = "shopcart/payment.asp?";
				initialValues.put("act", "payment");
				initialValues.put("lid", lid);
				initialValues.put("key", key);
				rv.requestDataMap = initialValues;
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
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			// Group 0 maps child positions 0 to 4 to delivery codes 1, 2, 4, 5 and 6, skipping 3.
			// For example, child 2 gives 2+1 = 3, which is at least 3, so the code becomes 2+2 =
			// 4. Group 1 maps children 0 to 3 to payment codes 3, 4, 6 and 7 the same way. Each
			// group stores the chosen row in an adapter flag and redraws, and returning false
			// leaves the click to the list's default handling.
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				if (groupPosition == 0) {
					int key = (childPosition + 1);
					deliverway = (childPosition + 1) + "";
					if ((childPosition + 1) >= 3) {
						deliverway = (childPosition + 2) + "";
					}
					adapter.flag = childPosition;
					adapter.notifyDataSetChanged();
					// The switch uses the one-based child number, not the code, so case 3 is the
					// third option, whose fee is kdf4; for example, perices 100.0 and kdf4 22.0
					// give amount "122.0".
					switch (key) {
					case 1:
						amount = new StringBuilder(String.valueOf(perices + kdf1)).toString();
						jiesuan.setText("总金额：￥" + amount);
						break;
					case 2:
						amount = new StringBuilder(String.valueOf(perices + kdf2)).toString();
						jiesuan.setText("总金额：￥" + amount);
						break;
					case 3:
						amount = new StringBuilder(String.valueOf(perices + kdf4)).toString();
						jiesuan.setText("总金额：￥" + amount);
						break;
					case 4:
						amount = new StringBuilder(String.valueOf(perices + kdf5)).toString();
						jiesuan.setText("总金额：￥" + amount);
						break;
					case 5:
						amount = new StringBuilder(String.valueOf(perices + kdf6)).toString();
						jiesuan.setText("总金额：￥" + amount);
						break;
					default:
						break;
					}
				}
				if (groupPosition == 1) {
					adapter.flag2 = childPosition;
					paymentway = (childPosition + 3) + "";
					if (childPosition >= 2) {
						paymentway = (childPosition + 4) + "";
					}
					System.out.println("paymentway"+paymentway);
					// Code 3, the remittance option, fetches the bank list and opens a picker; the
					// other codes leave paymentbank as it was.
					if (paymentway.equals("3")) {
						getBanks();
					}
					adapter.notifyDataSetChanged();
				}
				if (groupPosition == 2) {
					// Group 2 children are the prize entities added by the load callback, which is
					// why the cast holds for this group.
					GouwucheJiangpin j = (GouwucheJiangpin) dingdanfangshi
							.get(groupPosition).get(childPosition);
					adapter.flag3 = childPosition;
					prize = j.getId();
					adapter.notifyDataSetChanged();
				}
				return false;
			}
		});
	}

	@Override
	protected void onStop() {
		// Clears the adapter's chosen-row markers for all three groups.
		adapter.flag = -1;
		adapter.flag2 = -1;
		adapter.flag3 = -1;
		super.onStop();
	}

	/**
	 * List picker whose ink value selects the action on a row tap: 1 sets the province button and
	 * reloads its cities, 2 sets the city button and prefills the address with the province plus
	 * the city, and 3 stores the chosen bank's val code as paymentbank.
	 */
	class MyDialog extends MyBargainDialog {
		private Context context;
		private List<String> list;
		private int ink;

		public MyDialog(Context context, List<String> list, Button b,
						int ink) {
			super(context, list);
			this.context = context;
			this.list = list;
			// Writes the activity's button field rather than a dialog field, so the most recently
			// created dialog decides which button a pick updates.
			button = b;
			this.ink = ink;
		}

		/**
		 * Used for the bank picker, which updates no button and leaves the activity's button field
		 * as it was.
		 */
		public MyDialog(Context context, List<String> list, int ink) {
			super(context, list);
			this.context = context;
			this.list = list;
			this.ink = ink;
		}

		@Override
		protected void onFillList() {
			ListView myListView = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(context, list);
			myListView.setAdapter(adapter);
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					if (ink == 1) {
						button.setText(list.get(arg2));
						// Valid only because initSpinner1 built listsheng and shenglist in the
						// same order.
						initSpinner2(shenglist.get(arg2).getId());
					} else if (ink == 2) {
						button.setText(list.get(arg2));
						// tijiao compares against this prefix to reject an address with no detail;
						// for example, province 广东 and city 广州 prefill 广东广州, which fails until
						// more text is typed.
						dizhi.setText(sheng.getText() + list.get(arg2));
					} else if (ink == 3) {
						// banks and listbanks were filled in step, so the row index selects the
						// matching val.
						paymentbank = listbanks.get(arg2).get("val");
						System.out.println("paymentbank = " + paymentbank);
					}
					dismiss();
				}
			});
		}
	}

	/**
	 * Copies every field into the members tijiaodingdan sends, then checks them in order and
	 * toasts only the first problem. The phone must be exactly 11 characters, and a delivery and a
	 * payment option must have been clicked; postcode and email are only checked for emptiness,
	 * and a prize is not required.
	 */
	private boolean tijiao() {
		area = sheng.getText().toString().trim();
		city = shi.getText().toString().trim();
		address = dizhi.getText().toString().trim();
		postcode = youbian.getText().toString().trim();
		username = xingming.getText().toString().trim();
		email = youjian.getText().toString().trim();
		phone = dianhua.getText().toString().trim();
		messarg = liuyan.getText().toString().trim();
		isadd = baocunstr;
		boolean b = false;
		if (area.equals("")) {
			Toast.makeText(ThirdPartyGoodHandForm.this, "请选择所在省", 2 * 1000)
					.show();
		} else if (city.equals("") || city.equals("请选择")) {
			Toast.makeText(ThirdPartyGoodHandForm.this, "请选择所在市", 2 * 1000)
					.show();
		} else if (address.equals("")
				|| address.equals(area + city)) {
			Toast.makeText(ThirdPartyGoodHandForm.this, "请输入详细地址", 2 * 1000)
					.show();
		} else if (postcode.equals("")) {
			Toast.makeText(ThirdPartyGoodHandForm.this, "请输入邮编", 2 * 1000)
					.show();
		} else if (username.equals("")) {
			Toast.makeText(ThirdPartyGoodHandForm.this, "请输入您的真实姓名",
					2 * 1000).show();
		} else if (email.equals("")) {
			Toast.makeText(ThirdPartyGoodHandForm.this, "请输入邮箱", 2 * 1000)
					.show();
		} else if (phone.equals("") || phone.length() != 11) {
			Toast.makeText(ThirdPartyGoodHandForm.this, "请输入正确手机号码",
					2 * 1000).show();
		} else if (deliverway == null || deliverway.equals("")) {
			Toast.makeText(ThirdPartyGoodHandForm.this, "请选择送货方式",
					2 * 1000).show();
		} else if (paymentway == null || paymentway.equals("")) {
			Toast.makeText(ThirdPartyGoodHandForm.this, "请选择付款方式",
					2 * 1000).show();
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * Submit guard: true while no submission is in flight; onClickEvent clears it and callback
	 * restores it.
	 */
	private boolean key = true;

	/**
	 * 提交订单
	 */
	private void tijiaodingdan() {
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		HashMap<String, String> initialValues = new HashMap<String, String>();
		initialValues.put("area", area);
		// The city is sent as the code found from its name within the chosen province, the inverse
		// of the lookup in jiarushuju.
		String areaid = CityDB_Service.getInstance().getProvinceId(area);
		String cityd = CityDB_Service.getInstance().getCityVal(city, areaid);
		initialValues.put("city", cityd);
		initialValues.put("address", address);
		initialValues.put("postcode", postcode);
		initialValues.put("username", username);
		initialValues.put("email", email);
		initialValues.put("phone", phone);
		initialValues.put("messarg", messarg);
		initialValues.put("isadd", isadd);
		initialValues.put("deliverway", deliverway);
		initialValues.put("paymentway", paymentway);
		// paymentbank and prize stay null unless a bank was picked or a prize row was clicked.
		initialValues.put("paymentbank", paymentbank);
		initialValues.put("prize", prize);
		initialValues.put("act", "orderconfirm");
		initialValues.put("key", key);
		initialValues.put("ccid", cCid);
		initialValues.put("cuid", cUid);
		initialValues.put("m_type", "android");
		// Posts to the same endpoint as the load request, told apart by act orderconfirm; the
		// auction path adds the item id and the shop path adds yeepaybank and lid.
		if (extras != null) {
			if (extras.getString("class").equals(
					"PersonalCenterBargainAccountUnPay")) {
				rv.requestUrl = "auction/payment.asp?";
				initialValues.put("id", merchandiseid);
			}

			else if (extras.getString("class").equals("GoodRecomment")) {
				rv.requestUrl = "shopcart/payment.asp?";
				initialValues.put("yeepaybank", yeepaybank);
				initialValues.put("lid", lid);
			}
		}
		rv.requestDataMap = initialValues;
		super.getDataFromServer(rv, callback);
	}

	/**
	 * 获得汇款的银行账户信息
	 */
	private void getBanks() {
		// Unlike the other responses, success here is error "1". The remittance entry's val is
		// listed first under the fixed name 邮局地址汇款, followed by each bank, and the picker opens
		// only after both lists are rebuilt; closeProgressDialog runs after every outcome.
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "getbank.asp";
		super.getDataFromServer(rv, new DataCallback<String>() {
			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				String jsonStr = returnObj;
				try {
					if (jsonStr != null && !jsonStr.equals("")) {
						System.out.println("*****" + jsonStr);
						//都是通过最外面的JSONArray解析
						JSONArray json = new JSONArray(jsonStr);
						JSONObject json1 = json.getJSONObject(0);
						String error = json1.getString("error");
						if (error.equals("1")) {
							banks.clear();
							listbanks.clear();
							JSONArray j1 = json1.getJSONArray("remittance");
							String straddress = "邮局地址汇款";
							String sVal = j1.getJSONObject(0).getString("val");
							Map<String, String> map = new HashMap<String, String>();
							map.put("bankname", straddress);
							map.put("val", sVal);
							banks.add(straddress);
							listbanks.add(map);
							// 里面又是一个JSONArray的getJSONArray
							JSONArray j2 = json1.getJSONArray("bank");
							for (int i = 0; i < j2.length(); i++) {
								JSONObject json2 = j2.getJSONObject(i);
								Map<String, String> map1 = new HashMap<String, String>();
								String bankname = json2.getString("bankname");
								String val = json2.getString("val");
								map1.put("bankname", bankname);
								map1.put("val", val);
								banks.add(json2.getString("bankname"));
								listbanks.add(map1);
							}
							dialog = new MyDialog(ThirdPartyGoodHandForm.this,
									banks, 3);
							dialog.show();
							dialog.setCanceledOnTouchOutside(true);
						} else {
							Toast.makeText(ThirdPartyGoodHandForm.this,
									json1.getString("responsecode"),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(ThirdPartyGoodHandForm.this,
								R.string.server_erro, Toast.LENGTH_SHORT)
								.show();
					}

				} catch (Exception e) {
					Toast.makeText(ThirdPartyGoodHandForm.this, "网络异常",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				closeProgressDialog();
			}
		});
	}

	/**
	 * 
	 * 提交订单之后弹出的dialog
	 * 
	 * @param str
	 *            弹出的内容，
	 * @param ordernumber
	 *            点击确定之后，需要启动的activity带的参数
	 * 
	 */
	protected void tsdialog(String str, final String ordernumber) {
		// Confirm routes by paymentway: 3 opens the bank details screen; 6 opens PayActivity with
		// the order number and type "1" for the auction path or "0" for the shop path; 7 builds an
		// ExternalPartner with amount and an order reference prefixed autionorder_ or shoporder_
		// and calls performPay; 4 goes straight on. In every case the dialog then closes and the
		// gouwuche intent starts.
		AlertDialog.Builder builder = new AlertDialog.Builder(ThirdPartyGoodHandForm.this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (paymentway.equals("3")) {
							Intent intent = new Intent(
									ThirdPartyGoodHandForm.this,
									PersonalCenterBankDetails.class);
							startActivity(intent);
						} else if (paymentway.equals("6")) {
							Intent intent1 = new Intent(
									ThirdPartyGoodHandForm.this,
									PayActivity.class);
							intent1.putExtra("class", "GoodHandForm");
							intent1.putExtra("orderid", ordernumber);
							if (extras.getString("class").equals(
									"PersonalCenterBargainAccountUnPay")) {
								intent1.putExtra("type", "1");
							} else if (extras.getString("class").equals(
									"GoodRecomment")) {
								intent1.putExtra("type", "0");
							}
							startActivity(intent1);
						} else if (paymentway.equals("7")) {
							if (extras.getString("class").equals(
									"PersonalCenterBargainAccountUnPay")) {
								ExternalPartner pay = new ExternalPartner(
										ThirdPartyGoodHandForm.this, "中邮网特价订单",
										amount, "autionorder_" + ordernumber);
								pay.performPay();
							} else if (extras.getString("class").equals(
									"GoodRecomment")) {
								ExternalPartner pay = new ExternalPartner(
										ThirdPartyGoodHandForm.this, "中邮网商城订单",
										amount, "shoporder_" + ordernumber);
								pay.performPay();
							}

						}
						dialog.dismiss();
						startActivity(gouwuche);
					}
				});
		AlertDialog dd = builder.create();
		// The dialog cannot be cancelled, so confirm is the only way out; the key listener also
		// consumes key code 84 and passes every other key through.
		dd.setCancelable(false);
		dd.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (84 == arg1) {
					return true;
				} else {
					return false;
				}
			}

		});
		dd.show();
	}
}
