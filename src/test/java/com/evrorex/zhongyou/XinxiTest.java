/*
 * Robolectric tests for the personal centre's question and comment lists, the "more" menu (version
 * check, feedback, browsing history, messages, about page) and sharing from the goods, group-buy
 * and auction detail pages. Screens are opened from the home page against a stub server, and the
 * shared helpers wait on lists and dialogs. Private helpers find detail pages (shangpin for goods,
 * tejia for an auction banner), log in and open "more" (geng), and share through a chosen channel
 * (fenxiang, then fasong). setUp clears what the WeChat and Tencent Weibo SDK classes last
 * recorded, and the sharing test reads those records.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.app.dao.RecentlyViewedDAO;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.BargainDetail;
import com.evrorex.zhongyou.ui.GoodConsult;
import com.evrorex.zhongyou.ui.GoodDetail;
import com.evrorex.zhongyou.ui.GroupDetail;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.PersonalCenterAboutUs;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.PersonalCenterInfoAskNow;
import com.evrorex.zhongyou.ui.PersonalCenterInfoGoodsComment;
import com.evrorex.zhongyou.ui.PersonalCenterInfoMyQuestions;
import com.evrorex.zhongyou.ui.PersonalCenterInformation;
import com.evrorex.zhongyou.ui.PersonalCenterMessageIn;
import com.evrorex.zhongyou.ui.PersonalCenterMore;
import com.evrorex.zhongyou.ui.PersonalCenterMoreIntroaction;
import com.evrorex.zhongyou.ui.PersonalCenterMoreScanHistory;
import com.evrorex.zhongyou.ui.TencentShareActivity;
import com.evrorex.zhongyou.ui.WeiXinActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.weibo.sdk.android.api.WeiboAPI;

/** The personal centre's questions and comments, "more", and sharing from a detail page. */
@RunWith(RobolectricTestRunner.class)
public class XinxiTest {

