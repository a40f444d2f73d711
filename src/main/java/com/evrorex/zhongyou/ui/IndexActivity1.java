/*
 * Runs the app's home screen. It sets up a sliding drawer around a content view, fetches the home
 * data from the server and splits it into a carousel list and four channel lists (shop, auction,
 * group, news). It then fills image slots and news titles and routes each tap, by view id, to
 * another screen. loadViewLayout must run before findViewById, because every content lookup goes
 * through the inflated `above` view. findViewById must in turn run before setListener and before
 * any image load. The callback builds `shuju`, which setshuju and onClickEvent both read by fixed
 * positions. While the activity is started, a scheduled task advances the carousel every three
 * seconds through a main-thread Handler.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.news;
import com.evrorex.zhongyou.bean.recommendpic;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.CommonUtil;
import com.evrorex.zhongyou.util.SysApplication;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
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
 * The home screen activity; BaseActivity supplies the request helpers, DataCallback and the
 * intents sousuo, gouwuche, gerenzhongxin and login used below.
 */
public class IndexActivity1 extends BaseActivity {

	//刷新按钮
	private Button refresh;

	//商城频道左边图片
	private ImageView shopChannelImageView1;
	//特价频道左边图片
	private ImageView tejiaImageView2;

    //团购频道左边图片
	private ImageView tuangouChannelImageView1;

	//资讯频道左边图片
	private ImageView zixunChannelImageView1;


	/**
	 * Bottom tab containers and tab buttons; findViewById highlights only the first pair, and btn1
	 * (contentradio0) has no case in onClickEvent, so tapping it reaches the default branch and
	 * does nothing.
	 */
	private LinearLayout imageView1,imageView2,imageView3,imageView4;
	private Button btn1,btn2,btn3,btn4;
	//抽屉部分组件
	private ImageButton drawerbutton1,drawerbutton2,drawerbutton3,drawerbutton4,drawerbutton5,drawerbutton6,drawerbutton7,drawerbutton8;
	//展开抽屉按钮
	private Button chouti;
	//展开抽屉布局
	private SlidingMenu menu;
	/**
	 * Root RelativeLayout from R.layout.main; the SlidingMenu holding both `above` and `behind` is
	 * added to it.
	 */
	private RelativeLayout layout;

	//内容布局和抽屉布局
	private View above, behind;

	//控制抽屉是否展开
	private boolean ismenushow=false;

	/**
	 * Latest version string from the update check; callbacks1 compares it with the installed
	 * version.
	 */
	protected String version;

	/**
	 * Download link from the update check, assigned just before showUpdateDialog can be called, so
	 * the dialog's positive button always has it.
	 */
	protected String url;


    /**
     * Shop slot images (image1..image4), filled from shuju index 0.
     */
    private ImageView shangcheng1,shangcheng2,shangcheng3,shangcheng4;
	/**
	 * Auction slot images (image5..image8), filled from shuju index 1.
	 */
	private ImageView tejia1,tejia2,tejia3,tejia4;
	/**
	 * Group slot images (image9..image12), filled from shuju index 2.
	 */
	private ImageView tuangou1,tuangou2,tuangou3,tuangou4;

	private LinearLayout liner2;
	/**
	 * News title views, filled with the titles at shuju index 3.
	 */
	private TextView zixun1,zixun2,zixun3,zixun4;


    private FrameLayout picurl;      //图片的布局
    private LinearLayout shangchengpindao;//商城
    private LinearLayout tejiapindao;   //特价
    private LinearLayout tuangoupindao;  //团购
    private LinearLayout zixunpindao;  //资讯
    Map<String,String> drawableurl = new HashMap<String,String>();
    /**
     * Index 0 holds shop, 1 auction, 2 group and 3 newsss, added in that order by the home
     * callback; setshuju and the image and news click cases depend on these positions.
     */
    private List<List<Object>> shuju = new ArrayList<List<Object>>(); //主页小图片的所有数据


	//推送的 channel_id 和 user_id
	private String cCid;
	/**
	 * Set in processLogic from the push string and sent to cloud.asp together with cCid.
	 */
	private String cUid;
	/**
	 * Static handle to the most recent instance; findViewById assigns it, so it refers to
	 * whichever instance ran findViewById last.
	 */
	public static IndexActivity1 ins = null;


