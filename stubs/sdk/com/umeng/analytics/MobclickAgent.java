package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for Umeng analytics: the served com.umeng.sdk:analytics 7.5.3 has no
 * updateOnlineConfig. The analytics service is not rebuilt and nothing reaches a network.
 */
public class MobclickAgent {
	/** There is no online configuration to fetch, so nothing changes. */
	public static void updateOnlineConfig(Context context) {
	}
}
