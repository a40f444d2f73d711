/*
 * Defines the schema of a separate SearchCache.db database: a table of recent search names plus
 * three tables of product rows for search history, recently viewed items and a cart, the cart
 * adding a counts column. Android runs onCreate only when the database file is first created.
 */
package com.evrorex.zhongyou.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 
 * 描述：搜索索引/浏览索引业务持久化
 * 
 */
public class SearchCacheDBHelper extends android.database.sqlite.SQLiteOpenHelper{

	/** 数据库名称 */
	private static final String DBNAME = "SearchCache.db";
	
	private static final int VERSION = 1;

	public SearchCacheDBHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE recently_search (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)";
		db.execSQL(sql);
		
		// imageUrl has no declared type, which SQLite accepts; such a column stores values as
		// given.
		sql = "CREATE TABLE sousuolishi_viewed  (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, cataId TEXT, imageUrl, name TEXT, price TEXT, score TEXT)";
		db.execSQL(sql);

		sql = "CREATE TABLE recently_viewed (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, cataId TEXT, imageUrl, name TEXT, price TEXT, score TEXT,siteid TEXT,cataloginnercode TEXT)";
		db.execSQL(sql);
		
		sql = "CREATE TABLE cart_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, cataId TEXT, imageUrl, name TEXT, price TEXT, score TEXT, counts TEXT,siteid TEXT,cataloginnercode TEXT)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
}
