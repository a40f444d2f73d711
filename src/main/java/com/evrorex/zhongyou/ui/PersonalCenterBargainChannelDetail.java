/*
 * Shows one bargain-channel trade order: a header of order fields above a list of its products,
 * with a button to pay again. loadViewLayout sets the layout and the user, and findViewById reads
 * the order id from the intent extras and builds the header. processLogic then sends that id and
 * the user's key to the order-detail endpoint. The callback parses the JSON reply into an order
 * bean in dingdan and product beans in xiangqing, binds the products through the inner adapter,
 * and calls shuju to fill the header. Tapping a product opens its detail screen by id, and the pay
 * button starts an Alipay payment or opens PayActivity.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.evrorex.zhongyou.alipays.ExternalPartner;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TejiaJiaoyidanxiangqing;
import com.evrorex.zhongyou.bean.TejiaShangpinxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterBargainChannelDetail extends BaseActivity {

	/**
	 * Header text fields, bound in addview and filled only by shuju once the server reply is
	 * parsed.
	 */
	private TextView text1, text2, text3, text4, text5, text6, text7, text8,
			text9, text10, text11, text12, text13, text14, text15, text16,
			text17, text18, text19, text20;
	private TextView prize;
	private Button zhifuBT, button1;
	private ListView listView;
	private PersonalCenterBargainChannelDetailAdapter adapter;
	/**
	 * Holds the parsed order bean; shuju reads only index 0.
	 */
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	/**
	 * Product beans parsed from the order's "pro" array; the adapter is given this same list.
	 */
	private ArrayList<Object> xiangqing = new ArrayList<Object>();
	private User user;
	/**
	 * Copied out of the order in shuju; onClickEvent reads them when the pay button is tapped.
	 */
	private String ordernumber, amount, paymentvay;
	private String id;
	private TejiaJiaoyidanxiangqing order;
	@SuppressWarnings("rawtypes")
	private ArrayList<Map<String, Object>> list;

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		// Alipay orders are paid through ExternalPartner with the order amount and a trade number
		// prefixed "autionorder_", so order 123 gives "autionorder_123"; any other payment way
		// passes the order id to PayActivity.
		case R.id.zaicizhifuBT:
			// paymentvay is only set by shuju, which is also the only code here that makes this
			// button visible.
			if (paymentvay.equals("支付宝")) {
				new ExternalPartner(this, "中邮网特价订单", amount, "autionorder_"
						+ ordernumber).performPay();
			} else {
				Intent intent = new Intent(PersonalCenterBargainChannelDetail.this,
						PayActivity.class);
				intent.putExtra("class", "PersonalCenterShopAccountUndealDetail");
				intent.putExtra("orderid", ordernumber);
				intent.putExtra("type", "1");
				startActivity(intent);
			}
			break;
		case R.id.channelDetailFHButton1:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		// Needs setContentView from loadViewLayout to have run first, or these lookups find
		// nothing.
		button1 = (Button) this.findViewById(R.id.channelDetailFHButton1);
		button1.setOnClickListener(this);
		// id comes from the "id" extra and stays null without extras; processLogic sends it as the
		// order id.
		Bundle intent = this.getIntent().getExtras();
		if (intent != null) {
			id = intent.getString("id");
		}
		listView = (ListView) findViewById(R.id.unPayBargainGoodslistView1);
		// The header is added here, before the callback calls setAdapter; building it also creates
		// zhifuBT, so setListener depends on this having run.
		listView.addHeaderView(addview());
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.personalcenterbargainchannedetail);
		// 将此activity添加到数据集合中
		SysApplication.getInstance().addActivity(this);
		FramworkApplication app = FramworkApplication.getInstance();
		// The user's md5 key is read in processLogic, so this must run before it.
		user = app.getUser_2();
	}

	/**
	 * 动态加头部布局
	 */
	private View addview() {
		// Inflated without a parent because the ListView takes it as a header.
		View view = LayoutInflater.from(this).inflate(
				R.layout.list_add_personalcenterbargainchannedetail, null);
		text1 = (TextView) view.findViewById(R.id.channelDetailtextView1);
		text2 = (TextView) view.findViewById(R.id.channelDetailtextView2);
		text3 = (TextView) view.findViewById(R.id.channelDetailtextView3);
		text4 = (TextView) view.findViewById(R.id.channelDetailtextView4);
		text5 = (TextView) view.findViewById(R.id.channelDetailtextView5);
		text6 = (TextView) view.findViewById(R.id.channelDetailtextView6);
		text7 = (TextView) view.findViewById(R.id.channelDetailtextView7);
		text8 = (TextView) view.findViewById(R.id.channelDetailtextView8);
		text9 = (TextView) view.findViewById(R.id.channelDetailtextView9);
		text10 = (TextView) view.findViewById(R.id.channelDetailtextView10);
		text11 = (TextView) view.findViewById(R.id.channelDetailtextView11);
		text12 = (TextView) view.findViewById(R.id.channelDetailtextView12);
		text13 = (TextView) view.findViewById(R.id.channelDetailtextView13);
		text14 = (TextView) view.findViewById(R.id.channelDetailtextView14);
		text15 = (TextView) view.findViewById(R.id.channelDetailtextView15);
		text16 = (TextView) view.findViewById(R.id.channelDetailtextView16);
		text17 = (TextView) view.findViewById(R.id.channelDetailtextView17);
		text18 = (TextView) view.findViewById(R.id.channelDetailtextView18);
		text19 = (TextView) view.findViewById(R.id.channelDetailtextView19);
		text20 = (TextView) view.findViewById(R.id.channelDetailtextView20);
		prize = (TextView) view.findViewById(R.id.prize);

		zhifuBT = (Button) view.findViewById(R.id.zaicizhifuBT);
		return view;
	}

	@Override
	protected void processLogic() {
		// rv.type and the relative URL go to BaseActivity's getDataFromServer, which hands the
		// reply to callback.
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "member/auction/TradeOrderDetail.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		map.put("id", id);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		zhifuBT.setOnClickListener(this);
	}

	private DataCallback callback = new DataCallback<String>() {
		@SuppressWarnings("unchecked")
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {

				// The reply is read as a JSON array whose first object carries "error". On the
				// parse path, that object also holds an "order" array whose first element has the
				// order fields and a "pro" array of products.
				String jsonStr = paramObject;
				System.out.println("jsonStr========" + jsonStr);
				if (jsonStr == null || jsonStr.equals("")) {
					Toast.makeText(PersonalCenterBargainChannelDetail.this,
							R.string.server_erro, 2000).show();
				} else {
					TejiaJiaoyidanxiangqing re = new TejiaJiaoyidanxiangqing();
					TejiaShangpinxiangqing ne = new TejiaShangpinxiangqing();
					JSONArray array = new JSONArray(jsonStr);
					JSONObject json1 = array.getJSONObject(0);
					// The order is parsed only when "error" is not "0"; when it equals "0" the
					// "responsecode" string is toasted instead.
					if (!json1.getString("error").equals("0")) {
						JSONArray aa = json1.getJSONArray("order");
						JSONObject json2 = aa.getJSONObject(0);
						// Jiexi fills the blank bean from the JSON object, and its result is
						// stored as the order for the header.
						dingdan.add(new Jiexi().parseReadXml(json2, re));
						JSONArray aaa = json2.getJSONArray("pro");
						// One product entry per element of "pro"; an empty array leaves no rows
						// under the header.
						for (int i = 0; i < aaa.length(); i++) {
							JSONObject json3 = aaa.getJSONObject(i);
							xiangqing.add(new Jiexi().parseReadXml(json3, ne));
						}
						adapter = new PersonalCenterBargainChannelDetailAdapter(
								PersonalCenterBargainChannelDetail.this, xiangqing,
								listView);
						listView.setAdapter(adapter);
					} else {
						Toast.makeText(PersonalCenterBargainChannelDetail.this,
								json1.getString("responsecode"), 2000).show();
					}
					// shuju runs on both branches and reads dingdan.get(0), so when nothing was
					// parsed the exception lands in the catch below and shows the network toast.
					shuju();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterBargainChannelDetail.this, "网络异常",
						2000).show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * Copies the first parsed order into the header fields and into the payment state used by
	 * onClickEvent.
	 */
	private void shuju() {
		order = (TejiaJiaoyidanxiangqing) dingdan.get(0);
		paymentvay = order.getPaymentway();
		// The trade number used for payment is the id from the intent, not a field of the parsed
		// order.
		ordernumber = this.id;
		amount = order.getOrderaccount();
		text20.setText("交易单号：" + id);
		text1.setText("快递单号：" + order.getDeliverynumber());
		text2.setText("商品价格：￥" + order.getLastbidden());
		text3.setText("服务费：￥" + order.getServicecharge());
		text4.setText("快递费：￥" + order.getDeliverfee());
		text5.setText("总金额：￥" + order.getTotalmoney());
		text6.setText("代金卷：" + order.getReplacemoneycertificate());
		prize.setText("领取的赠品：" + order.getPrize());
		text7.setText("应付金额：￥" + order.getOrderaccount());
		text8.setText("生成时间：" + order.getFounddate());
		text9.setText("付款状态：" + order.getPaymentdate());
		text10.setText("出单状态：" + order.getShipmentstatus());
		text11.setText("状态：" + order.getStatus());
		text12.setText("快递方式：" + order.getDeliverway());
		text13.setText("付款方式：" + order.getPaymentway());
		text14.setText("付款银行 ：" + order.getPaymentbank());
		text15.setText("用户名：" + order.getUsername());
		text16.setText("邮箱：" + order.getEmail());
		text17.setText("电话：" + order.getTel());
		text18.setText("邮编：" + order.getPostcode());
		text19.setText("地址：" + order.getAddress());
		// The pay-again button is shown only for unpaid orders ("未到款") paid by Alipay or YeePay.
		// For example, an unpaid YeePay order shows it, while a paid order, or one paid another
		// way, keeps the layout's visibility.
		if (order.getPaymentdate().equals("未到款")&& (paymentvay.equals("支付宝") || paymentvay.equals("YeePay在线支付"))) {
			zhifuBT.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds product beans to rows; it keeps a reference to the list passed in rather than a copy.
	 */
	public class PersonalCenterBargainChannelDetailAdapter extends
			BaseAdapter {
		private Context context;
		private ArrayList<Object> data = new ArrayList<Object>();
		private ListView listview;

		public PersonalCenterBargainChannelDetailAdapter(Context context,
				ArrayList<Object> data, ListView listview) {
			super();
			this.context = context;
			this.data = data;
			this.listview = listview;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This fresh Holder is replaced by the tagged one when a row view is recycled.
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.bargainchanneldetatilsitem, null);
				holder.id = (TextView) convertView
						.findViewById(R.id.channelDetailtextView21);
				holder.title = (TextView) convertView
						.findViewById(R.id.channelDetailtextView23);
				holder.pinzhi = (TextView) convertView
						.findViewById(R.id.channelDetailtextView24);
				holder.jieshushijian = (TextView) convertView
						.findViewById(R.id.channelDetailtextView25);
				holder.xiangqing = (TextView) convertView
						.findViewById(R.id.channelDetailtextView22);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Each entry is cast to the product bean, so the list must hold only
			// TejiaShangpinxiangqing.
			final TejiaShangpinxiangqing liebiao = (TejiaShangpinxiangqing) data
					.get(position);
			// Shows the two date fields joined by a dash, so "A" and "B" display as "A-B".
			holder.jieshushijian.setText(liebiao.getDatetimee() + "-"
					+ liebiao.getDatetimeS());
			holder.title.setText(liebiao.getName());
			holder.xiangqing.setText(liebiao.getPrice());
			holder.id.setText(liebiao.getId());
			holder.pinzhi.setText(liebiao.getGrade());

			// The listener is set again on every bind, so a recycled row opens the product it now
			// shows.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							PersonalCenterBargainChannelDetail.this,
							com.evrorex.zhongyou.ui.BargainDetail.class);
					intent.putExtra("id", liebiao.getId());
					startActivity(intent);
				}
			});
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		/**
		 * Caches the row's views in the tag so recycled rows skip findViewById.
		 */
		class Holder {
			TextView id;
			TextView title;
			TextView jieshushijian;
			TextView pinzhi;
			TextView caozuo;
			TextView xiangqing;
		}
	}
}
