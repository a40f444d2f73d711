/*
 * Stores, changes, deletes and lists rows of a customers table with id, name and age columns
 * through the SQLite database that DBHelper opens. Each method asks the one shared helper for the
 * writable database and runs a single SQL statement. Values go in as bound ? arguments, not
 * spliced into the SQL text.
 */
package com.evrorex.zhongyou.sqlite.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CRUD {

	DBHelper helper;

	public CRUD(Context ctx) {
		this.helper = new DBHelper(ctx);
	}
	
	/**
	 * 插入客户,不含字段id
	 */
	public void insert(String name, int age) {
		String sql = "insert into customers(name,age) values(?,?)";
		SQLiteDatabase db = helper.getWritableDatabase();
		// The array order must match the placeholders: name fills the first ?, age the second; id
		// is left for the table to assign.
		db.execSQL(sql, new Object[]{name, age});
	}
	
	/**
	 * 修改指定id的客户
	 */
	public void update(String name, int age, int id) {
		String sql = "update customers set name = ? , age = ? where id = ?";
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(sql, new Object[]{name,age,id});
	}
	
	/**
	 * 删除指定id的客户
	 */
	public void delete(int id) {
		String sql = "delete from customers where id = ?";
		SQLiteDatabase db = helper.getWritableDatabase();
		// An id with no matching row deletes nothing and raises no error.
		db.execSQL(sql, new Object[]{id});
	}
	
	/**
	 * 查询所有客户
	 * @return 每个客户封装在Object[]中，同时包括字段id
	 */
	public List<Object[]> findAll() {
		List<Object[]> list = new ArrayList<Object[]>();
		String sql = "select * from customers";
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cur = db.rawQuery(sql, null);
		while (cur.moveToNext()) {
			// Columns are looked up by name, so each array always holds id, name, age in that
			// order whatever the table's column order.
			Object[] o={cur.getInt(cur.getColumnIndex("id")),
			cur.getString(cur.getColumnIndex("name")),
			cur.getInt(cur.getColumnIndex("age"))};
			list.add(o);
		}
		// The cursor is closed only after every row has been copied into the list.
		cur.close();
		return list;
	}
}
