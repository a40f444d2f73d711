/*
 * Lets a logged-in user change their password: the confirm button checks the old password against
 * the one held in the application's cached user, validates the new one, and posts both copies to
 * the server with the user's key. A flag blocks further submissions while a request is in flight.
 * A successful change closes the personal centre screens beneath this one and opens the login
 * screen.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterAlertPwd extends BaseActivity{

	private FramworkApplication app;
	private User user;
	private String userpwd ;
	private String key;
	/**
	 * Cleared by httpPwdChange before the request goes out and set back only at the end of the
	 * response callback, so taps on the confirm button while a request is pending do nothing.
	 */
	private boolean flag = true;  //防止连续点击按钮
	@Override
	protected void findViewById() {
		((Button) findViewById(R.id.alertResetPswFHButton1))
		.setOnClickListener(this);
	}

	@Override
	protected void loadViewLayout() {
		// Must run before setContentView, because Android rejects window features requested after
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenteralertpwd);
		SysApplication.getInstance().addActivity(this);
		
		app = FramworkApplication.getInstance();
	}

	@Override
	protected void onClickEvent(View view) {
		switch(view.getId()){
		case R.id.alertResetPswFHButton1:
			finish();
			break;
		case R.id.alertResetPswButton1:
			if(flag){
			// The user, stored password and key are reread on every tap, so the check always uses
			// the application's current cached user.
			user = app.getUser_2() ;
			userpwd = user.getPwd() ;
			key = user.getMd5key();
			init();
			}
			break;
		
		}
	}
	
	/**
	 * 校验输入的密码，通过后提交修改
	 */
	private void init(){
	
		// Lowercase letters and digits only, 8 to 20 characters. With both anchors, find() acts as
		// a whole-string match: "abc12345" passes, while "Abc12345" (uppercase) and "abc1234" (7
		// characters) fail.
		String userPattern = "^[a-z0-9]{8,20}$";
		String oldpwd,newpwd,newpwd2;
		oldpwd = ((EditText) findViewById(R.id.alertResetPsweditText1)).getText().toString().trim();
		newpwd = ((EditText) findViewById(R.id.alertResetPsweditText2)).getText().toString().trim();
		newpwd2 = ((EditText) findViewById(R.id.alertResetPsweditText3)).getText().toString().trim();
		// The old password is compared with the locally cached one, so a wrong entry is rejected
		// without a server call. The checks run in order and stop at the first failure.
		if(!oldpwd.equals(userpwd)){
			Toast.makeText(this, "您输入的旧密码不正确", Toast.LENGTH_SHORT).show();
			return;
		}else{
			Pattern pat = Pattern.compile(userPattern);
			Matcher mat = pat.matcher(newpwd);
			boolean rs = mat.find();
			if (!rs) {
				Toast.makeText(this, "新密码格式不正确，请输入a-z,0-9的数字与字母，长度8-20！", Toast.LENGTH_SHORT)
				.show();
				return;
			}
			if(!newpwd.equals(newpwd2)){
				Toast.makeText(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT)
				.show();
				return;
			}
		}
		
		// Both copies of the new password are sent, as pwd and pwdc.
		httpPwdChange(key,oldpwd,newpwd,newpwd2);
		
	}
	
	/**
	 * 请求修改密码
	 * @param promo 用户秘钥
	 * @param pwdold 旧密码
	 * @param pwd 新密码
	 * @param pwdc 确认新密码
	 */
	private void httpPwdChange(String promo,String pwdold,String pwd,String pwdc) {
		flag = false;
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this ;
		rv.requestUrl = "member/certification.asp?";
		HashMap<String, String> map = new HashMap<String, String>() ;
		map.put("act", "uppwd");
		map.put("key", promo);
		map.put("pwdold", pwdold);
		map.put("pwd", pwd);
		map.put("pwdc", pwdc);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, new DataCallback<String>() {

			@Override
			public void processData(String returnObj,
					boolean isSuccess) {
				String jsonStr = returnObj ;
				try {
					if(jsonStr != null && !jsonStr.equals("")){
						Log.e("jsonStr", jsonStr);
						// The reply is a JSON array whose first element carries "error", where 1
						// means success. On failure, its "responsecode" value is shown to the user
						// as is.
						JSONArray ja = new JSONArray(jsonStr);
		        		JSONObject jo = new JSONObject(ja.get(0).toString());
		        		int flag =Integer.parseInt(jo.get("error").toString());
		        		if(flag == 1){
		        			Toast.makeText(PersonalCenterAlertPwd.this,"修改成功", Toast.LENGTH_SHORT).show();
		        			// Finishes the screens beneath this one through their static
		        			// references before opening login, so the user must sign in again with
		        			// the new password. PersonalCenterAlterPerInfo.content is set when
		        			// that screen lays out.
		        			PersonalCenterActivity.content.finish();
		        			PersonalCenterAlterPerInfo.content.finish();
		        			Intent intent = new Intent(PersonalCenterAlertPwd.this,LoginActivity.class);
		        			startActivity(intent);
		        			finish();
		        		}else{	
		        			Toast.makeText(PersonalCenterAlertPwd.this,jo.get("responsecode").toString(), Toast.LENGTH_SHORT).show();
		                }	
					}
					else{
						// A null or empty reply shows a generic failure message. A parse error or
						// a missing field falls through to the catch and shows a different
						// message.
						Toast.makeText(PersonalCenterAlertPwd.this, R.string.httpflunk, Toast.LENGTH_SHORT).show();
						closeProgressDialog();
					}
				}
				 catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(PersonalCenterAlertPwd.this,R.string.httpflunk2, Toast.LENGTH_SHORT).show();
				}
				closeProgressDialog(); 
				// The int flag declared inside the try block is out of scope here, so this resets
				// the activity's field and re-enables the confirm button.
				flag = true;
			}
		});
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void setListener() {
		((Button) findViewById(R.id.alertResetPswButton1))
		.setOnClickListener(this);
	}

}
