/*
 * Robolectric tests for the group-buy screens: the channel list with its sorts and filter, the
 * detail page, and the order form with Alipay payment. Each test edits the stub server's seed
 * groupbuy array, opens the screens from the home page, waits on list contents or dialogs through
 * the shared helpers, and checks both the UI and the server's changes to the seed. The biaodan,
 * shuliang and fukuan helpers reach into the order form's ExpandableListView for its header and
 * footer rows, its quantity dialog and its payment row. setUp resets the filter state and
 * PayService's recorded order so that nothing is left over from an earlier test.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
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

import com.alipay.stub.PayService;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.GoodDescribe;
import com.evrorex.zhongyou.ui.GroupDetail;
import com.evrorex.zhongyou.ui.GroupOrder;
import com.evrorex.zhongyou.ui.GroupPurchaseChannel;
import com.evrorex.zhongyou.ui.GroupShanxuan;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.PersonalCenterMoreScanHistory;
import com.evrorex.zhongyou.ui.PersonalCenterShopAccountGroup;
import com.evrorex.zhongyou.ui.SFExpressActivity;

/** Group buys (聚时惠): the channel list, its sorts and filter, the detail, the order. */
@RunWith(RobolectricTestRunner.class)
public class TuangouTest {

	/**
	 * A fresh stub server for each test, stopped in tearDown.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = fuwuqi();
		// chongzhiShaixuan runs before any screen opens, so the filter test starts from its own
		// choice only.
		chongzhiShaixuan();
		// Makes the Alipay call report the payment as unfinished, which the order test checks
		// through its toast.
		PayService.setPaidForTest(false);
		// Cleared so the order test's assertion can only be met by an order placed in that test.
		PayService.lastOrder = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The live seed array, so puts made here change what the channel and detail screens receive.
	 */
	private JSONArray tuangou() throws Exception {
		return server.seed().getJSONArray("groupbuy");
	}

	@Test
	public void listsTheGroupBuysPageByPageInEachSortOrder() throws Exception {
		// 12 group buys with distinct sales, prices, start and end times: a page of 10, then 2
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
		// Each added group buy is a clone of item 0 through toString, so it keeps item 0's
		// category and other fields.
		JSONObject moban = tuangou().getJSONObject(0);
		// With the 3 seed group buys, the 9 added make 12: 10 on page 1 and 2 on page 2.
		for (int i = 0; i < 9; i++) {
			// Prices are (37 × i mod 11 + 1) followed by "0.00", which gives 10.00, 50.00, 90.00,
			// 20.00 and so on, all different because 37 and 11 share no factor. Sales are 5 × i
			// mod 9 + 10, giving 10 to 18 once each. End times are now plus 10, 17, 14, 11, 18,
			// 15, 12, 19 and 16 hours.
			JSONObject g = new JSONObject(moban.toString()).put("id", "31" + i).put("name", "团购测试" + i)
					.put("sellingprice", (37 * i % 11 + 1) + "0.00").put("sellingamount", "" + (5 * i % 9 + 10))
					.put("datetimes", f.format(new Date(System.currentTimeMillis() - (i + 3) * 86400000L)).substring(0, 10))
					.put("datetimee", f.format(new Date(System.currentTimeMillis() + (i * 7 % 10 + 10) * 3600000L)));
			tuangou().put(g);
		}
		// The three seed items get sales of 1, 2 and 3, below every added item's 10 to 18, so the
		// sales order has no ties.
		for (int i = 0; i < 3; i++) {
			tuangou().getJSONObject(i).put("sellingamount", "" + (i + 1));
		}
		// A plain Java list copy of the seed, so it can be sorted with each comparator without
		// reordering the seed array.
		List<JSONObject> alle = new ArrayList<JSONObject>();
		for (int i = 0; i < tuangou().length(); i++) {
			alle.add(tuangou().getJSONObject(i));
		}
		IndexActivity home = shouye();
		home.findViewById(R.id.drawerbutton1).performClick();
		GroupPurchaseChannel channel = xiayige(home, GroupPurchaseChannel.class);
		ListView lv = (ListView) channel.findViewById(R.id.groupChannellistView1);
		// the code's default order (so=0) and its three sorts: 销量, 价格, 开抢时间
		List<Comparator<JSONObject>> paixu = new ArrayList<Comparator<JSONObject>>();
		// The default order is by end time ascending. The end-time strings use a fixed-width date
		// and time format, so text order matches time order.
		paixu.add(Comparator.comparing(g -> g.optString("datetimee")));
		// Sales sort in descending order, comparing numbers parsed from the strings.
		paixu.add(Comparator.comparing((JSONObject g) -> Integer.parseInt(g.optString("sellingamount"))).reversed());
		// Price sorts in ascending order, comparing the parsed price.
		paixu.add(Comparator.comparingDouble(g -> Double.parseDouble(g.optString("sellingprice"))));
		// Start time sorts with the newest first, comparing the date strings as text.
		paixu.add(Comparator.comparing((JSONObject g) -> g.optString("datetimes")).reversed());
		// k = 0 checks the order the channel opens with. Each later k picks spinner option k − 1,
		// so the three spinner options follow the comparators in list order.
		for (int k = 0; k < paixu.size(); k++) {
			if (k > 0) {
				channel.findViewById(R.id.groupChannelspinner1).performClick();
				xuan(k - 1);
			}
			// The same list is sorted again for each order, so it ends up in the last order (by
			// start time).
			alle.sort(paixu.get(k));
			List<String> yao = mingzi(alle, "name");
			deng("page 1 in sort order " + k, () -> mingzi(lv).equals(yao.subList(0, 10)));
			// Scrolling to the bottom should load page 2, after which the list holds all 12 in the
			// same order.
			daodi(lv);
			deng("page 2 in sort order " + k, () -> mingzi(lv).equals(yao));
		}
		// After the last spinner choice, the spinner shows that option's text.
		assertEquals("开抢时间", wenben(channel, R.id.groupChannelspinner1));
		// alle is still in start-time order here, so its first item's price should show in the
		// first row.
		assertTrue(hang(lv).get(0).contains("团 购 价: ￥" + alle.get(0).getString("sellingprice")));
	}

