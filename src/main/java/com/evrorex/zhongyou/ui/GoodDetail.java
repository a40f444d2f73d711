/*
 * Shows one shop product: it requests the product by id, fills price, member price, name and
 * service text, feeds image URLs to a ViewFlow carousel and combination items to a Gallery, and
 * stores a recently-viewed record. Buttons open the parameter, description, comment, consult and
 * history screens. Favourite and cart requests need a logged-in user and otherwise go to login.
 * The fields id, list, selectName, listSelect and shangpinzuhe are shared by the response
 * callback, the adapters and the series dialog. Picking a series replaces id and calls
 * processLogic again, which rebuilds these lists. loadViewLayout must set the content view before
 * findViewById looks up views.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.ListItem;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.app.dao.RecentlyViewedDAO;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TuanGouxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.myview.MyDialogfenxiang;
import com.evrorex.zhongyou.myview.MyYouDialog;
import com.evrorex.zhongyou.tools.ListViewTools;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.taptwo.android.widget.ViewFlow;

/**
 * 
 * 功能:商品详情页面.
 */
public class GoodDetail extends BaseActivity {
	/**
	 * The MyDialog four-argument constructor assigns the field button; none of the other methods
	 * here use it.
	 */
	private Button jiarushouchang, jiarugouwuche, button, fenxiang;
	private RelativeLayout button1, button2, button3, button4, lishi;
	private Gallery item_gallery;
	private TextView jiage, fuwu, tiaoxuan, goodDTextViewName, goodDTextViewHY,
			tiqianlianxi;
	private Button button5;
	private Button selectSpinner;
	private Button you;
	private MyYouDialog dialog;
	private MyDialog dialog1;
	private ImageButton leftIBT, rightIBT;
	private String lid;
	private FramworkApplication app;
	private String shangpinname;
	private String shangpintiaoxuan;
	private String chanpinshuxing;
	private String shangpinpinglun;
	private String shangpinzhixun;
	private String id;// 商品ID
	/**
	 * Set in findViewById, so it points at the most recently created instance; goumaizuhe uses it
	 * to start the login screen.
	 */
	public static GoodDetail ins;
	private String shangpinjiage;// 商品价格
	/**
	 * Set to false when the response status is "2"; that makes the cart click do nothing, and the
	 * value is passed on to GoodDescribe.
	 */
	private boolean mark = true;// 根据mark判断是否已下架
	/**
	 * The cart button's background as loaded from the layout, captured before any response can
	 * swap it; restored when status is neither "0" nor "2".
	 */
	private Drawable gouwucheBg;
	private User user;
	private ViewFlowAdapter adapter;
	private List<ImageView> imageViews;
	private ViewFlow viewflow;
	/**
	 * Image URLs from "proimg", in response order; ViewFlowAdapter pages and the full-image
	 * intents both index into it.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * Display names from "proseries" for the series dialog; index-aligned with listSelect.
	 */
	private List<String> selectName = new ArrayList<String>();
	private List<Map<String, String>> chanpinjihe = new ArrayList<Map<String, String>>();
	private List<Map<String, String>> chanpintiaoxuan = new ArrayList<Map<String, String>>();
	/**
	 * Gallery entries: the current product first, then each "procombination" item, then one
	 * trailing entry with a fixed image and the current price.
	 */
	private List<Map<String, String>> shangpinzuhe = new ArrayList<Map<String, String>>();
	/**
	 * id/name maps in the same order as selectName, so a dialog row position gives the product id
	 * to load.
	 */
	private List<Map<String, String>> listSelect = new ArrayList<Map<String, String>>();
	private String propricevip;// 会员价格
	private ImageLoader imageLoar;
	/**
	 * Filled with price and flag values from the response; processLogic and the series loop
	 * declare locals with the same name that shadow it.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private DisplayImageOptions options;
	private LinearLayout selectLayout, huiYuanLayout;
	private LinearLayout gooddetaillinearlayout2;
	/**
	 * Taken from "sharecontent"; it stays null until the first successful response, so sharing or
	 * opening the description before then passes null.
	 */
	private String shareContent;

