/*
 * Shows the category list fetched from the server and opens the next screen for the row tapped.
 * processLogic hands a cate.asp request to the base class together with callback. Its processData
 * flattens the reply into lists and installs an adapter over it. The item listener then reads
 * lists by the tapped position, so lists and the rows must keep one order. An empty reply shows
 * the server-error toast, and a reply that fails to parse shows 网络异常.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.BargainChanneladapter;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.ClassificationEntity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 商城频道：一级分类（cate.asp的cate[].shop[]）。有下级的打开ClassificationActivity，否则打开商品列表。
 */
public class ShopChannelActivity extends BaseActivity {

	private Button fanhui;
	private ListView listView;
	/**
	 * Filled only by the callback and read by the click listener; its index is the row position.
	 */
	private ArrayList<ClassificationEntity> lists = new ArrayList<ClassificationEntity>();

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.commentFHButton1:
			finish();
			break;
		}
	}

	@Override
	protected void findViewById() {
		fanhui = (Button) findViewById(R.id.commentFHButton1);
		listView = (ListView) findViewById(R.id.bargainGridView);
		((TextView) findViewById(R.id.commentDName)).setText("商城频道");
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bargainchannel);
		// Registered so that SysApplication.exit() finishes this screen along with the others.
		SysApplication.getInstance().addActivity(this);
	}

	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonStr = paramObject;
				if (jsonStr != null && !jsonStr.equals("")) {
					// Emptied before refilling so that a second reply does not append a copy of
					// the rows.
					lists.clear();
					ClassificationEntity re = new ClassificationEntity();
					// Element 0 of the reply holds cate, and each cate entry's shop array adds its
					// items in order; e.g. cate [{shop:[a,b]},{shop:[c]}] gives lists a, b, c.
					JSONArray json2 = new JSONArray(jsonStr).getJSONObject(0).getJSONArray("cate");
					for (int i = 0; i < json2.length(); i++) {
						JSONArray json3 = json2.getJSONObject(i).getJSONArray("shop");
						for (int j = 0; j < json3.length(); j++) {
							lists.add((ClassificationEntity) new Jiexi().parseReadXml(json3.getJSONObject(j), re));
						}
					}
					listView.setAdapter(new BargainChanneladapter(ShopChannelActivity.this, lists, true, -1));
				} else {
					Toast.makeText(ShopChannelActivity.this, R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(ShopChannelActivity.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void processLogic() {
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "cate.asp?";
		// The reply arrives at callback.processData.
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		fanhui.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClassificationEntity liebiao = lists.get(position);
				Intent intent;
				// isnext为"0"表示没有下级分类，直接打开商品列表
				if ("0".equals(liebiao.getIsnext())) {
					intent = new Intent(ShopChannelActivity.this, GoodsListActivity.class);
					// Leaf categories pass getVal() under the key name, the others under the key
					// val.
					intent.putExtra("name", liebiao.getVal());
				} else {
					intent = new Intent(ShopChannelActivity.this, ClassificationActivity.class);
					intent.putExtra("val", liebiao.getVal());
				}
				intent.putExtra("title", liebiao.getDisplayname());
				startActivity(intent);
			}
		});
	}
}
