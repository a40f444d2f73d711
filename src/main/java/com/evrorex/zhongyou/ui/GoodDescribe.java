/*
 * Shows a product detail page for one of three item kinds chosen by the "name" extra ("t", "s" or
 * "tejia"). It loads the matching procon.asp page into a WebView and sets the price label and the
 * action button to suit that kind. The action button then routes by kind: logged-out users go to
 * LoginActivity, "t" opens GroupOrder, "s" posts an add-to-cart request and "tejia" checks the
 * code extras before posting an auction action. Both requests go through getDataFromServer with a
 * callback that parses the first object of a JSON array and reports its responsecode. The extras
 * Bundle, user, seday and key fields carry state from setup into the click handling.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TuanGouxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyDialogfenxiang;
import com.evrorex.zhongyou.tools.ListViewTools;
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

public class GoodDescribe extends BaseActivity {
	private TextView parameterPrice1;
	private Button button1, button2, button3;
	private WebView webview;
	private String shareContent;
	private String id;
	private List<String> list = new ArrayList<String>();
	private Bundle extras;
	private User user;
	private FramworkApplication app;
	private String jiage;
	private ImageLoader imageLoar;
	private DisplayImageOptions options;
	private String seday;
	private boolean key=true;
	/**
	 * Handles the add-to-cart reply by reading "error" and "responsecode" from the first element
	 * of the JSON array. Error "0" shows responsecode as a toast, and any other value shows it in
	 * a dialog. A null or empty reply shows server_erro, while a non-array reply, an empty array
	 * or missing keys fall into the catch and show a fixed toast.
	 */
	private  BaseActivity.DataCallback callbackshangcheng = new BaseActivity.DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonStr = paramObject;
				if (jsonStr != null && !jsonStr.equals("")) {
					JSONArray jsonoArray = new JSONArray(jsonStr);
					JSONObject json1 = jsonoArray.getJSONObject(0);
					TuanGouxiangqing bean = new TuanGouxiangqing();
					if(json1.getString("error").equals("0")){
						Toast.makeText(GoodDescribe.this, json1.getString("responsecode"), 2000).show();
					}else{
						dialog(json1.getString("responsecode"));
					}
				} else {
					Toast.makeText(GoodDescribe.this, R.string.server_erro,2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(GoodDescribe.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	
	
	/**
	 * Handles the auction reply with the same parsing, but both branches show responsecode in a
	 * dialog, so the user has to confirm the message whatever the error value is.
	 */
	private  BaseActivity.DataCallback callbacks = new BaseActivity.DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonStr = paramObject;
				if (jsonStr != null && !jsonStr.equals("")) {
					JSONArray jsonoArray = new JSONArray(jsonStr);
					JSONObject json1 = jsonoArray.getJSONObject(0);
					TuanGouxiangqing bean = new TuanGouxiangqing();
					if(json1.getString("error").equals("0")){
						dialog(json1.getString("responsecode"));
					}else{
						dialog(json1.getString("responsecode"));
					}
					
				} else {
					Toast.makeText(GoodDescribe.this, R.string.server_erro,2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(GoodDescribe.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	

	/**
	 * The view lookups need the layout that loadViewLayout sets. When extras exist they must carry
	 * "name", because seday is dereferenced directly. A kind other than the three leaves liadurl
	 * empty and the price label untouched.
	 */
	@Override
	protected void findViewById() {
		parameterPrice1 = (TextView) findViewById(R.id.parameterPrice1);
		button1 = (Button) findViewById(R.id.describeFHButton1);
		button2 = (Button) findViewById(R.id.describeFXButton2);
		button3 = (Button) findViewById(R.id.describeButton3);
		String liadurl = "";
		// 接受传值
		extras = getIntent().getExtras();
		if (extras != null) {
			shareContent = extras.getString("shareContent");
			seday = extras.getString("name");
			id = extras.getString("id");
			// Bundle.getBoolean gives false when "mark" is absent, which turns the action button
			// into a no-op. The field's initial true only lasts when there are no extras at all.
			key=extras.getBoolean("mark");
			Log.d("key", key+"");
			// 换详情路径
			if (seday.equals("t")) {
				jiage=extras.getString("jiage");
				liadurl = yuming() + "groupby/procon.asp?id=" + id;
				parameterPrice1.setText("￥" + jiage);
				button3.setBackgroundResource(R.drawable.yellow_button);
				button3.setText("我要参团");
			}
			if (seday.equals("s")) {
				button3.setBackgroundResource(R.drawable.goodsinfo_btn_right_unclick);
				jiage=extras.getString("jiage");
				liadurl = yuming() + "shop/procon.asp?id=" + id;
				parameterPrice1.setText("￥" + jiage);
			}
			if (seday.equals("tejia")) {
				button3.setBackgroundResource(R.drawable.yellow_button);
				liadurl = yuming() + "auction/procon.asp?id=" + id;
				jiage=extras.getString("jiage");
				// A missing or empty "jiage" shows "￥0" instead of "￥null" or a bare currency
				// sign.
				if(jiage==null||jiage.equals("")){
					parameterPrice1.setText("￥" + 0);
				}else{
					parameterPrice1.setText("￥" + jiage);
				}
				button3.setText("立即抢购");
			}
			this.webview=(WebView) findViewById(R.id.webview);     
			// JavaScript is enabled so scripts on the loaded detail page can run.
			this.webview.getSettings().setJavaScriptEnabled(true);     
			Log.d("liadurl", liadurl);
			this.webview.loadUrl(liadurl);//网站
			// With this client, links tapped inside the page load in this WebView and are not
			// handed to an external browser.
			this.webview.setWebViewClient(new HelloWebViewClient());   
			WebSettings webSettings = this.webview.getSettings(); 
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
		// Initializes the ImageLoader singleton with a default configuration. The options use
		// goods_info_photo while loading, on failure and for an empty URI, cache in memory and on
		// disk, and fade in over 300 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(config);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo) // 默认加载的图片
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	protected void loadViewLayout() {
		// requestWindowFeature has to come before setContentView, or Android rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gooddescribe);
		SysApplication.getInstance().addActivity(this);
		app=FramworkApplication.getInstance();
		// The user is fetched again on each click, so a login completed in LoginActivity takes
		// effect when this screen is shown again.
		user=app.getUser_2();
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {

		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.describeFHButton1:
			this.finish();
			break;
		case R.id.describeFXButton2:
			MyDialogfenxiang  myDialogfenxiang =new MyDialogfenxiang(GoodDescribe.this, ListViewTools.xuanze(7));
			myDialogfenxiang.putShareContent(shareContent,"");
			myDialogfenxiang.setCanceledOnTouchOutside(true);
			myDialogfenxiang.show();
			break;
		case R.id.describeButton3:
			// When key is false, the click skips all actions and falls through to default.
			if(key){
				if(seday.equals("tejia")){
					user=app.getUser_2();
					if(user==null){
						Intent intentlogin=new Intent(GoodDescribe.this, LoginActivity.class);
						intentlogin.putExtra("id", 1);
						startActivity(intentlogin);
					}else{
						// Both a null code and an empty code reach the else branch, because
						// "".equals(null) is false and the null check then fails. For example,
						// code "ab12" with hdcode "ab12" posts the auction, while hdcode "ab13"
						// only shows a toast.
						if (!"".equals(extras.getString("code"))&&extras.getString("code")!=null) {
							if (extras.getString("code").equals(extras.getString("hdcode"))) {
								lijiqianggou();
							}else{
								Toast.makeText(GoodDescribe.this, "您输入的验证码有误，请重新输入", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(GoodDescribe.this, "请输入验证码", Toast.LENGTH_SHORT).show();
							this.finish();
						}
						// This break leaves the switch after a logged-in "tejia" click. A
						// logged-out "tejia" click continues to the "s" and "t" checks, and those
						// fail.
						break;
					}
				}
				if(seday.equals("s")){
					user=app.getUser_2();
					if(user==null){
						Intent intent=new Intent(GoodDescribe.this, LoginActivity.class);
						intent.putExtra("id", 1);// 参数传送  
						startActivity(intent);
						
					}else{
						jiarugouwuche();

					}
					
				}
				if(seday.equals("t")){
					// 判断是否登录如果登陆  点击的是什么商品，参数要什么
					user=app.getUser_2();
					if(user != null){
						Intent intent = new Intent(GoodDescribe.this,
								GroupOrder.class);
						// Passes the id of the item on display so GroupOrder can build the group
						// order for it.
						intent.putExtra("id", extras.getString("id"));// 参数传送  
						startActivity(intent);
					}else{
						Intent intent=new Intent(GoodDescribe.this, LoginActivity.class);
						intent.putExtra("id", 1);// 参数传送  
						startActivity(intent);
						
					}
				}
			}
			
		default:
			break;
		}
	}
	
	/**
	 * Needs a non-null user, which the "s" branch checks first. The request is a type 1 call to
	 * the cart endpoint with act=add, bigcategory "A", an empty taggerflag and the user's md5 key,
	 * and its reply goes to callbackshangcheng.
	 */
	private void jiarugouwuche(){
		extras = getIntent().getExtras();
		String key=user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "shopcart/shoppingcart.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", extras.getString("id"));
		map.put("bigcategory", "A");
		map.put("key", key);
		map.put("taggerflag", "");
		map.put("act", "add");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callbackshangcheng);
	}
	
	/**
	 * Posts the auction action with id, price, code and hdcode taken straight from the extras plus
	 * the user's md5 key. The reply goes to callbacks.
	 */
	private void lijiqianggou(){
		extras = getIntent().getExtras();
		String key=user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "auction/Act.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", extras.getString("id"));
		map.put("price", extras.getString("price"));
		map.put("key", key);
		map.put("code", extras.getString("code"));
		map.put("hdcode",extras.getString("hdcode"));
		map.put("act", "auctionact");
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callbacks);
	}
	
	
	/**
	 * Builds a modal alert that shows the server's message with a single confirm button, which
	 * only dismisses it.
	 */
	protected void dialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(GoodDescribe.this);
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
	 * Inflates item_shangpinjieshao and renders the given HTML into its text view. Any exception
	 * from rendering is swallowed, so the view comes back with the layout's own text.
	 */
	private View textView(String a) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.item_shangpinjieshao, null);
		TextView text = (TextView) view.findViewById(R.id.text);
		try {
			text.setText(Html.fromHtml(a));
		} catch (Exception e) {
		}
		return view;
	}
	
    /**
     * Returning true after loading the URL in the same view tells the WebView that navigation is
     * handled here.
     */
    private class HelloWebViewClient extends WebViewClient {  
        @Override  
        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
            view.loadUrl(url);  
            return true;  
        }	
    }  
    
}
