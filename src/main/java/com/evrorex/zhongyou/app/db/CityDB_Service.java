/*
 * Reads and writes the province and city tables created by CityDB through one lazily created
 * shared instance. Every method takes the shared connection from SQLiteOpenHelper, runs one
 * statement, then in finally closes its cursor and releases the connection, so each
 * getWritableDatabase is paired with one close. Failures are printed and swallowed: writes then do
 * nothing, list queries return what was read before the error, and single-value lookups return
 * null. getAllCity returns every city row sharing one id, while getCityVal and getCityName also
 * filter on name or val to narrow the match.
 */
package com.evrorex.zhongyou.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrorex.zhongyou.bean.CityEntity;
import com.evrorex.zhongyou.bean.ProvinceEneity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：地址对象本地持久化服务类
 *  
 */
public class CityDB_Service {

	/**
	 * Created on the first getInstance call; the private constructor keeps this the only instance.
	 */
	private static CityDB_Service instance;

	public static CityDB_Service getInstance() {
		if (instance == null) {
			instance = new CityDB_Service();
		}
		return instance;
	}

	private CityDB_Service() {
	}
	
	
	/**
	 *  insert into province (id,provincename) values(?, ?)
	 */
	private static final String SQL_PROVINCE_INSERT = String.format(
			"insert into province (id,provincename) values(?, ?)");
	
	/**
	 * insert into city (id,cityname,val) values(?, ?, ?)
	 */
	private static final String SQL_CITY_INSERT = String.format(
			"insert into city (id,cityname,val) values(?, ?, ?)");
	
	/**
	 * 删除省份
	 * <br />delete from province 
	 */
	private static final String SQL_DELETE_PROVINCE = String.format("delete from province ");
	
	private static final String SQL_DELETE_CITY = String.format("delete from city ");
	/**
	 * 查询省份列表 <br />
	 * select * from province
	 */
	private static final String SQL_SECLECT_PROVINCE = String
			.format("select * from province");
	
	/**
	 * 查询省份数量
	 * select count(*) from province
	 */
	private static final String SQL_SECLECT_PROVINCE_ITEM = String
			.format("select count(*) from province");

	
	
	/**
	 * 省份信息入库
	 * 
	 * @param provinceEneity 省份对象
	 */
	public void insertProvince(ProvinceEneity provinceEneity) {
		SQLiteDatabase db = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			// Values are bound as arguments rather than spliced into the SQL text, so names
			// containing quotes insert unchanged; the trailing comma in the array initializer is
			// legal Java and adds no element.
			db.execSQL(SQL_PROVINCE_INSERT, new Object[] { provinceEneity.getId(),
					provinceEneity.getProvinaceName(),});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
	}

	public void insertCity(CityEntity cityEntity) {
		SQLiteDatabase db = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			db.execSQL(SQL_CITY_INSERT, new Object[] { cityEntity.getId(),
					cityEntity.getCityName(), cityEntity.getVal()});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
	}
	/**
	 * 从表中删除地址
	 */
	public void deleteCity() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			// Removes every city row with no filter; the table itself stays, so later inserts need
			// no createTable call.
			db.execSQL(SQL_DELETE_CITY);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
	}
	/**
	 * 从表中删除省份
	 */
	public void deleteProvince() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			// Clears all provinces but leaves city rows in place; callers wanting both emptied
			// must also call deleteCity.
			db.execSQL(SQL_DELETE_PROVINCE);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
	}

	/**
	 * 查询省份列表
	 * 
	 * @return
	 */
	public List<ProvinceEneity> getAllProvince() {
		List<ProvinceEneity> departmentList = new ArrayList<ProvinceEneity>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			// Columns are read by position, so this relies on the province column order id,
			// provincename set in CityDB.
			cursor = db.rawQuery(SQL_SECLECT_PROVINCE, null);
			while (cursor.moveToNext()) {
				ProvinceEneity dept = new ProvinceEneity();
				dept.setId(cursor.getString(0));
				dept.setProvinaceName(cursor.getString(1));
				departmentList.add(dept);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				// The cursor is closed before the connection is released, since it reads through
				// that connection.
				cursor.close();
			}
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
		return departmentList;
	}

	
	public List<CityEntity> getAllCity(String id) {
		List<CityEntity> departmentList = new ArrayList<CityEntity>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			// String.valueOf turns a null id into the text "null", so a null argument matches only
			// rows holding that text instead of throwing.
			cursor = db.rawQuery("select * from city where id=?", new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				CityEntity dept = new CityEntity();
				// Positions follow the city column order id, cityname, val from CityDB.
				dept.setId(cursor.getString(0));
				dept.setCityName(cursor.getString(1));
				dept.setVal(cursor.getString(2));
				departmentList.add(dept);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
		return departmentList;
	}

	
	public String getProvinceId(String ProvinceName){
		String provinceId=null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			cursor = db.rawQuery("select * from province where provincename=?", new String[] { String.valueOf(ProvinceName) });
			// If several provinces share the name, each pass overwrites the result, so the id of
			// the last row returned wins; no match leaves null.
			while (cursor.moveToNext()) {
				provinceId=cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
			return provinceId;
	}
	public String getCityVal(String cityName,String id){
		String cityval=null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			cursor = db.rawQuery("select * from city where cityname=? and id=?",
					new String[] { String.valueOf(cityName), String.valueOf(id) });
			while (cursor.moveToNext()) {
				// Index 2 is the val column; as above, the last matching row wins and null means
				// no match.
				cityval=cursor.getString(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
			return cityval;
	}
	public String getCityName(String cityVal,String id){
		String cityval=null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			cursor = db.rawQuery("select * from city where val=? and id=?",
					new String[] { String.valueOf(cityVal), String.valueOf(id) });
			while (cursor.moveToNext()) {
				// Index 1 is the cityname column; the last matching row wins and null means no
				// match.
				cityval=cursor.getString(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
			return cityval;
	}
	/**
	 * 获取省份数量
	 * @return
	 */
	public String getProvinceItem(){
		String provinceItem = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteOpenHelper.getInstance().getWritableDatabase();
			cursor = db.rawQuery(SQL_SECLECT_PROVINCE_ITEM, null);
			while (cursor.moveToNext()) {
				// count(*) always yields one row, so this runs once and returns the count as text,
				// e.g. "34" after 34 inserts; null only if the query failed.
				provinceItem = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				SQLiteOpenHelper.getInstance().close();
			}
		}
		return provinceItem;
	}
	
}
