/*
 * Posts the title passed in the intent to Tencent Weibo, after the user can edit it. A tap on send
 * checks for a stored ACCESS_TOKEN. If there is none, it reads the app key and secret from the SDK
 * config and runs the SDK authorization flow, whose success callback saves the token fields and
 * then posts. sendBlog always reads the token back from storage, so it only works after the token
 * has been saved. mCallBack turns the post result into a message and closes the screen unless the
 * token has expired or the result is null.
 */
package com.evrorex.zhongyou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * 腾讯微博的分享
 */
public class TencentShareActivity extends Activity implements View.OnClickListener {

	private Button mBack;
	private Button mSendBlog;
	private EditText mTextContent;
	private Gallery mGallery;
	private String reTitle;
	private String reContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tencent_share_layout);
		Intent i = getIntent();
		Bundle bundle = i.getExtras();
		// getExtras() returns null when the intent carries no extras, so this screen needs a
		// launch intent with extras.
		reTitle = bundle.getString("title");
		reContent = bundle.getString("content");
		initView();
	}

	private void initView() {
		mBack = (Button) findViewById(R.id.ib_details_title_back);
		TextView mTitleName = (TextView) findViewById(R.id.tv_tencent_share_title);
		mTitleName.setText("腾讯微博");
		TextPaint tp = mTitleName.getPaint();
		tp.setFakeBoldText(true);
		mSendBlog = (Button) findViewById(R.id.ib_tencent_share_send);
		mTextContent = (EditText) findViewById(R.id.et_tencent_share_text);
		mGallery = (Gallery) findViewById(R.id.gallery_tencent_share);
		// The editable text starts as the title, and this text, not reContent, is what sendBlog
		// posts.
		mTextContent.setText(reTitle);
		mSendBlog.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_details_title_back:
			TencentShareActivity.this.finish();
			break;
		case R.id.ib_tencent_share_send:
			// 发送一条微博
			authToTencent();
			break;
		default:
			break;
		}
	}

	/** 已授权则直接发送，否则先授权再发送 */
	private void authToTencent() {
		String accessToken = Util.getSharePersistent(getApplicationContext(),
				"ACCESS_TOKEN");
		if (accessToken == null || "".equals(accessToken)) {
			// appid 和 app_secket 从腾讯微博SDK配置中读取
			long appid = Long.valueOf(Util.getConfig().getProperty("APP_KEY"));
			String app_secket = Util.getConfig().getProperty("APP_KEY_SEC");
			// sendBlog rereads ACCESS_TOKEN from storage, so it is called from onAuthPassed once
			// the token has been saved.
			auth(appid, app_secket);
		} else {
			sendBlog();
		}
	}

	// 授权函数
	private boolean auth(long appid, String app_secket) {
		final Context context = this.getApplicationContext();

		Log.d("", "appid:" + appid);
		// The listener is registered before AuthHelper.auth starts the flow, so it is in place to
		// receive the result.
		AuthHelper.register(this, appid, app_secket, new OnAuthListener() {

			@Override
			public void onWeiBoNotInstalled() {
				// Without the Weibo client, or with an unsupported version, the SDK's Authorize
				// activity is started as a fallback. That path does not call sendBlog from here.
				Toast.makeText(TencentShareActivity.this, "没有安装微博客户端",
						1000).show();
				Intent i = new Intent(TencentShareActivity.this,
						Authorize.class);
				startActivity(i);
			}

			@Override
			public void onWeiboVersionMisMatch() {
				Toast.makeText(TencentShareActivity.this,
						"onWeiboVersionMisMatch", 1000).show();
				Intent i = new Intent(TencentShareActivity.this,
						Authorize.class);
				startActivity(i);
			}

			@Override
			public void onAuthFail(int result, String err) {
				Toast.makeText(TencentShareActivity.this, "授权失败", 1000).show();
			}

			@Override
			public void onAuthPassed(String name, WeiboToken token) {
				Toast.makeText(TencentShareActivity.this, "授权成功", 1000).show();
				// These keys are what getSharePersistent reads later. AUTHORIZETIME is stored in
				// whole seconds, so 5,500 ms becomes "5".
				Util.saveSharePersistent(context, "ACCESS_TOKEN",
						token.accessToken);
				Util.saveSharePersistent(context, "EXPIRES_IN",
						String.valueOf(token.expiresIn));
				Util.saveSharePersistent(context, "OPEN_ID", token.openID);
				Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
				Util.saveSharePersistent(context, "CLIENT_ID",
						Util.getConfig().getProperty("APP_KEY"));
				Util.saveSharePersistent(context, "AUTHORIZETIME",
						String.valueOf(System.currentTimeMillis() / 1000L));
				sendBlog();
			}
		});

		boolean auth = AuthHelper.auth(this, "");
		return auth;
	}

	private void sendBlog() {
		String accessToken = Util.getSharePersistent(getApplicationContext(),
				"ACCESS_TOKEN");
		// The API object is built before the token check, but it is used only when the token is
		// non-empty.
		AccountModel account = new AccountModel(accessToken);
		WeiboAPI weiboAPI = new WeiboAPI(account);
		if (accessToken != null && !"".equals(accessToken)) {
			String content = mTextContent.getText().toString();
			if ("".equals(content)) {
				Toast.makeText(this, "无内容发送", Toast.LENGTH_SHORT).show();
			} else {
				// Only content is filled in; the other string arguments are empty. The result
				// arrives asynchronously in mCallBack.
				weiboAPI.reAddWeibo(getApplicationContext(), content, "", "",
						"", "", "", mCallBack, null, 4);
			}
		} else {
			Toast.makeText(this, "腾讯微博未授权,请先授权", Toast.LENGTH_SHORT).show();
		}
	}

	private HttpCallback mCallBack = new HttpCallback() {

		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null) {
				// On an expired token the message is shown and the screen stays open. A success or
				// any other failure closes it.
				if (result.isExpires()) {
					Toast.makeText(TencentShareActivity.this,
							result.getError_message(), Toast.LENGTH_SHORT)
							.show();
				} else {
					if (result.isSuccess()) {
						Toast.makeText(TencentShareActivity.this, "分享成功",
								Toast.LENGTH_SHORT).show();
						TencentShareActivity.this.finish();
					} else {
						Toast.makeText(TencentShareActivity.this,
								result.getError_message(), Toast.LENGTH_SHORT)
								.show();
						TencentShareActivity.this.finish();
					}
				}
			} else {
				Toast.makeText(TencentShareActivity.this, "分享失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	};
}
