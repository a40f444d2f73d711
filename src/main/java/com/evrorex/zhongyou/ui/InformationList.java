/*
 * Shows a two-pane browser for information categories. On start, processLogic requests "cate.asp?"
 * and the callback flattens every "news" entry under each "cate" element into the left list.
 * Tapping a left row marks it as selected and narrows the left list to a quarter of the screen
 * width. It then calls getSecond with the row's val: an "error" of "1" fills the right list with
 * sub-categories, and any other value opens InformationChannel directly. A left-to-right fling
 * calls setGesture, which restores the starting state. The fields k, type, mark and width are
 * shared between the adapters' listeners, the callbacks and setGesture.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.evrorex.zhongyou.bean.news;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯频道
 */
public class InformationList extends BaseActivity {
	
	private ArrayList<Object> zixun = new ArrayList<Object>();
	private ListView listView;
	/**
	 * Left-pane entries. The callback appends to this list, and ClassifivationAdapter1 holds the
	 * same list object.
	 */
	private ArrayList<ClassificationEntity> lists = new ArrayList<ClassificationEntity>();
	private ClassifivationAdapter1 adapter;
	private GestureDetector mGestureDetector;
	private ListView listView1;
	private ImageLoader imageLoar;
	private DisplayImageOptions options;
	/**
	 * Right-pane entries. Each getSecond response clears and refills this list, and adapter1 holds
	 * the same list object.
	 */
	private ArrayList<ClassificationEntity> clists = new ArrayList<ClassificationEntity>();
	private ClassificationAdapter adapter1;
	/**
	 * True while the left pane is full width; getView shows cellImage1 only while this is true.
	 */
	private boolean type = true;
	/**
	 * True until the first left-row tap after a reset; only that tap sets mark and type to false.
	 */
	private boolean mark = true;
	/**
	 * Position of the selected left row, or -1 when none is selected; getView gives the highlight
	 * background only to the row whose position equals k.
	 */
	private  Integer k = -1;
	
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.informationListFHbutton:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取资讯数据
	 */
	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			String jsonStr = returnObj;
			try {
				System.out.println("jsonStr=" + jsonStr);
				// A null or empty response shows the server-error toast and leaves the list
				// unchanged.
				if (jsonStr != null && !jsonStr.equals("")) {
					ClassificationEntity re = new ClassificationEntity();
					news ne = new news();
					// The response must be an array whose first object holds a "cate" array, and
					// each element of that array must hold a "news" array. A missing key throws,
					// and the catch below shows the network toast.
					JSONArray json1_ = new JSONArray(jsonStr);
					JSONArray json2 = json1_.getJSONObject(0).getJSONArray("cate");
					for (int i = 0; i < json2.length(); i++) {
						JSONArray json3 = json2.getJSONObject(i).getJSONArray("news");
						for (int j = 0; j < json3.length(); j++) {
							JSONObject json31 = json3.getJSONObject(j);
							// The same re instance is passed to parseReadXml for every entry.
							lists.add((ClassificationEntity) new Jiexi().parseReadXml(json31, re));
						}
					}
					// A new adapter is built on each response and shares the lists object.
					adapter = new ClassifivationAdapter1(InformationList.this,lists,listView);
					listView.setAdapter(adapter);
				} else {
					Toast.makeText(InformationList.this, R.string.server_erro, 2000).show();
				}

			} catch (Exception e) {
				Toast.makeText(InformationList.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.informationListlistView1);
		Button informationListFHbutton = (Button) findViewById(R.id.informationListFHbutton);
		informationListFHbutton.setOnClickListener(this);
		listView1 = (ListView)findViewById(R.id.shopListView11);
		
		// The ImageLoader singleton must be initialised here, before getView calls displayImage.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);
		// Uses the same placeholder for loading, failed and empty URIs, caches in memory and on
		// disk, and fades images in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo)
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}
	
	
	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.informationslist);
		// 屏幕宽度（像素）
		Display display = getWindowManager().getDefaultDisplay();
		// Kept so that a tap can narrow the left list to width/4*1; for example, 1080 gives 270,
		// and integer division makes 1079 give 269.
		width = display.getWidth();
		// Created here because dispatchTouchEvent and onTouchEvent call it on every touch.
		mGestureDetector = new GestureDetector(this,
				new DefaultGestureListener());
		
		SysApplication.getInstance().addActivity(this);// 添加到Activity栈中进行管理
	}
	private int width;
	@Override
	protected void processLogic() {
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "cate.asp?";
		// The reply is handled by callback on the left pane.
		super.getDataFromServer(rv, callback);
	}
	@Override
	protected void setListener() {

	}

	public class ClassifivationAdapter1 extends BaseAdapter {
		private ArrayList<ClassificationEntity> data;
		private Context context;
		private ListView listview;

		public ClassifivationAdapter1(Context context,
				ArrayList<ClassificationEntity> lists, ListView listview) {
			this.context = context;
			this.data = lists;
			this.listview = listview;
		}

		HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// convertView is not reused, so each call inflates a new row that carries its own
			// click listener bound to this position.
			final Holder holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cell_zx, null);
			holder.cellImage1 = (ImageView) convertView.findViewById(R.id.cellImage1);
			holder.blin = (LinearLayout) convertView.findViewById(R.id.blin);
			holder.title= (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
			
			final ClassificationEntity liebiao = data.get(position);
			if (k!=position) { //显示选中
				holder.blin.setBackgroundDrawable(null);;
			}else {
				holder.blin.setBackgroundResource(R.drawable.item_class);
			}
			if (type) { //显示箭头
				holder.cellImage1.setVisibility(View.VISIBLE);
			}else {
				holder.cellImage1.setVisibility(View.GONE);
			}
			holder.cellImage1.setBackgroundDrawable(null);;
			// Loads the entry's image into cellImage1 through the shared options.
			imageLoar.displayImage(liebiao.getUrl(), holder.cellImage1, options);
			holder.title.setText(liebiao.getDisplayname());
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// notifyDataSetChanged only requests a redraw, which runs on a later layout
					// pass, so the type=false set after it still hides the images. Both branches
					// apply the same width and background; only the first tap after a reset
					// changes the flags.
					k=position;
					if (mark) {
						listView.getLayoutParams().width = width/4*1;
						listView.setBackgroundResource(R.drawable.listview_bg);
						adapter.notifyDataSetChanged(); // 只执行一次 
						mark = false;
						type = false;
					}  else  {
						
						listView.setBackgroundResource(R.drawable.listview_bg);
						listView.getLayoutParams().width = width/4*1;
						adapter.notifyDataSetChanged();
						
					}
					// Asks for this row's sub-categories, then shows the right pane.
					getSecond(liebiao.getVal(),liebiao.getDisplayname());
					listView1.setVisibility(View.VISIBLE);
				}
			});
			return convertView;
		}

		@Override
		public long getItemId(int position) {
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
			TextView title;
			ImageView cellImage1;
			LinearLayout blin;
			
		}
	}

	/**
	 * Right-pane adapter. Tapping a row opens InformationChannel with "name" and "title". Tapping
	 * the icon opens InformationChannel when isnext is "0", and otherwise
	 * InformationClassifcationActivity with "val".
	 */
	public class ClassificationAdapter extends BaseAdapter {
		private ArrayList<ClassificationEntity> data;
		private Context context;

		public ClassificationAdapter(Context context,
				ArrayList<ClassificationEntity> lists) {
			this.context = context;
			this.data = lists;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			Holder holder = new Holder();
			// Recycled rows reuse their Holder through the tag, so the text and listeners are
			// rebound to the current item on every call.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_classification_activity, null);
				holder.title = (TextView) convertView.findViewById(R.id.titleTV);
				holder.cellImage1 = (ImageView) convertView.findViewById(R.id.cellImage1);
				holder.linLayout = (LinearLayout) convertView.findViewById(R.id.linLayout);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			if (data.size() > 0) {
				final ClassificationEntity liebiao = data.get(position);
				holder.title.setText(String.valueOf(liebiao.getDisplayname()));
				holder.linLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(InformationList.this,
								InformationChannel.class);
						intent.putExtra("name", liebiao.getVal());
						intent.putExtra("title", liebiao.getDisplayname());
						startActivity(intent);
					}
				});

				if (liebiao.getIsnext().equals("0")) { // 没有二级分类
					holder.cellImage1
							.setBackgroundResource(R.drawable.classify_no);
					holder.cellImage1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(InformationList.this,
									InformationChannel.class);
							intent.putExtra("name", liebiao.getVal());
							intent.putExtra("title", liebiao.getDisplayname());
							startActivity(intent);
						}
					});

				} else {
					holder.cellImage1
							.setBackgroundResource(R.drawable.classify_yes);
					holder.cellImage1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(InformationList.this,
									InformationClassifcationActivity.class);
							intent.putExtra("val", liebiao.getVal());
							intent.putExtra("title", liebiao.getDisplayname());
							startActivity(intent);

						}

					});
				}
			}

			return convertView;
		}

		@Override
		public long getItemId(int position) {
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
			//二级分类
			ImageView cellImage1;
			LinearLayout linLayout;
			TextView title;

		}
	}
	
	
	
	/**
	 *获取下级分类 
	 */
	
	private void getSecond(final String val,final String title) {
		// Posts cid=val and pd=3 to "getcatenext.asp?"; val and title are final so the callback
		// can use them for the direct-open case.
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "getcatenext.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cid", val);
		map.put("pd", "3");
		rv.requestDataMap = map;
		 super.getDataFromServer(rv, new DataCallback<String>() {

			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				String jsonStr = returnObj;
				try {
					System.out.println("jsonStr=" + jsonStr);
					if (jsonStr != null && !jsonStr.equals("")) {
						// The old rows are cleared and the adapter notified before parsing, so if
						// parsing fails the right list stays empty rather than showing the
						// previous category.
						clists.clear();
						if (adapter1 != null) {
							adapter1.notifyDataSetChanged();
						}
						ClassificationEntity re = new ClassificationEntity();
						JSONArray jsonarray = new JSONArray(jsonStr);
						JSONObject json1 = jsonarray.getJSONObject(0);
						// "1" means sub-categories exist and fill the right list; any other value
						// opens the channel's detail list directly with the tapped val and title.
						if (json1.getString("error").equals("1")) { //可以走下级分类
							JSONArray json2 = json1.getJSONArray("cate");
							for (int i = 0; i < json2.length(); i++) {
								JSONObject json21 = json2.getJSONObject(i);
								clists.add((ClassificationEntity) new Jiexi().parseReadXml(json21, re));
							}
							adapter1 = new ClassificationAdapter(InformationList.this,clists);
							listView1.setAdapter(adapter1);
						}else { //走详情
							Intent intent = new Intent(InformationList.this,InformationChannel.class);
							intent.putExtra("name", val);
							intent.putExtra("title", title);
							startActivity(intent);
						}
					} else {
						Toast.makeText(InformationList.this, R.string.server_erro,
								2000).show();
					}
				} catch (Exception e) {
					Toast.makeText(InformationList.this, "网络异常", 2000)
							.show();
					e.printStackTrace();
				}
			}
		});		
	}
	/**
	 * Restores the starting layout: hides the right list, clears the selection, shows the images
	 * again and sets the left list back to full width. The null check covers a fling made before
	 * the first response builds the adapter.
	 */
	public void setGesture() {
		listView1.setVisibility(View.GONE);
		type = true;
		mark = true;
		k = -1;
		listView.setBackgroundDrawable(null);;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		listView.getLayoutParams().width = width;
	}
	
	
	/**
	 * 侦听手势滑动
	 */
	private class DefaultGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {

			return super.onDown(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		/**
		 * Resets when the finger moves right by more than verticalMinDistance pixels with vertical
		 * speed under 200 px/s. For example, x 100→150 (50 > 20) with velocityY 150 resets the
		 * screen, and velocityY 250 does not.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				final float velocityX, final float velocityY) {

					// 由左往右滑
					if (e2.getX() - e1.getX() > verticalMinDistance
							&& Math.abs(velocityX) > minVelocity
							&& Math.abs(velocityY) < 200) {
						setGesture();
					}

			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	/**
	 * 触屏事件,重点*.*.*
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		event.getAction();

		return mGestureDetector.onTouchEvent(event);
		// 给这个对象中传入了MotionEvent参数,手势动作信息
	}
	
	/**
	 * verticalMinDistance is in pixels and is compared with horizontal travel; minVelocity is in
	 * pixels per second, so with 0 any nonzero horizontal speed qualifies.
	 */
	private int verticalMinDistance = 20;
	private int minVelocity = 0;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Feeds each event to the detector before the children handle it, so flings over either
		// list are still detected.
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
