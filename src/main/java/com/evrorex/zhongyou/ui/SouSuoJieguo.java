/*
 * Shows paged search results for one channel and opens a detail screen when a row is tapped.
 * processLogic appends the current page number to the URL taken from the launching intent and
 * sends the request with callback; the scroll listener calls it again when the list rests on its
 * last row. callback parses the JSON reply into shangchengliebiao (channels "tj", "sc" and "tg")
 * or zixun ("zx"). On page 1 it creates the channel's adapter, and on later pages it refreshes it.
 * page and key are the shared state between the scroll listener and callback, and they decide when
 * and which page is requested next.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.GoodsListAdapter;
import com.evrorex.zhongyou.adapter.TejiaLiebiaoAdapter;
import com.evrorex.zhongyou.adapter.TuanGoupindaoadapter;
import com.evrorex.zhongyou.adapter.ZixunLiebiaoAdapter;
import com.evrorex.zhongyou.app.dao.RecentlyViewedDAO;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.ShangchengLiebiao;
import com.evrorex.zhongyou.bean.TejiaLiebiao;
import com.evrorex.zhongyou.bean.TuanGouShangpin;
import com.evrorex.zhongyou.bean.ZixunLiebiao;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.FenxiangUtil;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果页面
 * 
 */
public class SouSuoJieguo extends BaseActivity {
	private ListView listView;
	// 返回按钮
	private Button fanhui;
	private String URL;
	/**
	 * Channel code from the intent. "tj", "sc" and "tg" fill and read shangchengliebiao, "zx"
	 * fills zixun, and on click any other value is read from zixun.
	 */
	private String pindao;
	private ZixunLiebiaoAdapter adapter;
	private TejiaLiebiaoAdapter tejiaadapter;
	private GoodsListAdapter shangchengadapter;
	private TuanGoupindaoadapter tuangouadapter;
	/**
	 * Rows for the "tj", "sc" and "tg" channels, in list order. It is emptied when a page-1 reply
	 * arrives, so a first page replaces earlier rows instead of being appended to them.
	 */
	private ArrayList<Object> shangchengliebiao = new ArrayList<Object>();
	/**
	 * Rows for the "zx" channel. Only the "zx" branch of callback adds to it, and nothing here
	 * clears it.
	 */
	private ArrayList<Object> zixun = new ArrayList<Object>();

	/**
	 * Number of the next page to request. It is raised only after a reply that is not an error has
	 * been parsed.
	 */
	private int page = 1;// 页码
	/**
	 * This gates infinite scroll. It is cleared when a page request starts and set back to true
	 * after a successful parse or a failed request, so after an error reply no further pages are
	 * requested.
	 */
	private boolean key = true;// 开关控制

