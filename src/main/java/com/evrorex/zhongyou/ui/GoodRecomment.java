/*
 * Shows a paged list of goods for the `lid` passed in the intent, fetched from the shopping-cart
 * endpoint, and lets each enabled item be added to the cart. `processLogic` requests the current
 * `page` and `callback` parses the reply into `list`. On the first page `callback` builds
 * `GoodsListAdapter`, and on later pages it refreshes that adapter. The scroll listener asks for
 * the next page when the list rests at its last row, using `mark` so only one request is out at a
 * time. A row's button calls `jiarugouwuche`, and its reply in `callbacks` either just shows a
 * message or opens the `gouwuche` intent and closes this screen.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TehuiShangpin;
import com.evrorex.zhongyou.bean.TuanGouxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.SysApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 
 * 惠给你的商品页面
 * 
 */
public class GoodRecomment extends BaseActivity {
	/**
	 * Next page to request. It starts at 1 and grows only after a reply whose `error` does not end
	 * in "0", so a failed load asks for the same page again.
	 */
	private int page = 1;
	private DisplayImageOptions options;
	private Button button1, button2;

	private ListView listView;
	GoodsListAdapter adapter;
	/**
	 * Holds parsed items as plain objects; the adapter casts each one back to `TehuiShangpin`.
	 */
	private List<Object> list;
	/**
	 * Read from the intent extras and stays null when there are none; it is still sent as the
	 * `lid` request value and forwarded to `GoodHandForm`.
	 */
	private String lid;
	private User user;

	private ImageLoader imageLoar;
	/**
	 * Load guard: cleared when a scroll-triggered request is sent and set back to true when its
	 * reply arrives, so one bottom-scroll sends one request.
	 */
	private boolean mark = true;

	
	
	@Override
	protected void onClickEvent(View view) {

		Intent intent;
		// `tehuibutton1` just closes the screen; `tehuibutton2` opens `GoodHandForm` with `lid`
		// and a "class" extra naming this screen.
		switch (view.getId()) {
		case R.id.tehuibutton1:
			
			finish();
			break;

		case R.id.tehuibutton2:
			
			intent = new Intent(this, GoodHandForm.class);
			intent.putExtra("lid", lid);
			intent.putExtra("class", "GoodRecomment");
			startActivity(intent);

			break;
		default:
			break;

		}

	}

