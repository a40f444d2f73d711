/*
 * Robolectric tests that drive the special-offer auction screens against a stub server whose seed
 * JSON each test edits before opening the screens, so the app fetches the changed data. The shared
 * helpers walk the UI: pindao goes from the home drawer into the channel's first category, and
 * hengfu finds the home banner for an auction item and opens its BargainDetail. tupian reads which
 * picture the detail's carousel opens. Each test gets a fresh server in setUp, which tearDown
 * stops, so seed edits do not carry over between tests.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.BargainChannel;
import com.evrorex.zhongyou.ui.BargainClassifcationActivity;
import com.evrorex.zhongyou.ui.BargainDetail;
import com.evrorex.zhongyou.ui.BargainsList;
import com.evrorex.zhongyou.ui.GoodDescribe;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.PersonalCenterBargainAccount;
import com.evrorex.zhongyou.ui.PersonalCenterBargainAccountUnPay;
import com.evrorex.zhongyou.ui.PersonalCenterBargainFavouritesGoods;

/** Special-offer auctions (特价): the channel, its categories, the list, the detail, buying, favourites. */
@RunWith(RobolectricTestRunner.class)
public class TejiaTest {

	/**
	 * Started before each test and stopped after it; every seed lookup in this class goes through
	 * it.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = fuwuqi();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Returns the seed's live auction array, so calls to put on it change what the server hands
	 * out, and the tests can later read the server's own changes, such as a stock count.
	 */
	private JSONArray tejia() throws Exception {
		return server.seed().getJSONArray("auction");
	}

	/** Row i of a list as the list has laid it out, once it has. */
	private static View dengHang(ListView lv, int i) {
		// getChildAt counts only rows the ListView has already laid out, starting from the first
		// visible one, so this waits until at least i + 1 children exist before reading row i.
		deng("row " + i + " laid out", () -> lv.getChildCount() > i);
		return lv.getChildAt(i);
	}

	/** The drawer's 特价 button, then the first top category's rows. */
	private BargainChannel pindao(IndexActivity home) throws Exception {
		// The channel has two lists: bargainGridView holds the top categories from the seed's
		// cate.auction, and shopListView11 holds the sub-categories of the top row that was
		// tapped.
		home.findViewById(R.id.drawerbutton2).performClick();
		BargainChannel channel = xiayige(home, BargainChannel.class);
		ListView yi = (ListView) channel.findViewById(R.id.bargainGridView);
		ListView er = (ListView) channel.findViewById(R.id.shopListView11);
		JSONArray shu = server.seed().getJSONObject("cate").getJSONArray("auction");
		List<String> ding = mingzi(shu, "displayname");
		// The top level is compared name by name against the seed's displaynames, so the rows are
		// in seed order before row 0 is tapped.
		deng("the top categories", () -> mingzi(yi).equals(ding));
		dengHang(yi, 0).performClick();
		JSONArray zi = shu.getJSONObject(0).getJSONArray("cate");
		// The last sub-category's name is checked as well as the count, so an earlier list that
		// happens to have the same length does not pass for the first category's.
		deng("the first one's sub-categories", () -> mingzi(er).size() == zi.length()
				&& mingzi(er).get(zi.length() - 1).equals(zi.getJSONObject(zi.length() - 1).getString("displayname")));
		return channel;
	}

