/*
 * Login screen that requires non-empty credentials, posts them to login.asp and, on success,
 * stores the parsed account as the application's User. Values saved in the "account" preferences
 * fill the fields, and when autoLogin is set, processLogic submits at once through the login
 * button. What happens after success depends on how the screen was opened: without extras it saves
 * the auto-login choice and opens PersonalCenterActivity; with extras it only finishes back to its
 * caller. The login field gates the button: it is cleared on success and set again after any
 * failed attempt.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.util.MD5login;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: LoginActivity.java
 * <p>
 * Description: 登录页面
 */
public class LoginActivity extends BaseActivity{
	
	private EditText mUserNameET;
	private EditText mPasswordET;
	private Button mLoginBtn;
 
	private String mUserName;
	private String mPassword;
 
	private SharedPreferences mAccountSp;
	private boolean mIsAutoLogin;
	private CheckBox mAutoLoginCB;
	private FramworkApplication app;
	private boolean flag = true;
	/**
	 * Cleared when the launching intent carries any extras; success then only finishes, and
	 * saveAutoLogin is skipped.
	 */
	private boolean key = true;
	private boolean login = true;
	/**
	 * Static, so it outlives this screen; set to "1" on each successful login and not reset in
	 * this class.
	 */
	public static String LoginActivity_id = "0";
	@Override
	protected void onClickEvent(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.loginFHbutton1:
			this.finish();
			break;
		case R.id.logintextLostPwd:
			intent.setClass(LoginActivity.this, ResetPswActivity.class);
			this.startActivity(intent);
			break;
		case R.id.logintextRegister:
			intent.setClass(LoginActivity.this, RegisterActivity.class);
			this.startActivity(intent);
			break;
		}
	}

	@Override
	protected void findViewById() {
		Bundle extra = getIntent().getExtras();
		if(extra != null){
			key = false;
		}
		mUserNameET = (EditText) findViewById(R.id.logineditName);
		mPasswordET = (EditText) findViewById(R.id.logineditPwd);
		TextView forget = (TextView) findViewById(R.id.logintextLostPwd);
		forget.setOnClickListener(this);
		TextView zhuce = (TextView) findViewById(R.id.logintextRegister);
		zhuce.setOnClickListener(this);
		mLoginBtn = (Button)findViewById(R.id.buttonLogin);
		mLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// login turns false once a reply succeeds, so taps after that send nothing;
				// failure paths set it true again.
				if(flag&&login){
				validation();
				}
			}
		});
		Button btn_back = (Button) findViewById(R.id.loginFHbutton1);
		btn_back.setOnClickListener(this);
		TextView register = (TextView) findViewById(R.id.textView1);
		register.setOnClickListener(this);
		mAutoLoginCB = (CheckBox) findViewById(R.id.cb_login_autologin);
	}



	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		SysApplication.getInstance().addActivity(this);
		// 获取SharedPreferences对象
		mAccountSp = getSharedPreferences("account", MODE_PRIVATE);
		// 获取自动登录状态
		mIsAutoLogin = mAccountSp.getBoolean("autoLogin", false);
		app = FramworkApplication.getInstance();
	}

	@Override
	protected void processLogic() {
		// 获取保存的用户名
		mUserName = mAccountSp.getString("userName", "");
		// Needs mAccountSp from loadViewLayout and the views from findViewById. The saved user
		// name is only put into its field when auto-login is on.
		if (mIsAutoLogin) {
			// 获取保存的密码
			mPassword = mAccountSp.getString("password", "");
			mUserNameET.setText(mUserName);
			mPasswordET.setText(mPassword);
			// 设置自动登录选择框的选择状态为true
			mAutoLoginCB.setChecked(mIsAutoLogin);
			// performClick goes through the same listener as a tap, so the saved pair still passes
			// the gate and validation.
			mLoginBtn.performClick();
		}
	}

	@Override
	protected void setListener() {

	}
	private void validation(){
		String userName = mUserNameET.getText().toString().trim();
		String passWord = mPasswordET.getText().toString().trim();
		// Both values are trimmed first, so a field holding only spaces counts as empty and just
		// shows the tipnull toast.
		if(!"".equals(userName)&&!"".equals(passWord)){
				logIn(userName,passWord);
		}else{
			Toast.makeText(LoginActivity.this, R.string.tipnull, Toast.LENGTH_SHORT).show();
		}
	}
	private void logIn(final String userName,final String passWord){
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "login.asp?";
		// Carries the trimmed values as typed; drawJson later combines the same values into the
		// MD5 key.
		HashMap<String, String> map =new HashMap<String, String>();
		map.put("username", userName);
		map.put("password", passWord);	
		requestVo.requestDataMap = map;
		super.getDataFromServer(requestVo, new BaseActivity.DataCallback<String>() {
			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				try {
					String jsonStr = returnObj;
					if (jsonStr != null && !jsonStr.equals("")) {
						Log.e("jsonStr", jsonStr);
						boolean loggedIn = drawJson(jsonStr,userName,passWord);
						if(loggedIn){
							if(key){
								saveAutoLogin();
								Intent Mintent = new Intent(LoginActivity.this,PersonalCenterActivity.class);
								LoginActivity_id = "1";
								login = false;
								startActivity(Mintent);
								finish();
								// Returning here skips the trailing closeProgressDialog and reset,
								// so login stays false after success.
								return;
							}else{
								LoginActivity_id = "1";
								login = false;
								finish();
								return;
							}
						}
					} else {
						Toast.makeText(LoginActivity.this, R.string.httpflunk,	Toast.LENGTH_SHORT).show();
						closeProgressDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(LoginActivity.this, R.string.httpflunk2, Toast.LENGTH_SHORT).show();
				}
				// Reached after a rejected login, an empty reply or an exception; it reopens the
				// button gate.
				closeProgressDialog();
				flag = true;
				login = true;
			}
		});
	}

	  /**
     * 保存自动登录状态
     */
    protected void saveAutoLogin() {
        SharedPreferences.Editor editor = mAccountSp.edit();
        // The user name is always kept; the password is kept only while the box is ticked and
        // removed otherwise, and autoLogin follows the box.
        editor.putBoolean("autoLogin", mAutoLoginCB.isChecked());
        editor.putString("userName", mUserNameET.getText().toString().trim());
        if (mAutoLoginCB.isChecked()) {
            editor.putString("password", mPasswordET.getText().toString().trim());
        } else {
            editor.remove("password");
        }
        editor.commit();
    }
	/**
	 * An "error" of 1 means success; any other number shows "responsecode" as a toast and returns
	 * false. A malformed reply throws JSONException or NumberFormatException, which the callback
	 * turns into the httpflunk2 toast.
	 */
	private boolean drawJson(String json,String userName,String passWord) throws JSONException {
		// This local and the String key below shadow the fields with the same names, which this
		// method leaves unchanged.
		boolean login = false;
		JSONArray mArray = new JSONArray(json);
		JSONObject mObject = new JSONObject(mArray.getString(0).toString());
		int num = Integer.parseInt(mObject.get("error").toString());
		if (num != 1) {
			// 登陆失败
			Toast.makeText(this, mObject.get("responsecode").toString(), Toast.LENGTH_SHORT).show();
		} else {
			JSONArray mainlist = new JSONArray(mObject.get("person").toString());
			JSONObject mianobj = new JSONObject(mainlist.get(0).toString());
			User user = new User();
			String sjm = mianobj.get("sjm").toString();
			// The digest input is id, user name, password and sjm joined with no separator: id 7,
			// "tom", "abc" and sjm "x9" give "7tomabcx9".
			String key = mianobj.get("id").toString()+userName+passWord+sjm;
			String rebase = MD5login.encryption(key);
			user.setMd5key(rebase);
			user.setUsername(userName);
			user.setPwd(passWord);
			user.setId(Integer.parseInt(mianobj.get("id").toString()));
			user.setAddress(mianobj.get("address").toString());
			user.setAuction(mianobj.get("auction").toString());
			user.setEmail(mianobj.get("email").toString());
			user.setShop(mianobj.get("shop").toString());
			user.setSjm(mianobj.get("sjm").toString());
			user.setZjf(mianobj.get("zjf").toString());
			user.setTel(mianobj.get("tel").toString());
			user.setUname(mianobj.get("uname").toString());
			app.setUser(user);
			login = true;
		}
		return login;
	}
}
