package com.baidu.push.example;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Stand-in for the push example's helper (no registry serves it): reads the manifest's meta-data. */
public class Utils {
	/** The value of the application's meta-data named key, or null when there is none. */
	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				return ai.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}
}
