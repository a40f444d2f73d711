package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * stubs/server: start and home page: app.asp (version), getcity.htm (provinces and cities),
 * default.asp (home sections), cloud.asp (push ids).
 */
class Shouye {

	private static final String[] LANMU = { "new", "stamp", "goldsilver", "money", "recommend" };

	private final Shuju d;

	Shouye(StubServer s) {
		d = s.shuju;
		s.luyou(q -> Qingqiu.ok("", "android", new JSONArray().put(d.seed.getJSONObject("app"))), "app.asp");
		s.luyou(q -> Qingqiu.ok("", "address", d.seed.getJSONArray("address")), "getcity.htm");
		s.luyou(this::shouye, "default.asp");
		s.luyou(this::cloud, "cloud.asp");
	}

	private JSONObject shouye(Qingqiu q) throws Exception {
		JSONObject home = d.seed.getJSONObject("home");
		JSONObject r = Qingqiu.ok("", "bigad", xiang(home.getJSONArray("bigad")), "subject", xiang(home.getJSONArray("subject")));
		for (String lanmu : LANMU) {
			JSONObject l = home.getJSONObject(lanmu);
			r.put(lanmu, new JSONArray().put(Qingqiu.o("smallpic", xiang(l.getJSONArray("smallpic")), "bigpic", xiang(l.getJSONArray("bigpic")))));
		}
		// 聚时惠: the three group buys not yet over that end first
		List<JSONObject> kai = new ArrayList<JSONObject>();
		for (JSONObject g : d.liebiao("groupbuy")) {
			if (Tuangou.zhuangtai(g) != 2) {
				kai.add(g);
			}
		}
		Collections.sort(kai, (a, b) -> a.optString("datetimee").compareTo(b.optString("datetimee")));
		JSONArray jsh = new JSONArray();
		for (JSONObject g : kai.subList(0, Math.min(3, kai.size()))) {
			jsh.put(xiang(Qingqiu.o("bigcate", "7", "id", g.getString("id"))));
		}
		return r.put("groupbuy", jsh);
	}

	private JSONArray xiang(JSONArray a) throws Exception {
		JSONArray r = new JSONArray();
		for (int i = 0; i < a.length(); i++) {
			r.put(xiang(a.getJSONObject(i)));
		}
		return r;
	}

	/** A home tile (bean bigad): one item (iscate "0") or one category list (iscate "1"). */
	private JSONObject xiang(JSONObject t) throws Exception {
		String bigcate = t.getString("bigcate");
		String[] lei = bigcate.equals("4") ? new String[] { "goods", "shop", "pic", "price" }
				: bigcate.equals("7") ? new String[] { "groupbuy", "group", "defaultpicture", "sellingprice" }
				: bigcate.equals("6") ? new String[] { "auction", "auction", "defaultpic", "proprice" }
				: new String[] { "news", "news", "pic", "" };
		if (t.has("id")) {
			JSONObject x = d.zhao(lei[0], t.getString("id"));
			return Qingqiu.o("bigcate", bigcate, "iscate", "0", "id", x.getString("id"),
					"name", x.has("name") ? x.getString("name") : x.getString("title"), "cate", x.getString("cate"),
					"keyword", "", "pic", x.getString(lei[2]), "price", x.optString(lei[3]), "endtime", x.optString("datetimee"));
		}
		JSONObject c = d.fenleiHang(d.fenlei(lei[1], t.getString("cate")));
		return Qingqiu.o("bigcate", bigcate, "iscate", "1", "id", "", "name", c.getString("displayname"),
				"cate", c.getString("val"), "keyword", "", "pic", c.getString("url"), "price", "", "endtime", "");
	}

	/** Keeps the push ids a device reports (channel id, user id). */
	private JSONObject cloud(Qingqiu q) {
		String cid = q.bixu("cid", "缺少channel_id");
		d.tuisong.put(cid, q.get("uid"));
		return Qingqiu.ok("推送设备已登记");
	}
}
