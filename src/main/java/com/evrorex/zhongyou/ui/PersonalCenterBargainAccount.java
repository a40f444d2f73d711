/*
 * Acts as a menu screen with no data of its own. Its return button finishes the activity, and five
 * other buttons each start a separate bargain-related activity. findViewById binds six buttons,
 * setListener registers this activity as the click listener for all of them, and onClickEvent
 * dispatches on the clicked view's id.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

public class PersonalCenterBargainAccount extends BaseActivity{
	private Button button1,button2,button3,button4,button5,button6;
	@Override
	protected void onClickEvent(View v) {
		Intent i;
		// Dispatch is by view id, not by button field. Each navigation case starts a new activity
		// and leaves this one on the back stack; only the return button ends it.
		switch (v.getId()) {
		case R.id.bargainAccountFHButton1:
			finish();
			break;
		case R.id.bargainAccountbutton1 :
			i = new Intent(PersonalCenterBargainAccount.this,
					PersonalCenterBargainAccountUnPay.class);
			startActivity(i);
			break;
		case R.id.bargainAccountbutton2 :
			i = new Intent(PersonalCenterBargainAccount.this,
					PersonalCenterBargainChannel.class);
			startActivity(i);
			break;
		case R.id.bargainAccountbutton3 :
			i = new Intent(PersonalCenterBargainAccount.this,
					PersonalCenterBargainPanicGoods.class);
			startActivity(i);
			break;
		case R.id.bargainAccountbutton4 :
			i = new Intent(PersonalCenterBargainAccount.this,
					PersonalCenterBargainCancelGoods.class);
			startActivity(i);
			break;
		case R.id.bargainAccountbutton5 :
			i = new Intent(PersonalCenterBargainAccount.this,
					PersonalCenterBargainFavouritesGoods.class);
			startActivity(i);
			break;

		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		// The field numbers are shifted one place from the id numbers: button1 is the return
		// button, and button2 to button6 hold bargainAccountbutton1 to bargainAccountbutton5.
		button1 = (Button) findViewById(R.id.bargainAccountFHButton1);
		button2 = (Button) findViewById(R.id.bargainAccountbutton1);
		button3 = (Button) findViewById(R.id.bargainAccountbutton2);
		button4 = (Button) findViewById(R.id.bargainAccountbutton3);
		button5 = (Button) findViewById(R.id.bargainAccountbutton4);
		button6 = (Button) findViewById(R.id.bargainAccountbutton5);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterbargainaccount);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {}

	@Override
	protected void setListener() {
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
	}
	
}
