package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * stubs/server: news (资讯): news/newslist.asp, news/article.asp, news/commentlist.asp,
 * news/comment.asp, and the HTML page helper of the description pages.
 */
class Zixun {

	private final Shuju d;
	/** comments by news id {uid, time, content} (newest first) */
	private final Map<String, List<JSONObject>> pinglun = new HashMap<String, List<JSONObject>>();
	/** times each article was read, by news id */
	private final Map<String, Integer> yuedu = new HashMap<String, Integer>();

	Zixun(StubServer s) {
		d = s.shuju;
		s.luyou(this::liebiao, "news/newslist.asp");
		s.luyou(q -> q.fenye("list", pinglun.getOrDefault(d.bixu("news", q.get("id"), "该资讯不存在").optString("id"),
				Collections.<JSONObject>emptyList())), "news/commentlist.asp");
		s.luyou(this::comment, "news/comment.asp");
		s.luyou(this::article, "news/article.asp");
	}

	/** A plain HTML page (the WebView description pages). */
	static String yemian(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	private JSONObject liebiao(Qingqiu q) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject n : d.liebiao("news")) {
			if (Shuju.shuyu(n.optString("cate"), q.get("categorycid")) && Shuju.hanyou(n.optString("title"), q.get("skeyword"))) {
				rows.add(Qingqiu.jie(n, "id", "title", "content", "time"));
			}
		}
		rows.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
		if (rows.isEmpty() && q.page() == 1) {
			throw new Qingqiu.Shibai("没有找到相关资讯");
		}
		return q.fenye("newslist", rows);
	}

	/** One article: news[0] with its topic, date, source, author, times read, keyword, content and picture. */
	private JSONObject article(Qingqiu q) {
		JSONObject n = d.bixu("news", q.get("id"), "该资讯不存在");
		int cishu = yuedu.merge(n.optString("id"), 1, Integer::sum);
		return Qingqiu.ok("", "news", new JSONArray().put(Qingqiu.o("newstopic", n.optString("title"), "newsdate", n.optString("time"),
				"newssource", n.optString("source"), "newsauthor", n.optString("author"), "newscount", String.valueOf(cishu),
				"newskeyword", n.optString("keyword"), "newscontent", n.optString("content"),
				"img", new JSONArray().put(Qingqiu.o("url", n.optString("pic"))))));
	}

	private JSONObject comment(Qingqiu q) {
		Yonghu y = q.denglu();
		JSONObject n = d.bixu("news", q.get("id"), "该资讯不存在");
		String review = q.bixu("review", "请输入评论内容");
		String time = Shuju.xianzai();
		pinglun.computeIfAbsent(n.optString("id"), k -> new ArrayList<JSONObject>()).add(0, Qingqiu.o("uid", y.username, "time", time, "content", review));
		y.pinglun.add(0, Qingqiu.o("title", n.optString("title"), "nid", n.optString("id"), "content", review, "time", time));
		return Qingqiu.ok("评论成功");
	}
}