	@Test
	public void browsesTheCategoriesDownToAList() throws Exception {
		// a third level under 特价小型张 (1102), holding item 402
		JSONObject xiao = server.seed().getJSONObject("cate").getJSONArray("auction").getJSONObject(0).getJSONArray("cate").getJSONObject(1);
		// Gives the second sub-category one child whose val is the parent's val with "01"
		// appended, so the second level now has a third level below it.
		xiao.put("cate", new JSONArray().put(new JSONObject().put("val", xiao.getString("val") + "01").put("displayname", "长城小型张")));
		JSONObject a = tejia().getJSONObject(1);
		// Moves auction item 1 into that new third-level category, so it should be the only item
		// listed there.
		a.put("cate", xiao.getString("val") + "01");
		BargainChannel channel = pindao(shouye());
		ListView er = (ListView) channel.findViewById(R.id.shopListView11);
		// The tap goes to the row's cellImage1 view, and the category with children opens
		// BargainClassifcationActivity; row 0 elsewhere is tapped on linLayout and goes straight
		// to a BargainsList.
		dengHang(er, 1).findViewById(R.id.cellImage1).performClick();
		BargainClassifcationActivity fenlei = xiayige(channel, BargainClassifcationActivity.class);
		assertEquals(xiao.getString("displayname"), wenben(fenlei, R.id.commentDName));
		ListView san = (ListView) fenlei.findViewById(R.id.bargainGridView);
		deng("the third level", () -> mingzi(san).equals(Arrays.asList("长城小型张")));
		// Tapping the third-level row opens a BargainsList titled with that category's name and
		// holding only item 1.
		dengHang(san, 0).findViewById(R.id.linLayout).performClick();
		BargainsList list = xiayige(fenlei, BargainsList.class);
		assertEquals("长城小型张", wenben(list, R.id.tv_topbar_title));
		ListView lv = (ListView) list.findViewById(R.id.bargainsListView1);
		deng("the category's item", () -> mingzi(lv).equals(Arrays.asList(a.getString("name"))));
		// 特价钱币's child category holds its items
		dengHang((ListView) channel.findViewById(R.id.bargainGridView), 1).performClick();
		// The first child of the second top category; the wait below checks that shopListView11
		// now shows only this child's name.
		JSONObject qianbi = server.seed().getJSONObject("cate").getJSONArray("auction").getJSONObject(1).getJSONArray("cate").getJSONObject(0);
		deng("特价钱币's sub-category", () -> mingzi(er).equals(Arrays.asList(qianbi.getString("displayname"))));
		dengHang(er, 0).findViewById(R.id.linLayout).performClick();
		ListView qlv = (ListView) xiayige(channel, BargainsList.class).findViewById(R.id.bargainsListView1);
		// Items 2 and 3 are expected in seed order; tejia() is read again inside the wait so the
		// names come from the live seed.
		deng("its items", () -> mingzi(qlv).equals(Arrays.asList(tejia().getJSONObject(2).getString("name"), tejia().getJSONObject(3).getString("name"))));
	}