	@Override
	protected void onClickEvent(View view) {
		// Every view registered with this activity as listener in setListener arrives here by id;
		// the two arrow buttons have their own listeners.
		switch (view.getId()) {
		case R.id.goodDetailFHButton1:
			finish();
			break;
		case R.id.goodSpinner1:
			MyDialogfenxiang dialog2 = new MyDialogfenxiang(this,
					ListViewTools.xuanze(7));
			dialog2.putShareContent(shareContent, "");
			dialog2.setCanceledOnTouchOutside(true);
			dialog2.show();
			break;
		case R.id.selectSpinner:
			// 下拉框

			dialog1 = new MyDialog(this, selectName, selectSpinner, 0);
			dialog1.show();
			dialog1.setCanceledOnTouchOutside(true);
			break;
		case R.id.goodDButton1:// 参数按钮的事件
			Intent shuxing = new Intent(this, GoodParameter.class);
			shuxing.putExtra("chanpinshuxing", chanpinshuxing);
			startActivity(shuxing);
			break;
		case R.id.goodDButton2:// 描述的事件
			Intent miaosu = new Intent(this, GoodDescribe.class);
			Bundle bd = new Bundle();
			bd.putString("jiage", shangpinjiage);
			bd.putString("id", id);
			bd.putString("name", "s");
			bd.putBoolean("mark", mark);
			bd.putString("shareContent", shareContent);
			miaosu.putExtras(bd);
			startActivity(miaosu);
			break;
		case R.id.goodDButton3:// 评论的事件
			Intent intent2 = new Intent(this, GoodComment.class);
			intent2.putExtra("id", id);
			startActivity(intent2);
			break;
		case R.id.goodDButton4:// 咨询的事件
			// The user is read again on each click, so a login that finished since the last click
			// takes effect.
			user = app.getUser_2();
			if (user != null) {
				Intent intent3 = new Intent(this, GoodConsult.class);
				intent3.putExtra("id", id);
				intent3.putExtra("shangpinname", shangpinname);
				startActivity(intent3);
			} else {
				Intent denglu = new Intent(this, LoginActivity.class);
				denglu.putExtra("id", id);
				startActivity(denglu);
			}

			break;
		case R.id.goodDButton5:// 历史记录的事件
			Intent intent4 = new Intent(this, PersonalCenterMoreScanHistory.class);
			startActivity(intent4);
			break;
		case R.id.goodDSpinner2:// 您可能感兴趣的商品下拉框事件
			dialog = new MyYouDialog(this, ListViewTools.xuanze(6));
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		case R.id.jiarushouchang:// 加入收藏的事件
			user = app.getUser_2();
			if (user != null) {
				jiarushouchang();
				
			} else {
				Intent intentlogin = new Intent(GoodDetail.this,
						LoginActivity.class);
				intentlogin.putExtra("id", 1);
				startActivity(intentlogin);
			}
			break;
		case R.id.jiarugouwuche:// 加入购物车的事件
			// When mark is false the click falls through with no request and no login prompt.
			if (mark == true) {
				user = app.getUser_2();
				if (user != null) {
					Log.e("-----time--------",
							user.getSjm() + "");
					// The timestamp is only logged, never sent.
					long time = System.currentTimeMillis();
					Log.e("----time--------",user.getSjm() + "-------" + time);
					jiarugouwuche();
				} else {
					Intent intentlogin = new Intent(GoodDetail.this,
							LoginActivity.class);
					intentlogin.putExtra("id", 1);
					startActivity(intentlogin);
				}
			}
			break;
		}
	}

