/*
 * Checks the app's start against a StubServer that setUp starts and tearDown stops around each
 * test. The first-run test goes from the intro to the splash, then compares the stored provinces
 * and the home page's prices with the server's seed. The other tests start through zaici and cover
 * the back key on the splash, a newer version on the server and a server that has been stopped.
 */
package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evrorex.zhongyou.app.db.CityDB_Service;
import com.evrorex.zhongyou.stubserver.StubServer;
import com.evrorex.zhongyou.ui.IndexActivity;
import com.evrorex.zhongyou.ui.LoaddingActivity;

/** The start: MainActivity, the intro or the splash, then the home page. */
@RunWith(RobolectricTestRunner.class)
public class QidongTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = fuwuqi();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void firstRunGoesThroughTheIntroFillsTheCitiesAndShowsTheHomePage() throws Exception {
		final LoaddingActivity splash = yindao();
		// The flag is read from the splash's config_001 preferences, and the province checks below
		// run only after it is "true", so they see the cities once stored.
		deng("login_flag set once the cities are stored", () -> "true".equals(splash
				.getSharedPreferences("config_001", Context.MODE_PRIVATE).getString("login_flag", "")));
		// Each entry of the seed's address array is expected to become one province in
		// CityDB_Service.
		assertEquals(server.seed().getJSONArray("address").length(), CityDB_Service.getInstance().getAllProvince().size());
		assertFalse(CityDB_Service.getInstance().getAllCity("0").isEmpty());
		final IndexActivity home = xiayige(splash, IndexActivity.class);
		// The expected text is "￥" followed by the first group buy's sellingprice, e.g. a
		// sellingprice of 12.00 gives ￥12.00.
		String price = "￥" + server.seed().getJSONArray("groupbuy").getJSONObject(0).getString("sellingprice");
		deng("the home page shows the seed's group buys", () -> wenzi(home).contains(price));
	}

	@Test
	public void backOnTheSplashExitsAndTheHomePageDoesNotOpen() {
		LoaddingActivity splash = zaici();
		long t = System.currentTimeMillis();
		// the local version check answers well within a second; the home page would follow 2 s later
		deng("a second", () -> System.currentTimeMillis() > t + 1000);
		// Back is sent after one second but before the timed start of the home page, so the splash
		// must finish at once and start nothing by the 3.5 s mark.
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		deng("past the home page's time", () -> System.currentTimeMillis() > t + 3500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
		// The seed's app version is raised before zaici, so the splash's version check sees 2.0
		// and the test expects the update dialog and no next screen.
		server.seed().getJSONObject("app").put("version", "2.0");
		LoaddingActivity splash = zaici();
		deng("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("找到新版本", shadowOf(d).getTitle().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashSaysSoWhenTheServerDoesNotAnswer() {
		// With the server stopped before the splash opens, its request gets no answer, and only
		// the error toast's text is checked.
		server.stop();
		zaici();
		deng("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