	@Test
	public void listsACategoryPageByPageSortedAndWithinAPriceRange() throws Exception {
		// 11 more items in 特价年册 (1101): with 401, a page of 10 and one of 2
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
		// Each copy is a full clone of item 0 made through toString, so it keeps item 0's category
		// and fields, with only its id, name, price and start date replaced.
		JSONObject moban = tejia().getJSONObject(0);
		for (int i = 0; i < 11; i++) {
			// Prices are 50 + 97 × i, for example i = 0 gives 50.00 and i = 10 gives 1020.00. The
			// start dates are the dates of i + 2 days ago, so the added items sort from i = 0
			// (newest) to i = 10.
			tejia().put(new JSONObject(moban.toString()).put("id", "41" + i).put("name", "特价测试" + i).put("proprice", (50 + 97 * i) + ".00")
					.put("datetimes", f.format(new Date(System.currentTimeMillis() - (i + 2) * 86400000L)).substring(0, 10)));
		}
		List<JSONObject> lei = new ArrayList<JSONObject>();
		// The expected set is every seed item whose cate starts with 1101, including
		// sub-categories, built from the seed after the copies were added.
		for (int i = 0; i < tejia().length(); i++) {
			if (tejia().getJSONObject(i).getString("cate").startsWith("1101")) {
				lei.add(tejia().getJSONObject(i));
			}
		}
		BargainChannel channel = pindao(shouye());
		dengHang((ListView) channel.findViewById(R.id.shopListView11), 0).findViewById(R.id.linLayout).performClick();
		BargainsList list = xiayige(channel, BargainsList.class);
		ListView lv = (ListView) list.findViewById(R.id.bargainsListView1);

		// the plain list: newest first, 10 a page
		lei.sort(Comparator.comparing((JSONObject a) -> a.optString("datetimes")).reversed());
		// The yyyy-MM-dd strings sort in date order when compared as text, so the reversed
		// comparison gives the newest-first order the list should show.
		List<String> yao = mingzi(lei, "name");
		// daodi then scrolls to the bottom, which should load page 2 and add it below page 1, so
		// the full list of 12 equals all the expected names.
		deng("page 1", () -> mingzi(lv).equals(yao.subList(0, 10)));
		daodi(lv);
		deng("page 2", () -> mingzi(lv).equals(yao));

		// sorted by price (价格), page by page
		list.findViewById(R.id.bargainsSpinner2).performClick();
		// The first option of the second spinner sorts by price, and the expected order is
		// ascending by the proprice value.
		xuan(1);
		lei.sort(Comparator.comparingDouble(a -> Double.parseDouble(a.optString("proprice"))));
		List<String> jia = mingzi(lei, "name");
		deng("by price, page 1", () -> mingzi(lv).equals(jia.subList(0, 10)));
		daodi(lv);
		deng("by price, page 2", () -> mingzi(lv).equals(jia));
		// The second field of the first row shows the cheapest item's price text as it is stored
		// in the seed.
		assertEquals("价    格: ￥" + lei.get(0).getString("proprice"), hang(lv).get(0).get(1));

		// within 101-500, still by price
		list.findViewById(R.id.bargainsSpinner1).performClick();
		// The first range option is 101-500. Among the added items, i = 1 to 4 (147, 244, 341 and
		// 438) fall in it; seed items are kept or dropped by the same check.
		xuan(1);
		// Built from the list that is already sorted by price, because the range result is
		// expected to keep the price order.
		List<String> fanwei = new ArrayList<String>();
		for (JSONObject a : lei) {
			if (a.getDouble("proprice") >= 101 && a.getDouble("proprice") <= 500) {
				fanwei.add(a.getString("name"));
			}
		}
		deng("101-500", () -> mingzi(lv).equals(fanwei));
		assertEquals("101-500", wenben(list, R.id.bargainsSpinner1));
		// A tap on row 0 should open the detail for that row's item, and the intent's id extra
		// shows which item it is.
		lv.performItemClick(null, 0, 0);
		assertEquals(lei.stream().filter(a -> a.optString("name").equals(fanwei.get(0))).findFirst().get().getString("id"),
				xiayige(list, BargainDetail.class).getIntent().getStringExtra("id"));

		// 1万以上 (open-ended): nothing costs that much, and scrolling on asks again instead of failing
		list.findViewById(R.id.bargainsSpinner1).performClick();
		// Option 5 is the open-ended range. The dearest item added here costs 1020.00.
		xuan(5);
		// The toast and an empty adapter both show that the empty result was handled and the old
		// rows were cleared.
		deng("nothing that dear", () -> "没有找到相关特价商品".equals(ShadowToast.getTextOfLatestToast()) && lv.getCount() == 0);
		// The toast is cleared so that the next wait can only be met by a toast raised again after
		// scrolling.
		ShadowToast.reset();
		daodi(lv);
		dengTusi("没有找到相关特价商品");
	}

