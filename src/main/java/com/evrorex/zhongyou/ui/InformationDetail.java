/*
 * Shows one news article, identified by the "id" extra of the launching intent. It loads the
 * article's web page into a WebView and also requests the article's fields from the server, then
 * fills the title, date and HTML body text views. The article callback stores the topic in
 * newstitle, and both the comment upload and the comment-list button send it with the id. A
 * comment box posts trimmed text through a second request, and the server's JSON reply is shown as
 * a toast or a dialog. A nested chrome client shows WebView custom views fullscreen by laying a
 * container over the window's decor view and restoring the window when they are hidden.
 */
package com.evrorex.zhongyou.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.JifenHuangouShangpin;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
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

/**
 * 资讯内页
 * 
 */
public class InformationDetail extends BaseActivity {

	private TextView title, content;
	private TextView time;
	private Button buttonright;
	/**
	 * Stays null when the intent has no extras; the page URL then carries the text "null" and the
	 * server request carries a null id.
	 */
	private String id;
	/**
	 * Article fields keyed by their JSON names, written by the article callback; a later response
	 * overwrites the same keys.
	 */
	private Map<String, String> news = new HashMap<String, String>();

	private EditText pinglun;

	/**
	 * Both are set in findViewById and used by GoodsListAdapter.getView to load image URLs.
	 */
	private ImageLoader imageLoar;
	private DisplayImageOptions options;

	protected void findViewById() {
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		time = (TextView) findViewById(R.id.time);
		buttonright = (Button) findViewById(R.id.informationButton1);
	    lledtext=(RelativeLayout)findViewById(R.id.linearLayout1);
		buttonright.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			id = bundle.getString("id");

		}
		// String concatenation turns a null id into the literal text "null" in this URL.
		String liadurl = "http://app.news-host.example/news/article1.asp?id=" + id;

		System.out.println("liadurl===" + liadurl);

		// 评论
		pinglun = (EditText) findViewById(R.id.informationedtext);
		Button fanhui = (Button) findViewById(R.id.informationFHbutton);
		fanhui.setOnClickListener(this);
		Button shangchuanpinglun = (Button) findViewById(R.id.informationbutton1);
		shangchuanpinglun.setOnClickListener(this);
		Button shanghcuanquxiao = (Button) findViewById(R.id.informationbutton2);
		shanghcuanquxiao.setOnClickListener(this);

		// Initialises the shared ImageLoader singleton with a default configuration built from the
		// inherited context.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				context).build();
		imageLoar = ImageLoader.getInstance();
		imageLoar.init(configuration);

		// The same drawable serves as loading, failure and empty-URI placeholder; images are
		// cached in memory and on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_info_photo)
				.showImageOnFail(R.drawable.goods_info_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.goods_info_photo)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();

		this.webview = (WebView) this.findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		// SINGLE_COLUMN layout fits page content to the view width; JavaScript and plugins are
		// enabled and file access is disabled.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setPluginsEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		this.webview.setVisibility(View.VISIBLE);
		this.webview.loadUrl(liadurl);

