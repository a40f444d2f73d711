/*
 * Sends a new question with its title and body to ques.asp? along with the member's key, then
 * reports the server's responsecode in a toast. The member comes from FramworkApplication in
 * findViewById, and tijiao reads it when sending, so that lookup must have run first. The screen
 * closes when the reply's error is anything but "0".
 */
package com.evrorex.zhongyou.ui;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 咨询->个人中心->立即提问（问题及回复见“我的问题”）
 */
public class PersonalCenterInfoAskNow extends BaseActivity {
	private User user;
	private EditText biaoti;
	private EditText neirong;

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.infnAskNowFHButton1:
			finish();
			break;
		case R.id.infnAskNowButton2:
			tijiao();
			break;
		}
	}

	@Override
	protected void findViewById() {
		user = FramworkApplication.getInstance().getUser_2();
		biaoti = (EditText) findViewById(R.id.infnAskNoweditText1);
		neirong = (EditText) findViewById(R.id.infnAskNoweditText2);
	}

	@Override
	protected void loadViewLayout() {
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterinfoasknow);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
		((Button) findViewById(R.id.infnAskNowFHButton1)).setOnClickListener(this);
		((Button) findViewById(R.id.infnAskNowButton2)).setOnClickListener(this);
	}

	private void tijiao() {
		// Both boxes are trimmed first, so a title of only spaces counts as empty and nothing is
		// sent.
		if (biaoti.getText().toString().trim().equals("") || neirong.getText().toString().trim().equals("")) {
			Toast.makeText(this, "标题和内容不能为空", 2000).show();
			return;
		}
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "ques.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "add");
		map.put("asktopic", biaoti.getText().toString().trim());
		map.put("ask", neirong.getText().toString().trim());
		map.put("key", user.getMd5key());
		rv.requestDataMap = map;
		super.getDataFromServer(rv, new DataCallback<String>() {
			@Override
			public void processData(String paramObject, boolean paramBoolean) {
				try {
					// A null or empty reply shows server_erro and keeps the screen open.
					if (paramObject == null || paramObject.equals("")) {
						Toast.makeText(PersonalCenterInfoAskNow.this, R.string.server_erro, 2000).show();
					} else {
						// The reply is a JSON array whose first object holds error and
						// responsecode; a malformed reply throws and lands in the catch below.
						JSONObject json = new JSONArray(paramObject).getJSONObject(0);
						Toast.makeText(PersonalCenterInfoAskNow.this, json.getString("responsecode"), 2000).show();
						// Any error other than "0" closes the screen; "0" keeps it open with the
						// text still in place.
						if (!json.getString("error").equals("0")) {
							finish();
						}
					}
				} catch (Exception e) {
					Toast.makeText(PersonalCenterInfoAskNow.this, "网络异常", 2000).show();
					e.printStackTrace();
				}
			}
		});
	}
}
