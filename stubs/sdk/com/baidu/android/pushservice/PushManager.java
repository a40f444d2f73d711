package com.baidu.android.pushservice;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for the Baidu push service (no registry serves it; it reaches no network). It
 * answers startWork with a bind result, as the push service would: an Intent with the action
 * "bccsclient.action.RESPONSE", method "method_bind", errcode 0 and a content JSON whose
 * response_params hold appid, channel_id and user_id. The ids are made once per process. The
 * result goes to the activity's onNewIntent, the one between activityStarted and activityStoped
 * when the result arrives on the main thread; until one is started it waits.
 */
public class PushManager {
	private static final Random random = new Random();
	private static String appid, channelid, userid;
	private static Intent pending;
	private static Activity started;

	public static void startWork(Context context, int loginType, String key) {
		if (appid == null) {
			appid = String.valueOf(1000000 + random.nextInt(9000000));
			channelid = String.valueOf(random.nextLong() & Long.MAX_VALUE);
			userid = String.valueOf(random.nextLong() & Long.MAX_VALUE);
		}
		JSONObject content = new JSONObject();
		try {
			JSONObject params = new JSONObject();
			params.put("appid", appid);
			params.put("channel_id", channelid);
			params.put("user_id", userid);
			content.put("response_params", params);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Intent result = new Intent("bccsclient.action.RESPONSE");
		result.putExtra("method", "method_bind");
		result.putExtra("errcode", 0);
		result.putExtra("content", content.toString());
		pending = result;
		deliver();
	}

	public static void activityStarted(Activity activity) {
		started = activity;
		deliver();
	}

	public static void activityStoped(Activity activity) {
		if (started == activity) {
			started = null;
		}
	}

	private static void deliver() {
		if (pending == null || started == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// the activity started by the time the result arrives; a finishing one leaves it waiting
				Activity target = started;
				Intent result = pending;
				if (target != null && result != null && !target.isFinishing() && !target.isDestroyed()) {
					pending = null;
					new Instrumentation().callActivityOnNewIntent(target, result);
				}
			}
		});
	}
}
