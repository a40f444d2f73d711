/*
 * Shows one special-offer item: the id arrives as an intent extra, processLogic posts it to
 * auction/merchandise.asp, and callback parses the reply into listonject (the item bean) and list
 * (picture URLs). These feed the ViewFlow gallery and setShuju, which also records the item in
 * recently viewed storage. A four-character code generated on the device must be typed back before
 * jiarugouwuche submits a purchase to auction/Act.asp. callbacks then shows the server message
 * and, when error is not "0", reloads the item and issues a fresh code. Favourites go through
 * AddFavourite.asp and favouriteCallback, and the key flag, read by the purchase button and the
 * description screen, turns false once the server reports isbuy as "0".
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.app.dao.RecentlyViewedDAO;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.BargainDetailBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.taptwo.android.widget.ViewFlow;

/**
 * 特价详情
 * 
 */
public class BargainDetail extends BaseActivity {

	private TextView shangpinpinji, shangpinjiage, bargainDetailtextViewName,kanbuqing;
	private ImageButton leftIBT,rightIBT;
	private ViewFlow viewflow;
	private ViewFlowAdapter adapter;
	private RelativeLayout mRecently;
	private RelativeLayout button1;
	/** 分享 */
	private Button fenxiang, button2, you,jiarushouchang;
	private Button lijiqianggou;
	/** 购买验证码 */
	private EditText yanzhengma;
	/** 显示验证码的btn */
	private Button yanzhengtupian;
	/** 系统随机生成的验证码是 */
	private String yzm;
	/** 商品id，用来接收传过来的id,然后传给后台 */
	private String id;
	private User user;
	/** 判断是否可以立即抢购 */
	private boolean key = true;
	private ImageLoader imageLoar;
	private DisplayImageOptions options;
	private FramworkApplication app;
	/** 商品分享的内容 */
	private String shareContent;
	/** 验证码显示或隐藏的布局 */
	private LinearLayout yzmLinlayout;
	/**
	 * Alphabet for the local code: 26 lowercase letters plus 10 digits, 36 characters that
	 * shengchengyanzhengma draws from uniformly.
	 */
	private static final String yanzheng = "abcdefghijklmnopqrstuvwxyz0123456789";
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.kanbuqing:
			// Replaces the code with a new random one; anything already typed in yanzhengma stays
			// in the field and must be retyped to match.
			shengchengyanzhengma();
			break;
		case R.id.jiarushouchang:
			// The user is re-read on each tap, so a login made since the last tap is picked up;
			// with no user the login screen opens and favouriting waits for another tap.
			user = app.getUser_2();
			if (user != null) {
				jiarushouchang();
			} else {
				Intent intentlogin = new Intent(BargainDetail.this,
						LoginActivity.class);
				intentlogin.putExtra("id", 1);
				startActivity(intentlogin);
			}
			break;
		case R.id.bargainDetailFHButton1:
			finish();
			break;
		case R.id.bargainDSpinner1:
			MyDialogfenxiang dialogfenxiang = new MyDialogfenxiang(
					BargainDetail.this, ListViewTools.xuanze(7));
			dialogfenxiang.putShareContent(shareContent, "");
			dialogfenxiang.setCanceledOnTouchOutside(true);
			dialogfenxiang.show();
			break;
		case R.id.bargainDetailbutton1:
	
