/*
 * Creates the province and city tables in the shared city database if they are missing; any error
 * is printed and swallowed.
 */
package com.evrorex.zhongyou.app.db;

import android.database.sqlite.SQLiteDatabase;

public class CityDB {

	public final static String CREATE_TABLE_province_STRING= String.format("CREATE TABLE IF NOT EXISTS province(id Varchar(6),provincename Varchar(60));");
	public final static String CREATE_TABLE_city_STRING=String.format("CREATE TABLE IF NOT EXISTS city(id Varchar(6) ,cityname Varchar(60),val Varchar(6));");
	public static void createTable() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			db.execSQL(CREATE_TABLE_province_STRING);
			db.execSQL(CREATE_TABLE_city_STRING);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				// Releases the reference taken by getWritableDatabase; the shared connection only
				// closes once every holder has released it.
				SQLiteOpenHelper.getInstance().close();
			}
		}
	}
	
	
}
