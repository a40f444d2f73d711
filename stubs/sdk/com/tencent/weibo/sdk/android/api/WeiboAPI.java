package com.tencent.weibo.sdk.android.api;

import android.content.Context;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * Stand-in for the Tencent Weibo SDK (no registry serves it; it reaches no network): a post is
 * kept in lastContent and answered through the callback, refused without a token or text.
 */
public class WeiboAPI {
	public static String lastContent;

	private final AccountModel account;

	public WeiboAPI(AccountModel account) {
		this.account = account;
	}

	/** Posts content; the five strings after it, the type and the int are not used here. */
	public void reAddWeibo(Context context, String content, String extra1, String extra2,
			String extra3, String extra4, String extra5, HttpCallback callback,
			Object type, int flag) {
		ModelResult result;
		if (account.getAccessToken() == null || "".equals(account.getAccessToken())) {
			result = new ModelResult(false, "未授权");
		} else if (content == null || "".equals(content)) {
			result = new ModelResult(false, "无内容");
		} else {
			lastContent = content;
			result = new ModelResult(true, "");
		}
		callback.onResult(result);
	}
}