	/**
	 * Dispatches every registered click by view id. The whole switch sits in a try whose catch is
	 * empty. A failing tap therefore does nothing visible, for example a slot tapped before the
	 * home data arrives, when shuju is still empty and get(0) throws.
	 */
	@Override
	protected void onClickEvent(View view) {
		try{
			switch (view.getId()) {
			case R.id.contentradio1: // 搜索
				startActivity(sousuo);
				break;
			case R.id.contentradio2: // 购物车
				startActivity(gouwuche);
				break;
			case R.id.contentradio3: // 个人中心
				// Only the exact string "1" opens the personal center; any other value opens the
				// login screen.
				if(LoginActivity.LoginActivity_id.equals("1")){
					startActivity(gerenzhongxin);
				}else{
					startActivity(login);
				}
				break;

				//抽屉中团购按钮
			case R.id.drawerbutton1:
				Intent tuixuan=new Intent(this,GroupPurchaseChannel.class);//跳到团购页面，显示团购商品
				startActivity(tuixuan);
				break;
				//抽屉中特价按钮
			case R.id.drawerbutton2:
				Intent tejia=new Intent(this,BargainChannel.class);  //跳到特价页面，显示特价商品
				startActivity(tejia);
				break;
				//抽屉中积分商品按钮
			case R.id.drawerbutton3:
				Intent jifen=new Intent(this,PersonalCenterIntegralForGoods.class);//跳到积分商品页面
				startActivity(jifen);
				break;

			case R.id.drawerbutton4:
				// startActivity only queues the launch, so SearchActivity.diaoyong() runs before
				// the search screen has been created.
				startActivity(sousuo.putExtra("name","a"));
				SearchActivity.diaoyong();

				break;
				//抽屉中历史按钮
			case R.id.drawerbutton5:
				Intent lishi=new Intent(this,PersonalCenterMoreScanHistory.class);  //跳到浏览历史页面
				startActivity(lishi);
				break;

			case R.id.drawerbutton6:
				Intent fankui=new Intent(this,PersonalCenterMoreIntroaction.class);
				startActivity(fankui);
				break;
				//抽屉中检查新版本按钮
			case R.id.drawerbutton8:
				newVersion();
				break;
				//抽屉中客服按钮
			case R.id.drawerbutton7:
				// Confirm dialog for the service call; the positive button fires ACTION_CALL,
				// which dials at once and needs the CALL_PHONE permission, while the negative
				// button only dismisses.
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setMessage("确认拨打电话 4000000000 ？");
				builder.setTitle("拨打电话");
				builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent phoneIntent = new Intent(
								"android.intent.action.CALL", Uri
								.parse("tel:4000000000"));
						startActivity(phoneIntent);

					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
				//展开或收起抽屉
			case R.id.indexButtonchouti:
				// ismenushow is this activity's own record of the drawer state;
				// onCreateOptionsMenu toggles the same flag.
				if(ismenushow){
					menu.showContent();
					ismenushow=false;
				}else{
					menu.showMenu();
					ismenushow=true;
				}break;

				//刷新
			case R.id.goodRefresh:
				// Refresh moves the carousel index back to 0 and repeats the whole load, including
				// the push id upload when the push flag is set.
				currentItem = 0;
				processLogic();
				break;

			//商城频道
			case R.id.shangchengpindao:
				Intent shangchengpindao=new Intent(this,ShopChannelActivity.class);
				startActivity(shangchengpindao);
				break;
			// Shop slots read shuju index 0. An iscate of exactly "0" opens GoodDetail with name,
			// id and cate as "lid". Any other value, null included, opens GoodsListActivity with
			// cate as the name plus the keyword.
			case R.id.image1:
                recommendpic rere1 = (recommendpic) shuju.get(0).get(0);
                if("0".equals(rere1.getIscate())){
                    Intent intent1233;
                    intent1233 = new Intent(this,GoodDetail.class);
                    intent1233.putExtra("name",rere1.getName());   //商品名称
                    intent1233.putExtra("id",rere1.getId());  // 商品 id
                    intent1233.putExtra("lid",rere1.getCate());   //商品的cid
                    startActivity(intent1233);
                }else{
                    Intent intent1234;
                    intent1234 = new Intent(this,GoodsListActivity.class);
                    intent1234.putExtra("name",rere1.getCate());
                    intent1234.putExtra("keyword",rere1.getKeyword());
                    startActivity(intent1234);
                }
        		break;
			case R.id.image2:
                // Same rule as image1, reading the second shop entry.
                recommendpic rere2 = (recommendpic) shuju.get(0).get(1);
                if("0".equals(rere2.getIscate())){
                    Intent intent2345;
                    intent2345 = new Intent(this,GoodDetail.class);
                    intent2345.putExtra("name",rere2.getName());
                    intent2345.putExtra("id",rere2.getId());
                    intent2345.putExtra("lid",rere2.getCate());
                    startActivity(intent2345);
                }else{
                    Intent intent124;
					intent124 = new Intent(this, GoodsListActivity.class);
					intent124.putExtra("name", rere2.getCate());
					intent124.putExtra("keyword", rere2.getKeyword());
					startActivity(intent124);
				}
                break;
			case R.id.image3:
				// Same rule as image1, reading the third shop entry.
				recommendpic rere3 = (recommendpic) shuju.get(0).get(2);
				Intent intent43;
				if("0".equals(rere3.getIscate())){
					intent43 = new Intent(this,GoodDetail.class);
                    intent43.putExtra("name",rere3.getName());
                    intent43.putExtra("id",rere3.getId());
                    intent43.putExtra("lid",rere3.getCate());
					startActivity(intent43);
				}else{
						intent43 = new Intent(this,GoodsListActivity.class);
				    	intent43.putExtra("name",rere3.getCate());
						intent43.putExtra("keyword",rere3.getKeyword());
						startActivity(intent43);

				}
				break;
			case R.id.image4:
				// Fourth shop entry; setshuju treats it as optional, and with only three entries
				// get(3) throws and the empty catch drops the tap.
				recommendpic rere4 = (recommendpic) shuju.get(0).get(3);
				Intent intent1235;
				if("0".equals(rere4.getIscate())){
					intent1235 = new Intent(this,GoodDetail.class);
                    intent1235.putExtra("name",rere4.getName());
                    intent1235.putExtra("id",rere4.getId());
                    intent1235.putExtra("lid",rere4.getCate());
					startActivity(intent1235);
				}else{
					intent1235 = new Intent(this,GoodsListActivity.class);
				    intent1235.putExtra("name",rere4.getCate());
					intent1235.putExtra("keyword",rere4.getKeyword());
					startActivity(intent1235);
				}
				break;

			//特价频道
			case R.id.tejiapindao:
				Intent tejiapindao=new Intent(this,BargainChannel.class);
				startActivity(tejiapindao);
				break;
			//特价下面的图片
			case R.id.image5:
                // Auction slots read shuju index 1; the detail path passes only the id, while the
                // list path passes cate as the name plus the keyword.
                recommendpic rere5 = (recommendpic) shuju.get(1).get(0);
				Intent intent5;
				if("0".equals(rere5.getIscate())){
					intent5 = new Intent(this, BargainDetail.class);
					intent5.putExtra("id", rere5.getId());
					startActivity(intent5);
				}else{
					intent5 = new Intent(this, BargainsList.class);
					intent5.putExtra("name", rere5.getCate());
					intent5.putExtra("keyword", rere5.getKeyword());
					startActivity(intent5);
				}
				break;
			case R.id.image6:
				Intent intent6;
                // Same auction rule; here the Intent is built in either branch and started once
                // after the if.
                recommendpic rere6 = (recommendpic) shuju.get(1).get(1);
				if("0".equals(rere6.getIscate())){
					intent6 = new Intent(this, BargainDetail.class);
					intent6.putExtra("id", rere6.getId());
					Log.v("log","-------------rere6="+rere6.getId());
				}else{
					intent6 = new Intent(this, BargainsList.class);
					intent6.putExtra("name", rere6.getCate());
					intent6.putExtra("keyword", rere6.getKeyword());
				}
				startActivity(intent6);
				break;
			case R.id.image7:
				Intent intent7;
                // Same auction rule for the third auction entry.
                recommendpic rere7 = (recommendpic) shuju.get(1).get(2);
				if("0".equals(rere7.getIscate())){
					intent7 = new Intent(this, BargainDetail.class);
					intent7.putExtra("id", rere7.getId());
					Log.v("log","-------------rere7="+rere7.getId());
				}else{
					intent7 = new Intent(this, BargainsList.class);
					intent7.putExtra("name", rere7.getCate());
					intent7.putExtra("keyword", rere7.getKeyword());
				}
				startActivity(intent7);
				break;
			case R.id.image8:
                // Same auction rule for the fourth auction entry.
                recommendpic rere8 = (recommendpic) shuju.get(1).get(3);
				Intent intent8;
				if("0".equals(rere8.getIscate())){
					intent8 = new Intent(this, BargainDetail.class);
					intent8.putExtra("id", rere8.getId());
					startActivity(intent8);
				}else{
					intent8 = new Intent(this, BargainsList.class);
					intent8.putExtra("name", rere8.getCate());
					intent8.putExtra("keyword", rere8.getKeyword());
					startActivity(intent8);
				}
				break;

			//团购频道
			case R.id.tuangoupindao:
				Intent tuangoupindao=new Intent(this,GroupPurchaseChannel.class);
				startActivity(tuangoupindao);
				break;
			//团购下面的图片
			case R.id.image9:
				// Group slots read shuju index 2; a non-"0" iscate opens GroupPurchaseChannel with
				// name and keyword, the screen tuangoupindao opens without extras.
				recommendpic rere9 = (recommendpic) shuju.get(2).get(0);
				Intent intent9;
				if("0".equals(rere9.getIscate())){
					intent9 = new Intent(this, GroupDetail.class);
					intent9.putExtra("id", rere9.getId());
					Log.v("log","-------------rere9.getId()="+rere9.getId());

				}else{
					intent9 = new Intent(this, GroupPurchaseChannel.class);
					intent9.putExtra("name", rere9.getCate());
					intent9.putExtra("keyword", rere9.getKeyword());
				}
				startActivity(intent9);
				break;
			case R.id.image10:
				Intent intent10;
                // Same group rule for the second group entry.
                recommendpic rere10 = (recommendpic) shuju.get(2).get(1);
				if("0".equals(rere10.getIscate())){
					intent10 = new Intent(this, GroupDetail.class);
					intent10.putExtra("id", rere10.getId());
                }else{
					intent10 = new Intent(this, GroupPurchaseChannel.class);
					intent10.putExtra("name", rere10.getCate());
					intent10.putExtra("keyword", rere10.getKeyword());
				}
				startActivity(intent10);
				break;
			case R.id.image11:
				Intent intent11;
				// Same group rule for the third group entry.
				recommendpic rere11 = (recommendpic) shuju.get(2).get(2);
				if("0".equals(rere11.getIscate())){
					intent11 = new Intent(this, GroupDetail.class);
				    intent11.putExtra("id", rere11.getId());
				}else{
					intent11= new Intent(this, GroupPurchaseChannel.class);
					intent11.putExtra("name", rere11.getCate());
					intent11.putExtra("keyword", rere11.getKeyword());
				}
				startActivity(intent11);
				break;
			case R.id.image12:
				// Same group rule for the fourth group entry.
				recommendpic rere12 = (recommendpic) shuju.get(2).get(3);
				Intent intent12;
				if("0".equals(rere12.getIscate())){
					intent12 = new Intent(this, GroupDetail.class);
					intent12.putExtra("id", rere12.getId());
                }else{
					intent12 = new Intent(this, GroupPurchaseChannel.class);
					intent12.putExtra("name", rere12.getCate());
					intent12.putExtra("keyword", rere12.getKeyword());
				}
				startActivity(intent12);
				break;

			//资讯频道
			case R.id.zixunpindao:
				Intent zixunpindao=new Intent(this,InformationList.class);
				startActivity(zixunpindao);
				break;
			//资讯下面的标题
			case R.id.zixun1:
				Intent zixun1;
					zixun1 = new Intent(this, InformationDetail.class);
                    news xinwen1 = (news) shuju.get(3).get(0);
					zixun1.putExtra("id",xinwen1.getId());
					zixun1.putExtra("title",xinwen1.getTitle());
					zixun1.putExtra("content",xinwen1.getContent());
					zixun1.putExtra("time",xinwen1.getTime());
                startActivity(zixun1);
				break;

			case R.id.zixun2:
				Intent zixun2;
                zixun2 = new Intent(this, InformationDetail.class);
				// Same as zixun1 for the second news entry.
				news xinwen2 = (news) shuju.get(3).get(1);
				zixun2.putExtra("id",xinwen2.getId());
				zixun2.putExtra("title",xinwen2.getTitle());
				zixun2.putExtra("content",xinwen2.getContent());
				zixun2.putExtra("time",xinwen2.getTime());
				startActivity(zixun2);
				break;
			case R.id.zixun3:
			    Intent zixun3 = new Intent(this, InformationDetail.class);
				// Same as zixun1 for the third news entry.
				news xinwen3 = (news) shuju.get(3).get(2);
				zixun3.putExtra("id",xinwen3.getId());
				zixun3.putExtra("title",xinwen3.getTitle());
				zixun3.putExtra("content",xinwen3.getContent());
				zixun3.putExtra("time",xinwen3.getTime());
				startActivity(zixun3);
				break;
			case R.id.zixun4:
				Intent zixun4 = new Intent(this, InformationDetail.class);
				// Same as zixun1 for the fourth news entry.
				news xinwen4 = (news) shuju.get(3).get(3);
				zixun4.putExtra("id",xinwen4.getId());
				zixun4.putExtra("title",xinwen4.getTitle());
				zixun4.putExtra("content",xinwen4.getContent());
				zixun4.putExtra("time",xinwen4.getTime());
				startActivity(zixun4);
				break;
			default:
				break;
			}
		}catch(Exception e){

		}
	}

