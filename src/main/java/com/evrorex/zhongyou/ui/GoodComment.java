/*
 * Shows a product's comments in a paged list and lets the user post a new comment after typing a
 * four-character code generated on the device. processLogic requests the page number held in page,
 * and callback parses the reply into list, then creates or refreshes GoodsListAdapter and advances
 * page. mark keeps the scroll listener from starting another request until callback sets it back
 * to true. A post runs through the two-tap flow in onClickEvent to pinglun, whose reply goes to
 * callbacks. When that reply's error value does not end in "0", dialog shows the message, and its
 * confirm button resets the form, sets page back to 1 and reloads the list from the first page.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.TuanGouxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品评论
 */
public class GoodComment extends BaseActivity{
	private Button button1,buttonright;//评论
	private Button yanzhengtupian;//验证码
	private TextView kanbuqing;//看不清
	private EditText yanzhengma;//验证码
	private String id; 
	private ListView listView ;
	private LinearLayout lledtext;
	private EditText edtext;
	/**
	 * True while the comment panel is hidden, so the next tap on the right button only reveals it;
	 * false while the panel is open, so the next tap validates and submits.
	 */
	private boolean flag = true;
	private ArrayList<Map<String, String>> list;
	private static final String yanzheng = "abcdefghijklmnopqrstuvwxyz0123456789";//验证码字符串
	/**
	 * Holds the code last shown on yanzhengtupian; it is replaced on every shengchengyanzhengma
	 * call, so the user must match the code currently on screen.
	 */
	private String yzm;//验证码返回
	private GoodsListAdapter adapter;
	private User user;
	private  FramworkApplication app ;
	
	/**
	 * Next page to request from the server; callback adds one after each page it parses, and
	 * dialog sets it back to 1 so the list is rebuilt.
	 */
	private int page = 1;
	
