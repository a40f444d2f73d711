/*
 * Shows a paged list of shop goods fetched from "shop/collectionsort.asp", which the user can
 * narrow by sort order, by a "lid" choice and by filters from a screening screen. Three request
 * builders (processLogic, shangjia, paixun) fill a parameter map from the shared filter fields and
 * the current page. Each hands it to getDataFromServer with the one callback. The callback parses
 * the reply into the goods list, rebuilds the sort and lid choices, advances page and re-enables
 * paging through key. jiazai records which builder ran last, so scrolling to the bottom repeats it
 * for the next page, and picking a sort, lid or new filter resets page to 1 so the reply replaces
 * the list.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.GoodsListAdapter;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.ShangchengLiebiao;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.ShaixuanUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表类
 * 
 */

@SuppressWarnings("all")
public class GoodsListActivity extends BaseActivity {

	private Button button1;// 返回按钮
	private Button button2;// 商品列表中的筛选按钮

	/**
	 * Tells the dialog which list it shows: 1 is set before the sort choices open and 2 before the
	 * lid choices; the dialog's click handler sends 1 to paixun and any other value to shangjia.
	 */
	private int inkkey = 0;

	/**
	 * Holds "name=value" pairs joined by "&", such as "x=1&y=2", which each builder splits into
	 * the parameters x→1 and y→2; every part must contain "=", or str[1] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String jiage = "";// 筛选传过来的价格
	private String pinxiang = "";// 筛选传过来的品相
	/**
	 * Same "name=value&name=value" format as jiage, split the same way into separate parameters.
	 */
	private String nianxian = "";// 筛选传过来的年限
	private String zhuanti = "";// 筛选传过来的专题

	/**
	 * Filter text from the last successful reply's "searchwhr" field, passed to the screening
	 * screen as extra "shuaixuan"; it stays "" until such a reply arrives.
	 */
	private String shaixuanstr = "";

	private Button paixu;// 排序按钮
	private Button shangjia;// lid 选择按钮

	/**
	 * Next page to request; it is raised after each successful list reply and reset to 1 on any
	 * new filter, sort or lid choice, so a page 1 reply replaces the list and later pages append.
	 */
	private int page = 1;
	private ListView listView;
	private GoodsListAdapter adapter;
	private ArrayList<Object> shangchengliebiao = new ArrayList<Object>();
	/**
	 * True while no screening filter was passed in; bundleData sets it false when extra "lid"
	 * equals "shaixuan", which switches processLogic to the branch that sends the filter
	 * parameters.
	 */
	private boolean flag = true;
	private boolean key = true;
	/**
	 * Server "val" of the chosen sort, sent as "order"; it stays "" until one is picked in the
	 * dialog.
	 */
	private String orderVal = "";
	private String shangjiajiazai = "";
	private String keyword = "";
	private String shopname;
	SharedPreferences preferences;

	/**
	 * Server "val" of the chosen lid entry, sent as "isLea"; it stays "" until one is picked.
	 */
	private String lidVal = "";
	MyDialog dialog;
	/**
	 * Maps each "displayname" from the reply's "lid" array to its "val"; entries are replaced but
	 * never removed, so a name repeated in the array keeps its last val, while lidList holds the
	 * names in reply order for the dialog.
	 */
	private Map<String, String> lidMap;
	private Map<String, String> orderMap;
	private List<String> lidList;
	private List<String> orderList;
	/**
	 * Which builder ran last: 1 processLogic, 2 shangjia, 3 paixun; while it is still 0 the scroll
	 * listener loads nothing.
	 */
	private int jiazai;
	/**
	 * Static handle to the most recently created instance, set in findViewById.
	 */
	public static GoodsListActivity lin;

