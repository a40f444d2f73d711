package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK (no registry serves it): a plain-text message body. */
public class WXTextObject {
	public String text;
}
