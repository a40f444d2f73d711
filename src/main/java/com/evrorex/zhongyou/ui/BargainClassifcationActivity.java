/*
 * Shows one level of a product category tree fetched from the server, and lets the user open a
 * category's bargain list or drill into its children. findViewById reads the "title" and "val"
 * extras and binds the views. processLogic then posts getcatenext.asp with cid set to val, and the
 * callback fills clists. It then attaches a ClassificationAdapter, whose rows build Intents from
 * each entity. processLogic relies on val and listView being set first. Drilling down starts a new
 * instance of this same activity, so each level stays on the back stack.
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
 * 移动商城=商品目录
 */
public class BargainClassifcationActivity extends BaseActivity
{

	private Button fanhui;
	private String title, val;
	private TextView commentDName;
	private ListView listView;
	private ClassificationAdapter adapter;
	/**
	 * The adapter holds this same list object rather than a copy. A later clear() in the callback
	 * therefore empties the data of the adapter already attached.
	 */
	private ArrayList<ClassificationEntity> clists = new ArrayList<ClassificationEntity>();

	@Override
	protected void onClickEvent(View v)
	{
		switch (v.getId())
		{
		case R.id.commentFHButton1:// 返回键
			this.finish();
			break;
		}

	}

	@Override
	protected void findViewById()
	{
		// The launching Intent must carry extras holding "title" and "val". Both drill-down paths
		// below supply them.
		Bundle bundle = this.getIntent().getExtras();
		title = bundle.getString("title");
		val = bundle.getString("val");
		fanhui = (Button) this.findViewById(R.id.commentFHButton1);
		listView = (ListView) findViewById(R.id.bargainGridView);
		commentDName = (TextView) this.findViewById(R.id.commentDName);
		commentDName.setText(title);
	}

	@Override
	protected void loadViewLayout()
	{
		// Android requires the window feature to be requested before setContentView is called.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bargainchannel);
		SysApplication.getInstance().addActivity(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void processLogic()
	{

		RequestVo requestVo = new RequestVo();

		requestVo.type = 1;
		requestVo.context = BargainClassifcationActivity.this;
		requestVo.requestUrl = "getcatenext.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cid", val);
		map.put("pd", "2");
		requestVo.requestDataMap = map;
		BargainClassifcationActivity.super.getDataFromServer(requestVo,
				new DataCallback<String>()
				{
					@Override
					public void processData(String paramObject,
											boolean paramBoolean)
					{
						try
						{
							String jsonStr;
							jsonStr = paramObject;
							System.out.println("jsonStr=" + jsonStr);
							// On a null or empty response, only a toast is shown. clists and any
							// adapter already attached are left unchanged.
							if (null == jsonStr || jsonStr.equals(""))
							{
								Toast.makeText(BargainClassifcationActivity.this,
										R.string.server_erro, 2000).show();
							} else
							{
								clists.clear();
								ClassificationEntity re = new ClassificationEntity();
								JSONArray json = new JSONArray(jsonStr);
								JSONObject json1 = json.getJSONObject(0);
								// Rows are built only when the first element's "error" field
								// equals "1". Any other value leaves the list empty after clear()
								// and shows no message.
								if (json1.getString("error").equals("1"))
								{
									JSONArray json2 = json1.getJSONArray("cate");
									// With an empty "cate" array, the loop adds nothing and an
									// adapter with zero rows is still attached.
									for (int i = 0; i < json2.length(); i++)
									{
										JSONObject json21 = json2.getJSONObject(i);
										clists.add((ClassificationEntity) new Jiexi()
												.parseReadXml(json21, re));
									}
									// Each response builds and attaches a fresh adapter over the
									// shared clists.
									adapter = new ClassificationAdapter(
											BargainClassifcationActivity.this, clists);
									listView.setAdapter(adapter);
								}
							}
						} catch (Exception e)
						{
							// Malformed JSON, a missing key or an empty outer array all land here.
							// Each shows the network-error toast instead of crashing.
							Toast.makeText(BargainClassifcationActivity.this,
									"网络异常", 2000).show();
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void setListener()
	{
		fanhui.setOnClickListener(this);
	}

	public class ClassificationAdapter extends BaseAdapter
	{
		private Context context;
		private ArrayList<ClassificationEntity> data;

		public ClassificationAdapter(Context context,
				ArrayList<ClassificationEntity> lists)
		{
			this.context = context;
			data = lists;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled views have this fresh Holder replaced by the cached one from the tag, so
			// the findViewById lookups run once per inflated row.
			Holder holder = new Holder();
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_classification_activity, null);
				holder.title = (TextView) convertView.findViewById(R.id.titleTV);

				holder.cellImage1 = (ImageView) convertView
						.findViewById(R.id.cellImage1);
				holder.linLayout = (LinearLayout) convertView
						.findViewById(R.id.linLayout);
				convertView.setTag(holder);
			} else
			{
				holder = (Holder) convertView.getTag();
			}

			final ClassificationEntity liebiao = data.get(position);
			holder.title.setText(String.valueOf(liebiao.getDisplayname()));
			// Tapping anywhere on the row opens BargainsList with the entity's val as "name",
			// whatever its isnext value. The listener is reset on every bind, so a recycled row
			// never keeps a previous entity's target.
			holder.linLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(BargainClassifcationActivity.this,
							BargainsList.class);
					intent.putExtra("name", liebiao.getVal());
					intent.putExtra("title", liebiao.getDisplayname());
					startActivity(intent);
				}
			});
			// "0": no sub-categories, open the bargain list; otherwise drill down
			if (liebiao.getIsnext().equals("0"))
			{
				holder.cellImage1.setBackgroundResource(R.drawable.classify_no);
				holder.cellImage1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(BargainClassifcationActivity.this,
								BargainsList.class);
						intent.putExtra("name", liebiao.getVal());
						intent.putExtra("title", liebiao.getDisplayname());
						startActivity(intent);
					}
				});
			} else
			{
				// For a category with children, the icon reopens this activity with the child's
				// val. The next level then queries getcatenext.asp with that value as cid.
				holder.cellImage1.setBackgroundResource(R.drawable.classify_yes);
				holder.cellImage1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(BargainClassifcationActivity.this,
								BargainClassifcationActivity.class);
						intent.putExtra("val", liebiao.getVal());
						intent.putExtra("title", liebiao.getDisplayname());
						startActivity(intent);
					}
				});
			}
			return convertView;
		}

		@Override
		public long getItemId(int position)
		{
			// Row ids are simply positions, so an id changes when the list is reloaded.
			return position;
		}

		@Override
		public Object getItem(int position)
		{
			return data.get(position);
		}

		@Override
		public int getCount()
		{
			return data.size();
		}

		/**
		 * Caches a row's child views in the row's tag so rebinding skips the view lookups.
		 */
		class Holder
		{
			// 标题
			TextView title;
			ImageView cellImage1;
			LinearLayout linLayout;
		}
	}
}
