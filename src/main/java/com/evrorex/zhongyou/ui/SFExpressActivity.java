/*
 * Shows the fixed delivery method page from the sfexpress layout; it loads nothing, and its only
 * action is the back button, which finishes the activity.
 */
package com.evrorex.zhongyou.ui;

import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

/**
 * 聚时惠商品详情->运送方式
 */
public class SFExpressActivity extends BaseActivity {

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.sfExpressFHButton1:
			finish();
			break;
		}
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfexpress);
		// Adds this activity to SysApplication's list, as the other screens here do.
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
		((Button) findViewById(R.id.sfExpressFHButton1)).setOnClickListener(this);
	}
}
