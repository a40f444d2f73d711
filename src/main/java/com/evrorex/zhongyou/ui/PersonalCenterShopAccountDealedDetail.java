/*
 * Shows one shop order with its product rows. It also lets the user tick products and send them to
 * the shopping cart in one request. The order id comes from the "order_id" intent extra, and
 * processLogic requests the details. The callback parses the order summary into dingdan and its
 * nested "pro" array into chanpin, fills the header through shuju, then binds chanpin with the
 * inner adapter. The adapter's checkbox toggles change selFlag on the shared chanpin objects. The
 * footer button reads those flags, joins the chosen products and passes them to
 * piliangjiarugouwuche, whose reply is shown by callbackspiliang.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.ShangchengOrderIndex;
import com.evrorex.zhongyou.bean.Shangchengdingdanshangpin;
import com.evrorex.zhongyou.bean.TuanGouxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 个人中心-商城-订单消息-已成交-详情
 *
 */
public class PersonalCenterShopAccountDealedDetail extends BaseActivity {
	private Button button1;
	/**
	 * Order id read from the "order_id" extra; it stays null when the intent has no extras and is
	 * then sent unchanged in processLogic.
	 */
	private String id;
	private User user;
	private TextView text1, text2, text3, text4, text5, text6, text7, text8,
			text9, text10, text11, text12, text13, text14, text15, text16,
			text17, text18, text19, text20, prize;
	private Button jiarugouwuche;
	/**
	 * Holds the parsed order summary; only its first element is read, by shuju.
	 */
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	/**
	 * Product rows shared by reference with the adapter; selection flags toggled in the list are
	 * read back from here by the cart button.
	 */
	private ArrayList<Shangchengdingdanshangpin> chanpin = new ArrayList<Shangchengdingdanshangpin>();
	private ShangchengDingdanxiangqingAdapter adapter;
	private ListView listView;

	@Override
	protected void onClickEvent(View arg0) {
		switch (arg0.getId()) {
		case R.id.dealedDetailFHButton1:
			finish();
			break;
		}
	}

