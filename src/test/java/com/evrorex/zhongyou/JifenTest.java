/*
 * Drives the points screens of the personal centre end to end under Robolectric, against a stub
 * server started before each test and stopped after it. Each test logs in as the first user of the
 * server's seed, opens a screen from the points menu by button id, and waits with deng until a
 * list adapter or a text is set. It then compares the shown rows with values read from the seed,
 * so expected numbers follow the seed rather than constants. Several tests return through a
 * screen's back button and open another, checking there the effect of an earlier action: points
 * taken, vouchers claimed, orders listed.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.kongjian.ChoujiangDialog;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.PersonalCenterIntegraIrregularFreegoods;
import com.evrorex.zhongyou.ui.PersonalCenterIntegraParticipate;
import com.evrorex.zhongyou.ui.PersonalCenterIntegral;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralEverydayTask;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralExchangeDaijinquan;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralFogoodsHandform;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralForEveryyear;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralForGoods;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralForGoodsCart;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralForIndent;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralForIndentDetail;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralIrregularGetDaijinquan;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralMyPrizeandFreegood;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralShowDaijinquan;
import com.evrorex.zhongyou.ui.PersonalCenterIntegralsChange;
import com.evrorex.zhongyou.util.CommonUtil;

/** The points menu of the personal centre: points log, vouchers, gifts, lucky draw, points shop. */
@RunWith(RobolectricTestRunner.class)
public class JifenTest {

