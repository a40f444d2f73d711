/*
 * Shows a fixed web page inside the app with JavaScript enabled and a single-column layout,
 * keeping followed links in the same view; the title bar button closes the screen.
 */
package com.evrorex.zhongyou.ui;

import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

public class PersonalCenterAboutUs extends BaseActivity{
	private WebView webview;
	//标题栏按钮
	private Button button1;
	
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		//标题栏按钮点击事件
		case R.id.shopcenterAboutFHButton1:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void findViewById() {
		//标题栏按钮
				button1=(Button)findViewById(R.id.shopcenterAboutFHButton1);
				button1.setOnClickListener(this);
	}

	@Override
	protected void loadViewLayout() {
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcentermoreaboutus);
		
		// Looked up right after setContentView, since the view only exists once this layout is
		// inflated.
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("http://app.example/aboutus.html");
		// 为webview设置通知接收者
		webview.setWebViewClient(new HelloWebViewClient());
		WebSettings webSettings = webview.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
		SysApplication.getInstance().addActivity(this);// 把当前Activity添加到SysApplication这个类里面
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void setListener() {
		
	}
	
	/**
	 * Loading the link itself and returning true keeps navigation in this web view rather than
	 * passing it to another app.
	 */
	private class HelloWebViewClient extends WebViewClient {  
	    @Override   
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {   
	        view.loadUrl(url);   
	        return true;   
	    }   
	}  

}
