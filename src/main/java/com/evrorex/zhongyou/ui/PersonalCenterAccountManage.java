/*
 * Screen where a member tops up their account balance, moves money between internal accounts and
 * pays a bail amount. Clicks arrive in onClickEvent: a top-up goes to an external payment partner
 * or to PayActivity depending on the payment label chosen, and the transfer and bail actions post
 * to "member/acount/acount.asp?" through getDataFromServer. The transfer reply goes to callback
 * and the bail reply to callback1; each parses a JSON array and shows its "responsecode". MyDialog
 * is a pick list that writes the chosen entry into a button's text, and later clicks read that
 * text back to decide what to do.
 */
package com.evrorex.zhongyou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.alipays.ExternalPartner;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.ShangchengZhanghu;
import com.evrorex.zhongyou.bean.TejiaXinxi;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.SysApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterAccountManage extends BaseActivity {
	private Button button1;
	private Button button2;
	private TextView button3;
	private TextView button4;
	private TextView accountManagetebutton42;
	/**
	 * Not a real spinner: its text holds the payment method picked in MyDialog and is compared
	 * when a top-up is sent.
	 */
	private Button spinner21;
	private EditText money;
	/**
	 * Button whose text is the target account picked in MyDialog; it selects the transfer type.
	 */
	private Button accountManageeditText31;
	private EditText accountManageeditText32;
	private EditText accountManageeditText41;

	private MyDialog dialog;
	private User user;
	private String amount;
	/**
	 * Set on each transfer click: 2 when the target account label is "商城账户", otherwise 1.
	 */
	private int transfertype;

	/**
	 * Binds the widgets of the layout that loadViewLayout sets, so that layout must be applied
	 * before this runs or every lookup finds nothing.
	 */
	@Override
	protected void findViewById() {
		button1 = (Button) this.findViewById(R.id.accountManageFHButton1);
		button2 = (Button) this.findViewById(R.id.accountManageSCButton1);
		button3 = (TextView) this.findViewById(R.id.accountManagetebutton22);
		button4 = (TextView) this.findViewById(R.id.accountManagetebutton32);

		money = (EditText) this.findViewById(R.id.accountManageeditText21);
		accountManageeditText31 = (Button) this
				.findViewById(R.id.accountManageeditText31);
		accountManagetebutton42 = (TextView) this
				.findViewById(R.id.accountManagetebutton42);

		accountManageeditText32 = (EditText) this
				.findViewById(R.id.accountManageeditText32);
		accountManageeditText41 = (EditText) this
				.findViewById(R.id.accountManageeditText41);
		spinner21 = (Button) this.findViewById(R.id.spinner21);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.personalcenteraccountmanage);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication app = FramworkApplication.getInstance();
		// The user held by the application supplies the username for payments and the md5 key sent
		// with every server request.
		user = app.getUser_2();
		
		

	}

	@Override
	protected void setListener() {
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		spinner21.setOnClickListener(this);
		
		accountManageeditText31.setOnClickListener(this);
		accountManagetebutton42.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {


	}

	/**
	 * Dispatches on view id; the empty-input checks show a toast and send nothing.
	 */
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		// 返回事件处理方法
		case R.id.accountManageFHButton1:
			finish();
			break;
		case R.id.accountManageSCButton1:
			Intent intent = new Intent(PersonalCenterAccountManage.this,
					PersonalCenterAccountCashScan.class);
			startActivity(intent);
			break;
		// 充值事件处理方法
		case R.id.accountManagetebutton22:
			// Trimmed, so input made only of spaces counts as empty.
			String moneyStr = money.getText().toString().trim();
			if (moneyStr.equals("") || moneyStr==null) {
				Toast.makeText(this, "请输入您要充值的金额！", Toast.LENGTH_SHORT).show();			
			} else {

				// The label written into spinner21 by MyDialog decides the payment route; any text
				// other than "支付宝" goes to PayActivity with the amount and this class name as
				// extras.
				if (spinner21.getText().equals("支付宝")) {
					// 调用外部支付方法
					ExternalPartner externalPartner = new ExternalPartner(
							this, user.getUsername(), moneyStr, "member_" + getOutTradeNo());
					externalPartner.performPay();
				} else {
					Intent intent2 = new Intent(PersonalCenterAccountManage.this, 
							PayActivity.class);
					intent2.putExtra("class", "PersonalCenterAccountManage");
					intent2.putExtra("moneyStr", moneyStr);
					startActivity(intent2);
				}
				// Cleared right after the payment is started, whichever route was taken.
				money.setText("");
			}
			break;
		case R.id.spinner21:
			// The options come from ListViewTools.xuanze(11); selecting one replaces spinner21's
			// text.
			dialog = new MyDialog(this, ListViewTools.xuanze(11), spinner21, 1);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();// 显示自定义Dialog
			break;
			// 下拉转值事件处理
		case R.id.accountManageeditText31:
			dialog = new MyDialog(this, ListViewTools.xuanze(10),
					accountManageeditText31, 1);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();// 显示自定义Dialog
			break;
			// 转值确定转值操作
		case R.id.accountManagetebutton32:
			// Read before validation, but used only once the amount is known to be non-empty.
			String moneyTo = accountManageeditText31.getText().toString().trim();
			amount = accountManageeditText32.getText().toString().trim();
			if("".equals(amount) || amount==null){
				Toast.makeText(PersonalCenterAccountManage.this, "请输入您要转入的金额！",Toast.LENGTH_SHORT).show();	
			}else{
				String moneyNum = accountManageeditText32.getText().toString().trim();
				// A default label or any other selection yields transfertype 1.
				if ("商城账户".equals(moneyTo)) {
					transfertype = 2;
				}else{
					transfertype = 1;
				}
				String key = user.getMd5key();
				RequestVo rv = new RequestVo();
				rv.type = 1;
				rv.context = this;
				rv.requestUrl = "member/acount/acount.asp?";// 请求的url
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", key);
				map.put("act", "transfermoney");
				map.put("transfertype", transfertype+"");
				map.put("money", moneyNum);
				rv.requestDataMap = map;// 请求的参数
				// The reply arrives in callback; the field is cleared at once, before that reply
				// comes back.
				super.getDataFromServer(rv, callback);
				accountManageeditText32.setText("");
			}
			
			break;
		case R.id.accountManagetebutton42:
			amount = accountManageeditText41.getText().toString().trim();
			if("".equals(amount) || amount==null){
				Toast.makeText(PersonalCenterAccountManage.this, "请输入您要转入的金额！",Toast.LENGTH_SHORT).show();	
			}else{
				String key = user.getMd5key();
				RequestVo rv = new RequestVo();
				rv.type = 1;
				rv.context = this;
				rv.requestUrl = "member/acount/acount.asp?";// 请求的url
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", key);
				map.put("act", "auctionbailact");
				map.put("bail", amount);
				rv.requestDataMap = map;// 请求的参数
				// Reply handled by callback1; the amount goes as "bail" instead of "money".
				super.getDataFromServer(rv, callback1);
				accountManageeditText41.setText("");
				
				// The break sits inside the else, so empty input falls through to default, which
				// only breaks.
				break;
			}
		default:
			break;
		}

	}

	// 请求服务器回执处理信息
	private DataCallback callback = new DataCallback<String>() {
		// Expects a JSON array whose first object holds "error" and "responsecode"; a null reply
		// means the request failed and shows the server error string.
		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			Log.e("return Obj ------------->>>", returnObj + "111");
			Log.e("parma Boolean  Obj ------------->>>", paramBoolean + "");
			if (returnObj == null) {
				Toast.makeText(PersonalCenterAccountManage.this,
						R.string.server_erro, 2000).show();
			} else {
				ShangchengZhanghu kaquan = new ShangchengZhanghu();
				JSONArray jsonArray;
				TejiaXinxi scdd = new TejiaXinxi();
				try {
					jsonArray = new JSONArray(returnObj);
					JSONObject json1 = jsonArray.getJSONObject(0);
					// With error "0" the message is only shown; with any other value the transfer
					// field is cleared again as well.
					if(json1.getString("error").equals("0")){
						Toast.makeText(PersonalCenterAccountManage.this, json1.getString("responsecode"),Toast.LENGTH_SHORT).show();
					}else{
						accountManageeditText32.setText("");
						Toast.makeText(PersonalCenterAccountManage.this, json1.getString("responsecode"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(PersonalCenterAccountManage.this, "网络异常",Toast.LENGTH_SHORT).show();	
					e.printStackTrace();
				}
			}
		}
	};
	// 请求服务器回执处理信息
		private DataCallback callback1 = new DataCallback<String>() {
			// Same parsing as callback, but on a non-"0" error it clears the bail field.
			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				Log.e("return Obj ------------->>>", returnObj + "111");
				Log.e("parma Boolean  Obj ------------->>>", paramBoolean + "");
				if (returnObj == null) {
					Toast.makeText(PersonalCenterAccountManage.this,
							R.string.server_erro, 2000).show();
				} else {
					ShangchengZhanghu kaquan = new ShangchengZhanghu();
					JSONArray jsonArray;
					TejiaXinxi scdd = new TejiaXinxi();
					try {
						jsonArray = new JSONArray(returnObj);
						JSONObject json1 = jsonArray.getJSONObject(0);
						if(json1.getString("error").equals("0")){
							Toast.makeText(PersonalCenterAccountManage.this, json1.getString("responsecode"),Toast.LENGTH_SHORT).show();
						}else{
							accountManageeditText41.setText("");
							Toast.makeText(PersonalCenterAccountManage.this, json1.getString("responsecode"),Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						Toast.makeText(PersonalCenterAccountManage.this, "网络异常",Toast.LENGTH_SHORT).show();	
						e.printStackTrace();
					}
				}
			}
		};
	/**
	 * 自定义Dialog
	 */
	class MyDialog extends MyBargainDialog {
		private List<String> list;
		private Context context;
		/**
		 * Stored from the constructor; the list code here does not read it.
		 */
		private int ink;
		private Button but;

		/**
		 * The list is kept so onFillList can fill the adapter and map a clicked position back to
		 * its text.
		 */
		public MyDialog(Context context, List<String> list, Button but, int ink) {
			super(context, list);
			this.context = context;
			this.list = list;
			this.ink = ink;
			this.but = but;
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
					// The clicked position indexes the same list the adapter shows, so the button
					// gets exactly the text of the tapped row.
					but.setText(list.get(arg2));
					dismiss();

				}

			});
		}

	}

	/**
	 * Passes a back key press to the activity when the dialog is cancelled.
	 */
	public static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		/**
		 * Activity that receives the back key when the dialog is cancelled.
		 */
		Activity mcontext;

		public AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// The KeyEvent passed is null, so the activity's onKeyDown must not read it.
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

	/**
	 * get the out_trade_no for an order.
	 */
	private String getOutTradeNo() {
		// The timestamp is always 14 digits, to the second.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		// nextInt can be negative, so a "-" may follow the timestamp.
		key = key + r.nextInt();
		// Keeps the 14 timestamp digits plus the next 5 characters of the random part; for a
		// random part "-123456789" that is "-1234".
		key = key.substring(0, 19);
		// Removing the sign gives 18 characters in that example and 19 when the random value is
		// non-negative.
		return key.replaceAll("-", "");
	}
	
}