	/**
	 * A fresh stub server for each test, stopped in tearDown.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = fuwuqi();
		// Both are cleared so that the sharing assertions can only be met by sends made in this
		// test.
		WXAPIFactory.lastReq = null;
		WeiboAPI.lastContent = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void questionsAskedShowInMyQuestionsAndMyGoodsPageByPage() throws Exception {
		IndexActivity home = shouye();
		// The personal centre is kept so that its information menu can be opened after the
		// questions are asked.
		PersonalCenterActivity zhongxin = denglu(home, "zhangsan", "abc12345");
		// eleven questions about one goods, through its consult page
		GoodDetail g = shangpin(home);
		String name = xiang("goods", g.getIntent().getStringExtra("id")).getString("name");
		g.findViewById(R.id.goodDButton4).performClick();
		GoodConsult zixun = xiayige(g, GoodConsult.class);
		// Eleven questions through the consult page, numbered 1 to 11 in their text.
		for (int i = 1; i <= 11; i++) {
			tian(zixun, R.id.content, "第" + i + "个问题：这套邮票是原胶吗？");
			// The latest alert dialog is read before each send and handed to tishi, so that each
			// round's prompt is told apart from the one before it.
			Dialog before = ShadowAlertDialog.getLatestAlertDialog();
			zixun.findViewById(R.id.yes).performClick();
			tishi(before);
		}
		// and one asked in the personal centre
		zhongxin.findViewById(R.id.personalCenterbutton6).performClick();
		// personalCenterbutton6 opens the information menu. Its first button asks a question, the
		// second lists my questions, and the third lists goods with my questions.
		PersonalCenterInformation menu = xiayige(zhongxin, PersonalCenterInformation.class);
		menu.findViewById(R.id.informationpcibutton1).performClick();
		final PersonalCenterInfoAskNow ask = xiayige(menu, PersonalCenterInfoAskNow.class);
		tian(ask, R.id.infnAskNoweditText1, "发货时间");
		tian(ask, R.id.infnAskNoweditText2, "下单后几天发货？");
		ask.findViewById(R.id.infnAskNowButton2).performClick();
		// The ask screen finishes once the question has been sent.
		deng("the question sent", () -> ask.isFinishing());
		menu.findViewById(R.id.informationpcibutton2).performClick();
		PersonalCenterInfoMyQuestions wenti = xiayige(menu, PersonalCenterInfoMyQuestions.class);
		final ListView lv = (ListView) wenti.findViewById(R.id.infnMyQuestionslistView1);
		deng("my questions", () -> lv.getAdapter() != null);
		// 12 questions in all, so the first page holds 10.
		assertEquals(10, lv.getAdapter().getCount());
		List<String> row = hang(lv).get(0);
		// The question asked last comes first, with its title, its text and the no-reply status.
		assertEquals("发货时间", row.get(0));
		assertTrue(row.containsAll(Arrays.asList("下单后几天发货？", "尚未回复")));
		// Page 2 adds the 2 remaining questions, for 12 rows.
		daodi(lv);
		deng("my questions' second page", () -> lv.getAdapter().getCount() == 12);
		// Row 11 is the oldest, the first consult question, showing the goods name in field 0 and
		// the question in field 2.
		assertEquals(Arrays.asList(name, "第1个问题：这套邮票是原胶吗？"), Arrays.asList(hang(lv).get(11).get(0), hang(lv).get(11).get(2)));
		menu.findViewById(R.id.informationpcibutton3).performClick();
		PersonalCenterInfoGoodsComment shangpin = xiayige(menu, PersonalCenterInfoGoodsComment.class);
		final ListView glv = (ListView) shangpin.findViewById(R.id.infGoodsCommentslistView1);
		deng("my goods", () -> glv.getAdapter() != null);
		// Only the 11 consult questions are about a goods, so this list has 10 and then 11 rows.
		assertEquals(10, glv.getAdapter().getCount());
		daodi(glv);
		deng("my goods' second page", () -> glv.getAdapter().getCount() == 11);
		// Row 10 holds the first question, with the goods name and the question text as its first
		// two fields.
		assertEquals(Arrays.asList(name, "第1个问题：这套邮票是原胶吗？"), hang(glv).get(10).subList(0, 2));
		// Clicking the view built for row 10 opens the detail of the goods the question was about.
		glv.getAdapter().getView(10, null, glv).performClick();
		assertEquals(g.getIntent().getStringExtra("id"), xiayige(shangpin, GoodDetail.class).getIntent().getStringExtra("id"));
	}

	@Test
	public void moreChecksTheVersionAndOpensTheMessagesAndAboutPages() throws Exception {
		PersonalCenterMore more = geng(shouye());
		more.findViewById(R.id.pciMorebutton5).performClick();
		// With the seed's version, the check finds nothing newer.
		dengTusi("当前已是最新版本");
		// Raising the server's version makes the next check offer an update.
		server.seed().getJSONObject("app").put("version", "1.1");
		Dialog before = ShadowAlertDialog.getLatestAlertDialog();
		more.findViewById(R.id.pciMorebutton5).performClick();
		AlertDialog d = tishi(before);
		assertEquals("找到新版本", shadowOf(d).getTitle().toString());
		an(d, DialogInterface.BUTTON_POSITIVE);
		// Taking the update offer starts an ACTION_VIEW intent whose data is the seed's app link.
		Intent xiazai = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, xiazai.getAction());
		assertEquals(server.seed().getJSONObject("app").getString("link"), xiazai.getDataString());
		// pciMorebutton4 opens the messages and pciMorebutton6 opens the about page's WebView,
		// whose last loaded URL is checked.
		more.findViewById(R.id.pciMorebutton4).performClick();
		xiayige(more, PersonalCenterMessageIn.class);
		more.findViewById(R.id.pciMorebutton6).performClick();
		WebView about = (WebView) xiayige(more, PersonalCenterAboutUs.class).findViewById(R.id.webview);
		assertEquals("http://app.example/aboutus.html", shadowOf(about).getLastLoadedUrl());
	}

	@Test
	public void feedbackIsStoredByTheServerAndEmptyFeedbackIsNotSent() {
		PersonalCenterMore more = geng(shouye());
		more.findViewById(R.id.pciMorebutton2).performClick();
		PersonalCenterMoreIntroaction fankui = xiayige(more, PersonalCenterMoreIntroaction.class);
		Dialog before = ShadowAlertDialog.getLatestAlertDialog();
		// An empty subject is caught first, then an empty content, before anything is sent.
		fankui.findViewById(R.id.shopcenterIntroactionButton2).performClick();
		assertEquals("反馈主题不能为空", ShadowToast.getTextOfLatestToast());
		// a letter typed past the subject's 200 is taken back, and the cursor stays at the end
		EditText zhuti = (EditText) fankui.findViewById(R.id.IntroactioneditText1);
		// The subject field holds at most 200 characters; 200 are put in and the cursor is placed
		// at the end.
		zhuti.setText("邮".repeat(200));
		zhuti.setSelection(200);
		// The 201st character is inserted directly into the Editable, the way typing would add it.
		zhuti.getText().insert(200, "票");
		assertEquals("邮".repeat(200), zhuti.getText().toString());
		// The cursor stays at 200 and does not jump back to the start after the text is restored.
		assertEquals(200, zhuti.getSelectionStart());
		tian(fankui, R.id.IntroactioneditText1, "希望增加邮票鉴定服务");
		fankui.findViewById(R.id.shopcenterIntroactionButton2).performClick();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		tian(fankui, R.id.IntroactioneditText2, "有些老邮票难辨真伪。");
		fankui.findViewById(R.id.shopcenterIntroactionButton2).performClick();
		AlertDialog d = tishi(before);
		// The reply counts messages from 1, so the first feedback gets "第1条" and echoes its
		// subject.
		assertEquals("您的第1条留言“希望增加邮票鉴定服务”已收到，感谢您的宝贵意见", xiaoxi(d));
		an(d, DialogInterface.BUTTON_POSITIVE);
		assertTrue(fankui.isFinishing());
	}

	@Test
	public void browsingHistoryListsTheViewedItemsNewestFirstOpensThemAndClears() throws Exception {
		IndexActivity home = shouye();
		final GoodDetail g = shangpin(home);
		// A goods detail records itself in RecentlyViewedDAO, so one entry is expected after it
		// opens.
		deng("the goods kept as viewed", () -> new RecentlyViewedDAO(g).getData().size() == 1);
		home.findViewById(R.id.image40).performClick();
		final GroupDetail t = xiayige(home, GroupDetail.class);
		// The group buy adds the second entry.
		deng("the group buy kept as viewed", () -> new RecentlyViewedDAO(t).getData().size() == 2);
		PersonalCenterMore more = geng(home);
		more.findViewById(R.id.pciMorebutton3).performClick();
		PersonalCenterMoreScanHistory lishi = xiayige(more, PersonalCenterMoreScanHistory.class);
		ListView lv = (ListView) lishi.findViewById(R.id.scanHistorylistView1);
		JSONObject tg = xiang("groupbuy", t.getIntent().getStringExtra("id")), sp = xiang("goods", g.getIntent().getStringExtra("id"));
		// History is listed newest first: the group buy with its price and the group-buy label,
		// then the goods with its price and its seller's name, looked up in the seed's sellers map
		// by lid.
		assertEquals(Arrays.asList(Arrays.asList(tg.getString("name"), "￥" + tg.getString("sellingprice"), "团购"),
				Arrays.asList(sp.getString("name"), "￥" + sp.getString("price"),
						server.seed().getJSONObject("sellers").getString(sp.getString("lid")))), hang(lv));
		// Row 0 reopens the group buy and row 1 reopens the goods, each by its id.
		lv.performItemClick(null, 0, 0);
		final GroupDetail t2 = xiayige(lishi, GroupDetail.class);
		assertEquals(tg.getString("id"), t2.getIntent().getStringExtra("id"));
		lv.performItemClick(null, 1, 1);
		final GoodDetail g2 = xiayige(lishi, GoodDetail.class);
		assertEquals(sp.getString("id"), g2.getIntent().getStringExtra("id"));
		// each keeps itself as viewed once its data is in: clear after that
		deng("both shown again", () -> wenzi(t2).toString().contains(tg.getString("name")) && wenzi(g2).toString().contains(sp.getString("name")));
		// Clearing is held off until both reopened pages have loaded; otherwise a record made
		// after the clear would leave the DAO non-empty.
		lishi.findViewById(R.id.scanHistoryFHButton2).performClick();
		an(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, lv.getAdapter().getCount());
		// The list adapter and the stored history are both empty once the clear is confirmed.
		assertTrue(new RecentlyViewedDAO(lishi).getData().isEmpty());
	}

	@Test
	public void detailPagesShareTheItemsTextThroughEachChannel() throws Exception {
		IndexActivity home = shouye();
		GoodDetail g = shangpin(home);
		String name = xiang("goods", g.getIntent().getStringExtra("id")).getString("name");
		// Channel row 0 is WeChat and row 2 is Tencent Weibo, following the dialog's list order
		// checked in fenxiang.
		Activity a = fenxiang(g, R.id.goodSpinner1, 0, WeiXinActivity.class, name);
		String text = fasong(a);
		// The WeChat request carries the sent text both as the text object's text and as the
		// message description.
		assertEquals(text, ((WXTextObject) WXAPIFactory.lastReq.message.mediaObject).text);
		assertEquals(text, WXAPIFactory.lastReq.message.description);
		text = fasong(fenxiang(g, R.id.goodSpinner1, 2, TencentShareActivity.class, name));
		assertEquals(text, WeiboAPI.lastContent);
		// A successful Tencent Weibo send shows the success toast.
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// a group buy and an auction item share theirs the same way
		home.findViewById(R.id.image40).performClick();
		GroupDetail t = xiayige(home, GroupDetail.class);
		String tname = xiang("groupbuy", t.getIntent().getStringExtra("id")).getString("name");
		deng("the group buy", () -> wenzi(t).toString().contains(tname));
		// The group-buy detail shares through its own spinner, groupDSpinner1, in the same way.
		assertEquals(fasong(fenxiang(t, R.id.groupDSpinner1, 2, TencentShareActivity.class, tname)), WeiboAPI.lastContent);
		BargainDetail b = tejia(home);
		String bname = xiang("auction", b.getIntent().getStringExtra("id")).getString("name");
		deng("the auction item", () -> wenzi(b).toString().contains(bname));
		// The auction detail shares through bargainDSpinner1.
		assertEquals(fasong(fenxiang(b, R.id.bargainDSpinner1, 0, WeiXinActivity.class, bname)), WXAPIFactory.lastReq.message.description);
	}

	/** The seed item of that list with this id. */
	private JSONObject xiang(String list, String id) throws Exception {
		// Looks up the item in the named seed array by its id, using xiangmu.
		return xiangmu(server.seed().getJSONArray(list), id);
	}

