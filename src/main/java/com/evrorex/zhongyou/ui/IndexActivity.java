/*
 * Runs the home screen: a drawer container whose front page shows a rotating banner, a group-buy
 * strip with three live countdowns, five picture blocks and a theme grid, and each of these opens
 * other screens on tap. The base-class hooks build on each other: loadViewLayout inflates the
 * front page and the drawer, findViewById binds views inside them, setListener sends every
 * registered tap to onClickEvent, and processLogic requests the home data. The response callback
 * parses each section and stores the lists in shuju in a fixed order, then fills the views, the
 * banner and the grid. Tap handlers read shuju by those same positions. While the screen is
 * visible, an executor and a Handler advance the banner every four seconds.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.bigad;
import com.evrorex.zhongyou.bean.news;
import com.evrorex.zhongyou.kongjian.MyGridView;
import com.evrorex.zhongyou.myview.VerticalScrollView;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.DataCleanManager;
import com.evrorex.zhongyou.util.SysApplication;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.weibo.joechan.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 主类文件
 */
public class IndexActivity extends BaseActivity {
	/**
	 * Static handle to the current home screen. It is assigned each time findViewById runs, so
	 * after a refresh restarts the screen it points at the new instance.
	 */
	public static IndexActivity ins = null;// 当前实例
	/**
	 * Drawer container built in loadViewLayout. Its content is the front page (above) and its menu
	 * is the drawer page (behind); it is the only child added to the root layout.
	 */
	private SlidingMenu menu;// 在这个控件里进行抽出菜单的初始化
	/**
	 * Records whether the drawer was last opened or closed by a toggle. The top-left button in
	 * onClickEvent and the menu key in onCreateOptionsMenu both read and flip it, so the two
	 * controls stay in step with each other.
	 */
	private boolean ismenushow = false;// 标记菜单是否显示
	// 子页面容器
	private LinearLayout layout;
	// 子页面
	private View above;
	// 菜单
	private View behind;
	// 打开菜单按钮
	private Button chouti;
	// 按钮 回到顶部
	private Button refresh;
	private Button refresh1;
	// View下面底部小点的LinearLayout
	private LinearLayout liner2;
	// 子页面的底部小菜单
	private LinearLayout imageView1;
	private LinearLayout imageView2;
	private LinearLayout imageView3;
	private LinearLayout imageView4;
	private LinearLayout imageView5;
	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;

	// 侧面菜单的控件相关
	private ImageButton drawerbutton1;
	private ImageButton drawerbutton2;
	private ImageButton drawerbutton3;
	private ImageButton drawerbutton4;
	private ImageButton drawerbutton5;
	private ImageButton drawerbutton6;
	private ImageButton drawerbutton7;
	private ImageButton drawerbutton8;

	private ImageView tejiaImageView2;

	private ImageView tejia1;
	private ImageView tejia2;
	private ImageView tejia3;
	private ImageView tejia4;
	private ImageView tuangou1;
	private ImageView tuangou2;
	private ImageView tuangou3;
	private ImageView tuangou4;
	protected ProgressDialog progressDialog;
	/**
	 * The download link and version string from the version-check response. callbacks1 fills both
	 * before it calls showUpdateDialog, and the dialog's confirm button opens url.
	 */
	protected String url;// 新版本下载地址
	protected String version;// 服务器返回的版本号

	// 轮播图
	private ViewPager viewPager;
	private VerticalScrollView vsc;
	private GestureDetector gestureScanner;

	private MyGridView myGirdView;
	private MyGridView zhutiguan_Gridview;
	// 标签页面的变量
	private LinearLayout zixunpindao;
	private LinearLayout tejiapindao;
	private LinearLayout tuangoupindao;
	private LinearLayout shangchengpindao;
	private ListView lvPopupList;
	private PopupWindow pwMyPopWindow;
	List<Map<String, String>> moreList;
	private LinearLayout xinpinshangjia;
	private ImageView xinpinshangjia13;
	private ImageView xinpinshangjia14;
	private ImageView xinpinshangjia15;
	private LinearLayout jushihuiqianggou;
	private ImageView jushihuiqianggou40;
	private ImageView jushihuiqianggou41;
	private ImageView jushihuiqianggou42;
	private LinearLayout youpiaotuijian;
	private ImageView youpiaotuijian16;
	private ImageView youpiaotuijian17;
	private ImageView youpiaotuijian18;
	private LinearLayout jinyinbituijian;
	private ImageView jinyinbituijian19;
	private ImageView jinyinbituijian20;
	private ImageView jinyinbituijian21;
	private LinearLayout qianbituijian;
	private ImageView qianbituijian22;
	private ImageView qianbituijian23;
	private ImageView qianbituijian24;
	private LinearLayout xiaobiantuijian;
	private ImageView xiaobiantuijian25;
	private ImageView xiaobiantuijian26;
	private ImageView xiaobiantuijian27;
	private TextView text13;
	private TextView text14;
	private TextView text15;
	private TextView text16;
	private TextView text17;
	private TextView text18;
	private TextView text19;
	private TextView text20;
	private TextView text21;
	private TextView text22;
	private TextView text23;
	private TextView text24;
	private TextView text25;
	private TextView text26;
	private TextView text27;
	private TextView jsh_jiage1;
	private TextView jsh_jiage2;
	private TextView jsh_jiage3;
	private TextView jsh_tv;
	private TextView xpsj_tv;
	private TextView ztg_tv;
	private TextView jybtj_tv;
	private TextView qbtj_tv;
	private TextView xbtj_tv;
	private TextView yptj_tv;
	private FrameLayout image18_L;
	private FrameLayout image14_L;
	private FrameLayout image20_L;
	private FrameLayout image24_L;
	private FrameLayout image26_L;
	/**
	 * The last parsed JSON arrays of the home sections: json11 is group buy, json6 new, json7
	 * stamp, json8 goldsilver, json9 money, json5 recommend and json10 subject. The response
	 * callback reassigns them on each load and reads them only while it parses.
	 */
	private JSONArray json5;
	private JSONArray json6;
	private JSONArray json7;
	private JSONArray json8;
	private JSONArray json10;
	private JSONArray json9;
	private JSONArray json11;
	private JSONArray json2;

	private MyGVAdapter mygvadapter;
	private LinearLayout jshdingdan;
	private LinearLayout scdingdan;
	private LinearLayout zhxx;
	private LinearLayout shoucang;

	// 推送的channel_id和user_id
	private String cCid;
	private String cUid;
	private LinearLayout jybtj_title;
	private LinearLayout qbtj_title;
	private LinearLayout xbtj_title;
	private LinearLayout ztg_title;
	/**
	 * A new executor is created in every onStart and shut down in onStop, so the banner advances
	 * only while the screen is visible.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	// 屏幕宽度
	private int screenWidth;
	/**
	 * Display size in pixels, read once in findViewById. The block heights and the theme grid
	 * height are derived from screenWidth, and the banner height from screenHeigh.
	 */
	private int screenHeigh;
	private LinearLayout yptj_title;
	private LinearLayout xpsj_title;
	private LinearLayout jsh_title;
	private TextView shengyushijian11;
	private TextView shengyushijian12;
	private TextView shengyushijian13;
	private TextView shengyushijian21;
	private TextView shengyushijian22;
	private TextView shengyushijian23;
	private TextView shengyushijian31;
	private TextView shengyushijian32;
	private TextView shengyushijian33;
	private TextView jsh_jiage1_2;
	private TextView jsh_jiage1_3;
	private TextView jsh_jiage2_2;
	private TextView jsh_jiage2_3;
	private TextView jsh_jiage3_2;
	private TextView jsh_jiage3_3;
	private String xianzaishijian;
	private long l;
	private String kaishishijian1;
	/**
	 * End-time strings for the three group-buy rows. setshuju copies them from the first three
	 * group-buy entries, and every countdown tick parses them with the pattern yyyy-MM-dd
	 * HH:mm:ss. If a value is null, that row's countdown skips its update.
	 */
	private String jieshushijian1;
	private String kaishishijian2;
	private String jieshushijian2;
	private String kaishishijian3;
	private String jieshushijian3;
	private String xianzaishijian1;
	private String xianzaishijian2;
	private String xianzaishijian3;
	private long ltimes;
	private FrameLayout picurl;
	/**
	 * Display options for every image this screen loads through setBackground. The same
	 * placeholder is shown while loading, on failure and for an empty URL. Images are scaled
	 * exactly, cached in memory and on disk, and faded in over 300 ms.
	 */
	private DisplayImageOptions options;
	private DisplayImageOptions options1;
	private ImageLoader imageLoar;
	private String kaishishijian;
	private String jieshushijian;
	/**
	 * The running countdown timer. setshuju cancels the old timer before it starts a new one, so
	 * repeated loads do not leave several timers writing to the same cells. onDestroy also cancels
	 * it.
	 */
	private MyCount myCount;

	// 轮播图片
	/** 图片轮播 */
	private int a;
	/**
	 * Index of the banner page to show. The scroll task writes it on the executor thread and the
	 * page listener writes it on the main thread, both while holding the lock on viewPager.
	 * Refresh resets it to 0.
	 */
	private int currentItem = 0;
	/**
	 * One ImageView per banner entry, in bigadList order. The pager adapter hands out these same
	 * views as its pages, and the scroll task wraps currentItem by the size of this list.
	 */
	private List<ImageView> imageViews;
	private List<ImageView> imageViewss;
	/**
	 * Indicator dot views, one per banner entry, taken from the front page. The focused dot
	 * follows the selected page.
	 */
	private List<View> dots;
	/**
	 * The theme entry handled most recently. The grid click listener and MyGVAdapter.getView both
	 * overwrite it, so its value carries no meaning from one call to the next.
	 */
	bigad re;
	Map<String, String> drawableurl = new HashMap<String, String>();
	/**
	 * All home sections in a fixed order, set at the end of the response callback: 0 group buy; 1
	 * and 2 new small and big; 3 and 4 stamp big and small; 5 and 6 goldsilver small and big; 7
	 * and 8 money big and small; 9 and 10 recommend small and big; 11 themes; then 12 to 15.
	 * setshuju and the tap cases read it by these positions, so changing the order breaks both.
	 */
	private List<List<Object>> shuju = new ArrayList<List<Object>>();
	/**
	 * Banner entries from the bigad section. The pager count, the dots and the banner click
	 * handler all read this list by position.
	 */
	private List<Object> bigadList = new ArrayList<Object>();// 轮播图
	private List<Object> shop = new ArrayList<Object>();// 商城频道
	private List<Object> auction = new ArrayList<Object>();
	private List<Object> jushihui = new ArrayList<Object>();// 聚时惠抢购
	private List<Object> xinpinS = new ArrayList<Object>();// 新品上架小图
	private List<Object> xinpinB = new ArrayList<Object>();// 新品上架大图
	private List<Object> youpiaoS = new ArrayList<Object>();// 邮票小图
	private List<Object> youpiaoB = new ArrayList<Object>();// 邮票大图
	private List<Object> jinyinbiS = new ArrayList<Object>();// 金银币小图
	private List<Object> jinyinbiB = new ArrayList<Object>();// 金银币大图
	private List<Object> qianbiS = new ArrayList<Object>();// 钱币小图
	private List<Object> qianbiB = new ArrayList<Object>();// 钱币大图
	private List<Object> xiaobianS = new ArrayList<Object>();// 小编推荐小图
	private List<Object> xiaobianB = new ArrayList<Object>();// 小编推荐大图
	private List<Object> zhuti = new ArrayList<Object>();// 主题
	private List<Object> group = new ArrayList<Object>();
	private List<Object> newsss = new ArrayList<Object>();

	/**
	 * Multiplier for the popup height in iniPopupWindow. Three matches the three entries that
	 * iniData adds.
	 */
	private int NUM_OF_VISIBLE_LIST_ROWS = 3; // 指定要显示的行数

	/**
	 * Sets the screen layout and builds the drawer. It must run before findViewById, which looks
	 * up controls inside the above and behind views created here. The window is stretched to full
	 * width and pinned to the top edge.
	 */
	@Override
	protected void loadViewLayout(){
		setContentView(R.layout.main);

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		// 设置顶部对齐。
		lp.gravity = Gravity.TOP;
		getWindow().setAttributes(lp);

		// The display width sizes the drawer. width / 4 * 3 divides first with integers, so a 1080
		// px screen gives 270 * 3 = 810 px and a 1078 px screen gives 269 * 3 = 807 px.
		Display d = getWindowManager().getDefaultDisplay();
		int width = d.getWidth();
		// 初始化布局
		layout = (LinearLayout) findViewById(R.id.root);

		menu = new SlidingMenu(this);

		// The front page and the drawer are inflated with no parent and then handed to the
		// SlidingMenu. Most later view lookups go through these two roots.
		above = LayoutInflater.from(this.getApplicationContext()).inflate(
				R.layout.newspull_to_refresh_list, null);
		behind = LayoutInflater.from(this.getApplicationContext()).inflate(
				R.layout.drawer, null);
		menu.setContent(above);// 设置你在正文显示什么你要写在这里
		menu.setBehindWidth(width / 4 * 3);// 菜单的宽度为整个屏幕的3/4
		menu.setMenu(behind);// 菜单显示的布局
		menu.setMode(SlidingMenu.LEFT);// 设置打开的模式
		layout.addView(menu);
		// Registers this activity with SysApplication. The back-key dialog calls SysApplication's
		// exit.
		SysApplication.getInstance().addActivity(this);

	}

