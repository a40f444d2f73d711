package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.LoaddingActivity;
import com.evrorex.zhongyou.ui.MainActivity;
import com.evrorex.zhongyou.ui.Photo3dActivity;

/**
 * The README's start command (not part of the test run): starts stubs/server, points yuming at it, launches
 * MainActivity under Robolectric and follows the screens it starts to the home page, printing what each shows.
 * A first run goes through the intro; then a second start (login_flag now "true") goes through the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

	@Test
	public void run() {
		StubServer server = fuwuqi();
		System.out.println("stubs/server: " + server.getBaseUrl());
		try {
			System.out.println("== first run ==");
			MainActivity main = xian(qidong());
			Photo3dActivity intro = xian(xiayige(main, Photo3dActivity.class));
			intro.findViewById(R.id.photo3dButton1).performClick();
			xian(dengShouye(xian(xiayige(intro, LoaddingActivity.class))));
			System.out.println("== second run ==");
			FramworkApplication.push = 0;
			xian(dengShouye(xian(xiayige(xian(qidong()), LoaddingActivity.class))));
		} finally {
			server.stop();
		}
	}

	private static <T extends Activity> T xian(T a) {
		System.out.println("[" + a.getClass().getSimpleName() + "] " + String.join(" | ", wenzi(a)));
		return a;
	}
}
