/*
 * Shows a daily-task grid filled with fifteen fixed placeholder rows bound through a
 * SimpleAdapter, plus a back button that finishes the activity. No server data is loaded.
 */
package com.evrorex.zhongyou.ui;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SimpleAdapter;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.kongjian.MyGridView;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalCenterIntegralEverydayTask extends BaseActivity {
	private Button button1;
	private MyGridView listView;
	private ArrayList<Map<String, Object>> list;
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.integralEveryDayTaskFHButton1:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		button1=(Button)findViewById(R.id.integralEveryDayTaskFHButton1);
		// The back button's listener is registered here, which is why setListener is left empty.
		button1.setOnClickListener(this);
		listView=(MyGridView)findViewById(R.id.everyDayTaskgridView1);
		list=new ArrayList<Map<String,Object>>();
		// Builds fifteen identical rows that differ only in the day label; i=0 gives "第1日" and
		// i=14 gives "第15日".
		for (int i = 0; i < 15; i++) {
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("1","第"+(i+1)+"日");
			map.put("2", "2013-03-04");
			map.put("3", "浏览数(2)");
			map.put("4","任务失败");
			list.add(map);
		}
		// The keys "1" to "4" map in order onto text views 1, 2, 5 and 7 of everytaskitem.
		listView.setAdapter(new SimpleAdapter(PersonalCenterIntegralEverydayTask.this, list, R.layout.everytaskitem, new String[]{"1","2","3","4"}, 
				new int[]{R.id.everyTaskItemtextView1,R.id.everyTaskItemtextView2,R.id.everyTaskItemtextView5,R.id.everyTaskItemtextView7}));
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenterintegraleverydaytask);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {

	}

}