	/**
	 * Set in setUp and stopped in tearDown; its seed() is where the expected values are read from.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = fuwuqi();
		// A static list, so it is emptied to keep activities from a previous test out of this one.
		CommonUtil.activitys.clear();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void pointsLogLoadsPageByPageAndTheYearlyTotalsAddItUp() throws Exception {
		PersonalCenterIntegral menu = jifen();
		menu.findViewById(R.id.integralbutton4).performClick();
		PersonalCenterIntegralsChange change = xiayige(menu, PersonalCenterIntegralsChange.class);
		ListView lv = (ListView) change.findViewById(R.id.intergralchangelistView1);
		deng("the first page", () -> lv.getAdapter() != null);
		JSONArray log = zhangsan().getJSONArray("jflog");
		// The first page holds 10 rows; after daodi on the list the test waits until the count
		// equals the whole log, so the rest comes in a later page.
		assertEquals(10, lv.getAdapter().getCount());
		daodi(lv);
		deng("the second page", () -> lv.getAdapter().getCount() == log.length());
		Map<String, int[]> nian = new LinkedHashMap<String, int[]>();
		List<List<String>> rows = hang(lv);
		for (int i = 0; i < log.length(); i++) {
			JSONObject j = log.getJSONObject(i);
			// Column 0 is the row's index as text, column 1 the signed amount, column 2 the note
			// and column 3 a date beginning with the year.
			assertEquals(i + "", rows.get(i).get(0));
			assertEquals(j.getString("TradeIntegral"), rows.get(i).get(1));
			assertEquals(j.getString("note"), rows.get(i).get(2));
			// Amounts carry a sign, as in "+5" or "-3"; the plus is stripped so parseInt reads
			// both.
			int n = Integer.parseInt(j.getString("TradeIntegral").replace("+", ""));
			// Sums per year from the first four characters of the date: slot 0 adds gains and slot
			// 1 adds the size of spendings, so "+5" and "-3" in one year give [5, 3]. A zero
			// amount lands in slot 1 and adds nothing. LinkedHashMap keeps the years in first-seen
			// order, the order the yearly screen is compared in.
			nian.computeIfAbsent(rows.get(i).get(3).substring(0, 4), k -> new int[2])[n > 0 ? 0 : 1] += Math.abs(n);
		}
		change.findViewById(R.id.integralsChangeFHButton1).performClick();
		menu.findViewById(R.id.integralbutton5).performClick();
		PersonalCenterIntegralForEveryyear year = xiayige(menu, PersonalCenterIntegralForEveryyear.class);
		ListView ylv = (ListView) year.findViewById(R.id.integralEveryyearlistView1);
		deng("the yearly totals", () -> ylv.getAdapter() != null);
		// With current year Y, rows for Y and Y-1 are expected as 有效 and any earlier year as 无效.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		List<List<String>> expected = new ArrayList<List<String>>();
		for (Map.Entry<String, int[]> e : nian.entrySet()) {
			expected.add(Arrays.asList(e.getKey(), e.getValue()[0] + "", e.getValue()[1] + "",
					Integer.parseInt(e.getKey()) >= thisYear - 1 ? "有效" : "无效"));
		}
		assertEquals(expected, hang(ylv));
	}

	@Test
	public void vouchersExchangeForPointsByTheServersRuleClaimAndListMine() throws Exception {
		PersonalCenterIntegral menu = jifen();
		// need is the seed's points price of one 10-yuan voucher, as the screen's first rule line
		// shows; jf is the user's starting points.
		int need = server.seed().getJSONObject("barter").getInt("replacemonryneed"), jf = zhangsan().getInt("jf");
		PersonalCenterIntegralExchangeDaijinquan ex = duihuan(menu, "20元", "2");
		TextView points = (TextView) ex.findViewById(R.id.textView7);
		assertEquals("(1)换一个10元代金券，需" + need + "个积分；", wenben(ex, R.id.textView3));
		ex.findViewById(R.id.button1).performClick();
		// Two 20-yuan vouchers cost 2 × 2 × need; with need 100 and jf 1000 the label must read
		// [积分数:600].
		deng("the points after the exchange", () -> points.getText().toString().equals("[积分数:" + (jf - 2 * 2 * need) + "]"));
		assertEquals("兑换成功，获得2张20元代金券", ShadowToast.getTextOfLatestToast());
		ex.findViewById(R.id.integralExchangeDaijinquanFHButton1).performClick();

		menu.findViewById(R.id.integralbutton3).performClick();
		PersonalCenterIntegralIrregularGetDaijinquan get = xiayige(menu, PersonalCenterIntegralIrregularGetDaijinquan.class);
		ListView glv = (ListView) get.findViewById(R.id.iregularfodaijinquanlistView1);
		deng("the vouchers to claim", () -> glv.getAdapter() != null);
		JSONObject c = server.seed().getJSONArray("coupon").getJSONObject(1);
		// A claimable row shows start, end, ￥value, stock, a claimed count of "0" and 可领取, all
		// taken from the seed's second coupon.
		assertEquals(Arrays.asList(c.getString("timeb"), c.getString("timee"), "￥" + c.getString("val"), c.getString("num"), "0", "可领取"),
				hang(glv).get(1));
		hangView(glv, 1).findViewById(R.id.button).performClick();
		// After the claim the list is reloaded, and the row shows 不可领取 with a claimed count of
		// "1".
		deng("the list reloaded", () -> hang(glv).get(1).contains("不可领取"));
		assertEquals("1", hang(glv).get(1).get(4));
		assertEquals("领取成功，获得" + c.getString("val") + "元代金券", ShadowToast.getTextOfLatestToast());
		get.findViewById(R.id.integralIrregularForDaijinquanFHButton1).performClick();

		menu.findViewById(R.id.integralbutton1).performClick();
		PersonalCenterIntegralShowDaijinquan mine = xiayige(menu, PersonalCenterIntegralShowDaijinquan.class);
		ListView mlv = (ListView) mine.findViewById(R.id.listview);
		deng("my vouchers", () -> mlv.getAdapter() != null);
		List<List<String>> rows = hang(mlv);
		// Three rows are expected after one claim and the two exchanged vouchers; the claimed one
		// comes first and the last is a 20-yuan one marked as points exchange.
		assertEquals(3, rows.size());
		assertEquals(Arrays.asList(c.getString("val"), "免费领取", "有效期至" + c.getString("timee")), rows.get(0));
		assertEquals(Arrays.asList("20", "积分兑换"), rows.get(2).subList(0, 2));
	}

	@Test
	public void exchangingMoreVouchersThanThePointsAllowShowsTheServersMessage() throws Exception {
		int need = server.seed().getJSONObject("barter").getInt("replacemonryneed"), jf = zhangsan().getInt("jf");
		PersonalCenterIntegralExchangeDaijinquan ex = duihuan(jifen(), "50元", "5");
		ex.findViewById(R.id.button1).performClick();
		deng("the server's message", () -> ShadowToast.getTextOfLatestToast() != null);
		// Five 50-yuan vouchers cost 5 × 5 × need; the refusal text comes from the server and the
		// points label must stay at the starting value.
		assertEquals("积分不足，需要" + 5 * 5 * need + "积分", ShadowToast.getTextOfLatestToast());
		assertEquals("[积分数:" + jf + "]", wenben(ex, R.id.textView7));
	}

	@Test
	public void freeGiftsClaimTheGiftOrItsVouchersAndShowUnderMyPrizes() throws Exception {
		PersonalCenterIntegral menu = jifen();
		menu.findViewById(R.id.integralbutton9).performClick();
		PersonalCenterIntegraIrregularFreegoods free = xiayige(menu, PersonalCenterIntegraIrregularFreegoods.class);
		ListView flv = (ListView) free.findViewById(R.id.freegoodsgridView1);
		deng("the gifts", () -> flv.getAdapter() != null);
		JSONArray gifts = server.seed().getJSONArray("gift");
		JSONObject g = gifts.getJSONObject(0), g2 = gifts.getJSONObject(1);
		assertEquals(Arrays.asList("等级" + g.getString("grade"), g.getString("name"), g.getString("djjval") + "元代金卷 × " + g.getString("djjnum"),
				"领取赠品", "领取代金券"), hang(flv).get(0));
		hangView(flv, 0).findViewById(R.id.lingquGift).performClick();
		assertEquals("领取成功，请在下单时选择该赠品", queren());
		// Claiming the gift removes only that row's gift button, as the confirm dialog's text
		// said.
		deng("the gift claimed", () -> !hang(flv).get(0).contains("领取赠品"));
		hangView(flv, 1).findViewById(R.id.lingquVoucher).performClick();
		assertEquals("领取成功，获得" + g2.getString("djjnum") + "张" + g2.getString("djjval") + "元代金券", queren());
		// On the second row, claiming the vouchers removes the voucher button but keeps the gift
		// button, so the two claims are independent.
		deng("the vouchers claimed", () -> !hang(flv).get(1).contains("领取代金券") && hang(flv).get(1).contains("领取赠品"));
		free.findViewById(R.id.integralIrregularForFreegoodFHButton1).performClick();

		menu.findViewById(R.id.integralbutton10).performClick();
		PersonalCenterIntegralMyPrizeandFreegood prizes = xiayige(menu, PersonalCenterIntegralMyPrizeandFreegood.class);
		ListView plv = (ListView) prizes.findViewById(R.id.integralMyPrizeFreeGoodlistView1);
		deng("my prizes", () -> plv.getAdapter() != null);
		List<List<String>> rows = hang(plv);
		// Only the gift taken as goods appears under my prizes, not the one whose vouchers were
		// claimed, and it shows as 未领取.
		assertEquals(1, rows.size());
		assertEquals(g.getString("name"), rows.get(0).get(0));
		assertEquals("未领取", rows.get(0).get(3));
	}

	@Test
	public void luckyDrawOnAPaidOrderIsDecidedAndRecordedByTheServer() throws Exception {
		PersonalCenterIntegral menu = jifen();
		// The draw needs a paid order, so one is made through the server requests before the
		// screen opens.
		String orderid = yifuDingdan();
		menu.findViewById(R.id.integralbutton8).performClick();
		PersonalCenterIntegraParticipate draw = xiayige(menu, PersonalCenterIntegraParticipate.class);
		JSONObject rule = server.seed().getJSONObject("luckdraw");
		TextView gz = (TextView) draw.findViewById(R.id.integralParticipatelative42);
		deng("the rules", () -> gz.getText().length() > 0);
		// The seed's rules and content use <br/> breaks, which the screen shows as newlines.
		assertEquals(rule.getString("gz").replace("<br/>", "\n"), gz.getText().toString());
		assertEquals(rule.getString("nr").replace("<br/>", "\n"),
				wenben(draw, R.id.integralParticipatelative32));
		// The winners list has no adapter until a range is chosen.
		assertNull("no winners yet", ((ListView) draw.findViewById(R.id.participatelistView1)).getAdapter());
		String range = rule.getJSONArray("fw").getJSONObject(1).getString("displayname");
		draw.findViewById(R.id.spinner1).performClick();
		xuan(range);
		// The reply with the range's order ids sets the winners list's adapter anew.
		deng("the order ids of the range", () -> ((ListView) draw.findViewById(R.id.participatelistView1)).getAdapter() != null);
		draw.findViewById(R.id.spinner2).performClick();
		xuan(orderid);
		draw.findViewById(R.id.integralParticipateButton1).performClick();
		// The draw's outcome is decided by the server, so the test waits for the result dialog and
		// accepts either a win or the no-win text.
		deng("the draw's result", () -> ShadowDialog.getLatestDialog() instanceof ChoujiangDialog);
		String result = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textcontent)).getText().toString();
		String grade = null;
		JSONArray prize = rule.getJSONArray("prize");
		for (int i = 0; i < prize.length(); i++) {
			JSONObject p = prize.getJSONObject(i);
			// A win names one of the seed's prizes by grade and name; the loop keeps the matching
			// grade for the winners check below.
			if (result.equals("恭喜您获得" + p.getString("grade") + "：" + p.getString("name") + "，请在下单时领取")) {
				grade = p.getString("grade");
			}
		}
		assertTrue(result, grade != null || result.equals("很遗憾，您没有中奖，谢谢参与"));
		ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();

		draw.findViewById(R.id.spinner1).performClick();
		xuan(range);
		// Choosing the same range again must report no orders left to draw, so an order can be
		// drawn only once.
		dengTusi("没有可以抽奖的订单");
		draw.findViewById(R.id.integralParticipateFHButton1).performClick();
		menu.findViewById(R.id.integralbutton8).performClick();
		PersonalCenterIntegraParticipate again = xiayige(menu, PersonalCenterIntegraParticipate.class);
		TextView gz2 = (TextView) again.findViewById(R.id.integralParticipatelative42);
		deng("the screen reloaded", () -> gz2.getText().length() > 0);
		List<List<String>> winners = hang((ListView) again.findViewById(R.id.participatelistView1));
		// After a loss the winners list stays empty; after a win its first row shows the masked
		// name z*** and the grade won.
		if (grade == null) {
			assertTrue(winners.isEmpty());
		} else {
			assertEquals(Arrays.asList("z***", grade), winners.get(0).subList(0, 2));
		}
	}

	@Test
	public void pointsShopFromTheDrawerFillsTheCartChangesDeletesAndClears() throws Exception {
		// This route reaches the points shop from the home page's drawer rather than from the
		// points menu, after logging in.
		IndexActivity home = shouye();
		PersonalCenterActivity hub = denglu(home, "zhangsan", "abc12345");
		home.findViewById(R.id.drawerbutton3).performClick();
		PersonalCenterIntegralForGoods shop = xiayige(home, PersonalCenterIntegralForGoods.class);
		ListView slv = (ListView) shop.findViewById(R.id.integralsExchangeGoodlistView1);
		deng("the points goods", () -> slv.getAdapter() != null);
		JSONArray goods = server.seed().getJSONArray("jfgoods");
		JSONObject a = goods.getJSONObject(0), b = goods.getJSONObject(1);
		int ja = a.getInt("jf"), jb = b.getInt("jf"), jf = zhangsan().getInt("jf");
		assertEquals(goods.length(), slv.getAdapter().getCount());
		assertEquals(Arrays.asList(a.getString("name"), "￥" + a.getString("price"), a.getString("jf"), "换购"), hang(slv).get(0));
		hangView(slv, 0).findViewById(R.id.huangou).performClick();
		assertEquals(a.getString("name") + "已加入积分购物车", queren());
		hangView(slv, 1).findViewById(R.id.huangou).performClick();
		assertEquals(b.getString("name") + "已加入积分购物车", queren());
		PersonalCenterIntegralForGoodsCart cart = xiayige(shop, PersonalCenterIntegralForGoodsCart.class);
		ListView clv = (ListView) cart.findViewById(R.id.integralsExchangeGoodlistView1);
		TextView hj = (TextView) cart.findViewById(R.id.hjjfTV);
		deng("the cart", () -> clv.getAdapter() != null);
		assertEquals(Arrays.asList(Arrays.asList(a.getString("name"), a.getString("jf"), "1"), Arrays.asList(b.getString("name"), b.getString("jf"), "1")),
				hang(clv));
		// The total is points times quantity summed over rows; each starts at 1, so it is ja + jb.
		assertEquals("总计:" + (ja + jb), hj.getText().toString());
		assertEquals("可用积分:" + jf, wenben(cart, R.id.jfcountTV));

		hangView(clv, 0).findViewById(R.id.shuliang).performClick();
		tianShuliang("3");
		// Setting the first row to 3 gives 3 × ja + jb; with ja 50 and jb 30 the label reads
		// 总计:180.
		deng("the new total", () -> hj.getText().toString().equals("总计:" + (3 * ja + jb)));
		assertEquals("3", hang(clv).get(0).get(2));

		cart.findViewById(R.id.shopcenterCLButton2).performClick();
		// Choosing 删除 from the edit button's choices gives each row a delete button.
		xuan("删除");
		hangView(clv, 1).findViewById(R.id.delete).performClick();
		// Deleting the second row leaves only the first row's 3 × ja.
		deng("the total without the deleted row", () -> hj.getText().toString().equals("总计:" + 3 * ja));
		assertEquals(1, clv.getAdapter().getCount());

		Button bianji = (Button) cart.findViewById(R.id.shopcenterCLButton2);
		assertEquals("完成", bianji.getText().toString());
		// While in delete mode the button reads 完成; it is pressed twice, leaving that mode and
		// opening the choices again, before 清空 is picked.
		bianji.performClick();
		bianji.performClick();
		xuan("清空");
		deng("the cart cleared", () -> clv.getVisibility() == View.GONE);
		assertEquals("积分购物车已清空", ShadowToast.getTextOfLatestToast());
		// Once the cart is cleared, opening it from the points menu must show the empty-cart toast
		// and hide the exchange bar.
		hub.findViewById(R.id.personalCenterbutton5).performClick();
		PersonalCenterIntegral menu = xiayige(hub, PersonalCenterIntegral.class);
		menu.findViewById(R.id.integralbutton88).performClick();
		PersonalCenterIntegralForGoodsCart empty = xiayige(menu, PersonalCenterIntegralForGoodsCart.class);
		dengTusi("积分购物车中还没有商品");
		assertEquals(View.GONE, empty.findViewById(R.id.duihuanLayout).getVisibility());
	}

	@Test
	public void deliveryFormSubmitsAPointsOrderThatTheOrdersListAndDetailShow() throws Exception {
		// The form picks the address from the city tables, which the first run fills.
		PersonalCenterActivity hub = denglu(shouci(), "zhangsan", "abc12345");
		hub.findViewById(R.id.personalCenterbutton5).performClick();
		PersonalCenterIntegral menu = xiayige(hub, PersonalCenterIntegral.class);
		menu.findViewById(R.id.integralbutton7).performClick();
		PersonalCenterIntegralForGoods shop = xiayige(menu, PersonalCenterIntegralForGoods.class);
		ListView slv = (ListView) shop.findViewById(R.id.integralsExchangeGoodlistView1);
		deng("the points goods", () -> slv.getAdapter() != null);
		JSONObject g = server.seed().getJSONArray("jfgoods").getJSONObject(1), u = zhangsan();
		hangView(slv, 1).findViewById(R.id.huangou).performClick();
		assertEquals(g.getString("name") + "已加入积分购物车", queren());
		PersonalCenterIntegralForGoodsCart cart = xiayige(shop, PersonalCenterIntegralForGoodsCart.class);
		deng("the cart", () -> ((ListView) cart.findViewById(R.id.integralsExchangeGoodlistView1)).getAdapter() != null);
		cart.findViewById(R.id.quduihuanTV).performClick();
		PersonalCenterIntegralFogoodsHandform form = xiayige(cart, PersonalCenterIntegralFogoodsHandform.class);
		EditText dizhi = (EditText) form.findViewById(R.id.dizhi);
		// The form fills the address from the server; the province shows the user's area, and the
		// city shows the first city of the seed's first address entry.
		deng("the form filled from the server", () -> dizhi.getText().toString().equals(u.getString("address")));
		String city = server.seed().getJSONArray("address").getJSONObject(0).getJSONArray("city").getJSONObject(0).getString("displayname");
		assertEquals(Arrays.asList(u.getString("area"), city), Arrays.asList(wenben(form, R.id.sheng), wenben(form, R.id.shi)));
		tian(form, R.id.liuyan, "周末送货");
		form.findViewById(R.id.integralfoGoodhandformCommit).performClick();
		String msg = queren();
		// The confirmation text carries the new order number and the points used; the number is
		// pulled out to find the order in the list and the detail.
		Matcher m = Pattern.compile("订单号：(\\d+)，使用" + g.getString("jf") + "积分").matcher(msg);
		assertTrue(msg, m.find());
		String orderid = m.group(1);
		deng("the form closed", () -> form.isFinishing());
		// Submitting closes the shop and the cart with the form.
		assertTrue(shop.isFinishing() && cart.isFinishing());
		assertEquals(PersonalCenterIntegralForGoods.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		PersonalCenterActivity hub2 = xiayige(form, PersonalCenterActivity.class);

		hub2.findViewById(R.id.personalCenterbutton5).performClick();
		PersonalCenterIntegral menu2 = xiayige(hub2, PersonalCenterIntegral.class);
		menu2.findViewById(R.id.integralbutton6).performClick();
		PersonalCenterIntegralForIndent orders = xiayige(menu2, PersonalCenterIntegralForIndent.class);
		ListView olv = (ListView) orders.findViewById(R.id.integralExchangeindentlistView1);
		deng("the points orders", () -> olv.getAdapter() != null);
		List<String> row = hang(olv).get(0);
		// An order row starts with the order number and the points, and column 3 holds the state
		// 新单.
		assertEquals(Arrays.asList(orderid, g.getString("jf")), row.subList(0, 2));
		assertEquals("新单", row.get(3));
		hangView(olv, 0).performClick();
		PersonalCenterIntegralForIndentDetail detail = xiayige(orders, PersonalCenterIntegralForIndentDetail.class);
		ListView dlv = (ListView) detail.findViewById(R.id.shopAccountGroupDetaillistView1);
		deng("the order's detail", () -> dlv.getAdapter() != null);
		List<List<String>> rows = hang(dlv);
		// The detail's first row holds the labelled order fields, including the note typed into
		// the form; the second row lists the goods' name, points and bigcate.
		assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("订单编号：" + orderid, "订单状态：新单", "所需积分：" + g.getString("jf"),
				"收货人：" + u.getString("uname"), "手机号：" + u.getString("tel"), "地址：" + u.getString("address"), "备注：周末送货")));
		assertEquals(Arrays.asList(g.getString("name"), g.getString("jf"), g.getString("bigcate")), rows.get(1));
	}

	@Test
	public void dailyTaskPageShowsItsGrid() throws Exception {
		PersonalCenterIntegral menu = jifen();
		menu.findViewById(R.id.integralbutton11).performClick();
		PersonalCenterIntegralEverydayTask task = xiayige(menu, PersonalCenterIntegralEverydayTask.class);
		List<List<String>> cells = hang((AbsListView) task.findViewById(R.id.everyDayTaskgridView1));
		// Fifteen day cells are expected, and the last is compared with fixed text rather than
		// seed values.
		assertEquals(15, cells.size());
		assertEquals(Arrays.asList("第15日", "2013-03-04", "浏览数(2)", "任务失败"), cells.get(14));
	}

	/** The program's start to the home page, the login, and the hub's points button. */
	private static PersonalCenterIntegral jifen() {
		PersonalCenterActivity hub = denglu(shouye(), "zhangsan", "abc12345");
		hub.findViewById(R.id.personalCenterbutton5).performClick();
		return xiayige(hub, PersonalCenterIntegral.class);
	}

