/*
 * Starts a payment or an account top-up for the signed-in user by asking the server for a payment
 * page and then showing that page in a web view. The launch extras choose the request. A "class"
 * of PersonalCenterAccountManage sends act=member with an amount. Any other value sends act=pay
 * with an order id, type, local IPv4 address and a device identifier. The server reply reaches the
 * callback, which on success loads the returned address into the web view. Until then the web view
 * field stays null, so the back key simply leaves the screen.
 */
package com.evrorex.zhongyou.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.ProgressWebView;
import com.evrorex.zhongyou.util.SysApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {
	private User user;
	private Bundle extras;
	private String ip;
	private String mac;
	private String imei;
	private String url;
	// 标题栏按钮
	private Button button1;
	/**
	 * Filled from the extras only when the caller is not PersonalCenterAccountManage, while money
	 * is filled only in that opposite case.
	 */
	private String orderid;
	private String type;
	private String money;
	private ProgressWebView webview;
	private ProgressDialog progressDialog;
	private ProgressBar pb;

	/**
	 * Parses the reply as a JSON array and reads only its first object; here an "error" value of
	 * exactly "1" means success, and any other value makes "responsecode" the text to show. A
	 * parse failure or a missing field lands in the catch and shows a generic network toast
	 * instead.
	 */
	private DataCallback callback = new DataCallback<String>() {
		@Override
		public void processData(String jsonStr, boolean paramBoolean) {
			try {
				System.out.println("jsonStr========>>>" + jsonStr);

				if (jsonStr == null || jsonStr.equals("")) {
					// 网络无法连接 错误提示
					Toast.makeText(PayActivity.this, R.string.server_erro, 2000)
							.show();
				} else {
					JSONArray jsonobject = new JSONArray(jsonStr);
					JSONObject json = jsonobject.getJSONObject(0);
					if (json.getString("error").equals("1")) {
						// responsecode 为支付页面地址
						url = json.getString("responsecode");
						webview = (ProgressWebView) findViewById(R.id.webview);

						webview.getSettings().setJavaScriptEnabled(true);

						webview.setVerticalScrollBarEnabled(false); // 取消右侧滚动条
						
						webview.loadUrl(url);

					    webview.setWebViewClient(new HelloWebViewClient());
					

					} else {
						// 后台抛出错误
						Toast.makeText(PayActivity.this,
								json.getString("responsecode"), 2000).show();
					}

				}
			} catch (Exception e) {
				Toast.makeText(PayActivity.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * Loading the link itself and returning true keeps every followed link inside this web view
	 * instead of handing it to another app.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		// 标题栏按钮点击事件
		case R.id.shopcenterAboutFHButton1:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		// 跳转传过来的值
		extras = getIntent().getExtras();
		if (extras != null) {
			// Calls equals on the "class" extra, so extras without that key throw here;
			// processLogic repeats the same test and relies on getting the same answer.
			if (extras.getString("class").equals("PersonalCenterAccountManage")) {
				money = extras.getString("moneyStr");
			} else {
				orderid = extras.getString("orderid");
				type = extras.getString("type");
			}
		}
		// 标题栏按钮
		button1 = (Button) findViewById(R.id.shopcenterAboutFHButton1);
		button1.setOnClickListener(this);
	}

	@Override
	protected void loadViewLayout() {
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay);
		SysApplication.getInstance().addActivity(this);// 把当前Activity添加到SysApplication这个类里面
		FramworkApplication app = FramworkApplication.getInstance();
		user = app.getUser_2();
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imei=tm.getDeviceId();//取出IMEI
	}

	@Override
	protected void processLogic() {
        // Needs user from loadViewLayout and extras from findViewById, so it can only run after
        // both have run.
        ip=getLocalHostIp();
        mac=getLocalMac();
        
        String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = PayActivity.this;
		requestVo.requestUrl = "PaymentWayCooperate/payapimoblie/pay.aspx?";
        
		// 封装请求参数
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		
		if (extras.getString("class").equals("PersonalCenterAccountManage")) {
			map.put("act", "member");
			map.put("dblMoney", money);
		} else {
			map.put("act", "pay");
			// Appending an empty string sends a null orderid or type as the text null rather than
			// as a missing value.
			map.put("orderid", orderid+"");	
			map.put("type", type+"");
			map.put("ip", ip);
			// 平板用 WiFi MAC，手机用 IMEI
			if(isTablet(PayActivity.this)){
				map.put("mac", mac);
			}else{
				map.put("mac", imei);
			}
			
		}
		// Added after the branch, so both request kinds carry it.
		map.put("m_type", "0");
		
		// 将请求参数保存在参数中
		requestVo.requestDataMap = map;
		// 系统自动完成Get/Post请求
		super.getDataFromServer(requestVo, callback);
	}

	@Override
	protected void setListener() {

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	// While the web view has history, back steps to the previous page; before the server reply
	// webview is null and the key falls through to the default handling.
	if ((keyCode == KeyEvent.KEYCODE_BACK) && webview != null && webview.canGoBack()) {

	webview.goBack(); 

	return true;

	}
	return super.onKeyDown(keyCode, event);

	}
	/**
	 * Walks interfaces and their addresses in enumeration order and returns the first one that is
	 * neither loopback nor IPv6, so a loopback entry listed first is skipped. It returns an empty
	 * string when nothing qualifies or the enumeration throws SocketException.
	 */
	public String getLocalHostIp()
	{
	String ipaddress = "";
	try
	{
	Enumeration<NetworkInterface> en = NetworkInterface
	.getNetworkInterfaces();
	// 遍历所用的网络接口
	while (en.hasMoreElements())
	{
	// 得到每一个网络接口绑定的所有ip
	NetworkInterface nif = en.nextElement();
	Enumeration<InetAddress> inet = nif.getInetAddresses();
	// 遍历每一个接口绑定的所有ip
	while (inet.hasMoreElements())
	{
	InetAddress ip = inet.nextElement();
	if (!ip.isLoopbackAddress()
	&& InetAddressUtils.isIPv4Address(ip
	.getHostAddress()))
	{
	ipaddress = ip.getHostAddress();
	return ipaddress;
	}
	}
	}
	}
	catch (SocketException e)
	{
	Log.e("PayActivity", "获取本地ip地址失败");
	e.printStackTrace();
	}
	return ipaddress;

	}
	 
	public String getLocalMac()
	{
		WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE); 
		WifiInfo info = wifi.getConnectionInfo();
		String  wifiMacAddress = info.getMacAddress(); 
		return wifiMacAddress;

	}
	/**
	 * Masks screenLayout down to its size bits and compares against LARGE, so large and
	 * extra-large screens count as tablets while small and normal ones do not.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
