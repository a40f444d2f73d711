/*
 * Drives the personal centre's order and favourite screens against a stub server started fresh for
 * each test, with the member already logged in and the hub kept in a field. Each test first
 * creates its own data by sending the app's form requests through fa. fa adds the member's key and
 * fails the test on any reply whose error is not "1". The test then opens the screens from the hub
 * and waits for their lists to fill. Order numbers and amounts are read back from the placing
 * replies, so the expected rows follow whatever the server assigned.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.*;

/**
 * The personal centre's orders and favourites. The orders and favourites listed are made
 * with the requests that the cart's checkout, the group-buy order form, the auction's buy-now and
 * trade-order form and the detail pages' favourite buttons send (fa below), as the logged-in member.
 */
@RunWith(RobolectricTestRunner.class)
public class DingdanTest {

	/**
	 * Key/value pairs of a delivery address, name then value, which he puts ahead of the checkout,
	 * group-buy and trade-order requests' own fields.
	 */
	private static final String[] DIZHI = { "area", "北京市", "city", "110101", "address", "东四大街1号", "postcode", "100010",
			"username", "张三", "phone", "13800000001", "email", "zhangsan@example.com" };

	private StubServer server;
	private PersonalCenterActivity hub;

	@Before
	public void setUp() {
		// A new server per test, stopped in tearDown, so one test's orders and favourites do not
		// carry into the next.
		server = fuwuqi();
		// The login sets the user whose key fa sends, and the returned hub is where every test
		// opens its screens.
		hub = denglu(shouye(), "zhangsan", "abc12345");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** A form POST with the member's key, as the app sends it; element 0 of the reply, which must succeed. */
	private static JSONObject fa(String path, String... kv) throws Exception {
		// The key pair goes first, then the caller's pairs, e.g. "key", md5key, "act", "add",
		// "id", gid.
		JSONObject o = qingqiu(path, he(new String[] { "key", FramworkApplication.getInstance().getUser_2().getMd5key() }, kv));
		// The arguments are message, expected, actual: the reply's error field must be "1", and on
		// failure its responsecode text is reported.
		assertEquals(o.optString("responsecode"), "1", o.getString("error"));
		return o;
	}

	private static String[] he(String[] a, String... b) {
		// Concatenates two arrays: he({"a","b"}, "c", "d") gives {"a","b","c","d"}; DIZHI's 14
		// entries plus 8 more give 22.
		String[] c = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	/** Cart checkout of one goods item (paymentway 4: from the balance, paid; 6: online, unpaid): {order number, amount}. */
	private String[] shangcheng(String gid, String paymentway) throws Exception {
		// The item goes into the cart first, because the checkout orders the cart's contents.
		fa("shopcart/shoppingcart.asp", "act", "add", "id", gid);
		// The reply gives the order number as a field, but the amount only inside its message,
		// which jine extracts.
		JSONObject r = fa("shopcart/payment.asp", he(DIZHI, "act", "orderconfirm", "lid", "1", "deliverway", "4", "paymentway", paymentway));
		return new String[] { r.getString("ordernumber"), jine(r) };
	}

	private static String jine(JSONObject r) {
		// Captures the digits and dots after "订单金额：￥", so a message holding "订单金额：￥35.00" yields
		// "35.00"; with no such amount the assertion fails the test.
		Matcher m = Pattern.compile("订单金额：￥([0-9.]+)").matcher(r.optString("responsecode"));
		assertTrue(m.find());
		return m.group(1);
	}

	/** Buy-now of an auction item (BargainDetail's request, with the check code it was shown). */
	private void qianggou(String id) throws Exception {
		// code and hdcode carry the same value, as the entered check code and the one shown.
		fa("auction/Act.asp", "act", "auctionact", "id", id, "code", "ab12", "hdcode", "ab12");
	}

	private static <T extends Activity> T dianji(Activity a, ListView l, int i, Class<T> cls) {
		// Clicks row i with the view the list would show for it; the returned activity is the one
		// that click started, typed as cls.
		l.performItemClick(hangView(l, i), i, i);
		return xiayige(a, cls);
	}

	/** Every text of the list's rows, headers and footers. */
	private static List<String> quanbu(ListView l) {
		List<String> t = new ArrayList<String>();
		for (List<String> r : hang(l)) {
			t.addAll(r);
		}
		return t;
	}

	private static List<List<String>> hangDeng(final ListView l, final int n) {
		// Keeps waiting while the adapter is null or holds any count other than n; a page that
		// loads too many rows also fails the wait.
		deng(n + " rows", () -> l.getAdapter() != null && l.getAdapter().getCount() == n);
		return hang(l);
	}

	@Test
	public void openAndCompletedShopOrdersPageByPageWithTheirDetail() throws Exception {
		// Eleven open orders alternating goods 102 and 106: one more than the first page of ten,
		// so paging has to load a second page.
		String[][] kai = new String[11][];
		for (int i = 0; i < kai.length; i++) {
			kai[i] = shangcheng(i % 2 == 0 ? "102" : "106", "6");
		}
		// Paid from the balance, this order belongs in the completed list, not the open one.
		String[] wan = shangcheng("108", "4");

		PersonalCenterShopAccountUndeal undeal = dakai(hub, R.id.shopAccountbutton3, PersonalCenterShopAccountUndeal.class);
		ListView l = liebiao(undeal, R.id.shopAccouGroupUnDealedlistView1);
		List<List<String>> rows = hangDeng(l, 10);
		// Scrolling to the end loads the next page, after which the count must reach 11.
		daodi(l);
		rows = hangDeng(l, 11);
		for (int i = 0; i < 11; i++) {
			// Newest first: row 0 is the last order placed (kai[10]) and row 10 the first
			// (kai[0]).
			String[] o = kai[10 - i];
			assertTrue(rows.get(i).toString(), rows.get(i).containsAll(Arrays.asList(o[0], "￥" + o[1], "新单")));
		}
		// Row 10 is kai[0], so the detail must show that order's number and total, and the name of
		// its goods, 102.
		PersonalCenterShopAccountUndealDetail xq = dianji(undeal, l, 10, PersonalCenterShopAccountUndealDetail.class);
		final ListView xl = liebiao(xq, R.id.undealedGoodsBiaogelistView1);
		deng("the order's detail", () -> quanbu(xl).contains("订单编号：" + kai[0][0]));
		assertTrue(quanbu(xl).containsAll(Arrays.asList("总费用：" + kai[0][1], "到款状态：未到款", "付款方式：YeePay在线支付", "1981年辛酉鸡票")));

		PersonalCenterShopAccountDealed dealed = dakai(hub, R.id.shopAccountbutton2, PersonalCenterShopAccountDealed.class);
		ListView d = liebiao(dealed, R.id.shopAccouGroupDealedlistView1);
		// The only completed order is listed with its number, its amount and 已成交.
		assertTrue(hangDeng(d, 1).get(0).containsAll(Arrays.asList(wan[0], "￥" + wan[1], "已成交")));
		PersonalCenterShopAccountDealedDetail dxq = dianji(dealed, d, 0, PersonalCenterShopAccountDealedDetail.class);
		final ListView dl = liebiao(dxq, R.id.dealedGoodsBiaogelistView1);
		deng("the order's detail", () -> quanbu(dl).contains("订单编号：" + wan[0]));
		assertTrue(quanbu(dl).containsAll(Arrays.asList("货款：" + wan[1], "到款状态：已到款", "订单状态：已成交", "生肖邮票护邮袋")));
	}

	@Test
	public void openOrderIsCancelledRestoredPaidAgainAndItsGoodsGoBackInTheCart() throws Exception {
		// One open order, so the open list has exactly one row to click.
		final String[] o = shangcheng("102", "6");
		PersonalCenterShopAccountUndeal undeal = dakai(hub, R.id.shopAccountbutton3, PersonalCenterShopAccountUndeal.class);
		ListView ul = liebiao(undeal, R.id.shopAccouGroupUnDealedlistView1);
		hangDeng(ul, 1);
		final PersonalCenterShopAccountUndealDetail xq = dianji(undeal, ul, 0, PersonalCenterShopAccountUndealDetail.class);
		final ListView l = liebiao(xq, R.id.undealedGoodsBiaogelistView1);
		deng("the order's detail", () -> quanbu(l).contains("订单状态：新单"));
		// The last row holds the order's buttons. The same view is checked again after each
		// change, so the assertions follow its buttons' visibility as the status moves.
		View di = hangView(l, l.getAdapter().getCount() - 1);

		di.findViewById(R.id.quxiaoBT).performClick();
		// Cancelling asks for a reason before the confirmation.
		xuan("价格太贵");
		queren();
		deng("the cancelled order", () -> quanbu(l).contains("订单状态：客户取消"));
		// A cancelled order hides quxiaoBT and shows huifuBT in its place.
		assertEquals(View.GONE, di.findViewById(R.id.quxiaoBT).getVisibility());
		assertEquals(View.VISIBLE, di.findViewById(R.id.huifuBT).getVisibility());

		di.findViewById(R.id.huifuBT).performClick();
		queren();
		// Restoring puts the status back to 新单 and brings quxiaoBT back.
		deng("the restored order", () -> quanbu(l).contains("订单状态：新单"));
		assertEquals(View.VISIBLE, di.findViewById(R.id.quxiaoBT).getVisibility());

		hangView(l, 1).findViewById(R.id.text1).performClick();
		di.findViewById(R.id.jiarugouwucheBT).performClick();
		queren();
		// Adding the order's goods to the cart again leaves one item there, named as goods 102.
		JSONObject che = fa("shopcart/shoppingcart.asp", "act", "list").getJSONArray("shopcart").getJSONObject(0);
		assertEquals("1", che.getString("count"));
		assertEquals("1981年辛酉鸡票", che.getJSONArray("prolist").getJSONObject(0).getJSONArray("pro").getJSONObject(0).getString("name"));

		// Paying again opens PayActivity with type "0" for shop orders. Its page URL must end with
		// the order number and the amount that placing the order reported.
		hangView(l, 0).findViewById(R.id.zaicizhifuBT).performClick();
		final PayActivity pay = xiayige(xq, PayActivity.class);
		assertEquals("0", pay.getIntent().getStringExtra("type"));
		deng("the payment page", () -> String.valueOf(shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl())
				.endsWith("act=pay&orderid=" + o[0] + "&amount=" + o[1]));
	}

	@Test
	public void groupBuyOrderItsDetailPayAgainAndCancel() throws Exception {
		// Orders two of group-buy 301, paid online.
		JSONObject r = fa("groupby/buyact.asp", he(DIZHI, "act", "payment", "id", "301", "amount", "2", "paymentway", "6", "deliverfeepaymentway", "1"));
		final String id = r.getString("ordernumber"), total = jine(r);
		// The seed reflects the server's live data: sellingamount reads 2 here and 0 after the
		// cancel below.
		final JSONObject tuan = server.seed().getJSONArray("groupbuy").getJSONObject(0);
		assertEquals("2", tuan.getString("sellingamount"));

		PersonalCenterShopAccountGroup list = dakai(hub, R.id.shopAccountbutton1, PersonalCenterShopAccountGroup.class);
		ListView l = liebiao(list, R.id.shopAccouGrouplistView1);
		assertTrue(hangDeng(l, 1).get(0).containsAll(Arrays.asList(id, "￥" + total, "新单")));
		final PersonalCenterShopAccountGroupDetail xq = dianji(list, l, 0, PersonalCenterShopAccountGroupDetail.class);
		deng("the order's detail", () -> wenzi(xq).contains("订单编号：" + id));
		assertTrue(wenzi(xq).containsAll(Arrays.asList("商品名称：" + tuan.getString("name"), "数量：2", "总价：￥" + total, "到款状态：未到款")));

		PayActivity pay = dakai(xq, R.id.zaicizhifuBT, PayActivity.class);
		// Group orders pass their order number and type "2" to PayActivity.
		assertEquals(id, pay.getIntent().getStringExtra("orderid"));
		assertEquals("2", pay.getIntent().getStringExtra("type"));

		xq.findViewById(R.id.groupQuxiaoBT).performClick();
		xuan("订购错误");
		queren();
		deng("the cancelled order", () -> wenzi(xq).contains("订单状态：客户取消"));
		// After cancelling, both the cancel and the pay-again buttons are gone.
		assertEquals(View.GONE, xq.findViewById(R.id.groupQuxiaoBT).getVisibility());
		assertEquals(View.GONE, xq.findViewById(R.id.zaicizhifuBT).getVisibility());
		assertEquals("0", tuan.getString("sellingamount"));
	}

	@Test
	public void shopFavouritesListDeleteOneClearAndThenTheEmptyList() throws Exception {
		// Favourites 101, then 105.
		fa("AddFavourite.asp", "id", "101", "bigcategory", "A", "typeflag", "shop");
		fa("AddFavourite.asp", "id", "105", "bigcategory", "A", "typeflag", "shop");
		PersonalCenterShopAccountFavourites fav = dakai(hub, R.id.shopAccountbutton4, PersonalCenterShopAccountFavourites.class);
		final ListView l = liebiao(fav, R.id.shopAccountFavouriteslistView1);
		List<List<String>> rows = hangDeng(l, 2);
		JSONObject g = server.seed().getJSONArray("goods").getJSONObject(4);
		// The list is expected newest first, so row 0 should match the seeded goods at index 4
		// with its name, 纸币 and market price.
		assertTrue(rows.get(0).containsAll(Arrays.asList(g.getString("name"), "纸币", "￥" + g.getString("marketprice"))));
		assertTrue(rows.get(1).contains("1980年庚申猴票"));

		// The edit button opens a menu; picking 删除 shows each row's favouritesDelete button.
		fav.findViewById(R.id.shopAccountFavouritesCLButton2).performClick();
		xuan("删除");
		hangView(l, 0).findViewById(R.id.favouritesDelete).performClick();
		dengTusi("删除成功");
		// One favourite is left after the delete.
		assertTrue(hangDeng(l, 1).get(0).contains("1980年庚申猴票"));

		fav.findViewById(R.id.shopAccountFavouritesCLButton2).performClick();
		// Two presses come before the menu pick here. 清空 then empties the favourites and hides the
		// list.
		fav.findViewById(R.id.shopAccountFavouritesCLButton2).performClick();
		xuan("清空");
		dengTusi("收藏夹已清空");
		assertEquals(View.GONE, l.getVisibility());

		// Reopened with no favourites, the screen shows the 暂无数据 toast instead of rows.
		dakai(hub, R.id.shopAccountbutton4, PersonalCenterShopAccountFavourites.class);
		dengTusi("暂无数据");
	}

	@Test
	public void unpaidAuctionItemsArePickedAndGoOnToTheOrderForm() throws Exception {
		// Two buy-nows; the unpaid list shows the latest first, 403 above 401, each with its
		// price.
		qianggou("401");
		qianggou("403");
		PersonalCenterBargainAccount menu = dakai(hub, R.id.moneyspecial, PersonalCenterBargainAccount.class);
		PersonalCenterBargainAccountUnPay unpay = dakai(menu, R.id.bargainAccountbutton1, PersonalCenterBargainAccountUnPay.class);
		ListView l = liebiao(unpay, R.id.unPayBargainGoodslistView1);
		List<List<String>> rows = hangDeng(l, 2);
		assertTrue(rows.get(0).containsAll(Arrays.asList("403", "1980年长城币", "35.00")));
		assertTrue(rows.get(1).containsAll(Arrays.asList("401", "2012年邮票年册特价", "299.00")));

		unpay.findViewById(R.id.unPayBargainGoodsButton1).performClick();
		// With nothing ticked, the button stops at a toast and starts nothing.
		assertEquals("请选购商品", ShadowToast.getTextOfLatestToast());
		// Ticks both rows. The ids then travel comma-joined in row order, and the source screen's
		// name travels in the class extra.
		hangView(l, 0).findViewById(R.id.caozuo).performClick();
		hangView(l, 1).findViewById(R.id.caozuo).performClick();
		unpay.findViewById(R.id.unPayBargainGoodsButton1).performClick();
		Intent form = shadowOf(unpay).getNextStartedActivity();
		assertEquals(GoodHandForm.class.getName(), form.getComponent().getClassName());
		assertEquals("PersonalCenterBargainAccountUnPay", form.getStringExtra("class"));
		assertEquals("403,401", form.getStringExtra("id"));
	}

	@Test
	public void auctionTradeOrderAndItsDetailPayAgain() throws Exception {
		qianggou("402");
		// The item must be bought before a trade order can be placed on it.
		JSONObject r = fa("auction/payment.asp", he(DIZHI, "act", "orderconfirm", "id", "402", "deliverway", "4", "paymentway", "6"));
		final String id = r.getString("ordernumber"), total = jine(r);
		PersonalCenterBargainAccount menu = dakai(hub, R.id.moneyspecial, PersonalCenterBargainAccount.class);
		PersonalCenterBargainChannel list = dakai(menu, R.id.bargainAccountbutton2, PersonalCenterBargainChannel.class);
		ListView l = liebiao(list, R.id.bargainChannelListlistView1);
		// The trade list row shows the number, the amount, 未发货 and 新单.
		assertTrue(hangDeng(l, 1).get(0).containsAll(Arrays.asList(id, total, "未发货", "新单")));
		PersonalCenterBargainChannelDetail xq = dianji(list, l, 0, PersonalCenterBargainChannelDetail.class);
		final ListView xl = liebiao(xq, R.id.unPayBargainGoodslistView1);
		deng("the order's detail", () -> quanbu(xl).contains("交易单号：" + id));
		assertTrue(quanbu(xl).containsAll(Arrays.asList("应付金额：￥" + total, "付款状态：未到款", "万里长城小型张", "88.00")));
		PayActivity pay = dakai(xq, R.id.zaicizhifuBT, PayActivity.class);
		assertEquals(id, pay.getIntent().getStringExtra("orderid"));
		// Trade orders pass type "1" to PayActivity.
		assertEquals("1", pay.getIntent().getStringExtra("type"));
	}

	@Test
	public void joinedAuctionsAndTheCancelledOnes() throws Exception {
		qianggou("401");
		qianggou("403");
		// 403's auction ends before it is paid for: the entry lapses
		server.seed().getJSONArray("auction").getJSONObject(2).put("datetimee", "2000-01-01 00:00:00");
		PersonalCenterBargainAccount menu = dakai(hub, R.id.moneyspecial, PersonalCenterBargainAccount.class);
		PersonalCenterBargainPanicGoods joined = dakai(menu, R.id.bargainAccountbutton3, PersonalCenterBargainPanicGoods.class);
		List<List<String>> rows = hangDeng(liebiao(joined, R.id.panicBargainGoodslistView1), 2);
		// The lapsed 403 is shown with 取消 and 未付款已过期, while 401 stays 胜出 and unpaid. Only 403
		// reaches the cancelled list.
		assertTrue(rows.get(0).containsAll(Arrays.asList("403", "1980年长城币", "￥35.00", "取消", "未付款已过期")));
		assertTrue(rows.get(1).containsAll(Arrays.asList("401", "￥299.00", "胜出", "未付款")));
		PersonalCenterBargainCancelGoods cancelled = dakai(menu, R.id.bargainAccountbutton4, PersonalCenterBargainCancelGoods.class);
		rows = hangDeng(liebiao(cancelled, R.id.cancelBargainGoodslistView1), 1);
		assertTrue(rows.get(0).containsAll(Arrays.asList("403", "1980年长城币", "￥35.00", "未付款已过期")));
	}

	@Test
	public void auctionFavouritesListDeleteOneAndClear() throws Exception {
		fa("AddFavourite.asp", "id", "401", "bigcategory", "A", "typeflag", "auction");
		fa("AddFavourite.asp", "id", "404", "bigcategory", "A", "typeflag", "auction");
		PersonalCenterBargainAccount menu = dakai(hub, R.id.moneyspecial, PersonalCenterBargainAccount.class);
		PersonalCenterBargainFavouritesGoods fav = dakai(menu, R.id.bargainAccountbutton5, PersonalCenterBargainFavouritesGoods.class);
		ListView l = liebiao(fav, R.id.bargainFavouriteslistView1);
		List<List<String>> rows = hangDeng(l, 2);
		// Newest first: 404 above 401, where 404 shows 已售完 and 401 进行中.
		assertTrue(rows.get(0).containsAll(Arrays.asList("404", "熊猫金币特价", "全品", "已售完")));
		assertTrue(rows.get(1).containsAll(Arrays.asList("401", "2012年邮票年册特价", "进行中")));

		fav.findViewById(R.id.bargainFavouritesCLButton2).performClick();
		xuan("删除");
		hangView(l, 0).findViewById(R.id.favouritesDelete).performClick();
		dengTusi("删除成功");
		assertTrue(hangDeng(l, 1).get(0).contains("2012年邮票年册特价"));
		fav.findViewById(R.id.bargainFavouritesCLButton2).performClick();
		// The same two presses come before the menu pick as in the shop favourites.
		fav.findViewById(R.id.bargainFavouritesCLButton2).performClick();
		xuan("清空");
		dengTusi("收藏夹已清空");
		assertEquals(View.GONE, l.getVisibility());
		dakai(menu, R.id.bargainAccountbutton5, PersonalCenterBargainFavouritesGoods.class);
		// The empty auction favourites give their own message, not the shop's 暂无数据.
		dengTusi("收藏夹中还没有商品");
	}

}
