package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK (no registry serves it): a message sent to WeChat. */
public class SendMessageToWX {
	public static class Req {
		/** Posts to Moments rather than to a chat. */
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
