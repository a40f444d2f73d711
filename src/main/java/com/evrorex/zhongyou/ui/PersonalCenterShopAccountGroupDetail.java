/*
 * Shows the details of one group-buy order and lets the user pay for it again or cancel it.
 * findViewById reads the "order_id" extra and binds the views, and processLogic sends the first
 * detail request through http(). callback parses the reply into dingdan, and shuju copies the
 * first order into fields and text views and decides which buttons are visible. Cancelling goes
 * from MyDialog's reason list to quxiao, whose reply in callbackspiliang opens an AlertDialog; its
 * confirm button runs http() again. The mark counter makes onResume reload the order on every
 * resume after the first one, provided processLogic runs before the first onResume.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.alipays.ExternalPartner;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.OrderIndex;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TuanGouxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 团购订单详情 shopAccountGroupDetail
 *
 */
public class PersonalCenterShopAccountGroupDetail extends BaseActivity {
	/**
	 * Back, pay-again, cancel and view-product buttons; setListener wires the last three and
	 * findViewById wires the back button.
	 */
	private Button button1, zhifuBT, groupQuxiaoBT, chakanshangpinBT;
	private TextView text1, text2, text3, text4, text5, text6, text7, text8,
			text9, text10, text11, text12, text13, text14, text15, text16,
			text17, text18, text19, text20,prizeTV;
	/**
	 * Filled by callback from the reply's "order" array; shuju only displays element 0.
	 */
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	/**
	 * paymentvay, id, amount and ordernumber are set in shuju and read by the click handlers, so
	 * they stay null until a detail reply has been shown.
	 */
	private String paymentvay;
	private String id;
	private User user;
	private OrderIndex order;
	// 1: first load, 2: loaded in processLogic, 3: reload on each later resume
	private int mark = 1;
	/**
	 * Taken from the "order_id" extra and sent as the "id" parameter of the detail request; it
	 * stays null if the intent carries no extras.
	 */
	private String Order_id;
	private String amount;
	private String ordernumber;

