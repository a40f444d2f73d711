/*
 * Offers two ways to reset the password, by phone in PhResetPsw or by e-mail in EmailResetPsw, and
 * loads no data itself.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

/**
 * 找回密码：选择通过手机或邮箱找回
 */
public class ResetPswActivity extends BaseActivity {

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.losetPswFHButton1:
			finish();
			break;
		case R.id.losetPswButton1:
			// This screen stays open under the chosen one, so Back returns to the choice.
			startActivity(new Intent(ResetPswActivity.this, PhResetPsw.class));
			break;
		case R.id.losetPswButton2:
			startActivity(new Intent(ResetPswActivity.this, EmailResetPsw.class));
			break;
		}
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The three buttons wired in setListener live in this layout, so it must be set before
		// setListener looks them up.
		setContentView(R.layout.resetpsw);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
		((Button) findViewById(R.id.losetPswFHButton1)).setOnClickListener(this);
		((Button) findViewById(R.id.losetPswButton1)).setOnClickListener(this);
		((Button) findViewById(R.id.losetPswButton2)).setOnClickListener(this);
	}
}
