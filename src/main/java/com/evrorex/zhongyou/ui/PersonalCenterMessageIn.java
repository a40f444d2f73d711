/*
 * Shows a push-message settings screen from the personalcentermoremessagein layout, registers the
 * activity with SysApplication, and finishes when the back button is pressed. The toggle is looked
 * up by id, and no request runs here.
 */
package com.evrorex.zhongyou.ui;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ToggleButton;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

/**
 * @ClassName PersonalCenterMessageIn
 * @Description 信息推送(个人中心->更多界面)
 */
public class PersonalCenterMessageIn extends BaseActivity {
    private ToggleButton switch1;
    private Button button1;

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcentermoremessagein);
		// 把activity加入集合
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch(v.getId()){
        case R.id.messageInFHButton1:
            finish();
            break;
		}		
	}

	@Override
	protected void findViewById() {
        // Clicks on the back button are routed through onClickEvent, which finishes the activity
        // for this id.
        button1 = (Button) findViewById(R.id.messageInFHButton1);
        button1.setOnClickListener(this);
        switch1 = (ToggleButton) findViewById(R.id.switch1);
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void setListener() {
		
	}
	
	
}
