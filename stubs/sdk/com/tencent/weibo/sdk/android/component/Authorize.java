package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for the Tencent Weibo SDK's web sign-in page (no registry serves it). No sign-in
 * page can be had here, so it closes at once.
 */
public class Authorize extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
