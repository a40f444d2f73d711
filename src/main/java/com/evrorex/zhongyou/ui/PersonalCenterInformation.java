/*
 * Personal-center menu that opens one of four sub-screens from its buttons: ask now, my questions,
 * goods comments and news comments. It loads no data. Its only work is routing taps in
 * onClickEvent, while the back button closes it.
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
 * 
 * 咨询页->个人中心
 * 
 */
public class PersonalCenterInformation extends BaseActivity {

	@Override
	protected void onClickEvent(View view) {
		// A single Intent is made for every tap, and setClass picks its target according to the
		// button pressed; back and unknown ids leave it unused.
		Intent intent=new Intent();
		switch (view.getId()) {
		case R.id.informationFHButton1:
			finish();
			break;
		case R.id.informationpcibutton1:
			intent.setClass(PersonalCenterInformation.this, PersonalCenterInfoAskNow.class);
			startActivity(intent);
			break;
		case R.id.informationpcibutton2:
			intent.setClass(PersonalCenterInformation.this, PersonalCenterInfoMyQuestions.class);
			startActivity(intent);
			break;
		case R.id.informationpcibutton3:
			intent.setClass(PersonalCenterInformation.this, PersonalCenterInfoGoodsComment.class);
			startActivity(intent);
			break;
		case R.id.informationpcibutton4:
			intent.setClass(PersonalCenterInformation.this, PersonalCenterInfoInfosComment.class);
			startActivity(intent);
			break;
			
		default:
			break;
		}
		
	}

	@Override
	protected void findViewById() {
		((Button) findViewById(R.id.informationpcibutton1)).setOnClickListener(this);
		((Button) findViewById(R.id.informationpcibutton2)).setOnClickListener(this);
		((Button) findViewById(R.id.informationpcibutton3)).setOnClickListener(this);
		((Button) findViewById(R.id.informationpcibutton4)).setOnClickListener(this);
		((Button) findViewById(R.id.informationFHButton1)).setOnClickListener(this);
	}

	@Override
	protected void loadViewLayout() {
         // requestWindowFeature must be called before setContentView.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.personalcenterinformation);
		 SysApplication.getInstance().addActivity(this);
		
	}

	/**
	 * The menu has nothing to fetch, so this stays empty.
	 */
	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
		
		
	}

}
