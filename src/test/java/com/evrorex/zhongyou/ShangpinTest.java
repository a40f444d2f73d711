/*
 * Opens goods detail pages from home page tiles and follows the screens they lead to: parameters,
 * the description pages of shop, group-buy and auction items, comments, questions, favourites, the
 * cart and a seller's add-ons. setUp gives each test its own StubServer, and the expected values
 * come from its seed, which a test may change before the first screen opens. Tests that need a
 * user call denglu on the home page first. qingqiu sends requests straight to the server, to add
 * comments or to read the cart back. xiangqing opens a detail and returns once its name matches
 * the seed, and jiesuan opens the checkout of the cart's single seller.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Locale;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ListView;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.taptwo.android.widget.ViewFlow;

import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.app.dao.RecentlyViewedDAO;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.BargainDetail;
import com.evrorex.zhongyou.ui.GoodComment;
import com.evrorex.zhongyou.ui.GoodConsult;
import com.evrorex.zhongyou.ui.GoodDescribe;
import com.evrorex.zhongyou.ui.GoodDetail;
import com.evrorex.zhongyou.ui.GoodHandForm;
import com.evrorex.zhongyou.ui.GoodParameter;
import com.evrorex.zhongyou.ui.GoodRecomment;
import com.evrorex.zhongyou.ui.GroupDetail;
import com.evrorex.zhongyou.ui.GroupOrder;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.LoginActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.PersonalCenterInfoMyQuestions;
import com.evrorex.zhongyou.ui.PersonalCenterInformation;
import com.evrorex.zhongyou.ui.PersonalCenterShopAccountFavourites;
import com.evrorex.zhongyou.ui.ShoppingCenterActivity;

/** The goods detail and the screens it opens, from the home page's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ShangpinTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = fuwuqi();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private JSONObject shangpin(String id) throws Exception {
		return xiangmu(server.seed().getJSONArray("goods"), id);
	}

	/** Opens the goods detail from a home tile (text16: the stamp section's goods 101, text13: the new goods 102). */
	private GoodDetail xiangqing(IndexActivity home, int tile, String id) throws Exception {
		home.findViewById(tile).performClick();
		final GoodDetail d = xiayige(home, GoodDetail.class);
		final String name = shangpin(id).getString("name");
		// The detail counts as loaded once its name view shows the seed's name for that id.
		deng("the goods detail of " + id, () -> wenben(d, R.id.goodDTextViewName).equals(name));
		return d;
	}

	@Test
	public void showsTheItemWithPicturesSeriesAndCombinationsAndKeepsItAsRecentlyViewed() throws Exception {
		// 101 is off the shelf: its add-to-cart takes no tap
		JSONObject g = shangpin("101").put("status", "2");
		GoodDetail d = xiangqing(shouye(), R.id.text16, "101");
		d.findViewById(R.id.jiarugouwuche).performClick();
		// Nothing is started after the tap: for an item with status 2 the button leads neither to
		// the login nor to the cart.
		assertNull(shadowOf(d).getNextStartedActivity());
		assertEquals("￥" + g.getString("price"), wenben(d, R.id.goodDTextView2));
		assertEquals(g.getString("vipprice"), wenben(d, R.id.goodDTextViewHY));
		// The service line is a fixed label plus the seller name stored under the item's lid in
		// the seed's sellers object.
		assertEquals("服        务：" + server.seed().getJSONObject("sellers").getString(g.getString("lid")), wenben(d, R.id.goodDTextView4));
		// the combination row: this item, goods 103, and the total cell
		assertEquals(g.getJSONArray("combination").length() + 2, ((Gallery) d.findViewById(R.id.item_gallery)).getAdapter().getCount());
		assertEquals(View.VISIBLE, d.findViewById(R.id.gooddetaillinearlayout2).getVisibility());

		// the second picture, opened off Wi-Fi after the code's prompt
		ViewFlow flow = (ViewFlow) d.findViewById(R.id.viewflow);
		// After rightIBT, child 0 of the flow is expected to be the second picture, whose pics
		// entry must be the view intent's data.
		d.findViewById(R.id.rightIBT).performClick();
		flow.getChildAt(0).performClick();
		AlertDialog wifi = tishi();
		assertEquals("当前不是WIFI状态,是否继续查看?", xiaoxi(wifi));
		an(wifi, DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(g.getJSONArray("pics").getString(1), view.getDataString());
		// Accepting the prompt sets the application-wide iswifi flag, and that state outlives this
		// detail page.
		assertTrue(FramworkApplication.getInstance().iswifi);

		// the series: picking the other item reloads the page as that item
		d.findViewById(R.id.selectSpinner).performClick();
		ListView series = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog);
		JSONObject other = shangpin(g.getJSONArray("series").getString(0));
		// Row 1 of the series dialog is series[0], the other item; row 0 is not checked.
		assertEquals(other.getString("name"), hang(series).get(1).get(0));
		shadowOf(series).performItemClick(1);
		deng("the other item of the series", () -> wenben(d, R.id.goodDTextViewName).equals(other.getString("name")));
		assertEquals("￥" + other.getString("price"), wenben(d, R.id.goodDTextView2));
		// After the reload, the member price row and the gooddetaillinearlayout2 block, which was
		// visible for 101, are gone.
		assertEquals(View.GONE, d.findViewById(R.id.huiYuanLayout).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.gooddetaillinearlayout2).getVisibility());
		// 102 is on sale: add-to-cart asks for the login
		d.findViewById(R.id.jiarugouwuche).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

		List<RecentlyViewedEntity> seen = new RecentlyViewedDAO(RuntimeEnvironment.getApplication()).getData();
		// Both viewed items are stored, newest first: the series item at 0 and 101 at 1, with
		// score shangcheng.
		assertEquals(2, seen.size());
		assertEquals(other.getString("id"), seen.get(0).id);
		assertEquals(other.getString("price"), seen.get(0).price);
		assertEquals("101", seen.get(1).id);
		assertEquals(g.getString("name"), seen.get(1).name);
		assertEquals("shangcheng", seen.get(1).score);
	}

	@Test
	public void parametersShowThePropertiesOfTheItem() throws Exception {
		GoodDetail d = xiangqing(shouye(), R.id.text16, "101");
		d.findViewById(R.id.goodDButton1).performClick();
		GoodParameter p = xiayige(d, GoodParameter.class);
		List<List<String>> rows = hang((ListView) p.findViewById(R.id.listview));
		JSONObject para = shangpin("101").getJSONArray("propara").getJSONObject(1);
		assertEquals(shangpin("101").getJSONArray("propara").length(), rows.size());
		assertEquals("[" + para.getString("displayname") + "]:", rows.get(1).get(0));
		assertEquals(para.getString("val"), rows.get(1).get(1));
	}

	@Test
	public void descriptionLoadsThePageOfEachKindAndItsButtonBuys() throws Exception {
		IndexActivity home = shouye();
		denglu(home, "zhangsan", "abc12345");
		// shop: the button puts the item into the cart
		GoodDetail d = xiangqing(home, R.id.text16, "101");
		d.findViewById(R.id.goodDButton2).performClick();
		GoodDescribe s = xiayige(d, GoodDescribe.class);
		// The shop description loads shop/procon.asp with the id under the server's base URL;
		// group buys and auctions below use groupby/ and auction/ with the same page.
		assertEquals(server.getBaseUrl() + "shop/procon.asp?id=101", shadowOf((WebView) s.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("￥" + shangpin("101").getString("price"), wenben(s, R.id.parameterPrice1));
		s.findViewById(R.id.describeButton3).performClick();
		assertEquals("已成功加入购物车", xiaoxi(tishi()));
		// The cart is read from the server with the user's md5 key, so the check covers what was
		// stored, not what a screen shows.
		JSONObject cart = qingqiu("shopcart/shoppingcart.asp", "act", "list", "key", FramworkApplication.getInstance().getUser_2().getMd5key());
		assertEquals(shangpin("101").getString("name"), cart.getJSONArray("shopcart").getJSONObject(0).getJSONArray("prolist")
				.getJSONObject(0).getJSONArray("pro").getJSONObject(0).getString("name"));

		// group buy (the first 聚时惠 tile): the button goes on to the group-buy order form
		home.findViewById(R.id.image40).performClick();
		final GroupDetail t = xiayige(home, GroupDetail.class);
		JSONObject group = server.seed().getJSONArray("groupbuy").getJSONObject(0);
		deng("the group buy", () -> wenben(t, R.id.name).equals(group.getString("name")));
		t.findViewById(R.id.groupDTextView14).performClick();
		GoodDescribe tg = xiayige(t, GoodDescribe.class);
		assertEquals(server.getBaseUrl() + "groupby/procon.asp?id=" + group.getString("id"),
				shadowOf((WebView) tg.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("我要参团", wenben(tg, R.id.describeButton3));
		tg.findViewById(R.id.describeButton3).performClick();
		Intent order = shadowOf(tg).getNextStartedActivity();
		assertEquals(GroupOrder.class.getName(), order.getComponent().getClassName());
		assertEquals(group.getString("id"), order.getStringExtra("id"));

		// auction (the third banner): the button buys it now with the check code typed on the detail
		ViewPager vp = (ViewPager) home.findViewById(R.id.vp);
		// After the jump without animation, the click goes to the child whose left edge equals the
		// pager's scroll offset, because a child's index need not match its page.
		vp.setCurrentItem(2, false);
		deng("the third banner in view", () -> {
			for (int i = 0; i < vp.getChildCount(); i++) {
				// A width above 0 means layout has run; before that every left edge and the scroll
				// offset can all be 0, and the wrong child would be clicked.
				if (vp.getChildAt(i).getLeft() == vp.getScrollX() && vp.getWidth() > 0) {
					vp.getChildAt(i).performClick();
					return true;
				}
			}
			return false;
		});
		final BargainDetail b = xiayige(home, BargainDetail.class);
		JSONObject a = server.seed().getJSONArray("auction").getJSONObject(0);
		deng("the auction item", () -> wenben(b, R.id.bargainDetailtextViewName).equals("商品名称：" + a.getString("name")));
		// The check-code field is filled with the text that the yanzhengtupian view shows.
		tian(b, R.id.yanzhengma, wenben(b, R.id.yanzhengtupian));
		b.findViewById(R.id.bargainDetailbutton1).performClick();
		GoodDescribe tj = xiayige(b, GoodDescribe.class);
		assertEquals(server.getBaseUrl() + "auction/procon.asp?id=" + a.getString("id"),
				shadowOf((WebView) tj.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("立即抢购", wenben(tj, R.id.describeButton3));
		tj.findViewById(R.id.describeButton3).performClick();
		// Only the start of the dialog's message is checked.
		deng("the buy-now answer", () -> xiaoxi(tishi()).startsWith("抢购成功"));
	}

	@Test
	public void commentsComePageByPageAndANewOneIsListedFirst() throws Exception {
		IndexActivity home = shouye();
		denglu(home, "zhangsan", "abc12345");
		String key = FramworkApplication.getInstance().getUser_2().getMd5key();
		// Eleven comments sent through the server's add action make one full page of 10 plus one
		// more; the newest, 第11条, is expected on top.
		for (int i = 1; i <= 11; i++) {
			qingqiu("shop/comment.asp", "act", "add", "id", "101", "bigcategory", "A", "code", "ab12", "hdcode", "ab12", "key", key,
					"review", "第" + i + "条评论：品相很好，值得收藏");
		}
		GoodDetail d = xiangqing(home, R.id.text16, "101");
		d.findViewById(R.id.goodDButton3).performClick();
		final GoodComment c = xiayige(d, GoodComment.class);
		final ListView lv = (ListView) c.findViewById(R.id.commentlistView1);
		deng("the first page", () -> lv.getAdapter() != null);
		List<List<String>> rows = hang(lv);
		assertEquals(10, rows.size());
		assertTrue(rows.get(0).contains("第11条评论：品相很好，值得收藏"));
		assertTrue(rows.get(0).contains("zhangsan"));
		daodi(lv);
		// The second page appends the oldest comment, 第1条, as row 10.
		deng("the second page", () -> lv.getAdapter().getCount() == 11);
		assertTrue(hang(lv).get(10).contains("第1条评论：品相很好，值得收藏"));

		// rightButton1 is tapped once before the fields are filled and once after, to send the
		// comment.
		c.findViewById(R.id.rightButton1).performClick();
		tian(c, R.id.commentIn, "新的评论：包装仔细，发货很快");
		tian(c, R.id.yanzhengma, wenben(c, R.id.yanzhengtupian));
		c.findViewById(R.id.rightButton1).performClick();
		AlertDialog ok = tishi();
		assertEquals("评论成功，感谢您的参与", xiaoxi(ok));
		an(ok, DialogInterface.BUTTON_POSITIVE);
		// Confirming the success dialog reloads from page 1, so the count falls back to 10 with
		// the new comment first.
		deng("the list again from page 1", () -> lv.getAdapter().getCount() == 10 && hang(lv).get(0).contains("新的评论：包装仔细，发货很快"));
	}

	@Test
	public void aQuestionIsStoredAndListedUnderMyQuestions() throws Exception {
		IndexActivity home = shouye();
		PersonalCenterActivity pc = denglu(home, "zhangsan", "abc12345");
		GoodDetail d = xiangqing(home, R.id.text16, "101");
		d.findViewById(R.id.goodDButton4).performClick();
		GoodConsult q = xiayige(d, GoodConsult.class);
		assertEquals("zhangsan", wenben(q, R.id.name));
		assertEquals(shangpin("101").getString("name"), wenben(q, R.id.titlename));
		tian(q, R.id.content, "请问这枚猴票是否带原胶？");
		q.findViewById(R.id.yes).performClick();
		AlertDialog ok = tishi();
		assertEquals("提问成功，客服会尽快回复", xiaoxi(ok));
		an(ok, DialogInterface.BUTTON_POSITIVE);
		// Confirming the dialog finishes the question screen.
		assertTrue(q.isFinishing());

		// The question is read back through the personal center that denglu returned:
		// personalCenterbutton6, then informationpcibutton2.
		pc.findViewById(R.id.personalCenterbutton6).performClick();
		PersonalCenterInformation info = xiayige(pc, PersonalCenterInformation.class);
		info.findViewById(R.id.informationpcibutton2).performClick();
		final PersonalCenterInfoMyQuestions mine = xiayige(info, PersonalCenterInfoMyQuestions.class);
		deng("my questions", () -> wenzi(mine).contains("请问这枚猴票是否带原胶？"));
		assertTrue(wenzi(mine).contains(shangpin("101").getString("name")));
	}

	@Test
	public void favouriteIsKeptOnceAndListedUnderMyFavourites() throws Exception {
		IndexActivity home = shouye();
		denglu(home, "zhangsan", "abc12345");
		GoodDetail d = xiangqing(home, R.id.text16, "101");
		d.findViewById(R.id.jiarushouchang).performClick();
		AlertDialog ok = tishi();
		assertEquals("收藏成功", xiaoxi(ok));
		an(ok, DialogInterface.BUTTON_POSITIVE);
		// A second tap on the same item gives this toast instead of a dialog.
		d.findViewById(R.id.jiarushouchang).performClick();
		dengTusi("该商品已在收藏夹中");

		// The favourites list is opened from the home page's shoucang view.
		home.findViewById(R.id.shoucang).performClick();
		final PersonalCenterShopAccountFavourites f = xiayige(home, PersonalCenterShopAccountFavourites.class);
		deng("my favourites", () -> wenzi(f).contains(shangpin("101").getString("name")));
	}

	@Test
	public void addToCartAndBuyACombinationTogetherFillTheCart() throws Exception {
		IndexActivity home = shouye();
		denglu(home, "zhangsan", "abc12345");
		GoodDetail d = xiangqing(home, R.id.text16, "101");
		d.findViewById(R.id.jiarugouwuche).performClick();
		AlertDialog ok = tishi();
		assertEquals("已成功加入购物车", xiaoxi(ok));
		an(ok, DialogInterface.BUTTON_POSITIVE);

		// buy together: tick goods 103 in the combination row, the total cell adds its price
		JSONObject g = shangpin("101"), z = shangpin("103");
		Adapter row = ((Gallery) d.findViewById(R.id.item_gallery)).getAdapter();
		// Cell 1's lin is clicked to tick goods 103. Cell 2 is then built again, and the adapter
		// must keep the tick across getView calls for the total to change.
		row.getView(1, null, null).findViewById(R.id.lin).performClick();
		View total = row.getView(2, null, null);
		// The sum is formed in float and printed with Float's toString, e.g. 80.00 and 48.00 give
		// ￥128.0.
		assertEquals("￥" + (Float.parseFloat(g.getString("price")) + Float.parseFloat(z.getString("price"))),
				wenben(total, R.id.text_item));
		total.findViewById(R.id.goumaizuhe).performClick();
		ok = tishi();
		assertEquals("2件商品已加入购物车", xiaoxi(ok));
		// Here the negative button goes on to the cart screen, while the earlier dialog was closed
		// with the positive one.
		an(ok, DialogInterface.BUTTON_NEGATIVE);

		final ShoppingCenterActivity cart = xiayige(d, ShoppingCenterActivity.class);
		deng("the cart", () -> wenzi(cart).contains(z.getString("name")));
		List<String> t = wenzi(cart);
		// members pay the member price: 2 x 101 and 1 x 103
		double sum = 2 * Double.parseDouble(g.getString("vipprice")) + Double.parseDouble(z.getString("vipprice"));
		// The seller's heading counts 3 units: 101 added alone and again in the combination, plus
		// 103.
		assertTrue(t.toString(), t.contains("中邮网(3)"));
		// Locale.ROOT keeps a dot as the decimal point whatever the default locale is.
		assertTrue(t.toString(), t.contains(String.format(Locale.ROOT, "￥%.2f", sum)));
		assertTrue(t.contains(g.getString("name")));
	}

	@Test
	public void addOnsForTheSellersCartAreOfferedAddedAndChargedOnTheOrderForm() throws Exception {
		IndexActivity home = shouci();
		denglu(home, "zhangsan", "abc12345");
		GoodDetail d = xiangqing(home, R.id.text13, "102");
		d.findViewById(R.id.jiarugouwuche).performClick();
		an(tishi(), DialogInterface.BUTTON_NEGATIVE);
		ShoppingCenterActivity cart = xiayige(d, ShoppingCenterActivity.class);
		GoodRecomment r = jiesuan(cart);
		final ListView lv = (ListView) r.findViewById(R.id.tehuilistView);
		deng("the add-ons", () -> lv.getAdapter() != null);
		// the seller's offers: 108 needs 100 yuan of goods (the cart has 128), 106 needs 1000
		List<List<String>> rows = hang(lv);
		// Only this seller's two offers are listed; row 1 is the one that cannot be bought yet, so
		// its tap only shows 不可购买.
		assertEquals(2, rows.size());
		assertEquals(shangpin("108").getString("name"), rows.get(0).get(0));
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.pcibutton1).performClick();
		assertEquals("不可购买", ShadowToast.getTextOfLatestToast());
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.pcibutton1).performClick();
		// Adding the offer opens a new cart screen, started from the add-on screen.
		final ShoppingCenterActivity cart2 = xiayige(r, ShoppingCenterActivity.class);
		assertEquals("已成功加入购物车", ShadowToast.getTextOfLatestToast());
		deng("the add-on in the cart", () -> wenzi(cart2).contains(shangpin("108").getString("name") + "(特惠)"));

		GoodRecomment r2 = jiesuan(cart2);
		r2.findViewById(R.id.tehuibutton2).performClick();
		final GoodHandForm form = xiayige(r2, GoodHandForm.class);
		// The expected total is 102's price plus the first tehui entry's price, to two places with
		// a dot as the decimal point.
		String total = String.format(Locale.ROOT, "总金额：￥%.2f", Double.parseDouble(shangpin("102").getString("price"))
				+ Double.parseDouble(server.seed().getJSONArray("tehui").getJSONObject(0).getString("price")));
		deng("the order form's total", () -> wenben(form, R.id.textView10).equals(total));
	}

	/** The cart's checkout row of its only seller. */
	private static GoodRecomment jiesuan(final ShoppingCenterActivity cart) {
		// The helper expects exactly one seller group in the cart, and the checkout button sits in
		// that group's last child row.
		final ExpandableListView lv = (ExpandableListView) cart.findViewById(R.id.ex_listview);
		deng("the cart", () -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() == 1);
		ExpandableListAdapter a = lv.getExpandableListAdapter();
		a.getChildView(0, a.getChildrenCount(0) - 1, true, null, lv).findViewById(R.id.jiesuangouwuche).performClick();
		return xiayige(cart, GoodRecomment.class);
	}

	@Test
	public void favouriteAndCartWhileLoggedOutOpenTheLoginScreen() throws Exception {
		GoodDetail d = xiangqing(shouye(), R.id.text16, "101");
		d.findViewById(R.id.jiarushouchang).performClick();
		// Both taps while logged out must start LoginActivity, and each intent is taken right
		// after its own tap.
		assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		d.findViewById(R.id.jiarugouwuche).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}
}
