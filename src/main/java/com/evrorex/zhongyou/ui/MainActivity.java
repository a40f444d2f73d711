/*
 * Launch activity that prepares the config_001 preferences, starts the push service with the
 * api_key value read by Utils, refreshes the analytics online settings, and then decides where to
 * go. On the first creation in the process, it opens LoaddingActivity with class "MainActivity"
 * and finishes when login_flag is "true"; otherwise it opens Photo3dActivity and stays below it.
 * Any later creation finishes at once. Push results that arrive through onNewIntent go to
 * handleIntent, which stores bind ids, restarts the push service with a token, or shows a received
 * message.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.Utils;
import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;
import com.tencent.mm.sdk.platformtools.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
	public static int KAISHI = 1;
	private FramworkApplication app;
	public boolean intkey = true;
	private SharedPreferences sp;  
    /**
     * Static editor for config_001, assigned in loadViewLayout; LoaddingActivity's city import
     * commits login_flag through it, so a MainActivity must have loaded its layout before that
     * import finishes.
     */
    public static SharedPreferences.Editor editor;  
	protected String url;
	protected String version;
	Timer timer = new Timer();
	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		app = FramworkApplication.getInstance();
		Log.d("main开启次数",FramworkApplication.push+"");
		sp =getSharedPreferences("config_001", MODE_PRIVATE);
		 editor = sp.edit(); 
		SysApplication.getInstance().addActivity(this);
		// 以api_key方式启动推送服务
		PushManager.startWork(getApplicationContext(), 0,
				Utils.getMetaValue(MainActivity.this, "api_key"));
		MobclickAgent.updateOnlineConfig(this);
		
	}

	@Override
	protected void processLogic() {
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setListener() {
		// push is 0 only for the first creation in the process, since this class only increments
		// it; a second launch sees 1 and just finishes.
		if(FramworkApplication.push==0){
			String isFrist = sp.getString("login_flag", "false");
			// login_flag becomes "true" only after a complete city import, so once an import has
			// finished, later launches skip the reload.
			if(isFrist.equals("true")){
				Intent Mintent= new Intent(MainActivity.this, LoaddingActivity.class);
				Mintent.putExtra("class", "MainActivity");
				startActivity(Mintent);
				finish();
			}else {
				Intent Mintent= new Intent(MainActivity.this, Photo3dActivity.class);
				startActivity(Mintent);
			}
		}else {
			finish();
		}
		FramworkApplication.push++;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			SysApplication.getInstance().exit();
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
		PushManager.activityStarted(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		showChannelIds();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		// Only intents delivered to an existing instance reach handleIntent; the one that created
		// the activity is not passed to it.
		handleIntent(intent);
	}

	@Override
	public void onStop() {
		super.onStop();
		PushManager.activityStoped(MainActivity.this);
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	// 处理推送服务返回的绑定结果、登录请求和消息
	private void handleIntent(Intent intent) {
		String action = intent.getAction();

		if ("bccsclient.action.RESPONSE".equals(action)) {

			String method = intent
					.getStringExtra("method");

			if ("method_bind".equals(method)) {
				// A missing errcode defaults to 0 and is treated as a successful bind.
				int errorCode = intent.getIntExtra(
						"errcode", 0);
				if (errorCode == 0) {
					String content = intent
							.getStringExtra("content");
					String appid = "";
					String channelid = "";
					String userid = "";
					try {
						JSONObject jsonContent = new JSONObject(content);
						JSONObject params = jsonContent
								.getJSONObject("response_params");
						appid = params.getString("appid");
						channelid = params
								.getString("channel_id");
						userid = params.getString("user_id");

					} catch (JSONException e) {
						Log.e("PushDemoActivity",
								"Parse bind json infos error: " + e);
					}

					// Saved even when parsing failed, in which case the stored ids are empty
					// strings.
					SharedPreferences.Editor editor = PreferenceManager
							.getDefaultSharedPreferences(this).edit();
					editor.putString("appid", appid);
					editor.putString("channel_id", channelid);
					editor.putString("user_id", userid);
					editor.commit();
					// 保存用户标识cuid和渠道号ccid
					app.setCcid(channelid);
					app.setCuid(userid);
					
					Log.d("Bind Fail", editor+"");
					showChannelIds();

				} else {
					String msg = "Bind Fail, Error Code: " + errorCode;
					if (errorCode == 30607) {
						Log.d("Bind Fail",
								"update channel token-----!");
					}
				}
			}
		} else if ("com.baidu.pushdemo.action.LOGIN".equals(action)) {

			String accessToken = intent
					.getStringExtra("access_token");

			// 以access_token方式启动推送服务
			PushManager.startWork(getApplicationContext(),
					1, accessToken);

		} else if ("com.baiud.pushdemo.action.MESSAGE".equals(action)) {

			String message = intent
					.getStringExtra("message");

			String showMsg = "Receive message from server:\n\t";

			Log.e("PushDemoActivity", showMsg + message);

			// Json消息格式化后展示，否则直接展示原文
			String contentStr = message;
			try {
				JSONObject contentJson = new JSONObject(message);
				// Valid JSON is re-serialized with four-space indentation; anything else is shown
				// as received.
				contentStr = contentJson.toString(4);
			} catch (JSONException e) {
				Log.d("PushDemoActivity", "Parse message json exception.");
			}
			showMsg += contentStr;

			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setMessage(showMsg);
			builder.setCancelable(true);

			Dialog showMessage = builder.create();
			showMessage.setCanceledOnTouchOutside(true);
			showMessage.show();
		} else {
			Log.i("PushDemoActivity", "Activity normally start!");
		}
	}

	// 拼接Channel id, Userid等相关信息
	private void showChannelIds() {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);
		// Each id reads as "" until a bind reply has saved it to the default preferences.
		String appid = p.getString("appid", "");
		String channelid = p.getString("channel_id", "");
		String userid = p.getString("user_id", "");

		String responseString = "\tApp ID: " + appid + "\n\tChannel ID: "
				+ channelid + "\n\tUser ID: " + userid + "\n\t";
	}  
	
}