	//版本更新
	private void newVersion() {
		//获取最新的版本信息
		RequestVo rv = new RequestVo();
		// Update check: request type 0 to app.asp goes through getDataFromServerLogo, unlike the
		// home load, which uses getDataFromServer, and the result goes to callbacks1.
		rv.type = 0;
		rv.context = IndexActivity1.this;
		rv.requestUrl = "app.asp?";
		super.getDataFromServerLogo(rv, callbacks1);

	}

	/**
	 * 请求数据回调函数
	 */
	private DataCallback callbacks1 = new DataCallback<String>() {
		// Expects a JSON array whose first object holds an "android" array whose first element has
		// "version" and "link". Only returnObj is checked; isSuccess is not read. A null or empty
		// reply shows the server-error toast, and a parse failure shows the network toast.
		@Override
		public void processData(String returnObj, boolean isSuccess) {
			try{
				String jsonStr = returnObj;
				if (jsonStr != null && !jsonStr.equals("")) {

					JSONArray json = new JSONArray(jsonStr);
					JSONObject json1=json.getJSONObject(0);
					JSONArray json2 = json1.getJSONArray("android");
					JSONObject json21 = json2.getJSONObject(0);
					version = json21.getString("version"); //最新版本
					Log.d("version",version);
					url = json21.getString("link");  //下载路径
					// Plain string equality decides. Any server version that differs from the
					// installed one in any character prompts the update, including an older one or
					// one differing only by a trailing ".0".
					if(!version.equals(CommonUtil.getAppVersion(IndexActivity1.this))){
						showUpdateDialog();
					}else{
						Toast.makeText(IndexActivity1.this, "当前已是最新版本", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(IndexActivity1.this, R.string.server_erro, 2000).show();
				}
			}catch(Exception e){
				Toast.makeText(IndexActivity1.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};

	//提示框
	public void showUpdateDialog(){
		// On "是" the download link opens with ACTION_VIEW, so whatever app handles the URI,
		// usually a browser, performs the download; on "否" the dialog is cancelled.
		new AlertDialog.Builder(this)
				.setTitle("找到新版本")  //标题
				.setMessage("是否更新?")  //内容
				.setPositiveButton("是", new DialogInterface.OnClickListener() {    //设置确定按钮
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
						dialog.cancel();//点击取消时隐藏对话框
					}
				}).show();
	}

	/**
	 * 控件初始化
	 */
	@Override
	protected void findViewById() {
        ins = this;
		// All content views come from `above`, the layout inflated in loadViewLayout, not from the
		// activity's own content view.
		chouti = (Button) above.findViewById(R.id.indexButtonchouti);
		refresh = (Button) above.findViewById(R.id.goodRefresh);
		picurl=(FrameLayout)above.findViewById(R.id.picurl);
		shangchengpindao=(LinearLayout)above.findViewById(R.id.shangchengpindao);
		tejiapindao=(LinearLayout)above.findViewById(R.id.tejiapindao);
		tuangoupindao=(LinearLayout)above.findViewById(R.id.tuangoupindao);
		zixunpindao=(LinearLayout)above.findViewById(R.id.zixunpindao);


        shangcheng1 = (ImageView)above.findViewById(R.id.image1);
        shangcheng2 = (ImageView)above.findViewById(R.id.image2);
        shangcheng3 = (ImageView)above.findViewById(R.id.image3);
        shangcheng4 = (ImageView)above.findViewById(R.id.image4);


        shopChannelImageView1=(ImageView)above.findViewById(R.id.shopChannelImageView1);
		tejiaImageView2=(ImageView)above.findViewById(R.id.tejiaImageView2);
        tuangouChannelImageView1=(ImageView)above.findViewById(R.id.tuangouChannelImageView1);
		zixunChannelImageView1=(ImageView)above.findViewById(R.id.zixunChannelImageView1);


		tejia1 = (ImageView)above.findViewById(R.id.image5);
        tejia2 = (ImageView)above.findViewById(R.id.image6);
        tejia3 = (ImageView)above.findViewById(R.id.image7);
        tejia4 = (ImageView)above.findViewById(R.id.image8);


        tuangou1 = (ImageView)above.findViewById(R.id.image9);
        tuangou2 = (ImageView)above.findViewById(R.id.image10);
        tuangou3 = (ImageView)above.findViewById(R.id.image11);
        tuangou4 = (ImageView)above.findViewById(R.id.image12);
		liner2 = (LinearLayout)above.findViewById(R.id.liner2);

		imageView1 = (LinearLayout)above.findViewById(R.id.contentImage1);
		imageView2 = (LinearLayout)above.findViewById(R.id.contentImage2);
		imageView3 = (LinearLayout)above.findViewById(R.id.contentImage3);
		imageView4 = (LinearLayout)above.findViewById(R.id.contentImage4);
		btn1 = (Button)above.findViewById(R.id.contentradio0);
		btn2 = (Button)above.findViewById(R.id.contentradio1);
		btn3 = (Button)above.findViewById(R.id.contentradio2);
		btn4 = (Button)above.findViewById(R.id.contentradio3);

		zixun1 = (TextView)above.findViewById(R.id.zixun1);
		zixun2 = (TextView)above.findViewById(R.id.zixun2);
		zixun3 = (TextView)above.findViewById(R.id.zixun3);
		zixun4 = (TextView)above.findViewById(R.id.zixun4);

		//默认选中商城模块
		imageView1.setBackgroundResource(R.drawable.tabbar_n);
		btn1.setBackgroundResource(R.drawable.h_o_1);

		//获取抽屉组件
		drawerbutton1 = (ImageButton) behind.findViewById(R.id.drawerbutton1);
		drawerbutton2 = (ImageButton) behind.findViewById(R.id.drawerbutton2);
		drawerbutton3 = (ImageButton) behind.findViewById(R.id.drawerbutton3);
		drawerbutton4 = (ImageButton) behind.findViewById(R.id.drawerbutton4);
		drawerbutton5 = (ImageButton) behind.findViewById(R.id.drawerbutton5);
		drawerbutton6 = (ImageButton) behind.findViewById(R.id.drawerbutton6);
		drawerbutton7 = (ImageButton) behind.findViewById(R.id.drawerbutton7);
		drawerbutton8 = (ImageButton) behind.findViewById(R.id.drawerbutton8);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is only logged; screenHeigh from this first metrics read feeds the large-screen
        // test and the height division below.
        int screenWidth = dm.widthPixels;
        Log.d("屏幕宽", String.valueOf(screenWidth));
        int screenHeigh = dm.heightPixels;
        Log.d("屏幕高",String.valueOf(screenHeigh));

//      屏幕尺寸英寸公式
		DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        float den = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi;  // 屏幕密度DPI（120 / 160 / 240）
		double widthSquared = Math.pow(width,2);
		double heightSquared = Math.pow(height,2);
        // Approximate diagonal in inches: pixel diagonal over 160 times density. Example:
        // 1080×1920 at density 3.0 gives sqrt(1166400+3686400) ≈ 2202.9, and 2202.9/480 ≈ 4.59
        // inches.
        double screenSize = Math.sqrt(widthSquared+heightSquared)/(160*den);
        System.out.println("屏幕尺寸：" + screenSize);

		// 判断手机是否是超大屏幕
		if (screenSize>5.5|| screenHeigh>1900){
			ViewGroup.LayoutParams lp;
			lp=picurl.getLayoutParams();
			lp.height=screenHeigh/5;
			picurl.setLayoutParams(lp);

			lp=shangchengpindao.getLayoutParams();
			lp.height=screenHeigh/4;
			shangchengpindao.setLayoutParams(lp);

			lp=tejiapindao.getLayoutParams();
			lp.height=screenHeigh/4;
			tejiapindao.setLayoutParams(lp);

			lp=tuangoupindao.getLayoutParams();
			lp.height=screenHeigh/4;
			tuangoupindao.setLayoutParams(lp);

			lp=zixunpindao.getLayoutParams();
			lp.height=screenHeigh/4;
			zixunpindao.setLayoutParams(lp);
		}

		//获取图片
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);

		// The stub, failure and empty-URI cases all show the same placeholder; images are cached
		// in memory and on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo)
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300)).imageScaleType(ImageScaleType.EXACTLY).build();
	}


	/**
	 * 初始化布局
	 */
	@Override
	protected void loadViewLayout() {
		// Builds the sliding-drawer shell: the main layout supplies the root, and the home content
		// and drawer are inflated separately and handed to SlidingMenu.
		setContentView(R.layout.main);
		//获取整个屏幕组件的宽度
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		layout = (RelativeLayout) findViewById(R.id.root);

		menu = new SlidingMenu(this);
		// Inflated with a null parent, so the root layout params in these XML files are not
		// applied until SlidingMenu attaches the views.
		above = LayoutInflater.from(getApplicationContext()).inflate(R.layout.newspull_to_refresh_list, null);
		behind = LayoutInflater.from(getApplicationContext()).inflate(R.layout.drawer, null);
		menu.setContent(above);
		//控制后面的菜单显示宽度
		menu.setBehindWidth(width/4*3);
		menu.setMenu(behind);
		menu.setMode(SlidingMenu.LEFT);
		layout.addView(menu);

		// Registers this activity with SysApplication; the back-key dialog later calls
		// SysApplication's exit.
		SysApplication.getInstance().addActivity(this);
	}

	/**
	 * 逻辑处理
	 */
	@Override
	protected void processLogic() {
		//获取首页信息
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "default.asp?";
		super.getDataFromServer(rv, callback);

		// Push upload happens only when the application's isIndex flag is 1 and pushStr is
		// non-empty.
		if (FramworkApplication.getInstance().isIndex == 1) {
			String pushStr = FramworkApplication.getInstance().pushStr;
			try {
				if (!TextUtils.isEmpty(pushStr)) {
					JSONObject obj = new JSONObject(pushStr);
					// getString returns the nested value as JSON text either way, so this parses
					// response_params whether it arrives as an object or as a string holding JSON.
					JSONObject obj1 = new JSONObject(obj.getString("response_params"));
					cCid = obj1.getString("channel_id");
					cUid = obj1.getString("user_id");
					RequestVo rv1 = new RequestVo();
					rv1.type = 1;
					rv1.context = this;
					rv1.requestUrl = "cloud.asp?";
					HashMap<String,String> map =new HashMap<String,String>();
					map.put("cid",cCid);
					map.put("uid",cUid);
					rv1.requestDataMap = map;
					// The cloud.asp reply is ignored; the callback body is empty.
					super.getDataFromServer(rv1, new DataCallback<String>() {
						@Override
						public void processData(String returnObj, boolean isSuccess) {
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 监听类
	 */
	@Override
	protected void setListener() {
		//展开抽屉
		chouti.setOnClickListener(this);
		refresh.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);

		shangchengpindao.setOnClickListener(this);
		tejiapindao.setOnClickListener(this);
		tuangoupindao.setOnClickListener(this);
		zixunpindao.setOnClickListener(this);

		shangcheng1.setOnClickListener(this);
		shangcheng2.setOnClickListener(this);
		shangcheng3.setOnClickListener(this);
		shangcheng4.setOnClickListener(this);

		tejia1.setOnClickListener(this);
		tejia2.setOnClickListener(this);
		tejia3.setOnClickListener(this);
		tejia4.setOnClickListener(this);

		tuangou1.setOnClickListener(this);
		tuangou2.setOnClickListener(this);
		tuangou3.setOnClickListener(this);
		tuangou4.setOnClickListener(this);

		zixun1.setOnClickListener(this);
		zixun2.setOnClickListener(this);
		zixun3.setOnClickListener(this);
		zixun4.setOnClickListener(this);

		//这是抽屉
		drawerbutton1.setOnClickListener(this);
		drawerbutton2.setOnClickListener(this);
		drawerbutton3.setOnClickListener(this);
		drawerbutton4.setOnClickListener(this);
		drawerbutton5.setOnClickListener(this);
		drawerbutton6.setOnClickListener(this);
		drawerbutton7.setOnClickListener(this);
		drawerbutton8.setOnClickListener(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back shows an exit confirmation and returns true, which consumes the key so the activity
		// is not finished by default. "Yes" calls SysApplication's exit, and "No" only closes the
		// dialog. Other keys go to the superclass.
		boolean flag = false;

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				new android.app.AlertDialog.Builder(this)
						.setTitle("温馨提示")
						.setMessage(getResources().getString(R.string.quedingyaotuichuma))
						.setPositiveButton(getResources().getString(R.string.yes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										SysApplication.getInstance().exit();
									}
								})
						.setNegativeButton(getResources().getString(R.string.no),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).create().show();
				flag = true;
				break;
			default:
				flag = super.onKeyUp(keyCode, event);
				break;
		}
		return flag;
	}


	/**
	 * Used as a drawer toggle rather than a real menu: it flips the drawer like indexButtonchouti
	 * and returns false, so no options menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		if(ismenushow){
			this.menu.showContent();
			ismenushow=false;
		}else{
			this.menu.showMenu();
			ismenushow=true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item id 0 finishes the activity; the call still falls through to the superclass.
		switch (item.getItemId()) {
		case 0:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

    /**
     * Clears any old background, then loads the URL asynchronously into the view's image. While
     * loading or on failure, the placeholder from options is shown.
     */
    private void setBackground(ImageView image,String imageUrl){
        image.setBackgroundDrawable(null);
        imageLoar.displayImage(imageUrl,image,options);
    }
	/*
	  首页数据回调
	 */
	private DataCallback callback = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean isSuccess) {
			String jsonStr = returnObj;
			try{
				System.out.println("jsonStr="+jsonStr);
				if (jsonStr != null && !jsonStr.equals("")) {
					// The lists are cleared only after a non-empty reply, so a refresh replaces
					// data instead of appending to it.
					recommendpicList.clear();
					shop.clear();
					auction.clear();
					group.clear();
					newsss.clear();
					shuju.clear();
					recommendpic re=new recommendpic();
                    news ne =  new news();
                    JSONArray json = new JSONArray(jsonStr);
					JSONObject json1=json.getJSONObject(0);
					JSONArray json2 = json1.getJSONArray("recommendpic");
					for (int i = 0; i < json2.length(); i++) {
						JSONObject json21 = json2.getJSONObject(i);
						Log.e("json21===",json21+"");
						recommendpicList.add(new Jiexi().parseReadXml(json21,re));  //存放轮播图片
					}

					//----解析商城数据
					JSONArray json3 = json1.getJSONArray("shop");
					JSONObject json31 = json3.getJSONObject(0);
					String sleftimg = json31.getString("leftimg");   //商城左边图片的url
					// An empty leftimg skips loading, so the view keeps whatever image it already
					// shows.
					if(sleftimg.equals("")||sleftimg==null){

					}else {
						setBackground(shopChannelImageView1,sleftimg);
					}
					JSONArray json311=json31.getJSONArray("rightad");
					for(int j=0;j<json311.length();j++){   //商城小图片数据
						JSONObject json3111 = json311.getJSONObject(j);
						shop.add(new Jiexi().parseReadXml(json3111,re));

					}

					//----解析特价数据
					JSONArray json4 = json1.getJSONArray("auction");
					JSONObject json41 = json4.getJSONObject(0);
					String tleftimg = json41.getString("leftimg");   //特价左边图片的url
					// Same empty-string rule for the auction side image.
					if(tleftimg.equals("")||tleftimg==null){

					}else {
						setBackground(tejiaImageView2,tleftimg);
					}
					JSONArray json411=json41.getJSONArray("rightad");
					for(int k=0;k<json411.length();k++){   //特价小图片数据
						JSONObject json4111 = json411.getJSONObject(k);
						auction.add(new Jiexi().parseReadXml(json4111,re));
					}

					//----解析团购数据
					JSONArray json5 = json1.getJSONArray("group");
					JSONObject json51 = json5.getJSONObject(0);
					String tgleftimg = json51.getString("leftimg");   //团购左边图片的url
					// Same empty-string rule for the group side image.
					if(tgleftimg.equals("")||tgleftimg==null){

					}else {
						setBackground(tuangouChannelImageView1,tgleftimg);
					}
					JSONArray json511=json51.getJSONArray("rightad");
					for(int l=0;l<json511.length();l++){   //团购小图片数据
						JSONObject json5111 = json511.getJSONObject(l);
						group.add(new Jiexi().parseReadXml(json5111,re));
					}

					//----解析资讯数据
					JSONArray json6 = json1.getJSONArray("news");
					JSONObject json61 = json6.getJSONObject(0);
					String zleftimg = json61.getString("leftimg");   //资讯左边图片的url
					// Same empty-string rule for the news side image.
					if(zleftimg.equals("")||zleftimg==null){

					}else {
						setBackground(zixunChannelImageView1,zleftimg);
					}

					JSONArray json611=json61.getJSONArray("rightad");
					for(int m=0;m<json611.length();m++){   //资讯数据
						JSONObject json6111 = json611.getJSONObject(m);
						// News entries go through Jiexi with a news object; the other lists use
						// recommendpic. This is why the onClickEvent news cases cast to news.
						newsss.add(new Jiexi().parseReadXml(json6111,ne));
					}
					// This order fixes the shuju indexes that setshuju and onClickEvent use.
					shuju.add(shop);
					shuju.add(auction);
					shuju.add(group);
					shuju.add(newsss);
					// setshuju needs at least 3 shop, 4 auction, 4 group and 4 news entries. With
					// fewer it throws, the network toast appears and setVP is skipped, so the
					// carousel keeps its previous state.
					setshuju();
                    Log.i("log","----------pic="+String.valueOf(recommendpicList));
					setVP();
				} else {
					// An empty reply leaves the lists untouched, so the screen keeps showing the
					// previous data.
					Toast.makeText(IndexActivity1.this, R.string.server_erro, 2000).show();
				}
			}catch(Exception e){
				// The lists were already cleared, so after a mid-parse failure they may hold only
				// part of the new reply.
				Toast.makeText(IndexActivity1.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	/*
	  显示数据
	 */
	private void setshuju(){
        recommendpic rere1 = (recommendpic) shuju.get(0).get(0);
        setBackground(shangcheng1,rere1.getPic());

        recommendpic rere2 = (recommendpic) shuju.get(0).get(1);
        setBackground(shangcheng2,rere2.getPic());

        recommendpic rere3 = (recommendpic) shuju.get(0).get(2);
        setBackground(shangcheng3,rere3.getPic());

		if(shuju.get(0).size()>3) {   //商城第四张图片可能没有
			recommendpic rere4 = (recommendpic) shuju.get(0).get(3);
			setBackground(shangcheng4,rere4.getPic());
		}

        recommendpic rere5 = (recommendpic) shuju.get(1).get(0);
        setBackground(tejia1,rere5.getPic());

        recommendpic rere6 = (recommendpic) shuju.get(1).get(1);
        setBackground(tejia2,rere6.getPic());

        recommendpic rere7 = (recommendpic) shuju.get(1).get(2);
        setBackground(tejia3,rere7.getPic());

        recommendpic rere8 = (recommendpic) shuju.get(1).get(3);
        setBackground(tejia4,rere8.getPic());

        recommendpic rere9 = (recommendpic) shuju.get(2).get(0);
        setBackground(tuangou1,rere9.getPic());

        recommendpic rere10 = (recommendpic) shuju.get(2).get(1);
        setBackground(tuangou2,rere10.getPic());

        recommendpic rere11 = (recommendpic) shuju.get(2).get(2);
        setBackground(tuangou3,rere11.getPic());

        recommendpic rere12 = (recommendpic) shuju.get(2).get(3);
        setBackground(tuangou4,rere12.getPic());

		news xinwen1 = (news) shuju.get(3).get(0);
        zixun1.setText(xinwen1.getTitle());

		news xinwen2 = (news) shuju.get(3).get(1);
		zixun2.setText(xinwen2.getTitle());

		news xinwen3 = (news) shuju.get(3).get(2);
		zixun3.setText(xinwen3.getTitle());

		news xinwen4 = (news) shuju.get(3).get(3);
		zixun4.setText(xinwen4.getTitle());

	}

	protected ProgressDialog progressDialog;

	private ImageLoader imageLoar;
	/**
	 * Carousel timer; onStart creates a fresh one and onStop shuts it down.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	private ViewPager viewPager;
	private  DisplayImageOptions options; // 配置图片加载及显示选项
	private List<ImageView> imageViews;//轮播图片
	private List<View> dots;//圆点数组
	/**
	 * Carousel page index. The timer thread writes it in ScrollTask; the main thread writes it in
	 * onPageSelected, refresh and setVP.
	 */
	private int currentItem = 0;
	/**
	 * The Handler is built on the main thread, so handleMessage runs there and is the only place
	 * the timer moves the ViewPager. The message carries no data; the page comes from currentItem
	 * when the message is handled.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
	};
	/**
	 * Besides holding carousel data, its size is the adapter's page count and the number of dots
	 * shown.
	 */
	private List<Object> recommendpicList=new ArrayList<Object>(); //轮播图片数据
    private List<Object> shop=new ArrayList<Object>(); //主页底部推荐商城图片数据
    private List<Object> auction=new ArrayList<Object>(); //主页底部特价图片数据
    private List<Object> group=new ArrayList<Object>(); //主页底部团购图片数据
    private List<Object> newsss=new ArrayList<Object>(); //主页底部资讯数据

	/*
	 * 轮播圖部分
	 */
	@Override
	protected void onStart() {
		// The first tick comes 3 seconds after start and then one every 3 seconds; a new executor
		// is needed each time because onStop shut down the previous one.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3, TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Shutdown stops future ticks, so the carousel does not advance while the activity is not
		// visible.
		if (scheduledExecutorService != null){
			scheduledExecutorService.shutdown();
		}
		super.onStop();
	}

	/**
	 * 轮播切换任务
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			// 数据未加载完时跳过，避免异常导致定时任务停止
			if (viewPager == null || imageViews == null || imageViews.isEmpty()) {
				return;
			}
			synchronized (viewPager) {
				// Wraps around: with 4 images and currentItem 3, (3+1) % 4 = 0 returns to the
				// first page.
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}
	/**
	 * Rebuilds the carousel from recommendpicList: one ImageView per entry, a matching dot and a
	 * new adapter. The first loop only logs the picture URLs.
	 */
	private void setVP(){
		for(int i=0;i<recommendpicList.size();i++){
			recommendpic re=(recommendpic) recommendpicList.get(i);
			Log.i("log","------------re.getPic()="+re.getPic());
		}
		imageViews = new ArrayList<ImageView>();
		imageViews.clear();
		for(int i=0;i<recommendpicList.size();i++){
			ImageView imageView = new ImageView(this);
			recommendpic re=(recommendpic) recommendpicList.get(i);
			setBackground(imageView,re.getPic());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
		//初始化圆点指示器
		dots = new ArrayList<View>();
		for(int i=0;i<recommendpicList.size();i++){
			// Dot views are found as v_dot0 + i, so the dot ids in R must be consecutive. An empty
			// list makes the dots.get call below throw, which lands in the callback's catch.
			dots.add(above.findViewById(R.id.v_dot0+i));
			above.findViewById(R.id.v_dot0+i).setVisibility(View.VISIBLE);
		}
		for(int i=0;i<dots.size();i++){
			dots.get(i).setBackgroundResource(R.drawable.dot_normal);
		}
		// currentItem must be below the number of dots at this point, so it is set to 0 here,
		// matching the first page of the new adapter.
		currentItem = 0;
		dots.get(currentItem).setBackgroundResource(R.drawable.dot_focused);
		// Looked up on the activity rather than on `above`; this works because `above` is attached
		// through the SlidingMenu added to the root layout.
		viewPager = (ViewPager) findViewById(R.id.vp);
		// A new adapter and listener are set on every load; the new listener's oldPosition starts
		// at 0, matching the dot focused above.
		viewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
		viewPager.setOnPageChangeListener(new MyPageChangeListener());// 设置一个监听器，当ViewPager中的页面改变时调用
	}
	/**
	 * Page count comes from recommendpicList and page views from imageViews; setVP builds both to
	 * the same size.
	 */
	private class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return  recommendpicList.size();

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		@Override
		public void startUpdate(View container) {
		}
		@Override
		public Object instantiateItem(View container, final int position) {
			// Reuses the prebuilt view for this position and overrides the CENTER_CROP from setVP
			// with FIT_XY. A view can have only one parent, so destroyItem must remove it before
			// it can be added again.
			ImageView imv=imageViews.get(position);
			imv.setScaleType(ImageView.ScaleType.FIT_XY);
			((ViewPager) container).addView(imv);
			imv.setOnClickListener(new View.OnClickListener() {
				private recommendpic re;
				@Override
				public void onClick(View v) {
					// The entry is read at click time, so after a reload a tap uses the current
					// list contents for that position.
					re=(recommendpic) recommendpicList.get(position);
					Intent channelIntent;
					Intent intent21;
					Intent intent5;
					Intent intent;
					Intent intent2;
					// A non-numeric bigcate throws NumberFormatException here, and this listener
					// has no catch around it. Values other than 4, 6, 7 and 2 match no case, so
					// the tap does nothing.
					int bigcate=Integer.parseInt(re.getBigcate());
					switch(bigcate){
						//主页轮播图片的商品
						case 4:
							// Case 4 follows the shop rule of the image1 to image4 cases:
							// GoodDetail for iscate "0", otherwise GoodsListActivity with cate and
							// keyword.
							if("0".equals(re.getIscate())){
								intent2 = new Intent(IndexActivity1.this,GoodDetail.class);
								intent2.putExtra("name",re.getName());
								intent2.putExtra("id",re.getId());
								intent2.putExtra("lid",re.getCate());
							}else{
								Log.d("name",re.getCate());
								intent2 = new Intent(IndexActivity1.this,GoodsListActivity.class);
								intent2.putExtra("name",re.getCate());
								intent2.putExtra("keyword",re.getKeyword());
							}

							startActivity(intent2);
							break;

						case 6:
							// Case 6 follows the auction rule: BargainDetail with the id,
							// otherwise BargainsList with cate and keyword.
							if("0".equals(re.getIscate())){
								intent5 = new Intent(IndexActivity1.this, BargainDetail.class);
								intent5.putExtra("id", re.getId());

							}else{
								intent5 = new Intent(IndexActivity1.this, BargainsList.class);
								intent5.putExtra("name", re.getCate());
								intent5.putExtra("keyword", re.getKeyword());
							}
							startActivity(intent5);
							break;

						case 7:
							// Case 7 opens GroupDetail with the id, otherwise GroupPurchaseChannel
							// with no extras, unlike the group slot taps, which pass name and
							// keyword.
							if("0".equals(re.getIscate())){
								intent21 = new Intent(IndexActivity1.this, GroupDetail.class);
								intent21.putExtra("id", re.getId());

							}else{
								intent21 = new Intent(IndexActivity1.this, GroupPurchaseChannel.class);
							}
							startActivity(intent21);
							break;

						//主页轮播图片的资讯
						case 2:
							// Case 2 passes only the id to InformationDetail, while the news title
							// taps also pass title, content and time; otherwise it opens
							// InformationChannel.
							if("0".equals(re.getIscate())){
								//有详情页
								intent = new Intent(IndexActivity1.this,InformationDetail.class);
								intent.putExtra("id",re.getId());
								startActivity(intent);
							}else{
								channelIntent = new Intent(IndexActivity1.this, InformationChannel.class);
								startActivity(channelIntent);
							}
							break;

					}

				}
			});
			return imageViews.get(position);
		}

		/**
		 * Removing the view here frees it so instantiateItem can add the same ImageView again
		 * later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {

			((ViewPager) container).removeView((View) object);
		}



		@Override
		public void finishUpdate(View container) {
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		@Override
		public Parcelable saveState() {
			// Nothing is saved or restored, so the page position is not kept across state
			// restoration.
			return null;
		}

	}
	/**
	 * Keeps the dots and currentItem in step with the visible page, so the timer continues from a
	 * manually chosen page.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		/**
		 * Example: moving from page 0 to 1 clears dot 0, focuses dot 1 and stores 1 as oldPosition
		 * for the next change.
		 */
		public void onPageSelected(int position) {
			currentItem = position;
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;

		}
	}

}
