/*
 * Exercises the personal centre screens against a stub server made fresh for each test. The first
 * seeded user, kept in a field, supplies the expected name, phone, address and balances. Most
 * tests log in through geren and then compare screen texts with that record, or with values
 * computed from it. Steps that depend on server data wait through deng. Clicks that only start a
 * screen or show a toast are checked at once.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.*;

/** The personal centre: the hub, profile, password, phone, bank details, accounts. */
@RunWith(RobolectricTestRunner.class)
public class GerenTest {

	private StubServer server;
	private JSONObject zhangsan;

	@Before
	public void setUp() throws Exception {
		server = fuwuqi();
		// The seed's first user is the account the login uses, so its fields are what the screens
		// should show.
		zhangsan = server.seed().getJSONArray("users").getJSONObject(0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private PersonalCenterActivity geren() {
		// Logs in from a fresh home page and returns the hub opened after the login.
		return denglu(shouye(), "zhangsan", "abc12345");
	}

	private static String yuan(String s) {
		// Locale.ROOT keeps the decimal point a dot whatever the default locale: "1200.5" becomes
		// "￥1200.50".
		return String.format(Locale.ROOT, "￥%.2f", Double.parseDouble(s));
	}

	@Test
	public void hubShowsTheMemberOpensItsPagesAndLogoutEndsTheSession() throws Exception {
		final PersonalCenterActivity hub = geren();
		// The balances and contact fields appear only once the member's data has loaded, hence the
		// wait first.
		deng("the member's data", () -> wenzi(hub).contains(zhangsan.getString("uname")));
		assertEquals(yuan(zhangsan.getString("auction")), wenben(hub, R.id.moneyspecial));
		assertEquals(yuan(zhangsan.getString("shop")), wenben(hub, R.id.moneymall));
		assertTrue(wenzi(hub).containsAll(Arrays.asList(zhangsan.getString("tel"), zhangsan.getString("email"), zhangsan.getString("address"))));
		// Pairs each hub button with the activity its click must start.
		Object[][] yemian = { { R.id.personalCenterbutton1, PersonalCenterAlterPerInfo.class },
				{ R.id.personalCenterbutton2, PersonalCenterAccountManage.class }, { R.id.personalCenterbutton5, PersonalCenterIntegral.class },
				{ R.id.personalCenterbutton6, PersonalCenterInformation.class }, { R.id.personalCenterbutton7, PersonalCenterMore.class },
				{ R.id.personalCenterbuttonbank, PersonalCenterBankDetails.class }, { R.id.shopAccountbutton1, PersonalCenterShopAccountGroup.class },
				{ R.id.shopAccountbutton2, PersonalCenterShopAccountDealed.class }, { R.id.shopAccountbutton3, PersonalCenterShopAccountUndeal.class },
				{ R.id.shopAccountbutton4, PersonalCenterShopAccountFavourites.class }, { R.id.contentradio0, IndexActivity.class },
				{ R.id.contentradio1, SearchActivity.class }, { R.id.contentradio2, ShoppingCenterActivity.class } };
		for (Object[] y : yemian) {
			hub.findViewById((Integer) y[0]).performClick();
			// Each click's started intent is read before the next click is made.
			assertEquals(((Class<?>) y[1]).getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
		// the channel popup of the bottom bar
		Class<?>[] pindao = { ShopChannelActivity.class, GroupPurchaseChannel.class, InformationList.class };
		for (int i = 0; i < pindao.length; i++) {
			// The popup is opened again for each pick; item i must start pindao[i].
			hub.findViewById(R.id.contentradio4).performClick();
			ListView l = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.lv_popup_list);
			l.performItemClick(null, i, i);
			assertEquals(pindao[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}

		// Kept so that the old key can be tried after logout.
		User old = FramworkApplication.getInstance().getUser_2();
		hub.findViewById(R.id.logout).performClick();
		queren();
		xiayige(hub, LoginActivity.class);
		assertTrue(hub.isFinishing());
		assertNull(FramworkApplication.getInstance().getUser_2());
		assertEquals("0", LoginActivity.LoginActivity_id);
		// Logout turns auto-login off; the default true makes the check fail if the key is absent.
		assertFalse(hub.getSharedPreferences("account", Context.MODE_PRIVATE).getBoolean("autoLogin", true));
		// the server ended the session: the old key no longer gets the hub's data
		assertEquals("请先登录", qingqiu("member/index.asp", "key", old.getMd5key()).getString("responsecode"));
	}

	@Test
	public void profileIsShownChangedWithTheLocalCitiesAndShownAgain() throws Exception {
		// the first run fills the local city tables the form picks from
		final LoaddingActivity splash = yindao();
		// login_flag reads "true" once the first run has stored the cities; the home page is then
		// taken from the splash.
		deng("the cities stored", () -> "true".equals(splash.getSharedPreferences("config_001", Context.MODE_PRIVATE).getString("login_flag", "")));
		PersonalCenterActivity hub = denglu(xiayige(splash, IndexActivity.class), "zhangsan", "abc12345");
		PersonalCenterAlterPerInfo menu = dakai(hub, R.id.personalCenterbutton1, PersonalCenterAlterPerInfo.class);
		final PersonalCenterAlertPerInfo form = dakai(menu, R.id.alterPerInfobutton2, PersonalCenterAlertPerInfo.class);
		deng("the stored profile", () -> wenzi(form).contains(zhangsan.getString("uname")));
		// the city code 110101 is shown by its name in the local tables
		assertTrue(wenzi(form).containsAll(Arrays.asList("zhangsan", zhangsan.getString("tel"), "男", "北京市", "东城区",
				zhangsan.getString("address"), zhangsan.getString("postcode"), "1980-01-01", zhangsan.getString("office"))));

		form.findViewById(R.id.goodHanFormspinner3).performClick();
		// Choosing a province resets the district to 请选择, and choosing a district writes province
		// and district into the address field, which the test then extends.
		xuan("上海市");
		assertEquals("请选择", wenben(form, R.id.goodHanFormspinner2));
		form.findViewById(R.id.goodHanFormspinner2).performClick();
		xuan("徐汇区");
		assertEquals("上海市徐汇区", wenben(form, R.id.alertPerInfoeditText421));
		tian(form, R.id.alertPerInfoeditText421, "上海市徐汇区漕溪北路1号");
		tian(form, R.id.alertPerInfotextView212, "张三丰");
		form.findViewById(R.id.goodHanFormspinner1).performClick();
		xuan("女");
		form.findViewById(R.id.alertPerInfoButton1).performClick();
		// The form closes once the change is stored, so the toast is checked after that.
		deng("the change stored", form::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		// Reopened from the same menu, the form loads the profile again and must show the changed
		// values.
		final PersonalCenterAlertPerInfo again = dakai(menu, R.id.alterPerInfobutton2, PersonalCenterAlertPerInfo.class);
		deng("the stored profile", () -> wenzi(again).contains("张三丰"));
		assertTrue(wenzi(again).containsAll(Arrays.asList("女", "上海市", "徐汇区", "上海市徐汇区漕溪北路1号")));
	}

	@Test
	public void newPasswordLogsIn() {
		PersonalCenterActivity hub = geren();
		PersonalCenterAlterPerInfo menu = dakai(hub, R.id.personalCenterbutton1, PersonalCenterAlterPerInfo.class);
		PersonalCenterAlertPwd pwd = dakai(menu, R.id.alterPerInfobutton3, PersonalCenterAlertPwd.class);
		tian(pwd, R.id.alertResetPsweditText1, "abc12345");
		tian(pwd, R.id.alertResetPsweditText2, "xyz98765");
		tian(pwd, R.id.alertResetPsweditText3, "xyz98765");
		// A successful change sends the member to login and closes the hub and the menu, so the
		// new password has to work there.
		pwd.findViewById(R.id.alertResetPswButton1).performClick();
		LoginActivity login = xiayige(pwd, LoginActivity.class);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(hub.isFinishing() && menu.isFinishing());
		dengluAnniu(login, "zhangsan", "xyz98765");
		final PersonalCenterActivity again = xiayige(login, PersonalCenterActivity.class);
		deng("the hub with the member's data", () -> wenzi(again).contains("张三"));
	}

	@Test
	public void phoneIsVerifiedWithTheCodeTheServerSent() throws Exception {
		PersonalCenterActivity hub = geren();
		PersonalCenterAlterPerInfo menu = dakai(hub, R.id.personalCenterbutton1, PersonalCenterAlterPerInfo.class);
		final PersonalCenterAlertRecognisePhone ph = dakai(menu, R.id.alterPerInfobutton1, PersonalCenterAlertRecognisePhone.class);
		// The current verified number is shown before any change.
		deng("the status", () -> wenzi(ph).contains("已认证(" + zhangsan.getString("tel") + ")"));
		final String tel = "13900000002";
		tian(ph, R.id.recognisePhoneeditText1, tel);
		ph.findViewById(R.id.huoquyanzheng).performClick();
		dengTusi("验证码发送成功,请您耐心等待…");
		// the code is confirmed on the screen opened again
		ph.findViewById(R.id.recognisePhoneFHButton1).performClick();
		final PersonalCenterAlertRecognisePhone again = dakai(menu, R.id.alterPerInfobutton1, PersonalCenterAlertRecognisePhone.class);
		// The code is the one the stub server recorded as sent to tel.
		tian(again, R.id.recognisePhoneeditText2, server.smsCode(tel));
		again.findViewById(R.id.recognisePhoneButton1).performClick();
		queren();
		deng("the new number verified", () -> wenzi(again).contains("已认证(" + tel + ")"));
	}

	@Test
	public void bankDetailsForTransfers() throws Exception {
		final PersonalCenterBankDetails bank = dakai(geren(), R.id.personalCenterbuttonbank, PersonalCenterBankDetails.class);
		final JSONObject huikuan = server.seed().getJSONArray("remittance").getJSONObject(0);
		deng("the remittance address", () -> wenzi(bank).contains(huikuan.getString("address")));
		assertEquals(huikuan.getString("postcode"), wenben(bank, R.id.postcodeTV));
		List<List<String>> rows = hang((ListView) bank.findViewById(R.id.banksLV));
		for (int i = 0; i < server.seed().getJSONArray("bank").length(); i++) {
			JSONObject b = server.seed().getJSONArray("bank").getJSONObject(i);
			// Row 0 of the bank list is a header, so seeded bank i sits at row i + 1 with bank
			// name, account and holder.
			assertEquals(Arrays.asList(b.getString("bankname"), b.getString("account"), b.getString("name")), rows.get(i + 1));
		}
	}

	@Test
	public void accountsTransferPayTheDepositShowTheBalancesAndTopUp() throws Exception {
		final PersonalCenterActivity hub = geren();
		PersonalCenterAccountManage zh = dakai(hub, R.id.personalCenterbutton2, PersonalCenterAccountManage.class);
		// Expected balances after 200 moves from shop to auction and the 100 deposit comes out of
		// auction. With shop 1000 and auction 500, shop is 800 and auction 600.
		double shop = zhangsan.getDouble("shop") - 200, auction = zhangsan.getDouble("auction") + 200 - 100;
		zh.findViewById(R.id.accountManageeditText31).performClick();
		xuan("特价账户");
		tian(zh, R.id.accountManageeditText32, "200");
		zh.findViewById(R.id.accountManagetebutton32).performClick();
		// The transfer toast comes before the deposit, so its auction figure is auction + 100, 700
		// in that example.
		dengTusi(String.format(Locale.ROOT, "转账成功，商城账户余额￥%.2f，特价账户余额￥%.2f", shop, auction + 100));
		tian(zh, R.id.accountManageeditText41, "100");
		zh.findViewById(R.id.accountManagetebutton42).performClick();
		dengTusi("保证金缴纳成功，当前保证金￥100.00");

		final PersonalCenterAccountCashScan scan = dakai(zh, R.id.accountManageSCButton1, PersonalCenterAccountCashScan.class);
		// 总余额 matches the shop balance, and 账户金额 the auction balance after the deposit.
		deng("the balances", () -> wenzi(scan).contains(String.format(Locale.ROOT, "总余额：%.2f 元", shop)));
		assertTrue(wenzi(scan).containsAll(Arrays.asList(String.format(Locale.ROOT, "账户金额：%.2f 元", auction), "保证金：100.00 元",
				"可用抢购额度：1000.00 元", "电话是否认证：已认证")));

		// top-up: the Alipay stand-in answers unpaid; online payment opens the payment page
		zh.findViewById(R.id.spinner21).performClick();
		xuan("支付宝");
		tian(zh, R.id.accountManageeditText21, "50");
		zh.findViewById(R.id.accountManagetebutton22).performClick();
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		zh.findViewById(R.id.spinner21).performClick();
		xuan("在线支付");
		tian(zh, R.id.accountManageeditText21, "50");
		// Online top-up opens PayActivity, and the entered "50" is sent as 50.00.
		final PayActivity pay = dakai(zh, R.id.accountManagetebutton22, PayActivity.class);
		deng("the payment page", () -> String.valueOf(shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl())
				.endsWith("act=member&amount=50.00"));

		// The hub's balances change only after refresh.
		hub.findViewById(R.id.refresh).performClick();
		deng("the hub's balances", () -> wenben(hub, R.id.moneyspecial).equals(String.format(Locale.ROOT, "￥%.2f", auction)));
		assertEquals(String.format(Locale.ROOT, "￥%.2f", shop), wenben(hub, R.id.moneymall));
	}
}
