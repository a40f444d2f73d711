/*
 * Keeps the chosen channel in the static flag and URL, which the radio group, diaoyong and
 * GaojiSearch all change, and builds a search link from it and the typed keyword. sousuo records
 * each search in the history table through RecentlySearchLisshiDAO, sends a broadcast, and opens
 * SouSuoJieguo with the link and channel code. Because the channel is static, it outlives this
 * screen until diaoyong resets it.
 */
package com.evrorex.zhongyou.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.app.dao.RecentlySearchLisshiDAO;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.util.SysApplication;

/**
 * 搜索：选择频道后按关键字搜索（结果见SouSuoJieguo），并可进入高级搜索、分类搜索和搜索历史。
 * 频道保存在静态的flag和URL中，GaojiSearch也读写它们。
 */
public class SearchActivity extends BaseActivity {
	/** 频道：0商城 1特价 2聚时惠 3资讯 */
	public static int flag = 0;
	/** 各频道的列表地址、搜索结果页的频道代码、搜索历史的类型（LishiSearch） */
	private static final String[] LUJING = { "shop/collectionsort.asp?", "auction/list.asp?", "groupby/groupbylist.asp?", "news/newslist.asp?" };
	/**
	 * All four arrays are indexed by flag, so entry i of each must belong to the same channel;
	 * e.g. flag 2 gives groupby/groupbylist.asp?, "tg", "2" and radio_button2.
	 */
	private static final String[] PINDAO = { "sc", "tj", "tg", "zx" };
	private static final String[] LEIXING = { "1", "4", "2", "3" };
	private static final int[] ANNIU = { R.id.radio_button0, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3 };
	/** 当前频道的列表地址 */
	public static String URL = "shop/collectionsort.asp?";
	/** 高级搜索页已创建（GaojiSearch.ins可用） */
	public static boolean gaojikey = false;

	private EditText searchChannelEditText1;
	private RadioGroup searchradioGroup1;

	/** 从首页抽屉进入搜索时调用：频道恢复为商城 */
	public static void diaoyong() {
		flag = 0;
		URL = "shop/collectionsort.asp?";
		// GaojiSearch.ins is touched only when gaojikey says that page exists.
		if (gaojikey) {
			GaojiSearch.ins.chongxinjiazai();
		}
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.searchFHButton1:
			finish();
			break;
		case R.id.searchChannelButton1:
			sousuo();
			break;
		case R.id.searchGaoji:
			startActivity(new Intent(this, GaojiSearch.class));
			break;
		case R.id.searchFenlei:
			startActivity(new Intent(this, FenleiSearch.class));
			break;
		case R.id.searchLishi:
			startActivity(new Intent(this, LishiSearch.class));
			break;
		}
	}

	@Override
	protected void findViewById() {
		searchChannelEditText1 = (EditText) findViewById(R.id.searchChannelEditText1);
		searchradioGroup1 = (RadioGroup) findViewById(R.id.searchradioGroup1);
	}

	/** 每次回到搜索页都按flag选中频道（高级搜索可能已改了频道） */
	@Override
	protected void onResume() {
		super.onResume();
		// check fires the listener below when the selection changes, which sets URL to match flag.
		searchradioGroup1.check(ANNIU[flag]);
	}

	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sousuosearch);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
		((Button) findViewById(R.id.searchFHButton1)).setOnClickListener(this);
		((Button) findViewById(R.id.searchChannelButton1)).setOnClickListener(this);
		((Button) findViewById(R.id.searchGaoji)).setOnClickListener(this);
		((Button) findViewById(R.id.searchFenlei)).setOnClickListener(this);
		((Button) findViewById(R.id.searchLishi)).setOnClickListener(this);
		searchradioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An id not in ANNIU leaves flag and URL unchanged.
				for (int i = 0; i < ANNIU.length; i++) {
					if (ANNIU[i] == checkedId) {
						flag = i;
						URL = LUJING[i];
					}
				}
			}
		});
	}

	/** 按关键字搜索当前频道，记入搜索历史，打开搜索结果 */
	private void sousuo() {
		String keyword = searchChannelEditText1.getText().toString().trim();
		// trim makes a keyword of only spaces count as empty.
		if (TextUtils.isEmpty(keyword)) {
			Toast.makeText(this, "没有搜索内容", 2000).show();
			return;
		}
		// e.g. flag 3 and red tea give news/newslist.asp?categorycid=&skeyword=red%20tea; the
		// other channels use scategory= instead.
		String url = URL + (flag == 3 ? "categorycid=" : "scategory=") + "&skeyword=" + Uri.encode(keyword);
		// The history entry reuses its fields: id and name hold the keyword, price the type code
		// from LEIXING, cataId the channel code and imageUrl the built link; score is left empty.
		RecentlyViewedEntity entity = new RecentlyViewedEntity();
		entity.id = keyword;
		entity.name = keyword;
		entity.score = "";
		entity.price = LEIXING[flag];
		entity.cataId = PINDAO[flag];
		entity.imageUrl = url;
		new RecentlySearchLisshiDAO(this).insertData(entity);
		// Sent after the insert, so a receiver that rereads the history sees the new row.
		sendBroadcast(new Intent("com.evrorex.zhongyou.search.record"));
		Intent intent = new Intent(this, SouSuoJieguo.class);
		intent.putExtra("url", url);
		intent.putExtra("pindao", PINDAO[flag]);
		startActivity(intent);
	}
}