			// listonject only holds an item after a successful detail response, so this guard
			// keeps the description screen from opening before the detail has loaded.
			if (listonject.size() > 0) {
				BargainDetailBean bargainDetailBean = (BargainDetailBean) listonject
						.get(0);
				Intent intent = new Intent(BargainDetail.this,
						GoodDescribe.class);
				intent.putExtra("shangpintupian",
						bargainDetailBean.getProimg());
				intent.putExtra("shangpinjieshao",
						bargainDetailBean.getProdes());
				intent.putExtra("jiage", bargainDetailBean.getProprice());
				intent.putExtra("name", "tejia");
				intent.putExtra("shareContent", shareContent);
				// These extras mirror the parameters jiarugouwuche posts, together with the
				// current purchase flag, so the description screen receives the same id, price and
				// code pair.
				intent.putExtra("mark", key);
				intent.putExtra("id", id);
				intent.putExtra("price", bargainDetailBean.getProprice());
				intent.putExtra("code", yanzhengma.getText().toString().trim());
				intent.putExtra("hdcode", yzm);
				intent.putExtra("act", "auctionact");
				startActivity(intent);
			} else {
				Toast.makeText(BargainDetail.this, "暂无商品描述", 2000).show();
			}
			break;
		case R.id.layout_bargindetails_history:
			// 跳到最近浏览界面
			Intent lishi = new Intent(BargainDetail.this, PersonalCenterMoreScanHistory.class);
			startActivity(lishi);
			break;
		case R.id.bargainDetailSpinner2:
			MyYouDialog dialog = new MyYouDialog(BargainDetail.this,
					ListViewTools.xuanze(6));
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		case R.id.lijiqinggou:
			// When key is false the tap does nothing at all: no login prompt and no code check.
			if(key) {
			user = app.getUser_2();
			if (user != null) {
				if ("".equals(yanzhengma.getText().toString().trim())) {
					Toast.makeText(BargainDetail.this, "请您输入验证码", Toast.LENGTH_SHORT).show();
				} else {
					// Both sides are upper-cased and the typed side is trimmed, so a generated
					// "a1d9" matches typed "A1D9" or " a1d9 ". yzm was set by shengchengyanzhengma
					// during findViewById.
					if(!yzm.toUpperCase().equals(yanzhengma.getText().toString().trim().toUpperCase())) {
						Toast.makeText(BargainDetail.this,"您输入的验证码有误，请重新输入",Toast.LENGTH_SHORT).show();
					} else {
						jiarugouwuche();
					}
				}
			} else {
				Intent intentLogin = new Intent(BargainDetail.this,
						LoginActivity.class);
				intentLogin.putExtra("id", 1);
				startActivity(intentLogin);
			}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 加入收藏
	 */
	private void jiarushouchang() {
		// The user's md5key is sent as the key parameter; this local variable shadows the key
		// field, which stays untouched.
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = BargainDetail.this;
		requestVo.requestUrl = "AddFavourite.asp?";
		HashMap<String, String> tejiaqianggou = new HashMap<String, String>();
		tejiaqianggou.put("id", id);
		// Fixed bigcategory and typeflag values accompany the item id on every favourite request.
		tejiaqianggou.put("bigcategory", "A");	
		tejiaqianggou.put("typeflag", "auction");
		tejiaqianggou.put("key", key);
		System.out.println("----------------------" + id);
		requestVo.requestDataMap = tejiaqianggou;
		super.getDataFromServer(requestVo, favouriteCallback);
	}
	@Override
	protected void findViewById() {
		
		// The item id comes only from the launching intent; without extras it stays null and is
		// put into the request maps as is.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			id = extras.getString("id");
		}
		mRecently = (RelativeLayout) findViewById(R.id.layout_bargindetails_history);
		viewflow = (ViewFlow) findViewById(R.id.viewflow);
		button1 = (RelativeLayout) findViewById(R.id.bargainDetailbutton1);
		button2 = (Button) findViewById(R.id.bargainDetailFHButton1);
		yzmLinlayout = (LinearLayout) findViewById(R.id.yzmLinlayout);
	
		you = (Button) findViewById(R.id.bargainDetailSpinner2);
		fenxiang = (Button) findViewById(R.id.bargainDSpinner1);
		shangpinpinji = (TextView) findViewById(R.id.bargainDetailtextView1);
		shangpinjiage = (TextView) findViewById(R.id.bargainDetailtextView2);
		bargainDetailtextViewName = (TextView) findViewById(R.id.bargainDetailtextViewName);
		kanbuqing=(TextView) findViewById(R.id.kanbuqing);
		yanzhengma = (EditText) findViewById(R.id.yanzhengma);
		yanzhengtupian = (Button) findViewById(R.id.yanzhengtupian);
		lijiqianggou = (Button) findViewById(R.id.lijiqinggou);
		jiarushouchang = (Button) findViewById(R.id.jiarushouchang);
		leftIBT = (ImageButton) findViewById(R.id.bargaindetailLeftIBT);
		rightIBT = (ImageButton) findViewById(R.id.bargaindetailRightIBT);
		//生成验证码
		shengchengyanzhengma();
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				context).build();
		// The loader is initialised here with a default configuration before the gallery adapter
		// uses it; options is built once and reused for every picture.
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(configuration);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo)
				// 设置图片下载期间显示的图片
				.showImageOnFail(R.drawable.goods_info_photo)
				// 设置图片加载或解码过程中发生错误显示的图片
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo)
				// 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)
				// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300))
				// 淡入
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}
	
	@Override
	protected void loadViewLayout() {
		// The no-title feature has to be requested before setContentView, otherwise the platform
		// rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bargaindetail);
		// Keeps the application object, which supplies the logged-in user and the shared iswifi
		// flag used by the gallery.
		SysApplication.getInstance().addActivity(this);
		app = FramworkApplication.getInstance();
	}
	private DataCallback<String> callback = new DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
	
			try {
				String str = paramObject;
				System.out.println(str);
				if (str != null && !str.equals("")) {
					JSONArray jsonArray = new JSONArray(str);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					String error = jsonObject.getString("error");
					BargainDetailBean bargainBean = new BargainDetailBean();
					// Here an error ending in "0" means the item could not be loaded: "0" takes
					// this branch, while "1" goes on to parse pro.
					if (error.endsWith("0")) {
						String message = jsonObject.getString("responsecode");
						// Only this exact message offers a return to the index screen; choosing no
						// leaves the user here with nothing loaded.
						if (message.equals("该商品不存在")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(BargainDetail.this);
							builder.setTitle("温馨提示");
							builder.setMessage(message + ",是否返回到首页?").setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent index = new Intent(BargainDetail.this, IndexActivity.class);
									startActivity(index);
									finish();
								}
							}).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
							}).create().show();
						} else {
						 Toast.makeText(BargainDetail.this, message, 2000).show();
						}
					} else {
						JSONArray array = jsonObject.getJSONArray("pro");
						JSONObject jo = array.getJSONObject(0);
						shareContent = jo.getString("sharecontent");
						// isbuy "0" disables buying: key turns false, the button gets the
						// unavailable background and the code row is hidden. No code in this class
						// sets key back to true, so a later reload leaves buying disabled.
						if (jo.getString("isbuy").equals("0")) {
							key = false;
							lijiqianggou.setBackgroundResource(R.drawable.kxtejia_no);
							yzmLinlayout.setVisibility(View.GONE);
						}
						// A reload after a purchase replaces the item and its pictures.
						listonject.clear();
						list.clear();
						// Jiexi fills bargainBean from jo; it becomes the only element, read as
						// index 0 by setShuju, the description button and jiarugouwuche.
						listonject.add(new Jiexi().parseReadXml(jo,
								bargainBean));
						Log.d("TAG", jo.getString("proimg"));
						// getString returns the raw JSON text of proimg, so short values are
						// skipped: an empty array "[]" has length 2 and yields no pictures.
						if (jo.getString("proimg").length() > 10) {
							JSONArray jsonArra = jo.getJSONArray("proimg");
							for (int i = 0; i < jsonArra.length(); i++) {
								JSONObject jsonObject2 = jsonArra
										.getJSONObject(i);
								if (jsonObject2.getString("url") != null) {
									String str2 = jsonObject2.getString("url");
									list.add(str2);
								}
							}
						}
						// A new adapter is attached on every load so the gallery rebuilds from the
						// refreshed list.
						adapter = new ViewFlowAdapter();
						viewflow.setAdapter(adapter);
						setShuju();
					}
				} else {
					/* 请求失败提示信息 */
					Toast.makeText(BargainDetail.this, R.string.server_erro,
							2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(BargainDetail.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * Holds at most one BargainDetailBean after a successful load; every reader takes index 0 and
	 * assumes it is present.
	 */
	private ArrayList<Object> listonject = new ArrayList<Object>();
	/**
	 * Picture URLs in server order and the gallery's data source; callback clears and refills it,
	 * then attaches a new adapter.
	 */
	private List<String> list = new ArrayList<String>();

	@Override
	protected void processLogic() {
		// Requests the item detail, always answered through callback; it also runs again from
		// callbacks after a purchase reply whose error is not "0".
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = BargainDetail.this;
		requestVo.requestUrl = "auction/merchandise.asp?";
		HashMap<String, String> shangpin = new HashMap<String, String>();
		shangpin.put("id", id);
		requestVo.requestDataMap = shangpin;
		super.getDataFromServer(requestVo, callback);
	}

	@Override
	protected void setListener() {
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		you.setOnClickListener(this);
		lijiqianggou.setOnClickListener(this);
		jiarushouchang.setOnClickListener(this);
		kanbuqing.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		mRecently.setOnClickListener(this);
		// The arrows only slide the gallery and bypass onClickEvent.
		leftIBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				viewflow.slide("left");
			}
		});
		rightIBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				viewflow.slide("right");
			}
		});
		
	}

	/**
	 * Requires listonject to hold the loaded bean. Each successful load, including reloads after a
	 * purchase, inserts a recently viewed row with cataId "特价" and score "tejia".
	 */
	private void setShuju() {
		BargainDetailBean bargainDetailBean = (BargainDetailBean) listonject
				.get(0);
		shangpinpinji.setText("商品品级："+bargainDetailBean.getGrade());// 商品品级
		shangpinjiage.setText("￥"+bargainDetailBean.getProprice());// 商品价格
		bargainDetailtextViewName.setText("商品名称："+bargainDetailBean.getName());// 商品名称
	
		RecentlyViewedDAO recentlyViewedDAO = new RecentlyViewedDAO(this);
		RecentlyViewedEntity recentlyViewedEntity = new RecentlyViewedEntity();
		recentlyViewedEntity.id = id;// 具体某个ID
		recentlyViewedEntity.cataId = "特价";
		recentlyViewedEntity.imageUrl = bargainDetailBean.getDefaultpic();// 图片
		recentlyViewedEntity.name = bargainDetailBean.getName();// 名字
		recentlyViewedEntity.price = bargainDetailBean.getProprice();// 价格
		recentlyViewedEntity.score = "tejia";// 标示特价
		recentlyViewedDAO.insertData(recentlyViewedEntity);// 加入保存到数据库
	}
	/*
	 * 提交特价抢购
	 */
	private void jiarugouwuche() {
		// The price is taken from the loaded bean rather than the screen text, so it is posted
		// without the "￥" prefix shown in shangpinjiage.
		BargainDetailBean bargainDetailBean = (BargainDetailBean) listonject.get(0);
		String key = user.getMd5key();
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = BargainDetail.this;
		requestVo.requestUrl = "auction/Act.asp?";
		HashMap<String, String> tejiaqianggou = new HashMap<String, String>();
		tejiaqianggou.put("id", id);
		tejiaqianggou.put("price", bargainDetailBean.getProprice());
		tejiaqianggou.put("key", key);
		tejiaqianggou.put("code", yanzhengma.getText().toString().trim());
		// The typed code and the generated one are both posted, so the server receives the pair
		// even though they were already compared locally.
		tejiaqianggou.put("hdcode", yzm);
		tejiaqianggou.put("act", "auctionact");
		
		requestVo.requestDataMap = tejiaqianggou;
		super.getDataFromServer(requestVo, callbacks);
	}

	private DataCallback<String> callbacks = new DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String str = paramObject;
				System.out.println("jsonStr============>>>>" + str);
				if (str != null && !str.equals("")) {
					JSONArray jsonArray = new JSONArray(str);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					TuanGouxiangqing tuanGouxiangqing2 = new TuanGouxiangqing();
					String error = jsonObject.getString("error");
					if (error.equals("0")) {
					
						String message = jsonObject.getString("responsecode");
						dialog(message);
						
					} else {
						String message = jsonObject.getString("responsecode");
						dialog(message);
						processLogic();
						shengchengyanzhengma();
						yanzhengma.setText("");
					}
				} else {
					Toast.makeText(BargainDetail.this, R.string.server_erro,
							2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(BargainDetail.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	/** 点击收藏 */
	private DataCallback<String> favouriteCallback = new DataCallback<String>() {
	
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String str = paramObject;
				if (str != null && !str.equals("")) {
					JSONArray jsonArray = new JSONArray(str);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					TuanGouxiangqing tuanGouxiangqing2 = new TuanGouxiangqing();
					String error = jsonObject.getString("error");
					// An error ending in "0" gets a toast and any other value a dialog; both show
					// responsecode.
					if (error.endsWith("0")) {
						String message = jsonObject.getString("responsecode");
						Toast.makeText(BargainDetail.this, message, 2000).show();
					} else {
						String message = jsonObject.getString("responsecode");
						dialog(message);
					}
				} else {
					Toast.makeText(BargainDetail.this, R.string.server_erro,
							2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(BargainDetail.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	/**
	 * One-button alert shared by the purchase and favourite replies; confirming only dismisses it.
	 */
	protected void dialog(String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
	
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * 生成随机验证码
	 */
	private void shengchengyanzhengma() {
		Random random = new Random();
		char[] chars = new char[4];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = yanzheng.charAt(random.nextInt(yanzheng.length()));
		}
		yzm = new String(chars);
		yanzhengtupian.setText(yzm);
		Log.e("随机生成的验证码--------》》》", yzm);
	}

	/**
	 * Gallery adapter over list; getItem returns the position rather than the URL.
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
			// Views are reused through the ViewHolder2 tag, so a view can come back here still
			// carrying an earlier picture and click listener, both replaced below.
			ViewHolder2 viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder2();
				convertView = View.inflate(getApplicationContext(),
						R.layout.viewflow_image_item, null);
				viewHolder.pic = (ImageView) convertView
						.findViewById(R.id.imgView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder2) convertView.getTag();
			}
			// Clears any background left on a reused view before the loader sets the new picture.
			viewHolder.pic.setBackgroundDrawable(null);
			imageLoar.displayImage(list.get(position), viewHolder.pic, options);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Removing every "_z" from the URL gives the address that is opened:
					// ".../photo_z.jpg" becomes ".../photo.jpg". All occurrences go, not only the
					// one before the extension.
					Log.d("URI", list.get(position).replaceAll("_z", "")
							+ "||||||||||" + list.get(position));
					// On Wi-Fi the picture opens directly in an external image viewer; otherwise
					// the app-wide iswifi flag decides whether to ask first.
					if (CommonUtil.isWifi(BargainDetail.this)) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(
								Uri.parse(list.get(position).replaceAll("_z",
										"")), "image/*");
						startActivity(intent);

					} else {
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

	class ViewHolder2 {
		ImageView pic;
	}

	/**
	 * Yes sets app.iswifi to true, so later taps off Wi-Fi open without asking while the
	 * application object keeps the flag; no sets it false and opens nothing, so the next tap asks
	 * again.
	 */
	private void wifiDialog(final int position) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示")
				.setMessage("当前不是WIFI状态,是否继续查看?")
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								app.iswifi = true;
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(
										Uri.parse(list.get(position).replaceAll(
												"_z", "")), "image/*");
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
}