	/**
	 * The screening screen is started with request code 199, and onActivityResult picks up its
	 * result.
	 */
	@Override
	protected void onClickEvent(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.goodlistFHbutton:// 返回按钮
			finish();
			break;
		case R.id.goodsListButton1:// 筛选按钮
			if (shaixuanstr != null) {
				intent.setClass(this, GoodsScreeningActivity.class);
				intent.putExtra("shuaixuan", shaixuanstr);
				Log.d("点击筛选--shopname", shopname + "");
				intent.putExtra("name", shopname);
				intent.putExtra("keyword", keyword);
				startActivityForResult(intent, 199);
			}
			break;
		case R.id.goodsListListSpinner1:// 排序按钮
			// orderList stays empty until the first successful reply, so before that the dialog
			// opens with no choices.
			inkkey = 1;
			dialog = new MyDialog(this, orderList);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		case R.id.goodsListListSpinner2: // lid 选择按钮
			inkkey = 2;
			dialog = new MyDialog(this, lidList);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		// bundleData runs before any view lookup, so the filter fields are set before a request is
		// built.
		lin = this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		bundleData(bundle);
		TextView title = (TextView) findViewById(R.id.tv_topbar_title);
		// Needs non-null extras: bundleData tolerates a null bundle, but this line dereferences
		// it.
		title.setText(bundle.getString("title"));
		button1 = (Button) findViewById(R.id.goodlistFHbutton);
		button1.setOnClickListener(this);
		button2 = (Button) findViewById(R.id.goodsListButton1);
		button2.setOnClickListener(this);
		paixu = (Button) findViewById(R.id.goodsListListSpinner1);
		paixu.setOnClickListener(this);
		shangjia = (Button) findViewById(R.id.goodsListListSpinner2);
		shangjia.setOnClickListener(this);
		button2 = (Button) findViewById(R.id.goodsListButton1);
		button2.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.goodsListListView1);
		// Left empty here and filled by the callback from each reply's "lid" and "order" arrays.
		lidMap = new HashMap<String, String>();
		orderMap = new HashMap<String, String>();
		lidList = new ArrayList<String>();
		orderList = new ArrayList<String>();
	}

	/**
	 * 
	 * 从intent中获得数据
	 */
	private void bundleData(Bundle bundle) {
		// name and keyword are overwritten on each call, possibly with null; the four filter
		// fields change only when "lid" is "shaixuan" and their key is present, so a filter
		// missing from a later result keeps its earlier value.
		if (bundle != null) {
			shopname = bundle.getString("name");
			keyword = bundle.getString("keyword");
			if (bundle.getString("lid") != null
					&& bundle.getString("lid").equals("shaixuan")) {
				flag = false;
				if (bundle.getString("价格") != null) {
					jiage = bundle.getString("价格");
				}
				if (bundle.getString("年限") != null) {
					nianxian = bundle.getString("年限");
				}
				if (bundle.getString("品相") != null) {
					pinxiang = bundle.getString("品相");
				}
				if (bundle.getString("专题") != null) {
					zhuanti = bundle.getString("专题");
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Resets the static selection state in ShaixuanUtil (strings to "", indexes to -1) before
		// the activity is destroyed.
		ShaixuanUtil.jiageshaixuan = "";
		ShaixuanUtil.jiageshaixuantv = "";
		ShaixuanUtil.jiageshaixuanval = "";
		ShaixuanUtil.tgfl = "";
		ShaixuanUtil.tgfltv = "";
		ShaixuanUtil.tgflval = "";
		ShaixuanUtil.tglm = "";
		ShaixuanUtil.tglmtv = "";
		ShaixuanUtil.tglmval = "";
		ShaixuanUtil.tgyd = "";
		ShaixuanUtil.tgydtv = "";
		ShaixuanUtil.tgydval = "";
		ShaixuanUtil.xuanze1 = -1;
		ShaixuanUtil.xuanze2 = -1;
		ShaixuanUtil.xuanze3 = -1;
		ShaixuanUtil.xuanze4 = -1;
		super.onDestroy();
	}

	@Override
	protected void loadViewLayout() {
		// requestWindowFeature has to be called before setContentView, hence this order.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodslist);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication application = FramworkApplication.getInstance();
		// user may be null; the builders then leave out the "key" parameter.
		user = application.getUser_2();
	}

	private User user;

	/**
	 * 
	 * 获得商品列表数据
	 */
	@Override
	protected void processLogic() {
		// Marks processLogic as the builder the scroll listener repeats for later pages.
		jiazai = 1;
		RequestVo requestVo = new RequestVo();
		if (flag) {
			requestVo.type = 1;
			requestVo.context = this;
			StringBuilder url = new StringBuilder("shop/collectionsort.asp?");
			// Drops the trailing "?", so the URL becomes "shop/collectionsort.asp"; all parameters
			// travel in requestDataMap.
			url.deleteCharAt(url.length() - 1);
			requestVo.requestUrl = url.toString();
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			String key;
			if (user != null) {
				key = user.getMd5key();
				requestDataMap.put("key", key); // 当前用户的 md5 key
			}
			// This unfiltered branch sends only key, page, scategory and skeyword; the chosen
			// order and lid are not included.
			requestDataMap.put("page", page + "");
			requestDataMap.put("scategory", shopname);
			requestDataMap.put("skeyword", keyword);
			requestVo.requestDataMap = requestDataMap;
		} else {
			requestVo.type = 1;
			requestVo.context = this;
			HashMap<String, String> requestDataMap = new HashMap<String, String>();
			String key;
			if (user != null) {
				key = user.getMd5key();
				requestDataMap.put("key", key); // 当前用户的 md5 key
			}
			StringBuilder url = new StringBuilder("shop/collectionsort.asp?");
			url.deleteCharAt(url.length() - 1);
			requestVo.requestUrl = url.toString();
			requestDataMap.put("scategory", shopname);
			System.out.println("---------jiage-----ppppppp" + jiage);
			if (jiage != null && !jiage.equals("")) {
				strings = jiage.split("&");

				for (int j = 0; j < strings.length; j++) {
					String[] str = strings[j].split("=");
					// A later pair with the same name overwrites an earlier one, and nianxian
					// pairs can overwrite jiage pairs.
					requestDataMap.put(str[0], str[1]);
				}
			}

			if (pinxiang != null && !pinxiang.equals("")) {
				requestDataMap.put("sgrade", pinxiang);
			}

			if (nianxian != null && !nianxian.equals("")) {
				String[] strings = nianxian.split("&");
				for (int j = 0; j < strings.length; j++) {
					String[] str = strings[j].split("=");
					requestDataMap.put(str[0], str[1]);
				}
			}

			if (zhuanti != null && !zhuanti.equals("")) {
				requestDataMap.put("ssubject", zhuanti);
			}
			requestDataMap.put("page", page + "");
			// isLea and order are sent even as "", before any choice is made.
			requestDataMap.put("isLea", lidVal);
			requestDataMap.put("order", orderVal);
			requestDataMap.put("skeyword", keyword);
			requestVo.requestDataMap = requestDataMap;
		}

		super.getDataFromServer(requestVo, callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 198 with data triggers a reload; page returns to 1 so the reply clears
		// the list, and processLogic takes the filter branch only if the result's "lid" was
		// "shaixuan".
		if (resultCode == 198 && data != null) {
			Bundle bundle = data.getExtras();
			bundleData(bundle);
			page = 1;
			processLogic();
		}
	}

	/**
	 * 
	 * 监听列表选中
	 */
	@Override
	protected void setListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg2,
					long arg3) {

				System.out.println("------------------>商品详情选中了" + arg2);
				Intent intent = new Intent(GoodsListActivity.this,
						GoodDetail.class);
				// The click position indexes shangchengliebiao directly, because the adapter is
				// built over that same list.
				ShangchengLiebiao shangcheng = (ShangchengLiebiao) shangchengliebiao
						.get(arg2);
				intent.putExtra("name", shangcheng.getName());
				intent.putExtra("id", shangcheng.getId());
				intent.putExtra("lid", shangcheng.getLid());
				startActivity(intent);
			}

		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// key blocks repeat loads. It is cleared when a next-page request starts and set
				// again after a successful response or a failed request; an error reply leaves paging off.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1
						&& key) {
					// Repeats the last builder with the current page, which the callback has
					// already advanced.
					if (jiazai == 1) {
						processLogic();
					} else if (jiazai == 2) {
						shangjia(lidVal);
					} else if (jiazai == 3) {
						paixun(orderVal);
					}
					key = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Sends the same filter parameters as processLogic's filtered branch, whatever flag holds,
	 * with val as "isLea" and the current orderVal.
	 */
	private void shangjia(String val) {
		jiazai = 2;
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "shop/collectionsort.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		if (jiage != null && !jiage.equals("")) {
			strings = jiage.split("&");

			for (int j = 0; j < strings.length; j++) {
				String[] str = strings[j].split("=");
				requestDataMap.put(str[0], str[1]);
			}
		}
		if (pinxiang != null && !pinxiang.equals("")) {
			requestDataMap.put("sgrade", pinxiang);
		}
		if (nianxian != null && !nianxian.equals("")) {
			String[] strings = nianxian.split("&");
			for (int j = 0; j < strings.length; j++) {
				String[] s = strings[j].split("=");
				requestDataMap.put(s[0], s[1]);
			}
		}
		if (zhuanti != null && !zhuanti.equals("")) {
			requestDataMap.put("ssubject", zhuanti);
		}
		requestDataMap.put("scategory", shopname);
		requestDataMap.put("skeyword", keyword);
		requestDataMap.put("isLea", val);
		requestDataMap.put("order", orderVal);
		requestDataMap.put("page", page + "");
		requestVo.requestDataMap = requestDataMap;

		super.getDataFromServer(requestVo, callback);
	}

	/**
	 * Mirror of shangjia with val sent as "order" and the current lidVal as "isLea"; it sets
	 * jiazai to 3.
	 */
	private void paixun(String val) {
		jiazai = 3;
		RequestVo requestVo = new RequestVo();
		requestVo.type = 1;
		requestVo.context = this;
		requestVo.requestUrl = "shop/collectionsort.asp?";
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		if (jiage != null && !jiage.equals("")) {
			strings = jiage.split("&");

			for (int j = 0; j < strings.length; j++) {
				String[] str = strings[j].split("=");
				requestDataMap.put(str[0], str[1]);
			}
		}
		if (pinxiang != null && !pinxiang.equals("")) {
			requestDataMap.put("sgrade", pinxiang);
		}
		if (nianxian != null && !nianxian.equals("")) {
			String[] strings = nianxian.split("&");
			for (int j = 0; j < strings.length; j++) {
				String[] s = strings[j].split("=");
				requestDataMap.put(s[0], s[1]);
			}
		}
		if (zhuanti != null && !zhuanti.equals("")) {
			requestDataMap.put("ssubject", zhuanti);
		}
		requestDataMap.put("scategory", shopname);
		requestDataMap.put("skeyword", keyword);
		requestDataMap.put("order", val);
		requestDataMap.put("isLea", lidVal);
		requestDataMap.put("page", page + "");
		requestVo.requestDataMap = requestDataMap;

		super.getDataFromServer(requestVo, callback);
	}

	/**
	 * Scratch array for splitting jiage in all three builders; the nianxian loops use a local of
	 * the same name instead.
	 */
	private String[] strings = null;

	/**
	 * Choice dialog whose rows are the display names in orderList or lidList; onFillList binds
	 * them to R.id.list_dialog.
	 */
	class MyDialog extends MyBargainDialog {
		private Context context;
		private List<String> list;

		public MyDialog(Context context, List<String> list) {
			super(context, list);
			this.context = context;
			this.list = list;
		}

		@Override
		protected void onFillList() {
			ListView listView;

			listView = (ListView) findViewById(R.id.list_dialog);
			MyDialogAdapter myDialogAdapter = new MyDialogAdapter(context, list);
			listView.setAdapter(myDialogAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Page 1 makes the reply replace the list; the value comes from the map by
					// displayed name, and a name missing from it gives null.
					page = 1;
					if (inkkey == 1) {
						String name = list.get(arg2);
						orderVal = orderMap.get(name);
						paixu.setText(name);
						paixun(orderVal);
					} else {
						String name = list.get(arg2);
						lidVal = lidMap.get(name);
						shangjia.setText(name);
						shangjia(lidVal);
					}
					// Closes only after the request has been handed to getDataFromServer.
					dismiss();
				}
			});

		}
	}

	/**
	 * 数据返回回调函数
	 */
	@SuppressWarnings("rawtypes")
	private BaseActivity.DataCallback callback = new BaseActivity.DataCallback<String>() {
		// Both branches parse the same way; which one runs depends on whether the list already has
		// items when the reply arrives, checked before any clearing.
		@Override
		public void processData(String paramObject, boolean paramBoolean) {

			String jsonStr = paramObject;
			System.out.println("jsonStr=" + jsonStr);
			if (shangchengliebiao.size() > 0) {
				try {
					if (jsonStr != null && !jsonStr.equals("")) {
						// Cleared before parsing, so a page 1 reply that then fails to parse
						// leaves the list empty.
						if (page == 1) {
							shangchengliebiao.clear();
						}
						ShangchengLiebiao shangcheng = new ShangchengLiebiao();
						JSONArray array = new JSONArray(jsonStr);
						JSONObject jsonObject = array.getJSONObject(0);
						String error = jsonObject.getString("error");
						Log.d("responsecode---------------", jsonObject
								.getString("responsecode") + "");
						// Any error value other than "0" is read as a list reply; "0" shows
						// responsecode and leaves key false, so scrolling loads no more.
						if (!error.equals("0")) {
							shaixuanstr = jsonObject.getString("searchwhr");
							JSONArray lidJsonArray = jsonObject
									.getJSONArray("lid");
							// The name lists are rebuilt from each reply, while the maps only gain
							// or replace entries.
							lidList.clear();
							for (int i = 0; i < lidJsonArray.length(); i++) {

								JSONObject lidJosnObj = lidJsonArray
										.getJSONObject(i);
								lidMap.put(lidJosnObj.getString("displayname"),
										lidJosnObj.getString("val"));
								lidList.add(lidJosnObj.getString("displayname"));
							}

							JSONArray orderJsonArray = jsonObject
									.getJSONArray("order");
							orderList.clear();
							for (int i = 0; i < orderJsonArray.length(); i++) {

								JSONObject orderJsonObj = orderJsonArray
										.getJSONObject(i);
								orderMap.put(
										orderJsonObj.getString("displayname"),
										orderJsonObj.getString("val"));
								orderList.add(orderJsonObj
										.getString("displayname"));
							}
							JSONArray contentJsonArray = jsonObject
									.getJSONArray("prolist");
							for (int i = 0; i < contentJsonArray.length(); i++) {
								JSONObject jsonObject2 = contentJsonArray
										.getJSONObject(i);
								shangchengliebiao.add(new Jiexi().parseReadXml(
										jsonObject2, shangcheng));
							}

							// Example: the first reply at page 1 builds a new adapter and page
							// becomes 2; a scroll reply at page 2 appends, notifies the adapter
							// and page becomes 3.
							if (page == 1) {
								adapter = new GoodsListAdapter(
										GoodsListActivity.this,
										shangchengliebiao, listView);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							page++;
							// Re-opens the scroll loader only after the list has been updated.
							key = true;
						} else {
							Toast.makeText(GoodsListActivity.this,
									jsonObject.getString("responsecode"), 2000)
									.show();
							adapter.notifyDataSetChanged();
						}
					} else {
						// Empty reply: paging is re-enabled but page is unchanged, so the next
						// scroll asks for the same page again.
						key = true;
						Toast.makeText(GoodsListActivity.this,
								R.string.server_erro, 2000).show();
					}
				} catch (Exception e) {
					// A parse or network failure also re-enables paging without advancing page.
					key = true;
					Toast.makeText(GoodsListActivity.this, "网络异常", 2000).show();
					e.printStackTrace();
				}
			} else {
				// 如果商城列表没内容执行以下程序
				try {
					// Runs when the list holds nothing yet, with the same parsing as above.
					if (jsonStr != null && !jsonStr.equals("")) {
						if (page == 1) {
							shangchengliebiao.clear();
						}
						ShangchengLiebiao shangcheng = new ShangchengLiebiao();
						JSONArray array = new JSONArray(jsonStr);
						JSONObject jsonObject = array.getJSONObject(0);
						String error = jsonObject.getString("error");
						Log.e("responsecode---------------", jsonObject
								.getString("responsecode") + "");

						if (!error.equals("0")) {
							shaixuanstr = jsonObject.getString("searchwhr");

							JSONArray lidJsonArray = jsonObject
									.getJSONArray("lid");
							lidList.clear();
							for (int i = 0; i < lidJsonArray.length(); i++) {

								JSONObject lidJosnObj = lidJsonArray
										.getJSONObject(i);
								lidMap.put(lidJosnObj.getString("displayname"),
										lidJosnObj.getString("val"));
								lidList.add(lidJosnObj.getString("displayname"));
							}

							JSONArray orderJsonArray = jsonObject
									.getJSONArray("order");
							orderList.clear();
							for (int i = 0; i < orderJsonArray.length(); i++) {

								JSONObject orderJsonObj = orderJsonArray
										.getJSONObject(i);
								orderMap.put(
										orderJsonObj.getString("displayname"),
										orderJsonObj.getString("val"));
								orderList.add(orderJsonObj
										.getString("displayname"));
							}
							JSONArray contentJsonArray = jsonObject
									.getJSONArray("prolist");
							for (int i = 0; i < contentJsonArray.length(); i++) {
								JSONObject jsonObject2 = contentJsonArray
										.getJSONObject(i);
								shangchengliebiao.add(new Jiexi().parseReadXml(
										jsonObject2, shangcheng));
							}

							if (page == 1) {
								adapter = new GoodsListAdapter(
										GoodsListActivity.this,
										shangchengliebiao, listView);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							page++;
							key = true;
						} else {
							// Unlike the first branch, an error reply here does not notify the
							// adapter.
							Toast.makeText(GoodsListActivity.this,
									jsonObject.getString("responsecode"), 2000)
									.show();
						}
					} else {
						key = true;
						Toast.makeText(GoodsListActivity.this,
								R.string.server_erro, 2000).show();
					}
				} catch (Exception e) {
					key = true;
					Toast.makeText(GoodsListActivity.this, "网络异常", 2000).show();
					e.printStackTrace();
				}
			}
		}
	};

}
