package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK (no registry serves this package): the app's link to WeChat. */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	int getWXAppSupportAPI();

	boolean sendReq(SendMessageToWX.Req req);
}
