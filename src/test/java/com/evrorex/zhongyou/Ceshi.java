package com.evrorex.zhongyou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.LoaddingActivity;
import com.evrorex.zhongyou.ui.LoginActivity;
import com.evrorex.zhongyou.ui.MainActivity;
import com.evrorex.zhongyou.ui.Photo3dActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;
import com.evrorex.zhongyou.ui.SearchActivity;
import com.evrorex.zhongyou.util.FenxiangUtil;
import com.evrorex.zhongyou.util.ShaixuanUtil;

/** Shared test set-up: stubs/server on this machine, the yuming setting, and following the screens. */
public final class Ceshi {

	private Ceshi() {
	}

	/** Starts stubs/server and points the app's base address (the property yuming) at it. */
	public static StubServer fuwuqi() {
		StubServer s = StubServer.start();
		System.setProperty("yuming", s.getBaseUrl());
		FramworkApplication.push = 0;
		FramworkApplication.isIndex = 0;
		FramworkApplication.pushStr = null;
		LoginActivity.LoginActivity_id = "0";
		return s;
	}

	/** Clears the filter choices that ShaixuanUtil keeps (statics, so they outlive a test). */
	public static void chongzhiShaixuan() {
		ShaixuanUtil.tglm = ShaixuanUtil.tglmval = ShaixuanUtil.tglmtv = "";
		ShaixuanUtil.tgfl = ShaixuanUtil.tgflval = ShaixuanUtil.tgfltv = "";
		ShaixuanUtil.tgyd = ShaixuanUtil.tgydval = ShaixuanUtil.tgydtv = "";
		ShaixuanUtil.jiageshaixuan = ShaixuanUtil.jiageshaixuanval = ShaixuanUtil.jiageshaixuantv = "";
		ShaixuanUtil.xuanze1 = ShaixuanUtil.xuanze2 = ShaixuanUtil.xuanze3 = ShaixuanUtil.xuanze4 = -1;
	}

	/** Resets the search screen's channel and the category choices that SearchActivity and FenxiangUtil keep (statics). */
	public static void chongzhiSousuo() {
		SearchActivity.flag = 0;
		SearchActivity.URL = "shop/collectionsort.asp?";
		SearchActivity.gaojikey = false;
		FenxiangUtil.shopfenlei = FenxiangUtil.tejiafenlei = FenxiangUtil.tuangoufenlei = FenxiangUtil.zixunfenlei = "";
		FenxiangUtil.cunzai = false;
	}

	/** The device has Alipay installed (the payment screens look for its package). */
	public static void anzhuangZhifubao() {
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
	}