	@Override
	protected void findViewById() {
		ins = this;
		// Without extras id stays null, and processLogic then puts null as the "id" value.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			id = bundle.getString("id");
		}
		imageViews = new ArrayList<ImageView>();
		jiarushouchang = (Button) findViewById(R.id.jiarushouchang);
		jiarugouwuche = (Button) findViewById(R.id.jiarugouwuche);
		// Must be captured here, before processData can replace the background with the disabled
		// drawable.
		gouwucheBg = jiarugouwuche.getBackground();
		button1 = (RelativeLayout) findViewById(R.id.goodDButton1);// 产品参数
		button2 = (RelativeLayout) findViewById(R.id.goodDButton2);// 描述
		button3 = (RelativeLayout) findViewById(R.id.goodDButton3);// 评论
		button4 = (RelativeLayout) findViewById(R.id.goodDButton4);// 咨询
		lishi = (RelativeLayout) findViewById(R.id.goodDButton5);// 历史
		button5 = (Button) findViewById(R.id.goodDetailFHButton1);// 返回按钮
		jiage = (TextView) findViewById(R.id.goodDTextView2);// 价格
		fuwu = (TextView) findViewById(R.id.goodDTextView4);// 服务
		goodDTextViewName = (TextView) findViewById(R.id.goodDTextViewName);// 商品名称
		item_gallery = (Gallery) findViewById(R.id.item_gallery);
		viewflow = (ViewFlow) findViewById(R.id.viewflow);
		you = (Button) findViewById(R.id.goodDSpinner2);// 执行下拉框
		fenxiang = (Button) findViewById(R.id.goodSpinner1);// 执行分享的下拉
		selectSpinner = (Button) findViewById(R.id.selectSpinner);
		selectLayout = (LinearLayout) findViewById(R.id.selectLayout);
		huiYuanLayout = (LinearLayout) findViewById(R.id.huiYuanLayout);
		goodDTextViewHY = (TextView) findViewById(R.id.goodDTextViewHY);
		tiqianlianxi = (TextView) findViewById(R.id.tiqianlianxi);
		gooddetaillinearlayout2 = (LinearLayout) findViewById(R.id.gooddetaillinearlayout2);
		leftIBT = (ImageButton) findViewById(R.id.leftIBT);
		rightIBT = (ImageButton) findViewById(R.id.rightIBT);
		// Initialises the shared ImageLoader singleton; the options cache in memory and on disc,
		// scale EXACTLY and fade images in over 300 ms.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(configuration);
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	protected void loadViewLayout() {
		// 去掉TitleBar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to run before setContentView, and the layout must be set before
		// findViewById can find any view.
		setContentView(R.layout.activity_gooddetail);
		
		// Registers this activity with SysApplication; app is kept for user lookups and the iswifi
		// flag.
		SysApplication.getInstance().addActivity(this);
		app = FramworkApplication.getInstance();
	}

	/**
	 * 
	 * 功能:向服务器请求数据并处理.
	 */
	@Override
	protected void processLogic() {
		// Also called again from MyDialog after id changes, so each series pick issues a fresh
		// request for the new id.
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "shop/pro.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		user = app.getUser_2();
		// The login key goes in only when a user is present; anonymous requests send just the id.
		if (user != null) {
			String md5key = user.getMd5key();
			map.put("key", md5key);
		}
		map.put("id", id);

		requestVo.requestDataMap = map;
		// The response is handled by callback, which rebuilds all product state.
		super.getDataFromServer(requestVo, callback);
	}

