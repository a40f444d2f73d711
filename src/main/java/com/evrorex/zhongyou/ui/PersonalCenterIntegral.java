/*
 * Integral menu screen: each of its buttons opens one integral-related activity through an
 * explicit Intent, and the back button finishes it. No data is loaded, so processLogic does
 * nothing. findViewById binds all thirteen buttons, and setListener routes every click to
 * onClickEvent, which dispatches on the view id.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

public class PersonalCenterIntegral extends BaseActivity {
	/**
	 * button12 is the back button (integralFHButton1) and button13 is integralbutton88, which
	 * opens the goods cart; the rest follow integralbutton1 through integralbutton11.
	 */
	private Button button1,button2,button3,button4,button5,button6,button7,button8,button9,button10,button11,button12,button13;
	@Override
	protected void onClickEvent(View view) {
		// Every case except the back button starts a new activity and leaves this menu on the back
		// stack, so returning lands here again.
		switch (view.getId()) {
		case R.id.integralbutton1:
			Intent intent=new Intent(this,PersonalCenterIntegralShowDaijinquan.class);
			startActivity(intent);
			break;
		case R.id.integralbutton2:
			Intent intent2=new Intent(this,PersonalCenterIntegralExchangeDaijinquan.class);
			startActivity(intent2);
			break;
		case R.id.integralbutton3:
			Intent intent3=new Intent(this,PersonalCenterIntegralIrregularGetDaijinquan.class);
			startActivity(intent3);
			break;
		case R.id.integralbutton4:
			Intent intent4=new Intent(this,PersonalCenterIntegralsChange.class);
			startActivity(intent4);
			break;
		case R.id.integralbutton5:
			Intent intent5=new Intent(this,PersonalCenterIntegralForEveryyear.class);
			startActivity(intent5);
			break;
		case R.id.integralbutton6:
			Intent intent6=new Intent(this,PersonalCenterIntegralForIndent.class);
			startActivity(intent6);
			break;
		case R.id.integralbutton7:
			Intent intent7=new Intent(this,PersonalCenterIntegralForGoods.class);
			startActivity(intent7);
			break;
		case R.id.integralbutton8:
			// integralbutton8 opens the lottery page with its range and order pickers.
			Intent intent8=new Intent(this,PersonalCenterIntegraParticipate.class);
			startActivity(intent8);
			break;
		case R.id.integralbutton9:
			Intent intent9=new Intent(this,PersonalCenterIntegraIrregularFreegoods.class);
			startActivity(intent9);
			break;
		case R.id.integralbutton10:
			Intent intent10=new Intent(this,PersonalCenterIntegralMyPrizeandFreegood.class);
			startActivity(intent10);
			break;
		case R.id.integralbutton11:
			Intent intent11=new Intent(this,PersonalCenterIntegralEverydayTask.class);
			startActivity(intent11);
			break;
		// Closes the menu and returns to the previous screen.
		case R.id.integralFHButton1:
			finish();
			break;
		// integralbutton88 is handled apart from the numbered run and opens
		// PersonalCenterIntegralForGoodsCart.
		case R.id.integralbutton88:
			Intent intent13=new Intent(this,PersonalCenterIntegralForGoodsCart.class);
			startActivity(intent13);
			break;
		}
	}

	/**
	 * Needs the layout set in loadViewLayout first; before setContentView each lookup returns
	 * null, and setListener would then fail.
	 */
	@Override
	protected void findViewById() {
		button1=(Button)findViewById(R.id.integralbutton1);
		button2=(Button)findViewById(R.id.integralbutton2);
		button3=(Button)findViewById(R.id.integralbutton3);
		button4=(Button)findViewById(R.id.integralbutton4);
		button5=(Button)findViewById(R.id.integralbutton5);
		button6=(Button)findViewById(R.id.integralbutton6);
		button7=(Button)findViewById(R.id.integralbutton7);
		button8=(Button)findViewById(R.id.integralbutton8);
		button9=(Button)findViewById(R.id.integralbutton9);
		button10=(Button)findViewById(R.id.integralbutton10);
		button11=(Button)findViewById(R.id.integralbutton11);
		button12=(Button)findViewById(R.id.integralFHButton1);
		button13=(Button)findViewById(R.id.integralbutton88);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegral);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {

	}

	/**
	 * Registers the activity as listener for all thirteen buttons, so every click lands in
	 * onClickEvent.
	 */
	@Override
	protected void setListener() {
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		button10.setOnClickListener(this);
		button11.setOnClickListener(this);
		button12.setOnClickListener(this);
		button13.setOnClickListener(this);
	}
}