	@Test
	public void filterShowsTheMatchingOnesAndKeepsTheCategory() throws Exception {
		// 302 (category 21) and 303 (category 22) can be booked; the home page's group tile opens category 21
		tuangou().getJSONObject(2).put("book", "1");
		// With the change above, item 2 can be booked as well; the expected lists below come from
		// the seed, so they follow whatever the seed holds.
		IndexActivity home = shouye();
		GridView zhuti = (GridView) home.findViewById(R.id.zhutiguan_Gridview);
		JSONArray subject = server.seed().getJSONObject("home").getJSONArray("subject");
		int tile = 0;
		// Finds the first home subject tile with bigcate "7". The tile's cate is then checked as
		// the channel's name extra.
		while (!subject.getJSONObject(tile).getString("bigcate").equals("7")) {
			tile++;
		}
		// A click on the grid row with this position and id opens the channel filtered to that
		// tile's category.
		zhuti.performItemClick(null, tile, tile);
		GroupPurchaseChannel channel = xiayige(home, GroupPurchaseChannel.class);
		// The tile's category value is used to build the expected lists.
		String cate = subject.getJSONObject(tile).getString("cate");
		assertEquals(cate, channel.getIntent().getStringExtra("name"));
		ListView lv = (ListView) channel.findViewById(R.id.groupChannellistView1);
		// lei21 holds every group buy in the category; yuding holds those with book "1", in seed
		// order.
		List<String> lei21 = new ArrayList<String>(), yuding = new ArrayList<String>();
		for (int i = 0; i < tuangou().length(); i++) {
			JSONObject g = tuangou().getJSONObject(i);
			if (g.getString("cate").equals(cate)) {
				lei21.add(g.getString("name"));
				if (g.getString("book").equals("1")) {
					yuding.add(g.getString("name"));
				}
			}
		}
		// The size check and containsAll are both needed because the category list's order is not
		// checked here.
		deng("the category's group buys", () -> mingzi(lv).size() == lei21.size() && mingzi(lv).containsAll(lei21));

		// button1 opens the filter screen. Its third group (groupfilter index 2) is shown under
		// text3, and its first value is picked from gridview2.
		channel.findViewById(R.id.button1).performClick();
		GroupShanxuan shanxuan = xiayige(channel, GroupShanxuan.class);
		JSONObject zu = server.seed().getJSONArray("groupfilter").getJSONObject(2);
		assertEquals(zu.getString("item"), wenben(shanxuan, R.id.text3));
		((GridView) shanxuan.findViewById(R.id.gridview2)).performItemClick(null, 0, 0);
		assertEquals(zu.getJSONArray("itemval").getJSONObject(0).getString("displayname"),
				wenben(shanxuan, R.id.text_3));
		// Confirming finishes the filter screen with result code 196.
		shanxuan.findViewById(R.id.goodsscreeningyes).performClick();
		assertTrue(shanxuan.isFinishing());
		assertEquals(196, shadowOf(shanxuan).getResultCode());
		// Robolectric does not pass a finished activity's result back to its caller, so it is
		// handed to the channel by hand with the filter's own request intent and result.
		shadowOf(channel).receiveResult(shanxuan.getIntent(), 196, shadowOf(shanxuan).getResultIntent());
		// After the filter, the list should hold only the bookable group buys of the category, in
		// seed order.
		deng("only the bookable ones of the category", () -> mingzi(lv).equals(yuding));
		// opened again and confirmed as it is, the filter keeps the choice under its group's name
		channel.findViewById(R.id.button1).performClick();
		GroupShanxuan again = xiayige(channel, GroupShanxuan.class);
		again.findViewById(R.id.goodsscreeningyes).performClick();
		// The result intent carries the chosen val under an extra named after the group's item
		// text, and the choice survives reopening the screen.
		assertEquals(zu.getJSONArray("itemval").getJSONObject(0).getString("val"), shadowOf(again).getResultIntent().getStringExtra(zu.getString("item")));
	}

