package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

import java.util.UUID;

/**
 * Plain stand-in for the Tencent Weibo SDK's sign-in (no registry serves it; it reaches no
 * network): auth passes the registered listener a token made here and returns true. It returns
 * false when no listener is registered.
 */
public class AuthHelper {
	/** Seconds a token made here is said to last: seven days. */
	private static final long EXPIRES_IN = 7 * 24 * 3600L;

	private static OnAuthListener listener;

	public static void register(Context context, long appid, String appSecret,
			OnAuthListener onAuthListener) {
		listener = onAuthListener;
	}

	public static boolean auth(Context context, String name) {
		if (listener == null) {
			return false;
		}
		WeiboToken token = new WeiboToken();
		token.accessToken = UUID.randomUUID().toString().replace("-", "");
		token.expiresIn = EXPIRES_IN;
		token.openID = UUID.randomUUID().toString().replace("-", "");
		listener.onAuthPassed(name, token);
		return true;
	}
}
