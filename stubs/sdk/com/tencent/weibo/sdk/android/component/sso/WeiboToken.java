package com.tencent.weibo.sdk.android.component.sso;

/** Stand-in for the Tencent Weibo SDK (no registry serves it): a sign-in token. */
public class WeiboToken {
	public String accessToken;
	public long expiresIn;
	public String openID;
}
