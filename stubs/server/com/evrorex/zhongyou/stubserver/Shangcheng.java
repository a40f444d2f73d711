package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * stubs/server: categories and the shop catalogue: cate.asp, getcatenext.asp, getcate.htm,
 * shop/collectionsort.asp, shop/pro.asp, shop/comment.asp, ques.asp, AddFavourite.asp.
 */
class Shangcheng {

	private static final String[] PINDAO = { "", "shop", "auction", "news" };

	private final Shuju d;
	/** comments by goods id */
	private final Map<String, List<JSONObject>> pinglun = new HashMap<String, List<JSONObject>>();
	/** questions asked by goods id */
	private final Map<String, Integer> tiwen = new HashMap<String, Integer>();

	Shangcheng(StubServer s) {
		d = s.shuju;
		s.luyou(this::cate, "cate.asp");
		s.luyou(this::catenext, "getcatenext.asp");
		JSONObject shu = d.seed.optJSONObject("cate");
		s.luyou(q -> Qingqiu.ok("", "cate", new JSONArray().put(Qingqiu.o("shop", shu.getJSONArray("shop"))),
				"auction", shu.getJSONArray("auction"), "group", shu.getJSONArray("group"), "news", shu.getJSONArray("news")),
				"getcate.htm");
		s.luyou(this::liebiao, "shop/collectionsort.asp");
		s.luyou(this::pro, "shop/pro.asp");
		s.luyou(this::comment, "shop/comment.asp");
		s.luyou(this::ques, "ques.asp");
		s.luyou(this::favourite, "AddFavourite.asp");
		s.luyou(this::procon, "shop/procon.asp");
	}

	/** The first level of every channel's categories, in one entry. */
	private JSONObject cate(Qingqiu q) throws Exception {
		JSONObject pindao = new JSONObject();
		JSONObject shu = d.seed.getJSONObject("cate");
		for (String p : new String[] { "shop", "auction", "group", "news" }) {
			JSONArray a = shu.getJSONArray(p);
			JSONArray r = new JSONArray();
			for (int i = 0; i < a.length(); i++) {
				r.put(d.fenleiHang(a.getJSONObject(i)));
			}
			pindao.put(p, r);
		}
		return Qingqiu.ok("", "cate", new JSONArray().put(pindao));
	}

	/** The children of category cid; pd 1 shop, 2 auction, 3 news. */
	private JSONObject catenext(Qingqiu q) throws Exception {
		int pd = q.zhengshu("pd", 1);
		JSONObject c = d.fenlei(pd >= 1 && pd <= 3 ? PINDAO[pd] : "", q.get("cid"));
		if (c == null) {
			throw new Qingqiu.Shibai("分类不存在");
		}
		JSONArray zi = c.optJSONArray("cate");
		if (zi == null || zi.length() == 0) {
			throw new Qingqiu.Shibai("没有下级分类");
		}
		JSONArray r = new JSONArray();
		for (int i = 0; i < zi.length(); i++) {
			r.put(d.fenleiHang(zi.getJSONObject(i)));
		}
		return Qingqiu.ok("", "cate", r);
	}

	/** The price a member or a guest pays. */
	static String jiage(JSONObject g, Yonghu y) {
		return y != null && !g.optString("vipprice").equals("-1") ? g.optString("vipprice") : g.optString("price");
	}

