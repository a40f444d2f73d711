/*
 * Shows the text to share, taken from the title extra, in an editable field under the platform
 * name from pingtai(), which subclasses can override; sending only shows a local toast and closes
 * the screen.
 */
package com.evrorex.zhongyou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;

/**
 * 新浪微博分享（替身）：项目里没有新浪微博SDK和应用密钥，这里只显示要分享的文字，
 * 点击发送后在本地提示，不连接新浪。RenrenShareActivity同样如此。
 */
public class SinaShareActivity extends Activity implements View.OnClickListener {

	private EditText mTextContent;

	/** 分享平台名 */
	protected String pingtai() {
		return "新浪微博";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_weixin);
		// The starting intent must carry extras, since the title is read from them unchecked.
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.tv_tencent_share_title)).setText(pingtai());
		mTextContent = (EditText) findViewById(R.id.et_tencent_share_text);
		mTextContent.setText(bundle.getString("title"));
		((Button) findViewById(R.id.ib_details_title_back)).setOnClickListener(this);
		((Button) findViewById(R.id.ib_tencent_share_send)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_details_title_back:
			finish();
			break;
		case R.id.ib_tencent_share_send:
			// Trimmed, so text of only spaces counts as empty.
			String content = mTextContent.getText().toString().trim();
			if ("".equals(content)) {
				Toast.makeText(this, "无内容发送", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "已发送到" + pingtai() + "：" + content, Toast.LENGTH_SHORT).show();
				// Closes only after a send; an empty field keeps the screen open.
				finish();
			}
			break;
		}
	}
}
