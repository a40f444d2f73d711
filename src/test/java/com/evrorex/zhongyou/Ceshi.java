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
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.LoaddingActivity;
import com.evrorex.zhongyou.ui.LoginActivity;
import com.evrorex.zhongyou.ui.MainActivity;
import com.evrorex.zhongyou.ui.Photo3dActivity;
import com.evrorex.zhongyou.ui.PersonalCenterActivity;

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

	/** A later run of the program (login_flag "true"): MainActivity, the splash, then the home page with its data. */
	public static IndexActivity shouye() {
		RuntimeEnvironment.getApplication().getSharedPreferences("config_001", Context.MODE_PRIVATE).edit()
				.putString("login_flag", "true").commit();
		final IndexActivity home = xiayige(xiayige(qidong(), LoaddingActivity.class), IndexActivity.class);
		deng("the home page's data", () -> wenzi(home).toString().contains("￥"));
		return home;
	}

	/** Logs in from the home page: the bottom bar's "我的" opens LoginActivity, which goes on to the personal centre. */
	public static PersonalCenterActivity denglu(IndexActivity home, String name, String password) {
		home.findViewById(R.id.contentradio3).performClick();
		LoginActivity login = xiayige(home, LoginActivity.class);
		((EditText) login.findViewById(R.id.logineditName)).setText(name);
		((EditText) login.findViewById(R.id.logineditPwd)).setText(password);
		login.findViewById(R.id.buttonLogin).performClick();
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

	/** The texts that the screen shows: every visible TextView (buttons and fields too), in order. */
	public static List<String> wenzi(Activity a) {
		List<String> out = new ArrayList<String>();
		shou(a.getWindow().getDecorView(), out);
		return out;
	}

	/** The texts of each row that the list's adapter makes (its visible TextViews, in order). */
	public static List<List<String>> hang(AbsListView lv) {
		List<List<String>> rows = new ArrayList<List<String>>();
		ListAdapter a = lv.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			List<String> t = new ArrayList<String>();
			shou(a.getView(i, null, lv), t);
			rows.add(t);
		}
		return rows;
	}

	/** Scrolls the list to its last row and lets it come to rest, as a finger would (the paged lists load on). */
	public static void daodi(ListView lv) {
		lv.setSelection(lv.getCount() - 1);
		deng("the list laid out at its end", () -> lv.getLastVisiblePosition() == lv.getCount() - 1);
		shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The first run to the home page: the intro, then the splash that stores the cities (the address forms read them). */
	public static IndexActivity shouci() {
		Photo3dActivity intro = xiayige(qidong(), Photo3dActivity.class);
		intro.findViewById(R.id.photo3dButton1).performClick();
		final IndexActivity home = xiayige(xiayige(intro, LoaddingActivity.class), IndexActivity.class);
		deng("the home page's data", () -> wenzi(home).toString().contains("￥"));
		return home;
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

	/** The alert dialog on screen (not a progress dialog), once it shows. */
	public static AlertDialog tishi() {
		deng("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a dialog's button (DialogInterface.BUTTON_POSITIVE...) and runs what it posts. */
	public static void an(AlertDialog d, int which) {
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the entry with this text in the pick-list dialog on screen (the list_dialog of R.layout.dialog). */
	public static void xuan(String text) {
		ListView l = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog);
		for (int i = 0; i < l.getCount(); i++) {
			if (text.equals(l.getItemAtPosition(i))) {
				l.performItemClick(null, i, i);
				return;
			}
		}
		fail("no entry " + text + " in the dialog");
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
