/*
 * Menu screen of the profile-editing section: a back button plus three buttons that open the phone
 * verification, personal info and password change screens. When laid out, it publishes itself in a
 * static field so the password screen can finish it after a successful change.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

public class PersonalCenterAlterPerInfo extends BaseActivity {

/**
 * Holds the latest instance; PersonalCenterAlertPwd calls finish on it after a password change
 * succeeds.
 */
public static PersonalCenterAlterPerInfo content = null;
 
	@Override
	protected void findViewById() {
		((Button) findViewById(R.id.alterPerInfoFHButton1))
				.setOnClickListener(this);
		((Button) findViewById(R.id.alterPerInfobutton1))
				.setOnClickListener(this);
		((Button) findViewById(R.id.alterPerInfobutton2))
				.setOnClickListener(this);
		((Button) findViewById(R.id.alterPerInfobutton3))
				.setOnClickListener(this);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenteralterperinfo);
		SysApplication.getInstance().addActivity(this);
		content = this;
	}

	@Override
	protected void onClickEvent(View view) {
		// One Intent serves every case and only its target class differs; the back button never
		// uses it.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.alterPerInfoFHButton1:
			finish();
			break;
		case R.id.alterPerInfobutton1:
			intent.setClass(this, PersonalCenterAlertRecognisePhone.class);
			startActivity(intent);
			break;
		case R.id.alterPerInfobutton2:
			intent.setClass(this, PersonalCenterAlertPerInfo.class);
			startActivity(intent);
			break;
		case R.id.alterPerInfobutton3:
			intent.setClass(this, PersonalCenterAlertPwd.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {

	}

}
