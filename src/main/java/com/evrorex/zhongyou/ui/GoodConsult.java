/*
 * Sends a question about one product, taking the product id and name from the intent extras and
 * putting the user's name and the product name into the form. loadViewLayout must run before
 * findViewById, because findViewById reads user, and findViewById must run before processLogic and
 * setListener, which use the views it finds. The yes button checks the length through panduan and
 * then calls tijiao. The key field blocks a second submit until callbacks has handled the reply. A
 * reply whose error value does not end in "0" opens a dialog that closes the screen, while
 * textWatcher keeps the question at 300 characters or fewer.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TuanGouxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodConsult extends BaseActivity{
	
	private Button button1,yes,no;//评论
	private EditText titlename;
	private EditText neirong;
	private FramworkApplication app ;
	private User user;
	private TextView name;
	
	private String id;//商品id
	private String shangpinname;
	
	/**
	 * True when no submit is in progress; onClickEvent clears it before sending, and callbacks
	 * sets it again on every outcome.
	 */
	private boolean key = true;
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.consultFHButton1:
			finish();
			break;
		case R.id.yes:
			if (panduan() && key ) {
				key = false;
				tijiao();
			} 
			break;
		case R.id.no:
			neirong.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			id = bd.getString("id");
			shangpinname = bd.getString("shangpinname");
		}
		name =  (TextView)findViewById(R.id.name);
		// user comes from loadViewLayout, so that method has to have run before this line.
		name.setText(user.getUsername());
		titlename = (EditText) findViewById(R.id.titlename);
		titlename.setText(shangpinname);
		neirong = (EditText) findViewById(R.id.content);
		button1 = (Button)findViewById(R.id.consultFHButton1);
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodconsult);
		SysApplication.getInstance().addActivity(this);
		app = FramworkApplication.getInstance();
		user = app.getUser_2();
	}

	@Override
	protected void processLogic() {
		neirong.addTextChangedListener(textWatcher);
	}

	@Override
	protected void setListener() {
		button1.setOnClickListener(this);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
	}
	private void tijiao() {
		String key = user.getMd5key();
			RequestVo requestVo = new RequestVo();
			requestVo.type = 1;
			requestVo.context = GoodConsult.this;
			requestVo.requestUrl = "ques.asp?";
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("id",id);
			requestDataMap.put("bigcategory", "A");
			requestDataMap.put("act",	"add");
			requestDataMap.put("asktopic",	""+titlename.getText().toString().trim());
			// The request is tagged with a flag value of "3" and uses the product name as its
			// topic.
			requestDataMap.put("flag",	"3");
			requestDataMap.put("ask",	neirong.getText().toString().trim());
			requestDataMap.put("key",	key);
			requestVo.requestDataMap = requestDataMap;
			super.getDataFromServer(requestVo, callbacks);
	}
	/**
	 * 校验输入内容长度
	 */
	private boolean panduan() {
		boolean key = true;
		// Counts the raw, untrimmed text, unlike tijiao, which trims before sending.
		if (neirong.getText().length() < 10) {
			Toast.makeText(this, "内容不能少于10个字", 2000).show();
			key = false;
		}
		return key;
	}
	/**
	 * 提交回调
	 */
	private DataCallback<String> callbacks = new DataCallback<String>() {
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String json = paramObject;
				if (json == null || json.equals("")) {
					Toast.makeText(GoodConsult.this, R.string.server_erro, 2000).show();
				} else {
					JSONArray jsonarr = new JSONArray(json);
					JSONObject jsonobj = jsonarr.getJSONObject(0);
					TuanGouxiangqing tuan = new TuanGouxiangqing();
					String name = jsonobj.getString("error");
					if (name.endsWith("0")) {				
						Toast.makeText(GoodConsult.this, jsonobj.getString("responsecode"), 2000).show();
					} else {
						//触发对话框
						GoodConsult.this.dialog(jsonobj.getString("responsecode"));
					}
				}
			} catch (Exception e) {
				Toast.makeText(GoodConsult.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
			// Runs after every branch, including exceptions, so a failed or rejected submit lets
			// the user try again.
			key = true;
		}
	};
	/**
	 * 限制字数
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		private CharSequence temp;//监听前的文本
		private int editStart;//光标开始位置
		private int editEnd;//光标结束位置

		public void onTextChanged(CharSequence s, int start, int before,	int count) {
			temp = s;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		}

		// When the text goes past 300 characters, this deletes from one character before the
		// selection start to the selection end and then puts the cursor back. Example: typing a
		// 301st character at the end gives start = end = 301, range 300 to 301 is removed, and 300
		// characters remain.
		public void afterTextChanged(Editable s) {
			editStart = neirong.getSelectionStart();
			editEnd = neirong.getSelectionEnd();

			if (temp.length() > 300) {
				Toast.makeText(GoodConsult.this, "您输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				neirong.setText(s);
				neirong.setSelection(tempSelection);
			}
		}
	};

	/**
	 * 提示对话框
	 */
	protected void dialog(String res) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(res);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming the result message closes the whole screen rather than resetting the
				// form.
				finish();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
