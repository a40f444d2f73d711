package com.evrorex.zhongyou.app;

import android.app.Application;

import com.evrorex.zhongyou.app.db.CityHelpModel;
import com.evrorex.zhongyou.app.db.ModuleManager;
import com.evrorex.zhongyou.bean.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The manifest's Application: keeps the instance, the logged-in user and the push ids, and creates
 * the city tables.
 */
public class FramworkApplication extends Application {

	private static FramworkApplication instance;
	/**
	 * Set to 1 by LoaddingActivity when it was not started from MainActivity; the home page then
	 * reports the push ids.
	 */
	public static int isIndex = 0;
	/** How often MainActivity was started. */
	public static int push = 0;
	/** The push bind result {"response_params":{"channel_id":..,"user_id":..}}, null before it. */
	public static String pushStr;
	/** The user agreed to view images off Wi-Fi. */
	public boolean iswifi = false;
	private User user;
	private String ccid = "";
	private String cuid = "";

	public static FramworkApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new CityHelpModel();
		ModuleManager.getInstance().initDataBase();
	}

	/** The logged-in user, null when logged out. */
	public User getUser_2() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/** 保存渠道号ccid (channel_id), kept in pushStr as the readers parse it. */
	public void setCcid(String ccid) {
		this.ccid = ccid;
		keepPushStr();
	}

	/** 保存用户标识cuid (user_id), kept in pushStr as the readers parse it. */
	public void setCuid(String cuid) {
		this.cuid = cuid;
		keepPushStr();
	}

	private void keepPushStr() {
		try {
			pushStr = new JSONObject().put("response_params",
					new JSONObject().put("channel_id", ccid).put("user_id", cuid)).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
