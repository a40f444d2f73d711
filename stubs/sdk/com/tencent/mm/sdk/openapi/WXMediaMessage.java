package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK (no registry serves it): what a message carries. */
public class WXMediaMessage {
	public Object mediaObject;
	public String description;
}