	/**
	 * Binds the front-page controls from above and the drawer buttons from behind, records the
	 * screen size, and sets up the image loader and its display options. It also publishes this
	 * instance through ins.
	 */
	@Override
	protected void findViewById() {
		ins = this;
		scdingdan = (LinearLayout) above.findViewById(R.id.scdingdan);
		shoucang = (LinearLayout) above.findViewById(R.id.shoucang);
		jshdingdan = (LinearLayout) above.findViewById(R.id.jshdingdan);
		zhxx = (LinearLayout) above.findViewById(R.id.zhxx);
		chouti = (Button) above.findViewById(R.id.indexButtonchouti);
		refresh = (Button) above.findViewById(R.id.goodRefresh);
		myGirdView = (MyGridView) above.findViewById(R.id.zhutiguan_Gridview);
		picurl = (FrameLayout) above.findViewById(R.id.picurl);
		shangchengpindao = (LinearLayout) above.findViewById(R.id.shangchengpindao);
		jsh_title = (LinearLayout) above.findViewById(R.id.jsh_title);
		xpsj_title = (LinearLayout) above.findViewById(R.id.xpsj_title);
		yptj_title = (LinearLayout) above.findViewById(R.id.yptj_title);
		jybtj_title = (LinearLayout) above.findViewById(R.id.jybtj_title);
		qbtj_title = (LinearLayout) above.findViewById(R.id.qbtj_title);
		xbtj_title = (LinearLayout) above.findViewById(R.id.xbtj_title);
		ztg_title = (LinearLayout) above.findViewById(R.id.ztg_title);
		vsc = (VerticalScrollView) above.findViewById(R.id.vsc);
		xinpinshangjia = (LinearLayout) above.findViewById(R.id.xinpinshangjia);
		jinyinbituijian = (LinearLayout) above.findViewById(R.id.jinyinbituijian);
		jushihuiqianggou = (LinearLayout) above.findViewById(R.id.jushihuiqianggou);
		youpiaotuijian = (LinearLayout) above.findViewById(R.id.youpiaotuijian);
		qianbituijian = (LinearLayout) above.findViewById(R.id.qianbituijian);
		xiaobiantuijian = (LinearLayout) above.findViewById(R.id.xiaobiantuijian);
		tejiapindao = (LinearLayout) above.findViewById(R.id.tejiapindao);

		// 聚时惠
		jushihuiqianggou40 = (ImageView) above.findViewById(R.id.image40);
		jushihuiqianggou41 = (ImageView) above.findViewById(R.id.image41);
		jushihuiqianggou42 = (ImageView) above.findViewById(R.id.image42);
		// 新品上架
		xinpinshangjia13 = (ImageView) above.findViewById(R.id.image13);
		xinpinshangjia14 = (ImageView) above.findViewById(R.id.image14);
		xinpinshangjia15 = (ImageView) above.findViewById(R.id.image15);

		text13 = (TextView) above.findViewById(R.id.text13);
		text14 = (TextView) above.findViewById(R.id.text14);
		text15 = (TextView) above.findViewById(R.id.text15);
		text16 = (TextView) above.findViewById(R.id.text16);
		text17 = (TextView) above.findViewById(R.id.text17);
		text18 = (TextView) above.findViewById(R.id.text18);
		text19 = (TextView) above.findViewById(R.id.text19);
		text20 = (TextView) above.findViewById(R.id.text20);
		text21 = (TextView) above.findViewById(R.id.text21);
		text22 = (TextView) above.findViewById(R.id.text22);
		text23 = (TextView) above.findViewById(R.id.text23);
		text24 = (TextView) above.findViewById(R.id.text24);
		text25 = (TextView) above.findViewById(R.id.text25);
		text26 = (TextView) above.findViewById(R.id.text26);
		text27 = (TextView) above.findViewById(R.id.text27);
		jsh_jiage1 = (TextView) above.findViewById(R.id.jsh_jiage1);
		jsh_jiage2 = (TextView) above.findViewById(R.id.jsh_jiage2);
		jsh_jiage3 = (TextView) above.findViewById(R.id.jsh_jiage3);
		yptj_tv = (TextView) above.findViewById(R.id.yptj_tv);
		xpsj_tv = (TextView) above.findViewById(R.id.xpsj_tv);
		ztg_tv = (TextView) above.findViewById(R.id.ztg_tv);
		jybtj_tv = (TextView) above.findViewById(R.id.jybtj_tv);
		qbtj_tv = (TextView) above.findViewById(R.id.qbtj_tv);
		xbtj_tv = (TextView) above.findViewById(R.id.xbtj_tv);
		jsh_tv = (TextView) above.findViewById(R.id.jsh_tv);
		jsh_jiage1_2 = (TextView) above.findViewById(R.id.jsh_jiage1_2);
		jsh_jiage1_3 = (TextView) above.findViewById(R.id.jsh_jiage1_3);
		jsh_jiage2_2 = (TextView) above.findViewById(R.id.jsh_jiage2_2);
		jsh_jiage2_3 = (TextView) above.findViewById(R.id.jsh_jiage2_3);
		jsh_jiage3_2 = (TextView) above.findViewById(R.id.jsh_jiage3_2);
		jsh_jiage3_3 = (TextView) above.findViewById(R.id.jsh_jiage3_3);
		// 聚时惠倒计时
		shengyushijian11 = (TextView) above.findViewById(R.id.shengyushijian11);
		shengyushijian12 = (TextView) above.findViewById(R.id.shengyushijian12);
		shengyushijian13 = (TextView) above.findViewById(R.id.shengyushijian13);
		shengyushijian21 = (TextView) above.findViewById(R.id.shengyushijian21);
		shengyushijian22 = (TextView) above.findViewById(R.id.shengyushijian22);
		shengyushijian23 = (TextView) above.findViewById(R.id.shengyushijian23);
		shengyushijian31 = (TextView) above.findViewById(R.id.shengyushijian31);
		shengyushijian32 = (TextView) above.findViewById(R.id.shengyushijian32);
		shengyushijian33 = (TextView) above.findViewById(R.id.shengyushijian33);
		// 邮票推荐
		youpiaotuijian16 = (ImageView) above.findViewById(R.id.image16);
		youpiaotuijian17 = (ImageView) above.findViewById(R.id.image17);
		youpiaotuijian18 = (ImageView) above.findViewById(R.id.image18);
		image18_L = (FrameLayout) above.findViewById(R.id.image18_L);
		image14_L = (FrameLayout) above.findViewById(R.id.image14_L);
		image20_L = (FrameLayout) above.findViewById(R.id.image20_L);
		image24_L = (FrameLayout) above.findViewById(R.id.image24_L);
		image26_L = (FrameLayout) above.findViewById(R.id.image26_L);
		// 金银币推荐
		jinyinbituijian19 = (ImageView) above.findViewById(R.id.image19);
		jinyinbituijian20 = (ImageView) above.findViewById(R.id.image20);
		jinyinbituijian21 = (ImageView) above.findViewById(R.id.image21);
		// 钱币推荐
		qianbituijian22 = (ImageView) above.findViewById(R.id.image22);
		qianbituijian23 = (ImageView) above.findViewById(R.id.image23);
		qianbituijian24 = (ImageView) above.findViewById(R.id.image24);
		// 小编推荐
		xiaobiantuijian25 = (ImageView) above.findViewById(R.id.image25);
		xiaobiantuijian26 = (ImageView) above.findViewById(R.id.image26);
		xiaobiantuijian27 = (ImageView) above.findViewById(R.id.image27);
		tejiaImageView2 = (ImageView) above.findViewById(R.id.tejiaImageView2);
		liner2 = (LinearLayout) above.findViewById(R.id.liner2);

		// 底部菜单
		imageView1 = (LinearLayout) above.findViewById(R.id.contentImage1);
		imageView2 = (LinearLayout) above.findViewById(R.id.contentImage2);
		imageView3 = (LinearLayout) above.findViewById(R.id.contentImage3);
		imageView4 = (LinearLayout) above.findViewById(R.id.contentImage4);
		imageView5 = (LinearLayout) above.findViewById(R.id.contentImage5);
		btn1 = (Button) above.findViewById(R.id.contentradio0);
		btn2 = (Button) above.findViewById(R.id.contentradio1);
		btn3 = (Button) above.findViewById(R.id.contentradio2);
		btn4 = (Button) above.findViewById(R.id.contentradio3);
		btn5 = (Button) above.findViewById(R.id.contentradio4);
		// Marks the first bottom tab as the current one. The other tab buttons open other screens
		// from onClickEvent and do not change this highlight.
		imageView1.setBackgroundResource(R.drawable.tabbar_n);
		btn1.setBackgroundResource(R.drawable.h_o_1);

		// 侧滑菜单按钮
		drawerbutton1 = (ImageButton) behind.findViewById(R.id.drawerbutton1);
		drawerbutton2 = (ImageButton) behind.findViewById(R.id.drawerbutton2);
		drawerbutton3 = (ImageButton) behind.findViewById(R.id.drawerbutton3);
		drawerbutton4 = (ImageButton) behind.findViewById(R.id.drawerbutton4);
		drawerbutton5 = (ImageButton) behind.findViewById(R.id.drawerbutton5);
		drawerbutton6 = (ImageButton) behind.findViewById(R.id.drawerbutton6);
		drawerbutton7 = (ImageButton) behind.findViewById(R.id.drawerbutton7);
		drawerbutton8 = (ImageButton) behind.findViewById(R.id.drawerbutton8);
		// Stops the theme grid from taking focus when it is laid out inside the scrolling page.
		myGirdView.setFocusable(false);

		// 屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		// Pixel width and height, kept for sizing sections later. On a 1080 x 1920 screen a block
		// gets (540 - 4) * 150 / 156 = 515 px and the banner gets 1920 / 5 = 384 px.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		Log.d("屏幕宽", String.valueOf(screenWidth));
		screenHeigh = dm.heightPixels;
		Log.d("屏幕高", String.valueOf(screenHeigh));

		// 计算屏幕尺寸（英寸）
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		int height = metric.heightPixels;
		float den = metric.density;
		int densityDpi = metric.densityDpi;
		// Diagonal in inches: the pixel diagonal divided by 160 times the density. For 1080 x 1920
		// at density 3.0, sqrt(1080^2 + 1920^2) is about 2203 px; divided by 480 that gives about
		// 4.6 inches.
		double diagonalPixels = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
		double screenSize = diagonalPixels / (160.0f * den);
		System.out.println("屏幕尺寸：" + screenSize);
		if (!(screenSize > 5.5) && screenHeigh > 1900) {
		}

		// 图片加载配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();
		// Initialises the shared ImageLoader singleton with a default configuration. It must be
		// initialised before setBackground calls displayImage.
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);
		// One option set for all images. stub, fail and empty-URL all use the same drawable, so
		// the user sees the same picture in all three cases.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo)
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	/**
	 * Requests the home data. When the app was entered from a push notification, it also reports
	 * the push channel and user ids. The home response arrives in callback; refresh calls this
	 * method again before it restarts the screen.
	 */
	@Override
	protected void processLogic() {
		// 获取首页数据
		RequestVo rv = new RequestVo();
		// The type and the relative request path go to the base-class request helper, which
		// delivers the body string to callback.
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "default.asp?";
		super.getDataFromServer(rv, callback);

		// 从推送进入时上报channel_id和user_id
		FramworkApplication.getInstance();
		// The stored push payload is read only when isIndex is 1. It must be JSON whose
		// response_params holds channel_id and user_id; otherwise a getString call throws and the
		// catch drops the report.
		if (FramworkApplication.isIndex == 1) {

			String str = FramworkApplication.getInstance().pushStr;
			try {
				if (!TextUtils.isEmpty(str)) {
					JSONObject obj = new JSONObject(str);
					// getString returns a nested object as its JSON text, so parsing that text
					// again gives an object from which the two ids can be read.
					JSONObject obj1 = new JSONObject(
							obj.getString("response_params"));

					cCid = obj1.getString("channel_id");
					cUid = obj1.getString("user_id");
					// 把channel_id和user_id传给服务器
					RequestVo rv1 = new RequestVo();
					rv1.type = 1;
					rv1.context = this;
					rv1.requestUrl = "cloud.asp?";
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("cid", cCid);
					map.put("uid", cUid);
					rv1.requestDataMap = map;
					// The reply to the id report is not used; the request is sent and then
					// forgotten.
					super.getDataFromServer(rv1, new DataCallback<String>() {

						@Override
						public void processData(String returnObj,
								boolean fromCache) {
						}

					});

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * The activity is the listener for every control, so each registered tap arrives in
	 * onClickEvent, which dispatches it by view id. btn1 is registered but has no case there, so
	 * tapping it does nothing.
	 */
	@Override
	protected void setListener() {
		chouti.setOnClickListener(this);
		shoucang.setOnClickListener(this);
		zhxx.setOnClickListener(this);
		jshdingdan.setOnClickListener(this);
		scdingdan.setOnClickListener(this);
		refresh.setOnClickListener(this);

		// 子界面底部按钮监听
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);

		text13.setOnClickListener(this);// 新品上架
		text14.setOnClickListener(this);
		text15.setOnClickListener(this);
		text16.setOnClickListener(this);// 邮票推荐
		text17.setOnClickListener(this);
		text18.setOnClickListener(this);
		text19.setOnClickListener(this);// 金银币
		text20.setOnClickListener(this);
		text21.setOnClickListener(this);
		text22.setOnClickListener(this);// 钱币
		text23.setOnClickListener(this);
		text24.setOnClickListener(this);
		text25.setOnClickListener(this);// 小编推荐
		text26.setOnClickListener(this);
		text27.setOnClickListener(this);

		// 聚时惠
		jushihuiqianggou40.setOnClickListener(this);
		jushihuiqianggou41.setOnClickListener(this);
		jushihuiqianggou42.setOnClickListener(this);
		jsh_jiage1.setOnClickListener(this);
		jsh_jiage2.setOnClickListener(this);
		jsh_jiage3.setOnClickListener(this);

		// 抽屉菜单侧滑的监听
		drawerbutton1.setOnClickListener(this);
		drawerbutton2.setOnClickListener(this);
		drawerbutton3.setOnClickListener(this);
		drawerbutton4.setOnClickListener(this);
		drawerbutton5.setOnClickListener(this);
		drawerbutton6.setOnClickListener(this);
		drawerbutton7.setOnClickListener(this);
		drawerbutton8.setOnClickListener(this);
	}

	/**
	 * 
	 * 点击事件的实现
	 */

	@Override
	protected void onClickEvent(View v) {
		// Routes taps by view id. Item taps read bigad entries from shuju at fixed positions. If
		// the home data has not loaded, or a section has fewer entries than expected, get throws;
		// the catch around the whole switch swallows the exception, so the tap does nothing.
		try {
			Intent tuixuan;
			Intent tejia;
			Intent jifen;
			Intent lishi;
			Intent fankui;
			switch (v.getId()) {

			case R.id.indexButtonchouti:// 菜单打开
				// Toggles the drawer and keeps ismenushow in step. The menu key performs the same
				// toggle.
				if (ismenushow) {
					menu.showContent();
					ismenushow = false;// 这个打开主页
				} else {
					menu.showMenu();// 这样就是菜单页面
					ismenushow = true;
				}
				break;
			case R.id.goodRefresh:
				// Refresh resets the banner position, starts a new home request and clears the
				// internal cache, the databases and the external cache. It then finishes this
				// screen and starts a fresh IndexActivity, which requests the data again in its
				// own processLogic.
				currentItem = 0;
				processLogic();
				DataCleanManager.cleanInternalCache(IndexActivity.this);
				DataCleanManager.cleanDatabases(IndexActivity.this);
				DataCleanManager.cleanExternalCache(IndexActivity.this);
				finish();
				Intent intent = new Intent();
				intent.setClass(IndexActivity.this, IndexActivity.class);
				startActivity(intent);

				break;
			// Bottom tabs 2 and 3 start the search and cart intents held by BaseActivity. Every
			// tap starts the same Intent object again.
			case R.id.contentradio1:
				startActivity(sousuo);
				break;
			case R.id.contentradio2:
				startActivity(gouwuche);
				break;
			case R.id.contentradio3:
				// Tab 4 and the four account shortcuts further down all check the same login flag.
				// Only the value "1" opens the requested page; any other value opens the login
				// intent.
				if (LoginActivity.LoginActivity_id.equals("1")) {
					startActivity(gerenzhongxin);
				} else {
					startActivity(login);
				}
				break;
			case R.id.contentradio4:

				// Tab 5 rebuilds the list of entries and the popup window each time, then shows
				// the popup above the tab.
				iniData();
				// 第一先得到popupWindow
				iniPopupWindow();

				// 已显示则关闭，否则显示
				if (pwMyPopWindow.isShowing()) {
					pwMyPopWindow.dismiss();
				} else {
					// Places the popup so that its bottom edge sits over the tab. y is the tab's
					// top on screen, minus the popup height, plus 5 dp. For example, a tab at y
					// 1800 with a 138 px popup gives 1800 - 138 + 5 dp.
					int[] location = new int[2];
					// 获得点击View的坐标location,并让MypopupWindow显示在这个View的上面
					btn5.getLocationOnScreen(location);
					pwMyPopWindow.showAtLocation(btn5, Gravity.NO_GRAVITY,
							location[0], location[1]
									- pwMyPopWindow.getHeight()
									+ DensityUtil.dip2px(IndexActivity.this, 5.0f));// 设置PopupWindow出现的位置
					pwMyPopWindow.update();
				}
				break;
			case R.id.drawerbutton1:
				// 团购推广
				tuixuan = new Intent(IndexActivity.this,
						GroupPurchaseChannel.class);
				startActivity(tuixuan);
				break;
			case R.id.drawerbutton2:
				// 特价商品
				tejia = new Intent(IndexActivity.this, BargainChannel.class);
				startActivity(tejia);
				break;
			case R.id.drawerbutton3:
				// 积分商城
				jifen = new Intent(IndexActivity.this,
						PersonalCenterIntegralForGoods.class);
				startActivity(jifen);
				break;
			// Search from the drawer adds name=a to the shared search intent before starting it,
			// and then calls SearchActivity.diaoyong. The extra stays on that intent, so later
			// uses such as bottom tab 2 also carry it.
			case R.id.drawerbutton4:
				// 搜索
				startActivity(sousuo.putExtra("name", "a"));
				SearchActivity.diaoyong();

				break;
			case R.id.drawerbutton5:
				// 浏览历史
				lishi = new Intent(IndexActivity.this,
						PersonalCenterMoreScanHistory.class);
				startActivity(lishi);

				break;
			case R.id.drawerbutton6:
				// 意见反馈
				fankui = new Intent(IndexActivity.this,
						PersonalCenterMoreIntroaction.class);
				startActivity(fankui);
				break;
			// The version check runs asynchronously; its result is handled in callbacks1.
			case R.id.drawerbutton8:
				// 检测新版本
				newVersion();
				break;
			case R.id.drawerbutton7:
				// 联系电话

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Asks for confirmation first. Confirming starts ACTION_CALL with the tel: URI,
				// which places the call directly instead of opening the dialer.
				builder.setMessage("确认拨打电话 4000000000 ？");
				builder.setTitle("拨打电话");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent phoneIntent = new Intent(
										"android.intent.action.CALL",
										Uri.parse("tel:4000000000"));
								startActivity(phoneIntent);
							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			// Account shortcuts on the front page (group-buy orders, shop orders, account info and
			// favourites), each checked against the login flag.
			case R.id.jshdingdan:
				// 聚时惠订单
				if (LoginActivity.LoginActivity_id.equals("1")) {
					Intent intent22 = new Intent(IndexActivity.this,
							PersonalCenterShopAccountGroup.class);
					startActivity(intent22);
				} else {
					startActivity(login);
				}

				break;
			case R.id.scdingdan:

				// 商城订单
				if (LoginActivity.LoginActivity_id.equals("1")) {
					Intent intent23 = new Intent(IndexActivity.this,
							PersonalCenterShopAccountUndeal.class);
					startActivity(intent23);
				} else {
					startActivity(login);
				}

				break;
			case R.id.zhxx:
				// 账户信息
				if (LoginActivity.LoginActivity_id.equals("1")) {
					Intent intent21 = new Intent(IndexActivity.this,
							PersonalCenterActivity.class);
					startActivity(intent21);
				} else {
					startActivity(login);

				}

				break;
			case R.id.shoucang:
				// 我的收藏
				if (LoginActivity.LoginActivity_id.equals("1")) {
					Intent intent20 = new Intent(IndexActivity.this,
							PersonalCenterShopAccountFavourites.class);
					startActivity(intent20);
				} else {
					startActivity(login);

				}

				break;

			case R.id.image40: // 聚时惠抢购1,1
				// Group-buy picture 1 uses entry 0 of section 0. When iscate is "0", bigcate picks
				// the detail screen (4 goods, 2 information, 7 group), which receives name, id and
				// cate as lid. Any other iscate opens the matching list screen with cate as name
				// and keyword. A bigcate other than 4, 2 or 7 leaves the intent null. Picture 2,
				// picture 3 and every text case below repeat this routing.
				bigad rere40 = (bigad) shuju.get(0).get(0);
				Intent intent40 = null;

				if ("0".equals(rere40.getIscate())) {
					if ("4".equals(rere40.getBigcate())) {
						intent40 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent40.putExtra("name", rere40.getName());
						intent40.putExtra("id", rere40.getId());
						intent40.putExtra("lid", rere40.getCate());
					} else if ("2".equals(rere40.getBigcate())) {
						intent40 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent40.putExtra("name", rere40.getName());
						intent40.putExtra("id", rere40.getId());
						intent40.putExtra("lid", rere40.getCate());
					} else if ("7".equals(rere40.getBigcate())) {
						intent40 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent40.putExtra("name", rere40.getName());
						intent40.putExtra("id", rere40.getId());
						intent40.putExtra("lid", rere40.getCate());
					}

				} else {
					if ("4".equals(rere40.getBigcate())) {
						intent40 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent40.putExtra("name", rere40.getCate());
						intent40.putExtra("keyword", rere40.getKeyword());
					} else if ("2".equals(rere40.getBigcate())) {
						intent40 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent40.putExtra("name", rere40.getCate());
						intent40.putExtra("keyword", rere40.getKeyword());
					} else if ("7".equals(rere40.getBigcate())) {
						intent40 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent40.putExtra("name", rere40.getCate());
						intent40.putExtra("keyword", rere40.getKeyword());
					}
				}

				startActivity(intent40);

				break;
			case R.id.jsh_jiage1:
				// Price label 1 reads the same entry as picture 1 but always routes to group
				// screens. iscate "0" opens group detail and also passes the price; any other
				// value opens the group-buy list.
				bigad rere43 = (bigad) shuju.get(0).get(0);
				Intent intent43 = null;
				if ("0".equals(rere43.getIscate())) {
					intent43 = new Intent(IndexActivity.this, GroupDetail.class);
					intent43.putExtra("name", rere43.getName());
					intent43.putExtra("id", rere43.getId());
					intent43.putExtra("lid", rere43.getCate());
					intent43.putExtra("price", rere43.getPrice());
				} else {
					intent43 = new Intent(IndexActivity.this,
							GroupPurchaseChannel.class);
					intent43.putExtra("name", rere43.getCate());
					intent43.putExtra("keyword", rere43.getKeyword());
				}
				startActivity(intent43);
				break;

			case R.id.image41:
				// Picture 2 and price 2 use entry 1 of section 0.
				bigad rere41 = (bigad) shuju.get(0).get(1);
				Intent intent41 = null;
				if ("0".equals(rere41.getIscate())) {
					if ("4".equals(rere41.getBigcate())) {
						intent41 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent41.putExtra("name", rere41.getName());
						intent41.putExtra("id", rere41.getId());
						intent41.putExtra("lid", rere41.getCate());
					} else if ("2".equals(rere41.getBigcate())) {
						intent41 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent41.putExtra("name", rere41.getName());
						intent41.putExtra("id", rere41.getId());
						intent41.putExtra("lid", rere41.getCate());
					} else if ("7".equals(rere41.getBigcate())) {
						intent41 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent41.putExtra("name", rere41.getName());
						intent41.putExtra("id", rere41.getId());
						intent41.putExtra("lid", rere41.getCate());
					}

				} else {
					if ("4".equals(rere41.getBigcate())) {
						intent41 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent41.putExtra("name", rere41.getCate());
						intent41.putExtra("keyword", rere41.getKeyword());
					} else if ("2".equals(rere41.getBigcate())) {
						intent41 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent41.putExtra("name", rere41.getCate());
						intent41.putExtra("keyword", rere41.getKeyword());
					} else if ("7".equals(rere41.getBigcate())) {
						intent41 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent41.putExtra("name", rere41.getCate());
						intent41.putExtra("keyword", rere41.getKeyword());
					}
				}

				startActivity(intent41);

				break;
			case R.id.jsh_jiage2:
				bigad rere44 = (bigad) shuju.get(0).get(1);
				Intent intent44 = null;
				if ("0".equals(rere44.getIscate())) {
					intent44 = new Intent(IndexActivity.this, GroupDetail.class);
					intent44.putExtra("name", rere44.getName());
					intent44.putExtra("id", rere44.getId());
					intent44.putExtra("lid", rere44.getCate());
					intent44.putExtra("price", rere44.getPrice());
				} else {
					intent44 = new Intent(IndexActivity.this,
							GroupPurchaseChannel.class);
					intent44.putExtra("name", rere44.getCate());
					intent44.putExtra("keyword", rere44.getKeyword());
				}
				startActivity(intent44);
				break;

			case R.id.image42:
				// Picture 3 and price 3 use entry 2. If only two group-buy entries exist, get(2)
				// throws and the tap is ignored.
				bigad rere42 = (bigad) shuju.get(0).get(2);
				Intent intent42 = null;
				if ("0".equals(rere42.getIscate())) {
					if ("4".equals(rere42.getBigcate())) {
						intent42 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent42.putExtra("name", rere42.getName());
						intent42.putExtra("id", rere42.getId());
						intent42.putExtra("lid", rere42.getCate());
					} else if ("2".equals(rere42.getBigcate())) {
						intent42 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent42.putExtra("name", rere42.getName());
						intent42.putExtra("id", rere42.getId());
						intent42.putExtra("lid", rere42.getCate());
					} else if ("7".equals(rere42.getBigcate())) {
						intent42 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent42.putExtra("name", rere42.getName());
						intent42.putExtra("id", rere42.getId());
						intent42.putExtra("lid", rere42.getCate());
					}

				} else {
					if ("4".equals(rere42.getBigcate())) {
						intent42 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent42.putExtra("name", rere42.getCate());
						intent42.putExtra("keyword", rere42.getKeyword());
					} else if ("2".equals(rere42.getBigcate())) {
						intent42 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent42.putExtra("name", rere42.getCate());
						intent42.putExtra("keyword", rere42.getKeyword());
					} else if ("7".equals(rere42.getBigcate())) {
						intent42 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent42.putExtra("name", rere42.getCate());
						intent42.putExtra("keyword", rere42.getKeyword());
					}
				}

				startActivity(intent42);

				break;
			case R.id.jsh_jiage3:
				bigad rere45 = (bigad) shuju.get(0).get(2);
				Intent intent45 = null;
				if ("0".equals(rere45.getIscate())) {
					intent45 = new Intent(IndexActivity.this, GroupDetail.class);
					intent45.putExtra("name", rere45.getName());
					intent45.putExtra("id", rere45.getId());
					intent45.putExtra("lid", rere45.getCate());
					intent45.putExtra("price", rere45.getPrice());
				} else {
					intent45 = new Intent(IndexActivity.this,
							GroupPurchaseChannel.class);
					intent45.putExtra("name", rere45.getCate());
					intent45.putExtra("keyword", rere45.getKeyword());
				}

				startActivity(intent45);
				break;

			case R.id.text13: // 新品上架
				// text13 and text14 are the first two new small entries (section 1, indices 0 and
				// 1).
				bigad rere13 = (bigad) shuju.get(1).get(0);
				Intent intent13 = null;
				if ("0".equals(rere13.getIscate())) {
					if ("4".equals(rere13.getBigcate())) {
						intent13 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent13.putExtra("name", rere13.getName());
						intent13.putExtra("id", rere13.getId());
						intent13.putExtra("lid", rere13.getCate());
					} else if ("2".equals(rere13.getBigcate())) {
						intent13 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent13.putExtra("name", rere13.getName());
						intent13.putExtra("id", rere13.getId());
						intent13.putExtra("lid", rere13.getCate());
					} else if ("7".equals(rere13.getBigcate())) {
						intent13 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent13.putExtra("name", rere13.getName());
						intent13.putExtra("id", rere13.getId());
						intent13.putExtra("lid", rere13.getCate());
					}

				} else {
					if ("4".equals(rere13.getBigcate())) {
						intent13 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent13.putExtra("name", rere13.getCate());
						intent13.putExtra("keyword", rere13.getKeyword());
					} else if ("2".equals(rere13.getBigcate())) {
						intent13 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent13.putExtra("name", rere13.getCate());
						intent13.putExtra("keyword", rere13.getKeyword());
					} else if ("7".equals(rere13.getBigcate())) {
						intent13 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent13.putExtra("name", rere13.getCate());
						intent13.putExtra("keyword", rere13.getKeyword());
					}
				}

				startActivity(intent13);

				break;
			case R.id.text14: // 新品上架
				bigad rere14 = (bigad) shuju.get(1).get(1);
				Intent intent14 = null;
				if ("0".equals(rere14.getIscate())) {
					if ("4".equals(rere14.getBigcate())) {
						intent14 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent14.putExtra("name", rere14.getName());
						intent14.putExtra("id", rere14.getId());
						intent14.putExtra("lid", rere14.getCate());
					} else if ("2".equals(rere14.getBigcate())) {
						intent14 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent14.putExtra("name", rere14.getName());
						intent14.putExtra("id", rere14.getId());
						intent14.putExtra("lid", rere14.getCate());
					} else if ("7".equals(rere14.getBigcate())) {
						intent14 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent14.putExtra("name", rere14.getName());
						intent14.putExtra("id", rere14.getId());
						intent14.putExtra("lid", rere14.getCate());
					}

				} else {
					if ("4".equals(rere14.getBigcate())) {
						intent14 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent14.putExtra("name", rere14.getCate());
						intent14.putExtra("keyword", rere14.getKeyword());
					} else if ("2".equals(rere14.getBigcate())) {
						intent14 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent14.putExtra("name", rere14.getCate());
						intent14.putExtra("keyword", rere14.getKeyword());
					} else if ("7".equals(rere14.getBigcate())) {
						intent14 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent14.putExtra("name", rere14.getCate());
						intent14.putExtra("keyword", rere14.getKeyword());
					}
				}

				startActivity(intent14);

				break;
			case R.id.text15: // 新品上架
				// text15 takes the first new big entry, from section 2.
				bigad rere15 = (bigad) shuju.get(2).get(0);
				Intent intent15 = null;
				if ("0".equals(rere15.getIscate())) {
					if ("4".equals(rere15.getBigcate())) {
						intent15 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent15.putExtra("name", rere15.getName());
						intent15.putExtra("id", rere15.getId());
						intent15.putExtra("lid", rere15.getCate());
					} else if ("2".equals(rere15.getBigcate())) {
						intent15 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent15.putExtra("name", rere15.getName());
						intent15.putExtra("id", rere15.getId());
						intent15.putExtra("lid", rere15.getCate());
					} else if ("7".equals(rere15.getBigcate())) {
						intent15 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent15.putExtra("name", rere15.getName());
						intent15.putExtra("id", rere15.getId());
						intent15.putExtra("lid", rere15.getCate());
					}

				} else {
					if ("4".equals(rere15.getBigcate())) {
						intent15 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent15.putExtra("name", rere15.getCate());
						intent15.putExtra("keyword", rere15.getKeyword());
					} else if ("2".equals(rere15.getBigcate())) {
						intent15 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent15.putExtra("name", rere15.getCate());
						intent15.putExtra("keyword", rere15.getKeyword());
					} else if ("7".equals(rere15.getBigcate())) {
						intent15 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent15.putExtra("name", rere15.getCate());
						intent15.putExtra("keyword", rere15.getKeyword());
					}
				}

				startActivity(intent15);

				break;
			case R.id.text16: // 邮票推荐
				// text16 reads section 3. That section holds the stamp bigpic entries because the
				// callback adds youpiaoB before youpiaoS. text17 and text18 read the stamp
				// smallpic entries at section 4.
				bigad rere16 = (bigad) shuju.get(3).get(0);
				Intent intent16 = null;
				if ("0".equals(rere16.getIscate())) {
					if ("4".equals(rere16.getBigcate())) {
						intent16 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent16.putExtra("name", rere16.getName());
						intent16.putExtra("id", rere16.getId());
						intent16.putExtra("lid", rere16.getCate());
					} else if ("2".equals(rere16.getBigcate())) {
						intent16 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent16.putExtra("name", rere16.getName());
						intent16.putExtra("id", rere16.getId());
						intent16.putExtra("lid", rere16.getCate());
					} else if ("7".equals(rere16.getBigcate())) {
						intent16 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent16.putExtra("name", rere16.getName());
						intent16.putExtra("id", rere16.getId());
						intent16.putExtra("lid", rere16.getCate());
					}

				} else {
					if ("4".equals(rere16.getBigcate())) {
						intent16 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent16.putExtra("name", rere16.getCate());
						intent16.putExtra("keyword", rere16.getKeyword());
					} else if ("2".equals(rere16.getBigcate())) {
						intent16 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent16.putExtra("name", rere16.getCate());
						intent16.putExtra("keyword", rere16.getKeyword());
					} else if ("7".equals(rere16.getBigcate())) {
						intent16 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent16.putExtra("name", rere16.getCate());
						intent16.putExtra("keyword", rere16.getKeyword());
					}
				}

				startActivity(intent16);

				break;
			case R.id.text17: // 邮票推荐
				bigad rere17 = (bigad) shuju.get(4).get(0);
				Intent intent17 = null;
				if ("0".equals(rere17.getIscate())) {
					if ("4".equals(rere17.getBigcate())) {
						intent17 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent17.putExtra("name", rere17.getName());
						intent17.putExtra("id", rere17.getId());
						intent17.putExtra("lid", rere17.getCate());
					} else if ("2".equals(rere17.getBigcate())) {
						intent17 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent17.putExtra("name", rere17.getName());
						intent17.putExtra("id", rere17.getId());
						intent17.putExtra("lid", rere17.getCate());
					} else if ("7".equals(rere17.getBigcate())) {
						intent17 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent17.putExtra("name", rere17.getName());
						intent17.putExtra("id", rere17.getId());
						intent17.putExtra("lid", rere17.getCate());
					}

				} else {
					if ("4".equals(rere17.getBigcate())) {
						intent17 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent17.putExtra("name", rere17.getCate());
						intent17.putExtra("keyword", rere17.getKeyword());
					} else if ("2".equals(rere17.getBigcate())) {
						intent17 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent17.putExtra("name", rere17.getCate());
						intent17.putExtra("keyword", rere17.getKeyword());
					} else if ("7".equals(rere17.getBigcate())) {
						intent17 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent17.putExtra("name", rere17.getCate());
						intent17.putExtra("keyword", rere17.getKeyword());
					}
				}

				startActivity(intent17);

				break;
			case R.id.text18: // 邮票推荐
				bigad rere18 = (bigad) shuju.get(4).get(1);
				Intent intent18 = null;
				if ("0".equals(rere18.getIscate())) {
					if ("4".equals(rere18.getBigcate())) {
						intent18 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent18.putExtra("name", rere18.getName());
						intent18.putExtra("id", rere18.getId());
						intent18.putExtra("lid", rere18.getCate());
					} else if ("2".equals(rere18.getBigcate())) {
						intent18 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent18.putExtra("name", rere18.getName());
						intent18.putExtra("id", rere18.getId());
						intent18.putExtra("lid", rere18.getCate());
					} else if ("7".equals(rere18.getBigcate())) {
						intent18 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent18.putExtra("name", rere18.getName());
						intent18.putExtra("id", rere18.getId());
						intent18.putExtra("lid", rere18.getCate());
					}

				} else {
					if ("4".equals(rere18.getBigcate())) {
						intent18 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent18.putExtra("name", rere18.getCate());
						intent18.putExtra("keyword", rere18.getKeyword());
					} else if ("2".equals(rere18.getBigcate())) {
						intent18 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent18.putExtra("name", rere18.getCate());
						intent18.putExtra("keyword", rere18.getKeyword());
					} else if ("7".equals(rere18.getBigcate())) {
						intent18 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent18.putExtra("name", rere18.getCate());
						intent18.putExtra("keyword", rere18.getKeyword());
					}
				}

				startActivity(intent18);

				break;
			case R.id.text19: // 金银币推荐
				// text19 and text20 read the goldsilver small entries (section 5); text21 reads
				// the first big entry (section 6).
				bigad rere19 = (bigad) shuju.get(5).get(0);
				Intent intent19 = null;
				if ("0".equals(rere19.getIscate())) {
					if ("4".equals(rere19.getBigcate())) {
						intent19 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent19.putExtra("name", rere19.getName());
						intent19.putExtra("id", rere19.getId());
						intent19.putExtra("lid", rere19.getCate());
					} else if ("2".equals(rere19.getBigcate())) {
						intent19 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent19.putExtra("name", rere19.getName());
						intent19.putExtra("id", rere19.getId());
						intent19.putExtra("lid", rere19.getCate());
					} else if ("7".equals(rere19.getBigcate())) {
						intent19 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent19.putExtra("name", rere19.getName());
						intent19.putExtra("id", rere19.getId());
						intent19.putExtra("lid", rere19.getCate());
					}

				} else {
					if ("4".equals(rere19.getBigcate())) {
						intent19 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent19.putExtra("name", rere19.getCate());
						intent19.putExtra("keyword", rere19.getKeyword());
					} else if ("2".equals(rere19.getBigcate())) {
						intent19 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent19.putExtra("name", rere19.getCate());
						intent19.putExtra("keyword", rere19.getKeyword());
					} else if ("7".equals(rere19.getBigcate())) {
						intent19 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent19.putExtra("name", rere19.getCate());
						intent19.putExtra("keyword", rere19.getKeyword());
					}
				}

				startActivity(intent19);

				break;
			case R.id.text20: // 金银币推荐
				bigad rere20 = (bigad) shuju.get(5).get(1);
				Intent intent20 = null;
				if ("0".equals(rere20.getIscate())) {
					if ("4".equals(rere20.getBigcate())) {
						intent20 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent20.putExtra("name", rere20.getName());
						intent20.putExtra("id", rere20.getId());
						intent20.putExtra("lid", rere20.getCate());
					} else if ("2".equals(rere20.getBigcate())) {
						intent20 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent20.putExtra("name", rere20.getName());
						intent20.putExtra("id", rere20.getId());
						intent20.putExtra("lid", rere20.getCate());
					} else if ("7".equals(rere20.getBigcate())) {
						intent20 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent20.putExtra("name", rere20.getName());
						intent20.putExtra("id", rere20.getId());
						intent20.putExtra("lid", rere20.getCate());
					}

				} else {
					if ("4".equals(rere20.getBigcate())) {
						intent20 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent20.putExtra("name", rere20.getCate());
						intent20.putExtra("keyword", rere20.getKeyword());
					} else if ("2".equals(rere20.getBigcate())) {
						intent20 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent20.putExtra("name", rere20.getCate());
						intent20.putExtra("keyword", rere20.getKeyword());
					} else if ("7".equals(rere20.getBigcate())) {
						intent20 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent20.putExtra("name", rere20.getCate());
						intent20.putExtra("keyword", rere20.getKeyword());
					}
				}

				startActivity(intent20);

				break;
			case R.id.text21: // 金银币推荐
				bigad rere21 = (bigad) shuju.get(6).get(0);
				Intent intent21 = null;
				if ("0".equals(rere21.getIscate())) {
					if ("4".equals(rere21.getBigcate())) {
						intent21 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent21.putExtra("name", rere21.getName());
						intent21.putExtra("id", rere21.getId());
						intent21.putExtra("lid", rere21.getCate());
					} else if ("2".equals(rere21.getBigcate())) {
						intent21 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent21.putExtra("name", rere21.getName());
						intent21.putExtra("id", rere21.getId());
						intent21.putExtra("lid", rere21.getCate());
					} else if ("7".equals(rere21.getBigcate())) {
						intent21 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent21.putExtra("name", rere21.getName());
						intent21.putExtra("id", rere21.getId());
						intent21.putExtra("lid", rere21.getCate());
					}

				} else {
					if ("4".equals(rere21.getBigcate())) {
						intent21 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent21.putExtra("name", rere21.getCate());
						intent21.putExtra("keyword", rere21.getKeyword());
					} else if ("2".equals(rere21.getBigcate())) {
						intent21 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent21.putExtra("name", rere21.getCate());
						intent21.putExtra("keyword", rere21.getKeyword());
					} else if ("7".equals(rere21.getBigcate())) {
						intent21 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent21.putExtra("name", rere21.getCate());
						intent21.putExtra("keyword", rere21.getKeyword());
					}
				}

				startActivity(intent21);

				break;
			case R.id.text22: // 钱币推荐
				// text22 reads the money bigpic list at section 7. text23 and text24 read the
				// money smallpic list at section 8, which matches the big-before-small order of
				// money in shuju.
				bigad rere22 = (bigad) shuju.get(7).get(0);
				Intent intent22 = null;
				if ("0".equals(rere22.getIscate())) {
					if ("4".equals(rere22.getBigcate())) {
						intent22 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent22.putExtra("name", rere22.getName());
						intent22.putExtra("id", rere22.getId());
						intent22.putExtra("lid", rere22.getCate());
					} else if ("2".equals(rere22.getBigcate())) {
						intent22 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent22.putExtra("name", rere22.getName());
						intent22.putExtra("id", rere22.getId());
						intent22.putExtra("lid", rere22.getCate());
					} else if ("7".equals(rere22.getBigcate())) {
						intent22 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent22.putExtra("name", rere22.getName());
						intent22.putExtra("id", rere22.getId());
						intent22.putExtra("lid", rere22.getCate());
					}

				} else {
					if ("4".equals(rere22.getBigcate())) {
						intent22 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent22.putExtra("name", rere22.getCate());
						intent22.putExtra("keyword", rere22.getKeyword());
					} else if ("2".equals(rere22.getBigcate())) {
						intent22 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent22.putExtra("name", rere22.getCate());
						intent22.putExtra("keyword", rere22.getKeyword());
					} else if ("7".equals(rere22.getBigcate())) {
						intent22 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent22.putExtra("name", rere22.getCate());
						intent22.putExtra("keyword", rere22.getKeyword());
					}
				}

				startActivity(intent22);

				break;
			case R.id.text23: // 钱币推荐
				bigad rere23 = (bigad) shuju.get(8).get(0);
				Intent intent23 = null;
				if ("0".equals(rere23.getIscate())) {
					if ("4".equals(rere23.getBigcate())) {
						intent23 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent23.putExtra("name", rere23.getName());
						intent23.putExtra("id", rere23.getId());
						intent23.putExtra("lid", rere23.getCate());
					} else if ("2".equals(rere23.getBigcate())) {
						intent23 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent23.putExtra("name", rere23.getName());
						intent23.putExtra("id", rere23.getId());
						intent23.putExtra("lid", rere23.getCate());
					} else if ("7".equals(rere23.getBigcate())) {
						intent23 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent23.putExtra("name", rere23.getName());
						intent23.putExtra("id", rere23.getId());
						intent23.putExtra("lid", rere23.getCate());
					}

				} else {
					if ("4".equals(rere23.getBigcate())) {
						intent23 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent23.putExtra("name", rere23.getCate());
						intent23.putExtra("keyword", rere23.getKeyword());
					} else if ("2".equals(rere23.getBigcate())) {
						intent23 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent23.putExtra("name", rere23.getCate());
						intent23.putExtra("keyword", rere23.getKeyword());
					} else if ("7".equals(rere23.getBigcate())) {
						intent23 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent23.putExtra("name", rere23.getCate());
						intent23.putExtra("keyword", rere23.getKeyword());
					}
				}

				startActivity(intent23);
				break;
			case R.id.text24: // 钱币推荐
				bigad rere24 = (bigad) shuju.get(8).get(1);
				Intent intent24 = null;
				if ("0".equals(rere24.getIscate())) {
					if ("4".equals(rere24.getBigcate())) {
						intent24 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent24.putExtra("name", rere24.getName());
						intent24.putExtra("id", rere24.getId());
						intent24.putExtra("lid", rere24.getCate());
					} else if ("2".equals(rere24.getBigcate())) {
						intent24 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent24.putExtra("name", rere24.getName());
						intent24.putExtra("id", rere24.getId());
						intent24.putExtra("lid", rere24.getCate());
					} else if ("7".equals(rere24.getBigcate())) {
						intent24 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent24.putExtra("name", rere24.getName());
						intent24.putExtra("id", rere24.getId());
						intent24.putExtra("lid", rere24.getCate());
					}

				} else {
					if ("4".equals(rere24.getBigcate())) {
						intent24 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent24.putExtra("name", rere24.getCate());
						intent24.putExtra("keyword", rere24.getKeyword());
					} else if ("2".equals(rere24.getBigcate())) {
						intent24 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent24.putExtra("name", rere24.getCate());
						intent24.putExtra("keyword", rere24.getKeyword());
					} else if ("7".equals(rere24.getBigcate())) {
						intent24 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent24.putExtra("name", rere24.getCate());
						intent24.putExtra("keyword", rere24.getKeyword());
					}
				}

				startActivity(intent24);

				break;
			case R.id.text25: // 小编推荐
				// text25 and text26 read the recommend small entries (section 9); text27 reads the
				// first big entry (section 10).
				bigad rere25 = (bigad) shuju.get(9).get(0);
				Intent intent25 = null;
				if ("0".equals(rere25.getIscate())) {
					if ("4".equals(rere25.getBigcate())) {
						intent25 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent25.putExtra("name", rere25.getName());
						intent25.putExtra("id", rere25.getId());
						intent25.putExtra("lid", rere25.getCate());
					} else if ("2".equals(rere25.getBigcate())) {
						intent25 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent25.putExtra("name", rere25.getName());
						intent25.putExtra("id", rere25.getId());
						intent25.putExtra("lid", rere25.getCate());
					} else if ("7".equals(rere25.getBigcate())) {
						intent25 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent25.putExtra("name", rere25.getName());
						intent25.putExtra("id", rere25.getId());
						intent25.putExtra("lid", rere25.getCate());
					}

				} else {
					if ("4".equals(rere25.getBigcate())) {
						intent25 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent25.putExtra("name", rere25.getCate());
						intent25.putExtra("keyword", rere25.getKeyword());
					} else if ("2".equals(rere25.getBigcate())) {
						intent25 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent25.putExtra("name", rere25.getCate());
						intent25.putExtra("keyword", rere25.getKeyword());
					} else if ("7".equals(rere25.getBigcate())) {
						intent25 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent25.putExtra("name", rere25.getCate());
						intent25.putExtra("keyword", rere25.getKeyword());
					}
				}

				startActivity(intent25);

				break;
			case R.id.text26: // 小编推荐
				bigad rere26 = (bigad) shuju.get(9).get(1);
				Intent intent26 = null;
				if ("0".equals(rere26.getIscate())) {
					if ("4".equals(rere26.getBigcate())) {
						intent26 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent26.putExtra("name", rere26.getName());
						intent26.putExtra("id", rere26.getId());
						intent26.putExtra("lid", rere26.getCate());
					} else if ("2".equals(rere26.getBigcate())) {
						intent26 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent26.putExtra("name", rere26.getName());
						intent26.putExtra("id", rere26.getId());
						intent26.putExtra("lid", rere26.getCate());
					} else if ("7".equals(rere26.getBigcate())) {
						intent26 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent26.putExtra("name", rere26.getName());
						intent26.putExtra("id", rere26.getId());
						intent26.putExtra("lid", rere26.getCate());
					}

				} else {
					if ("4".equals(rere26.getBigcate())) {
						intent26 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent26.putExtra("name", rere26.getCate());
						intent26.putExtra("keyword", rere26.getKeyword());
					} else if ("2".equals(rere26.getBigcate())) {
						intent26 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent26.putExtra("name", rere26.getCate());
						intent26.putExtra("keyword", rere26.getKeyword());
					} else if ("7".equals(rere26.getBigcate())) {
						intent26 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent26.putExtra("name", rere26.getCate());
						intent26.putExtra("keyword", rere26.getKeyword());
					}
				}

				startActivity(intent26);

				break;
			case R.id.text27: // 小编推荐
				bigad rere27 = (bigad) shuju.get(10).get(0);
				Intent intent27 = null;
				if ("0".equals(rere27.getIscate())) {
					if ("4".equals(rere27.getBigcate())) {
						intent27 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent27.putExtra("name", rere27.getName());
						intent27.putExtra("id", rere27.getId());
						intent27.putExtra("lid", rere27.getCate());
					} else if ("2".equals(rere27.getBigcate())) {
						intent27 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent27.putExtra("name", rere27.getName());
						intent27.putExtra("id", rere27.getId());
						intent27.putExtra("lid", rere27.getCate());
					} else if ("7".equals(rere27.getBigcate())) {
						intent27 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent27.putExtra("name", rere27.getName());
						intent27.putExtra("id", rere27.getId());
						intent27.putExtra("lid", rere27.getCate());
					}

				} else {
					if ("4".equals(rere27.getBigcate())) {
						intent27 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent27.putExtra("name", rere27.getCate());
						intent27.putExtra("keyword", rere27.getKeyword());
					} else if ("2".equals(rere27.getBigcate())) {
						intent27 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent27.putExtra("name", rere27.getCate());
						intent27.putExtra("keyword", rere27.getKeyword());
					} else if ("7".equals(rere27.getBigcate())) {
						intent27 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent27.putExtra("name", rere27.getCate());
						intent27.putExtra("keyword", rere27.getKeyword());
					}
				}

				startActivity(intent27);

				break;
			// Any other id, including the first bottom tab, falls through with no action.
			default:
				break;
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Handles the version response. It expects an array whose first object holds an android array,
	 * whose first object supplies version and link. Any difference from the installed version
	 * string shows the update dialog, and an equal string shows an up-to-date toast. An empty body
	 * shows the server-error text, and any parse failure shows the network-error toast.
	 */
	private BaseActivity.DataCallback callbacks1 = new BaseActivity.DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean fromCache) {
			try {
				String jsonStr = returnObj;
				if (jsonStr != null && !jsonStr.equals("")) {

					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1 = json.getJSONObject(0);
					JSONArray json2 = json1.getJSONArray("android");
					JSONObject json21 = json2.getJSONObject(0);
					version = json21.getString("version");
					Log.d("version", version);
					url = json21.getString("link");
					// The comparison is plain string equality, so an installed "1.2" against a
					// served "1.2.0" counts as different and shows the dialog.
					if (!(version.equals(CommonUtil.getAppVersion(IndexActivity.this)))) {
						showUpdateDialog();
					} else {
						Toast.makeText(IndexActivity.this, "当前已是最新版本",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(IndexActivity.this, R.string.server_erro,
							2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(IndexActivity.this, "网络异常", 2000)
						.show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * Sends the version request through the base class's getDataFromServerLogo helper with type 0.
	 * The result arrives in callbacks1.
	 */
	private void newVersion() {
		RequestVo rv = new RequestVo();
		rv.type = 0;
		rv.context = this;
		rv.requestUrl = "app.asp?";
		super.getDataFromServerLogo(rv, callbacks1);
	}

	/**
	 * Asks whether to update. Yes opens url with ACTION_VIEW, so the system picks an app for the
	 * link; no cancels the dialog. url must already have been set by callbacks1.
	 */
	public void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("找到新版本").setMessage("是否更新?")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(url);
						intent.setData(content_url);
						startActivity(intent);
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}

	/**
	 * Parses the home response and fills the page. The body must be a JSON array whose first
	 * object holds the sections. Each section is parsed in its own try: getJSONArray throws when a
	 * key is missing, so only that section is skipped and its block keeps its inflated size. After
	 * parsing, the lists are collected into shuju and the views, banner and grid are built from
	 * them.
	 */
	private BaseActivity.DataCallback callback = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean fromCache) {
			try {
				String jsonStr = returnObj;
				System.out.println("jsonStr=" + jsonStr);
				if (jsonStr != null && !jsonStr.equals("")) {

					// Every list is emptied first, so a second response replaces the earlier data
					// instead of adding to it. shuju is emptied too, because it holds these same
					// list objects.
					bigadList.clear();
					shop.clear();
					jushihui.clear();
					xinpinS.clear();
					xinpinB.clear();
					youpiaoS.clear();
					youpiaoB.clear();
					jinyinbiS.clear();
					jinyinbiB.clear();
					qianbiS.clear();
					qianbiB.clear();
					xiaobianS.clear();
					xiaobianB.clear();
					zhuti.clear();
					auction.clear();
					group.clear();
					newsss.clear();
					shuju.clear();

					// This one bigad is passed as the second argument to every parseReadXml call
					// in the method. The value each call returns is what gets stored.
					bigad re = new bigad();
					new news();

					// json1 is the first array element. A body that is not a JSON array throws
					// here, and the outer catch shows the network-error toast.
					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1 = json.getJSONObject(0);

					try {
						// Banner: each object in bigad becomes one entry in bigadList, and the
						// banner frame is sized to a fifth of the screen height.
						JSONArray json2 = json1.getJSONArray("bigad");
						if (json2 != null) {
							picurl.setVisibility(View.VISIBLE);

							ViewGroup.LayoutParams lp20 = picurl
									.getLayoutParams();
							lp20.height = screenHeigh / 5;
							picurl.setLayoutParams(lp20);

							// 轮播图

							for (int i = 0; i < json2.length(); i++) {
								JSONObject json21 = json2.getJSONObject(i);
								Log.e("json21===", String.valueOf(json21));
								bigadList.add(new Jiexi().parseReadXml(json21,
										re));
							}
						} else {
							ViewGroup.LayoutParams lp20 = picurl
									.getLayoutParams();
							lp20.height = 0;
							picurl.setLayoutParams(lp20);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					/** 聚时惠抢购 */
					try {
						// Group-buy block. The height (screenWidth / 2 - 4) * 150 / 156 keeps a
						// 156:150 shape for half the width minus 4 px. For 1080 px that is 536 *
						// 150 / 156 = 515 px after integer division. The same formula sizes the
						// five blocks that follow.
						json11 = json1.getJSONArray("groupbuy");
						if (json11 != null) {
							jsh_title.setVisibility(View.VISIBLE);
							jsh_tv.setText("聚时惠抢购");
							ViewGroup.LayoutParams lp11 = jushihuiqianggou
									.getLayoutParams();
							lp11.height = (screenWidth / 2 - 4) * 150 / 156;
							jushihuiqianggou.setLayoutParams(lp11);

							for (int m = 0; m < json11.length(); m++) {
								JSONObject json111 = json11.getJSONObject(m);
								Log.e("json111===", String.valueOf(json111));
								jushihui.add(new Jiexi().parseReadXml(json111,
										re));
							}
						} else {
							ViewGroup.LayoutParams lp11 = jushihuiqianggou
									.getLayoutParams();
							lp11.height = 0;
							jushihuiqianggou.setLayoutParams(lp11);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					/** 新品上架 */
					try {
						// new holds one object with smallpic and bigpic arrays; only index 0 of
						// the outer array is read. The stamp, goldsilver, money and recommend
						// sections below follow the same shape.
						json6 = json1.getJSONArray("new");
						if (json6 != null) {
							xpsj_title.setVisibility(View.VISIBLE);
							xpsj_tv.setText("新品上架");
							ViewGroup.LayoutParams lp6 = xinpinshangjia
									.getLayoutParams();
							lp6.height = (screenWidth / 2 - 4) * 150 / 156;
							xinpinshangjia.setLayoutParams(lp6);

							JSONObject json61 = json6.getJSONObject(0);
							JSONArray json611 = json61
									.getJSONArray("smallpic");
							JSONArray json621 = json61.getJSONArray("bigpic");

							for (int m = 0; m < json611.length(); m++) {
								JSONObject json6111 = json611.getJSONObject(m);
								Log.e("json6111===", String.valueOf(json6111));
								xinpinS.add(new Jiexi().parseReadXml(json6111,
										re));
							}

							for (int m = 0; m < json621.length(); m++) {
								JSONObject json6211 = json621.getJSONObject(m);
								Log.e("json6211===", String.valueOf(json6211));
								xinpinB.add(new Jiexi().parseReadXml(json6211,
										re));
							}
						} else {
							ViewGroup.LayoutParams lp6 = xinpinshangjia
									.getLayoutParams();
							lp6.height = 0;
							xinpinshangjia.setLayoutParams(lp6);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					/** 邮票推荐 */
					try {
						// stamp reads bigpic before smallpic. Loop order does not matter here;
						// what matters is the order in which the lists are added to shuju.
						json7 = json1.getJSONArray("stamp");
						if (json7 != null) {
							yptj_title.setVisibility(View.VISIBLE);
							yptj_tv.setText("邮票推荐");
							ViewGroup.LayoutParams lp7 = youpiaotuijian
									.getLayoutParams();
							lp7.height = (screenWidth / 2 - 4) * 150 / 156;
							youpiaotuijian.setLayoutParams(lp7);

							JSONObject json71 = json7.getJSONObject(0);
							JSONArray json711 = json71.getJSONArray("bigpic");
							JSONArray json721 = json71.getJSONArray("smallpic");

							for (int m = 0; m < json711.length(); m++) {
								JSONObject json7111 = json711.getJSONObject(m);
								Log.e("json7111===", String.valueOf(json7111));
								youpiaoB.add(new Jiexi().parseReadXml(json7111,
										re));

							}

							for (int m = 0; m < json721.length(); m++) {
								JSONObject json7211 = json721.getJSONObject(m);
								Log.e("json7211===", String.valueOf(json7211));
								youpiaoS.add(new Jiexi().parseReadXml(json7211,
										re));

							}
						} else {
							ViewGroup.LayoutParams lp7 = youpiaotuijian
									.getLayoutParams();
							lp7.height = 0;
							youpiaotuijian.setLayoutParams(lp7);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					/** 金银币推荐 */
					try {
						json8 = json1.getJSONArray("goldsilver");
						if (json8 != null) {
							jybtj_title.setVisibility(View.VISIBLE);
							jybtj_tv.setText("金银币推荐");
							ViewGroup.LayoutParams lp8 = jinyinbituijian
									.getLayoutParams();
							lp8.height = (screenWidth / 2 - 4) * 150 / 156;
							jinyinbituijian.setLayoutParams(lp8);

							JSONObject json81 = json8.getJSONObject(0);
							JSONArray json811 = json81.getJSONArray("smallpic");
							JSONArray json821 = json81.getJSONArray("bigpic");

							for (int m = 0; m < json811.length(); m++) {
								JSONObject json8111 = json811.getJSONObject(m);
								Log.e("json8111===", String.valueOf(json8111));
								jinyinbiS.add(new Jiexi().parseReadXml(json8111,
										re));

							}

							for (int m = 0; m < json821.length(); m++) {
								JSONObject json8211 = json821.getJSONObject(m);
								Log.e("json8211===", String.valueOf(json8211));
								jinyinbiB.add(new Jiexi().parseReadXml(json8211,
										re));

							}
						} else {
							ViewGroup.LayoutParams lp8 = jinyinbituijian
									.getLayoutParams();
							lp8.height = 0;
							jinyinbituijian.setLayoutParams(lp8);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					/** 钱币推荐 */
					try {
						json9 = json1.getJSONArray("money");
						if (json9 != null) {
							qbtj_title.setVisibility(View.VISIBLE);
							qbtj_tv.setText("钱币推荐");
							ViewGroup.LayoutParams lp9 = qianbituijian
									.getLayoutParams();
							lp9.height = (screenWidth / 2 - 4) * 150 / 156;
							qianbituijian.setLayoutParams(lp9);

							JSONObject json91 = json9.getJSONObject(0);
							JSONArray json911 = json91.getJSONArray("bigpic");
							JSONArray json921 = json91.getJSONArray("smallpic");

							for (int m = 0; m < json911.length(); m++) {
								JSONObject json9111 = json911.getJSONObject(m);
								Log.e("json9111===", String.valueOf(json9111));
								qianbiB.add(new Jiexi().parseReadXml(json9111,
										re));

							}

							for (int m = 0; m < json921.length(); m++) {
								JSONObject json9211 = json921.getJSONObject(m);
								Log.e("json9211===", String.valueOf(json9211));
								qianbiS.add(new Jiexi().parseReadXml(json9211,
										re));

							}
						} else {
							ViewGroup.LayoutParams lp9 = qianbituijian
									.getLayoutParams();
							lp9.height = 0;
							qianbituijian.setLayoutParams(lp9);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					/** 小编推荐 */
					try {
						json5 = json1.getJSONArray("recommend");
						if (json5 != null) {
							xbtj_title.setVisibility(View.VISIBLE);
							xbtj_tv.setText("小编推荐");
							ViewGroup.LayoutParams lp5 = xiaobiantuijian
									.getLayoutParams();
							lp5.height = (screenWidth / 2 - 4) * 150 / 156;
							xiaobiantuijian.setLayoutParams(lp5);

							JSONObject json51 = json5.getJSONObject(0);
							JSONArray json511 = json51.getJSONArray("smallpic");
							JSONArray json521 = json51.getJSONArray("bigpic");

							for (int m = 0; m < json511.length(); m++) {
								JSONObject json5111 = json511.getJSONObject(m);
								Log.e("json5111===", String.valueOf(json5111));
								xiaobianS.add(new Jiexi().parseReadXml(
										json5111, re));

							}

							for (int m = 0; m < json521.length(); m++) {
								JSONObject json5211 = json521.getJSONObject(m);
								Log.e("json5211===", String.valueOf(json5211));
								xiaobianB.add(new Jiexi().parseReadXml(json5211,
										re));

							}
						} else {
							ViewGroup.LayoutParams lp5 = xiaobiantuijian
									.getLayoutParams();
							lp5.height = 0;
							xiaobiantuijian.setLayoutParams(lp5);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					/** 主题馆 */
					try {
						// Themes fill zhuti and back a new grid adapter on each load. setZhutiguan
						// later reads that adapter to size the grid.
						json10 = json1.getJSONArray("subject");

						if (json10 != null) {
							ztg_title.setVisibility(View.VISIBLE);
							ztg_tv.setText("主题馆");
							for (int m = 0; m < json10.length(); m++) {
								JSONObject json101 = json10.getJSONObject(m);
								Log.e("json101===", String.valueOf(json101));
								zhuti.add(new Jiexi().parseReadXml(json101, re));
							}

							MyGVAdapter mygvadapter = new MyGVAdapter(
									IndexActivity.this, zhuti);
							myGirdView.setAdapter(mygvadapter);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// This add order defines shuju positions 0 to 15, which setshuju and
					// onClickEvent use. Keep it in step with the index constants in those methods.
					shuju.add(jushihui);
					shuju.add(xinpinS);
					shuju.add(xinpinB);
					shuju.add(youpiaoB);
					shuju.add(youpiaoS);
					shuju.add(jinyinbiS);
					shuju.add(jinyinbiB);
					shuju.add(qianbiB);
					shuju.add(qianbiS);
					shuju.add(xiaobianS);
					shuju.add(xiaobianB);
					shuju.add(zhuti);
					shuju.add(shop);
					shuju.add(auction);
					shuju.add(group);
					shuju.add(newsss);

					Log.i("log", "----------bigadListpic="
							+ String.valueOf(bigadList));

					// setshuju must run after shuju is assembled; setVP needs bigadList, and
					// setZhutiguan needs the adapter set above.
					setshuju();
					setVP();

					setZhutiguan();

				} else {
					Toast.makeText(IndexActivity.this, R.string.server_erro,
							2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(IndexActivity.this, "网络异常", 2000)
						.show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * 监听返回--是否退出程序
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back asks for confirmation: yes calls SysApplication's exit, and no only closes the
		// dialog. For back, this method returns true without calling the superclass, so the key
		// does not take its default action here. Other keys go to the superclass.
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			new AlertDialog.Builder(IndexActivity.this)
					.setTitle("温馨提示")
					.setMessage(
							getResources().getString(R.string.quedingyaotuichuma))
					.setPositiveButton(getResources().getString(R.string.yes),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									SysApplication.getInstance().exit();
								}
							})
					.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create().show();
			break;
		default:
			flag = super.onKeyUp(keyCode, event);
			break;
		}
		return flag;
	}

	// 菜单键切换侧滑菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key toggles the drawer. Returning false means no options menu is displayed.
		if (ismenushow) {
			this.menu.showContent();
			ismenushow = false;// 这个打开主页
		} else {
			this.menu.showMenu();// 这样就是菜单页面
			ismenushow = true;
		}

		return false;
	}

	// 注册点击事件
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item id 0 finishes the screen; every item id is then passed to the superclass.
		switch (item.getItemId()) {
		// 退出子页面

		case 0:
			finish();
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears any old background, then has the image loader fetch picUrl into the view with the
	 * shared options. The placeholder shows until the load ends, and again on failure or for an
	 * empty URL.
	 */
	private void setBackground(ImageView image, String picUrl) {
		image.setBackgroundDrawable(null);
		imageLoar.displayImage(picUrl, image, options);
	}

	/**
	 * Copies parsed data into the fixed home views: group-buy pictures, prices and end times, then
	 * the block pictures. Each lookup has its own try, so a short section leaves only its own
	 * views untouched. The countdown timer is restarted partway through so that it uses the end
	 * times just set.
	 */
	private void setshuju() {

		// 聚时惠抢购图片
		try {
			// Group-buy entries 0, 1 and 2 fill the three pictures in order. With only two
			// entries, the third get throws and the rest of this try is skipped.
			bigad rere40 = (bigad) shuju.get(0).get(0);
			if (rere40 != null) {
				setBackground(jushihuiqianggou40, rere40.getPic());
			}
			bigad rere41 = (bigad) shuju.get(0).get(1);
			if (rere41 != null) {
				setBackground(jushihuiqianggou41, rere41.getPic());
			}
			bigad rere42 = (bigad) shuju.get(0).get(2);
			if (rere42 != null) {
				setBackground(jushihuiqianggou42, rere42.getPic());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 聚时惠价格
		try {
			// Each price is shown with a yuan sign in front, so an entry price of 99 displays as
			// ￥99. The label is hidden only when the entry itself is null.
			bigad rere43 = (bigad) shuju.get(0).get(0);
			if (rere43 == null) {
				jsh_jiage1.setVisibility(View.GONE);
			} else {
				jsh_jiage1.setText("￥" + rere43.getPrice());
			}

			bigad rere44 = (bigad) shuju.get(0).get(1);
			if (rere44 == null) {
				jsh_jiage2.setVisibility(View.GONE);
			} else {
				jsh_jiage2.setText("￥" + rere44.getPrice());
			}

			bigad rere45 = (bigad) shuju.get(0).get(2);
			if (rere45 == null) {
				jsh_jiage3.setVisibility(View.GONE);
			} else {
				jsh_jiage3.setText("￥" + rere45.getPrice());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// 聚时惠倒计时
		try {
			// The end times feed the countdown rows. A null entry stores "1", which does not match
			// the date pattern, so that row's tick reaches the ParseException catch and leaves its
			// cells unchanged. If the list is too short, the fields keep the values they had
			// before.
			bigad rere46 = (bigad) shuju.get(0).get(0);
			if (rere46 == null) {
				jieshushijian1 = "1";
			} else {
				jieshushijian1 = rere46.getEndTime();
			}
			bigad rere47 = (bigad) shuju.get(0).get(1);
			if (rere47 == null) {
				jieshushijian2 = "1";
			} else {
				jieshushijian2 = rere47.getEndTime();
			}
			bigad rere48 = (bigad) shuju.get(0).get(2);
			if (rere48 == null) {
				jieshushijian3 = "1";
			} else {
				jieshushijian3 = rere48.getEndTime();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The timer is restarted after the end times are set, so its first tick already uses the
		// new values.
		if (myCount != null) {
			myCount.cancel();
		}
		// 100000000 ms at one tick per second is about 27.8 hours; when it runs out, onFinish
		// clears all nine cells.
		myCount = new MyCount(100000000, 1000);
		myCount.start();

		// 新品上架
		try {
			bigad rere13 = (bigad) shuju.get(1).get(0);
			setBackground(xinpinshangjia13, rere13.getPic());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			bigad rere14 = (bigad) shuju.get(1).get(1);
			// The frame for the second picture slot becomes visible only when an entry exists.
			// With only one new small entry, get(1) throws and the frame keeps its layout
			// visibility. The image18_L, image20_L, image24_L and image26_L frames follow the same
			// rule.
			if (rere14 != null) {
				image14_L.setVisibility(View.VISIBLE);
				setBackground(xinpinshangjia14, rere14.getPic());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			bigad rere15 = (bigad) shuju.get(2).get(0);
			setBackground(xinpinshangjia15, rere15.getPic());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 邮票推荐
		try {
			bigad rere16 = (bigad) shuju.get(3).get(0);
			setBackground(youpiaotuijian16, rere16.getPic());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			bigad rere17 = (bigad) shuju.get(4).get(0);
			setBackground(youpiaotuijian17, rere17.getPic());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			bigad rere18 = (bigad) shuju.get(4).get(1);
			if (rere18 != null) {
				image18_L.setVisibility(View.VISIBLE);
				setBackground(youpiaotuijian18, rere18.getPic());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 金银币推荐
		try {
			bigad rere19 = (bigad) shuju.get(5).get(0);
			setBackground(jinyinbituijian19, rere19.getPic());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			bigad rere20 = (bigad) shuju.get(5).get(1);
			if (rere20 != null) {
				image20_L.setVisibility(View.VISIBLE);
				setBackground(jinyinbituijian20, rere20.getPic());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			bigad rere21 = (bigad) shuju.get(6).get(0);
			setBackground(jinyinbituijian21, rere21.getPic());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 钱币推荐
		try {
			bigad rere22 = (bigad) shuju.get(7).get(0);
			setBackground(qianbituijian22, rere22.getPic());
		} catch (Exception e) {
		}
		try {
			bigad rere23 = (bigad) shuju.get(8).get(0);
			setBackground(qianbituijian23, rere23.getPic());
		} catch (Exception e) {
		}
		try {
			bigad rere24 = (bigad) shuju.get(8).get(1);
			if (rere24 != null) {
				image24_L.setVisibility(View.VISIBLE);
				setBackground(qianbituijian24, rere24.getPic());
			}
		} catch (Exception e) {
		}

		// 小编推荐
		try {
			bigad rere25 = (bigad) shuju.get(9).get(0);
			setBackground(xiaobiantuijian25, rere25.getPic());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			bigad rere26 = (bigad) shuju.get(9).get(1);

			if (rere26 != null) {
				image26_L.setVisibility(View.VISIBLE);
				setBackground(xiaobiantuijian26, rere26.getPic());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			bigad rere27 = (bigad) shuju.get(10).get(0);
			setBackground(xiaobiantuijian27, rere27.getPic());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Starts a single-thread scheduler that runs ScrollTask after 2 s and then every 4 s. A new
	 * executor is needed on each start, because onStop shuts the old one down and a shut-down
	 * executor takes no new tasks.
	 */
	@Override
	protected void onStart() {
		// 当Activity显示出来后，2秒后开始，每4秒切换一次图片显示
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 2, 4,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// 当Activity不可见的时候停止切换
		if (scheduledExecutorService != null) {
			// shutdown stops any further runs of the scroll task; a run already in progress is
			// allowed to finish.
			scheduledExecutorService.shutdown();
		}

		super.onStop();
	}

	/**
	 * Cancels the countdown so its ticks stop writing to this screen's views once the screen is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		if (myCount != null) {
			myCount.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Wires clicks on the theme grid and sets the grid's height so every row shows. It relies on
	 * the adapter set by the response callback. If no adapter was set, getCount throws and the
	 * empty catch leaves the height as inflated.
	 */
	private void setZhutiguan() {
		// 主题馆
		ListAdapter listAdapter = myGirdView.getAdapter();
		myGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				re = (bigad) zhuti.get(position);
				// iscate must be numeric text. 0 opens a detail screen and 1 opens a list screen,
				// each chosen by bigcate 4, 2 or 7; any other value, or any other bigcate, does
				// nothing.
				int i = Integer.parseInt(re.getIscate());
				switch (i) {
				case 0:

					Intent intent2 = null;

					if ("4".equals(re.getBigcate())) {
						intent2 = new Intent(IndexActivity.this,
								GoodDetail.class);
						intent2.putExtra("name", re.getName());
						intent2.putExtra("id", re.getId());
						intent2.putExtra("lid", re.getCate());
					} else if ("2".equals(re.getBigcate())) {
						intent2 = new Intent(IndexActivity.this,
								InformationDetail.class);
						intent2.putExtra("name", re.getName());
						intent2.putExtra("id", re.getId());
						intent2.putExtra("lid", re.getCate());
					} else if ("7".equals(re.getBigcate())) {
						intent2 = new Intent(IndexActivity.this,
								GroupDetail.class);
						intent2.putExtra("name", re.getName());
						intent2.putExtra("id", re.getId());
						intent2.putExtra("lid", re.getCate());
					}

					if (intent2 != null) {
						startActivity(intent2);
					}

					break;
				case 1:
					Intent intent5 = null;
					if ("4".equals(re.getBigcate())) {
						intent5 = new Intent(IndexActivity.this,
								GoodsListActivity.class);
						intent5.putExtra("name", re.getCate());
						intent5.putExtra("keyword", re.getKeyword());
					} else if ("2".equals(re.getBigcate())) {
						intent5 = new Intent(IndexActivity.this,
								InformationChannel.class);
						intent5.putExtra("name", re.getCate());
						intent5.putExtra("keyword", re.getKeyword());
					} else if ("7".equals(re.getBigcate())) {
						intent5 = new Intent(IndexActivity.this,
								GroupPurchaseChannel.class);
						intent5.putExtra("name", re.getCate());
						intent5.putExtra("keyword", re.getKeyword());
					}
					if (intent5 != null) {
						startActivity(intent5);
					}
					break;

				default:
					break;
				}

			}
		});

		// 重新计算GridView的高度，每行两个

		try {
			int totalHeight = 0;
			// Two items per row, so rows = (count + 1) / 2; five themes give 3 rows.
			for (int i = 0; i < (listAdapter.getCount() + 1) / 2; i++) {
				View listItem = listAdapter.getView(i, null, myGirdView);
				listItem.measure(0, 0);
				// Each row's height comes from the screen width: (screenWidth / 2 - 4) * 60 / 154.
				// For 1080 px that is 536 * 60 / 154 = 208, so three rows plus the 10 px added
				// below give 634 px.
				totalHeight += (screenWidth / 2 - 4) * 60 / 154;
			}

			ViewGroup.LayoutParams params = myGirdView.getLayoutParams();
			params.height = totalHeight + 10;
			myGirdView.setLayoutParams(params);
		} catch (Exception e) {
		}

	}

	/**
	 * Builds the banner from bigadList: one ImageView and one indicator dot per entry, then a new
	 * adapter and page listener on the pager. With an empty list, dots.get(currentItem) throws and
	 * the empty catch leaves the pager without an adapter; ScrollTask's checks handle that state.
	 */
	private void setVP() {

		try {
			for (int kk = 0; kk < bigadList.size(); kk++) {
				bigad re = (bigad) bigadList.get(kk);
				Log.i("log", "------------re.getPic()=" + re.getPic());
			}

			// 将图片装载到数组中
			imageViews = new ArrayList<ImageView>();
			imageViews.clear();

			for (int i = 0; i < bigadList.size(); i++) {
				ImageView imageView = new ImageView(this);
				bigad re = (bigad) bigadList.get(i);
				setBackground(imageView, re.getPic());

				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageViews.add(imageView);
			}

			// 将点点加入到ViewGroup中
			dots = new ArrayList<View>();

			for (int j = 0; j < bigadList.size(); j++) {
				// Dots are looked up as R.id.dot_0 + j. This requires the dot ids to be
				// consecutive integers starting at dot_0, and the layout to hold at least as many
				// dots as there are banner entries.
				dots.add(above.findViewById(R.id.dot_0 + j));
				above.findViewById(R.id.dot_0 + j).setVisibility(View.VISIBLE);
			}
			for (int k = 0; k < dots.size(); k++) {
				dots.get(k).setBackgroundResource(R.drawable.dot_normal);
			}
			// Highlights the dot at currentItem, which is 0 on a fresh screen, to match the
			// pager's first page.
			dots.get(currentItem).setBackgroundResource(R.drawable.dot_focused);
			// vp is looked up through the activity rather than through above. It is found because
			// above is already inside the activity's view tree.
			viewPager = (ViewPager) findViewById(R.id.vp);
			viewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
			// 设置一个监听器，当ViewPager中的页面改变时调用
			viewPager.setOnPageChangeListener(new MyPageChangeListener());

		} catch (Exception e) {
		}

	}

	/**
	 * 填充ViewPager页面的适配器
	 */
	private class MyAdapter extends PagerAdapter {

		/**
		 * Pages are the prebuilt imageViews. The count follows bigadList, which had the same size
		 * when setVP built those views.
		 */
		@Override
		public int getCount() {
			return bigadList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Removes the page view so instantiateItem can add the same ImageView again later. Adding
		 * a view that still has a parent would throw.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, final int position) {

			ImageView imv = imageViews.get(position);
			// FIT_XY here replaces the CENTER_CROP set in setVP, so banner pictures are stretched
			// to fill the page.
			imv.setScaleType(ImageView.ScaleType.FIT_XY);

			((ViewPager) container).addView(imv);

			imv.setOnClickListener(new View.OnClickListener() {
				private bigad re;

				@Override
				public void onClick(View v) {
					// position is the page index captured when the page was created, and it
					// indexes bigadList at tap time.
					re = (bigad) bigadList.get(position);
					// Banner routing looks at bigcate first: 2 information, 4 goods, 6 bargain, 7
					// group buy. Within each, iscate "0" opens the detail screen and any other
					// value opens the list screen. Other bigcate values do nothing.
					int i = Integer.parseInt(re.getBigcate());
					switch (i) {
					case 2:
						Intent intent12;

						if ("0".equals(re.getIscate())) {
							intent12 = new Intent(IndexActivity.this,
									InformationDetail.class);
							intent12.putExtra("id", re.getId());
						} else {
							intent12 = new Intent(IndexActivity.this,
									InformationChannel.class);
						}

						startActivity(intent12);

						break;
					case 4:

						Intent intent2;

						if ("0".equals(re.getIscate())) {

							intent2 = new Intent(IndexActivity.this,
									GoodDetail.class);
							intent2.putExtra("name", re.getName());
							intent2.putExtra("id", re.getId());
							intent2.putExtra("lid", re.getCate());
						} else {
							Log.d("name", re.getCate());
							intent2 = new Intent(IndexActivity.this,
									GoodsListActivity.class);
							intent2.putExtra("name", re.getCate());
							intent2.putExtra("keyword", re.getKeyword());

						}
						startActivity(intent2);
						break;
					case 6:

						Intent intent5;

						if ("0".equals(re.getIscate())) {

							intent5 = new Intent(IndexActivity.this,
									BargainDetail.class);
							intent5.putExtra("id", re.getId());
						} else {
							intent5 = new Intent(IndexActivity.this,
									BargainsList.class);
							intent5.putExtra("name", re.getCate());
							intent5.putExtra("keyword", re.getKeyword());

						}

						startActivity(intent5);
						break;

					case 7:

						Intent intent11;

						if ("0".equals(re.getIscate())) {

							intent11 = new Intent(IndexActivity.this,
									GroupDetail.class);
							intent11.putExtra("id", re.getId());
						} else {
							intent11 = new Intent(IndexActivity.this,
									GroupPurchaseChannel.class);
						}

						startActivity(intent11);

						break;

					default:
						break;
					}

				}
			});

			return imageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public void finishUpdate(View arg0) {

		}

	}

	/**
	 * 当ViewPager中页面的状态发生改变时调用
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Starts at 0 to match the dot focused at first. Each selection unfocuses the previous dot
		 * and focuses the new one.
		 */
		private int oldPosition = 0;

		/**
		 * This method will be invoked when a new page becomes selected.
		 * position: Position index of the new selected page.
		 */
		@Override
		public void onPageSelected(int position) {
			// Locks on viewPager as the scroll task does, so a swipe and a timer step cannot
			// interleave their writes to currentItem.
			synchronized (viewPager) {
				currentItem = position;
			}
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	/**
	 * 利用线程池定时执行动画轮播,用定时任务切换（image）
	 */
	private class ScrollTask implements Runnable {

		/**
		 * Runs on the executor thread, so it only computes the next index and posts a message to
		 * the handler. The pager itself is touched only in handleMessage.
		 */
		@Override
		public void run() {
			// 轮播图尚未加载时跳过，避免异常终止定时任务
			if (viewPager == null || imageViews == null || imageViews.isEmpty()) {
				return;
			}
			synchronized (viewPager) {
				// Wraps around: with 3 pictures, index 2 advances to (2 + 1) % 3 = 0.
				currentItem = (currentItem + 1) % imageViews.size();
				// An empty message is enough, because handleMessage reads currentItem itself.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}

	// 在主线程切换轮播页
	private Handler handler = new Handler() {

		// Moves the pager to whatever currentItem holds when the message is handled. The handler
		// is created as a field during construction on the main thread, so this runs on the UI
		// thread.
		@Override
		public void handleMessage(Message msg) {
			synchronized (viewPager) {
				viewPager.setCurrentItem(currentItem);
			}
		}

	};

	/**
	 * Grid adapter for the theme tiles. Each cell is one ImageView from item_main_grid that shows
	 * the entry's picture.
	 */
	public class MyGVAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Object> mDatas;
		private Context mContext;

		public MyGVAdapter(Context context, List<Object> datas) {
			mInflater = LayoutInflater.from(context);
			mContext = IndexActivity.this;
			mDatas = datas;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled cell keeps its ViewHolder in the tag, so only new cells are inflated and
			// searched for their ImageView.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = mInflater.inflate(R.layout.item_main_grid, parent,
						false);
				holder = new ViewHolder();
				holder.mView = (ImageView) convertView.findViewById(R.id.imgv);
				convertView.setTag(holder);
			}
			// Also writes the outer re field; the grid's click listener overwrites it on tap.
			re = (bigad) mDatas.get(position);
			setBackground(holder.mView, re.getPic());

			return convertView;
		}

		private final class ViewHolder {
			ImageView mView;
		}
	}

	/**
	 * Drives the three group-buy countdowns. Every tick recomputes all three rows from the current
	 * clock; the timer's own remaining time only decides when onFinish runs.
	 */
	public class MyCount extends CountDownTimer {
		private int day;
		private int hour;
		private int min;
		private int secend;
		private int year;
		private int mouth;

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * After about 27.8 hours of ticks the cells are blanked, and they stay blank until
		 * setshuju starts a new timer.
		 */
		@Override
		public void onFinish() {
			shengyushijian11.setText("");
			shengyushijian12.setText("");
			shengyushijian13.setText("");

			shengyushijian21.setText("");
			shengyushijian22.setText("");
			shengyushijian23.setText("");

			shengyushijian31.setText("");
			shengyushijian32.setText("");
			shengyushijian33.setText("");
		}

		/**
		 * Each tick redraws all three rows. A row whose end time does not parse keeps its last
		 * text.
		 */
		@Override
		public void onTick(long millisUntilFinished) {

			jisuanshijian1();
			jisuanshijian2();
			jisuanshijian3();

		}
	}

	/**
	 * Redraws countdown row 1 from jieshushijian1. Under a day left it shows hours, minutes and
	 * seconds; with a day or more it shows 剩 n 天; once any part is negative it shows 已 结 束.
	 * jisuanshijian2 and jisuanshijian3 repeat this for rows 2 and 3.
	 */
	private void jisuanshijian1() {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {

			Calendar c = Calendar.getInstance();
			{
				// The current time is built as text and parsed back with the same pattern. The
				// round trip drops milliseconds, so the difference below is in whole seconds
				// whenever the end time is.
				xianzaishijian = c.get(Calendar.YEAR) + "-"
						+ (c.get(Calendar.MONTH) + 1) + "-"
						+ c.get(Calendar.DAY_OF_MONTH) + " "
						+ c.get(Calendar.HOUR_OF_DAY) + ":"
						+ c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);

			}
			Date now = df.parse(xianzaishijian);
			if (jieshushijian1 != null) {
				Date date = df.parse(jieshushijian1);

				// Worked example: 1 day 6 h 30 min 15 s left is l = 109815000 ms, giving day = 1,
				// hour = 30 - 24 = 6, min = 1830 - 360 - 1440 = 30 and s = 109815 - 21600 - 1800 -
				// 86400 = 15.
				l = date.getTime() - now.getTime();
				// day comes from long division and is then widened to float, so it always holds a
				// whole number; the casts back to long in the lines below lose nothing.
				float day = l / (1000 * 60 * 60 * 24);
				long day1 = l / (1000 * 60 * 60 * 24);
				long hour = l / (1000 * 60 * 60) - (long) (day * 24);
				long min = l / (60 * 1000) - hour * 60 - (long) (day * 24 * 60);
				long s = l / 1000 - hour * 60 * 60 - min * 60
						- (long) (day * 24 * 60 * 60);

				// Shortly after the end time, one of the parts turns negative: 5 s late gives day
				// 0, hour 0, min 0 and s -5, so the row shows 已 结 束. Exactly at the end time all
				// parts are 0 and the row shows 0 : 0 : 0.
				if (hour < 0 || min < 0 || s < 0) {
					shengyushijian11.setText("已");
					shengyushijian11.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.shengyushijian_bj));
					jsh_jiage1_2.setText(":");
					shengyushijian12.setText("结");
					shengyushijian12.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.shengyushijian_bj));
					jsh_jiage1_3.setText(":");
					shengyushijian13.setText("束");
					shengyushijian13.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.shengyushijian_bj));
				} else {
					// One or more whole days show as a day count. For 1 day 6 hours the cells
					// read 剩 1 天.
					if (day >= 1) {
						shengyushijian11.setText("剩");
						shengyushijian11.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage1_2.setText(":");
						shengyushijian12.setText(day1 + "");
						shengyushijian12.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage1_3.setText(":");
						shengyushijian13.setText("天");
						shengyushijian13.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));

					} else {
						shengyushijian11.setText(hour + "");
						shengyushijian11.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage1_2.setText(":");
						shengyushijian12.setText(min + "");
						shengyushijian12.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage1_3.setText(":");
						shengyushijian13.setText(s + "");
						shengyushijian13.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
					}

				}

			}

		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row 2 version of jisuanshijian1. It reads jieshushijian2 and writes shengyushijian21 to 23,
	 * with jsh_jiage2_2 and jsh_jiage2_3 as separators.
	 */
	private void jisuanshijian2() {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {

			Calendar c = Calendar.getInstance();
			{
				xianzaishijian = c.get(Calendar.YEAR) + "-"
						+ (c.get(Calendar.MONTH) + 1) + "-"
						+ c.get(Calendar.DAY_OF_MONTH) + " "
						+ c.get(Calendar.HOUR_OF_DAY) + ":"
						+ c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);

			}
			Date now = df.parse(xianzaishijian);
			if (jieshushijian2 != null) {
				Date date = df.parse(jieshushijian2);

				l = date.getTime() - now.getTime();
				float day = l / (1000 * 60 * 60 * 24);
				long day1 = l / (1000 * 60 * 60 * 24);
				long hour = l / (1000 * 60 * 60) - (long) (day * 24);
				long min = l / (60 * 1000) - hour * 60 - (long) (day * 24 * 60);
				long s = l / 1000 - hour * 60 * 60 - min * 60
						- (long) (day * 24 * 60 * 60);

				if (hour < 0 || min < 0 || s < 0) {
					shengyushijian21.setText("已");
					shengyushijian21.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.shengyushijian_bj));
					jsh_jiage2_2.setText(":");
					shengyushijian22.setText("结");
					shengyushijian22.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.shengyushijian_bj));
					jsh_jiage2_3.setText(":");
					shengyushijian23.setText("束");
					shengyushijian23.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.shengyushijian_bj));
				} else {
					if (day >= 1) {

						shengyushijian21.setText("剩");
						shengyushijian21.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage2_2.setText(":");
						shengyushijian22.setText(day1 + "");
						shengyushijian22.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage2_3.setText(":");
						shengyushijian23.setText("天");
						shengyushijian23.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
					} else {

						shengyushijian21.setText(hour + "");
						shengyushijian21.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage2_2.setText(":");
						shengyushijian22.setText(min + "");
						shengyushijian22.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage2_3.setText(":");
						shengyushijian23.setText(s + "");
						shengyushijian23.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
					}

				}

			}

		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row 3 version of jisuanshijian1. It reads jieshushijian3 and writes shengyushijian31 to 33,
	 * with jsh_jiage3_2 and jsh_jiage3_3 as separators.
	 */
	private void jisuanshijian3() {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {

			Calendar c = Calendar.getInstance();
			{
				xianzaishijian = c.get(Calendar.YEAR) + "-"
						+ (c.get(Calendar.MONTH) + 1) + "-"
						+ c.get(Calendar.DAY_OF_MONTH) + " "
						+ c.get(Calendar.HOUR_OF_DAY) + ":"
						+ c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);

			}
			Date now = df.parse(xianzaishijian);
			if (jieshushijian3 != null) {
				Date date = df.parse(jieshushijian3);

				l = date.getTime() - now.getTime();
				float day = l / (1000 * 60 * 60 * 24);
				long day1 = l / (1000 * 60 * 60 * 24);
				long hour = l / (1000 * 60 * 60) - (long) (day * 24);
				long min = l / (60 * 1000) - hour * 60 - (long) (day * 24 * 60);
				long s = l / 1000 - hour * 60 * 60 - min * 60
						- (long) (day * 24 * 60 * 60);

				if (hour < 0 || min < 0 || s < 0) {
					shengyushijian31.setText("已");
					shengyushijian31.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.shengyushijian_bj));
					jsh_jiage3_2.setText(":");
					shengyushijian32.setText("结");
					shengyushijian32.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.shengyushijian_bj));
					jsh_jiage3_3.setText(":");
					shengyushijian33.setText("束");
					shengyushijian33.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.shengyushijian_bj));
				} else {
					if (day >= 1) {

						shengyushijian31.setText("剩");
						shengyushijian31.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage3_2.setText(":");
						shengyushijian32.setText(day1 + "");
						shengyushijian32.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage3_3.setText(":");
						shengyushijian33.setText("天");
						shengyushijian33.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
					} else {

						shengyushijian31.setText(hour + "");
						shengyushijian31.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage3_2.setText(":");
						shengyushijian32.setText(min + "");
						shengyushijian32.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
						jsh_jiage3_3.setText(":");
						shengyushijian33.setText(s + "");
						shengyushijian33.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shengyushijian_bj));
					}

				}

			}

		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the three popup entries. Each label is both the text shown and the key the click
	 * handler compares against.
	 */
	private void iniData() {
		moreList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("share_key", "商城");
		moreList.add(map);
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("share_key", "聚时惠");
		moreList.add(map1);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("share_key", "资讯");
		moreList.add(map2);
	}

	/**
	 * Creates the tab-5 popup from task_detail_popupwindow, binds moreList to its list, and sizes
	 * the window from the list's own measurement.
	 */
	private void iniPopupWindow() {
		// 加载弹出菜单的布局文件
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.task_detail_popupwindow, null);
		lvPopupList = (ListView) layout.findViewById(R.id.lv_popup_list);
		// 创建PopupWindow实例

		pwMyPopWindow = new PopupWindow(layout);

		// 获得焦点
		pwMyPopWindow.setFocusable(true);

		// SimpleAdapter maps each entry's share_key value into tv_list_item of
		// list_item_popupwindow.
		SimpleAdapter mSchedule = new SimpleAdapter(this, moreList,
				R.layout.list_item_popupwindow, new String[] { "share_key" },
				new int[] { R.id.tv_list_item });

		lvPopupList.setAdapter(mSchedule);
		lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// position indexes moreList directly, since moreList is the adapter's data.
				String x = moreList.get(position).get("share_key");

				// == compares references. It matches because moreList holds these exact literals
				// from iniData, and Java interns string literals. Labels built any other way would
				// match none of the branches.
				if (x == "商城") {
					Intent shangchengpindao = new Intent(IndexActivity.this,
							ShopChannelActivity.class);
					startActivity(shangchengpindao);

				} else if (x == "聚时惠") {
					Intent jushihuipindao = new Intent(IndexActivity.this,
							GroupPurchaseChannel.class);
					startActivity(jushihuipindao);

				} else if (x == "资讯") {
					Intent zixunpindao = new Intent(IndexActivity.this,
							InformationList.class);
					startActivity(zixunpindao);

				}

				// The popup closes after any entry is chosen, including one that matches no
				// branch.
				pwMyPopWindow.dismiss();
			}
		});

		// 按列表测量的大小设置宽高
		lvPopupList.measure(0, 0);
		pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
		// The height is the list's measured height plus 6 px, times NUM_OF_VISIBLE_LIST_ROWS; a
		// measured height of 40 px gives (40 + 6) * 3 = 138 px.
		pwMyPopWindow.setHeight((lvPopupList.getMeasuredHeight() + 6)
				* NUM_OF_VISIBLE_LIST_ROWS);

		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bpush_top_bg));

		pwMyPopWindow.setOutsideTouchable(true);
	}

}
