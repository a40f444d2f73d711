package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

import java.util.Properties;

/**
 * Stand-in for the Tencent Weibo SDK (no registry serves it): keeps the sign-in values in the
 * app's shared preferences and gives the SDK settings. The app registers no Weibo app here, so
 * APP_KEY is 0 and APP_KEY_SEC is empty.
 */
public class Util {
	private static final String PREFS = "tencent_weibo";
	private static Properties config;

	public static Properties getConfig() {
		if (config == null) {
			config = new Properties();
			config.setProperty("APP_KEY", "0");
			config.setProperty("APP_KEY_SEC", "");
		}
		return config;
	}

	public static void saveSharePersistent(Context context, String key, String value) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	/** The stored value, or "" when there is none. */
	public static String getSharePersistent(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}
}