	/**
	 * Allows a scroll-triggered load only while true; the scroll listener clears it and callback
	 * sets it again.
	 */
	private boolean mark = true;
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.commentFHButton1:
			finish();
			break;
		case R.id.rightButton1://评论
			if (flag) {
				lledtext.setVisibility(View.VISIBLE);
				buttonright.setText("提交");
				flag = false;
				
			} else {
				// The content must have at least 10 characters after trimming, so 12 characters
				// that include 3 leading spaces count as 9 and are rejected.
				if (edtext.getText().toString().toString().trim().length() < 10) {
					Toast.makeText(GoodComment.this, "请您输入内容,不得少于10个字", Toast.LENGTH_SHORT).show();
				} else {
					if ("".equals(yanzhengma.getText().toString().trim())) {
						Toast.makeText(GoodComment.this, "请您输入验证码", Toast.LENGTH_SHORT).show();
					} else {
						// Case-sensitive comparison: the generated code uses only lower-case
						// letters and digits, so typing "AB12" for a code of "ab12" fails.
						if (!yzm.equals(yanzhengma.getText().toString().trim())) {
							Toast.makeText(GoodComment.this, "您输入的验证码有误，请重新输入", Toast.LENGTH_SHORT).show();
						} else {
							pinglun();
							flag = true;
						}
					}
				}
			}
			break;
		case R.id.kanbuqing://看不清
			shengchengyanzhengma();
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
		}
		kanbuqing = (TextView) findViewById(R.id.kanbuqing);
		yanzhengma = (EditText) findViewById(R.id.yanzhengma);
		yanzhengtupian = (Button) findViewById(R.id.yanzhengtupian);
		lledtext = (LinearLayout) findViewById(R.id.lledtext);
		edtext = (EditText) findViewById(R.id.commentIn);
		buttonright =(Button)findViewById(R.id.rightButton1);
		buttonright.setOnClickListener(this);
		button1 = (Button)findViewById(R.id.commentFHButton1);
		button1.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.commentlistView1);
		list = new ArrayList<Map<String, String>>();
		// Creates the first code here because onClickEvent compares the typed code with yzm.
		shengchengyanzhengma();
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodcomment);
		SysApplication.getInstance().addActivity(this);
		app = FramworkApplication.getInstance();
		user = app.getUser_2();
	}

	@Override
	protected void processLogic() {
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = GoodComment.this;
		requestVo.requestUrl = "shop/comment.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("id", id);
		requestDataMap.put("bigcategory", "A");
		requestDataMap.put("act","list");
		requestDataMap.put("page", page+"");
		requestVo.requestDataMap = requestDataMap;
		super.getDataFromServer(requestVo, callback);
	}

	@Override
	protected void setListener() {
		kanbuqing.setOnClickListener(this);
		listView.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads the next page only when scrolling has stopped with the last row visible;
				// clearing mark stops further idle events from sending duplicate requests for the
				// same page.
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition()==view.getCount()-1 && mark==true){
					processLogic();
					mark = false;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
	}
	/**
	 *  list数据加载回调
	 */
	private DataCallback<String> callback = new DataCallback<String>() {
		
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String json = paramObject;
				if (json != null && !json.equals("")) {
					// On the first page the old rows are dropped, so a reload after posting does
					// not show entries twice.
					if(page==1){
						list.clear();
					}
					JSONArray jsonarr = new JSONArray(json);
					JSONObject jsonobj = jsonarr.getJSONObject(0);					
					String name = jsonobj.getString("error");
					// An error value ending in "0" marks a failed reply; in that case only
					// responsecode is shown as a toast.
					if (!name.endsWith("0")) {
						JSONArray jsonlist = jsonobj.getJSONArray("list");	
						for (int m = 0; m < jsonlist.length(); m++) {
							JSONObject jsonobj2= jsonlist.getJSONObject(m);
							Map<String, String> map = new HashMap<String, String>();
							map.put("name", jsonobj2.getString("name"));
							map.put("title", jsonobj2.getString("title"));
							map.put("time", jsonobj2.getString("time"));
							map.put("replycontent", jsonobj2.getString("replycontent"));
							list.add(map);
						}
						// The adapter is built only for page 1; later pages are appended to the
						// same list and only need a refresh. Example: after pages 1 and 2 load,
						// list holds both pages' rows and page is 3.
						if(page==1){
							adapter = new GoodsListAdapter();
							listView.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
						page++;
						mark=true;
					}else{
						Toast.makeText(GoodComment.this, jsonobj.getString("responsecode"), 2000).show();
					}
					
				} else {
					mark = true;
					Toast.makeText(GoodComment.this, R.string.server_erro, 2000).show();
				}
			} catch (Exception e) {
				mark = true;
				Toast.makeText(GoodComment.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	/**
	 *  评论回调
	 */
	private DataCallback<String> callbacks = new DataCallback<String>() {
		
		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String json = paramObject;
				// A null or empty reply to a post shows the server-error text and leaves the form
				// as it is.
				if (json == null || json.equals("")) {
					Toast.makeText(GoodComment.this, R.string.server_erro, 2000).show();
				} else {
					JSONArray jsonarr = new JSONArray(json);
					JSONObject jsonobj = jsonarr.getJSONObject(0);
					TuanGouxiangqing tuan = new TuanGouxiangqing();
					String name = jsonobj.getString("error");
					// Same convention as the list reply: an error value ending in "0" is shown as
					// a toast, and any other value opens the dialog that resets the form and
					// reloads.
					if (name.endsWith("0")) {				
						Toast.makeText(GoodComment.this, jsonobj.getString("responsecode"), 2000).show();
					} else {
						//触发对话框
						GoodComment.this.dialog(jsonobj.getString("responsecode"));
					}
				}
			} catch (Exception e) {
				Toast.makeText(GoodComment.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
	/**
	 *  评论
	 */
	private void pinglun() {
		// Reads the user again at submit time so that a login made after the screen opened is
		// picked up.
		user = app.getUser_2();
			if (user != null) {
				String key = user.getMd5key();
			RequestVo requestVo = new RequestVo();
			requestVo.type = 1;
			requestVo.context = GoodComment.this;
			requestVo.requestUrl = "shop/comment.asp?";
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			requestDataMap.put("id",id);
			requestDataMap.put("bigcategory", "A");
			requestDataMap.put("act",	"add");
			// Sends both the typed code and the generated one, so the server receives the pair
			// that was already compared on the device.
			requestDataMap.put("code",	""+yanzhengma.getText().toString().trim());
			requestDataMap.put("hdcode",	""+yzm);
			requestDataMap.put("key",	key);
			requestDataMap.put("review",	""+edtext.getText().toString().toString());
			requestVo.requestDataMap = requestDataMap;
			super.getDataFromServer(requestVo, callbacks);
			}else{
				// With no logged-in user, nothing is sent and the login screen opens instead.
				startActivity(new Intent(GoodComment.this,LoginActivity.class).putExtra("ss", ""));
			}

	}
	/**
	 *  生成验证码
	 */
	private void shengchengyanzhengma() {
		// Picks 4 characters, each uniformly from the 36-character alphabet in yanzheng, and shows
		// them as the button's text.
		Random random = new Random();
		char[] c = new char[4];
		for (int i = 0; i < c.length; i++) {
			c[i] = yanzheng.charAt(random.nextInt(yanzheng.length()));
		}
		yzm = new String(c);
		yanzhengtupian.setText(yzm);
	}


	/**
	 * Adapts list to the ListView, one row per comment map, with position used as the item id.
	 */
	public class GoodsListAdapter extends BaseAdapter {

		public int getCount() {
			return GoodComment.this.list.size();
		}

		public Object getItem(int position) {
			return GoodComment.this.list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row's Holder when one exists, so the four findViewById lookups run
			// only when a row is first inflated.
			Holder holder = new Holder();
			if (convertView == null) {
				convertView = LayoutInflater.from(GoodComment.this.context).inflate(
						R.layout.item_comment, null);
				holder.title = (TextView) convertView.findViewById(R.id.jifen);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.xiangqing = (TextView) convertView.findViewById(R.id.content);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// The comment's title goes into the view with id jifen, and replycontent goes into the
			// content view.
			holder.title.setText(GoodComment.this.list.get(position).get("title"));
			holder.xiangqing.setText(GoodComment.this.list.get(position).get("replycontent"));
			holder.name.setText(GoodComment.this.list.get(position).get("name"));
			holder.time.setText(GoodComment.this.list.get(position).get("time"));
			return convertView;
		}

		class Holder {
			TextView name;
			TextView time;//时间
			TextView xiangqing;//详情
			TextView title;//内容名字
		}
	}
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
				// Hides the panel and relabels the button, but flag was already set to true on
				// submit, so the next tap reveals the panel again.
				lledtext.setVisibility(View.GONE);
				buttonright.setText("评论");
				edtext.setText("");
				yanzhengma.setText("");
				shengchengyanzhengma();
				// Going back to page 1 makes the reload in processLogic clear and rebuild the list
				// with the new comment.
				page=1;
				processLogic();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
