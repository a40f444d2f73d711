package com.evrorex.zhongyou.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * stubs/server: the small working stand-in for the app's backend (test code, not part of the app).
 * It listens on 127.0.0.1 and a free port, answers the paths and acts the app sends with JSON
 * arrays whose element 0 holds "error" and "responsecode" beside the data, computed from the
 * request, the seed data (seed.json beside this file) and what earlier requests stored in memory.
 * Images under img/ are one placeholder PNG. One handler class per area registers its paths.
 */
public class StubServer {

	/** One path's handler: returns element 0 of the reply (a JSONObject), or an HTML page (a String). */
	interface Chuli {
		Object chuli(Qingqiu q) throws Exception;
	}

	private final HttpServer http;
	private final Map<String, Chuli> luyou = new HashMap<String, Chuli>();
	private final byte[] tupian;
	final Shuju shuju;

	private StubServer() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tupian = du(StubServer.class.getResourceAsStream("placeholder.png"));
		shuju = new Shuju(getBaseUrl(), new String(du(StubServer.class.getResourceAsStream("seed.json")), "UTF-8"));
		new Shouye(this);
		new Zhanghu(this);
		new Shangcheng(this);
		new Gouwuche(this);
		new Tuangou(this);
		new Tejia(this);
		new Zixun(this);
		new Huiyuan(this);
		new Jifen(this);
		http.createContext("/", this::fuwu);
		http.start();
	}

	/** Starts a server on 127.0.0.1 and a free port. */
	public static StubServer start() {
		try {
			return new StubServer();
		} catch (Exception e) {
			throw new IllegalStateException("stub server did not start", e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** "http://127.0.0.1:PORT/", the value for the system property yuming. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** The last check code the server made for this phone number or e-mail address, or null. */
	public String smsCode(String telOrEmail) {
		synchronized (shuju) {
			return shuju.yanzhengma.get(telOrEmail);
		}
	}

	/** The last message the server would have sent to this phone number or e-mail address (codes, recovered passwords), or null. */
	public String lastMessage(String telOrEmail) {
		synchronized (shuju) {
			return shuju.xiaoxi.get(telOrEmail);
		}
	}

	/** The push user id stored for this push channel id (cloud.asp, register, orders), or null. */
	public String pushUserId(String channelId) {
		synchronized (shuju) {
			return shuju.tuisong.get(channelId);
		}
	}

	/** The seed data as loaded (image URLs already point at this server). */
	public JSONObject seed() {
		return shuju.seed;
	}

	void luyou(Chuli chuli, String... lujing) {
		for (String l : lujing) {
			luyou.put(l, chuli);
		}
	}

	private void fuwu(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			if (path.startsWith("img/")) {
				fa(ex, 200, "image/png", tupian);
				return;
			}
			Chuli chuli = luyou.get(path);
			if (chuli == null) {
				fa(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes("UTF-8"));
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			jiexi(ex.getRequestURI().getRawQuery(), params);
			jiexi(new String(du(ex.getRequestBody()), "UTF-8"), params);
			Qingqiu q = new Qingqiu(path, params, shuju);
			Object huifu;
			synchronized (shuju) {
				try {
					huifu = chuli.chuli(q);
				} catch (Qingqiu.Shibai s) {
					huifu = Qingqiu.shibai(s.getMessage());
				}
			}
			if (huifu instanceof String) {
				fa(ex, 200, "text/html; charset=utf-8", ((String) huifu).getBytes("UTF-8"));
			} else {
				fa(ex, 200, "application/json; charset=utf-8", new JSONArray().put(huifu).toString().getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			fa(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	private static void jiexi(String s, Map<String, String> params) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
			if (!k.isEmpty()) {
				params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	private static void fa(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] du(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toByteArray();
	}
}
