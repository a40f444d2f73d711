/*
 * Shows the child categories of the category id passed as val, fetched from getcatenext.asp. Each
 * row opens either a goods list or another instance of this screen one level deeper. processLogic
 * sends the request, and its callback refills clists and installs a new ClassificationAdapter,
 * which reads that same list and binds click handlers per row. findViewById reads val and title,
 * and it must run before processLogic, which sends val as cid.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.ClassificationEntity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//商品分类
public class ClassificationActivity extends BaseActivity {

	private TextView commentDName;
	private Button fanhui;
	
	private String title;
	private ListView listView;
	
	private String val;
	
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.commentFHButton1://返回
			finish();
			break;

		}
	}

	/**
	 * 获取控件
	 * 
	 */
	@Override
	protected   void findViewById() {
		Bundle bundle = getIntent().getExtras();
		// val identifies the parent category, and title is shown in the top bar.
		val = bundle.getString("val");
		title = bundle.getString("title");
		fanhui = (Button) findViewById(R.id.commentFHButton1);
		listView = (ListView) findViewById(R.id.bargainGridView);
		commentDName = (TextView) findViewById(R.id.commentDName);
		commentDName.setText(title);
	}

	/**
	 * 加载界面
	 * 
	 */
	@Override
	protected   void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bargainchannel);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected   void processLogic() {
		RequestVo rv = new RequestVo();
		rv.type=1;
		rv.context=this;
		rv.requestUrl = "getcatenext.asp?";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("cid", val);
		map.put("pd", 1+"");
		rv.requestDataMap=map;
		
		super.getDataFromServer(rv, new DataCallback<String>(){
			@Override
			public void processData(String paramObject, boolean paramBoolean) {
				String jsonStr=paramObject;
				try {
					System.out.println("jsonStr="+jsonStr);
					// A null or empty body only shows the server-error message and leaves any
					// earlier rows in place.
					if(jsonStr==null||jsonStr.equals("")){
						Toast.makeText(ClassificationActivity.this, R.string.server_erro, 2000).show();
					}else{
						// The list is cleared before parsing, so a repeated load replaces the rows
						// rather than appending to them.
						clists.clear();
						ClassificationEntity re = new ClassificationEntity();
						JSONArray json = new JSONArray(jsonStr);
						JSONObject json2=json.getJSONObject(0);
						// In this response "1" marks success, and the children come from cate. Any
						// other value adds no rows and shows no message.
						if(json2.getString("error").equals("1")){
							JSONArray json3 = json2.getJSONArray("cate");
							for(int i=0;i<json3.length();i++){
								JSONObject json5 = json3.getJSONObject(i);
								clists.add((ClassificationEntity) new Jiexi().parseReadXml(json5, re));
							}
							// A new adapter is created on every successful load rather than
							// notifying an earlier one.
							adapter = new ClassificationAdapter(ClassificationActivity.this, clists);
							
							listView.setAdapter(adapter);
						}
					}
				} catch (Exception e) {
					Toast.makeText(ClassificationActivity.this, "网络异常", 2000).show();
					e.printStackTrace();
				}
			}
		});
	};
	
	private ArrayList<ClassificationEntity> clists = new ArrayList<ClassificationEntity>();
	private ClassificationAdapter adapter;

	/**
	 * 添加控件监听
	 * 
	 */
	@Override
	protected   void setListener() {
		fanhui.setOnClickListener(this);//返回
	};
	
	public class ClassificationAdapter extends BaseAdapter {
		
		private Context context;
		private ArrayList<ClassificationEntity> data;
		
		/**
		 * Keeps the caller's list itself, not a copy, so the rows follow clists.
		 */
		public ClassificationAdapter(Context context,ArrayList<ClassificationEntity> lists) {
			this.context = context;
			data = lists;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A fresh Holder is created even for a recycled view, then replaced by the one stored
			// in its tag. Only a newly inflated view keeps it.
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_classification_activity, null);
				holder.title = (TextView) convertView.findViewById(R.id.titleTV);
				holder.cellImage1 = (ImageView) convertView.findViewById(R.id.cellImage1);
				holder.linLayout=(LinearLayout) convertView.findViewById(R.id.linLayout);
				
				convertView.setTag(holder);
			} else {
				holder = (Holder)convertView.getTag();
			}
			
			final ClassificationEntity liebiao = data.get(position);
			
			holder.title.setText(String.valueOf(liebiao.getDisplayname()));
			
			// Listeners are set on every bind because a recycled view may now show a different
			// row. Each closure captures this row's entity.
			holder.linLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ClassificationActivity.this, GoodsListActivity.class);
					// Tapping the row body always opens the goods list, passing val as name and
					// the display name as title.
					intent.putExtra("name", liebiao.getVal());
					intent.putExtra("title",liebiao.getDisplayname());
					startActivity(intent);
				}
			});
			
			// When isnext is "0", the icon shows classify_no and also opens the goods list. Any
			// other value shows classify_yes and opens this activity again with the child's val,
			// so each deeper level becomes a new screen.
			if(liebiao.getIsnext().equals("0")){
				holder.cellImage1.setBackgroundResource(R.drawable.classify_no);
				holder.cellImage1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ClassificationActivity.this, GoodsListActivity.class);
						intent.putExtra("name", liebiao.getVal());
						intent.putExtra("title",liebiao.getDisplayname());
						startActivity(intent);
					}
				});
			}else{
				holder.cellImage1.setBackgroundResource(R.drawable.classify_yes);
				holder.cellImage1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ClassificationActivity.this, ClassificationActivity.class);
						intent.putExtra("val", liebiao.getVal());
						intent.putExtra("title",liebiao.getDisplayname());
						startActivity(intent);
					}
				});
			}
			return convertView;
		}
		
		/**
		 * Caches the three child views of a row so rebinding skips findViewById.
		 */
		class Holder {
			LinearLayout linLayout;
			TextView title;
			ImageView cellImage1;
		}
		
	}
}
