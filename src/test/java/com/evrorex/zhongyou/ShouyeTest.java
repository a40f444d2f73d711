/*
 * Robolectric tests drive the home screen against a stub server that setUp starts before each test
 * and tearDown stops after it, so a seed one test edits never reaches the next. Most tests build
 * the home activity, read the server's default.asp reply directly over HTTP, and compare what the
 * views show, or which Intent a click starts, with that reply. The two mudi overloads turn an
 * Intent and a JSON tile into the same kind of string, so a wrong destination shows up as a
 * readable string difference. Conditions that depend on background loads are passed to deng as
 * lambdas instead of being asserted at once.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.GoodDetail;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.LoaddingActivity;

/** The home page: its sections, tiles, drawer, bottom bar and navigation dialog, and the push report. */
@RunWith(RobolectricTestRunner.class)
public class ShouyeTest {

	/**
	 * Stub server for the current test; tests edit its seed to change what later replies hold.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = fuwuqi();
	}

	@After
	public void tearDown() {
		// Runs even when an assertion fails, so the server never outlives its test.
		server.stop();
	}

	/** What default.asp answers now (element 0), as the home page reads it. */
	private JSONObject shouyeShuju() throws Exception {
		// Reads the same reply the page reads, so the expected values always match the seed at the
		// moment of the call.
		InputStream in = new URL(server.getBaseUrl() + "default.asp").openStream();
		// The \\A delimiter makes the whole stream one token, so next() returns the full body; the
		// body is a JSON array, and all the home sections are in element 0.
		return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject(0);
	}

