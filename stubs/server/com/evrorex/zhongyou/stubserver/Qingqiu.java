package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * stubs/server: one request to the stand-in server (its params from the query string and the form
 * body, its session key), and the helpers that build replies.
 */
class Qingqiu {

	/** Thrown by a handler to answer error "0" with this message in responsecode. */
	static class Shibai extends RuntimeException {
		Shibai(String message) {
			super(message);
		}
	}

	static final int MEIYE = 10;

	final String path;
	final Map<String, String> params;
	final Shuju d;

	Qingqiu(String path, Map<String, String> params, Shuju d) {
		this.path = path;
		this.params = params;
		this.d = d;
	}

	/** The param, "" when it is absent. */
	String get(String name) {
		String v = params.get(name);
		return v == null ? "" : v.trim();
	}

	/** The param, or Shibai(message) when it is absent or empty. */
	String bixu(String name, String message) {
		String v = get(name);
		if (v.isEmpty()) {
			throw new Shibai(message);
		}
		return v;
	}

	int zhengshu(String name, int moren) {
		try {
			return Integer.parseInt(get(name));
		} catch (NumberFormatException e) {
			return moren;
		}
	}

	/** The session key; some screens send it as "Key". */
	String key() {
		return params.containsKey("key") ? get("key") : get("Key");
	}

	/** The page number (1 first); one screen sends it as "Page". */
	int page() {
		int p = params.containsKey("page") ? zhengshu("page", 1) : zhengshu("Page", 1);
		return Math.max(p, 1);
	}

	/** The logged-in account whose key this request carries, or null. */
	Yonghu yonghu() {
		return d.anKey(key());
	}

	/** The logged-in account, or Shibai("请先登录"). */
	Yonghu denglu() {
		Yonghu u = yonghu();
		if (u == null) {
			throw new Shibai("请先登录");
		}
		return u;
	}

	/** {"error":"1","responsecode":message} plus the key/value pairs. */
	static JSONObject ok(String message, Object... kv) {
		JSONObject o = o(kv);
		put(o, "error", "1");
		put(o, "responsecode", message);
		return o;
	}

	static JSONObject shibai(String message) {
		return o("error", "0", "responsecode", message);
	}

	/** A JSON object from key/value pairs; values other than JSON objects and arrays become strings. */
	static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			put(o, (String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static JSONObject put(JSONObject o, String k, Object v) {
		try {
			o.put(k, v instanceof JSONObject || v instanceof JSONArray ? v : String.valueOf(v));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	/** A copy of o with only the given keys (absent ones as ""). */
	static JSONObject jie(JSONObject o, String... keys) {
		JSONObject c = new JSONObject();
		for (String k : keys) {
			put(c, k, o.has(k) ? o.opt(k) : "");
		}
		return c;
	}

	static JSONArray shuzu(List<?> rows) {
		JSONArray a = new JSONArray();
		for (Object r : rows) {
			a.put(r);
		}
		return a;
	}

	/** Page page() of rows under name, or error "0" "暂无数据" past the end. */
	JSONObject fenye(String name, List<JSONObject> rows) {
		int from = (page() - 1) * MEIYE;
		if (from >= rows.size()) {
			throw new Shibai(page() == 1 ? "暂无数据" : "没有更多数据了");
		}
		return ok("", name, shuzu(rows.subList(from, Math.min(rows.size(), from + MEIYE))));
	}
}
