package com.evrorex.zhongyou;

import static com.evrorex.zhongyou.Ceshi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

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
import com.evrorex.zhongyou.ui.MainActivity;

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
		deng("login_flag set once the cities are stored", () -> "true".equals(splash
				.getSharedPreferences("config_001", Context.MODE_PRIVATE).getString("login_flag", "")));
		assertEquals(server.seed().getJSONArray("address").length(), CityDB_Service.getInstance().getAllProvince().size());
		assertFalse(CityDB_Service.getInstance().getAllCity("0").isEmpty());
		final IndexActivity home = xiayige(splash, IndexActivity.class);
		String price = "￥" + server.seed().getJSONArray("groupbuy").getJSONObject(0).getString("sellingprice");
		deng("the home page shows the seed's group buys", () -> wenzi(home).contains(price));
	}

	@Test
	public void laterRunGoesStraightThroughTheSplash() {
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("config_001", Context.MODE_PRIVATE)
				.edit().putString("login_flag", "true").commit();
		MainActivity main = qidong();
		LoaddingActivity splash = xiayige(main, LoaddingActivity.class);
		assertEquals("MainActivity", splash.getIntent().getStringExtra("class"));
		xiayige(splash, IndexActivity.class);
	}

	@Test
	public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
		server.seed().getJSONObject("app").put("version", "2.0");
		LoaddingActivity splash = kai(LoaddingActivity.class, new Intent().putExtra("class", "MainActivity"));
		deng("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("找到新版本", shadowOf(d).getTitle().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashSaysSoWhenTheServerDoesNotAnswer() {
		server.stop();
		kai(LoaddingActivity.class, new Intent().putExtra("class", "MainActivity"));
		deng("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