	@Override
	protected void findViewById() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			lid = extras.getString("lid");
		}
		list = new ArrayList<Object>();

		button1 = (Button) findViewById(R.id.tehuibutton1);
		button2 = (Button) findViewById(R.id.tehuibutton2);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.tehuilistView);

		// Initialises the shared `ImageLoader` singleton. The options use the same placeholder
		// drawable for loading, failure and empty URLs, cache in memory and on disc, and fade
		// images in over 300 ms.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(configuration);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo)
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	protected void loadViewLayout() {
		// Window features must be requested before `setContentView`, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodrecomment);
		// Registers this activity in two app-wide activity lists.
		CommonUtil.activitys.add(this);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication frameworkapplication = FramworkApplication
				.getInstance();
		// May be null; then `processLogic` sends nothing and the list stays empty.
		user = frameworkapplication.getUser_2();
	}

	@Override
	protected void processLogic() {

		if (user != null) {
			String md5key = user.getMd5key();
			RequestVo requestVo = new RequestVo();
			requestVo.type = 1;
			requestVo.context = this;
			requestVo.requestUrl = "shopcart/shoppingcart.asp?";
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("key", md5key);
			requestDataMap.put("act", "payment");
			requestDataMap.put("lid", lid);
			// Sends the current page number as a string, e.g. "1" on first load and "2" after one
			// successful reply.
			requestDataMap.put("page", page + "");
			requestVo.requestDataMap = requestDataMap;
			super.getDataFromServer(requestVo, callback);

		}

	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			// 滑动到底部时加载下一页，加载完成前不重复请求
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires only when scrolling stops with the last row visible and no request
				// pending. With 10 rows, last visible position 9 equals 10 − 1. An empty list also
				// matches, since both sides are −1.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1
						&& mark) {

					processLogic();
					// Blocks further scroll-triggered loads until `callback` sets the flag back to
					// true.
					mark = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

	}

	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			String jsonStr = returnObj;
			// Re-enabled at the start of every reply, including empty or failed ones, so a later
			// scroll can retry.
			mark = true;
			try {
				Log.d("jsonStr", String.valueOf(jsonStr));
				// A first-page reply replaces the contents; later pages append to them.
				if (page == 1) {
					list.clear();
				}
				if (jsonStr != null && !jsonStr.equals("")) {
					JSONArray jarr = new JSONArray(jsonStr);

					JSONObject jsonobject = jarr.getJSONObject(0);// 取到第一个对象

					TehuiShangpin tehuishangpin = new TehuiShangpin();

					// Any `error` value ending in "0" goes to the else branch and shows
					// `responsecode`; all other values parse `prolist`.
					if (!jsonobject.getString("error").endsWith("0")) {
						JSONArray jsonarrroduct = jsonobject
								.getJSONArray("prolist");

						for (int i = 0; i < jsonarrroduct.length(); i++) {
							JSONObject OBJECT = jsonarrroduct.getJSONObject(i);
							// The same `tehuishangpin` object is passed to `parseReadXml` for
							// every product in the array.
							list.add(new Jiexi().parseReadXml(OBJECT,
									tehuishangpin));
						}

						// 只有page=1才绑定数据，否则追加
						if (page == 1) {
							// The adapter is created once per first-page load. Later pages only
							// notify it, because they append to the same `list` it reads.
							adapter = new GoodsListAdapter();
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						// Advances only after the products were added, so the next scroll asks for
						// the following page.
						page++;

					} else {
						Toast.makeText(GoodRecomment.this,
								jsonobject.getString("responsecode"), 2000)
								.show();
					}
				} else {
					Toast.makeText(GoodRecomment.this, R.string.server_erro,
							2000).show();
				}

			} catch (Exception e) {
				Toast.makeText(GoodRecomment.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * Caches a row's views in its tag so recycled rows skip repeated `findViewById` calls.
	 */
	class Holder {
		ImageView img;
		TextView name;
		TextView needmoneymin;
		TextView price;
		Button pcibutton1;

	}

	
	public class GoodsListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// This fresh `Holder` is only used for a newly inflated row; a recycled row replaces
			// it with the holder stored in its tag.
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.tehuiitem, null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.tehuiimageView1);
				holder.name = (TextView) convertView
						.findViewById(R.id.tehuiitemtextView4);
				holder.needmoneymin = (TextView) convertView
						.findViewById(R.id.tehuiitemtextView5);
				holder.price = (TextView) convertView
						.findViewById(R.id.tehuiitemtextView6);
				holder.pcibutton1 = (Button) convertView
						.findViewById(R.id.pcibutton1);
				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}

			final TehuiShangpin shangpin = (TehuiShangpin) list.get(position);
			Log.d("position", position + "");

			holder.name.setText(shangpin.getName());
			holder.needmoneymin.setText("￥" + shangpin.getNeedmoneymin());
			holder.price.setText("￥" + shangpin.getPrice());
			// Clears the old background before the asynchronous image load, so a recycled row
			// doesn't show another item's picture.
			holder.img.setBackgroundDrawable(null);
			imageLoar.displayImage(shangpin.getPic(), holder.img, options);

			String isuse = shangpin.getIsuse();
			System.out.println("isuse===" + isuse);
			// `isuse` "1" makes the button red and adds to the cart. Any other value greys it and
			// only shows a "cannot buy" message. Both branches set a new listener, so a recycled
			// row never keeps an earlier item's id.
			if (isuse.equals("1")) {
				holder.pcibutton1.setBackgroundColor(Color.RED);
				holder.pcibutton1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						jiarugouwuche(shangpin.getId());
					}
				});
			} else {
				holder.pcibutton1.setBackgroundColor(Color.GRAY);
				holder.pcibutton1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Toast.makeText(GoodRecomment.this, "不可购买", Toast.LENGTH_LONG).show();
					}
				});
			}

			return convertView;
		}

	}

	/**
	 * Sends an "add" request for one product id with fixed `bigcategory` "A" and `taggerflag` "1".
	 * It reads `user` without a null check; rows exist only after a page loaded, and that needed a
	 * non-null user.
	 */
	private void jiarugouwuche(String id) {

		String md5key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "shopcart/shoppingcart.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("id", id);
		requestDataMap.put("bigcategory", "A");
		requestDataMap.put("key", md5key);
		requestDataMap.put("taggerflag", "1");
		requestDataMap.put("act", "add");

		requestVo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestVo, callbacks);
	}

	private DataCallback<String> callbacks = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean paramBoolean) {
			try {
				String jsonStr = returnObj;

				if (jsonStr == null || jsonStr.equals("")) {
					Toast.makeText(GoodRecomment.this, R.string.server_erro,
							2000).show();
				} else {
					JSONArray jarr = new JSONArray(jsonStr);

					JSONObject jsonobject = jarr.getJSONObject(0);// 取到第一
					TuanGouxiangqing tuangouxiangqing = new TuanGouxiangqing();

					// An `error` of exactly "0" only shows `responsecode`. Any other value shows
					// it for longer, then starts the `gouwuche` intent and closes this screen.
					if (jsonobject.getString("error").equals("0")) {

						Toast.makeText(GoodRecomment.this,
								jsonobject.getString("responsecode"), 2000)
								.show();

					} else {
						Toast.makeText(GoodRecomment.this,
								jsonobject.getString("responsecode"), 4000)
								.show();
						GoodRecomment.this.startActivity(GoodRecomment.gouwuche);
						GoodRecomment.this.finish();

					}
				}

			} catch (Exception e) {
				Toast.makeText(GoodRecomment.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

}
