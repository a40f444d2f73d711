/*
 * Screen for the bargain channel that lists first-level categories from the server in a left list
 * and, after a tap, their sub-categories in a right list. Fetching "cate.asp?" fills the left
 * list; tapping a left row highlights it, narrows the left list to a quarter of the screen width,
 * hides its images and descriptions, and fetches that category's children from "getcatenext.asp?".
 * Tapping a sub-category opens BargainsList, or BargainClassifcationActivity when it has a further
 * level. A rightward fling anywhere on the screen hides the right list and restores the left list
 * to full width. Both adapters and the gesture code share the fields width, type, mark and k.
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

public class BargainChannel extends BaseActivity {

	private Button fanhui;

	/**
	 * listView holds the first-level categories; listView1 holds the sub-categories and is shown
	 * only after a left row is tapped.
	 */
	private ListView listView, listView1;
	private BargainChannelAdapter adapter;
	private ClassificationAdapter adapter1;
	/**
	 * lists feeds the left adapter and clists the right adapter; each adapter keeps a reference to
	 * these same lists, not a copy.
	 */
	private ArrayList<ClassificationEntity> lists = new ArrayList<ClassificationEntity>();
	private ArrayList<ClassificationEntity> clists = new ArrayList<ClassificationEntity>();
	private GestureDetector mGestureDetector;
	private int width;// 手机的宽度
	/**
	 * true shows each left row's image and description; false hides them while the left list is
	 * narrowed.
	 */
	private boolean type = true;
	/**
	 * true until the first left-row tap narrows the list; setGesture sets it back to true.
	 */
	private boolean mark = true;
	/**
	 * Position of the highlighted left row; -1 means no row is highlighted.
	 */
	private Integer k = -1;

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.commentFHButton1:
			this.finish();
			break;
		
		
		
		default:
			break;
		}

	}

	@Override
	protected void findViewById() {
		fanhui = (Button) this.findViewById(R.id.commentFHButton1);
		listView = (ListView) this.findViewById(R.id.bargainGridView);
		listView1 = (ListView) this.findViewById(R.id.shopListView11);
	}

	@Override
	protected void loadViewLayout() {

		// Android requires requestWindowFeature before setContentView, so these two calls cannot
		// swap.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bargainchannel);
		Display display = this.getWindowManager().getDefaultDisplay();
		// Screen width in pixels, kept for resizing the left list: for example, 1080 gives a
		// narrowed width of 270.
		width = display.getWidth();
		mGestureDetector = new GestureDetector(this, new DefaultGestureListener());

		SysApplication.getInstance().addActivity(this);
	}

	/**
	 * Expects a JSON array whose first object has a "cate" array, each entry holding an "auction"
	 * array; all auctions are flattened into one left list, so two cates with 3 and 2 auctions
	 * give 5 rows.
	 */
	DataCallback callback = new DataCallback<String>() {

		@SuppressWarnings("unused")
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonStr = paramObject;
				System.out.println("jsonStr=" + jsonStr);
				if (jsonStr != null && !jsonStr.equals("")) {
					// Cleared first so a repeated response replaces the rows instead of appending
					// to them.
					lists.clear();
					// The same re instance is passed to every parseReadXml call below.
					ClassificationEntity re = new ClassificationEntity();
					news n = new news();
					JSONArray json1 = new JSONArray(jsonStr);
					JSONArray json2 = json1.getJSONObject(0).getJSONArray("cate");
					for (int i = 0; i < json2.length(); i++) {

						JSONArray json3 = json2.getJSONObject(i).getJSONArray("auction");
						for (int j = 0; j < json3.length(); j++) {

							JSONObject json31 = json3.getJSONObject(j);
							lists.add((ClassificationEntity) new Jiexi().parseReadXml(json31, re));

						}

					}

					adapter = new BargainChannelAdapter(BargainChannel.this, lists);
					listView.setAdapter(adapter);

				} else {
					// A null or empty reply shows the server-error message and leaves the current
					// list unchanged.
					Toast.makeText(BargainChannel.this, R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(BargainChannel.this, "网络异常", 2000).show();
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

		// Only the first-level request is made at startup; sub-categories are fetched on demand by
		// getSecond.
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		fanhui.setOnClickListener(this);
	}

	/**
	 * Requests the children of category val, with pd set to "2", and rebuilds the right list from
	 * the "cate" array of the reply, one row per entry.
	 */
	private void getSecond(String val) {

		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "getcatenext.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cid", val);
		map.put("pd", "2");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, new DataCallback<String>() {

			@Override
			public void processData(String paramObject, boolean paramBoolean) {
				try {

					String jsonStr = paramObject;
					System.out.println("jsonStr=" + jsonStr);
					if (jsonStr != null && !jsonStr.equals("")) {
						clists.clear();
						// The old adapter shares clists, so it is told about the clearing right
						// away; this keeps it matching the now-empty list if parsing below fails.
						if (adapter1 != null) {
							adapter1.notifyDataSetChanged();
						}
						ClassificationEntity re = new ClassificationEntity();

						JSONArray json1 = new JSONArray(jsonStr);
						JSONArray json2 = json1.getJSONObject(0).getJSONArray("cate");
						for (int i = 0; i < json2.length(); i++) {

							JSONObject json21 = json2.getJSONObject(i);

							clists.add((ClassificationEntity) new Jiexi().parseReadXml(json21, re));

						}

						// A new adapter is made on each reply and replaces the previous one.
						adapter1 = new ClassificationAdapter(BargainChannel.this, clists);
						listView1.setAdapter(adapter1);

					} else {
						Toast.makeText(BargainChannel.this, R.string.server_erro, 2000).show();
					}
				} catch (Exception e) {
					Toast.makeText(BargainChannel.this, "网络异常", 2000).show();
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Adapter for the left list; it reads k and type when building rows, and its click handler
	 * changes k, type, mark and the list width.
	 */
	public class BargainChannelAdapter extends BaseAdapter {
		private ArrayList<ClassificationEntity> data;
		private Context context;
		private ImageLoader imageLoar;
		private DisplayImageOptions options;

		public BargainChannelAdapter(Context context, ArrayList<ClassificationEntity> lists) {
			this.context = context;
			data = lists;
			// Sets up the app-wide ImageLoader singleton with a default configuration each time
			// this adapter is constructed.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.build();
			imageLoar = ImageLoader.getInstance();
			imageLoar.init(config);

			// goods_info_photo stands in while loading, after a failure and for an empty URL;
			// images are cached in memory and on disk and fade in over 300 ms.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.goods_info_photo)
					.showImageOnFail(R.drawable.goods_info_photo)
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageForEmptyUri(R.drawable.goods_info_photo).cacheInMemory(true)
					.cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(300))
					.imageScaleType(ImageScaleType.EXACTLY).build();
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Builds a fresh row on every call instead of reusing convertView, so the highlight
			// and visibility are always set from the current k and type.
			Holder holder = new Holder();
			View view = LayoutInflater.from(context).inflate(R.layout.item_cell, null);
			holder.img = (ImageView) view.findViewById(R.id.cellImage1);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.content = (TextView) view.findViewById(R.id.content);
			holder.cellLin = (LinearLayout) view.findViewById(R.id.cellLin);
			view.setTag(holder);

			final ClassificationEntity liebiao = data.get(position);

			// Only the row whose position equals k gets the item_class background: after tapping
			// row 2, rows 0, 1 and 3 are cleared and row 2 is marked, and k = -1 matches no row.
			if (k != position) {
				holder.cellLin.setBackgroundDrawable(null);
			} else {// 当前
				holder.cellLin.setBackgroundResource(R.drawable.item_class);
			}

			if (type) {
				holder.img.setVisibility(View.VISIBLE);
				holder.content.setVisibility(View.VISIBLE);

			} else {
				holder.img.setVisibility(View.GONE);
				holder.content.setVisibility(View.GONE);
			}

			holder.img.setBackgroundDrawable(null);
			imageLoar.displayImage(liebiao.getUrl(), holder.img, options);
			holder.title.setText(String.valueOf(liebiao.getDisplayname()));
			// The description is wrapped in parentheses; a null description shows as "(null)"
			// through string concatenation.
			holder.content.setText(String.valueOf("(" + liebiao.getDes() + ")"));
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Records the tapped row before the redraw so the highlight moves to it.
					k = position;
					if (mark) {
						// Integer division runs first: width 1081 gives 1081 / 4 = 270, then times
						// 1 stays 270 pixels.
						listView.getLayoutParams().width = width / 4 * 1;
						listView.setBackgroundResource(R.drawable.listview_bg);
						adapter.notifyDataSetChanged();

						// Only the first tap flips these flags; later taps just move the highlight
						// and reload the right list.
						mark = false;
						type = false;

					} else {
						listView.setBackgroundResource(R.drawable.listview_bg);
						listView.getLayoutParams().width = width / 4 * 1;
						adapter.notifyDataSetChanged();
					}
					// Each tap fetches that row's children, replacing whatever the right list
					// showed.
					getSecond(liebiao.getVal());
					listView1.setVisibility(View.VISIBLE);
				}
			});

			return view;
		}

		class Holder {
			ImageView img;
			TextView title;
			TextView content;
			LinearLayout cellLin;
		}
	}

	/**
	 * Adapter for the right list; it reuses convertView through the Holder stored as the view tag.
	 */
	public class ClassificationAdapter extends BaseAdapter {
		private ArrayList<ClassificationEntity> data;

		private Context context;

		public ClassificationAdapter(Context context, ArrayList<ClassificationEntity> lists) {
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = new Holder();

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_classification_activity, null);
				holder.title = (TextView) convertView.findViewById(R.id.titleTV);
				holder.cellImage1 = (ImageView) convertView.findViewById(R.id.cellImage1);
				holder.linLayout = (LinearLayout) convertView.findViewById(R.id.linLayout);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			final ClassificationEntity liebiao = data.get(position);

			holder.title.setText(String.valueOf(liebiao.getDisplayname()));

			// Listeners are set again on every bind because recycled rows must point at their
			// current entry, not the one they were first built for.
			holder.linLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(BargainChannel.this, BargainsList.class);
					// BargainsList receives the category value under "name" and its display name
					// under "title".
					intent.putExtra("name", liebiao.getVal());
					intent.putExtra("title", liebiao.getDisplayname());
					startActivity(intent);
				}
			});

			// isnext "0" means no further level: the icon is classify_no and tapping it does the
			// same as tapping the row; any other value shows classify_yes and opens
			// BargainClassifcationActivity with the value under "val".
			if (liebiao.getIsnext().equals("0")) {
				holder.cellImage1.setBackgroundResource(R.drawable.classify_no);
				holder.cellImage1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(BargainChannel.this, BargainsList.class);
						intent.putExtra("name", liebiao.getVal());
						intent.putExtra("title", liebiao.getDisplayname());
						startActivity(intent);
					}
				});
			} else {
				holder.cellImage1.setBackgroundResource(R.drawable.classify_yes);
				holder.cellImage1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BargainChannel.this,
								BargainClassifcationActivity.class);
						intent.putExtra("val", liebiao.getVal());
						intent.putExtra("title", liebiao.getDisplayname());

						startActivity(intent);
					}
				});
			}

			return convertView;
		}

		class Holder {
			TextView title;
			ImageView cellImage1;
			LinearLayout linLayout;
		}

	}

	/**
	 * Only onFling acts; the other overrides either call the default handling or do nothing.
	 */
	private class DefaultGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return super.onDown(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// The fling must move right by more than 20 pixels, have any horizontal speed and a
			// vertical speed under 200 pixels per second; for example, x from 100 to 150 with
			// velocityY 150 collapses the right list, while velocityY 250 does not.
			final int verticalMinDistance = 20;
			final int minVelocity = 0;

			// 向右滑动时收起二级分类
			if (e2.getX() - e1.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity
					&& Math.abs(velocityY) < 200) {
				setGesture();
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

	}

	/**
	 * Returns the screen to its starting state: hides the right list, clears the highlight, shows
	 * images and descriptions again and gives the left list the full width.
	 */
	public void setGesture() {
		listView1.setVisibility(View.GONE);

		type = true;
		mark = true;
		k = -1;
		listView.setBackgroundDrawable(null);
		// A fling can arrive before the first-level reply has created the adapter, so null is
		// checked.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		listView.getLayoutParams().width = width;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch reaches the detector before normal dispatch, so flings over either list are
		// seen; its result is ignored, so the lists still get the same events.
		mGestureDetector.onTouchEvent(ev); // 让GestureDetector响应触碰事件
		return super.dispatchTouchEvent(ev); // Activity响应触碰事件

	}

}
