/*
 * Runs the app's news screens under Robolectric against a stub server whose seed JSON tests edit
 * before any screen opens. Each test starts at the home screen, clicks through the activities,
 * waits with deng until a list has an adapter, and compares the rows read by hang with what the
 * seed holds. The first test walks the category levels down to a paged list, the second runs a
 * keyword search and opens an article, and the third posts comments and pages through them in two
 * places.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.GaojiSearch;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.InformationChannel;
import com.evrorex.zhongyou.ui.InformationClassifcationActivity;
import com.evrorex.zhongyou.ui.InformationComment;
import com.evrorex.zhongyou.ui.InformationDetail;
import com.evrorex.zhongyou.ui.InformationList;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.PersonalCenterInfoInfosComment;
import com.evrorex.zhongyou.ui.PersonalCenterInformation;
import com.evrorex.zhongyou.ui.SearchActivity;

/** News: the categories down to a paged list, the keyword list, the article, comments. */
@RunWith(RobolectricTestRunner.class)
public class ZixunTest {

	private StubServer server;

	@Before
	public void setUp() {
		// A new server for each test keeps seed edits, such as the twelve added articles, from
		// reaching the next test; chongzhiSousuo is called after it and before any screen opens.
		server = fuwuqi();
		chongzhiSousuo();
	}

	@After
	public void tearDown() {
		// Stopped after every test, so the next setUp starts from a fresh server.
		server.stop();
	}

