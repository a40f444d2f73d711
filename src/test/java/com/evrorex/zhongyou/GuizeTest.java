/*
 * Checks the app's non-screen helpers directly under Robolectric, with the application as context:
 * JSON-to-bean parsing, two recent-item tables, the province and city tables, a customers table
 * through CRUD, and the MD5 helper. Each test writes its own rows and reads them back through the
 * same object. The city test clears both tables first, so its counts do not depend on earlier
 * runs.
 */
package com.evrorex.zhongyou;

import static org.junit.Assert.*;

import java.util.List;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evrorex.zhongyou.app.dao.RecentlySearchLisshiDAO;
import com.evrorex.zhongyou.app.dao.RecentlyViewedDAO;
import com.evrorex.zhongyou.app.db.CityDB_Service;
import com.evrorex.zhongyou.app.domain.RecentlyViewedEntity;
import com.evrorex.zhongyou.bean.BargainDetailBean;
import com.evrorex.zhongyou.bean.CityEntity;
import com.evrorex.zhongyou.bean.ProvinceEneity;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.sqlite.util.CRUD;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.MD5login;

/** The rules that the screens rest on: Jiexi, the two DAOs, the city tables, CRUD, MD5login. */
@RunWith(RobolectricTestRunner.class)
public class GuizeTest {

	/**
	 * The Robolectric application, handed to the DAOs and to CRUD.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void jiexiFillsANewBeanPerCallFromTheLowerCaseKeys() throws Exception {
		// parseReadXml takes a prototype bean and is expected to return a fresh instance of its
		// type each time, never the prototype, so one prototype can serve many calls.
		Jiexi jx = new Jiexi();
		User prototype = new User();
		User a = (User) jx.parseReadXml(new JSONObject("{\"uname\":\"zhangsan\",\"email\":\"z@x.cn\"}"), prototype);
		// Only uname is given here, so email must stay null rather than keep the value from the
		// first call.
		User b = (User) jx.parseReadXml(new JSONObject("{\"uname\":\"lisi\"}"), prototype);
		assertNotSame(prototype, a);
		assertNotSame(a, b);
		assertEquals("zhangsan", a.getUname());
		assertEquals("z@x.cn", a.getEmail());
		assertEquals("lisi", b.getUname());
		assertNull("a missing key is skipped", b.getEmail());
		// Values come back as strings: "12.50" stays text, and a JSON array is stored as its JSON
		// text.
		BargainDetailBean d = (BargainDetailBean) jx.parseReadXml(
				new JSONObject("{\"proprice\":\"12.50\",\"proimg\":[\"a.png\"]}"), new BargainDetailBean());
		assertEquals("12.50", d.getProprice());
		assertEquals("[\"a.png\"]", d.getProimg());
	}

	@Test
	public void recentlyViewedAndSearchHistoryReadBackNewestFirstAndClear() {
		RecentlyViewedDAO viewed = new RecentlyViewedDAO(context);
		RecentlySearchLisshiDAO history = new RecentlySearchLisshiDAO(context);
		// Both tables get 101 and then 102, so newest-first puts 102 at index 0 and 101 at index
		// 1.
		for (String id : new String[] { "101", "102" }) {
			viewed.insertData(row(id));
			history.insertData(row(id));
		}
		// The same checks run against both DAOs.
		for (List<RecentlyViewedEntity> rows : List.of(viewed.getData(), history.getData())) {
			assertEquals(2, rows.size());
			assertEquals("102", rows.get(0).id);
			assertEquals("name101", rows.get(1).name);
			assertEquals("9", rows.get(1).price);
		}
		// Clearing one DAO's rows must leave the other's two rows, so the two read separate
		// tables.
		viewed.deleteAll();
		assertTrue(viewed.getData().isEmpty());
		assertEquals("the other table stays", 2, history.getData().size());
		history.deleteAll();
		assertTrue(history.getData().isEmpty());
	}

	/**
	 * Fills every field so that each column round-trips; only id, and the name and image built
	 * from it, differ between rows.
	 */
	private static RecentlyViewedEntity row(String id) {
		RecentlyViewedEntity e = new RecentlyViewedEntity();
		e.id = id;
		e.name = "name" + id;
		e.price = "9";
		e.cataId = "cata";
		e.imageUrl = "http://127.0.0.1/img/" + id + ".png";
		e.score = "shangcheng";
		return e;
	}

	@Test
	public void cityTablesAsTheApplicationCreatesThem() {
		// getInstance returns a shared service, so both tables are emptied before the counts below
		// are taken.
		CityDB_Service db = CityDB_Service.getInstance();
		db.deleteProvince();
		db.deleteCity();
		ProvinceEneity p = new ProvinceEneity();
		p.setId("0");
		p.setProvinaceName("广东省");
		db.insertProvince(p);
		// One CityEntity is reused for both inserts with a new name and val; the test expects two
		// distinct rows, so each insert must store the values it had at call time.
		CityEntity c = new CityEntity();
		c.setId("0");
		c.setCityName("广州市");
		c.setVal("4401");
		db.insertCity(c);
		c.setCityName("深圳市");
		c.setVal("4403");
		db.insertCity(c);
		assertEquals(1, db.getAllProvince().size());
		assertEquals("0", db.getProvinceId("广东省"));
		// getAllCity filters by the parent id given, so "0" finds both cities and "1" finds none.
		assertEquals(2, db.getAllCity("0").size());
		// getCityVal looks a city up by name within a parent, so 深圳市 under "0" gives the val set
		// on the second insert.
		assertEquals("4403", db.getCityVal("深圳市", "0"));
		assertTrue(db.getAllCity("1").isEmpty());
		db.deleteCity();
		assertTrue(db.getAllCity("0").isEmpty());
	}

	@Test
	public void crudOnTheCustomersTable() {
		// findAll returns one Object[] per row in the order id, name, age, matching the expected
		// array at the end.
		CRUD crud = new CRUD(context);
		crud.insert("张三", 30);
		crud.insert("李四", 40);
		List<Object[]> all = crud.findAll();
		assertEquals(2, all.size());
		// The first row's generated id is kept, so the row is updated by id and the second row is
		// deleted by its own id; the survivor must keep that id with the new values.
		int id = (Integer) all.get(0)[0];
		crud.update("张三丰", 31, id);
		crud.delete((Integer) all.get(1)[0]);
		all = crud.findAll();
		assertEquals(1, all.size());
		assertArrayEquals(new Object[] { id, "张三丰", 31 }, all.get(0));
	}

	@Test
	public void md5loginIsLowerCaseHexOfTheUtf8Bytes() {
		// The first input is plain ASCII and the second ends in a Chinese character, so a change
		// in the charset used for the bytes would alter only the second digest.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5login.encryption("abc"));
		assertEquals("4cd41ef782cb3bc4f4e7a1bfcda329ef", MD5login.encryption("1zhangsanabc12345中"));
	}
}