	/** The class of the screen an intent starts. */
	private static String lei(Intent i) {
		// Keeps only what follows the last dot, so ".ui.GoodDetail" becomes "GoodDetail";
		// getComponent must be non-null, so implicit intents such as ACTION_CALL are not passed
		// here.
		return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void homePageShowsTheServersSectionsAndRefreshLoadsThemAgain() throws Exception {
		// the first group buy ends in 30 hours: one whole day left
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The seed field edited is datetimee, while the check below reads the reply's endtime for
		// the same group buy.
		server.seed().getJSONArray("groupbuy").getJSONObject(0).put("datetimee", df.format(new Date(System.currentTimeMillis() + 30 * 3600000L)));
		// Built after the seed edit, so the first load already sees the 30-hour end time.
		IndexActivity home = shouye();
		JSONObject d = shouyeShuju();
		View page = home.findViewById(R.id.vsc);
		// banner: one page and one dot per bigad
		int n = d.getJSONArray("bigad").length();
		// One pager page per bigad entry.
		assertEquals(n, ((ViewPager) home.findViewById(R.id.vp)).getAdapter().getCount());
		// Relies on the dot ids being consecutive integers from dot_0; with n = 3, dots 0 to 2
		// must be visible and dots 3 and 4 must not.
		for (int j = 0; j < 5; j++) {
			assertEquals(j < n, page.findViewById(R.id.dot_0 + j).getVisibility() == View.VISIBLE);
		}
		// the three group buys: price and, after a tick, the days left
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int[] jiage = { R.id.jsh_jiage1, R.id.jsh_jiage2, R.id.jsh_jiage3 };
		int[] tian = { R.id.shengyushijian12, R.id.shengyushijian22, R.id.shengyushijian32 };
		for (int i = 0; i < 3; i++) {
			JSONObject g = d.getJSONArray("groupbuy").getJSONObject(i);
			assertEquals("￥" + g.getString("price"), wenben(page, jiage[i]));
			// Milliseconds left until endtime, measured from now.
			long left = df.parse(g.getString("endtime")).getTime() - System.currentTimeMillis();
			// Integer division by 86,400,000 gives whole days: 30 hours is 108,000,000 ms, and
			// 108,000,000 / 86,400,000 = 1.25, which truncates to 1, so the field must read "1".
			assertEquals(String.valueOf(left / 86400000L), wenben(page, tian[i]));
		}
		assertEquals("剩", wenben(page, R.id.shengyushijian11));
		// containsAll ignores order, so only the presence of each section heading is checked.
		assertTrue(wenzi(home).containsAll(Arrays.asList("聚时惠抢购", "新品上架", "邮票推荐", "金银币推荐", "钱币推荐", "小编推荐", "主题馆")));
		// The subject grid shows one cell per subject entry in the reply.
		assertEquals(d.getJSONArray("subject").length(), ((GridView) page.findViewById(R.id.zhutiguan_Gridview)).getAdapter().getCount());

		// refresh: the page starts again and shows what the server holds now
		server.seed().getJSONArray("groupbuy").getJSONObject(0).put("sellingprice", "77.00");
		// The seed's sellingprice was changed just before this click. The refresh finishes this
		// activity and starts a new IndexActivity instead of updating in place, so the check moves
		// to the next screen.
		home.findViewById(R.id.goodRefresh).performClick();
		assertTrue(home.isFinishing());
		final IndexActivity again = xiayige(home, IndexActivity.class);
		// The expected price is read again after the seed change, under the reply's price key.
		String price = "￥" + shouyeShuju().getJSONArray("groupbuy").getJSONObject(0).getString("price");
		deng("the new price", () -> wenzi(again).contains(price));
	}

	/** Where an intent leads, with the extras that the item screens read. */
	private static String mudi(Intent i) {
		// Extras that the intent lacks print as "null", matching the "null" that the JSON form
		// writes for fields an item screen is not given.
		return lei(i) + " name=" + i.getStringExtra("name")
				+ " id=" + i.getStringExtra("id") + " lid=" + i.getStringExtra("lid") + " keyword=" + i.getStringExtra("keyword");
	}

	/** The tiles' rule: iscate "0" opens the item, else its category's list; bigcate 4 goods, 2 news, 7 group buy. */
	private static String mudi(JSONObject t) throws Exception {
		// Tiles whose iscate is exactly "0" open a single item; any other value opens a list.
		boolean yi = t.getString("iscate").equals("0");
		// The class index is the position of bigcate in "427": 4 gives 0, 2 gives 1 and 7 gives 2.
		// For example, iscate "0" with bigcate "2" gives InformationDetail, and iscate "1" with
		// bigcate "7" gives GroupPurchaseChannel. Any other bigcate makes indexOf return -1, and
		// the array access throws.
		String lei = (yi ? "GoodDetail InformationDetail GroupDetail" : "GoodsListActivity InformationChannel GroupPurchaseChannel")
				.split(" ")["427".indexOf(t.getString("bigcate"))];
		// The item form carries name, id and cate as lid. The list form uses cate as the name and
		// keyword as the keyword, and leaves id and lid null.
		return yi ? lei + " name=" + t.getString("name") + " id=" + t.getString("id") + " lid=" + t.getString("cate") + " keyword=null"
				: lei + " name=" + t.getString("cate") + " id=null lid=null keyword=" + t.getString("keyword");
	}

	/** The Intent that the click starts from the activity. */
	private static Intent yitu(Activity a, Runnable click) {
		click.run();
		// getNextStartedActivity removes the intent from the queue, so each call sees only what
		// this click started.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started", i);
		return i;
	}

	@Test
	public void tilesBannersAndSubjectsOpenTheirItemOrList() throws Exception {
		final IndexActivity home = shouye();
		JSONObject d = shouyeShuju();
		// each tile reads its own slot of the reply
		String[][] pian = { { "new", "smallpic", "0", "1" }, { "new", "bigpic", "0" }, { "stamp", "bigpic", "0" },
				{ "stamp", "smallpic", "0", "1" }, { "goldsilver", "smallpic", "0", "1" }, { "goldsilver", "bigpic", "0" },
				{ "money", "bigpic", "0" }, { "money", "smallpic", "0", "1" }, { "recommend", "smallpic", "0", "1" },
				{ "recommend", "bigpic", "0" } };
		// The fifteen tile ids are used in order. Each pian entry uses one tile per index from
		// position 2 on, so a smallpic pair takes two tiles and a bigpic takes one: 5 × 2 + 5 × 1
		// = 15.
		int[] tiles = { R.id.text13, R.id.text14, R.id.text15, R.id.text16, R.id.text17, R.id.text18, R.id.text19, R.id.text20,
				R.id.text21, R.id.text22, R.id.text23, R.id.text24, R.id.text25, R.id.text26, R.id.text27 };
		int tile = 0;
		for (String[] p : pian) {
			for (int k = 2; k < p.length; k++) {
				final int id = tiles[tile++];
				// p[0] names the section, p[1] the picture array inside that section's element 0,
				// and p[k] the index of the element within it.
				JSONObject t = d.getJSONArray(p[0]).getJSONObject(0).getJSONArray(p[1]).getJSONObject(Integer.parseInt(p[k]));
				assertEquals(mudi(t), mudi(yitu(home, () -> home.findViewById(id).performClick())));
			}
		}
		// the group buys' pictures and their price labels
		int[] jsh = { R.id.image40, R.id.image41, R.id.image42, R.id.jsh_jiage1, R.id.jsh_jiage2, R.id.jsh_jiage3 };
		// k % 3 maps the three pictures, and then the three price labels, onto group buys 0, 1 and
		// 2.
		for (int k = 0; k < 6; k++) {
			final int id = jsh[k];
			assertEquals(mudi(d.getJSONArray("groupbuy").getJSONObject(k % 3)), mudi(yitu(home, () -> home.findViewById(id).performClick())));
		}
		final GridView grid = (GridView) home.findViewById(R.id.zhutiguan_Gridview);
		for (int k = 0; k < grid.getAdapter().getCount(); k++) {
			final int p = k;
			// The position is also passed as the row id, and the view is null.
			assertEquals(mudi(d.getJSONArray("subject").getJSONObject(k)), mudi(yitu(home, () -> grid.performItemClick(null, p, p))));
		}
		// banners: an item by its id (goods also with name and lid), bargains too
		Set<String> yao = new TreeSet<String>(), kan = new TreeSet<String>();
		for (int k = 0; k < d.getJSONArray("bigad").length(); k++) {
			JSONObject b = d.getJSONArray("bigad").getJSONObject(k);
			// Banner classes are indexed by bigcate in "4267": 4 GoodDetail, 2 InformationDetail,
			// 6 BargainDetail, 7 GroupDetail.
			String lei = "GoodDetail InformationDetail BargainDetail GroupDetail".split(" ")["4267".indexOf(b.getString("bigcate"))];
			// Goods banners are checked with the tile rule, so their seed entries need iscate,
			// name and cate as well; other banners expect only the id.
			yao.add(b.getString("bigcate").equals("4") ? mudi(b) : lei + " name=null id=" + b.getString("id") + " lid=null keyword=null");
		}
		ViewPager vp = (ViewPager) home.findViewById(R.id.vp);
		// Every child the pager holds is clicked on each page, so neighbouring pages are clicked
		// more than once; the TreeSets drop the repeats, and comparing sets ignores order.
		for (int k = 0; k < vp.getAdapter().getCount(); k++) {
			vp.setCurrentItem(k, false);
			// Lets the pager lay out the children for the newly current page before they are
			// clicked.
			shadowOf(Looper.getMainLooper()).idle();
			for (int c = 0; c < vp.getChildCount(); c++) {
				final View page = vp.getChildAt(c);
				kan.add(mudi(yitu(home, () -> page.performClick())));
			}
		}
		assertEquals(yao, kan);
		// the item opened shows what the server holds for it
		JSONObject t = d.getJSONArray("new").getJSONObject(0).getJSONArray("smallpic").getJSONObject(0);
		// text13 is the first tile, which reads new → smallpic[0], the same entry as t.
		home.findViewById(R.id.text13).performClick();
		final GoodDetail gd = xiayige(home, GoodDetail.class);
		deng("the goods' name", () -> wenzi(gd).contains(t.getString("name")));
	}

	/** Clicks the view with this id on the activity and returns the class of the screen it starts. */
	private static String dian(Activity a, int id) {
		return lei(yitu(a, () -> a.findViewById(id).performClick()));
	}

	@Test
	public void drawerOpensClosesAndItsButtonsLeadWhereTheCodeSays() {
		IndexActivity home = shouye();
		// The drawer panel is taken as the grandparent of its first button; each click on
		// indexButtonchouti toggles it between invisible and visible.
		View caidan = (View) home.findViewById(R.id.drawerbutton1).getParent().getParent();
		assertEquals(View.INVISIBLE, caidan.getVisibility());
		home.findViewById(R.id.indexButtonchouti).performClick();
		assertEquals(View.VISIBLE, caidan.getVisibility());
		home.findViewById(R.id.indexButtonchouti).performClick();
		assertEquals(View.INVISIBLE, caidan.getVisibility());

		assertEquals("GroupPurchaseChannel", dian(home, R.id.drawerbutton1));
		assertEquals("BargainChannel", dian(home, R.id.drawerbutton2));
		assertEquals("PersonalCenterIntegralForGoods", dian(home, R.id.drawerbutton3));
		// drawerbutton4 is checked by hand because the search screen must also receive the name
		// extra "a".
		home.findViewById(R.id.drawerbutton4).performClick();
		Intent sou = shadowOf(home).getNextStartedActivity();
		assertEquals("SearchActivity a", lei(sou) + " " + sou.getStringExtra("name"));
		assertEquals("PersonalCenterMoreScanHistory", dian(home, R.id.drawerbutton5));
		assertEquals("PersonalCenterMoreIntroaction", dian(home, R.id.drawerbutton6));
		home.findViewById(R.id.drawerbutton7).performClick();
		// The call button asks for confirmation first, and only the positive button places the
		// call.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确认拨打电话 4000000000 ？", xiaoxi(d));
		an(d, DialogInterface.BUTTON_POSITIVE);
		Intent call = shadowOf(home).getNextStartedActivity();
		// The call intent has no component, so it is checked by its action and URI instead of by
		// lei.
		assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getData());
	}