	private JSONObject liebiao(Qingqiu q) throws Exception {
		Yonghu y = q.yonghu();
		double min = Shuju.shu(q.get("sminprice")), max = q.get("smaxprice").isEmpty() ? Double.MAX_VALUE : Shuju.shu(q.get("smaxprice"));
		int ymin = q.zhengshu("syearmin", 0), ymax = q.zhengshu("syearmax", 9999);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject g : d.liebiao("goods")) {
			double p = Shuju.shu(jiage(g, y));
			int year = Integer.parseInt(g.getString("year"));
			if (!g.getString("status").equals("0") && Shuju.shuyu(g.getString("cate"), q.get("scategory"))
					&& Shuju.hanyou(g.getString("name"), q.get("skeyword")) && p >= min && p <= max && year >= ymin && year <= ymax
					&& (q.get("sgrade").isEmpty() || q.get("sgrade").equals(g.getString("grade")))
					&& (q.get("ssubject").isEmpty() || q.get("ssubject").equals(g.getString("subject")))
					&& (q.get("isLea").isEmpty() || q.get("isLea").equals(g.getString("lid")))) {
				rows.add(g);
			}
		}
		String order = q.get("order");
		Comparator<JSONObject> c = order.equals("1") ? Comparator.comparing(g -> g.optString("name"))
				: order.equals("2") ? Comparator.comparingDouble(g -> Shuju.shu(jiage(g, y)))
				: order.equals("3") ? Comparator.comparing((JSONObject g) -> g.optString("added")).reversed()
				: order.equals("4") ? Comparator.comparing(g -> g.optString("year"))
				: Comparator.comparing(g -> g.optString("id"));
		Collections.sort(rows, c);
		List<JSONObject> hang = new ArrayList<JSONObject>();
		for (JSONObject g : rows) {
			hang.add(Qingqiu.o("id", g.getString("id"), "name", g.getString("name"), "lid", g.getString("lid"),
					"pic", g.getString("pic"), "sellingprice", jiage(g, y)));
		}
		if (rows.isEmpty() && q.page() == 1) {
			throw new Qingqiu.Shibai("没有找到相关商品");
		}
		return q.fenye("prolist", hang).put("searchwhr", d.seed.getJSONArray("shopfilter"))
				.put("lid", d.seed.getJSONArray("shoplid")).put("order", d.seed.getJSONArray("shoporder"));
	}

	private JSONObject pro(Qingqiu q) throws Exception {
		JSONObject g = d.zhao("goods", q.get("id"));
		if (g == null) {
			throw new Qingqiu.Shibai("该商品不存在");
		}
		String id = g.getString("id");
		JSONArray series = new JSONArray().put(Qingqiu.o("id", id, "name", g.getString("name")));
		JSONArray xl = g.getJSONArray("series");
		for (int i = 0; i < xl.length(); i++) {
			JSONObject x = d.zhao("goods", xl.getString(i));
			series.put(Qingqiu.o("id", x.getString("id"), "name", x.getString("name")));
		}
		JSONArray zuhe = new JSONArray();
		JSONArray zh = g.getJSONArray("combination");
		for (int i = 0; i < zh.length(); i++) {
			JSONObject x = d.zhao("goods", zh.getString(i));
			zuhe.put(Qingqiu.o("id", x.getString("id"), "name", x.getString("name"), "cate", x.getString("cate"),
					"proprice", x.getString("price"), "proimg", x.getString("pic")));
		}
		List<JSONObject> pl = pinglun.get(id);
		JSONObject pro = Qingqiu.o("name", g.getString("name"), "cate", g.getString("cate"), "defaultpic", g.getString("pic"),
				"proimg", g.getJSONArray("pics"), "proprice", g.getString("price"), "propricevip", g.getString("vipprice"),
				"proflag", g.getString("flag"), "lid", d.seed.getJSONObject("sellers").getString(g.getString("lid")),
				"status", g.getString("status"), "sharecontent", "我在中邮网发现了" + g.getString("name") + "，仅售￥" + g.getString("price"),
				"proseries", series, "procombination", zuhe, "propara", g.getJSONArray("propara"),
				"promess", pl == null ? 0 : pl.size(), "proques", tiwen.containsKey(id) ? tiwen.get(id) : 0);
		return Qingqiu.ok("", "pro", new JSONArray().put(pro));
	}

	private JSONObject comment(Qingqiu q) {
		JSONObject g = d.bixu("goods", q.get("id"), "该商品不存在");
		List<JSONObject> pl = pinglun.computeIfAbsent(g.optString("id"), k -> new ArrayList<JSONObject>());
		if (q.get("act").equals("add")) {
			Yonghu y = q.denglu();
			if (!q.get("code").equalsIgnoreCase(q.get("hdcode")) || q.get("code").isEmpty()) {
				throw new Qingqiu.Shibai("验证码错误");
			}
			String review = q.bixu("review", "请输入评论内容");
			pl.add(0, Qingqiu.o("name", y.username, "title", "积分：" + y.jf, "time", Shuju.xianzai(), "replycontent", review));
			y.shangpin.add(0, Qingqiu.o("title", g.optString("name"), "id", g.optString("id"), "content", review, "time", Shuju.xianzai()));
			return Qingqiu.ok("评论成功，感谢您的参与");
		}
		return q.fenye("list", pl);
	}

	/** Questions (act=add) about a goods item (id) or general ones; member/myques.asp lists them. */
	private JSONObject ques(Qingqiu q) {
		Yonghu y = q.denglu();
		JSONObject g = q.get("id").isEmpty() ? null : d.bixu("goods", q.get("id"), "该商品不存在");
		String ask = q.bixu("ask", "请输入咨询内容");
		String title = q.get("asktopic").isEmpty() && g != null ? g.optString("name") : q.bixu("asktopic", "请输入咨询标题");
		y.wenti.add(0, Qingqiu.o("title", title, "content", ask, "asktime", Shuju.xianzai(), "replytime", "", "replyperson", "",
				"replycontent", "尚未回复"));
		if (g != null) {
			tiwen.merge(g.optString("id"), 1, Integer::sum);
			y.shangpin.add(0, Qingqiu.o("title", g.optString("name"), "id", g.optString("id"), "content", ask, "time", Shuju.xianzai()));
		}
		return Qingqiu.ok("提问成功，客服会尽快回复");
	}

	/** The description page the goods detail shows in a WebView. */
	private String procon(Qingqiu q) throws Exception {
		JSONObject g = d.bixu("goods", q.get("id"), "该商品不存在");
		StringBuilder sb = new StringBuilder("<p>价格：￥" + g.getString("price") + "</p>");
		JSONArray para = g.getJSONArray("propara");
		for (int i = 0; i < para.length(); i++) {
			sb.append("<p>").append(para.getJSONObject(i).getString("displayname")).append("：").append(para.getJSONObject(i).getString("val")).append("</p>");
		}
		return Zixun.yemian(g.getString("name"), sb + "<img src=\"" + g.getString("pic") + "\"/>");
	}

	/** typeflag shop or auction. */
	private JSONObject favourite(Qingqiu q) {
		Yonghu y = q.denglu();
		boolean tejia = q.get("typeflag").equals("auction");
		JSONObject g = d.bixu(tejia ? "auction" : "goods", q.get("id"), "该商品不存在");
		List<JSONObject> l = tejia ? y.tejiashoucang : y.shoucang;
		for (JSONObject f : l) {
			if (f.optString("id").equals(g.optString("id"))) {
				throw new Qingqiu.Shibai("该商品已在收藏夹中");
			}
		}
		l.add(0, Qingqiu.o("id", g.optString("id"), "bigcate", q.get("bigcategory").isEmpty() ? "A" : q.get("bigcategory")));
		return Qingqiu.ok("收藏成功");
	}
}