	@Test
	public void categoriesLeadDownToTheNewsOfOneCategoryPageByPage() throws Exception {
		// input: a third level under 新邮发行 (3101) with twelve articles, one a day
		JSONArray yiji = server.seed().getJSONObject("cate").getJSONArray("news");
		// The first child of the first top-level category is 新邮发行, as the second-level check
		// further down shows; giving it a cate array adds a third level under it.
		JSONObject xinyou = yiji.getJSONObject(0).getJSONArray("cate").getJSONObject(0);
		xinyou.put("cate", new JSONArray().put(new JSONObject().put("val", "310101").put("displayname", "纪特邮票")));
		for (int i = 1; i <= 12; i++) {
			// Ids run 901 to 912 and dates run 2013-05-01 to 2013-05-12, so issue 12 is the newest
			// and issue 1 the oldest.
			server.seed().getJSONArray("news").put(new JSONObject().put("id", String.valueOf(900 + i)).put("cate", "310101")
					.put("title", "纪特邮票第" + i + "期").put("content", "第" + i + "期介绍").put("time", String.format("2013-05-%02d", i)));
		}
		IndexActivity home = shouye();
		// Opens a popup list; its item at position 2 leads to the news categories list.
		home.findViewById(R.id.contentradio4).performClick();
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_popup_list)).performItemClick(null, 2, 2);
		InformationList list = xiayige(home, InformationList.class);
		final ListView lv1 = (ListView) list.findViewById(R.id.informationListlistView1);
		// The adapter is set only once the server answers, so every list check waits for it first.
		deng("the first level", () -> lv1.getAdapter() != null);
		assertEquals(Arrays.asList(Arrays.asList(yiji.getJSONObject(0).getString("displayname")),
				Arrays.asList(yiji.getJSONObject(1).getString("displayname"))), hang(lv1));
		// a category without children opens its news list straight away
		lv1.getAdapter().getView(1, null, lv1).performClick();
		// Index 1, 收藏知识, has no children, so the click starts the next activity at once with that
		// category's val as the name extra, and nothing else opens.
		deng("the list of 收藏知识", () -> shadowOf(list).peekNextStartedActivity() != null);
		assertEquals(yiji.getJSONObject(1).getString("val"), shadowOf(list).getNextStartedActivity().getStringExtra("name"));
		// one with children shows them beside the first level
		lv1.getAdapter().getView(0, null, lv1).performClick();
		final ListView lv2 = (ListView) list.findViewById(R.id.shopListView11);
		deng("the second level", () -> lv2.getAdapter() != null);
		assertEquals(Arrays.asList(Arrays.asList("新邮发行"), Arrays.asList("市场行情")), hang(lv2));
		lv2.getAdapter().getView(0, null, lv2).findViewById(R.id.cellImage1).performClick();
		InformationClassifcationActivity lei = xiayige(list, InformationClassifcationActivity.class);
		final ListView lv3 = (ListView) lei.findViewById(R.id.bargainGridView);
		deng("the third level", () -> lv3.getAdapter() != null);
		assertEquals(Arrays.asList(Arrays.asList("纪特邮票")), hang(lv3));
		lv3.getAdapter().getView(0, null, lv3).findViewById(R.id.linLayout).performClick();
		InformationChannel pindao = xiayige(lei, InformationChannel.class);
		assertEquals("纪特邮票", wenben(pindao, R.id.titleTV));
		final ListView lv = (ListView) pindao.findViewById(R.id.informationGridView);
		deng("the first page", () -> lv.getAdapter() != null);
		// With twelve articles, the first page shows ten, newest first, so row 0 is issue 12.
		assertEquals(10, lv.getAdapter().getCount());
		assertEquals(Arrays.asList("纪特邮票第12期", "2013-05-12", "第12期介绍"), hang(lv).get(0));
		daodi(lv);
		// Scrolling to the bottom loads the remaining two, 10 + 2 = 12, and the last row is the
		// oldest, issue 1.
		deng("the second page", () -> lv.getAdapter().getCount() == 12);
		assertEquals(Arrays.asList("纪特邮票第1期", "2013-05-01", "第1期介绍"), hang(lv).get(11));
	}

	@Test
	public void keywordListsTheMatchingNewsAndARowOpensItsArticlePage() throws Exception {
		IndexActivity home = shouye();
		home.findViewById(R.id.contentradio1).performClick();
		SearchActivity sousuo = xiayige(home, SearchActivity.class);
		sousuo.findViewById(R.id.searchGaoji).performClick();
		final GaojiSearch gaoji = xiayige(sousuo, GaojiSearch.class);
		// The category spinner turns visible only after the categories are loaded, so clicking it
		// before then would find nothing to choose.
		deng("the categories", () -> gaoji.findViewById(R.id.spinner1).getVisibility() == android.view.View.VISIBLE);
		gaoji.findViewById(R.id.searchSpinner).performClick();
		xuan("资讯频道");
		gaoji.findViewById(R.id.spinner1).performClick();
		xuan(0); // 集邮资讯 (31)
		tian(gaoji, R.id.search, "邮票");
		gaoji.findViewById(R.id.tijiao).performClick();
		InformationChannel pindao = xiayige(gaoji, InformationChannel.class);
		final ListView lv = (ListView) pindao.findViewById(R.id.informationGridView);
		deng("the news found", () -> lv.getAdapter() != null);
		List<String> yao = new ArrayList<String>();
		// Builds the expected rows from the seed: every article whose category starts with 31 and
		// whose title holds 邮票, as time, title and id joined by spaces.
		for (int i = 0; i < server.seed().getJSONArray("news").length(); i++) {
			JSONObject n = server.seed().getJSONArray("news").getJSONObject(i);
			if (n.getString("cate").startsWith("31") && n.getString("title").contains("邮票")) {
				yao.add(n.getString("time") + " " + n.getString("title") + " " + n.getString("id"));
			}
		}
		// ISO dates sort as strings, so the reverse order puts the newest first, for example
		// 2013-05-12 before 2013-05-01. Same-day entries fall back to title and then id order.
		yao.sort(java.util.Collections.reverseOrder());
		List<List<String>> rows = hang(lv);
		assertEquals(yao.size(), rows.size());
		for (int i = 0; i < yao.size(); i++) {
			// Field 1 of the split is the title, which holds only when titles contain no spaces.
			assertEquals(yao.get(i).split(" ")[1], rows.get(i).get(0));
		}
		lv.performItemClick(null, 0, 0);
		final InformationDetail wen = xiayige(pindao, InformationDetail.class);
		// Field 2 is the id of the first row, the article the click above opened.
		final JSONObject n = xiangmu(server.seed().getJSONArray("news"), yao.get(0).split(" ")[2]);
		deng("the article", () -> wenben(wen, R.id.title).equals(n.getString("title")));
		String[] riqi = n.getString("time").split("-");
		// The page shows the date in Chinese form, so 2013-05-12 becomes 2013年05月12日.
		assertEquals(riqi[0] + "年" + riqi[1] + "月" + riqi[2] + "日", wenben(wen, R.id.time));
		assertEquals(n.getString("content"), wenben(wen, R.id.content).trim());
	}

	@Test
	public void commentsFromTheArticleAndTheCommentPageAreListedPageByPageAndInMyComments() throws Exception {
		IndexActivity home = shouye();
		// The personal centre returned by the login is kept for the check on my comments at the
		// end.
		PersonalCenterActivity zhongxin = denglu(home, "zhangsan", "abc12345");
		home.findViewById(R.id.text25).performClick(); // 小编推荐: an article
		final InformationDetail wen = xiayige(home, InformationDetail.class);
		String nid = wen.getIntent().getStringExtra("id");
		final String title = xiangmu(server.seed().getJSONArray("news"), nid).getString("title");
		deng("the article", () -> wenben(wen, R.id.title).equals(title));
		// the code's own check: a comment of fewer than ten characters is not sent (the list below has one)
		tian(wen, R.id.informationedtext, "太短了");
		wen.findViewById(R.id.informationbutton1).performClick();
		// 太短了 is three characters, under the ten the app needs, so the only answer is this toast.
		assertEquals("评论不能少于10个字", ShadowToast.getTextOfLatestToast());
		fabiao(wen, "猴票行情一路看涨，值得长期收藏");
		wen.findViewById(R.id.informationButton1).performClick();
		InformationComment pinglun = xiayige(wen, InformationComment.class);
		assertEquals(title, pinglun.getIntent().getStringExtra("newstitle"));
		final ListView lv = (ListView) pinglun.findViewById(R.id.commentlistView1);
		// The article had no comments before, so the single row is the one just posted.
		deng("the comments", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		assertEquals("zhangsan", hang(lv).get(0).get(0));
		assertEquals("猴票行情一路看涨，值得长期收藏", hang(lv).get(0).get(2));
		// Ten more comments give eleven in all. Each reload is waited on until the newest one is
		// at the top, so the next post does not race the list.
		for (int i = 1; i <= 10; i++) {
			pinglun.findViewById(R.id.rightButton1).performClick();
			fabiao(pinglun, "评论页上的第" + i + "条评论，内容够长");
			final String neirong = "评论页上的第" + i + "条评论，内容够长";
			deng("the reloaded list", () -> hang(lv).get(0).contains(neirong));
		}
		// Eleven comments, but a page holds ten.
		assertEquals(10, lv.getAdapter().getCount());
		daodi(lv);
		deng("the second page", () -> lv.getAdapter().getCount() == 11);
		// The eleventh, loaded by the scroll, is the oldest: the comment posted from the article.
		assertEquals("猴票行情一路看涨，值得长期收藏", hang(lv).get(10).get(2));
		// my comments in the personal centre
		zhongxin.findViewById(R.id.personalCenterbutton6).performClick();
		PersonalCenterInformation zixun = xiayige(zhongxin, PersonalCenterInformation.class);
		zixun.findViewById(R.id.informationpcibutton4).performClick();
		PersonalCenterInfoInfosComment wode = xiayige(zixun, PersonalCenterInfoInfosComment.class);
		final ListView mlv = (ListView) wode.findViewById(R.id.infInfCommentslistView1);
		deng("my comments", () -> mlv.getAdapter() != null);
		// The user wrote eleven comments, so my comments also stop at a first page of ten.
		assertEquals(10, mlv.getAdapter().getCount());
		daodi(mlv);
		deng("my comments' second page", () -> mlv.getAdapter().getCount() == 11);
		assertEquals(Arrays.asList(title, "猴票行情一路看涨，值得长期收藏"), hang(mlv).get(10).subList(0, 2));
		// Row 10 is the oldest comment; opening it must lead back to the same article id.
		mlv.getAdapter().getView(10, null, mlv).performClick();
		assertEquals(nid, xiayige(wode, InformationDetail.class).getIntent().getStringExtra("id"));
	}

	/** Types a comment, sends it and confirms the server's answer. */
	private static void fabiao(android.app.Activity a, String text) {
		tian(a, R.id.informationedtext, text);
		// The latest dialog from before the click is handed to tishi, which yields the dialog d
		// whose message must read 评论成功.
		final Dialog before = ShadowAlertDialog.getLatestAlertDialog();
		a.findViewById(R.id.informationbutton1).performClick();
		AlertDialog d = tishi(before);
		assertEquals("评论成功", xiaoxi(d));
		// Confirming closes the dialog before the caller goes on.
		an(d, DialogInterface.BUTTON_POSITIVE);
	}
}