	@Test
	public void versionCheckFromTheDrawerSaysCurrentOrOffersTheServersLink() throws Exception {
		IndexActivity home = shouye();
		// Kept so that the first check can show that no new dialog appeared.
		final Dialog before = ShadowDialog.getLatestDialog();
		home.findViewById(R.id.drawerbutton8).performClick();
		deng("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowDialog.getLatestDialog());

		// With version "1.1" in the seed, the same button must show the update dialog instead of
		// the toast.
		server.seed().getJSONObject("app").put("version", "1.1");
		home.findViewById(R.id.drawerbutton8).performClick();
		deng("the update dialog", () -> ShadowDialog.getLatestDialog() != before);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("找到新版本", shadowOf(d).getTitle().toString());
		an(d, DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The positive button opens the link held in the seed's app entry.
		assertEquals(server.seed().getJSONObject("app").getString("link"), view.getDataString());
	}

	@Test
	public void bottomBarAndShortcutsOpenTheirScreensTheAccountOnesOnlyWhenLoggedIn() {
		IndexActivity home = shouye();
		assertEquals("SearchActivity", dian(home, R.id.contentradio1));
		assertEquals("ShoppingCenterActivity", dian(home, R.id.contentradio2));
		// While logged out, all four account shortcuts lead to LoginActivity; after login the same
		// array maps by index onto ping.
		int[] zhanghu = { R.id.zhxx, R.id.shoucang, R.id.scdingdan, R.id.jshdingdan };
		for (int id : zhanghu) {
			assertEquals("LoginActivity", dian(home, id));
		}
		home.findViewById(R.id.contentradio4).performClick();
		String[] pindao = { "ShopChannelActivity", "GroupPurchaseChannel", "InformationList" };
		for (int k = 0; k < 3; k++) {
			// Each pass reads the latest popup, clicks row k, checks that the popup closed, and
			// reopens it with contentradio4 for the next row.
			final PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			final ListView lv = (ListView) pw.getContentView().findViewById(R.id.lv_popup_list);
			final int p = k;
			assertEquals(pindao[k], lei(yitu(home, () -> lv.performItemClick(null, p, p))));
			assertFalse(pw.isShowing());
			home.findViewById(R.id.contentradio4).performClick();
		}
		// the "我的" button opens login (checked by denglu), then, logged in, the personal centre
		denglu(home, "zhangsan", "abc12345");
		// After denglu, 我的 opens the personal centre instead of login.
		assertEquals("PersonalCenterActivity", dian(home, R.id.contentradio3));
		String[] ping = { "PersonalCenterActivity", "PersonalCenterShopAccountFavourites", "PersonalCenterShopAccountUndeal",
				"PersonalCenterShopAccountGroup" };
		for (int k = 0; k < 4; k++) {
			assertEquals(ping[k], dian(home, zhanghu[k]));
		}
	}

	@Test
	public void navigationDialogOfAnItemOpensHomeSearchCartPersonalCentreAndCalls() {
		IndexActivity home = shouye();
		home.findViewById(R.id.text13).performClick();
		GoodDetail gd = xiayige(home, GoodDetail.class);
		String[] yao = { "首页 IndexActivity", "搜索 SearchActivity", "购物车 ShoppingCenterActivity", "个人中心 PersonalCenterActivity" };
		for (int k = 0; k < 5; k++) {
			gd.findViewById(R.id.goodDSpinner2).performClick();
			final Dialog dlg = ShadowDialog.getLatestDialog();
			final ListView lv = (ListView) dlg.findViewById(R.id.list_dialog);
			final int p = k;
			String label = (String) lv.getAdapter().getItem(k);
			if (k < 4) {
				assertEquals(yao[k], label + " " + lei(yitu(gd, () -> lv.performItemClick(null, p, p))));
			} else {
				lv.performItemClick(null, p, p);
				AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
				// The item screen's number is not the drawer's number.
				assertEquals("确认拨打电话 4001234567 ？", xiaoxi(call));
				an(call, DialogInterface.BUTTON_POSITIVE);
				assertEquals("tel:4001234567", shadowOf(gd).getNextStartedActivity().getDataString());
			}
			assertFalse(dlg.isShowing());
		}
	}

	@Test
	public void afterTheIntroTheHomePageReportsThePushIdsAndTheServerKeepsThem() {
		LoaddingActivity splash = yindao();
		xiayige(splash, IndexActivity.class);
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(splash);
		// An empty string means the key was never stored, which the next line rejects.
		final String cid = p.getString("channel_id", ""), uid = p.getString("user_id", "");
		assertFalse(cid.isEmpty() || uid.isEmpty());
		// Passes only once the server maps the stored channel_id to the stored user_id.
		deng("the server keeps the push ids", () -> uid.equals(server.pushUserId(cid)));
	}

	@Test
	public void homePageSaysSoWhenTheServerDoesNotAnswer() {
		IndexActivity home = shouye();
		// Stopping the server before the refresh makes the new page's load fail.
		server.stop();
		home.findViewById(R.id.goodRefresh).performClick();
		final IndexActivity again = xiayige(home, IndexActivity.class);
		deng("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(again.getString(R.string.server_erro), ShadowToast.getTextOfLatestToast());
		// No "￥" in any text means that no price was filled in.
		assertFalse(wenzi(again).toString().contains("￥"));
	}
}
