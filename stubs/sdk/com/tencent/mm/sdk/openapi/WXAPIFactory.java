package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the old WeChat SDK (no registry serves it; it reaches no network). The API it makes
 * acts as an installed WeChat that can post to Moments: it keeps the last request it was sent in
 * lastReq.
 */
public class WXAPIFactory {
	/** The first API level that posts to Moments, which this stand-in does. */
	private static final int SUPPORTED_API = 0x21020001;

	public static SendMessageToWX.Req lastReq;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return SUPPORTED_API;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				if (req == null || req.message == null || req.message.mediaObject == null) {
					return false;
				}
				lastReq = req;
				return true;
			}
		};
	}
}
