/*
 * Shows one level of news categories under the parent id passed as val, fetched from
 * getcatenext.asp with pd fixed at 3. The callback clears clists, parses each entry of the first
 * JSON object's cate array into it, and installs a fresh ClassificationAdapter. Tapping a row
 * opens InformationChannel for that category. The row's icon does the same for a category whose
 * isnext is "0"; otherwise it opens another instance of this activity one level down, so the
 * hierarchy is walked by stacking activities.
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

/**
 * 资讯分类
 *
 */
public class InformationClassifcationActivity extends BaseActivity {
	
	private String title,val;
	
	private  ListView listView;
	private TextView commentDName;
	
	private ArrayList<ClassificationEntity> clists=new ArrayList<ClassificationEntity>();
	
	private Button fanhui;
	private ClassificationAdapter adapter ;
	
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.commentFHButton1:
			finish();
			break;
		default:
			break;
		}
	
	}

	@Override
	protected void findViewById() {
		Bundle bundle=getIntent().getExtras();
		// Expects extras holding title and val, which this class's own adapter supplies when
		// drilling down; the bundle is used without a null check.
		title=bundle.getString("title");
		val=bundle.getString("val");
		
		fanhui=(Button)this.findViewById(R.id.commentFHButton1);
		listView=(ListView) this.findViewById(R.id.bargainGridView);
		commentDName=(TextView) this.findViewById(R.id.commentDName);
		
	
		commentDName.setText(title);
	}

	@Override
	protected void loadViewLayout() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.bargainchannel);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		RequestVo rv=new RequestVo();
		rv.type=1;
		rv.context=this;
		rv.requestUrl="getcatenext.asp?";
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("cid", val);
		map.put("pd", "3");
		rv.requestDataMap=map;
		super.getDataFromServer(rv, new DataCallback<String>() {
			
			@Override
			public void processData(String returnObj, boolean isError) {
				try {
					String jsonStr=returnObj;
					System.out.println("jsonStr="+jsonStr);
					
					if(jsonStr==null||jsonStr.equals("")){
						Toast.makeText(InformationClassifcationActivity.this, R.string.server_erro, 2000).show();
					}else{
						// Cleared before parsing, so each response replaces the list rather than
						// adding to it.
						clists.clear();
						JSONArray jsonarray1=new JSONArray(jsonStr);
						// One ClassificationEntity is handed to every parse call, and each result
						// is cast back to ClassificationEntity.
						ClassificationEntity re=new ClassificationEntity();
						JSONObject json1=jsonarray1.getJSONObject(0);
						String error=json1.getString("error");
					
						// Here only error "1" means a category list follows; any other value shows
						// responsecode.
						if(error.equals("1")){
							JSONArray json2=json1.getJSONArray("cate");
							for(int i=0;i<json2.length();i++){
								JSONObject json21=(JSONObject)json2.get(i);
								Jiexi jiexi=new Jiexi();
								clists.add((ClassificationEntity)jiexi.parseReadXml(json21, re));
							}
							// A new adapter is built for each response because the whole list is
							// reloaded, not paged.
							adapter=new ClassificationAdapter(InformationClassifcationActivity.this, clists);
							listView.setAdapter(adapter);
						}else{
							Toast.makeText(InformationClassifcationActivity.this, json1.getString("responsecode"), Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					Toast.makeText(InformationClassifcationActivity.this,"网络异常", 2000).show();
					e.printStackTrace();
				}
				
			}
		});
	}

	@Override
	protected void setListener() {
		fanhui.setOnClickListener(this);
	}
	
	/**
	 * 分类列表数据适配器
	 */
	public class ClassificationAdapter extends BaseAdapter{
		private Context context;
		/**
		 * Keeps the reference it was given, which is the activity's clists, so it sees the list as
		 * the activity fills it.
		 */
		private ArrayList<ClassificationEntity> data;
		
		public ClassificationAdapter(Context context,
				ArrayList<ClassificationEntity> lists) {
			this.context=context;
			this.data=lists;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		// A Holder is allocated on every call but is replaced by the tagged one when a row is
		// recycled.
		Holder holder = new Holder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_classification_activity, null);
			holder.title = (TextView) convertView.findViewById(R.id.titleTV);
			holder.cellImage1 = (ImageView) convertView.findViewById(R.id.cellImage1);
			
			holder.linLayout=(LinearLayout)convertView.findViewById(R.id.linLayout);
			
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		final ClassificationEntity liebiao = data.get(position);
		// String.valueOf turns a null display name into the text "null" instead of failing.
		holder.title.setText(String.valueOf(liebiao.getDisplayname()));
		// Listeners are set again on every bind because a recycled row would otherwise still point
		// at the previous item's liebiao.
		holder.linLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(InformationClassifcationActivity.this, InformationChannel.class);
				intent.putExtra("name",liebiao.getVal() );
				intent.putExtra("title", liebiao.getDisplayname());
				startActivity(intent);
				
			}
		});
		// Isnext "0" marks a category with no children: it shows classify_no and opens the news
		// list. Any other value shows classify_yes and drills into subcategories, passing val as
		// the new parent id.
		if(liebiao.getIsnext().equals("0")){
			
			holder.cellImage1.setBackgroundResource(R.drawable.classify_no);
			holder.cellImage1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(InformationClassifcationActivity.this, InformationChannel.class);
					intent.putExtra("name",liebiao.getVal() );
					intent.putExtra("title", liebiao.getDisplayname());
					startActivity(intent);
					
				}
			});
		}else{
		
			holder.cellImage1.setBackgroundResource(R.drawable.classify_yes);
			holder.cellImage1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.setClass(InformationClassifcationActivity.this, InformationClassifcationActivity.class);
					intent.putExtra("val", liebiao.getVal());
					intent.putExtra("title", liebiao.getDisplayname());
					startActivity(intent);
				}
			});
		}
		
		
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	class Holder {
		ImageView cellImage1;
		TextView title;
		LinearLayout linLayout;
	}

}
}