	/** The home page's first new-goods tile opens a goods detail; waits for its data. */
	private GoodDetail shangpin(IndexActivity home) throws Exception {
		// text13 is the first new-goods tile; the wait checks that the detail shows that goods'
		// seed name.
		home.findViewById(R.id.text13).performClick();
		final GoodDetail g = xiayige(home, GoodDetail.class);
		final String name = xiang("goods", g.getIntent().getStringExtra("id")).getString("name");
		deng("the goods detail", () -> wenzi(g).toString().contains(name));
		return g;
	}

	/** The home page's banner of an auction item opens its detail. */
	private static BargainDetail tejia(IndexActivity home) {
		ViewPager vp = (ViewPager) home.findViewById(R.id.vp);
		// Pages are tried in order up to the adapter's count, so an auction banner is found
		// wherever it sits.
		for (int k = 0; k < vp.getAdapter().getCount(); k++) {
			vp.setCurrentItem(k, false);
			// Running the main looper after switching lets the pager lay out that page as a child
			// before its clicks.
			shadowOf(Looper.getMainLooper()).idle();
			// Each laid-out child is tapped, including neighbouring pages, and a tap may start
			// nothing, which the null check allows for.
			for (int c = 0; c < vp.getChildCount(); c++) {
				vp.getChildAt(c).performClick();
				Intent i = shadowOf(home).getNextStartedActivity();
				if (i != null && i.getComponent().getClassName().equals(BargainDetail.class.getName())) {
					return kai(BargainDetail.class, i);
				}
			}
		}
		throw new AssertionError("no auction banner");
	}

