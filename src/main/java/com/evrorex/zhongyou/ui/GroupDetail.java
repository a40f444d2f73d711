/*
 * Shows the details of one group-buy product and lets the user buy it, share it, view its pictures
 * or open related pages. findViewById reads the product id from the launching Intent, and
 * processLogic then sends it to the server, so that id must be set first. The callback parses the
 * JSON reply, stores the product in group and its picture URL in list, then calls setShuju.
 * setShuju fills the views, records the product as recently viewed and starts MyCount. MyCount
 * calls jisuanshijian once a second to refresh the countdown and the sale status, and
 * ViewFlowAdapter shows the pictures from list.
 */
package com.evrorex.zhongyou.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.app.dao.RecentlyViewedDAO;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TuanGouxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyDialogfenxiang;
import com.evrorex.zhongyou.myview.MyYouDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.SysApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.taptwo.android.widget.ViewFlow;

/**
 * 团购商品详情
 *
 */
public class GroupDetail extends BaseActivity implements OnClickListener {
	/**
	 * button1 is the buy button (groupDetailButton2); the callback hides it when the product is
	 * not buyable. button2 is the back button (groupDetailFHButton1).
	 */
	private Button button1, button2;// 立即购买
	private ImageButton leftIBT, rightIBT;
	private ImageLoader imageLoar;
	private Button mShareBtn;
	private Button you;
	private DisplayImageOptions options;
	/**
	 * Holds the parsed product. It is empty until a successful reply arrives, and setShuju and the
	 * picture-and-text click both read index 0.
	 */
	private ArrayList<Object> group = new ArrayList<Object>();
	private User user;// 保存用户基本信息
	private FramworkApplication app;
	private String shareContent;// 分享的内容
	private String id;
	private ViewFlow viewflow;
	/**
	 * Picture URLs for the ViewFlow. Each successful reply appends only its defaultpicture.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private ViewFlowAdapter adapter;
	private TextView shangpinname, tuangoujia, yuanjia, zekou, jiesheng;
	private TextView cantuanrenshu, shengyushijian, tv_shengyushijian,
			groupDTextView10, groupDTextView11,liyou;
	private TuanGouxiangqing shangpin;
	private RelativeLayout groupDTextViewLishi, view;
	/**
	 * jieshushijian is a full "yyyy-MM-dd HH:mm:ss" value, while kaishishijian holds only a date,
	 * to which jisuanshijian appends midnight.
	 */
	private String jieshushijian, kaishishijian;
	private String endtime;
	private String xianzaishijian;
	private String stockamounts, sellingamounts;
	/**
	 * Milliseconds from now until the sale ends; ltimes below is the milliseconds until it starts.
	 * Both are recomputed on every tick.
	 */
	private long l;
	private long ltimes;
	/**
	 * Set to false when the server reports isbuy "0", and passed on to GoodDescribe so that page
	 * knows the product is not for sale.
	 */
	private boolean mark = true;// 是否上架判断
	private String shangpintupian;
	private MyCount myCount;