	/** Runs the UI thread's queue until the condition holds (replies come from other threads). */
	public static void deng(String what, Callable<Boolean> ok) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(ok.call())) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					fail("timed out waiting for: " + what);
				}
				Thread.sleep(20);
			}
		} catch (RuntimeException | AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Creates and shows an activity for the intent, as the system would. */
	public static <T extends Activity> T kai(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The program's start: MainActivity, the launcher. */
	public static MainActivity qidong() {
		return kai(MainActivity.class, new Intent(Intent.ACTION_MAIN));
	}

	/** A later run of the program (login_flag "true"): MainActivity, then the splash. */
	public static LoaddingActivity zaici() {
		RuntimeEnvironment.getApplication().getSharedPreferences("config_001", Context.MODE_PRIVATE).edit()
				.putString("login_flag", "true").commit();
		return xiayige(qidong(), LoaddingActivity.class);
	}

	/** A later run of the program: the splash, then the home page with its data. */
	public static IndexActivity shouye() {
		return dengShouye(zaici());
	}

	/** The splash goes on to the home page: once that shows its data. */
	public static IndexActivity dengShouye(LoaddingActivity splash) {
		final IndexActivity home = xiayige(splash, IndexActivity.class);
		deng("the home page's data", () -> wenzi(home).toString().contains("￥"));
		return home;
	}

	/** The bottom bar's "我的" on the home page opens LoginActivity while no one is logged in. */
	public static LoginActivity dengluYe(IndexActivity home) {
		home.findViewById(R.id.contentradio3).performClick();
		return xiayige(home, LoginActivity.class);
	}

	/** Types the name and the password into the login screen and taps its button. */
	public static void dengluAnniu(LoginActivity login, String name, String password) {
		tian(login, R.id.logineditName, name);
		tian(login, R.id.logineditPwd, password);
		login.findViewById(R.id.buttonLogin).performClick();
	}

	/** Logs in from the home page: the bottom bar's "我的" opens LoginActivity, which goes on to the personal centre. */
	public static PersonalCenterActivity denglu(IndexActivity home, String name, String password) {
		LoginActivity login = dengluYe(home);
		dengluAnniu(login, name, password);
		return xiayige(login, PersonalCenterActivity.class);
	}

	/** Waits until the activity starts another one, checks its class, and opens it. */
	public static <T extends Activity> T xiayige(final Activity from, Class<T> cls) {
		final Intent[] next = new Intent[1];
		deng("an activity started from " + from.getClass().getSimpleName(), () -> {
			next[0] = shadowOf(from).getNextStartedActivity();
			return next[0] != null;
		});
		if (!cls.getName().equals(next[0].getComponent().getClassName())) {
			fail("expected " + cls.getSimpleName() + " but " + next[0].getComponent().getClassName() + " started");
		}
		return kai(cls, next[0]);
	}

	/** Taps the view with this id on the activity and opens the activity that it starts, of this class. */
	public static <T extends Activity> T dakai(Activity from, int button, Class<T> cls) {
		from.findViewById(button).performClick();
		return xiayige(from, cls);
	}

	/** The texts that the screen shows: every visible TextView (buttons and fields too), in order. */
	public static List<String> wenzi(Activity a) {
		return wenzi(a.getWindow().getDecorView());
	}

	/** The texts that a view shows: its visible TextViews and theirs, in order, trimmed, the empty ones left out. */
	public static List<String> wenzi(View v) {
		List<String> out = new ArrayList<String>();
		shou(v, out);
		return out;
	}

	/** The text of the TextView (or button, or field) with this id. */
	public static String wenben(Activity a, int id) {
		return wenben(a.getWindow().getDecorView(), id);
	}

	/** The text of the TextView (or button, or field) with this id inside the view. */
	public static String wenben(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Types the text into the field with this id. */
	public static void tian(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The list (or grid) with this id on an activity or a dialog. */
	@SuppressWarnings("unchecked")
	public static <T extends AbsListView> T liebiao(Object yemian, int id) {
		return (T) (yemian instanceof Dialog ? ((Dialog) yemian).findViewById(id) : ((Activity) yemian).findViewById(id));
	}

	/** The view that the list's adapter makes for this position, with its listeners (headers and footers are their own views). */
	public static View hangView(AbsListView lv, int i) {
		return lv.getAdapter().getView(i, null, lv);
	}

	/** The texts of each row that the list's adapter makes (its visible TextViews, in order). */
	public static List<List<String>> hang(AbsListView lv) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			rows.add(wenzi(hangView(lv, i)));
		}
		return rows;
	}

	/** The first text of each row. */
	public static List<String> diyilie(AbsListView lv) {
		List<String> out = new ArrayList<String>();
		for (List<String> h : hang(lv)) {
			out.add(h.get(0));
		}
		return out;
	}

	/** The names that the list's rows show: the first text of each row, without the goods lists' "名    称:" label. */
	public static List<String> mingzi(AbsListView lv) {
		List<String> out = new ArrayList<String>();
		for (String s : diyilie(lv)) {
			out.add(s.replace("名    称:", ""));
		}
		return out;
	}

	/** The value under this key of each object, in order. */
	public static List<String> mingzi(List<JSONObject> l, String key) throws Exception {
		List<String> out = new ArrayList<String>();
		for (JSONObject o : l) {
			out.add(o.getString(key));
		}
		return out;
	}

	/** The value under this key of each object of the array, in order. */
	public static List<String> mingzi(JSONArray a, String key) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getJSONObject(i));
		}
		return mingzi(l, key);
	}

	/** The item of a list of stubs/server's data (server.seed()) with this id. */
	public static JSONObject xiangmu(JSONArray list, String id) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString("id").equals(id)) {
				return list.getJSONObject(i);
			}
		}
		throw new AssertionError("no item " + id + " in " + list);
	}

	/** Scrolls the list to its last row and lets it come to rest, as a finger would (the paged lists load on). */
	public static void daodi(ListView lv) {
		lv.setSelection(lv.getCount() - 1);
		deng("the list laid out at its end", () -> lv.getLastVisiblePosition() == lv.getCount() - 1);
		shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The first run: MainActivity starts the intro, whose button goes on to the splash. */
	public static LoaddingActivity yindao() {
		Photo3dActivity intro = xiayige(qidong(), Photo3dActivity.class);
		intro.findViewById(R.id.photo3dButton1).performClick();
		return xiayige(intro, LoaddingActivity.class);
	}

	/** The first run to the home page: the intro, then the splash that stores the cities (the address forms read them). */
	public static IndexActivity shouci() {
		return dengShouye(yindao());
	}

	/** Sends a form to stubs/server as the app does (path relative to yuming, then name/value pairs); element 0 of the reply. */
	public static JSONObject qingqiu(String path, String... kv) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yuming") + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(sb.toString().getBytes("UTF-8"));
		Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		return new JSONArray(s.next()).getJSONObject(0);
	}

	/** Waits until the latest toast says this text. */
	public static void dengTusi(String text) {
		deng("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The alert dialog on screen, once it shows (see tishi(Dialog)). */
	public static AlertDialog tishi() {
		return tishi(null);
	}

	/**
	 * The alert dialog shown last that still shows, once there is one shown after the dialog before (null: any). A
	 * progress dialog is left out: it is an AlertDialog too, and a reload's may cover the answer.
	 */
	public static AlertDialog tishi(Dialog before) {
		AlertDialog[] d = new AlertDialog[1];
		deng("an alert dialog", () -> {
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			for (int i = shown.size() - 1; d[0] == null && i >= 0 && shown.get(i) != before; i--) {
				if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog) && shown.get(i).isShowing()) {
					d[0] = (AlertDialog) shown.get(i);
				}
			}
			return d[0] != null;
		});
		return d[0];
	}

	/** The message of an alert dialog. */
	public static String xiaoxi(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/** Presses a dialog's button (DialogInterface.BUTTON_POSITIVE...) and runs what it posts. */
	public static void an(AlertDialog d, int which) {
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Confirms the alert dialog on screen, once it shows, with its positive button; its message. */
	public static String queren() {
		AlertDialog d = tishi();
		String text = xiaoxi(d);
		an(d, DialogInterface.BUTTON_POSITIVE);
		return text;
	}

	/** Types a quantity into the quantity dialog on screen (its edit field) and confirms it (queding). */
	public static void tianShuliang(String n) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.edit)).setText(n);
		d.findViewById(R.id.queding).performClick();
	}

	/** Picks the entry with this text in the pick-list dialog on screen (the list_dialog of R.layout.dialog). */
	public static void xuan(String text) {
		ListView l = liebiao(ShadowDialog.getLatestDialog(), R.id.list_dialog);
		for (int i = 0; i < l.getCount(); i++) {
			if (text.equals(l.getItemAtPosition(i))) {
				xuan(i);
				return;
			}
		}
		fail("no entry " + text + " in the dialog");
	}

	/** Picks row i of the pick-list dialog on screen. */
	public static void xuan(int i) {
		ListView l = liebiao(ShadowDialog.getLatestDialog(), R.id.list_dialog);
		l.performItemClick(null, i, i);
	}

	/** Taps a child of a group of an expandable list (the order forms' delivery, payment and prize groups). */
	public static void xuan(ExpandableListView lv, int group, int child) {
		lv.expandGroup(group);
		int p = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		lv.performItemClick(new View(lv.getContext()), p, p);
	}

	private static void shou(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			if (t.length() > 0) {
				out.add(t);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				shou(g.getChildAt(i), out);
			}
		}
	}
}
