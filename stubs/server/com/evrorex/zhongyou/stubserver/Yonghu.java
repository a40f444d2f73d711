package com.evrorex.zhongyou.stubserver;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * stubs/server: one account of the stand-in server with all it stores for that member: profile,
 * balances, points, cart, orders, favourites, vouchers, questions, comments.
 */
class Yonghu {

	final String id;
	final String username;
	String password;
	/** the login's check string; "" while logged out */
	String sjm = "";
	/** profile: uname (real name), sex, tel, email, address, area, city, postcode, birth, office, level */
	final JSONObject ziliao = Qingqiu.o("uname", "", "sex", "1", "tel", "", "email", "", "address", "", "area", "",
			"city", "", "postcode", "", "birth", "", "office", "", "level", "1", "telauth", "0");
	/** shop account, special-offer (auction) account, auction deposit */
	double shop, auction, bail;
	int jf;

	/** {id, num, taggerflag} */
	final List<JSONObject> gouwuche = new ArrayList<JSONObject>();
	/** shop orders, group-buy orders, auction trade orders, points orders (newest first) */
	final List<JSONObject> dingdan = new ArrayList<JSONObject>();
	final List<JSONObject> tuangou = new ArrayList<JSONObject>();
	final List<JSONObject> tejiadan = new ArrayList<JSONObject>();
	final List<JSONObject> jifendan = new ArrayList<JSONObject>();
	/** auction entries {id, name, price, time, status, paymentstatus} (newest first) */
	final List<JSONObject> qianggou = new ArrayList<JSONObject>();
	/** points cart {id, num} */
	final List<JSONObject> jifenche = new ArrayList<JSONObject>();
	/** favourites {id, bigcate} (shop) and {id} (auction) */
	final List<JSONObject> shoucang = new ArrayList<JSONObject>();
	final List<JSONObject> tejiashoucang = new ArrayList<JSONObject>();
	/** vouchers {id, val, from, timee, used} */
	final List<JSONObject> daijinquan = new ArrayList<JSONObject>();
	/** claimed gifts, won prizes {pic, name, gettime, timeend, state} */
	final List<JSONObject> zengpin = new ArrayList<JSONObject>();
	/** points log {TradeIntegral, note, time} (newest first) */
	final List<JSONObject> jifenjilu = new ArrayList<JSONObject>();
	/** goods the member commented on or asked about {title, id, content, time} */
	final List<JSONObject> shangpin = new ArrayList<JSONObject>();
	/** questions, news comments, feedback */
	final List<JSONObject> wenti = new ArrayList<JSONObject>();
	final List<JSONObject> pinglun = new ArrayList<JSONObject>();
	final List<JSONObject> liuyan = new ArrayList<JSONObject>();

	Yonghu(String id, String username, String password) {
		this.id = id;
		this.username = username;
		this.password = password;
	}

	String get(String k) {
		return ziliao.optString(k);
	}

	/** The session key the app builds: MD5 (hex, lower case) of id + user name + password + sjm, in UTF-8. */
	String md5key() {
		if (sjm.isEmpty()) {
			return null;
		}
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest((id + username + password + sjm).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Adds points (negative: spends them) and logs the change. */
	void jifen(int n, String note) {
		jf += n;
		jifenjilu.add(0, Qingqiu.o("TradeIntegral", (n > 0 ? "+" : "") + n, "note", note, "time", Shuju.xianzai()));
	}
}
