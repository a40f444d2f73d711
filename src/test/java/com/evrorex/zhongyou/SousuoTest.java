/*
 * Robolectric tests drive the search screens against a fresh stub server for each test, with
 * chongzhiSousuo called right after the server starts. Each path starts from the home page's
 * contentradio1 through sousuo. The advanced search is reached through gaoji, which waits until
 * spinner1 is visible, and its category dialogs are driven with xuan. The expected rows are
 * rebuilt from the server's seed, either by zhao or by inline filters, and compared with what the
 * lists show. A search's channel comes from the radio group on SearchActivity, and the channel
 * picked in the advanced dialog is read back from the static SearchActivity.flag.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.app.dao.RecentlySearchLisshiDAO;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.BargainsList;
import com.evrorex.zhongyou.ui.FenleiSearch;
import com.evrorex.zhongyou.ui.GaojiSearch;
import com.evrorex.zhongyou.ui.GoodsListActivity;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.LishiSearch;
import com.evrorex.zhongyou.ui.SearchActivity;
import com.evrorex.zhongyou.ui.SouSuoJieguo;

/** Search: the search screen, the advanced search with its category dialogs, the results, the history and the category page. */
@RunWith(RobolectricTestRunner.class)
public class SousuoTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = fuwuqi();
		chongzhiSousuo();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void searchesAChannelsCategoryByKeyword() throws Exception {
		SearchActivity s = sousuo();
		GaojiSearch g = gaoji(s);
		xuan((Button) g.findViewById(R.id.spinner1), "邮票");
		xuan((Button) g.findViewById(R.id.spinner2), "新中国邮票");
		tian(g, R.id.search, "年");
		g.findViewById(R.id.tijiao).performClick();
		final GoodsListActivity list = xiayige(g, GoodsListActivity.class);
		assertEquals("搜索结果", wenben(list, R.id.tv_topbar_title));
		final List<String> you = zhao("goods", "0101", "年");
		// The size checks guard the seed, so an empty match cannot pass the list comparison by
		// accident.
		assertEquals(3, you.size());
		// The lists are compared in order, so the page must keep the server's order.
		deng("the goods the server found", () -> you.equals(diyilie(liebiao(list, R.id.goodsListListView1))));
		// the first level picked anew drops the second: 钱币 alone
		xuan((Button) g.findViewById(R.id.spinner1), "钱币");
		g.findViewById(R.id.tijiao).performClick();
		final GoodsListActivity qian = xiayige(g, GoodsListActivity.class);
		final List<String> qb = zhao("goods", "02", "年");
		assertEquals(1, qb.size());
		deng("the coins the server found", () -> qb.equals(diyilie(liebiao(qian, R.id.goodsListListView1))));
		// the special offers, chosen on the search screen that the advanced search shares its channel with
		((RadioGroup) s.findViewById(R.id.searchradioGroup1)).check(R.id.radio_button1);
		g = gaoji(s);
		xuan((Button) g.findViewById(R.id.spinner1), "特价邮票");
		tian(g, R.id.search, "年");
		g.findViewById(R.id.tijiao).performClick();
		final BargainsList tejia = xiayige(g, BargainsList.class);
		final List<String> tj = zhao("auction", "11", "年");
		assertEquals(1, tj.size());
		deng("the special offers the server found", () -> tj.equals(diyilie(liebiao(tejia, R.id.bargainsListView1))));
	}

	@Test
	public void keepsTheSearchesNewestFirstOpensOneAgainAndClearsThem() throws Exception {
		SearchActivity s = sousuo();
		// The returned intent is not opened; only the search it records in the history matters
		// here.
		soushu(s, R.id.radio_button1, "特价");
		s.findViewById(R.id.searchLishi).performClick();
		final LishiSearch lishi = xiayige(s, LishiSearch.class);
		assertEquals(Arrays.asList(Arrays.asList("特价")), hang(liebiao(lishi, R.id.listview)));
		// This second search happens while the history page is open, so that page must update
		// itself and put the newest search first.
		soushu(s, R.id.radio_button0, "猴");
		deng("the history page hears of the new search", () -> hang(liebiao(lishi, R.id.listview)).size() == 2);
		assertEquals(Arrays.asList(Arrays.asList("猴"), Arrays.asList("特价")), hang(liebiao(lishi, R.id.listview)));
		// Row 1 is the older 特价 search; opening it starts BargainsList with that keyword.
		liebiao(lishi, R.id.listview).performItemClick(null, 1, 1);
		final BargainsList tejia = xiayige(lishi, BargainsList.class);
		assertEquals("特价", tejia.getIntent().getStringExtra("keyword"));
		// An empty prefix matches every cate, because startsWith("") is always true.
		final List<String> you = zhao("auction", "", "特价");
		assertEquals(2, you.size());
		deng("the special offers the server found", () -> you.equals(diyilie(liebiao(tejia, R.id.bargainsListView1))));
		lishi.findViewById(R.id.qingchu).performClick();
		assertEquals(0, liebiao(lishi, R.id.listview).getCount());
		// Clearing must empty the stored history as well as the list shown.
		assertTrue(new RecentlySearchLisshiDAO(lishi).getData().isEmpty());
	}

	@Test
	public void theResultsPagePagesThroughItsUrl() throws Exception {
		JSONArray auction = server.seed().getJSONArray("auction");
		for (int i = 0; i < 10; i++) {
			// The copy goes through toString, so the ten new entries do not share element 0's
			// object; their ids run from 410 to 419 and their names all contain 特价.
			auction.put(new JSONObject(auction.getJSONObject(0).toString()).put("id", "41" + i).put("name", "特价小版张" + i));
		}
		SearchActivity s = sousuo();
		final SouSuoJieguo jieguo = kai(SouSuoJieguo.class, soushu(s, R.id.radio_button1, "特价"));
		// radio_button1 sends the channel "tj".
		assertEquals("tj", jieguo.getIntent().getStringExtra("pindao"));
		final ListView lv = liebiao(jieguo, R.id.bargainsListView1);
		deng("the first page", () -> lv.getCount() > 0);
		// The first page holds 10 rows.
		assertEquals(10, lv.getCount());
		daodi(lv);
		// Scrolling to the bottom loads the rest: the 10 copies plus the 2 original 特价 auctions
		// make 12.
		deng("the second page", () -> lv.getCount() == 12);
		List<String> you = new ArrayList<String>();
		for (int i = 0; i < auction.length(); i++) {
			if (auction.getJSONObject(i).getString("name").contains("特价")) {
				you.add("名    称:" + auction.getJSONObject(i).getString("name"));
			}
		}
		List<String> kan = diyilie(lv);
		// Both sides are sorted, so the order across pages is not checked.
		Collections.sort(you);
		Collections.sort(kan);
		assertEquals(you, kan);
		daodi(lv);
		// A further scroll finds nothing more, shows this toast, and leaves the count at 12.
		dengTusi("没有更多数据了");
		assertEquals(12, lv.getCount());
	}

	@Test
	public void theResultsPageShowsEachChannelsRows() throws Exception {
		SearchActivity s = sousuo();
		// Each row holds the radio id, the keyword, the seed array, and the field whose text the
		// list shows.
		Object[][] pindao = { { R.id.radio_button0, "猴", "goods", "name" }, { R.id.radio_button2, "邮", "groupbuy", "name" },
				{ R.id.radio_button3, "邮票", "news", "title" } };
		for (Object[] p : pindao) {
			// Each search opens its own results page.
			final ListView lv = liebiao(kai(SouSuoJieguo.class, soushu(s, (Integer) p[0], (String) p[1])), R.id.bargainsListView1);
			List<String> you = new ArrayList<String>();
			JSONArray all = server.seed().getJSONArray((String) p[2]);
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).getString((String) p[3]).contains((String) p[1])) {
					you.add(all.getJSONObject(i).getString((String) p[3]));
				}
			}
			deng("the results of " + p[2], () -> lv.getCount() > 0);
			List<String> kan = mingzi(lv);
			Collections.sort(you);
			Collections.sort(kan);
			assertEquals(you, kan);
		}
	}

	@Test
	public void theCategoryPageOpensAndClosesItsPanels() {
		SearchActivity s = sousuo();
		s.findViewById(R.id.searchFenlei).performClick();
		FenleiSearch f = xiayige(s, FenleiSearch.class);
		int[] ti = { R.id.linin1, R.id.linin2, R.id.linin3, R.id.linin4 };
		for (int id : ti) {
			// All four panels start hidden.
			assertEquals(View.GONE, f.findViewById(id).getVisibility());
		}
		f.findViewById(R.id.lin1).performClick();
		assertEquals(View.VISIBLE, f.findViewById(R.id.linin1).getVisibility());
		assertEquals(View.GONE, f.findViewById(R.id.linin2).getVisibility());
		// The texts between the headings 分类一 and 分类二 must be three copies of 88猴票.
		assertEquals(Collections.nCopies(3, "88猴票"), wenzi(f).subList(wenzi(f).indexOf("分类一") + 1, wenzi(f).indexOf("分类二")));
		f.findViewById(R.id.lin1).performClick();
		assertEquals(View.GONE, f.findViewById(R.id.linin1).getVisibility());
	}

	@Test
	public void theDialogsOfferTheChannelsAndEachLevelOfTheCategoryTree() throws Exception {
		IndexActivity home = shouye();
		home.findViewById(R.id.contentradio1).performClick();
		// Built by hand from the intent home started, so the screen can be stopped and later
		// restarted as if the user came back to it.
		ActivityController<SearchActivity> s = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		GaojiSearch g = gaoji(s.get());
		s.pause().stop();
		g.findViewById(R.id.searchSpinner).performClick();
		assertEquals(Arrays.asList("商城频道", "聚时惠", "资讯频道"), diyilie(liebiao(ShadowDialog.getLatestDialog(), R.id.list_dialog)));
		xuan((Button) g.findViewById(R.id.searchSpinner), "资讯频道");
		// Picking 资讯频道 sets the static flag to 3.
		assertEquals(3, SearchActivity.flag);
		JSONArray news = server.seed().getJSONObject("cate").getJSONArray("news");
		Button spinner1 = (Button) g.findViewById(R.id.spinner1);
		spinner1.performClick();
		assertEquals(mingzi(news, "displayname"), diyilie(liebiao(ShadowDialog.getLatestDialog(), R.id.list_dialog)));
		xuan(spinner1, "收藏知识");
		assertEquals("收藏知识", spinner1.getText().toString());
		// 收藏知识 has no second level, so spinner2 stays hidden.
		assertEquals(View.GONE, g.findViewById(R.id.spinner2).getVisibility());
		xuan(spinner1, "集邮资讯");
		Button spinner2 = (Button) g.findViewById(R.id.spinner2);
		assertEquals(View.VISIBLE, spinner2.getVisibility());
		spinner2.performClick();
		// After 集邮资讯, spinner2 lists the subcategories of news[0].
		assertEquals(mingzi(news.getJSONObject(0).getJSONArray("cate"), "displayname"), diyilie(liebiao(ShadowDialog.getLatestDialog(), R.id.list_dialog)));
		// back on the search screen, the channel chosen here is the one checked
		s.restart().resume();
		// The channel picked in the dialog becomes the checked radio button when the screen
		// resumes.
		assertEquals(R.id.radio_button3, ((RadioGroup) s.get().findViewById(R.id.searchradioGroup1)).getCheckedRadioButtonId());
	}

	@Test
	public void anEmptyKeywordIsNotSearched() {
		GaojiSearch g = gaoji(sousuo());
		// A keyword of only spaces counts as empty.
		tian(g, R.id.search, "  ");
		g.findViewById(R.id.tijiao).performClick();
		assertEquals("没有搜索内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(g).getNextStartedActivity());
		// The blank search must not be saved to the history.
		assertTrue(new RecentlySearchLisshiDAO(g).getData().isEmpty());
	}

	/** The home page's bottom bar: 搜索 (contentradio1). */
	private static SearchActivity sousuo() {
		IndexActivity home = shouye();
		home.findViewById(R.id.contentradio1).performClick();
		return xiayige(home, SearchActivity.class);
	}

	/** 高级搜索, once its category tree (getcate.htm) is there. */
	private static GaojiSearch gaoji(SearchActivity s) {
		s.findViewById(R.id.searchGaoji).performClick();
		final GaojiSearch g = xiayige(s, GaojiSearch.class);
		// Polls until spinner1 becomes visible, which is the test's sign that the category tree
		// has loaded.
		deng("the category tree", () -> g.findViewById(R.id.spinner1).getVisibility() == View.VISIBLE);
		return g;
	}

	/** A keyword search in a channel of the search screen: the result page's Intent that it starts. */
	private static Intent soushu(SearchActivity s, int pindao, String keyword) {
		((RadioGroup) s.findViewById(R.id.searchradioGroup1)).check(pindao);
		tian(s, R.id.searchChannelEditText1, keyword);
		s.findViewById(R.id.searchChannelButton1).performClick();
		// Robolectric does not start the next screen by itself; callers open it with kai.
		Intent i = shadowOf(s).getNextStartedActivity();
		assertEquals(SouSuoJieguo.class.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Opens a spinner's dialog and picks a row. */
	private static void xuan(Button spinner, String name) {
		spinner.performClick();
		AbsListView lv = liebiao(ShadowDialog.getLatestDialog(), R.id.list_dialog);
		List<String> rows = diyilie(lv);
		// If the name is missing, the message shows the rows that were offered.
		assertTrue(name + " in " + rows, rows.contains(name));
		// Clicks the row by its index, with a row id of 0.
		lv.performItemClick(null, rows.indexOf(name), 0);
	}

	/** The rows that a list shows for the seed's items of a category whose names hold the keyword (the servers' default order). */
	private List<String> zhao(String liebiao, String cate, String keyword) throws Exception {
		JSONArray all = server.seed().getJSONArray(liebiao);
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject o = all.getJSONObject(i);
			// cate is matched by prefix and name by substring; for example, cate "0101" matches
			// "010105" but not "0102".
			if (o.getString("cate").startsWith(cate) && o.getString("name").contains(keyword)) {
				l.add(o);
			}
		}
		if (liebiao.equals("auction")) {
			// Auctions are sorted by datetimes, newest first. optString gives "" when the field is
			// absent, and that sorts last once the order is reversed.
			l.sort(Comparator.comparing((JSONObject o) -> o.optString("datetimes")).reversed());
		}
		List<String> out = new ArrayList<String>();
		for (JSONObject o : l) {
			// Rows carry the same label prefix the list shows.
			out.add("名    称:" + o.getString("name"));
		}
		return out;
	}
}