	/** The home page's banner for the auction item with this id (the ViewPager's pages open what they show). */
	private BargainDetail hengfu(IndexActivity home, String id) throws Exception {
		// Banners are matched on bigcate "6" and the item's id. The loop stops at the first match.
		JSONArray bigad = server.seed().getJSONObject("home").getJSONArray("bigad");
		int k = 0;
		while (!(bigad.getJSONObject(k).getString("bigcate").equals("6") && bigad.getJSONObject(k).getString("id").equals(id))) {
			k++;
		}
		ViewPager vp = (ViewPager) home.findViewById(R.id.vp);
		// Switching without animation and then running the main looper lets the pager lay out the
		// chosen page and its neighbours as children.
		vp.setCurrentItem(k, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Each laid-out child is tapped, because the pager can hold several pages at once, and the
		// first intent aimed at BargainDetail is the one returned.
		for (int c = 0; c < vp.getChildCount(); c++) {
			vp.getChildAt(c).performClick();
			Intent i = shadowOf(home).getNextStartedActivity();
			// kai starts the detail from that intent. The wait checks for the grade label, which
			// appears once the item's data is shown.
			if (i.getComponent().getClassName().equals(BargainDetail.class.getName())) {
				BargainDetail detail = kai(BargainDetail.class, i);
				deng("the item's data", () -> wenzi(detail).toString().contains("商品品级："));
				return detail;
			}
		}
		throw new AssertionError("no banner opens auction " + id);
	}

	/** Taps the picture the carousel shows (accepting the code's off-Wi-Fi prompt) and returns the URL it opens. */
	private static String tupian(BargainDetail detail) {
		((ViewGroup) detail.findViewById(R.id.viewflow)).getChildAt(0).performClick();
		// No started activity means the code stopped at its off-Wi-Fi prompt instead; after
		// queren, the view intent is read again.
		Intent i = shadowOf(detail).getNextStartedActivity();
		if (i == null) {
			queren();
			i = shadowOf(detail).getNextStartedActivity();
		}
		// The intent's data URI is the picture address the carousel opened.
		return i.getData().toString();
	}

	@Test
	public void detailShowsPicturesGradePriceAndDescription() throws Exception {
		// Item 0 is opened through its home banner; the grade, name and price are checked against
		// its seed fields.
		JSONObject a = tejia().getJSONObject(0);
		BargainDetail detail = hengfu(shouye(), a.getString("id"));
		assertTrue(wenzi(detail).containsAll(Arrays.asList("商品名称：" + a.getString("name"), "商品品级：" + a.getString("grade"),
				"￥" + a.getString("proprice"))));
		JSONArray img = a.getJSONArray("proimg");
		assertEquals(img.getString(0), tupian(detail));
		// One tap on the right arrow moves the carousel to the second proimg entry.
		detail.findViewById(R.id.bargaindetailRightIBT).performClick();
		assertEquals(img.getString(1), tupian(detail));

		// The description screen gets the seed's prodes through the shangpinjieshao extra and
		// shows the price with the buy button.
		detail.findViewById(R.id.bargainDetailbutton1).performClick();
		GoodDescribe miaoshu = xiayige(detail, GoodDescribe.class);
		assertEquals(a.getString("prodes"), miaoshu.getIntent().getStringExtra("shangpinjieshao"));
		assertTrue(wenzi(miaoshu).containsAll(Arrays.asList("￥" + a.getString("proprice"), "立即抢购")));
	}

	@Test
	public void buyNowWithTheCheckCodeIsRecordedAndListedAsUnpaid() throws Exception {
		JSONObject a = tejia().getJSONObject(0);
		// The stock is read before buying so that the server's decrement can be checked against
		// it.
		int stock = Integer.parseInt(a.getString("stock"));
		IndexActivity home = shouye();
		PersonalCenterActivity pc = denglu(home, "zhangsan", "abc12345");
		BargainDetail detail = hengfu(home, a.getString("id"));
		// The check code shown on screen is typed back in upper case, so the check is expected to
		// ignore letter case.
		String code = wenben(detail, R.id.yanzhengtupian);
		tian(detail, R.id.yanzhengma, code.toUpperCase(Locale.ROOT));
		detail.findViewById(R.id.lijiqinggou).performClick();
		AlertDialog d = tishi();
		assertEquals("抢购成功！请在" + a.getString("datetimee") + "前付款", xiaoxi(d));
		// The server decrements the stock in the seed object itself, so the same JSONObject shows
		// one less.
		assertEquals(stock - 1, Integer.parseInt(a.getString("stock")));
		// Both conditions together mean the detail was reloaded after the buy: the code field is
		// emptied and no dialog is left showing.
		deng("the item reloaded", () -> ((EditText) detail.findViewById(R.id.yanzhengma)).getText().length() == 0
				&& !ShadowDialog.getLatestDialog().isShowing());
		// the reload shows the item's pictures once each: the last of them is the last page
		detail.findViewById(R.id.bargaindetailRightIBT).performClick();
		// Two taps from the first page reach the third. If the reload had appended the pictures
		// again, the last proimg entry would not sit on that page.
		detail.findViewById(R.id.bargaindetailRightIBT).performClick();
		JSONArray img = a.getJSONArray("proimg");
		assertEquals(img.getString(img.length() - 1), tupian(detail));

		// the personal centre's auction account: its unpaid items
		pc.findViewById(R.id.moneyspecial).performClick();
		// In the personal centre's auction account, the first button lists unpaid items, and the
		// purchase appears there with its name and price.
		PersonalCenterBargainAccount zhanghu = xiayige(pc, PersonalCenterBargainAccount.class);
		zhanghu.findViewById(R.id.bargainAccountbutton1).performClick();
		PersonalCenterBargainAccountUnPay weifu = xiayige(zhanghu, PersonalCenterBargainAccountUnPay.class);
		deng("the purchase among the unpaid items", () -> wenzi(weifu).containsAll(Arrays.asList(a.getString("name"), a.getString("proprice"))));
	}

	@Test
	public void addsItToTheAuctionFavouritesOnce() throws Exception {
		JSONObject a = tejia().getJSONObject(0);
		IndexActivity home = shouye();
		PersonalCenterActivity pc = denglu(home, "zhangsan", "abc12345");
		BargainDetail detail = hengfu(home, a.getString("id"));
		// The first tap is confirmed by a dialog and the second by a toast, so a duplicate
		// favourite is turned away with a message.
		detail.findViewById(R.id.jiarushouchang).performClick();
		assertEquals("收藏成功", xiaoxi(tishi()));
		detail.findViewById(R.id.jiarushouchang).performClick();
		dengTusi("该商品已在收藏夹中");

		// The fifth button of the auction account lists the favourites, and the item's name must
		// be among them.
		pc.findViewById(R.id.moneyspecial).performClick();
		PersonalCenterBargainAccount zhanghu = xiayige(pc, PersonalCenterBargainAccount.class);
		zhanghu.findViewById(R.id.bargainAccountbutton5).performClick();
		PersonalCenterBargainFavouritesGoods shoucang = xiayige(zhanghu, PersonalCenterBargainFavouritesGoods.class);
		deng("the favourite listed", () -> wenzi(shoucang).toString().contains(a.getString("name")));
	}

	@Test
	public void wrongOrMissingCheckCodeIsRefusedBeforeAnyRequest() throws Exception {
		JSONObject a = tejia().getJSONObject(0);
		// Stock is kept as the seed string so that equality after the refusals shows that no
		// purchase reached the server.
		String stock = a.getString("stock");
		IndexActivity home = shouye();
		denglu(home, "zhangsan", "abc12345");
		BargainDetail detail = hengfu(home, a.getString("id"));
		String code = wenben(detail, R.id.yanzhengtupian);
		// Appending a character makes the code wrong while keeping the field non-empty, which is a
		// different case from the empty check that follows.
		tian(detail, R.id.yanzhengma, code + "x");
		detail.findViewById(R.id.lijiqinggou).performClick();
		assertEquals("您输入的验证码有误，请重新输入", ShadowToast.getTextOfLatestToast());
		tian(detail, R.id.yanzhengma, "");
		detail.findViewById(R.id.lijiqinggou).performClick();
		assertEquals("请您输入验证码", ShadowToast.getTextOfLatestToast());
		// Running the main looper lets any pending request or dialog come up before the assertion
		// that none is showing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(stock, a.getString("stock"));
	}
}