	@Test
	public void detailShowsPricesCountdownPictureAndItsLinks() throws Exception {
		JSONObject g = tuangou().getJSONObject(0);
		IndexActivity home = shouye();
		// The home page's image40 opens the detail of seed group buy 0, whose name the wait looks
		// for.
		home.findViewById(R.id.image40).performClick();
		GroupDetail detail = xiayige(home, GroupDetail.class);
		deng("the group buy's data", () -> wenzi(detail).contains(g.getString("name")));
		// The discount is price × 10 / market price to one decimal place, for example 80 and 100
		// give 8.0. The saving is market price − price to two decimal places, for example 20.00.
		double jia = g.getDouble("sellingprice"), shi = g.getDouble("marketprice");
		List<String> w = wenzi(detail);
		// The summary's <br/> tags are expected as line breaks, and the delivery line joins the
		// seed's company and fee.
		assertTrue(w.toString(), w.containsAll(java.util.Arrays.asList("￥" + g.getString("sellingprice"), "￥" + g.getString("marketprice"),
				String.format(Locale.ROOT, "折扣：%.1f折", jia * 10 / shi), String.format(Locale.ROOT, "节省：￥%.2f", shi - jia),
				g.getString("summary").replace("<br/>", "\n"), "已有" + g.getString("joinamountall") + "人参与抢购，仍可继续参与抢购",
				"1." + g.getString("delivercompany") + " 运费与货款一起支付,运费￥" + g.getString("deliverfee") + ";", "我要参团")));
		// l is the time in milliseconds left until the end time. For example, 25 hours is
		// 90,000,000 ms, which gives 1 day (l / 86,400,000) and 1 hour (l / 3,600,000 mod 24).
		long l = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(g.getString("datetimee")).getTime() - System.currentTimeMillis();
		String shengyu = wenben(detail, R.id.shengyushijian);
		// Only the start of the text is compared, so the minutes and seconds, which keep changing,
		// do not matter.
		assertTrue(shengyu, shengyu.startsWith("剩余时间:" + l / 86400000 + "日" + l / 3600000 % 24 + "时"));

		// the picture: the code asks before viewing off Wi-Fi, then opens it
		((android.view.ViewGroup) detail.findViewById(R.id.viewflow)).getChildAt(0).performClick();
		// queren accepts the off-Wi-Fi prompt; only then is the view intent for the default
		// picture started.
		queren();
		assertEquals(g.getString("defaultpicture"), shadowOf(detail).getNextStartedActivity().getData().toString());

		// groupDTextView11 opens the delivery page; groupDTextViewLishi opens the viewing history,
		// where this group buy is now listed.
		detail.findViewById(R.id.groupDTextView11).performClick();
		xiayige(detail, SFExpressActivity.class);
		detail.findViewById(R.id.groupDTextViewLishi).performClick();
		PersonalCenterMoreScanHistory lishi = xiayige(detail, PersonalCenterMoreScanHistory.class);
		deng("the viewed group buy in the history", () -> wenzi(lishi).contains(g.getString("name")));
	}

