package com.evrorex.zhongyou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.LoaddingActivity;
import com.evrorex.zhongyou.ui.LoginActivity;
import com.evrorex.zhongyou.ui.MainActivity;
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
