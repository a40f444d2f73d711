package com.tencent.weibo.sdk.android.model;

/** Stand-in for the Tencent Weibo SDK (no registry serves it): the answer to a post. */
public class ModelResult {
	private final boolean success;
	private final String errorMessage;

	public ModelResult(boolean success, String errorMessage) {
		this.success = success;
		this.errorMessage = errorMessage;
	}

	public boolean isSuccess() {
		return success;
	}

	/** Tokens made by this stand-in do not run out. */
	public boolean isExpires() {
		return false;
	}

	public String getError_message() {
		return errorMessage;
	}
}