	@Override
	protected void onClickEvent(View paramView) {
		// Routes clicks by view id; setListener registers this activity for every id handled here.
		switch (paramView.getId()) {
		case R.id.groupDetailFHButton1:
			finish();
			break;
		case R.id.you:
			MyYouDialog y = new MyYouDialog(GroupDetail.this, ListViewTools.xuanze(6));
			y.setCanceledOnTouchOutside(true);
			y.show();
			break;
		// 图文详情
		case R.id.groupDTextView14:
			// group is still empty before the reply arrives or after an error reply, so a toast is
			// shown instead of opening the detail page.
			if (group.size() > 0) {
				TuanGouxiangqing tuangou = (TuanGouxiangqing) group.get(0);
				Intent intent = new Intent(GroupDetail.this,
						GoodDescribe.class);
				intent.putExtra("name", "t");
				intent.putExtra("shangpintupian", shangpintupian);
				intent.putExtra("shangpinjieshao", tuangou.getRemark());
				intent.putExtra("jiage", tuangou.getSellingprice());
				intent.putExtra("shareContent", shareContent);
				intent.putExtra("id", id);
				intent.putExtra("mark", mark);
				startActivity(intent);
			} else {
				Toast.makeText(GroupDetail.this, "暂无图文详情", 2000)
						.show();
			}

			break;
		// 运送方式
		case R.id.groupDTextView11:
			Intent intent2 = new Intent(GroupDetail.this,
					SFExpressActivity.class);
			startActivity(intent2);
			break;
		// 最近浏览
		case R.id.groupDTextViewLishi:
			Intent intent4 = new Intent(GroupDetail.this, PersonalCenterMoreScanHistory.class);
			startActivity(intent4);

			break;
		case R.id.groupDSpinner1:
			MyDialogfenxiang m = new MyDialogfenxiang(GroupDetail.this, ListViewTools.xuanze(7));
			m.putShareContent(shareContent, "");
			m.setCanceledOnTouchOutside(true);
			m.show();
			break;
		case R.id.groupDetailButton2:
			// The user is read again on each tap, so a login done after this page opened is picked
			// up. With no user, LoginActivity is opened with the int extra "id" set to 1, whereas
			// GroupOrder receives the product id as a String.
			user = app.getUser_2();
			if (user != null) {
				Intent intent3 = new Intent(GroupDetail.this, GroupOrder.class);
				intent3.putExtra("id", id);
				startActivity(intent3);
			} else {
				Intent intent5 = new Intent(this, LoginActivity.class);
				intent5.putExtra("id", 1);
				startActivity(intent5);
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_groupdetail);
		SysApplication.getInstance().addActivity(this);
		app = FramworkApplication.getInstance();

	}

	@Override
	protected void findViewById() {
		// If the Intent has no extras, id stays null and processLogic sends a null id value.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			id = extras.getString("id");
		}
		mShareBtn = (Button) findViewById(R.id.groupDSpinner1);
		liyou = (TextView) findViewById(R.id.liyou);
		viewflow = (ViewFlow) findViewById(R.id.viewflow);
		view = (RelativeLayout) findViewById(R.id.groupDTextView14);
		groupDTextViewLishi = (RelativeLayout) findViewById(R.id.groupDTextViewLishi);
		shangpinname = (TextView) findViewById(R.id.name);
		tuangoujia = (TextView) findViewById(R.id.groupprice);
		yuanjia = (TextView) findViewById(R.id.price);
		zekou = (TextView) findViewById(R.id.zekou);
		jiesheng = (TextView) findViewById(R.id.jiesheng);
		cantuanrenshu = (TextView) findViewById(R.id.shuliang);
		shengyushijian = (TextView) findViewById(R.id.shengyushijian);
		tv_shengyushijian = (TextView) findViewById(R.id.tv_shengyushijian);
		groupDTextView10 = (TextView) findViewById(R.id.groupDTextView10);
		groupDTextView11 = (TextView) findViewById(R.id.groupDTextView11);
		button1 = (Button) findViewById(R.id.groupDetailButton2);
		button2 = (Button) findViewById(R.id.groupDetailFHButton1);
		you = (Button) findViewById(R.id.you);
		leftIBT = (ImageButton) findViewById(R.id.groupDetailLeftIBT);
		rightIBT = (ImageButton) findViewById(R.id.groupDetailRightIBT);
		
		
		// Initialises the global ImageLoader with the default configuration; options shows the
		// same drawable while loading, on failure and for an empty URI, caches in memory and on
		// disc, and fades images in over 300 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo)
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();// 设置图片以每边的实际长度为边界进行缩放

	}

	@Override
	protected void processLogic() {
		// Requests the product by id; the reply goes to callback.
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "groupby/Merchandise.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, this.callback);

	}