	@Override
	protected void onClickEvent(View v) {
		// This local id hides the field of the same name, which is why the view-product case uses
		// this.id.
		int id = v.getId();
		switch (id) {
		case R.id.shopAccountGroupDetailFHButton1:
			PersonalCenterShopAccountGroupDetail.this.finish();
			break;
		case R.id.zaicizhifuBT:
			// Alipay pays directly through ExternalPartner with the total price and the label
			// "groupbyorder_" plus the order number. Every other method opens PayActivity with the
			// order number and type "2".
			if (paymentvay.equals("支付宝")) {
				new ExternalPartner(PersonalCenterShopAccountGroupDetail.this,
						"中邮网团购订单", amount, "groupbyorder_" + ordernumber)
						.performPay();
			} else {
				Intent intent00 = new Intent(
						PersonalCenterShopAccountGroupDetail.this, PayActivity.class);
				intent00.putExtra("class", "PersonalCenterShopAccountUndealDetail");
				intent00.putExtra("orderid", ordernumber);
				intent00.putExtra("type", "2");
				startActivity(intent00);
			}
			break;
		case R.id.chakanshangpinBT:
			Intent intent1 = new Intent(
					PersonalCenterShopAccountGroupDetail.this, GroupDetail.class);
			// this.id holds the order's mid (the product id), not the order id.
			intent1.putExtra("id", this.id);
			PersonalCenterShopAccountGroupDetail.this.startActivity(intent1);
			break;
		case R.id.groupQuxiaoBT:
			// The reason list comes from ListViewTools.xuanze(12); tapping a reason in MyDialog
			// calls quxiao.
			MyDialog dialog = new MyDialog(
					PersonalCenterShopAccountGroupDetail.this,
					ListViewTools.xuanze(12));
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		Log.d("执行了", "onPause()");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		Log.d("执行了", "onRestart()");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Trace: processLogic leaves mark at 2, so the first onResume skips the reload and sets
		// mark to 3. Every later resume, for example on returning from PayActivity, sees 3 and
		// calls http(), so the status and buttons are refreshed.
		if (mark > 2) {
			http();
			Log.d("执行了", "onResume()的mark");
		}
		mark = 3;
		Log.d("执行了", "onResume()");
		super.onResume();
	}

	@Override
	protected void onStop() {
		Log.d("执行了", "onStop()");
		super.onStop();
	}

	@Override
	protected void findViewById() {
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			Order_id = extras.getString("order_id");
		}
		button1 = (Button) findViewById(R.id.shopAccountGroupDetailFHButton1);
		button1.setOnClickListener(this);
		text1 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView1);
		text2 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView2);
		text3 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView3);
		text4 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView4);
		text5 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView5);
		text6 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView6);
		text7 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView7);
		text8 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView8);
		text9 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView9);
		text10 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView10);
		text11 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView11);
		text12 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView12);
		text13 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView13);
		text14 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView14);
		text15 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView15);
		text16 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView16);
		text17 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView17);
		text18 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView18);
		text19 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView19);
		text20 = (TextView) findViewById(R.id.shopAccountGroupDetailtextView20);
		prizeTV = (TextView) findViewById(R.id.shopAccountGroupDetailtextViewPrize);

		groupQuxiaoBT = (Button) findViewById(R.id.groupQuxiaoBT);
		chakanshangpinBT = (Button) findViewById(R.id.chakanshangpinBT);
		zhifuBT = (Button) findViewById(R.id.zaicizhifuBT);
	}

	@Override
	protected void loadViewLayout() {
		// Android requires requestWindowFeature to run before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcentershopaccountgroupdetail);
		SysApplication.getInstance().addActivity(
				PersonalCenterShopAccountGroupDetail.this);
		/** 获取应用程序实例 **/
		FramworkApplication app = FramworkApplication.getInstance();
		// user supplies the md5 key for http() and quxiao, so both depend on it being non-null
		// here.
		user = app.getUser_2();
	}

	@Override
	protected void processLogic() {
		// Only the first call requests data, because mark is already 2 on any repeat call.
		if (mark == 1) {
			http();
		}
		mark = 2;
	}

	/**
	 * Sends the detail request (act "xq") with the user's key and Order_id, and the reply goes to
	 * callback. It is called from processLogic, from onResume on later resumes, and from the
	 * confirm button of the dialog shown after a cancel.
	 */
	private void http() {
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = PersonalCenterShopAccountGroupDetail.this;
		rv.requestUrl = "member/shop/GroupBuyOrderDetail.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		map.put("id", Order_id);
		map.put("act", "xq");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		this.groupQuxiaoBT.setOnClickListener(this);
		this.chakanshangpinBT.setOnClickListener(this);
		this.zhifuBT.setOnClickListener(this);
	}

	/**
	 * The reply is a JSON array whose first object carries "error", "responsecode" and an "order"
	 * array. When error is "0", responsecode is shown as a toast; otherwise the orders are parsed
	 * and shown. Any exception shows the network-error toast, including an empty "order" array,
	 * which makes shuju's get(0) throw.
	 */
	private DataCallback callback = new DataCallback<String>() {
		public void processData(String jsonStr, boolean paramBoolean) {
			try {
				Log.d("jsonStr", String.valueOf(jsonStr));
				if (jsonStr == null || jsonStr.equals("")) {
					Toast.makeText(PersonalCenterShopAccountGroupDetail.this,
							R.string.server_erro, 2000).show();
				} else {
					OrderIndex re = new OrderIndex();
					// 最外层JSONObject对象
					JSONObject json1 = new JSONArray(jsonStr).getJSONObject(0);

					if (json1.getString("error").equals("0")) {
						Toast.makeText(PersonalCenterShopAccountGroupDetail.this,
								json1.getString("responsecode"), 2000).show();
					} else {
						// Clearing first keeps a reload from appending a second copy behind the
						// order that shuju reads at index 0.
						dingdan.clear();
						JSONArray json2 = json1.getJSONArray("order");
						for (int i = 0; i < json2.length(); i++) {
							JSONObject json3 = json2.getJSONObject(i);
							dingdan.add(new Jiexi().parseReadXml(json3, re));
						}
						shuju();
					}
				}

			} catch (Exception e) {
				Toast.makeText(PersonalCenterShopAccountGroupDetail.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	// 设定数据
	private void shuju() {
		// These cached values feed the pay, view-product and cancel actions, so each reload also
		// refreshes them.
		order = (OrderIndex) dingdan.get(0);
		paymentvay = order.getPaymentway();
		ordernumber = order.getId();
		id = order.getMid();
		amount = order.getTotalprice();
		text1.setText("快递单号：" + order.getDeliverNum());
		text2.setText("订单编号：" + order.getId());
		text3.setText("订单时间：" + order.getFounddate());
		text4.setText("发货时间：" + order.getDeliverdate());
		text5.setText("订单状态：" + order.getStatus());
		text6.setText("到款状态：" + order.getReachfund());
		text7.setText("收货人：" + order.getUsername());
		text8.setText("手机号：" + order.getTel());
		text9.setText("邮箱：" + order.getEmail());
		text10.setText("付款方式：" + order.getPaymentway());
		text11.setText("邮编：" + order.getPostcode());
		text12.setText("地址：" + order.getAddress());
		text13.setText("商品编号：" + id);
		text14.setText("商品名称：" + order.getName());
		prizeTV.setText("赠品:"+order.getPrize());
		text15.setText("运费付款方式：" + order.getDeliverfeepaymentway());
		text16.setText("运费：￥" + order.getDeliverfee());
		text17.setText("数量：" + order.getNum());
		text18.setText("单价：￥" + order.getPrice());
		text19.setText("总价：￥" + order.getTotalprice());
		text20.setText("备注：" + order.getNote());

		// Cancel is shown only for a "新单" order. Pay is shown only when the order is also "未到款"
		// and the method is Alipay or YeePay. Example: a new, unpaid order paid by any other
		// method shows cancel but hides pay.
		String orderStatus = order.getStatus();
		if ("新单".equals(orderStatus)) {
			groupQuxiaoBT.setVisibility(View.VISIBLE);
			if (order.getReachfund().equals("未到款")) {
				if (paymentvay.equals("支付宝")
						|| paymentvay.equals("YeePay在线支付")) {
					zhifuBT.setVisibility(View.VISIBLE);
				} else {
					zhifuBT.setVisibility(View.GONE);
				}
			} else {
				zhifuBT.setVisibility(View.GONE);
			}
		} else {
			groupQuxiaoBT.setVisibility(View.GONE);
			zhifuBT.setVisibility(View.GONE);
		}
	}

	// 团购取消完成
	public void quxiao(String orderNumber, String reason) {
		// Sends act "cancel" to the same endpoint with the order number and the chosen reason. The
		// reply is handled by callbackspiliang.
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = PersonalCenterShopAccountGroupDetail.this;
		rv.requestUrl = "member/shop/GroupBuyOrderDetail.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", orderNumber);
		map.put("key", key);
		map.put("act", "cancel");
		map.put("reason", reason);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callbackspiliang);
	}

	/**
	 * 提示框的显示
	 */
	private void dialog(String str) {
		// Shows the server's cancel message; its confirm button reloads the detail so the status
		// and buttons reflect the cancellation.
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage(str);
		b.setTitle("提示");
		b.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				http();
				dialog.dismiss();
			}
		});

		AlertDialog a = b.create();
		// With setCancelable(false), Back cannot close the dialog, and the key listener returns
		// true for the search key to swallow it, so only the confirm button closes it.
		a.setCancelable(false);
		a.setOnKeyListener(new DialogInterface.OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
				return false;
			}
		});
		a.show();
	}

	// 团购取消回调
	private DataCallback<String> callbackspiliang = new DataCallback<String>() {
		// When error is "0", responsecode is shown as a toast; any other value shows it in the
		// dialog, whose confirm triggers a reload. An empty reply or a parse failure only shows a
		// toast.
		@Override
		public void processData(String jsonStr, boolean paramBoolean) {
			System.out.println("---------jsonstr对象----------------->>"
					+ jsonStr);
			try {
				if (jsonStr != null && !jsonStr.equals("")) {
					// 最外层JSONObject对象
					JSONObject json1 = new JSONArray(jsonStr).getJSONObject(0);
					TuanGouxiangqing tuanshop = new TuanGouxiangqing();
					if (json1.getString("error").equals("0")) {
						Toast.makeText(PersonalCenterShopAccountGroupDetail.this,
								json1.getString("responsecode"), 2000).show();
					} else {
						dialog(json1.getString("responsecode"));
					}
				} else {

					Toast.makeText(PersonalCenterShopAccountGroupDetail.this,
							R.string.server_erro, 2000).show();

				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterShopAccountGroupDetail.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * This is the reason picker for cancelling. onFillList overrides the MyBargainDialog hook to
	 * fill its list_dialog view.
	 */
	class MyDialog extends MyBargainDialog {
		private Context context;
		private List<String> list;
		/**
		 * ink is never read or written in this class.
		 */
		private int ink;

		public MyDialog(Context context, List<String> list) {
			super(context, list);
			this.context = context;
			this.list = list;
		}

		@Override
		protected void onFillList() {
			// This is Dialog.findViewById, so list_dialog is looked up in the dialog's layout, not
			// the activity's.
			ListView myListView = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(context, list);
			myListView.setAdapter(adapter);
			// 设置一条的点击事件
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the tapped row, which indexes the same list given to the adapter.
					// The cancel applies to whichever order is currently displayed.
					quxiao(order.getId(), list.get(arg2));
					dismiss();
				}
			});

		}

	}

}
