/*
 * Tests the cart, the order forms and payment against a fresh stub server, with Alipay's test
 * payment set to report unpaid. The local denglu logs in, keeps the member key for direct server
 * queries and fills the cart through the server. The tests then drive the cart and form screens.
 * Expected totals are computed from seeded prices, voucher values and delivery fees. Orders are
 * checked through the dialogs' messages and by querying the server's order endpoints with that
 * key. Expandable list rows are read and clicked through views the adapter builds on demand.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Locale;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.stub.PayService;
import com.evrorex.zhongyou.adapter.DingdanAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.bean.Shangpin;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.ui.GoodHandForm;
import com.evrorex.zhongyou.ui.GoodRecomment;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.PayActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.PersonalCenterBankDetails;
import com.evrorex.zhongyou.ui.PersonalCenterBargainAccount;
import com.evrorex.zhongyou.ui.PersonalCenterBargainAccountUnPay;
import com.evrorex.zhongyou.ui.ShoppingCenterActivity;
import com.evrorex.zhongyou.ui.ThirdPartyGoodHandForm;

/**
 * The cart, the order forms and payment. The cart is filled through the server's own
 * shopcart/shoppingcart.asp act=add, as the goods detail does (ShangpinTest covers that screen), and
 * a won auction item through auction/Act.asp, as BargainDetail's buy-now does.
 */
@RunWith(RobolectricTestRunner.class)
public class GouwucheTest {

	private StubServer server;
	/**
	 * Set by denglu and sent with direct server requests; it is null until a test logs in.
	 */
	private String key;

