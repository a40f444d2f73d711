/*
 * Shows a guide picture that turns into view, and on the button tap hands over to LoaddingActivity
 * and closes itself.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.myview.Rotate3dAnimation;
import com.evrorex.zhongyou.util.SysApplication;

/**
 * 首次启动的引导页：欢迎画面3D翻转出现，点击“立即体验”后进入启动页，
 * 启动页因class不是MainActivity而建立城市数据并记下login_flag。
 */
public class Photo3dActivity extends BaseActivity {

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.photo3dButton1:
			Intent intent = new Intent(Photo3dActivity.this, LoaddingActivity.class);
			intent.putExtra("class", "Photo3dActivity");
			startActivity(intent);
			// finish drops the guide from the back stack, so Back from the next screen does not
			// return here.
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
		setContentView(R.layout.activity_photo3d);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Starts edge-on at 90 degrees and 300 deep, and over 1000 ms turns to 0 degrees and comes
		// forward to depth 0, about the screen centre in pixels.
		Rotate3dAnimation animation = new Rotate3dAnimation(90, 0, dm.widthPixels / 2f, dm.heightPixels / 2f, 300f, false);
		animation.setDuration(1000);
		findViewById(R.id.photo).startAnimation(animation);
	}

	@Override
	protected void setListener() {
		((Button) findViewById(R.id.photo3dButton1)).setOnClickListener(this);
	}
}
