/*
 * Stores records as rows of id, cataId, imageUrl, name, price and score in one table of the
 * SearchCacheDBHelper database, with insert, read-all and clear operations. Each call opens the
 * database, runs its one statement and closes it again, so no connection is held between calls.
 */
package com.evrorex.zhongyou.app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrorex.zhongyou.app.db.SearchCacheDBHelper;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录: the table recently_viewed of SearchCacheDBHelper (RecentlySearchLisshiDAO: the same rows in another table).
 */
public class RecentlyViewedDAO {

	private SearchCacheDBHelper helper;
	/**
	 * The table name is fixed by the constructors and concatenated into the SQL, so it must be a
	 * valid identifier.
	 */
	private final String table;

	public RecentlyViewedDAO(Context context) {
		this(context, "recently_viewed");
	}

	RecentlyViewedDAO(Context context, String table) {
		helper = new SearchCacheDBHelper(context);
		this.table = table;
	}

	public void insertData(RecentlyViewedEntity entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Values are bound as arguments rather than spliced into the SQL, so quotes in a name or
		// URL need no escaping.
		db.execSQL("insert into " + table + " (id, cataId, imageUrl, name, price, score) values (?, ?, ?, ?, ?, ?)",
				new Object[] { entity.id, entity.cataId, entity.imageUrl, entity.name, entity.price, entity.score });
		db.close();
	}

	/** Every row, newest first; an empty list when there is none. */
	public List<RecentlyViewedEntity> getData() {
		List<RecentlyViewedEntity> list = new ArrayList<RecentlyViewedEntity>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from " + table + " order by _id desc", null);
		while (c.moveToNext()) {
			RecentlyViewedEntity e = new RecentlyViewedEntity();
			e.id = c.getString(c.getColumnIndex("id"));
			e.cataId = c.getString(c.getColumnIndex("cataId"));
			e.imageUrl = c.getString(c.getColumnIndex("imageUrl"));
			e.name = c.getString(c.getColumnIndex("name"));
			e.price = c.getString(c.getColumnIndex("price"));
			e.score = c.getString(c.getColumnIndex("score"));
			list.add(e);
		}
		c.close();
		db.close();
		return list;
	}

	public void deleteAll() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from " + table);
		db.close();
	}
}
