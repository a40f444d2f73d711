/*
 * Shares the text in an editable field to the WeChat moments timeline. The field starts with the
 * title passed in the intent. Each tap on send creates and registers the WeChat API with
 * WX_APP_ID. It then checks that WeChat is installed and that its reported API level is at least
 * TIMELINE_SUPPORTED_VERSION, and only then builds a text message and sends it. Otherwise a
 * message explains why nothing was sent.
 */
package com.evrorex.zhongyou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class WeiXinActivity extends Activity implements View.OnClickListener {
	// IWXAPI 是第三方app和微信通信的openOpenApi接口
	private IWXAPI api;

	/**
	 * 微信的APP_ID
	 */
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	/**
	 * 支持分享到微信朋友圈的最低版本
	 */
	public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	private Button mBack;
	private Button mSendBlog;
	private EditText mTextContent;
	private String reContent;
	private String reTitle;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_weixin);
		Intent i = getIntent();
		Bundle bundle = i.getExtras();
		// getExtras() returns null for an intent without extras, so the screen needs extras at
		// launch.
		reTitle = bundle.getString("title");
		reContent = bundle.getString("content");
		initView();
	}

	private void initView() {
		mBack = (Button) findViewById(R.id.ib_details_title_back);
		TextView mTitleName = (TextView) findViewById(R.id.tv_tencent_share_title);
		mTitleName.setText("微信");
		TextPaint tp = mTitleName.getPaint();
		tp.setFakeBoldText(true);
		mSendBlog = (Button) findViewById(R.id.ib_tencent_share_send);
		mTextContent = (EditText) findViewById(R.id.et_tencent_share_text);
		mTextContent.setText(reTitle);
		mSendBlog.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	/**
	 * 执行onclick事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_details_title_back:
			WeiXinActivity.this.finish();
			break;
		case R.id.ib_tencent_share_send:
			// The API is created and registered again on every send tap, not once in onCreate.
			api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
			api.registerApp(WX_APP_ID);
            if (api.isWXAppInstalled())  
            {  
                //判断当前版本是否支持发送到微信朋友圈  
                if(api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION){  

	                //初始化一个WXTextObject对象  
	                WXTextObject textObj = new WXTextObject();  
	                // The text is trimmed at both ends, so "  hi " is sent as "hi". The same
	                // trimmed text is also used as the description.
	                textObj.text = mTextContent.getText().toString().trim();  
	                  
	                //用WXTextObject对象初始化一个WXMediaMessage对象  
	                WXMediaMessage msg = new WXMediaMessage();  
	                msg.mediaObject = textObj;  
	                  
	                System.out.println("msg.mediaObject==="+msg.mediaObject);
	                msg.description = mTextContent.getText().toString().trim(); 
	                System.out.println("msg.description==="+msg.description);

	                //构造一个Req  
	                SendMessageToWX.Req req = new SendMessageToWX.Req();  
	                // The current time in milliseconds gives each request its own transaction
	                // string.
	                req.transaction = String.valueOf(System.currentTimeMillis());  
	                req.message = msg; 
	                // The message targets the timeline scene rather than a chat.
	                req.scene = SendMessageToWX.Req.WXSceneTimeline;  

	                //调用api接口发送数据到微信  
	                api.sendReq(req);  
                }else {  
                    Toast.makeText(this, "当前版本不支持分享到微信朋友圈", Toast.LENGTH_SHORT).show(); 
                }  
	          }else {  
                    Toast.makeText(this, "您没有安装微信,请您安装微信后分享", Toast.LENGTH_SHORT).show(); 
             }  
			break;
		default:
			break;
		}
	}

}
