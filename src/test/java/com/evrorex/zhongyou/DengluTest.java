/*
 * Drives the app's login, registration and password-reset screens against a stub server on this
 * machine. setUp starts the server and takes its first seeded user. It also clears the logged-in
 * user and the account preferences, since both outlive a test, so each test starts logged out with
 * nothing saved; tearDown stops the server. Each test walks the screens through the Ceshi helpers.
 * It waits on toasts, on screens finishing and on codes or messages the stub recorded, because
 * replies arrive on other threads.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.EmailResetPsw;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.LoginActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.PhResetPsw;
import com.evrorex.zhongyou.ui.RegisterActivity;
import com.evrorex.zhongyou.ui.ResetPswActivity;
import com.evrorex.zhongyou.ui.ShoppingCenterActivity;

/** Log in, register, reset a password: from the home page through the login screens, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class DengluTest {

	private StubServer server;
	/**
	 * The first seeded user; the tests log in with zhangsan and abc12345 and compare its uname,
	 * tel and email fields.
	 */
	private JSONObject zhangsan;

	@Before
	public void setUp() throws Exception {
		server = fuwuqi();
		zhangsan = server.seed().getJSONArray("users").getJSONObject(0);
		FramworkApplication.getInstance().setUser(null);
		zhanghao().edit().clear().commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static SharedPreferences zhanghao() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	/** The personal centre shows the member's name as member/index.asp answers it for the session key. */
	private static void xianshi(PersonalCenterActivity pc, String uname) {
		// Polls because the name shows only after the request answers.
		deng("the member's name " + uname, () -> wenzi(pc).contains(uname));
	}

	@Test
	public void registerWithTheSmsCodeThenTheNewAccountLogsIn() {
		LoginActivity login = dengluYe(shouye());
		login.findViewById(R.id.logintextRegister).performClick();
		RegisterActivity reg = xiayige(login, RegisterActivity.class);
		String tel = "13900000077";
		tian(reg, R.id.registerNick1, "lisi 2");
		tian(reg, R.id.registerPh1, tel);
		// The code must be requested before smsCode can return it; the toast confirms the request.
		reg.findViewById(R.id.getRegisterCodeButton1).performClick();
		dengTusi("验证码已发送 请耐心等候...");
		tian(reg, R.id.registerName1, "李四");
		tian(reg, R.id.registerPsw1, "lisi_123");
		tian(reg, R.id.registerPswInde1, "lisi_123");
		tian(reg, R.id.registerEmail1, "lisi@example.com");
		tian(reg, R.id.registerCode1, server.smsCode(tel));
		reg.findViewById(R.id.registerButton2).performClick();
		// The register screen finishing is the sign that the registration went through.
		deng("the register screen closes", reg::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertNull("the code is used up", server.smsCode(tel));

		// The login screen stays under the register screen and is reused; the name is the nick
		// without its space.
		dengluAnniu(login, "lisi2", "lisi_123");
		xianshi(xiayige(login, PersonalCenterActivity.class), "李四");
		assertEquals(tel, FramworkApplication.getInstance().getUser_2().getTel());
	}

	@Test
	public void loginKeepsTheUserAndTheAccountAndLogsInByItselfNextTime() throws Exception {
		LoginActivity login = dengluYe(shouye());
		((CheckBox) login.findViewById(R.id.cb_login_autologin)).setChecked(true);
		// The spaces around the name are expected to be dropped: the stored username is zhangsan.
		dengluAnniu(login, " zhangsan ", "abc12345");
		PersonalCenterActivity pc = xiayige(login, PersonalCenterActivity.class);
		xianshi(pc, zhangsan.getString("uname"));
		assertTrue(wenzi(pc).contains(zhangsan.getString("tel")));
		assertEquals("zhangsan", FramworkApplication.getInstance().getUser_2().getUsername());
		assertEquals("1", LoginActivity.LoginActivity_id);
		assertTrue(zhanghao().getBoolean("autoLogin", false));
		assertEquals("zhangsan", zhanghao().getString("userName", ""));
		assertEquals("abc12345", zhanghao().getString("password", ""));

		// the next run starts afresh, logged out: 我的 opens the login screen, which logs in by itself
		FramworkApplication.getInstance().setUser(null);
		// Resets the same statics that fuwuqi resets at the start, while the account preferences
		// are kept.
		FramworkApplication.push = 0;
		LoginActivity.LoginActivity_id = "0";
		// Nothing is typed this time: the saved account with autoLogin makes the login screen go
		// on to the personal centre.
		xianshi(xiayige(dengluYe(shouye()), PersonalCenterActivity.class), zhangsan.getString("uname"));
	}

	@Test
	public void theCartThatSentTheUserToLogInGoesOnAfterwards() {
		IndexActivity home = shouye();
		home.findViewById(R.id.contentradio2).performClick();
		// Built by hand from the intent the home page started, so the test can stop the cart and
		// later restart it.
		ActivityController<ShoppingCenterActivity> cart = Robolectric
				.buildActivity(ShoppingCenterActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		// With no user, the cart asks to log in first; its positive button starts LoginActivity.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("请先登录", xiaoxi(ask));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		LoginActivity login = xiayige(cart.get(), LoginActivity.class);
		// Stopped as the system would stop it while login covers it.
		cart.pause().stop();
		dengluAnniu(login, "zhangsan", "abc12345");
		deng("login closes", login::isFinishing);
		// A login started from the cart finishes without opening the personal centre.
		assertNull("no personal centre", shadowOf(login).getNextStartedActivity());
		assertEquals("1", LoginActivity.LoginActivity_id);
		assertFalse("the account is saved only on the way to the personal centre", zhanghao().contains("userName"));

		// Coming back, the cart loads again now that a user is logged in; the seeded user's cart
		// is expected to be empty.
		cart.restart().resume();
		dengTusi("购物车中还没有商品");
	}

	@Test
	public void resetByPhoneSendsANewPasswordAndTheOldOneIsRefused() throws Exception {
		LoginActivity login = dengluYe(shouye());
		login.findViewById(R.id.logintextLostPwd).performClick();
		ResetPswActivity reset = xiayige(login, ResetPswActivity.class);
		// The first button picks the reset by phone; the e-mail test below uses the second.
		reset.findViewById(R.id.losetPswButton1).performClick();
		PhResetPsw ph = xiayige(reset, PhResetPsw.class);
		String tel = zhangsan.getString("tel");
		tian(ph, R.id.phReseteditText1, tel);
		ph.findViewById(R.id.phResetButton1).performClick();
		dengTusi("验证码已发送 请耐心等候...");
		tian(ph, R.id.phReseteditText2, server.smsCode(tel));
		ph.findViewById(R.id.phResetButton2).performClick();
		deng("the phone screen closes", ph::isFinishing);
		assertEquals("密码已发送 请耐心等候...", ShadowToast.getTextOfLatestToast());
		// The new password is what follows 新密码是 in the stub's last message to the phone; e.g. a
		// message ending 新密码是k7 gives k7.
		String xinmima = server.lastMessage(tel).replaceAll(".*新密码是", "");

		dengluAnniu(login, "zhangsan", "abc12345");
		dengTusi("用户名或密码错误");
		// The refused login leaves no user set.
		assertNull(FramworkApplication.getInstance().getUser_2());
		dengluAnniu(login, "zhangsan", xinmima);
		xianshi(xiayige(login, PersonalCenterActivity.class), zhangsan.getString("uname"));
	}

	@Test
	public void resetByEmailSendsANewPasswordThatLogsIn() throws Exception {
		LoginActivity login = dengluYe(shouye());
		login.findViewById(R.id.logintextLostPwd).performClick();
		ResetPswActivity reset = xiayige(login, ResetPswActivity.class);
		reset.findViewById(R.id.losetPswButton2).performClick();
		EmailResetPsw em = xiayige(reset, EmailResetPsw.class);
		String email = zhangsan.getString("email");
		tian(em, R.id.emailReseteditText1, email);
		em.findViewById(R.id.emailResetButton1).performClick();
		// No toast is awaited here; the stub recording a code for the address shows that the
		// request arrived.
		deng("the code", () -> server.smsCode(email) != null);
		tian(em, R.id.emailReseteditText2, server.smsCode(email));
		em.findViewById(R.id.emailResetButton2).performClick();
		deng("the e-mail screen closes", em::isFinishing);
		assertEquals("密码已发送 请耐心等候...", ShadowToast.getTextOfLatestToast());

		// The password sent by e-mail is cut from the message the same way as the one sent by
		// phone.
		dengluAnniu(login, "zhangsan", server.lastMessage(email).replaceAll(".*新密码是", ""));
		xianshi(xiayige(login, PersonalCenterActivity.class), zhangsan.getString("uname"));
	}

	@Test
	public void anEmptyFieldIsRefusedBeforeAnyRequest() {
		LoginActivity login = dengluYe(shouye());
		// Remembered so the test can show that no dialog, such as a request's progress dialog,
		// opened after the tap.
		Dialog before = ShadowDialog.getLatestDialog();
		// A password of one space counts as empty.
		dengluAnniu(login, "zhangsan", " ");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowDialog.getLatestDialog());
		// Still the 0 that fuwuqi set, as no login happened.
		assertEquals("0", LoginActivity.LoginActivity_id);
	}
}
