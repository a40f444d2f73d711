/*
 * The text is stored by the constructor and set on the view in onCreate, which the dialog runs
 * when first shown, so it must be passed in before show.
 */
package com.evrorex.zhongyou.kongjian;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrorex.zhongyou.R;

/**
 * 抽奖结果提示框：显示服务器返回的结果文字，点确定关闭。
 */
public class ChoujiangDialog extends Dialog {
	private String content;

	/**
	 * theme is a style resource id passed straight to Dialog.
	 */
	public ChoujiangDialog(Context context, int theme, String content) {
		super(context, theme);
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choujiangdialog);
		TextView textcontent = (TextView) findViewById(R.id.textcontent);
		textcontent.setText(content);
		Button queding = (Button) findViewById(R.id.queding);
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
