/*
 * Lists the comments on one news item page by page and lets a logged-in user post a new one.
 * processLogic asks for the current page with the user's md5 key. The callback appends maps of
 * uid, time and content to list, creating GoodsListAdapter on page 1 and refreshing it after that.
 * Scrolling to the bottom loads the next page while mark is set. The right button toggles the
 * input panel. Submitting checks the login flag and a 10-character minimum, then posts through
 * shangchuan. When the reply's error is not "0", a dialog shows it, and confirming resets to page
 * 1, reloads, and clears and hides the input.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看评论类
 *
 */
public class InformationComment extends BaseActivity {
	private User user; // 用户全局类
	private FramworkApplication app;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button buttonright;
	private TextView kanbuqing;
	private EditText pinglun;
	private RelativeLayout lledtext;
	/**
	 * True while the input panel is hidden; flipped along with its visibility.
	 */
	private boolean flag = true;
	private int page = 1;
	/**
	 * Paging gate, like key in the news list: cleared at the bottom and set again after a
	 * page parses or the request fails.
	 */
	private boolean mark = true;
	/**
	 * The user's md5 key, read when the views are set up and read again before each post.
	 */
	private String key;
	private String id;
	private String newstitle;
	// 评论列表集合，存放评论信息
	private ArrayList<Map<String, String>> list;

	private ListView listView;

	private GoodsListAdapter adapter;

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {

		case R.id.commentFHButton1:
			finish();
			break;
		case R.id.rightButton1:
			if (flag) {
				lledtext.setVisibility(View.VISIBLE);
				flag = false;
			} else {
				lledtext.setVisibility(View.GONE);
				flag = true;
			}
			break;
		case R.id.informationbutton1:
			// 判断用户登录状态
			if (LoginActivity.LoginActivity_id.equals("1")) {
				// Length is counted after trimming, so ten leading spaces plus nine characters is
				// still rejected.
				if (pinglun.getText().toString().trim().length() >= 10) {
					shangchuan();
				} else {
					Toast.makeText(this, "评论不能少于10个字", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				this.startActivity(new Intent(this, LoginActivity.class)
						.putExtra("ss", "a"));
			}

			break;
		case R.id.informationbutton2:
			pinglun.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			id = bundle.getString("id");
			newstitle = bundle.getString("newstitle");
		}
		kanbuqing = (TextView) findViewById(R.id.kanbuqing);
		lledtext = (RelativeLayout) findViewById(R.id.linearLayout1);
		pinglun = (EditText) findViewById(R.id.informationedtext);
		buttonright = (Button) findViewById(R.id.rightButton1);
		buttonright.setOnClickListener(this);
		button2 = (Button) findViewById(R.id.informationbutton1);
		button2.setOnClickListener(this);
		button3 = (Button) findViewById(R.id.informationbutton2);
		button3.setOnClickListener(this);
		button1 = (Button) findViewById(R.id.commentFHButton1);
		button1.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.commentlistView1);
		list = new ArrayList<Map<String, String>>();
		// User must already have been set by loadViewLayout, since its md5 key is read here.
		key = user.getMd5key();
	}

	@Override
	protected void loadViewLayout() {
		this.setContentView(R.layout.information_comment);
		SysApplication.getInstance().addActivity(this);
		// 得到全局变量
		app = FramworkApplication.getInstance();
		user = app.getUser_2();
	}

	@Override
	protected void processLogic() {
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = InformationComment.this;
		rv.requestUrl = "news/commentlist.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		map.put("id", id);
		// Page is sent as a string, e.g. "1" on the first load or on the reload after a post.
		map.put("page", "" + page);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					if (mark) {
						processLogic();
					}
					mark = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

	}

	// 数据回调处理
	private DataCallback callback = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean isError) {
			try {
				String jsonStr = returnObj;
				if (jsonStr != null && !jsonStr.equals("")) {

					// On page 1, including the reload after posting, existing comments are dropped
					// before the new ones are added.
					if (page == 1) {

						list.clear();
					}

					JSONArray jsonarray = new JSONArray(jsonStr);

					JSONObject json1 = jsonarray.getJSONObject(0);
					// Any error value not ending in "0" is treated as a page of comments under
					// list.
					if (!json1.getString("error").endsWith("0")) {
						JSONArray json2 = json1.getJSONArray("list");
						for (int i = 0; i < json2.length(); i++) {
							JSONObject json21 = (JSONObject) json2.get(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("name", json21.getString("uid"));
							map.put("time", json21.getString("time"));
							map.put("replycontent", json21.getString("content"));
							list.add(map);
						}
						// The adapter reads list directly, so a later page needs only a refresh.
						if (page == 1) {
							adapter = new GoodsListAdapter();
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						page++;
						mark = true;
					} else {
						Toast.makeText(InformationComment.this,
								json1.getString("responsecode"),
								2000).show();
					}

				} else {
					mark = true;
					Toast.makeText(InformationComment.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				mark = true;
				Toast.makeText(InformationComment.this, "网络异常",
						2000).show();
				e.printStackTrace();
			}
		}
	};

	/**
	 * 评论列表数据适配器
	 */
	public class GoodsListAdapter extends BaseAdapter {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_comment, null);
				// LinGON is hidden when the row is inflated, and recycled rows keep it hidden.
				holder.linGON = (LinearLayout) convertView
						.findViewById(R.id.linGON);
				holder.linGON.setVisibility(View.GONE);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.xiangqing = (TextView) convertView
						.findViewById(R.id.content);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.xiangqing.setText(list.get(position).get("replycontent"));
			holder.name.setText((list.get(position).get("name")));
			holder.time.setText((list.get(position).get("time")));

			return convertView;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		class Holder {
			LinearLayout linGON;
			TextView title; // 标题
			TextView xiangqing; // 内容
			TextView name;
			TextView time;
		}

	}

	// 上传评论
	private void shangchuan() {
		// User and key are read again from the application, so the post uses the current user's
		// key rather than the one read at setup.
		user = app.getUser_2();
		key = user.getMd5key();
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = InformationComment.this;
		rv.requestUrl = "news/comment.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("review", pinglun.getText().toString().trim());
		map.put("key", key);
		rv.requestDataMap = map;
		super.getDataFromServer(rv, callbacks);
	}

	private DataCallback callbacks = new DataCallback<String>() {

		@Override
		public void processData(String returnObj, boolean isError) {
			try {
				String jsonStr = returnObj;

				if (jsonStr != null && !jsonStr.equals("")) {
					JSONArray jsonarray = new JSONArray(jsonStr);
					JSONObject json1 = jsonarray.getJSONObject(0);
					Log.v("log", "-------------json1=" + json1);
					// On error "0" only the responsecode toast is shown. Any other value shows it
					// in a dialog whose confirm button reloads the comments.
					if (json1.getString("error").equals("0")) {
						Toast.makeText(InformationComment.this,
								json1.getString("responsecode"),
								2000).show();
					} else {
						dialog(json1.getString("responsecode"));
					}

				} else {
					Toast.makeText(InformationComment.this,
							R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				Toast.makeText(InformationComment.this, "网络异常",
						2000).show();
				e.printStackTrace();
			}
		}
	};

	// 对话框
	protected void dialog(String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Resetting page to 1 makes the callback clear list and build a new
						// adapter, so the reloaded comments replace the old ones instead of being
						// appended.
						page = 1;
						processLogic();
						pinglun.setText("");
						lledtext.setVisibility(View.GONE);
						// Flag goes back to true to match the hidden panel, so the next tap on the
						// right button shows it again.
						flag = true;
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

}