	/**
	 * The seed's first user, the account that every login here uses.
	 */
	private JSONObject zhangsan() throws Exception {
		return server.seed().getJSONArray("users").getJSONObject(0);
	}

	/** Opens the exchange screen and picks a voucher value and a count. */
	private static PersonalCenterIntegralExchangeDaijinquan duihuan(PersonalCenterIntegral menu, String value, String count) {
		menu.findViewById(R.id.integralbutton2).performClick();
		PersonalCenterIntegralExchangeDaijinquan ex = xiayige(menu, PersonalCenterIntegralExchangeDaijinquan.class);
		TextView points = (TextView) ex.findViewById(R.id.textView7);
		// Waits until the points label is set, so the screen's terms have arrived before the two
		// spinners are opened.
		deng("the exchange terms", () -> points.getText().length() > 0);
		ex.findViewById(R.id.spinner1).performClick();
		xuan(value);
		ex.findViewById(R.id.spinner2).performClick();
		xuan(count);
		return ex;
	}

	/**
	 * A shop order paid from the account, made through the requests that the shop's screens send
	 * (shopcart/shoppingcart.asp act=add, shopcart/payment.asp act=orderconfirm, paymentway 4); its number.
	 */
	private String yifuDingdan() throws Exception {
		JSONObject u = zhangsan();
		// The key comes from the logged-in user, so this must run after the login.
		String key = FramworkApplication.getInstance().getUser_2().getMd5key();
		qingqiu("shopcart/shoppingcart.asp?", "act", "add", "id", "102", "key", key);
		JSONObject o = qingqiu("shopcart/payment.asp?", "act", "orderconfirm", "lid", "1", "key", key, "area", u.getString("area"),
				"city", u.getString("city"), "address", u.getString("address"), "postcode", u.getString("postcode"),
				"username", u.getString("uname"), "email", u.getString("email"), "phone", u.getString("tel"), "deliverway", "1",
				"paymentway", "4");
		// This test treats an error value of "1" as success, and the reply then holds the new
		// order number.
		assertEquals("1", o.getString("error"));
		return o.getString("ordernumber");
	}
}
