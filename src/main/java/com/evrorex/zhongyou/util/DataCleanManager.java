package com.evrorex.zhongyou.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Deletes the files in the app's cache and database folders.
 */
public class DataCleanManager {

	/** /data/data/<package>/cache */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/** /data/data/<package>/databases */
	public static void cleanDatabases(Context context) {
		deleteFilesByDirectory(context.getDatabasePath("x").getParentFile());
	}

	/** The external cache folder, when the SD card is mounted. */
	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}

	private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}
}
