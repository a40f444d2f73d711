/*
 * Shares one connection to city.s3db across callers with a reference count: each
 * getWritableDatabase opens or reuses the connection and adds one, each close removes one, and the
 * connection closes at zero. Tables come from CityDB, not onCreate.
 */
package com.evrorex.zhongyou.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evrorex.zhongyou.app.FramworkApplication;

public class SQLiteOpenHelper extends android.database.sqlite.SQLiteOpenHelper {

	private static SQLiteOpenHelper instance;

	public static SQLiteOpenHelper getInstance() {
		if (instance == null) {
			instance = new SQLiteOpenHelper();
		}
		return instance;
	}

	public SQLiteOpenHelper() {
		super(FramworkApplication.getInstance(), DATABASENAME, null, 1);
	}

	private int reference = 0;
	private SQLiteDatabase db = null;
	public static final String DATABASENAME = "city.s3db";

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * 删除数据库
	 * 
	 * @param context
	 * @return
	 */
	public boolean deleteDatabase(Context context) {
		return context.deleteDatabase(DATABASENAME);
	}
	/**
	 * 获取一个可写的
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		if (db == null) {
			db = super.getWritableDatabase();
		}
		// E.g. two open calls give a count of 2; one close leaves 1 with the connection open, and
		// the second close shuts it.
		reference++;
		return db;
	}

	@Override
	public synchronized void close() {
		// A close at count zero is ignored, so the count never goes negative.
		if (reference > 0) {
			reference--;
			if (reference <= 0) {
				reference = 0;
				if (db != null) {
					db.close();
					db = null;
				}
			}
		}

	}
}