	@Test
	public void comingOrSoldOutGroupBuysCannotBeJoined() throws Exception {
		// Item 2 is the one the assertions below treat as not yet started. Item 1 is made sold out
		// by setting its sales equal to its stock.
		JSONObject g = tuangou().getJSONObject(2), shouwan = tuangou().getJSONObject(1);
		// Sales equal to the stock count as sold out: the detail hides the join button and shows
		// the ended message.
		shouwan.put("sellingamount", shouwan.getString("stockamount"));
		IndexActivity home = shouye();
		home.findViewById(R.id.drawerbutton1).performClick();
		GroupPurchaseChannel channel = xiayige(home, GroupPurchaseChannel.class);
		ListView lv = (ListView) channel.findViewById(R.id.groupChannellistView1);
		// The row is found by name because the list's order is not the seed's order.
		deng("the list", () -> mingzi(lv).contains(g.getString("name")));
		int i = mingzi(lv).indexOf(g.getString("name"));
		lv.performItemClick(null, i, i);
		GroupDetail detail = xiayige(channel, GroupDetail.class);
		deng("the group buy's data", () -> wenzi(detail).contains(g.getString("name")));
		// A group buy that has not started hides the join button and shows a countdown to its
		// start instead of the amount left.
		assertEquals(View.GONE, detail.findViewById(R.id.groupDetailButton2).getVisibility());
		assertEquals("即将开始抢购", wenben(detail, R.id.shuliang));
		// The start is a date only, so it is taken as midnight of that day. Days and hours are
		// worked out from l in the same way as the end countdown.
		long l = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(g.getString("datetimes")).getTime() - System.currentTimeMillis();
		String shengyu = wenben(detail, R.id.shengyushijian);
		assertTrue(shengyu, shengyu.startsWith("开抢倒计时:" + l / 86400000 + "日" + l / 3600000 % 24 + "时"));

		// The same channel list is used again to open the sold-out item.
		int j = mingzi(lv).indexOf(shouwan.getString("name"));
		lv.performItemClick(null, j, j);
		GroupDetail detail2 = xiayige(channel, GroupDetail.class);
		deng("the sold-out group buy", () -> wenzi(detail2).contains(shouwan.getString("name")));
		assertEquals(View.GONE, detail2.findViewById(R.id.groupDetailButton2).getVisibility());
		assertEquals("此次抢购已结束！敬请关注其他抢购活动", wenben(detail2, R.id.shengyushijian));
	}

	/** The order form's header (0) or footer (-1) view. */
	private static View biaodan(GroupOrder order, int i) {
		// The form is an ExpandableListView. Its adapter's first position is the header with the
		// name, buyer and quantity, and its last is the footer with the total and the submit
		// button.
		ExpandableListView lv = (ExpandableListView) order.findViewById(R.id.ex_listview);
		// A negative i means the last position, count − 1. A fresh view is built each time, so
		// every call reflects the form's current state.
		return lv.getAdapter().getView(i < 0 ? lv.getAdapter().getCount() - 1 : i, null, lv);
	}

	/** Types a quantity into the form's quantity dialog. */
	private static void shuliang(GroupOrder order, String n) {
		// The quantity field in the header opens a dialog, and tianShuliang types n into it.
		biaodan(order, 0).findViewById(R.id.shuliang).performClick();
		tianShuliang(n);
	}

	/** Taps a payment way (group 0: 汇款, 余款扣除, 在线支付, 支付宝). */
	private static void fukuan(GroupOrder order, int child) {
		// Group 0's children are the payment ways, in the order given in the doc comment; child 3
		// is the last one.
		xuan((ExpandableListView) order.findViewById(R.id.ex_listview), 0, child);
	}

