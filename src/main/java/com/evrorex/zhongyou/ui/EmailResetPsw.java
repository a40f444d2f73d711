/*
 * Resets a password by email in two requests to getPwd.asp. The first button checks the address
 * format and asks for a verification code, and the second sends the address with the entered code
 * to request the password. Both requests share one callback, and key records which request was
 * sent last, so only a successful password request shows the confirmation and closes the screen.
 */
package com.evrorex.zhongyou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmailResetPsw extends BaseActivity{

	EditText shoujihao;
	EditText yanzhengma;
	private Button huoquyanzhengma;
	private Button huoqumima;
	/**
	 * false after a code request and true after a password request. The shared callback reads it
	 * to decide whether success finishes the activity.
	 */
	private boolean key=false;
	
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.emailResetButton1://获取验证码
			// Only an address that passes the format check sends a code request. An invalid one
			// does nothing and shows no message.
			if(huoquyanzhengtishi()){
				huoquyanzhengma();
			}
			break;

		case R.id.emailResetButton2://获取密码
			// The password request runs without the format check.
			huoqumima();
			break;
		}
	}

	/**
	 * 获取控件
	 * 
	 */
	@Override
	protected   void findViewById() {
		shoujihao = (EditText) findViewById(R.id.emailReseteditText1);
		yanzhengma = (EditText) findViewById(R.id.emailReseteditText2);
		
		huoquyanzhengma = (Button) findViewById(R.id.emailResetButton1);
		huoqumima = (Button) findViewById(R.id.emailResetButton2);
		
	}

	/**
	 * 加载界面
	 * 
	 */
	@Override
	protected   void loadViewLayout() {
		setContentView(R.layout.emailreset);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected   void processLogic() {
		
	};
	
	 private  DataCallback<String> callback = new DataCallback<String>() {

			@Override
			public void processData(String paramObject ,boolean paramBoolean) {
				try {
					String jsonStr = paramObject;
					if(jsonStr==null||jsonStr.equals("")){
						Toast.makeText(EmailResetPsw.this, R.string.server_erro, 2000).show();
					}else{
						JSONArray ja=new JSONArray(jsonStr);	
						JSONObject jo = new JSONObject(ja.getJSONObject(0).toString());
						// error is parsed as an integer, so a non-numeric value throws and ends in
						// the network-error message. A value of 1 is success.
						if (Integer.parseInt(jo.get("error").toString()) == 1) {
							// A successful code request shows nothing; only the password step
							// confirms and closes.
							if(key){
								Toast.makeText(EmailResetPsw.this,"密码已发送 请耐心等候...", 8000).show();
								finish();
							}
						}else{
							Toast.makeText(EmailResetPsw.this, jo.get("responsecode").toString(), Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(EmailResetPsw.this, "网络异常", 2000).show();
					e.printStackTrace();
				}
			}
	 };
	
	
	/**
	 * 添加控件监听
	 * 
	 */
	@Override
	protected   void setListener() {
		
		huoquyanzhengma.setOnClickListener(this);
		huoqumima.setOnClickListener(this);
	
	};
	//获取验证码
	private void  huoquyanzhengma(){
		key=false;
		RequestVo rv = new RequestVo();
		rv.type=1;
		rv.context=this;
		rv.requestUrl = "getPwd.asp?";
		HashMap<String,String> map = new HashMap<String,String>();

		map.put("act", "getyzm");
		map.put("val", shoujihao.getText().toString().trim());
		map.put("type","2");
		rv.requestDataMap=map;
		super.getDataFromServer(rv, callback);
	}
	//获取密码
	private void huoqumima(){
		key=true;
		RequestVo rv = new RequestVo();
		rv.type=1;
		rv.context=this;
		rv.requestUrl = "getPwd.asp?";
		HashMap<String,String> map = new HashMap<String,String>();

		map.put("act", "getpwd");
		map.put("val",shoujihao.getText().toString().trim());
		map.put("type","2");
		map.put("validatecode",yanzhengma.getText().toString().trim());
		rv.requestDataMap=map;
		super.getDataFromServer(rv, callback);
	}
	//验证邮箱格式
	private boolean  huoquyanzhengtishi(){
		Pattern p = Pattern.compile("[\\w[\\.-]]+@[\\w-]+(\\.[\\w-]+)+");
        Matcher m = p.matcher(shoujihao.getText().toString().trim());
        return m.find();
	}
	
}
