/*
 * Shows the signed-in member's personal center: loadViewLayout sets the layout and reads the
 * current User from the application object, findViewById and setListener wire every button to
 * onClickEvent, and processLogic fetches the member record with the user's md5 key and writes it
 * into text views through setIninformation. onClickEvent starts the other screens, toggles a
 * three-entry channel popup above the fifth tab, reloads on refresh, or asks to confirm logout.
 * Confirmed logout posts the key to the logout endpoint and clears the local login state; the back
 * key asks before exiting the whole application. findViewById must run before setListener, because
 * setListener dereferences the button fields it fills.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;
import com.weibo.joechan.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterActivity extends BaseActivity {
	private Button button1,button2,button5,button6,button7, button11,button21,button31,button41,refresh, buttonbank;
	/**
	 * Set to this on each loadViewLayout call and never cleared in this class, so it holds the
	 * most recent instance.
	 */
	public static PersonalCenterActivity content = null;
	private FramworkApplication app;
	private User user;
	private String key;
	private LinearLayout imageView1, imageView2, imageView3,imageView4,imageView5;
	private Button btn1, btn2, btn3,btn4,btn5;
	/**
	 * Multiplier for the popup height in iniPopupWindow, matching the three entries iniData
	 * builds.
	 */
	private int NUM_OF_VISIBLE_LIST_ROWS = 3;
	private PopupWindow pwMyPopWindow;
	private ListView lvPopupList;
	/**
	 * Rebuilt by iniData on every tap of the fifth tab; its "share_key" values are both the popup
	 * labels and the values the item click handler compares against.
	 */
	List<Map<String, String>> moreList;
	
	@Override
	protected void onClickEvent(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.contentradio0:
			startActivity(shouye);
			break;
		case R.id.contentradio1:
			startActivity(sousuo);
			break;
		case R.id.contentradio4:
			// Data must exist before iniPopupWindow, because the adapter is built directly on
			// moreList.
			iniData();
			iniPopupWindow();
			if (pwMyPopWindow.isShowing()) {
				pwMyPopWindow.dismiss();// 关闭
			} else {
				int[] location = new int[2];
				btn5.getLocationOnScreen(location);
				// Places the popup's top edge above the button: y = button top − popup height + 5
				// dp in pixels. For example, a measured list height of 60 px gives a popup height
				// of (60 + 6) × 3 = 198. With the button top at 1000 and 5 dp = d px, y = 802 + d,
				// so the popup overlaps the button slightly.
				pwMyPopWindow.showAtLocation(btn5, Gravity.NO_GRAVITY,
						location[0],
						location[1]
								- pwMyPopWindow.getHeight()
								+ DensityUtil.dip2px(PersonalCenterActivity.this,
										5));// 设置layout在PopupWindow中显示的位置
				pwMyPopWindow.update();
			}
			break;
		case R.id.contentradio2:
			startActivity(gouwuche);
			break;
		case R.id.refresh:
			processLogic();
			break;
		case R.id.personalCenterbutton1://编辑个人信息
			intent.setClass(this,PersonalCenterAlterPerInfo.class);
			startActivity(intent);
			break;
		case R.id.personalCenterbutton2://帐户管理
			intent.setClass(this, PersonalCenterAccountManage.class);
			startActivity(intent);
			break;
		case R.id.personalCenterbutton5://积分等级
			intent.setClass(this, PersonalCenterIntegral.class);
			startActivity(intent);
			break;
		case R.id.personalCenterbutton6://资讯
			intent.setClass(this, PersonalCenterInformation.class);
			startActivity(intent);
			break;
		case R.id.personalCenterbutton7://更多
			intent.setClass(this, PersonalCenterMore.class);
			startActivity(intent);
			break;
		case R.id.shopAccountbutton1:// 商城订单
			Intent intent1=new Intent (this,PersonalCenterShopAccountGroup.class);
			startActivity(intent1);
			break;
		case R.id.shopAccountbutton2:// 已成交
			Intent intent2=new Intent (this,PersonalCenterShopAccountDealed.class);
			startActivity(intent2);
			break;
		case R.id.shopAccountbutton3:// 未成交
			Intent intent3=new Intent (this,PersonalCenterShopAccountUndeal.class);
			startActivity(intent3);
			break;
		case R.id.shopAccountbutton4:// 收藏
			Intent intent4=new Intent (this,PersonalCenterShopAccountFavourites.class);
			startActivity(intent4);
			break;
		case R.id.personalCenterbuttonbank:// 银行
			intent.setClass(this, PersonalCenterBankDetails.class);
			startActivity(intent);
			break;
		case R.id.moneyspecial:// 特价账户
			intent.setClass(this, PersonalCenterBargainAccount.class);
			startActivity(intent);
			break;
		case R.id.moneymall:// 商城账户
			intent.setClass(this, PersonalCenterShopAccount.class);
			startActivity(intent);
			break;
		case R.id.logout:// 注销
			// The fourth tab, contentradio3, has no case here, so tapping it falls through to
			// default and does nothing.
			new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("确认要注销？")
					.setPositiveButton(getResources().getString(R.string.yes),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// logOut builds its request from the user field, which keeps
									// its reference even after app.setUser(null) below. That is
									// why the order works. The screen only switches to login if
									// the server reply reports success.
									logOut();
									LoginActivity.LoginActivity_id="0";
									app.setUser(null);
									// Mode 0 is MODE_PRIVATE; clearing autoLogin stops the stored
									// account from signing in automatically on the next launch.
									getSharedPreferences("account", 0).edit().putBoolean("autoLogin",false).commit();
								}
							})
					.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}

							}).create().show();
			break;
		default:
			break;
		}

	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenter);
		SysApplication.getInstance().addActivity(this);
		content = this;
		// 获得全局变量
		app = FramworkApplication.getInstance();
		// 获取user
		user = app.getUser_2();
	}

	@Override
	protected void findViewById() {
		
		button1 = (Button) findViewById(R.id.personalCenterbutton1);
		button2 = (Button) findViewById(R.id.personalCenterbutton2);
		button5 = (Button) findViewById(R.id.personalCenterbutton5);
		button6 = (Button) findViewById(R.id.personalCenterbutton6);
		button7 = (Button) findViewById(R.id.personalCenterbutton7);
		button11 = (Button) findViewById(R.id.shopAccountbutton1);
		button21 = (Button) findViewById(R.id.shopAccountbutton2);
		button31 = (Button) findViewById(R.id.shopAccountbutton3);
		button41 = (Button) findViewById(R.id.shopAccountbutton4);
		refresh = (Button) findViewById(R.id.refresh);
		buttonbank = (Button) findViewById(R.id.personalCenterbuttonbank);
		imageView1 = (LinearLayout) findViewById(R.id.contentImage1);
		imageView2 = (LinearLayout) findViewById(R.id.contentImage2);
		imageView3 = (LinearLayout) findViewById(R.id.contentImage3);
		imageView4 = (LinearLayout) findViewById(R.id.contentImage4);
		imageView5 = (LinearLayout) findViewById(R.id.contentImage5);
		btn1 = (Button) findViewById(R.id.contentradio0);
		btn2 = (Button) findViewById(R.id.contentradio1);
		btn3 = (Button) findViewById(R.id.contentradio2);
		btn4 = (Button) findViewById(R.id.contentradio3);
		btn5 = (Button) findViewById(R.id.contentradio4);
		// Gives the fourth tab the highlighted look, since this screen is that tab's destination.
		imageView4.setBackgroundResource(R.drawable.tabbar_n);
		btn4.setBackgroundResource(R.drawable.p_s_1);
		// The logout button gets its listener here rather than in setListener, so it is wired even
		// if setListener changes.
		Button btn_logout = ((Button) findViewById(R.id.logout));
		btn_logout.setOnClickListener(this);
		
	}

	@Override
	protected void setListener() {
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		refresh.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		buttonbank.setOnClickListener(this);
		findViewById(R.id.moneyspecial).setOnClickListener(this);
		findViewById(R.id.moneymall).setOnClickListener(this);
		button11.setOnClickListener(this);
		button21.setOnClickListener(this);
		button31.setOnClickListener(this);
		button41.setOnClickListener(this);
		
	}

	@Override
	protected void processLogic() {
		try {
			// If user is null the exception is caught and key keeps its previous value (null on
			// the first call), and the request is still sent.
			key = user.getMd5key();
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/index.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, new DataCallback<String>() {

			@Override
			public void processData(String jsonStr, boolean paramBoolean) {
				// Cleared first so repeated refreshes do not append stale entries;
				// setIninformation always reads index 0.
				users.clear();
				try {
					Log.d("--------", String.valueOf(jsonStr));
					if (jsonStr != null && !jsonStr.equals("")) {
						User user=new User();
						JSONArray ja = new JSONArray(jsonStr);
						JSONObject jo = new JSONObject(ja.get(0).toString());
						// Any "error" value other than "0" is treated as carrying member data. The
						// value "0" instead shows the server's responsecode text.
						if (!jo.getString("error").equals("0")) {
							// 用户信息json
							JSONArray json2 = jo.getJSONArray("person");
							for (int i = 0; i < json2.length(); i++) {
								JSONObject json21 = json2.getJSONObject(i);
								// The same new User instance is passed to every parse call. Each
								// result is appended, and only the first is displayed.
								users.add(new Jiexi().parseReadXml(json21,user));
							}
							// If the "person" array is empty, users.get(0) throws; the catch below
							// then shows the server-error toast.
							setIninformation();
							closeProgressDialog();
						}else
						{
							Toast.makeText(PersonalCenterActivity.this,
									jo.getString("responsecode"), 2000).show();
						}
						
					} else {
						Toast.makeText(PersonalCenterActivity.this,
								R.string.server_erro, Toast.LENGTH_SHORT).show();
						closeProgressDialog();
					}
				} catch (Exception e) {

					e.printStackTrace();
					Toast.makeText(PersonalCenterActivity.this,
							R.string.server_erro, Toast.LENGTH_SHORT).show();
				}
				// Runs on every path, including the exception path, so the progress dialog is
				// always dismissed after a response.
				closeProgressDialog();
			}
		});
	}

	private List<Object> users=new ArrayList<Object>();
	/**
	 * Requires users to hold at least one User; fills name, both balances (prefixed with ￥),
	 * phone, email and address from it.
	 */
	private void setIninformation() {
		User user=(User) users.get(0);
		TextView name = (TextView) this.findViewById(R.id.name);
		name.setText(user.getUname());
		TextView spacial =(TextView) this.findViewById(R.id.moneyspecial);
		spacial.setText("￥"+user.getAuction());
		TextView mall =(TextView) this.findViewById(R.id.moneymall);
		mall.setText("￥"+user.getShop());
		TextView photonum =(TextView) this.findViewById(R.id.photonum);
		photonum.setText(user.getTel());
		TextView email=(TextView) this.findViewById(R.id.email);
		email.setText(user.getEmail());
		TextView address=(TextView) this.findViewById(R.id.address);
		address.setText(user.getAddress());
	}
	
	private void logOut() {

		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "loginout.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key",user.getMd5key());
		rv.requestDataMap = map;
		super.getDataFromServer(rv, new DataCallback<String>() {
			@Override
			public void processData(String jsonStr, boolean paramBoolean) {
				try {

					Log.e("jsonStr", String.valueOf(jsonStr));
					// A null or empty body means the request got no usable reply, so nothing else
					// is parsed and the user stays on this screen.
					if (jsonStr == null || jsonStr.equals("")) {
						Toast.makeText(PersonalCenterActivity.this,
								R.string.httpflunk, Toast.LENGTH_SHORT).show();
						return;
					}
					JSONArray ja = new JSONArray(jsonStr);
					JSONObject jo = new JSONObject(ja.getString(0)
							.toString());
					// The reply is a JSON array whose first element is an object. An "error" of 1
					// is the success path, which opens login and finishes this activity. Any other
					// number only toasts the message, and a non-numeric value throws into the
					// catch.
					if (Integer.parseInt(jo.get("error").toString()) == 1) {
						// 注销返回的信息
						Toast.makeText(PersonalCenterActivity.this,
								jo.get("responsecode").toString(),
								Toast.LENGTH_SHORT).show();
						// 跳到登陆界面
						Intent it = new Intent(PersonalCenterActivity.this,
								LoginActivity.class);
						startActivity(it);
						// 结束Activity
						finish();
					} else {
						Toast.makeText(PersonalCenterActivity.this,
								jo.get("responsecode").toString(),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {

					e.printStackTrace();
					Toast.makeText(PersonalCenterActivity.this,
							R.string.server_erro, Toast.LENGTH_SHORT).show();
				}

			}
		});

	}
	// 退出系统
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean consumed = false;

		switch (keyCode) {
		// Only the back key is intercepted. Returning true stops the default back handling, so the
		// activity stays open unless "yes" is chosen.
		case KeyEvent.KEYCODE_BACK:
			new AlertDialog.Builder(PersonalCenterActivity.this)
					.setTitle("温馨提示")
					.setMessage(
							getResources().getString(
									R.string.quedingyaotuichuma))
					.setPositiveButton(getResources().getString(R.string.yes),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Delegates shutdown to SysApplication, which every activity
									// registers with through addActivity, as loadViewLayout does
									// here.
									SysApplication.getInstance().exit();

								}
							})
					.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}

							}).create().show();
			consumed = true;
			break;
		default:
			// Other keys keep the base activity's behaviour and its consumed result.
			consumed = super.onKeyUp(keyCode, event);
			break;
		}
		return consumed;
	}
	// 数据源
	private void iniData() {
		// Three single-key maps; list order decides popup row order, so position 0 is the mall
		// channel.
		moreList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("share_key", "商城");
		moreList.add(map);
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("share_key", "聚时惠");
		moreList.add(map1);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("share_key", "资讯");
		moreList.add(map2);
	}
	// popUpWindow
	private void iniPopupWindow() {
		// Inflated with a null parent; the popup supplies the window, so the layout has no root
		// layout params.
		View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.task_detail_popupwindow, null);
		lvPopupList = (ListView) layout.findViewById(R.id.lv_popup_list);
		// A new PopupWindow is created on each call and replaces the previous reference in
		// pwMyPopWindow.
		pwMyPopWindow = new PopupWindow(layout);
		// Focusable lets the ListView inside receive taps; together with setOutsideTouchable
		// below, it lets taps outside dismiss the popup.
		pwMyPopWindow.setFocusable(true);// 加上这个popupwindow中的ListView才可以接收点击事件
		lvPopupList.setAdapter(new SimpleAdapter(this, moreList,
				R.layout.list_item_popupwindow, new String[] { "share_key" },
				new int[] { R.id.tv_list_item }));

		lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String x = moreList.get(position).get("share_key");
				// Each label opens its matching channel screen, and the popup is dismissed after
				// any row tap.
				if (x == "商城") {
					Intent shangchengpindao = new Intent(
							PersonalCenterActivity.this,
							ShopChannelActivity.class);
					startActivity(shangchengpindao);
				} else if (x == "聚时惠") {
					Intent jushihuipindao = new Intent(
							PersonalCenterActivity.this,
							GroupPurchaseChannel.class);
					startActivity(jushihuipindao);
				} else if (x == "资讯") {
					Intent zixunpindao = new Intent(
							PersonalCenterActivity.this,
							InformationList.class);
					startActivity(zixunpindao);
				}
				// 使PopUpWindow消失
				pwMyPopWindow.dismiss();
			}

		});

		// Measuring first is needed because getMeasuredWidth and getMeasuredHeight return 0 before
		// any measure pass.
		lvPopupList.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);// 测量后才能取得列表的高度
		pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
		// The measured height is padded by 6 px and multiplied by the row count. A measured height
		// of 50 gives (50 + 6) × 3 = 168 px.
		pwMyPopWindow
				.setHeight((lvPopupList.getMeasuredHeight() + 6)
						* NUM_OF_VISIBLE_LIST_ROWS);
		// A background drawable is set alongside outside-touch so that touches outside the window
		// can close it.
		pwMyPopWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.bpush_top_bg));
		pwMyPopWindow.setOutsideTouchable(true);
	}
}
