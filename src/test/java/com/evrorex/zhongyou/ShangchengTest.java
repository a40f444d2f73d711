/*
 * Drives the shop screens from the home page and compares what they show with the StubServer's
 * seed. setUp starts the server and calls chongzhiShaixuan before each test, and tearDown stops
 * it. The private helpers run in a fixed chain: shangcheng opens the shop channel through the home
 * page's popup, zi opens a category, shangpinLiebiao opens a sub-category's goods list, and xuan
 * picks a row in a sort or seller dialog. weizhi finds a row by its text, and shangpin picks out
 * the seed goods that a list is expected to show.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import android.app.Dialog;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.ClassificationActivity;
import com.evrorex.zhongyou.ui.GoodDetail;
import com.evrorex.zhongyou.ui.GoodsListActivity;
import com.evrorex.zhongyou.ui.GoodsScreeningActivity;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.ShopChannelActivity;

/** Shop browsing: the shop channel, its categories, the goods list, sorting, sellers and filters. */
@RunWith(RobolectricTestRunner.class)
public class ShangchengTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = fuwuqi();
		chongzhiShaixuan();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void browsesFromTheShopChannelThroughSubCategoriesToAGoodsList() throws Exception {
		ShopChannelActivity shop = shangcheng(shouye());
		JSONArray shu = server.seed().getJSONObject("cate").getJSONArray("shop");
		// The shop grid's first column is expected to list the displaynames of cate.shop in seed
		// order.
		assertEquals(mingzi(shu, "displayname"), diyilie(liebiao(shop, R.id.bargainGridView)));
		ClassificationActivity fenlei = zi(shop, "邮票");
		assertEquals("邮票", wenben(fenlei, R.id.commentDName));
		assertEquals(mingzi(shu.getJSONObject(0).getJSONArray("cate"), "displayname"), diyilie(liebiao(fenlei, R.id.bargainGridView)));
		GoodsListActivity list = shangpinLiebiao(fenlei, "新中国邮票");
		assertEquals("新中国邮票", wenben(list, R.id.tv_topbar_title));
		// 新中国邮票 is expected to hold exactly the goods whose cate starts with 0101; shangpin leaves
		// out those with status 0.
		assertEquals(mingzi(shangpin(g -> g.optString("cate").startsWith("0101")), "name"), mingcheng(list));
	}

	@Test
	public void listsTheGoodsPageByPageWithTheMemberPrices() throws Exception {
		JSONArray goods = server.seed().getJSONArray("goods");
		// Nine copies of goods index 1, with ids 110 to 118 and vipprice 100.00 to 108.00, bring
		// the 0101 goods to 13: a first page of 10 and a second of 3.
		for (int i = 0; i < 9; i++) {
			goods.put(new JSONObject(goods.getJSONObject(1).toString()).put("id", "11" + i).put("name", "生肖邮票第" + i + "轮")
					.put("vipprice", (100 + i) + ".00"));
		}
		IndexActivity home = shouye();
		// The list is built after the login, so it is expected to show member prices.
		denglu(home, "zhangsan", "abc12345");
		GoodsListActivity list = shangpinLiebiao(zi(shangcheng(home), "邮票"), "新中国邮票");
		List<JSONObject> quanbu = shangpin(g -> g.optString("cate").startsWith("0101"));
		assertEquals(13, quanbu.size());
		List<List<String>> yiye = new ArrayList<List<String>>();
		for (JSONObject g : quanbu.subList(0, 10)) {
			String vip = g.getString("vipprice");
			// A vipprice of -1 falls back to price, so the first copy's row reads 价    格: ￥100.00;
			// each row must hold just these two texts.
			yiye.add(Arrays.asList("名    称:" + g.getString("name"), "价    格: ￥" + (vip.equals("-1") ? g.getString("price") : vip)));
		}
		assertEquals(yiye, hang(liebiao(list, R.id.goodsListListView1)));
		final ListView lv = liebiao(list, R.id.goodsListListView1);
		// After the first scroll to the end, 13 rows means the last three goods were appended to
		// the first ten.
		daodi(lv);
		deng("the second page", () -> lv.getCount() == 13);
		assertEquals(mingzi(quanbu, "name"), mingcheng(list));
		// Scrolling again at 13 rows must only bring the no-more-data toast and no new rows.
		daodi(lv);
		dengTusi("没有更多数据了");
		assertEquals(13, lv.getCount());
	}

	@Test
	public void sortsByPriceAndNarrowsToASeller() throws Exception {
		JSONArray goods = server.seed().getJSONArray("goods");
		// Two more 0101 copies with lid 2, priced 300.00 and 90.00, give the seller filter two
		// goods whose price order is the reverse of their id order.
		goods.put(new JSONObject(goods.getJSONObject(1).toString()).put("id", "120").put("name", "1982年壬戌狗票").put("price", "300.00").put("lid", "2"));
		goods.put(new JSONObject(goods.getJSONObject(1).toString()).put("id", "121").put("name", "1983年癸亥猪票").put("price", "90.00").put("lid", "2"));
		final GoodsListActivity list = shangpinLiebiao(zi(shangcheng(shouye()), "邮票"), "新中国邮票");
		xuan(list, R.id.goodsListListSpinner1, "价格");
		List<JSONObject> l = shangpin(g -> g.optString("cate").startsWith("0101"));
		// The expected order is ascending by price read as a double, over all 0101 goods on sale.
		l.sort(Comparator.comparingDouble(g -> g.optDouble("price")));
		final List<String> yijia = mingzi(l, "name");
		deng("the list by price", () -> yijia.equals(mingcheng(list)));
		// The filter runs on the already sorted list, so the expected lid 2 goods stay in price
		// order.
		l.removeIf(g -> !g.optString("lid").equals("2"));
		final List<String> disanfang = mingzi(l, "name");
		assertEquals(Arrays.asList("1983年癸亥猪票", "1982年壬戌狗票"), disanfang);
		xuan(list, R.id.goodsListListSpinner2, "第三方");
		deng("the third-party sellers' goods by price", () -> disanfang.equals(mingcheng(list)));
		// Both spinners still show their picks, so choosing a seller did not reset the price sort.
		assertEquals("价格", wenben(list, R.id.goodsListListSpinner1));
		assertEquals("第三方", wenben(list, R.id.goodsListListSpinner2));
	}

	@Test
	public void filtersByTheServersGroups() throws Exception {
		final GoodsListActivity list = shangpinLiebiao(zi(shangcheng(shouye()), "邮票"), "新中国邮票");
		list.findViewById(R.id.goodsListButton1).performClick();
		GoodsScreeningActivity sx = xiayige(list, GoodsScreeningActivity.class);
		JSONArray zu = server.seed().getJSONArray("shopfilter");
		int[] biaoti = { R.id.text1, R.id.text2, R.id.text3, R.id.text4 };
		int[] wangge = { R.id.gridview, R.id.gridview1, R.id.gridview2, R.id.gridview3 };
		// The four titles and grids are expected to match the first four shopfilter groups, in the
		// same order.
		for (int i = 0; i < 4; i++) {
			assertEquals(zu.getJSONObject(i).getString("item"), wenben(sx, biaoti[i]));
			assertEquals(mingzi(zu.getJSONObject(i).getJSONArray("itemval"), "displayname"), diyilie(liebiao(sx, wangge[i])));
		}
		// Position 1 of the first grid and position 0 of the fourth are picked, and text_1 must
		// then read 100-500元.
		liebiao(sx, R.id.gridview).performItemClick(null, 1, 1);
		liebiao(sx, R.id.gridview3).performItemClick(null, 0, 0);
		assertEquals("100-500元", wenben(sx, R.id.text_1));
		sx.findViewById(R.id.goodsscreeningyes).performClick();
		// The screen finishes with result 198. receiveResult hands that code and the result intent
		// to the goods list, which the test harness does not do on its own.
		assertEquals(198, shadowOf(sx).getResultCode());
		shadowOf(list).receiveResult(sx.getIntent(), 198, shadowOf(sx).getResultIntent());
		// The expected match is cate starting with 0101, price from 100 to 500 inclusive and
		// subject 1, which leaves one item in the seed.
		final List<String> you = mingzi(shangpin(g -> g.optString("cate").startsWith("0101") && g.optDouble("price") >= 100
				&& g.optDouble("price") <= 500 && g.optString("subject").equals("1")), "name");
		assertEquals(Arrays.asList("1981年辛酉鸡票"), you);
		deng("only the goods that match", () -> you.equals(mingcheng(list)));
	}

	@Test
	public void opensAGoodsItem() throws Exception {
		GoodsListActivity list = shangpinLiebiao(zi(shangcheng(shouye()), "邮票"), "清代邮票");
		// Row 0 of 清代邮票 is expected to be seed goods index 3, whose id and lid reach GoodDetail as
		// intent extras.
		liebiao(list, R.id.goodsListListView1).performItemClick(null, 0, 0);
		final GoodDetail detail = xiayige(list, GoodDetail.class);
		JSONObject g = server.seed().getJSONArray("goods").getJSONObject(3);
		assertEquals(g.getString("id"), detail.getIntent().getStringExtra("id"));
		assertEquals(g.getString("lid"), detail.getIntent().getStringExtra("lid"));
		deng("the goods item's details", () -> wenzi(detail).toString().contains(g.getString("price")));
	}

	@Test
	public void aCategoryWithoutGoodsSaysSo() throws Exception {
		// The new category 04 has no cate array, and tapping it is expected to open a goods list
		// directly, without a ClassificationActivity in between.
		server.seed().getJSONObject("cate").getJSONArray("shop").put(new JSONObject().put("val", "04").put("displayname", "邮品").put("des", "邮品杂项"));
		ShopChannelActivity shop = shangcheng(shouye());
		liebiao(shop, R.id.bargainGridView).performItemClick(null, weizhi(liebiao(shop, R.id.bargainGridView), "邮品"), 0);
		final GoodsListActivity list = xiayige(shop, GoodsListActivity.class);
		deng("the empty list's message", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有找到相关商品", ShadowToast.getTextOfLatestToast());
		assertEquals(0, liebiao(list, R.id.goodsListListView1).getCount());
	}

	/** The home page's bottom bar: 更多 (contentradio4), then 商城 in its popup. */
	private static ShopChannelActivity shangcheng(IndexActivity home) {
		home.findViewById(R.id.contentradio4).performClick();
		// The popup is read from IndexActivity's field pwMyPopWindow by reflection, so that its
		// list can be found in the popup's content view.
		PopupWindow pw = ReflectionHelpers.getField(home, "pwMyPopWindow");
		ListView lv = (ListView) pw.getContentView().findViewById(R.id.lv_popup_list);
		lv.performItemClick(null, weizhi(lv, "商城"), 0);
		final ShopChannelActivity shop = xiayige(home, ShopChannelActivity.class);
		// Returns only once the category grid has rows, so callers can look rows up by text right
		// away.
		deng("the shop's categories", () -> liebiao(shop, R.id.bargainGridView).getCount() > 0);
		return shop;
	}

	/** Opens a category with sub-categories from the shop channel. */
	private static ClassificationActivity zi(ShopChannelActivity shop, String name) {
		liebiao(shop, R.id.bargainGridView).performItemClick(null, weizhi(liebiao(shop, R.id.bargainGridView), name), 0);
		final ClassificationActivity c = xiayige(shop, ClassificationActivity.class);
		deng("the sub-categories", () -> liebiao(c, R.id.bargainGridView).getCount() > 0);
		return c;
	}

	/** Taps a sub-category's row: its goods list. */
	private static GoodsListActivity shangpinLiebiao(ClassificationActivity c, String name) {
		AbsListView lv = liebiao(c, R.id.bargainGridView);
		// The row is opened by a click on the linLayout inside a row view that the adapter builds
		// anew, not by performItemClick on the grid.
		lv.getAdapter().getView(weizhi(lv, name), null, lv).findViewById(R.id.linLayout).performClick();
		final GoodsListActivity list = xiayige(c, GoodsListActivity.class);
		deng("the goods", () -> liebiao(list, R.id.goodsListListView1).getCount() > 0);
		return list;
	}

	/** Opens the sort or the seller dialog and picks a row. */
	private static void xuan(GoodsListActivity list, int anniu, String name) {
		list.findViewById(anniu).performClick();
		// The dialog is taken as the latest one shown, so it must be the one that the click just
		// before opened.
		Dialog d = ShadowDialog.getLatestDialog();
		AbsListView lv = (AbsListView) d.findViewById(R.id.list_dialog);
		lv.performItemClick(null, weizhi(lv, name), 0);
	}

	/**
	 * Returns the index of the first row whose texts include the given text as a whole string. If
	 * no row matches, it fails with the rows it saw.
	 */
	private static int weizhi(AbsListView lv, String text) {
		List<List<String>> rows = hang(lv);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				return i;
			}
		}
		throw new AssertionError(text + " not in " + rows);
	}

	/** The goods names that the list shows. */
	private static List<String> mingcheng(GoodsListActivity list) {
		return mingzi(liebiao(list, R.id.goodsListListView1));
	}

	/** The seed's goods on sale that match, in id order (the server's default). */
	private List<JSONObject> shangpin(Predicate<JSONObject> p) throws Exception {
		JSONArray goods = server.seed().getJSONArray("goods");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			if (!g.getString("status").equals("0") && p.test(g)) {
				out.add(g);
			}
		}
		return out;
	}
}
