package com.tencent.weibo.sdk.android.model;

/** Stand-in for the Tencent Weibo SDK (no registry serves it): the signed-in account. */
public class AccountModel {
	private final String accessToken;

	public AccountModel(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
