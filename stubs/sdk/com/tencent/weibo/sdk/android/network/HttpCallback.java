package com.tencent.weibo.sdk.android.network;

/** Stand-in for the Tencent Weibo SDK (no registry serves it): the answer to a request. */
public interface HttpCallback {
	void onResult(Object object);
}