	@Override
	protected void findViewById() {
		Bundle bundle = PersonalCenterShopAccountDealedDetail.this
				.getIntent().getExtras();
		if (bundle != null) {
			id = bundle.getString("order_id");
		}
		button1 = (Button) findViewById(R.id.dealedDetailFHButton1);
		button1.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.dealedGoodsBiaogelistView1);
		// The header holds the order fields that shuju fills, and the footer holds the add-to-cart
		// button. Both are attached here, before the callback sets the adapter.
		listView.addHeaderView(addview());
		listView.addFooterView(addview1());
	}

	/**
	 * Inflates the order header and keeps references to its TextViews so shuju can fill them once
	 * the reply arrives.
	 */
	private View addview() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.list_add_personalcentershop, null);
		text1 = (TextView) view.findViewById(R.id.channelunDetailtextView1);
		text2 = (TextView) view.findViewById(R.id.channelunDetailtextView2);
		text3 = (TextView) view.findViewById(R.id.channelunDetailtextView3);
		text4 = (TextView) view.findViewById(R.id.channelunDetailtextView4);
		text5 = (TextView) view.findViewById(R.id.channelunDetailtextView5);
		text6 = (TextView) view.findViewById(R.id.channelunDetailtextView6);
		text7 = (TextView) view.findViewById(R.id.channelunDetailtextView7);
		text8 = (TextView) view.findViewById(R.id.channelunDetailtextView8);
		text9 = (TextView) view.findViewById(R.id.channelunDetailtextView9);
		text10 = (TextView) view.findViewById(R.id.channelunDetailtextView10);
		text11 = (TextView) view.findViewById(R.id.channelunDetailtextView11);
		text12 = (TextView) view.findViewById(R.id.channelunDetailtextView12);
		text13 = (TextView) view.findViewById(R.id.channelunDetailtextView13);
		text14 = (TextView) view.findViewById(R.id.channelunDetailtextView14);
		text15 = (TextView) view.findViewById(R.id.channelunDetailtextView15);
		text16 = (TextView) view.findViewById(R.id.channelunDetailtextView16);
		text17 = (TextView) view.findViewById(R.id.channelunDetailtextView17);
		text18 = (TextView) view.findViewById(R.id.channelunDetailtextView18);
		text19 = (TextView) view.findViewById(R.id.channelunDetailtextView19);
		text20 = (TextView) view.findViewById(R.id.channelunDetailtextView20);
		prize = (TextView) view.findViewById(R.id.prize);
		return view;
	}

	/**
	 * Inflates the footer whose button gathers the ticked products from chanpin and sends them to
	 * the cart.
	 */
	private View addview1() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_shangchengdingdanxinxidi, null);
		jiarugouwuche = (Button) view.findViewById(R.id.jiarugouwucheBT);
		jiarugouwuche.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// 拼接选中商品，格式为 大类.编号，以逗号分隔
					String abc = "";
					// Only the last index gets no comma, so a trailing comma is left when the last
					// product is unselected. For example, with A.1, B.2, C.3 and only the first
					// two ticked the loop gives "A.1,B.2,", which the strip below turns into
					// "A.1,B.2".
					for (int i = 0; i < chanpin.size(); i++) {
						Shangchengdingdanshangpin zonghe = chanpin.get(i);
						if (zonghe.isSelFlag()) {
							if (i != chanpin.size() - 1) {
								abc += chanpin.get(i).getBigcate() + "."
										+ chanpin.get(i).getId() + ",";
							} else {
								abc += chanpin.get(i).getBigcate() + "."
										+ chanpin.get(i).getId();
							}
						}
					}
					// With nothing ticked abc is empty and substring(-1) throws, so the catch
					// shows the "请选购商品" toast and no cart request is sent.
					String ppp = abc.substring(abc.length() - 1);
					if (ppp.equals(",")) {
						abc = abc.substring(0, abc.length() - 1);
					}
					piliangjiarugouwuche(abc);
				} catch (Exception e) {
					Toast.makeText(PersonalCenterShopAccountDealedDetail.this,
							"请选购商品", 2000).show();
				}
			}
		});
		return view;
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcentershopaccountdealeddetail);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication framworkApplication = FramworkApplication
				.getInstance();
		user = framworkApplication.getUser_2();
	}

	@Override
	protected void processLogic() {
		// Asks for the details of order id with act "xq"; the reply is handled by callback.
		String key = user.getMd5key();
		RequestVo requestvo = new RequestVo();
		requestvo.type = 1;
		requestvo.context = this;
		requestvo.requestUrl = "member/shop/OrderInfo.asp?";
		/* 添加请求参数 */
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("key", key);
		requestDataMap.put("id", id);
		requestDataMap.put("act", "xq");
		requestvo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestvo, callback);
	}

	@Override
	protected void setListener() {
	}

	private DataCallback<String> callback = new DataCallback<String>() {
		@Override
		public void processData(final String returnObj,
				boolean paramBoolean) {
			final String jsonStr = returnObj;
			System.out.println("jsonStr===" + jsonStr);
			try {
				if (null != jsonStr && !jsonStr.equals("")) {
					ShangchengOrderIndex shanghcengorderindex = new ShangchengOrderIndex();
					Shangchengdingdanshangpin shangchengdingdanshangpin= new Shangchengdingdanshangpin();
					JSONObject jsonobject = new JSONArray(jsonStr)
							.getJSONObject(0);
					String errorlogin = jsonobject.getString("error");
					// A non-"0" error carries the order: its first element is parsed into the
					// summary, then that element's nested "pro" array is parsed into product rows.
					if (!errorlogin.equals("0")) {
						JSONArray js = jsonobject.getJSONArray("order");
						jsonobject = js.getJSONObject(0);
						Object shangchengOrderIndex = new Jiexi()
								.parseReadXml(jsonobject, shanghcengorderindex);
						dingdan.add(shangchengOrderIndex);
						JSONArray js1 = jsonobject.getJSONArray("pro");
						for (int i = 0; i < js1.length(); i++) {
							jsonobject = js1.getJSONObject(i);
							// The same template object is passed for every product; whatever
							// parseReadXml returns is what goes into chanpin.
							Shangchengdingdanshangpin shangpinliebiao = (Shangchengdingdanshangpin) new Jiexi()
									.parseReadXml(jsonobject,
											shangchengdingdanshangpin);
							chanpin.add(shangpinliebiao);
						}
						// shuju runs before the adapter is built, so the header is filled from
						// dingdan's first entry when the list first shows.
						shuju();
						adapter = new ShangchengDingdanxiangqingAdapter(
								PersonalCenterShopAccountDealedDetail.this,
								chanpin, listView);
						listView.setAdapter(adapter);
					} else {
						Toast.makeText(
								PersonalCenterShopAccountDealedDetail.this,
								jsonobject.getString("responsecode"), 2000)
								.show();
					}
				} else {
					Toast.makeText(PersonalCenterShopAccountDealedDetail.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterShopAccountDealedDetail.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * Sends the comma-joined "bigcate.id" list with act "favourite" to the cart endpoint. The
	 * reply goes to callbackspiliang, which is separate from the detail callback.
	 */
	public void piliangjiarugouwuche(String merchandiseid) {
		String key = user.getMd5key();
		RequestVo requestvo = new RequestVo();
		requestvo.type = 1;
		requestvo.context = this;
		requestvo.requestUrl = "shopcart/shoppingcart.asp?";
		/* 添加请求参数 */
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("merchandise", merchandiseid);
		System.out.println("******************" + merchandiseid);
		requestDataMap.put("key", key);
		requestDataMap.put("act", "favourite");
		requestvo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestvo, callbackspiliang);
	}

	/**
	 * Shows str in a dialog titled "提示" with one confirm button that only dismisses it.
	 */
	private void dialog(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	private DataCallback<String> callbackspiliang = new DataCallback<String>() {
		@Override
		public void processData(final String returnObj,
				boolean paramBoolean) {
			final String jsonStr = returnObj;
			System.out.println("---------jsonstr对象----------------->>"
					+ jsonStr);
			try {
				if (null != jsonStr && !jsonStr.equals("")) {
					JSONObject jsonobject = new JSONArray(jsonStr)
							.getJSONObject(0);
					TuanGouxiangqing tuangouxiangqingtuangouxiangqing = new TuanGouxiangqing();
					String errorlogin = jsonobject.getString("error");
					// Here a non-"0" error is shown in a dialog and "0" as a toast; both show the
					// server's responsecode text.
					if (!errorlogin.equals("0")) {
						dialog(jsonobject.getString("responsecode"));
					} else {
						Toast.makeText(
								PersonalCenterShopAccountDealedDetail.this,
								jsonobject.getString("responsecode"), 2000)
								.show();
					}
				} else {
					Toast.makeText(PersonalCenterShopAccountDealedDetail.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(PersonalCenterShopAccountDealedDetail.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * Copies each field of the first parsed summary into the header, prefixing each with its
	 * label. prize fills the gift row that is shown between the voucher and packaging fees.
	 */
	private void shuju() {
		ShangchengOrderIndex shuju = (ShangchengOrderIndex) dingdan.get(0);
		text1.setText("快递单号：" + shuju.getDeliverNum());
		text2.setText("收货人：" + shuju.getUsername());
		text3.setText("手机号：" + shuju.getTel());
		text4.setText("订单编号：" + shuju.getId());
		text5.setText("省：" + shuju.getArea());
		text6.setText("市：" + shuju.getCity());
		text7.setText("邮编：" + shuju.getPostcode());
		text8.setText("地址：" + shuju.getAddress());
		text9.setText("备注：" + shuju.getNote());
		text10.setText("邮箱：" + shuju.getEmail());
		text11.setText("代金卷：" + shuju.getDjj());
		prize.setText("领取的赠品：" + shuju.getPrize());
		text12.setText("包装费：" + shuju.getGiftcasingfee());
		text13.setText("总费用：" + shuju.getTotalfee());
		text14.setText("货款：" + shuju.getPaymentamount());
		text15.setText("快递费：" + shuju.getDeliverfee());
		text16.setText("快递方式：" + shuju.getDeliverway());
		text17.setText("付款方式：" + shuju.getPaymentway());
		text18.setText("到款状态：" + shuju.getReachfund());
		text19.setText("订单生成时间：" + shuju.getFounddate());
		text20.setText("订单状态：" + shuju.getOrderstatus());
	}

	/**
	 * Binds the product rows of the detail list: name, price with a yuan sign, quantity, extend
	 * text and a checkbox background that mirrors selFlag.
	 */
	public class ShangchengDingdanxiangqingAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<Shangchengdingdanshangpin> data;
		private ListView listview;

		/**
		 * Keeps the caller's list rather than a copy, so toggles made in getView change the same
		 * objects the cart button later reads.
		 */
		public ShangchengDingdanxiangqingAdapter(Context context,
				ArrayList<Shangchengdingdanshangpin> chanpin,
				ListView listview) {
			this.context = context;
			this.data = chanpin;
			this.listview = listview;
		}

		public long getItemId(int position) {
			return position;
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public int getCount() {
			return data.size();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh Holder is made for every call, but on reuse it is replaced by the one tagged
			// on the recycled view.
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.biaogeundealeddetatilsitem, null);
				holder.text1 = (TextView) convertView.findViewById(R.id.text1);
				holder.text4 = (TextView) convertView.findViewById(R.id.text4);
				holder.text5 = (TextView) convertView.findViewById(R.id.text5);
				holder.text6 = (TextView) convertView.findViewById(R.id.text6);
				holder.text7 = (TextView) convertView.findViewById(R.id.text7);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final Shangchengdingdanshangpin liebiao = data.get(position);
			holder.text4.setText(liebiao.getName());
			holder.text5.setText("￥" + liebiao.getPrice());
			holder.text6.setText(liebiao.getNum());
			holder.text7.setText(liebiao.getExtend());
			// The background is reset from selFlag on every bind, so a recycled row shows the
			// state of the item now at its position, not of the one it held before.
			holder.text1.setBackgroundResource(liebiao.isSelFlag() ? R.drawable.unpaycheck_t : R.drawable.unpaycheck_f);
			final TextView text = holder.text1;
			// Listeners are set again on each bind so they capture the current liebiao. A tap
			// flips the drawable and the item's flag together, so the view and the data stay in
			// step.
			holder.text1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (liebiao.isSelFlag()) {
						text.setBackgroundResource(R.drawable.unpaycheck_f);
						liebiao.setSelFlag(false);
					} else {
						text.setBackgroundResource(R.drawable.unpaycheck_t);
						liebiao.setSelFlag(true);
					}
				}
			});
			// A tap elsewhere on the row opens GoodDetail with the product's name and id.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							PersonalCenterShopAccountDealedDetail.this,
							GoodDetail.class);
					intent.putExtra("name", liebiao.getName());
					intent.putExtra("id", liebiao.getId());
					startActivity(intent);
				}
			});
			return convertView;
		}

		class Holder {
			TextView text1, text3, text4, text5, text6, text7;
		}
	}
}