	/** Logs in from the home page and opens the personal centre's "more". */
	private static PersonalCenterMore geng(IndexActivity home) {
		// Logs in as the seed user; personalCenterbutton7 then opens "more".
		PersonalCenterActivity zhongxin = denglu(home, "zhangsan", "abc12345");
		zhongxin.findViewById(R.id.personalCenterbutton7).performClick();
		return xiayige(zhongxin, PersonalCenterMore.class);
	}

	/** The detail's share button, the dialog's channels, one picked: its share screen holds the item's text. */
	private static Activity fenxiang(Activity xiangqing, int button, int row, Class<? extends Activity> cls, String name) {
		xiangqing.findViewById(button).performClick();
		// The share dialog offers exactly four channels, one per row, in this order.
		assertEquals(Arrays.asList(Arrays.asList("微信"), Arrays.asList("人人网"), Arrays.asList("腾讯微博"), Arrays.asList("新浪微博")),
				hang(liebiao(ShadowDialog.getLatestDialog(), R.id.list_dialog)));
		// Picks the given row; the share screen that opens must already hold the item's name in
		// its text.
		xuan(row);
		Activity a = xiayige(xiangqing, cls);
		assertTrue(wenben(a, R.id.et_tencent_share_text).contains(name));
		return a;
	}

	/** Sends from a share screen: the text it sent. */
	private static String fasong(Activity a) {
		// The text is read before sending, so the caller can compare it with what the SDK
		// recorded.
		String text = wenben(a, R.id.et_tencent_share_text);
		a.findViewById(R.id.ib_tencent_share_send).performClick();
		return text;
	}
}