	@Override
	protected void setListener() {
		view.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		groupDTextView11.setOnClickListener(this);
		groupDTextViewLishi.setOnClickListener(this);
		you.setOnClickListener(this);

		mShareBtn.setOnClickListener(this);
		// The arrow buttons only move the ViewFlow one page left or right.
		leftIBT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewflow.slide("left");
			}
		});
		rightIBT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewflow.slide("right");
			}
		});
	}

	/**
	 * The reply is a JSON array whose first object carries "error". When error equals "0",
	 * responsecode holds a message to show; any other value means the product is in the "pro"
	 * array.
	 */
	private BaseActivity.DataCallback<String> callback = new BaseActivity.DataCallback<String>() {
		@SuppressWarnings("unchecked")
		public void processData(String jsonStr, boolean paramBoolean) {
			try {
				System.out.println("进来请求--------------" + jsonStr);
				if (jsonStr == null || jsonStr.equals("")) {
					Toast.makeText(GroupDetail.this, R.string.server_erro,
							2000).show();
					return;
				}
				JSONArray jsonObjectall = new JSONArray(jsonStr);
				JSONObject jsonObject = jsonObjectall.getJSONObject(0);
				TuanGouxiangqing re = new TuanGouxiangqing();
				if (jsonObject.getString("error").equals("0")) {
					String code = jsonObject.getString("responsecode");
					// Only the "product does not exist" message gets a dialog offering to go back
					// to IndexActivity and close this page; the "no" button just dismisses it. Any
					// other message becomes a toast.
					if (code.equals("该商品不存在")) {
						new AlertDialog.Builder(GroupDetail.this)
								.setTitle("温馨提示")
								.setMessage(code + "," + "是否返回到首页?")
								.setPositiveButton(
										getResources().getString(R.string.yes),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Intent intent = new Intent(
														GroupDetail.this,
														IndexActivity.class);
												startActivity(intent);
												finish();
											}
										})
								.setNegativeButton(
										getResources().getString(R.string.no),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										}).create().show();
					} else {
						Toast.makeText(GroupDetail.this, code,
								2000).show();
					}
				} else {
					JSONArray jsonObjectall2 = jsonObject
							.getJSONArray("pro");
					JSONObject jsonObject2 = jsonObjectall2.getJSONObject(0);
					// Jiexi fills re from the first "pro" object. The parsed product is appended
					// to group, while setShuju always reads index 0.
					group.add(new Jiexi().parseReadXml(jsonObject2, re));

					shareContent = jsonObject2.getString("sharecontent");
					shangpintupian = jsonObject2.getString("prodesimg");
					list.add(jsonObject2.getString("defaultpicture"));

					// An isbuy value of "0" hides the buy button and clears mark; any other value
					// shows the button.
					if (jsonObject2.getString("isbuy").equals("0")) {
						button1.setVisibility(View.GONE);
						mark = false;
					} else {
						button1.setVisibility(View.VISIBLE);
					}
					// 调用显示数据的方法
					setShuju();

				}
			} catch (Exception e) {

				// Catches any failure in this callback, including missing JSON keys and errors
				// thrown inside setShuju, and reports it as a network error.
				Toast.makeText(GroupDetail.this, "网络异常", 2000)
						.show();
				e.printStackTrace();

			}
		}
	};

	/**
	 * 显示商品基本信息
	 */
	@SuppressLint("SimpleDateFormat")
	private void setShuju() {
		// Must run only after the callback has added the product to group.
		shangpin = (TuanGouxiangqing) group.get(0);
		// 商品名称
		shangpinname.setText(shangpin.getName());
		// 商品理由
		liyou.setText(shangpin.getSummary().replaceAll("<br/>", "\n").replaceAll("&nbsp;", "\\  "));
		// 团购价格
		tuangoujia.setText("￥" + shangpin.getSellingprice());
		// 市场价
		yuanjia.setText("￥" + shangpin.getMarketprice());
		// Sets the paint flags to strike-through so the market price is drawn crossed out.
		yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		zekou.setText("折扣：" + shangpin.getDiscount() + "折");
		jiesheng.setText("节省：￥" + shangpin.getSave());

		jieshushijian = shangpin.getDatetimee();

		kaishishijian = shangpin.getDatetimes();

		stockamounts = shangpin.getStockamount();

		sellingamounts = shangpin.getSellingamount();

		System.out.println(jieshushijian);
		adapter = new ViewFlowAdapter();
		viewflow.setAdapter(adapter);

		// The timer only supplies one-second ticks for about 27.8 hours (100,000,000 ms). The
		// displayed time is computed from the product dates, not from the timer's remaining time.
		myCount = new MyCount(100000000, 1000);
		myCount.start();

		groupDTextView10.setText("1." + shangpin.getDelivercompany()
				+ " 运费与货款一起支付,运费￥" + shangpin.getDeliverfee() + ";");
		SpannableStringBuilder builder = new SpannableStringBuilder(
				groupDTextView11.getText());

		ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
		// Colours characters 25 to 40 of the layout's text blue. If that text is shorter than 40
		// characters, setSpan throws and the callback's catch shows the error toast, which also
		// skips the recently-viewed insert below.
		builder.setSpan(blueSpan, 25, 40, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		groupDTextView11.setText(builder);
		RecentlyViewedDAO recentlyViewedDAO = new RecentlyViewedDAO(this);
		RecentlyViewedEntity recentlyViewedEntity = new RecentlyViewedEntity();

		// Stores the product in recently viewed under category "团购" with the marker "tuangou"; the
		// history page opened from groupDTextViewLishi lists these entries.
		recentlyViewedEntity.id = shangpin.getId();
		// 商品分类
		recentlyViewedEntity.cataId = "团购";
		recentlyViewedEntity.imageUrl = shangpin.getDefaultpicture();
		recentlyViewedEntity.name = shangpin.getName();
		recentlyViewedEntity.price = shangpin.getSellingprice();
		recentlyViewedEntity.score = "tuangou";
		recentlyViewedDAO.insertData(recentlyViewedEntity);
	}

	@Override
	protected void onDestroy() {
		// Stops the ticks so jisuanshijian no longer updates views after the activity is gone.
		if (myCount != null) {
			myCount.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 倒计时类
	 */
	public class MyCount extends CountDownTimer {
		/**
		 * These fields are never read or written.
		 */
		@SuppressWarnings("unused")
		private int secend, min, hour, day, year, mouth;

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Clears the countdown text once the 100,000,000 ms timer runs out.
			shengyushijian.setText("");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The remaining time passed in is ignored; each tick works out the state again from
			// the current clock.
			jisuanshijian();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void jisuanshijian() {
		// Parses the current time, the end time and the start date, then sets the countdown and
		// status texts for one of three states: not started, running or ended.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// 获取当前时间
			Calendar c = Calendar.getInstance();

			// Fields are not zero-padded, so month 3 gives "3". SimpleDateFormat still parses
			// this, because its numeric fields here are separated by delimiters.
			xianzaishijian = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
					+ "-" + c.get(Calendar.DAY_OF_MONTH) + " "
					+ c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE)
					+ ":" + c.get(Calendar.SECOND);

			Date current = df.parse(xianzaishijian);// 当前时间
			Date end = df.parse(jieshushijian);
			// The start is midnight at the beginning of the start date.
			Date future = df.parse(kaishishijian+" 00:00:00");
			// Example: ltimes = 90,061,000 ms gives day = 1, hour = 25 - 24 = 1, min = 1501 - 1440
			// - 60 = 1 and s = 90061 - 86400 - 3600 - 60 = 1, so the text reads 1日1时1分1秒.
			ltimes = future.getTime() - current.getTime();
			l = end.getTime() - current.getTime();
			
		    // The stock and sold amounts are parsed on every tick; only ParseException is caught
		    // in this method.
		    int kuchun = Integer.parseInt(stockamounts);
			int yishou = Integer.parseInt(sellingamounts);
			
			// If ltimes <= 0 and l is exactly 0, no branch matches and the texts keep their
			// previous values.
			if (ltimes > 0) {
				long day = ltimes / (24 * 60 * 60 * 1000);
				long hour = (ltimes / (60 * 60 * 1000) - day * 24);
				long min = ((ltimes / (60 * 1000)) - day * 24 * 60 - hour * 60);
				long s = (ltimes / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
				shengyushijian.setText("开抢倒计时:" + day + "日" + hour + "时" + min
						+ "分" + s + "秒");
				cantuanrenshu.setText("即将开始抢购");
			}else if (ltimes<=0&&l>0) {
				
				long day = l / (24 * 60 * 60 * 1000);
				long hour = (l / (60 * 60 * 1000) - day * 24);
				long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
				long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
				// A stock of 0 is checked first and shown as an open sale; otherwise 0 <= yishou
				// would always report the sale as full. For example, stock 50 and sold 50 shows
				// the sold-out texts.
				if (kuchun==0) {
					shengyushijian.setText("剩余时间:" + day + "日" + hour + "时" + min
							+ "分" + s + "秒");
					cantuanrenshu.setText("已有"+shangpin.getJoinamountall()+"人参与抢购，仍可继续参与抢购");
				
				}else if(kuchun<=yishou){
					shengyushijian.setText("此次抢购已结束！敬请关注其他抢购活动");
					cantuanrenshu.setText("已有"+shangpin.getJoinamountall()+"人参与抢购，人数已满足条件 ！达可售上限！");
				}else{
					shengyushijian.setText("剩余时间:" + day + "日" + hour + "时" + min
							+ "分" + s + "秒");
					cantuanrenshu.setText("已有"+shangpin.getJoinamountall()+"人参与抢购，仍可继续参与抢购");
				}
			
			}else if(l<0){
				// The end time has passed, so only the participant count and an ended message are
				// shown.
				cantuanrenshu.setText("已有"+shangpin.getJoinamountall()+"人参与抢购");
				shengyushijian.setText("已结束，敬请关注其他抢购活动");
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pages the URLs in list; getItem and getItemId both return the position.
	 */
	class ViewFlowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder2 holder2;
			// Inflates a page once and keeps its ImageView in a tag so recycled views skip
			// findViewById.
			if (convertView == null) {
				holder2 = new ViewHolder2();
				convertView = View.inflate(getApplicationContext(),
						R.layout.viewflow_image_item, null);
				holder2.pic = (ImageView) convertView.findViewById(R.id.imgView);
				convertView.setTag(holder2);
			} else {
				holder2 = (ViewHolder2) convertView.getTag();
			}
			// Clears any background left on a reused ImageView before the new image loads.
			holder2.pic.setBackgroundDrawable(null);

			// 加载商品图片
			imageLoar.displayImage(list.get(position), holder2.pic, options);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping a picture opens an image viewer on the URL with every "_z" removed.
					Log.d("URI",
							list.get(position).replaceAll("_z", "")
									+ "||||||||||" + list.get(position));
					// On Wi-Fi the image opens at once. Otherwise the app-wide iswifi flag
					// decides: false asks first through wifiDialog, true opens directly.
					boolean by = CommonUtil.isWifi(GroupDetail.this);
					if (by) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(
								Uri.parse(list.get(position).replaceAll("_z",
										"")), "image/*");
						startActivity(intent);
					} else {

						// iswifi is set by wifiDialog, so a "yes" answer skips the prompt on later
						// taps anywhere that reads the flag.
						if (!app.iswifi) {
							wifiDialog(position);
						} else {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(
									Uri.parse(list.get(position).replaceAll(
											"_z", "")), "image/*");
							startActivity(intent);
						}
					}
				}
			});

			return convertView;
		}

	}

	/**
	 * 显示是否为wifi环境
	 */
	private void wifiDialog(final int position) {
		new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("当前不是WIFI状态,是否继续查看?")
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								app.iswifi = true;
								Intent intent = new Intent(
										Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.parse(list.get(
										position).replaceAll("_z", "")),
										"image/*");
								startActivity(intent);

							}
						})
				.setNegativeButton(getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								app.iswifi = false;
							}
						}).create().show();

	}

	/**
	 * Holds the ImageView of one ViewFlow page for reuse through the view tag.
	 */
	class ViewHolder2 {
		ImageView pic;

	}
}