		// Keeps link navigation inside this WebView; the chrome client handles fullscreen custom
		// views such as video.
		this.webview.setWebViewClient(new HelloWebViewClient());
		FullscreenableChromeClient mFullscreenableChromeClient = new FullscreenableChromeClient(
				(Activity) this);
		this.webview.setWebChromeClient(mFullscreenableChromeClient);
	}

	@Override
	protected void loadViewLayout() {
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.informationdetail);
		SysApplication.getInstance().addActivity(this);
		// Kept so later clicks can read the logged-in user through getUser_2.
		app = FramworkApplication.getInstance();

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		// Fetches the article by id, using the id read from the intent in findViewById; the reply
		// goes to callbacks (plural), not to the comment callback.
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = InformationDetail.this;
		rv.requestUrl = "news/article.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("id", id);
		rv.requestDataMap = requestDataMap;
		super.getDataFromServer(rv, callbacks);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.informationbutton1:
			// A LoginActivity_id of "1" counts as logged in; otherwise the login screen opens with
			// extra "ss" = "a".
			if (LoginActivity.LoginActivity_id.equals("1")) {
				// Length is taken after trim, in UTF-16 chars: "  abc  " counts 3 and is refused,
				// and ten Chinese characters pass.
				if (pinglun.getText().toString().trim().length() >= 10) {
					shangchuan();
				} else {
					Toast.makeText(this, "评论不能少于10个字", Toast.LENGTH_LONG).show();
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class).putExtra(
						"ss", "a"));
			}

			break;
		case R.id.informationbutton2:
			pinglun.setText("");
			break;
		case R.id.informationFHbutton:
			finish();
			break;
		case R.id.informationButton1:
			// Unlike the post button, this gate checks app.getUser_2(); newstitle is null until
			// the article callback has succeeded.
			user = app.getUser_2();
			if (user != null) {
				Intent intent = new Intent(this, InformationComment.class);
				intent.putExtra("id", id);
				intent.putExtra("newstitle", newstitle);
				startActivity(intent);
			} else {
				Intent intentlogin = new Intent(this, LoginActivity.class);
				intentlogin.putExtra("id", 1);
				startActivity(intentlogin);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the comment. The caller gates on LoginActivity.LoginActivity_id, and this method then
	 * reads the user from app and calls getMd5key on it.
	 */
	private void shangchuan() {
		user = app.getUser_2();
		String key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = InformationDetail.this;
		rv.requestUrl = "news/comment.asp?";

		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("id", id);
		// Sends the trimmed comment, the article topic and the user's key together with the
		// article id.
		requestDataMap.put("review", pinglun.getText().toString()
				.trim());
		requestDataMap.put("topic", newstitle);
		requestDataMap.put("key", key);

		rv.requestDataMap = requestDataMap;
		super.getDataFromServer(rv, callback);
	}

	/**
	 * Handles the comment reply: a JSON array whose first object has "error" and "responsecode".
	 * error "0" shows responsecode as a toast and any other value shows it in a dialog. An empty
	 * or null body shows server_erro, and any parse failure shows the network-error toast.
	 */
	private DataCallback<String> callback = new DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonStr = paramObject;
				if (jsonStr == null || jsonStr.equals("")) {
					Toast.makeText(InformationDetail.this,
							R.string.server_erro, 2000).show();
				} else {

					JSONArray array = new JSONArray(jsonStr);
					JSONObject object = array.getJSONObject(0);
					Log.v("log", "-------------json1=" + object);

					if (object.getString("error").equals("0")) {
						Toast.makeText(InformationDetail.this,
								object.getString("responsecode"), 2000).show();
					} else {
						dialog(object.getString("responsecode"));
					}
				}
			} catch (Exception e) {
				Toast.makeText(InformationDetail.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	private FramworkApplication app;
	private User user;

	/**
	 * Handles the article reply. Like the comment callback it branches on "error", and on a
	 * non-"0" value it reads the first entry of "news".
	 */
	private DataCallback<String> callbacks = new DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String jsonStr = paramObject;
				if (jsonStr == null || jsonStr.equals("")) {
					Toast.makeText(InformationDetail.this,
							R.string.server_erro, 2000).show();
				} else {

					JifenHuangouShangpin j1 = new JifenHuangouShangpin();
					JSONArray array = new JSONArray(jsonStr);
					JSONObject object = array.getJSONObject(0);

					if (object.getString("error").equals("0")) {
						Toast.makeText(InformationDetail.this,
								object.getString("responsecode"), 2000).show();
					} else {
						JSONArray array1 = object.getJSONArray("news");

						JSONObject json = array1.getJSONObject(0);

						news.put("newstopic", json.getString("newstopic"));
						news.put("newsdate", json.getString("newsdate"));
						news.put("newssource", json.getString("newssource"));
						news.put("newsauthor", json.getString("newsauthor"));
						news.put("newscount", json.getString("newscount"));
						news.put("newskeyword", json.getString("newskeyword"));
						news.put("newscontent", json.getString("newscontent"));
						// 图片
						JSONArray array2 = json.getJSONArray("img");

						// URLs are collected only when "img" has more than 15 entries: 16 entries
						// append all 16, and 15 append none. listimg is never cleared here, so
						// repeated responses accumulate.
						if (array2.length() > 15) {
							for (int j = 0; j < array2.length(); j++) {
								JSONObject json2 = array2.getJSONObject(j);
								listimg.add(json2.getString("url"));
							}

						}

						title.setText(json.getString("newstopic"));

						// Stored for the comment upload ("topic") and for the comment-list intent.
						newstitle = json.getString("newstopic");
						String str = json.getString("newsdate");
						Log.e("评论时间------》》》》",
								json.getString("newsdate") + "");
						// Splits on "-" and joins the first three pieces with 年/月/日, so "a-b-c"
						// becomes "a年b月c日". Fewer than three pieces throws, and the catch below
						// shows the network-error toast.
						String[] split = str.split("-");
						str = split[0] + "年" + split[1] + "月" + split[2] + "日";
						Log.e("time-------->>>", str);
						time.setText(str);
						// Html.fromHtml turns the HTML body into styled text for the TextView.
						content.setText(Html.fromHtml(
								json.getString("newscontent")));
						adapter = new GoodsListAdapter();

					}
				}
			} catch (Exception e) {
				Toast.makeText(InformationDetail.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	private WebView webview;

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps every link inside this WebView
			// instead of passing it to another app.
			view.loadUrl(url);
			return true;
		}
	}

	public class FullscreenableChromeClient extends WebChromeClient {

		protected Activity mActivity = null;
		/**
		 * Non-null while a custom view is shown fullscreen; it guards both show and hide.
		 */
		private View mCustomView;
		private FrameLayout mContentView;
		@SuppressWarnings("deprecation")
		private android.webkit.WebChromeClient.CustomViewCallback mCustomViewCallback;
		private int mOriginalOrientation;
		private FrameLayout mFullscreenContainer;

		private final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		public FullscreenableChromeClient(Activity activity) {
			this.mActivity = activity;
		}

		@SuppressLint("NewApi")
		@SuppressWarnings({ "deprecation", "deprecation" })
		public void onShowCustomView(View view, int requestedOrientation,
				CustomViewCallback callback) {
			// Only above API 14 is the overlay built; older versions just reach the super call.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// If a custom view is already shown, the new one is refused by signalling its
				// callback hidden, and the method returns without calling super.
				if (this.mCustomView != null) {
					callback.onCustomViewHidden();
					return;
				} else {
					// Saved so onHideCustomView can put the orientation back.
					this.mOriginalOrientation = mActivity
							.getRequestedOrientation();
					FrameLayout decor = (FrameLayout) mActivity.getWindow()
							.getDecorView();
					// The holder swallows touches, so views under the overlay get no input while
					// it is shown.
					this.mFullscreenContainer = new FullscreenHolder(mActivity);
					this.mFullscreenContainer
							.addView(view, this.COVER_SCREEN_PARAMS);
					decor.addView(this.mFullscreenContainer,
							this.COVER_SCREEN_PARAMS);
					this.mCustomView = view;
					setFullscreen(true);
					this.mCustomViewCallback = callback;
					mActivity.setRequestedOrientation(requestedOrientation);
				}
			}
			super.onShowCustomView(view, requestedOrientation, callback);
		}

		/**
		 * setFullscreen(false) runs before mCustomView is cleared, so the system UI reset is
		 * applied to the custom view. After that the overlay is removed, the callback is told and
		 * the orientation is restored.
		 */
		public void onHideCustomView() {
			if (this.mCustomView != null) {
				setFullscreen(false);
				FrameLayout decor = (FrameLayout) mActivity.getWindow()
						.getDecorView();
				decor.removeView(this.mFullscreenContainer);
				this.mFullscreenContainer = null;
				this.mCustomView = null;
				this.mCustomViewCallback.onCustomViewHidden();
				mActivity.setRequestedOrientation(this.mOriginalOrientation);
			}
		}

		/**
		 * Sets or clears bit 1024 in the window flags. Clearing ANDs with bits XOR all-ones, a
		 * mask of every other bit: 1280 & ~1024 gives 256. setAttributes is needed for the change
		 * to take effect.
		 */
		private void setFullscreen(boolean enabled) {
			Window win = mActivity.getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			int bits = 1024;
			if (enabled) {
				winParams.flags |= bits;
			} else {
				winParams.flags &= (bits ^ 0xFFFFFFFF);
				if (this.mCustomView != null) {
					this.mCustomView.setSystemUiVisibility(0);
				} else {
					this.mContentView.setSystemUiVisibility(0);
				}
			}
			win.setAttributes(winParams);
		}

		@SuppressLint("NewApi")
		private class FullscreenHolder extends FrameLayout {
			public FullscreenHolder(Context ctx) {
				super(ctx);
				setBackgroundColor(ctx.getResources().getColor(
						17170444));
			}

			/**
			 * Returning true for every event consumes it at the overlay.
			 */
			public boolean onTouchEvent(MotionEvent evt) {
				return true;
			}
		}
	}

	@SuppressWarnings("unused")
	protected void dialog(String str) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");

		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	/**
	 * Lists the image URLs in listimg and reuses row views through the Holder stored as the view
	 * tag.
	 */
	public class GoodsListAdapter extends BaseAdapter {

		class Holder {
			ImageView img;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new Holder is made on every call, but for a recycled view it is replaced by the
			// one stored in the tag.
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_imglist, null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// Clears any background, then the loader shows the placeholder and the image for this
			// position, using the shared options.
			holder.img.setBackgroundDrawable(null);
			imageLoar.displayImage(listimg.get(position), holder.img, options);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions.
			return position;
		}

		@Override
		public Object getItem(int position) {
			return listimg.get(position);
		}

		@Override
		public int getCount() {
			return listimg.size();
		}

	}

	GoodsListAdapter adapter;

	/**
	 * Filled by the article callback and read by GoodsListAdapter for every row.
	 */
	private List<String> listimg = new ArrayList<String>();
	private boolean flag = true;

	private String newstitle;

	private RelativeLayout lledtext;

}
