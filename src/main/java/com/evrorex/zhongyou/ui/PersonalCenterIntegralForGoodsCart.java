/*
 * Shows the signed-in user's points-exchange cart and lets them delete one item, empty the cart or
 * change an item's quantity. processLogic fetches the cart, and callback rebuilds dingdan, the
 * totals and a fresh shouchangAdapter from the reply. delete, qingkong and gaibianshangpinshuliang
 * each set grad before posting to the same endpoint, and callbacks reads grad to choose how the
 * list reacts once the server confirms. The edit button, MyDialog and the rows share the flags
 * bianjie and shanchuanniu, which switch the row delete buttons on and off.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.JiFengHuanGouShangPins;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterIntegralForGoodsCart extends BaseActivity {
	private LinearLayout duihuanLayout;
	private Button button1, button2;
	private int intpage = 1;
	private TextView quduihuanTV;
	private TextView jfcountTV;
	private TextView hjjfTV;
	private ListView listView;
	private shouchangAdapter adapter;
	private User user;
	/**
	 * Rows that shouchangAdapter reads directly; callback clears and refills it on each successful
	 * load, and callbacks removes the deleted row from it.
	 */
	private ArrayList<Object> dingdan = new ArrayList<Object>();
	private Map<String, String> shangpin = new HashMap<String, String>();
	private int page = 1;
	private boolean key = true;
	/**
	 * Position of the row whose delete button was pressed last, kept so callbacks can remove that
	 * same row after the server confirms.
	 */
	private int shanchu;
	private AlertDialog alertDialog;
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.integralExchangeGoodFHButton1:
			finish();
			break;
		 case R.id.shopcenterCLButton2: 
			 // bianjie true means the screen is not in edit mode, so a press opens the action
			 // menu; otherwise the press leaves edit mode and hides the row delete buttons again.
			 if (bianjie) {
				button2.setText("完成");
				dialog2 = new MyDialog(PersonalCenterIntegralForGoodsCart.this,
						ListViewTools.xuanze(9));
				dialog2.setCanceledOnTouchOutside(false);
				dialog2.show();
			} else {
				button2.setText("编辑");
				bianjie = true;
				shanchuanniu = true;
				// adapter stays null until the first cart load succeeds, so a press before that
				// throws here and is caught.
				try {
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		 case R.id.quduihuanTV:
			 Intent intent = new Intent(PersonalCenterIntegralForGoodsCart.this,PersonalCenterIntegralFogoodsHandform.class);
			 startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		button1 = (Button) findViewById(R.id.integralExchangeGoodFHButton1);
		button1.setOnClickListener(this);
		button2 = (Button) findViewById(R.id.shopcenterCLButton2);
		button2.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.integralsExchangeGoodlistView1);
		hjjfTV=(TextView) findViewById(R.id.hjjfTV);
		jfcountTV=(TextView) findViewById(R.id.jfcountTV);
		duihuanLayout=(LinearLayout) findViewById(R.id.duihuanLayout);
		quduihuanTV=(TextView) findViewById(R.id.quduihuanTV);
		quduihuanTV.setOnClickListener(this);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegralforgoodscart);
		SysApplication.getInstance().addActivity(this);
		CommonUtil.activitys.add(this);
		FramworkApplication application = FramworkApplication.getInstance();
		user = application.getUser_2();
	}

	@Override
	protected void processLogic() {
		// Sends only the key with no "act", which the server answers with the whole cart; the
		// delete and quantity paths call this again to refresh the totals.
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/integralpro1.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("key", key);
		requestVo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestVo, callback);
	}

	@Override
	protected void setListener() {

	}
	
	/**
	 * 删除购物车中的某件商品
	 */
	private void delete(String id) {
		// grad 0 tells callbacks to remove row shanchu from the local list on success.
		grad = 0;
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/integralpro1.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("act", "del");
		requestDataMap.put("id", id);
		requestDataMap.put("key", key);
		requestVo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestVo, callbacks);
	}
	
	/**
	 * 清空购物车中的物品
	 */
	private void qingkong() {
		grad = 1;
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "member/gift/integralpro1.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("act", "delall");
		requestDataMap.put("key", key);
		requestVo.requestDataMap = requestDataMap;
		// Leaves edit mode before sending, so the button and rows are back to normal whatever the
		// server replies.
		button2.setText("编辑");
		bianjie = true;
		shanchuanniu = true;
		super.getDataFromServer(requestVo, callbacks);
	}

	/**
	 * 改变购物车中某件商品的购买数量
	 */
	private void gaibianshangpinshuliang(String id, String amount) {
		grad = 2;
		// The request runs only when a user is present; grad is set to 2 first, so callbacks takes
		// its refresh-and-reload branch.
		closeProgressDialog();
		if (user != null) {
			String key = user.getMd5key();
			RequestVo requestVo = new RequestVo();
			requestVo.type = 1;
			requestVo.context = this;
			requestVo.requestUrl = "member/gift/integralpro1.asp?";
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("key", key);
			requestDataMap.put("act", "upd");
			requestDataMap.put("id", id);
			requestDataMap.put("amount", amount);
			requestVo.requestDataMap = requestDataMap;
			super.getDataFromServer(requestVo, callbacks);
		}

	}

	private MyDialog dialog2;
	
	/**
	 * Action menu for edit mode: item 0 shows the per-row delete buttons, item 1 empties the cart,
	 * and any other item cancels. The menu closes after every choice.
	 */
	class MyDialog extends MyBargainDialog {
		private Context context;
		private List<String> list;

		public MyDialog(Context context, List<String> list) {
			super(context, list);
			this.context = context;
			this.list = list;
		}

		@Override
		protected void onFillList() {
			ListView listView1 = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter2 = new MyDialogAdapter(context, list);
			listView1.setAdapter(adapter2);
			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					try {
						// Entering edit mode is the default for every item; the cancel branch
						// below sets bianjie back to true.
						bianjie = false;
						if (arg2 == 0) {
							shanchuanniu = false;
							adapter.notifyDataSetChanged();
						} else if (arg2 == 1) {
							qingkong();
							try {
								adapter.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							dialog2.dismiss();
							button2.setText("编辑");
							bianjie = true;
							shanchuanniu = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					MyDialog.this.dismiss();
				}
			});
		}
	}

	/**
	 * Records which change request was sent last (0 delete, 1 empty, 2 quantity), because all
	 * three share callbacks.
	 */
	private int grad = 1;
	/**
	 * Handles the full cart reply. In this reply, "error" equal to "0" means failure and its
	 * responsecode is shown; any other value means the cart is present.
	 */
	private BaseActivity.DataCallback<String> callback = new BaseActivity.DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {

			String jsonStr = paramObject;
			try {
				if (jsonStr != null && !jsonStr.equals("")) {
					// Cleared before parsing, so a reply that then fails to parse leaves an empty
					// list behind the old adapter.
					dingdan.clear();
					System.out.println("*****" + jsonStr);
					JSONArray localJSONArray1 = new JSONArray(jsonStr);
					JSONObject localJSONObject1 = localJSONArray1
							.getJSONObject(0);
					if (!localJSONObject1.getString("error").equals("0")) {
						listView.setVisibility(View.VISIBLE);
						duihuanLayout.setVisibility(View.VISIBLE);
						JSONArray localJSONArray4;
						JiFengHuanGouShangPins gouwuchedingdan = new JiFengHuanGouShangPins();
						JSONObject localJSONObject4;
							JSONArray localJSONArray6;

							// Only the first "shopcart" entry is read: it carries the points total
							// (hjjf), the points available (jfcount) and the item array "prolist".
							localJSONArray4 = localJSONObject1.getJSONArray("shopcart");
							localJSONObject4 = localJSONArray4.getJSONObject(0);
							hjjfTV.setText("总计:"+localJSONObject4.getString("hjjf"));
							jfcountTV.setText("可用积分:"+localJSONObject4.getString("jfcount"));
							localJSONArray6 = localJSONObject4.getJSONArray("prolist");
							for (int i2 = 0;i2<localJSONArray6.length();i2++) {
								JSONObject gouwuche4 = localJSONArray6.getJSONObject(i2);
								dingdan.add(new Jiexi().parseReadXml(gouwuche4,gouwuchedingdan));
							}
						// A new adapter is made on each load rather than notifying the old one, so
						// the old adapter's rows are dropped.
						adapter = new shouchangAdapter();
						listView.setAdapter(adapter);
					} else {
						Toast.makeText(PersonalCenterIntegralForGoodsCart.this,
								localJSONObject1.getString("responsecode"), 2000)
								.show();
						duihuanLayout.setVisibility(View.GONE);
						listView.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(PersonalCenterIntegralForGoodsCart.this,
							"暂无数据", 2000).show();
				}

			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegralForGoodsCart.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}

		}
	};
	/**
	 * Handles replies to delete, empty and quantity requests. Here "error" equal to "1" means
	 * success, and the server's responsecode is shown as a toast whatever the outcome.
	 */
	private BaseActivity.DataCallback<String> callbacks = new BaseActivity.DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {

			String jsonStr = paramObject;
			try {
				if (jsonStr != null && !jsonStr.equals("")) {
					JSONArray localJSONArray1 = new JSONArray(jsonStr);
					JSONObject localJSONObject1 = localJSONArray1.getJSONObject(0);
					if (localJSONObject1.getString("error").equals("1")) {
						if (grad == 1) {
							// After emptying, the whole list and the totals bar are hidden instead
							// of reloading.
							listView.setVisibility(View.GONE);
							duihuanLayout.setVisibility(View.GONE);
						} else if (grad == 0) {
							// Example: delete pressed on row 2 of 3 sets shanchu 2; on success row
							// 2 is removed, 2 rows remain, and processLogic reloads to refresh the
							// totals.
							dingdan.remove(shanchu);
							adapter.notifyDataSetChanged();
							if (dingdan.size() == 0) {
								duihuanLayout.setVisibility(View.GONE);
							} else {
								processLogic();
							}
						} else {
							adapter.notifyDataSetChanged();
							processLogic();
						}
						closeProgressDialog();
						adapter.notifyDataSetChanged();
					}
					Toast.makeText(PersonalCenterIntegralForGoodsCart.this,
							localJSONObject1.getString("responsecode"), 2000)
							.show();
				} else {

					Toast.makeText(PersonalCenterIntegralForGoodsCart.this,
							R.string.server_erro, 2000).show();
				}

			} catch (Exception e) {
				Toast.makeText(PersonalCenterIntegralForGoodsCart.this,
						"网络异常", 2000).show();
				e.printStackTrace();
			}

		}
	};

	/**
	 * Builds each cart row and wires its delete and quantity taps.
	 */
	public class shouchangAdapter extends BaseAdapter {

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Row views are reused through the tag, so each state set below, such as delete
			// visibility and the listeners, is set again on every call.
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_personalcenterintegralforgoodscart, null);
				holder.name = (TextView) convertView.findViewById(R.id.textView6);
				holder.jifen = (TextView) convertView.findViewById(R.id.textView7);
				holder.num = (TextView) convertView.findViewById(R.id.shuliang);
				holder.delete=(TextView) convertView.findViewById(R.id.delete);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Delete buttons show only while shanchuanniu is false, which menu item 0 sets.
			if (!shanchuanniu) {
				holder.delete.setVisibility(View.VISIBLE);
			} else {
				holder.delete.setVisibility(View.GONE);
			}
			final JiFengHuanGouShangPins liebiao = (JiFengHuanGouShangPins) dingdan.get(position);
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					shanchu = position;
					delete(liebiao.getId());
				}
			});
			holder.name.setText(liebiao.getName());
			holder.jifen.setText(liebiao.getJf());
			holder.num.setText(liebiao.getNum());
			// Captures the quantity as shown when the row was bound, and it is used to prefill the
			// edit dialog.
			final String mString = (String) holder.num.getText();
			holder.num.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					actionAlertDialog(liebiao.getId(), mString);
				}
			});
			return convertView;
		}
		class Holder {
			TextView name;
			TextView num;
			TextView jifen;
			TextView delete;
		}
	}

	/**
	 * false while row delete buttons are shown; true otherwise.
	 */
	private boolean shanchuanniu = true;
	/**
	 * true when not in edit mode; the edit button then opens the action menu.
	 */
	private boolean bianjie = true;

	/**
	 * Opens a quantity editor for item inki, prefilled with num; confirming sends the new amount
	 * through gaibianshangpinshuliang.
	 */
	public void actionAlertDialog (final String inki,String num) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.gouwuchedialog, (ViewGroup) findViewById(R.id.myview));
		final EditText text = (EditText) layout.findViewById(R.id.edit);
		text.setText(num);
		Button queding = (Button) layout.findViewById(R.id.queding);
		Button quxiao = (Button) layout.findViewById(R.id.quxiao);
		AlertDialog.Builder builder = new AlertDialog.Builder(PersonalCenterIntegralForGoodsCart.this);
		builder.setView(layout);
		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setView(layout, 0, 0, 0, 0);
		alertDialog.show();
		queding.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Only a blank entry or exactly "0" is refused after trimming; any other text,
				// such as "05", is sent as it stands.
				if (text.getText().toString().trim().equals("") || text.getText().toString().trim().equals("0")) {
					Toast.makeText(PersonalCenterIntegralForGoodsCart.this,
							"请正确填写数量",2000).show();
				}else{
					gaibianshangpinshuliang(inki, text.getText().toString().trim());
					alertDialog.dismiss();
				}
				
			}
		});
		
		quxiao.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}
}