	/**
	 * 
	 * 功能:获取服务器数据回调函数.
	 */
	private DataCallback<String> callback = new DataCallback<String>() {

		@Override
		public void processData(String jsonStr, boolean isSuccess) {
			System.out.println("jsonStr======>>>>>" + jsonStr);
			try {
				// A null or empty body shows the server-error toast and leaves the previous data
				// in place.
				if (jsonStr != null && !jsonStr.equals("")) {
					// Clearing first makes a reload replace the old images, series and gallery
					// entries rather than append to them.
					shangpinzuhe.clear();
					listSelect.clear();
					list.clear();
					selectName.clear();
					JSONArray jSONArray = new JSONArray(jsonStr);
					JSONObject jSONObject = jSONArray.getJSONObject(0);
					String error = jSONObject.getString("error");
					// In this callback any error value other than "0" carries product data; "0"
					// takes the responsecode branch.
					if (!error.equals("0")) {
						JSONArray jsocArr = jSONObject.getJSONArray("pro");
						JSONObject jsonobj2 = jsocArr.getJSONObject(0);
						String defaultpic = jsonobj2.getString("defaultpic");
						String cate = jsonobj2.getString("cate");
						shareContent = jsonobj2.getString("sharecontent");

						JSONArray jsocArr2 = jsonobj2.getJSONArray("proimg");
						for (int i = 0; i < jsocArr2.length(); i++) {
							String string = jsocArr2.getString(i);
							list.add(string);

						}
						// A new adapter is created only after list is filled, so the carousel
						// shows every image from this response.
						adapter = new ViewFlowAdapter();
						viewflow.setAdapter(adapter);
						map.put("proprice ",
								jsonobj2.getString("proprice") + "");
						map.put("propricevip ", jsonobj2.getString("propricevip")
								+ "");
						map.put("proflag ", jsonobj2.getString("proflag") + "");
						map.put("lid ", jsonobj2.getString("lid") + "");
						shangpinjiage = jsonobj2.getString("proprice") + "";
						propricevip = jsonobj2.getString("propricevip") + "";
						// Status "0" finishes the activity, yet the rest of this block still runs;
						// "2" disables the cart; any other value re-enables it.
						if (jsonobj2.getString("status").equals("0")) {
							GoodDetail.this.finish();
						} else if (jsonobj2.getString("status").equals("2")) {
							mark = false;
							jiarugouwuche
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.goodsinfo_btn_right_no_unclick));
						} else {
							mark = true;
							jiarugouwuche.setBackgroundDrawable(gouwucheBg);
						}
						// The value "-1" hides the member-price row; any other value is shown as
						// text.
						if (!propricevip.equals("-1")) {
							huiYuanLayout.setVisibility(View.VISIBLE);
							goodDTextViewHY.setText(propricevip);
						} else {
							huiYuanLayout.setVisibility(View.GONE);
						}

						// Only a proflag of exactly "1" shows the tiqianlianxi notice.
						if (jsonobj2.getString("proflag").equals("1")) {
							tiqianlianxi.setVisibility(View.VISIBLE);
						} else {
							tiqianlianxi.setVisibility(View.GONE);
						}

						jiage.setText("￥" + jsonobj2.getString("proprice"));
						fuwu.setText("服        务：" + jsonobj2.getString("lid"));
						shangpinname = jsonobj2.getString("name");
						goodDTextViewName.setText(shangpinname);
						// The raw "proseries" text decides visibility: an empty array "[]" has
						// length 2 and hides the row, while any array holding an object is longer
						// than 4 characters and shows it.
						shangpintiaoxuan = jsonobj2.getString("proseries");
						
						JSONArray jsonArrSelect = jsonobj2
								.getJSONArray("proseries");
						if (shangpintiaoxuan.length() < 5) {
							selectLayout.setVisibility(View.GONE);
						} else {
							selectLayout.setVisibility(View.VISIBLE);
							// Each entry is added to selectName and listSelect in the same step,
							// keeping their indexes aligned.
							for (int i = 0; i < jsonArrSelect.length(); i++) {
								JSONObject jsonObjectSelect = jsonArrSelect
										.getJSONObject(i);
								Map<String, String> map = new HashMap<String, String>();

								map.put("id", jsonObjectSelect.getString("id"));
								map.put("name",
										jsonObjectSelect.getString("name"));
								selectName
										.add(jsonObjectSelect.getString("name"));
								listSelect.add(map);
							}
						}
						JSONArray jSONArray2 = jsonobj2
								.getJSONArray("procombination");

						// The first gallery entry is the current product, with the default picture
						// and its own id.
						Map<String, String> mapzuheshangpin = new HashMap<String, String>();
						mapzuheshangpin.put("proimg", defaultpic);

						mapzuheshangpin.put("proprice",
								jsonobj2.getString("proprice") + "");
						mapzuheshangpin.put("id", id);
						mapzuheshangpin.put("cate", cate);
						mapzuheshangpin.put("name", shangpinname);

						shangpinzuhe.add(mapzuheshangpin);
						if (jSONArray2.toString() != null
								&& !jSONArray2.toString().trim().equals("")) {
							// Each combination item keeps its own price, image, id, cate and name;
							// the fixed-image entry appended afterwards has only an image and the
							// current price.
							for (int i = 0; i < jSONArray2.length(); i++) {

								JSONObject json = jSONArray2.getJSONObject(i);
								Map<String, String> mapzuhe = new HashMap<String, String>();
								mapzuhe.put("proprice",
										json.getString("proprice") + "");
								mapzuhe.put("proimg",
										json.getString("proimg") + "");
								mapzuhe.put("id", json.getString("id") + "");
								mapzuhe.put("cate", json.getString("cate"));
								mapzuhe.put("name", json.getString("name"));

								shangpinzuhe.add(mapzuhe);

							}
							Map<String, String> mapzuhe = new HashMap<String, String>();
							mapzuhe.put("proimg",
									"http://img.shop.example/img03/page1/2013/08/08/3827205343868132751.jpg");
							mapzuhe.put("proprice",
									jsonobj2.getString("proprice") + "");
							shangpinzuhe.add(mapzuhe);
						}
						ListItem l = new ListItem();
						l.initAdapter(GoodDetail.this, shangpinzuhe,
								R.layout.activity_gooddetail);
						// A size of 2 happens when "procombination" is empty: the product entry
						// plus the trailing fixed-image entry.
						if (shangpinzuhe.size() == 2) {
							gooddetaillinearlayout2.setVisibility(View.GONE);
						} else {
							gooddetaillinearlayout2.setVisibility(View.VISIBLE);
						}
						item_gallery.setAdapter(l.adapter);
						// Centres the gallery, e.g. 5 entries select index 2.
						item_gallery.setSelection(shangpinzuhe.size() / 2);
						// chanpinshuxing is handed to GoodParameter on the parameter button; the
						// comment and consult strings are only stored.
						chanpinshuxing = jsonobj2.getString("propara");
						shangpinpinglun = jsonobj2.getString("promess");
						shangpinzhixun = jsonobj2.getString("proques");
						// A recently-viewed row is inserted on every successful load, including
						// reloads after a series pick.
						RecentlyViewedDAO recentlyViewedDAO = new RecentlyViewedDAO(
								GoodDetail.this);
						RecentlyViewedEntity recentlyViewedEntity = new RecentlyViewedEntity();
						recentlyViewedEntity.id = id;
						recentlyViewedEntity.cataId=jsonobj2.getString("lid");
						recentlyViewedEntity.imageUrl = defaultpic;
						recentlyViewedEntity.name = shangpinname;
						recentlyViewedEntity.price = jsonobj2
								.getString("proprice");
						recentlyViewedEntity.score = "shangcheng";
						recentlyViewedDAO.insertData(recentlyViewedEntity);
					} else {
						// In this branch "responsecode" holds the message text.
						String responseMessage = jSONObject
								.getString("responsecode");
						// Only this exact message offers a dialog to return to the index screen;
						// the toast below appears in every case of this branch.
						if (responseMessage.equals("该商品不存在")) {
							new AlertDialog.Builder(GoodDetail.this)
									.setTitle("温馨提示")
									.setMessage(responseMessage + ",是否返回到首页?")
									.setPositiveButton(
											getResources().getString(
													R.string.yes),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent(
															GoodDetail.this,
															IndexActivity.class);
													startActivity(intent);
													GoodDetail.this.finish();
												}
											})
									.setNegativeButton(
											getResources().getString(
													R.string.no),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											}).create().show();
						}
						Toast.makeText(
								GoodDetail.this,
								jSONObject.getString("responsecode"),
								2000).show();
					}
				} else {
					Toast.makeText(GoodDetail.this, R.string.server_erro,
							2000).show();
				}
			} catch (Exception e) {
				// Any JSON failure, such as a missing key or a non-array "proseries", ends here
				// with the network toast; fields set before the failure keep their new values.
				Toast.makeText(GoodDetail.this, "网络异常", 2000)
						.show();
				e.printStackTrace();
			}
		}

	};

	@Override
	protected void setListener() {
		// The activity itself is the listener for these views; onClickEvent switches on the same
		// ids.
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		lishi.setOnClickListener(this);
		jiarushouchang.setOnClickListener(this);
		jiarugouwuche.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		selectSpinner.setOnClickListener(this);
		you.setOnClickListener(this);
		// The arrows slide the carousel by one page in the named direction.
		leftIBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewflow.slide("left");
				
			}
		});
		rightIBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewflow.slide("right");
			}
		});
	}

	// adapter
	class ViewFlowAdapter extends BaseAdapter {

		/**
		 * One page per image URL in list.
		 */
		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) {

			// The position serves as both item and id; nothing reads real item objects.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Inflates a page only when no recycled view is offered; the holder in the tag saves
			// the lookup on reuse.
			ViewHolder2 holder = null;
			if (convertView == null) {
				holder = new ViewHolder2();
				convertView = View.inflate(getApplicationContext(),
						R.layout.viewflow_image_item, null);
				holder.pic = (ImageView) convertView.findViewById(R.id.imgView);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder2) convertView.getTag();
			}
			// The background is cleared on every bind, then ImageLoader loads this position's URL
			// with the shared options.
			holder.pic.setBackgroundDrawable(null);
			imageLoar.displayImage(list.get(position), holder.pic, options);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// On wifi the full image opens in an external viewer at once; the URL has
					// every "_z" removed, e.g. ".../a_z.jpg" becomes ".../a.jpg".
					if(CommonUtil.isWifi(GoodDetail.this)){
						Log.d("URI",list.get(position).replaceAll("_z", "") + "||||||||||" + list.get(position));
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse(list.get(position)
								.replaceAll("_z", "")), "image/*");// 设置类型
						startActivity(intent);
					}else{
						// Off wifi, app.iswifi records a yes given earlier in wifiDialog; while it
						// is false the user is asked each time.
						if(!app.iswifi){
							wifiDialog(position);
						}else{
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.parse(list.get(position)
									.replaceAll("_z", "")), "image/*");// 设置类型
							startActivity(intent);
						}
					}
				}
			});
			
			return convertView;
		}

	}

	/**
	 * Holds the page's ImageView so a recycled view skips findViewById.
	 */
	class ViewHolder2 {
		ImageView pic;

	}

	// 自定义下拉框1
	class MyDialog extends MyBargainDialog {
		private Context context;
		private List<String> list;
		/**
		 * Mode flag: 0 makes a row click load the chosen series product; other values only close
		 * the dialog.
		 */
		private int ink;

		/**
		 * Besides the shared setup, this constructor writes the given button into the activity's
		 * button field.
		 */
		public MyDialog(Context context, List<String> packageList,
				Button button, int ink) {
			super(context, packageList);
			this.context = context;
			list = packageList;
			GoodDetail.this.button = button;
			this.ink = ink;
		}

		public MyDialog(Context context, List<String> packageList, int ink) {
			super(context, packageList);
			this.context = context;
			list = packageList;
			this.ink = ink;

		}

		@Override
		protected void onFillList() {
			// Rows come from the given name list; a clicked position is looked up in listSelect,
			// which matches selectName index for index.
			ListView myListView = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(context, list);
			myListView.setAdapter(adapter);
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The new id is read before processLogic clears listSelect, so the lookup sees
					// the old list; the dialog closes in every mode.
					if (ink == 0) {
						// 点击下拉框填充id，页面根据这个id改变
						GoodDetail.this.id = listSelect.get(position)
								.get("id");
						processLogic();
					}
					MyDialog.this.dismiss();
				}
			});
		}
	}

	/**
	 * 功能:加入收藏.
	 */
	private void jiarushouchang() {
		// The caller checks that user is non-null before this runs; the request sends id, key and
		// the fixed "A" and "shop" flags, and the reply goes to callbacks2.
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "AddFavourite.asp?";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("id", id);
		map1.put("bigcategory", "A");
		map1.put("typeflag", "shop");
		map1.put("key", key);
		System.out.println("----------------------" + id);
		requestVo.requestDataMap = map1;
		super.getDataFromServer(requestVo, callbacks2);

	}

	/**
	 * 获取服务器数据回调函数.
	 */
	private DataCallback<String> callbacks2 = new DataCallback<String>() {

		@Override
		public void processData(String jsonStr, boolean isSuccess) {
			System.out.println("---------jsonstr对象----------------->>"
					+ jsonStr);
			try {
				if (jsonStr != null && !jsonStr.equals("")) {
					JSONArray jSONArray = new JSONArray(jsonStr);
					JSONObject jSONObject = jSONArray.getJSONObject(0);
					// Here error is true when the server sends "0": that shows the responsecode as
					// a toast, any other value shows it in an info dialog.
					boolean error = jSONObject.getString("error").equals("0");
					if (error) {
						Toast.makeText(GoodDetail.this,
								jSONObject.getString("responsecode"),
								2000).show();
					} else {
						CommonUtil.showInfoDialog(GoodDetail.this,
								jSONObject.getString("responsecode"));
					}
				} else {
					Toast.makeText(GoodDetail.this, R.string.server_erro,
							2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(GoodDetail.this, "网络异常", 2000)
						.show();
				e.printStackTrace();
			}
		}

	};

	/**
	 * Same cart endpoint as goumaizuhe but with act "add" and an empty taggerflag; both share
	 * callbacks for the reply, and the caller checks user first.
	 */
	private void jiarugouwuche() {
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "shopcart/shoppingcart.asp?";
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("id", id);
		map1.put("bigcategory", "A");
		map1.put("key", key);
		map1.put("taggerflag", "");
		map1.put("act", "add");
		requestVo.requestDataMap = map1;
		super.getDataFromServer(requestVo, callbacks);

	}

	/**
	 * 获取加入购物车返回的数据.
	 */
	private DataCallback<String> callbacks = new DataCallback<String>() {

		@Override
		public void processData(String jsonStr, boolean isSuccess) {
			try {
				if (jsonStr != null && !jsonStr.equals("")) {
					JSONArray jSONArray = new JSONArray(jsonStr);
					JSONObject jSONObject = jSONArray.getJSONObject(0);
					new TuanGouxiangqing();
					// An error of "0" shows the message as a toast; any other value opens the
					// dialog offering to keep shopping or go to the cart.
					boolean error = jSONObject.getString("error").equals("0");
					if (error) {
						Toast.makeText(GoodDetail.this,
								jSONObject.getString("responsecode"),
								2000).show();
					} else {
						dialog(jSONObject.getString("responsecode"));

					}
				} else {
					Toast.makeText(GoodDetail.this, R.string.server_erro,
							2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(GoodDetail.this, "网络异常", 2000)
						.show();
				e.printStackTrace();
			}
		}

	};

	/**
	 * Public so other classes can request a combination by merchandise name with act "favourite";
	 * without a user it opens login through ins.
	 */
	public void goumaizuhe(String name) {
		user = app.getUser_2();

		if (user != null) {
			String md5key = user.getMd5key();
			RequestVo requestVo = new RequestVo();
			requestVo.type = 1;
			requestVo.context = this;
			requestVo.requestUrl = "shopcart/shoppingcart.asp?";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("merchandise", name);
			System.out.println("******************" + name);
			map.put("key", md5key);
			map.put("id", id);
			map.put("act", "favourite");
			requestVo.requestDataMap = map;
			super.getDataFromServer(requestVo, callbacks);

		} else {
			ins.startActivity(new Intent(ins, LoginActivity.class)
					.putExtra("ID", ""));
		}
	}

	/**
	 * The positive button only closes the dialog; the negative one opens ShoppingCenterActivity
	 * before closing.
	 */
	private void dialog(String string) {
		new AlertDialog.Builder(GoodDetail.this).setTitle("提示")
				.setMessage(string)
				.setPositiveButton("继续购物", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setNegativeButton("进入购物车", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(GoodDetail.this,
								ShoppingCenterActivity.class);

						startActivity(intent);

						dialog.dismiss();
					}
				}).create().show();
	}
	/**
	 * Yes stores app.iswifi as true so later taps open images without asking, then opens this
	 * image; no stores false so the next tap asks again.
	 */
	private void wifiDialog(final int position) {
		new AlertDialog.Builder(GoodDetail.this)
				.setTitle("温馨提示")
				.setMessage("当前不是WIFI状态,是否继续查看?")
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								app.iswifi=true;
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.parse(list.get(position)
										.replaceAll("_z", "")), "image/*");// 设置类型
								startActivity(intent);
							}
						})
				.setNegativeButton(getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								app.iswifi=false;
							}
						}).create().show();
	}
}