	@Test
	public void orderChecksTheQuantityCreatesTheOrderThePersonalCentreListsAndPaysWithAlipay() throws Exception {
		JSONObject g = tuangou().getJSONObject(0);
		// Sets up Alipay before the home page opens, ahead of the payment step.
		anzhuangZhifubao();
		IndexActivity home = shouci();
		PersonalCenterActivity pc = denglu(home, "zhangsan", "abc12345");
		home.findViewById(R.id.image40).performClick();
		GroupDetail detail = xiayige(home, GroupDetail.class);
		deng("the buy button", () -> detail.findViewById(R.id.groupDetailButton2).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.groupDetailButton2).performClick();
		GroupOrder order = xiayige(detail, GroupOrder.class);
		// The form's adapter is set only once the server's answer has arrived, so its presence
		// shows the form is ready.
		deng("the form filled from the server", () -> ((ExpandableListView) order.findViewById(R.id.ex_listview)).getAdapter() != null);
		assertEquals(g.getString("name"), wenben(biaodan(order, 0), R.id.name));
		assertEquals(server.seed().getJSONArray("users").getJSONObject(0).getString("uname"), wenben(biaodan(order, 0), R.id.xingming));

		// Clears old toasts so that the assertNull below shows a quantity of 2 raised no stock
		// warning.
		ShadowToast.reset();
		shuliang(order, "2");
		// The total is quantity × price + delivery fee, for example 2 × 10.00 + 8 = 28.0.
		double zong = 2 * g.getDouble("sellingprice") + g.getDouble("deliverfee");
		// The footer's total is built from the double's own toString, for example "28.0", and not
		// to two decimal places.
		assertEquals("总金额：￥" + zong, wenben(biaodan(order, -1), R.id.textView10));
		// Waits for the stock check's progress dialog to close, or for none to have been shown.
		deng("the stock check answered", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowToast.getLatestToast());
		fukuan(order, 3);
		biaodan(order, -1).findViewById(R.id.handInButton).performClick();
		// a second tap before the reply places no second order
		biaodan(order, -1).findViewById(R.id.handInButton).performClick();
		// The confirmation holds the order number and the amount to two decimal places, for
		// example 28.00.
		AlertDialog ok = tishi();
		String xiaoxi = xiaoxi(ok);
		// (?s) lets .* run across line breaks in the message, and $1 keeps the run of non-space
		// characters after the order-number label.
		String hao = xiaoxi.replaceAll("(?s).*订单号：(\\S+).*", "$1");
		assertTrue(xiaoxi, xiaoxi.contains(String.format(Locale.ROOT, "订单金额：￥%.2f", zong)));
		an(ok, DialogInterface.BUTTON_POSITIVE);
		// Alipay (the stand-in answers unpaid) gets the order's number and total
		assertTrue(PayService.lastOrder, PayService.lastOrder.startsWith("out_trade_no=groupbyorder_" + hao + "&subject=中邮网团购订单&total_fee="));
		// The total_fee is whatever follows total_fee= in the order string. It is compared as a
		// number within 0.001, so its format does not matter.
		assertEquals(zong, Double.parseDouble(PayService.lastOrder.replaceAll(".*total_fee=", "")), 0.001);
		// An unfinished payment gives the toast and still closes the form.
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertTrue(order.isFinishing());
		// Sales of 2 on the server's record mean that one order of 2 was placed; a second order
		// from the double tap would have raised it again.
		assertEquals(2, Integer.parseInt(g.getString("sellingamount")));

		pc.findViewById(R.id.shopAccountbutton1).performClick();
		PersonalCenterShopAccountGroup dingdan = xiayige(pc, PersonalCenterShopAccountGroup.class);
		ListView lv = (ListView) dingdan.findViewById(R.id.shopAccouGrouplistView1);
		// The personal centre's group-order list should show the order with its number, its total
		// to two decimal places, and the new-order status.
		deng("the group-buy order in the personal centre", () -> !hang(lv).isEmpty());
		List<String> h = hang(lv).get(0);
		assertTrue(h.toString(), h.containsAll(java.util.Arrays.asList(hao, String.format(Locale.ROOT, "￥%.2f", zong), "新单")));
	}

	@Test
	public void quantityAboveTheStockGetsTheServersMessage() throws Exception {
		JSONObject g = tuangou().getJSONObject(0);
		// The sales are set to 47 so that the amount left is stockamount − 47, and the test asks
		// for one more than that.
		g.put("sellingamount", "47");
		// For example, a stock of 50 leaves 3, so the test asks for 4 and expects the message
		// giving 3.
		int left = Integer.parseInt(g.getString("stockamount")) - 47;
		IndexActivity home = shouci();
		denglu(home, "zhangsan", "abc12345");
		home.findViewById(R.id.image40).performClick();
		GroupDetail detail = xiayige(home, GroupDetail.class);
		deng("the group buy's data", () -> wenzi(detail).contains(g.getString("name")));
		// through the description page's "我要参团"
		detail.findViewById(R.id.groupDTextView14).performClick();
		GoodDescribe miaoshu = xiayige(detail, GoodDescribe.class);
		// describeButton3 on the description page opens the same GroupOrder form as the detail's
		// join button.
		miaoshu.findViewById(R.id.describeButton3).performClick();
		GroupOrder order = xiayige(miaoshu, GroupOrder.class);
		deng("the form", () -> ((ExpandableListView) order.findViewById(R.id.ex_listview)).getAdapter() != null);
		// The quantity dialog's stock check answers with the server's shortage message.
		shuliang(order, "" + (left + 1));
		dengTusi("库存不足，最多还能购买" + left + "件");
		ShadowToast.reset();
		// Payment way 1 is chosen, then submitting is refused with the same message.
		fukuan(order, 1);
		biaodan(order, -1).findViewById(R.id.handInButton).performClick();
		dengTusi("库存不足，最多还能购买" + left + "件");
		// The unchanged sales and the form still being open show that no order was made.
		assertEquals("47", g.getString("sellingamount"));
		assertFalse(order.isFinishing());
	}

}