	@Before
	public void setUp() {
		server = fuwuqi();
		// Makes the Alipay payment come back unpaid, which the auction test's failure message and
		// unpaid order rely on.
		PayService.setPaidForTest(false);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private JSONObject shangpin(String id) throws Exception {
		return xiangmu(server.seed().getJSONArray("goods"), id);
	}

	private static String qian(double d) {
		// Two decimals with a dot under Locale.ROOT: 35 gives "35.00".
		return String.format(Locale.ROOT, "%.2f", d);
	}

	/** Logs in from the home page and puts these goods into the member's cart. */
	private PersonalCenterActivity denglu(IndexActivity home, String... goods) throws Exception {
		PersonalCenterActivity pc = Ceshi.denglu(home, "zhangsan", "abc12345");
		key = FramworkApplication.getInstance().getUser_2().getMd5key();
		for (String id : goods) {
			// Each add must answer error "1", or the test fails before any screen is opened.
			assertEquals("1", qingqiu("shopcart/shoppingcart.asp", "act", "add", "id", id, "bigcategory", "A", "taggerflag", "", "key", key)
					.getString("error"));
		}
		return pc;
	}

	/** The bottom bar's 购物车, once the cart shows its sellers. */
	private static ShoppingCenterActivity gouwuche(IndexActivity home, final int sellers) {
		home.findViewById(R.id.contentradio2).performClick();
		final ShoppingCenterActivity cart = xiayige(home, ShoppingCenterActivity.class);
		final ExpandableListView lv = liebiao(cart, R.id.ex_listview);
		// Waits until the cart's adapter holds exactly that many seller groups.
		deng("the cart", () -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() == sellers);
		return cart;
	}

	/** The texts of a group row, or of a child row, of an expandable list, as its adapter makes them. */
	private static List<String> hang(ExpandableListView lv, int group, int child) {
		ExpandableListAdapter a = lv.getExpandableListAdapter();
		// A child of -1 selects the group row. With no convertView the adapter builds a new view
		// from its current data, so the texts do not depend on what the list has laid out.
		return wenzi(child < 0 ? a.getGroupView(group, true, null, lv) : a.getChildView(group, child, false, null, lv));
	}

	/** Taps a view of a child row, as the list would bind it. */
	private static void dian(ExpandableListView lv, int group, int child, int id) {
		// The click lands on a freshly built child view, whose handlers are set as binding sets
		// them on screen.
		lv.getExpandableListAdapter().getChildView(group, child, false, null, lv).findViewById(id).performClick();
	}

	/** Picks a row of the latest list dialog (vouchers, banks, the cart's edit menu); the first text of each row. */
	private static List<String> liebiaoDialog(int row) {
		ListView lv = liebiao(ShadowDialog.getLatestDialog(), R.id.list_dialog);
		// The rows' texts are read before the pick, so the caller gets the choices as they were
		// offered.
		List<String> rows = diyilie(lv);
		shadowOf(lv).performItemClick(row);
		return rows;
	}

	/** Waits for the order form's total. */
	private static void dengZongjia(final Activity form, final String total) {
		// Compares the whole text of textView10, label included.
		deng("the order form's total " + total, () -> wenben(form, R.id.textView10).equals(total));
	}

	@Test
	public void theCartGroupsBySellerAndChangesDeletesAndClearsItsItems() throws Exception {
		IndexActivity home = shouye();
		// 101 and 102 share one seller and 104 has another, so the cart shows two groups.
		denglu(home, "101", "102", "104");
		final ShoppingCenterActivity cart = gouwuche(home, 2);
		final ExpandableListView lv = liebiao(cart, R.id.ex_listview);
		JSONObject g101 = shangpin("101"), g102 = shangpin("102"), g104 = shangpin("104");
		// Item 101 is priced at its member price, and 102 at its plain price.
		double vip101 = Double.parseDouble(g101.getString("vipprice")), p102 = Double.parseDouble(g102.getString("price"));
		assertTrue(wenzi(cart).contains("购物车商品总数:3"));
		// members pay the member price where there is one
		assertEquals(List.of("中邮网(2)", "￥" + qian(vip101 + p102)), hang(lv, 0, -1));
		assertEquals(List.of("集藏阁(1)", "￥" + g104.getString("price")), hang(lv, 1, -1));
		// Child 1 of group 0 is 102, with its name, price and quantity 1.
		assertEquals(List.of(g102.getString("name"), "￥" + g102.getString("price"), "1"), hang(lv, 0, 1));

		// a quantity the server refuses ("00" passes the screen's own check), then one it takes
		dian(lv, 0, 1, R.id.shuliang);
		tianShuliang("00");
		dengTusi("请输入正确的数量");
		// Quantity 3 makes the group count 1 + 3 = 4 and its total vip101 + 3 × p102.
		dian(lv, 0, 1, R.id.shuliang);
		tianShuliang("3");
		String sum = "￥" + qian(vip101 + 3 * p102);
		deng("the new quantity", () -> hang(lv, 0, -1).equals(List.of("中邮网(4)", sum)));
		assertEquals("3", wenben(lv.getExpandableListAdapter().getChildView(0, 1, false, null, lv), R.id.shuliang));

		// the edit menu: 删除 shows each item's delete button
		cart.findViewById(R.id.shopcenterCLButton2).performClick();
		// Picks row 0, 删除; the call returns the menu's three texts.
		assertEquals(List.of("删除", "清空", "取消"), liebiaoDialog(0));
		assertTrue(hang(lv, 0, 0).contains("删除"));
		dian(lv, 0, 0, R.id.delete);
		// Deleting child 0 removes 101, leaving 3 in the group.
		deng("the item deleted", () -> hang(lv, 0, -1).get(0).equals("中邮网(3)"));
		assertFalse(wenzi(cart).toString().contains(g101.getString("name")));

		// 清空
		cart.findViewById(R.id.shopcenterCLButton2).performClick();
		// Pressed twice before picking row 1 (清空). The emptied cart hides its list, and the
		// server's list answers error "0".
		cart.findViewById(R.id.shopcenterCLButton2).performClick();
		liebiaoDialog(1);
		dengTusi("购物车中还没有商品");
		assertEquals(View.GONE, lv.getVisibility());
		assertEquals("0", qingqiu("shopcart/shoppingcart.asp", "act", "list", "key", key).getString("error"));
	}

	@Test
	public void checkingOutOneSellerFillsTheFormAndPlacesTheOrderFromTheCart() throws Exception {
		IndexActivity home = shouci();
		denglu(home, "102", "104");
		// a voucher (free coupon 701) and a gift (801) to take with this order
		JSONObject coupon = server.seed().getJSONArray("coupon").getJSONObject(0), gift = server.seed().getJSONArray("gift").getJSONObject(0);
		// Taking a coupon and a gift through the server is what makes the form offer them.
		qingqiu("member/gift/coupon.asp", "act", "get", "id", coupon.getString("id"), "key", key);
		qingqiu("member/gift/gift.asp", "act", "get", "id", gift.getString("id"), "type", "1", "key", key);

		ShoppingCenterActivity cart = gouwuche(home, 2);
		// Child 1 of group 0 follows the seller's single item and carries the checkout button.
		dian(liebiao(cart, R.id.ex_listview), 0, 1, R.id.jiesuangouwuche);
		GoodRecomment r = xiayige(cart, GoodRecomment.class);
		r.findViewById(R.id.tehuibutton2).performClick();
		GoodHandForm form = xiayige(r, GoodHandForm.class);
		double price = Double.parseDouble(shangpin("102").getString("price"));
		// Only 102 is checked out, so the first total is its price alone.
		dengZongjia(form, "总金额：￥" + qian(price));

		// the account's address
		JSONObject u = server.seed().getJSONArray("users").getJSONObject(0);
		View top = form.getWindow().getDecorView();
		assertEquals(u.getString("address"), wenben(top, R.id.dizhi));
		assertEquals(u.getString("uname"), wenben(top, R.id.xingming));
		assertEquals(u.getString("tel"), wenben(top, R.id.dianhua));
		assertEquals(u.getString("area"), wenben(top, R.id.sheng));
		JSONObject city = server.seed().getJSONArray("address").getJSONObject(0).getJSONArray("city").getJSONObject(0);
		// The user's city code is the first city of the seeded address table, and the form shows
		// it by its display name.
		assertEquals(u.getString("city"), city.getString("val"));
		assertEquals(city.getString("displayname"), wenben(top, R.id.shi));
		// the ways, and the gift as a prize to take
		ExpandableListView lv = liebiao(form, R.id.ex_listview);
		assertEquals(List.of("送货方式", "付款方式", "奖品领取"), List.of(hang(lv, 0, -1).get(0), hang(lv, 1, -1).get(0), hang(lv, 2, -1).get(0)));
		// Five delivery ways and six payment ways; the gift is the first row of the prizes.
		assertEquals(5, lv.getExpandableListAdapter().getChildrenCount(0));
		assertEquals(6, lv.getExpandableListAdapter().getChildrenCount(1));
		assertTrue(hang(lv, 2, 0).contains(gift.getString("name")));
		// a product that addChild puts in a group shows by its name, in a way's group and in the prizes'
		Shangpin g102 = (Shangpin) new Jiexi().parseReadXml(shangpin("102"), new Shangpin());
		((DingdanAdapter) lv.getExpandableListAdapter()).addChild(0, g102);
		((DingdanAdapter) lv.getExpandableListAdapter()).addChild(2, g102);
		// The added product becomes group 0's sixth child (index 5) and group 2's second.
		assertEquals(List.of(g102.getName()), hang(lv, 0, 5).subList(0, 1));
		assertEquals(List.of(g102.getName()), hang(lv, 2, 1).subList(0, 1));

		// the code's own check: an empty name
		tian(form, R.id.xingming, "");
		// An empty name stops at a toast, and the name is restored before going on.
		top.findViewById(R.id.handInButton).performClick();
		assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
		tian(form, R.id.xingming, u.getString("uname"));

		// Delivery way child 1 adds the fee stored under key "2" in the seed's kdf.
		double fee = Double.parseDouble(server.seed().getJSONObject("kdf").getString("2"));
		xuan(lv, 0, 1); // 北京四环内送货上门
		dengZongjia(form, "总金额：￥" + qian(price + fee));
		xuan(lv, 1, 2); // 汇款: the banks
		deng("the banks", () -> ShadowDialog.getLatestDialog() instanceof com.evrorex.zhongyou.myview.MyBargainDialog);
		assertEquals(List.of("邮局地址汇款", "中国工商银行", "中国建设银行"), liebiaoDialog(1));
		xuan(lv, 2, 0);
		top.findViewById(R.id.spinner3).performClick();
		assertEquals(List.of(coupon.getString("val") + "元"), liebiaoDialog(0));
		// Price minus voucher plus fee: with 80, 10 and 15 the form shows "总金额：￥85.00".
		double total = price - Double.parseDouble(coupon.getString("val")) + fee;
		assertEquals("总金额：￥" + qian(total), wenben(top, R.id.textView10));

		top.findViewById(R.id.handInButton).performClick();
		AlertDialog ok = tishi();
		// The member's first listed order is taken as the one just placed.
		JSONObject order = qingqiu("member/shop/Order.asp", "key", key).getJSONArray("order").getJSONObject(0);
		String no = order.getString("id");
		assertEquals("订单提交成功！\n订单号：" + no + "\n订单金额：￥" + qian(total) + "\n请按汇款信息汇款，款到后发货。", xiaoxi(ok));
		JSONObject info = qingqiu("member/shop/OrderInfo.asp", "id", no, "key", key).getJSONArray("order").getJSONObject(0);
		assertEquals(gift.getString("name"), info.getString("prize"));
		// The bank row picked earlier is what the order records as its paymentbank.
		assertEquals("icbc", info.getString("paymentbank"));
		an(ok, DialogInterface.BUTTON_POSITIVE);
		// Confirming an order paid by remittance opens the bank details.
		xiayige(form, PersonalCenterBankDetails.class);
		// only the other seller's goods stay in the cart
		JSONObject left = qingqiu("shopcart/shoppingcart.asp", "act", "list", "key", key).getJSONArray("shopcart").getJSONObject(0);
		assertEquals("1", left.getString("count"));
		// The group left in the cart belongs to the seller the seed lists under "2".
		assertEquals(server.seed().getJSONObject("sellers").getString("2"), left.getJSONArray("prolist").getJSONObject(0).getString("displayname"));
	}

	@Test
	public void aThirdPartySellersOrderIsPaidOnlineThroughThePaymentPage() throws Exception {
		IndexActivity home = shouci();
		denglu(home, "104");
		ShoppingCenterActivity cart = gouwuche(home, 1);
		dian(liebiao(cart, R.id.ex_listview), 0, 1, R.id.jiesuangouwuche);
		// A lone item from the second seller skips GoodRecomment and opens ThirdPartyGoodHandForm
		// directly.
		ThirdPartyGoodHandForm form = xiayige(cart, ThirdPartyGoodHandForm.class);
		double price = Double.parseDouble(shangpin("104").getString("price"));
		dengZongjia(form, "总金额：￥" + qian(price));
		ExpandableListView lv = liebiao(form, R.id.ex_listview);
		// This form offers four payment ways.
		assertEquals(4, lv.getExpandableListAdapter().getChildrenCount(1));
		double fee = Double.parseDouble(server.seed().getJSONObject("kdf").getString("6"));
		xuan(lv, 0, 4); // 顺丰快递
		assertEquals("总金额：￥" + (price + fee), wenben(form, R.id.textView10));
		xuan(lv, 1, 2); // 在线支付
		form.getWindow().getDecorView().findViewById(R.id.handInButton).performClick();
		AlertDialog ok = tishi();
		JSONObject order = qingqiu("member/shop/Order.asp", "key", key).getJSONArray("order").getJSONObject(0);
		assertTrue(xiaoxi(ok).contains("订单号：" + order.getString("id") + "\n订单金额：￥" + qian(price + fee)));
		an(ok, DialogInterface.BUTTON_POSITIVE);
		// the payment page opens, then the cart (the latest started comes first here)
		assertEquals(ShoppingCenterActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		// The payment page URL is the base URL, the order number and the two-decimal amount.
		final PayActivity pay = xiayige(form, PayActivity.class);
		final WebView page = (WebView) pay.findViewById(R.id.webview);
		deng("the payment page", () -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals(server.getBaseUrl() + "PaymentWayCooperate/payapimoblie/page.htm?act=pay&orderid=" + order.getString("id")
				+ "&amount=" + qian(price + fee), shadowOf(page).getLastLoadedUrl());
		// Placing the order emptied the cart.
		assertEquals("0", qingqiu("shopcart/shoppingcart.asp", "act", "list", "key", key).getString("error"));
	}

	@Test
	public void aWonAuctionItemIsOrderedAndAlipayLeavesItUnpaid() throws Exception {
		IndexActivity home = shouci();
		// Logs in with an empty cart; the auction item is ordered from the unpaid list instead.
		PersonalCenterActivity pc = denglu(home);
		JSONObject a = server.seed().getJSONArray("auction").getJSONObject(0);
		// buy now, as BargainDetail's button does
		assertEquals("1", qingqiu("auction/Act.asp", "act", "auctionact", "id", a.getString("id"), "price", a.getString("proprice"),
				"code", "x7k2", "hdcode", "x7k2", "key", key).getString("error"));
		JSONObject coupon = server.seed().getJSONArray("coupon").getJSONObject(0);
		qingqiu("member/gift/coupon.asp", "act", "get", "id", coupon.getString("id"), "key", key);
		// the device has Alipay
		anzhuangZhifubao();

		// Goes hub, then the account menu, then the unpaid list.
		pc.findViewById(R.id.moneyspecial).performClick();
		PersonalCenterBargainAccount account = xiayige(pc, PersonalCenterBargainAccount.class);
		account.findViewById(R.id.bargainAccountbutton1).performClick();
		final PersonalCenterBargainAccountUnPay unpay = xiayige(account, PersonalCenterBargainAccountUnPay.class);
		final ListView won = (ListView) unpay.findViewById(R.id.unPayBargainGoodslistView1);
		deng("the won items", () -> won.getAdapter() != null && won.getAdapter().getCount() == 1);
		// Ticks the single won row through an adapter-built view, then proceeds to the form.
		won.getAdapter().getView(0, null, won).findViewById(R.id.caozuo).performClick();
		unpay.findViewById(R.id.unPayBargainGoodsButton1).performClick();
		GoodHandForm form = xiayige(unpay, GoodHandForm.class);
		// The form's first total is the auction's proprice.
		dengZongjia(form, "总金额：￥" + a.getString("proprice"));
		View top = form.getWindow().getDecorView();
		assertEquals(server.seed().getJSONArray("users").getJSONObject(0).getString("address"), wenben(top, R.id.dizhi));

		// the voucher, then the delivery way
		top.findViewById(R.id.spinner3).performClick();
		assertEquals(List.of(coupon.getString("val") + "元"), liebiaoDialog(0));
		ExpandableListView lv = liebiao(form, R.id.ex_listview);
		// Delivery way child 2 adds the fee stored under key "4".
		double fee = Double.parseDouble(server.seed().getJSONObject("kdf").getString("4"));
		xuan(lv, 0, 2); // 全国各地特快专递
		String total = qian(Double.parseDouble(a.getString("proprice")) - Double.parseDouble(coupon.getString("val")) + fee);
		assertEquals("总金额：￥" + total, wenben(top, R.id.textView10));
		xuan(lv, 1, 5); // 支付宝
		top.findViewById(R.id.handInButton).performClick();
		AlertDialog ok = tishi();
		// Trade orders are listed by TradeOrder.asp, not by the shop order endpoint.
		JSONObject order = qingqiu("member/auction/TradeOrder.asp", "key", key).getJSONArray("order").getJSONObject(0);
		String no = order.getString("id");
		assertTrue(xiaoxi(ok).contains("订单号：" + no + "\n订单金额：￥" + total));
		an(ok, DialogInterface.BUTTON_POSITIVE);

		// the stand-in answers unpaid: the code's failure message, and the order stays unpaid
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		// The order handed to Alipay carries the order number after "autionorder_" and the same
		// total the dialog showed.
		assertEquals("out_trade_no=autionorder_" + no + "&subject=中邮网特价订单&total_fee=" + total, PayService.lastOrder);
		JSONObject detail = qingqiu("member/auction/TradeOrderDetail.asp", "id", no, "key", key).getJSONArray("order").getJSONObject(0);
		assertEquals("未到款", detail.getString("paymentdate"));
		// After the unfinished payment, the form is closing.
		assertTrue(form.isFinishing());
	}

}
