package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * stubs/server: the stand-in server's state: the seed data (seed.json, loaded once per server) and
 * what requests stored in memory: accounts, check codes, push ids, order numbers.
 */
class Shuju {

	final String base;
	final JSONObject seed;
	/** accounts by user name */
	final Map<String, Yonghu> yonghu = new LinkedHashMap<String, Yonghu>();
	/** check codes by phone number or e-mail address */
	final Map<String, String> yanzhengma = new LinkedHashMap<String, String>();
	/** the last message the server would have sent to a phone number or e-mail address */
	final Map<String, String> xiaoxi = new LinkedHashMap<String, String>();
	/** push channel ids (cloud.asp, register, orders) with their push user ids */
	final Map<String, String> tuisong = new LinkedHashMap<String, String>();
	final Random suiji = new Random();
	private int xuhao = 1000;

	Shuju(String base, String seedText) throws JSONException {
		this.base = base;
		seed = new JSONObject(seedText.replace("$BASE/", base));
		for (String liebiao : new String[] { "groupbuy", "auction" }) {
			for (JSONObject g : liebiao(liebiao)) {
				Qingqiu.put(g, "datetimes", riqi(g.getInt("qishi")).substring(0, 10));
				Qingqiu.put(g, "datetimee", riqi(g.getInt("jieshu")));
			}
		}
		JSONArray users = seed.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.getJSONObject(i);
			Yonghu y = xinYonghu(u.getString("username"), u.getString("password"));
			for (Iterator<String> it = u.keys(); it.hasNext();) {
				String k = it.next();
				if (y.ziliao.has(k)) {
					Qingqiu.put(y.ziliao, k, u.get(k));
				}
			}
			y.shop = u.getDouble("shop");
			y.auction = u.getDouble("auction");
			y.jf = u.getInt("jf");
		}
	}

	Yonghu xinYonghu(String username, String password) {
		Yonghu y = new Yonghu(String.valueOf(yonghu.size() + 1), username, password);
		yonghu.put(username, y);
		return y;
	}

	/** The logged-in account whose session key this is, or null. */
	Yonghu anKey(String key) {
		if (key.isEmpty()) {
			return null;
		}
		for (Yonghu y : yonghu.values()) {
			if (key.equals(y.md5key())) {
				return y;
			}
		}
		return null;
	}

	Yonghu anDianhua(String tel) {
		for (Yonghu y : yonghu.values()) {
			if (tel.equals(y.get("tel"))) {
				return y;
			}
		}
		return null;
	}

	/** Makes and keeps a 6-digit check code for a phone number or an e-mail address (no SMS is sent). */
	String faYanzhengma(String dao) {
		String code = String.format(Locale.ROOT, "%06d", suiji.nextInt(1000000));
		yanzhengma.put(dao, code);
		xiaoxi.put(dao, "您的验证码是" + code);
		return code;
	}

	/** True if code is the one made for dao; a matching code is used up. */
	boolean yongYanzhengma(String dao, String code) {
		if (!code.isEmpty() && code.equals(yanzhengma.get(dao))) {
			yanzhengma.remove(dao);
			return true;
		}
		return false;
	}

	/** A new order number: date and a running number. */
	String danhao() {
		return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + (++xuhao);
	}

	/** The objects of a seed array. */
	List<JSONObject> liebiao(String name) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONArray a = seed.optJSONArray(name);
		for (int i = 0; a != null && i < a.length(); i++) {
			l.add(a.optJSONObject(i));
		}
		return l;
	}

	/** The item of a seed array with this id, or null. */
	JSONObject zhao(String name, String id) {
		for (JSONObject o : liebiao(name)) {
			if (o.optString("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** The item with this id, or Shibai(message). */
	JSONObject bixu(String name, String id, String message) {
		JSONObject o = zhao(name, id);
		if (o == null) {
			throw new Qingqiu.Shibai(message);
		}
		return o;
	}

	/** The category val in a channel's tree (shop, auction, group, news), or null. */
	JSONObject fenlei(String pindao, String val) {
		return zhaoFenlei(seed.optJSONObject("cate").optJSONArray(pindao), val);
	}

	private static JSONObject zhaoFenlei(JSONArray shu, String val) {
		for (int i = 0; shu != null && i < shu.length(); i++) {
			JSONObject c = shu.optJSONObject(i);
			JSONObject z = c.optString("val").equals(val) ? c : zhaoFenlei(c.optJSONArray("cate"), val);
			if (z != null) {
				return z;
			}
		}
		return null;
	}

	/** A category row as the screens read it: displayname, val, isnext, url, des. */
	JSONObject fenleiHang(JSONObject c) {
		JSONArray zi = c.optJSONArray("cate");
		return Qingqiu.o("displayname", c.optString("displayname"), "val", c.optString("val"),
				"isnext", zi != null && zi.length() > 0 ? "1" : "0", "url", base + "img/cate" + c.optString("val") + ".png",
				"des", c.optString("des"));
	}

	/** True if an item of category itemCate belongs to category val (codes nest by prefix; "" is all). */
	static boolean shuyu(String itemCate, String val) {
		return val == null || val.isEmpty() || itemCate.startsWith(val);
	}

	/** True if the item's name holds the keyword ("" matches all). */
	static boolean hanyou(String name, String keyword) {
		return keyword == null || keyword.isEmpty() || name.contains(keyword);
	}

	static String riqi(int tian) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
				.format(new Date(new Date().getTime() + tian * 86400000L));
	}

	static String xianzai() {
		return riqi(0);
	}

	static String qian(double yuan) {
		return String.format(Locale.ROOT, "%.2f", yuan);
	}

	static double shu(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