	@Override
	protected void onClickEvent(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.goodlistFHbutton:
			// Before closing, LishiSearch.shuaxinlishi() is called, but only when
			// FenxiangUtil.cunzai is set.
			if (FenxiangUtil.cunzai) {
				LishiSearch.shuaxinlishi();
			}
			finish();
			break;
		}
	}

	@Override
	protected void findViewById() {
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			URL = extras.getString("url");
			// This is a regex match of exactly two spaces, so each pair is removed and a single
			// space is kept. For example, "a   b" (three spaces) becomes "a b".
			URL = URL.replaceAll("  ", "");
			pindao = extras.getString("pindao");
		}
		fanhui = (Button) findViewById(R.id.goodlistFHbutton);
		listView = (ListView) findViewById(R.id.bargainsListView1);
	}

	@Override
	protected void loadViewLayout() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sousuojieguo);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		RequestVo rv = new RequestVo();
		rv.type = 0;
		rv.context = this;
		// For example, a URL of "...?kw=x" with page 1 gives "...?kw=x&page=1". After that reply
		// succeeds, page is 2 and the next scroll asks for "&page=2".
		rv.requestUrl = URL + "&page=" + page;
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		fanhui.setOnClickListener(this);
		/**
		 * listview商品点击事件
		 */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the list that backs this channel's adapter, so each branch
				// casts to the bean type its parse step stored.
				if (pindao.equals("tj")) {
					Intent intent = new Intent(SouSuoJieguo.this,
							BargainDetail.class);
					TejiaLiebiao tejia = (TejiaLiebiao) shangchengliebiao
							.get(position);
					// 添加至浏览记录表
					RecentlyViewedDAO daodb = new RecentlyViewedDAO(
							SouSuoJieguo.this);
					// The row is saved to recently viewed before the detail screen opens. score
					// holds a label ("tejia", "shangcheng" or "tuangou") that tells the three
					// product channels apart.
					RecentlyViewedEntity e = new RecentlyViewedEntity();
					e.id = tejia.getId();
					e.cataId = "特价";
					e.imageUrl = tejia.getPic();
					e.name = tejia.getName();
					e.price = tejia.getPrice();
					e.score = "tejia";
					daodb.insertData(e);
					intent.putExtra("id", tejia.getId());
					startActivity(intent);

				} else if (pindao.equals("sc")) {// 商城商品详情
					Intent intent = new Intent(SouSuoJieguo.this,
							GoodDetail.class);
					ShangchengLiebiao liebiao = (ShangchengLiebiao) shangchengliebiao
							.get(position);
					// 添加至浏览记录表
					RecentlyViewedDAO daodb = new RecentlyViewedDAO(
							SouSuoJieguo.this);
					RecentlyViewedEntity e = new RecentlyViewedEntity();
					e.id = liebiao.getId();
					// The mall channel stores the item's own lid as the category, while the
					// bargain and group channels store a fixed Chinese label.
					e.cataId = liebiao.getLid();
					e.imageUrl = liebiao.getPic();
					e.name = liebiao.getName();
					e.price = liebiao.getSellingprice();
					e.score = "shangcheng";
					daodb.insertData(e);
					intent.putExtra("name", liebiao.getName());
					intent.putExtra("id", liebiao.getId());
					intent.putExtra("lid", liebiao.getLid());
					startActivity(intent);
				} else if (pindao.equals("tg")) {// 团购商品详情
					Intent intent = new Intent(SouSuoJieguo.this,
							GroupDetail.class);
					TuanGouShangpin shangpin = (TuanGouShangpin) shangchengliebiao
							.get(position);
					// 添加至浏览记录表
					RecentlyViewedDAO daodb = new RecentlyViewedDAO(
							SouSuoJieguo.this);
					RecentlyViewedEntity e = new RecentlyViewedEntity();
					e.id = shangpin.getId();
					e.cataId ="团购";
					e.imageUrl = shangpin.getImg();
					e.name = shangpin.getName();
					e.price = shangpin.getPrice();
					e.score = "tuangou";
					daodb.insertData(e);
					intent.putExtra("id", shangpin.getId());
					startActivity(intent);
				} else {// 资讯
					Intent intent = new Intent(SouSuoJieguo.this,
							InformationDetail.class);
					ZixunLiebiao xinwenzixun = (ZixunLiebiao) zixun
							.get(position);
					intent.putExtra("id", xinwenzixun.getId());
					intent.putExtra("title", xinwenzixun.getTitle());
					intent.putExtra("content", xinwenzixun.getContent());
					intent.putExtra("time", xinwenzixun.getTime());
					startActivity(intent);
				}

			}
		});
		/**
		 * 商品列表页面滚动事件
		 */
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					// This fires only at the end of the list. For example, with 20 rows loaded,
					// the last visible position 19 equals getCount() - 1, which triggers the next
					// page.
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						if (key) {// 如果不为true不进行网络请求，只有滑动停止时，并且达到页面的最后一位
							// 开始请求下一页数据，进而进行刷新
							processLogic();
							// key stays false until processData succeeds or the request fails, so repeated idle events
							// at the bottom do not start duplicate requests.
							key = false;
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private DataCallback callback = new DataCallback<String>() {

		@Override
		public void processData(String paramObject, boolean paramBoolean) {
			try {
				String data = paramObject;
				// A null reply, or one of 20 characters or fewer, is treated as a server error.
				// page is left unchanged.
				if (data != null && data.length() > 20) {
					// Only the first page resets the list. Later pages append to what is already
					// loaded.
					if (page == 1) {
						shangchengliebiao.clear();
					}
					TejiaLiebiao t = new TejiaLiebiao();
					ShangchengLiebiao shangcheng = new ShangchengLiebiao();
					TuanGouShangpin tuangou = new TuanGouShangpin();
					ZixunLiebiao z = new ZixunLiebiao();

					// The reply must be a JSON array whose first object has an "error" key. A
					// missing key or a malformed array ends in the JSONException handler.
					JSONArray a = new JSONArray(data);
					JSONObject json1 = a.getJSONObject(0);
					// An "error" value of "0" marks a failed reply: the server's responsecode text
					// is shown, and page and key are left as they are.
					if (json1.getString("error").equals("0")) {
						Toast.makeText(SouSuoJieguo.this,
								json1.getString("responsecode"), 2000).show();
					} else {
						if (pindao.equals("tj")) {
							JSONArray json2 = json1.getJSONArray("prolist");
							for (int i = 0; i < json2.length(); i++) {
								JSONObject json21 = json2.getJSONObject(i);
								// Each element goes through Jiexi.parseReadXml together with the
								// same template object t, and the returned value is appended in
								// server order.
								shangchengliebiao.add(new Jiexi()
										.parseReadXml(json21, t));
							}
							// The adapter is built only for page 1. Later pages call
							// notifyDataSetChanged on that same instance, so they depend on page 1
							// having loaded in this channel.
							if (page == 1) {
								tejiaadapter = new TejiaLiebiaoAdapter(
										SouSuoJieguo.this, shangchengliebiao,
										listView);
								listView.setAdapter(tejiaadapter);
							} else {
								tejiaadapter.notifyDataSetChanged();
							}
						} else if (pindao.equals("sc")) {
							JSONArray json2 = json1.getJSONArray("prolist");
							for (int i = 0; i < json2.length(); i++) {
								JSONObject json21 = json2.getJSONObject(i);
								shangchengliebiao.add(new Jiexi()
										.parseReadXml(json21, shangcheng));
							}
							if (page == 1) {
								shangchengadapter = new GoodsListAdapter(
										SouSuoJieguo.this, shangchengliebiao,
										listView);
								listView.setAdapter(shangchengadapter);
							} else {
								shangchengadapter.notifyDataSetChanged();
							}
						} else if (pindao.equals("tg")) {
							JSONArray json2 = json1.getJSONArray("prolist");
							for (int i = 0; i < json2.length(); i++) {
								JSONObject json51 = json2.getJSONObject(i);
								shangchengliebiao.add(new Jiexi()
										.parseReadXml(json51, tuangou));
							}
							if (page == 1) {
								tuangouadapter = new TuanGoupindaoadapter(
										SouSuoJieguo.this, shangchengliebiao,
										listView);
								listView.setAdapter(tuangouadapter);
							} else {
								tuangouadapter.notifyDataSetChanged();
							}
						} else if (pindao.equals("zx")) {
							// News results come under "newslist" rather than "prolist".
							JSONArray json2 = json1.getJSONArray("newslist");
							for (int i = 0; i < json2.length(); i++) {
								JSONObject json21 = json2.getJSONObject(i);
								zixun.add(new Jiexi().parseReadXml(json21, z));
							}
							if (page == 1) {
								adapter = new ZixunLiebiaoAdapter(
										SouSuoJieguo.this, zixun, listView);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						}
						// page advances after any non-error reply, even when the channel matched
						// no branch or the array was empty.
						page++;
						key = true;
					}
				} else {
					key = true;
					Toast.makeText(SouSuoJieguo.this, R.string.server_erro,
							2000).show();
				}
			} catch (JSONException e) {
				// A parse failure shows the server-error message, while any other exception shows
				// a network message and prints the stack trace. Both re-enable paging.
				key = true;
				Toast.makeText(SouSuoJieguo.this, R.string.server_erro, 2000)
						.show();
			} catch (Exception e) {
				key = true;
				Toast.makeText(SouSuoJieguo.this, "网络异常", 2000).show();
				e.printStackTrace();
			}
		}
	};
}
