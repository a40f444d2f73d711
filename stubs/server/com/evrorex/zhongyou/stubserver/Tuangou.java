package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * stubs/server: group buys (聚时惠): groupby/groupbylist.asp, groupby/Merchandise.asp,
 * groupby/buy.asp, groupby/buyact.asp (check, payment), groupby/procon.asp (description page).
 */
class Tuangou {

	private final Shuju d;

	Tuangou(StubServer s) {
		d = s.shuju;
		s.luyou(this::liebiao, "groupby/groupbylist.asp");
		s.luyou(this::xiangqing, "groupby/Merchandise.asp");
		s.luyou(this::buy, "groupby/buy.asp");
		s.luyou(this::buyact, "groupby/buyact.asp");
		s.luyou(q -> { JSONObject g = d.bixu("groupbuy", q.get("id"), "该商品不存在");
			return Zixun.yemian(g.getString("name"), "<p>团购价：￥" + g.getString("sellingprice") + "</p><p>" + g.getString("summary") + "</p><p>"
					+ g.getString("remark") + "</p><img src=\"" + g.getString("defaultpicture") + "\"/>"); }, "groupby/procon.asp");
	}

	/** 0 not started, 1 open, 2 ended or sold out (a stock of 0 has no limit). */
	static int zhuangtai(JSONObject g) {
		String now = Shuju.xianzai();
		if (now.substring(0, 10).compareTo(g.optString("datetimes")) < 0) {
			return 0;
		}
		return now.compareTo(g.optString("datetimee")) >= 0 || shengyu(g) == 0 ? 2 : 1;
	}

	/** How many can still be bought (-1: no limit). */
	static int shengyu(JSONObject g) {
		int stock = Integer.parseInt(g.optString("stockamount"));
		return stock == 0 ? -1 : Math.max(0, stock - Integer.parseInt(g.optString("sellingamount")));
	}

	/** so: 1 sales, 2 price, 3 start time, else the end time; st (filter): 1 open, 2 coming, 3 all. */
	private JSONObject liebiao(Qingqiu q) throws Exception {
		int st = q.zhengshu("st", 3);
		double min = Shuju.shu(q.get("sminprice")), max = q.get("smaxprice").isEmpty() ? Double.MAX_VALUE : Shuju.shu(q.get("smaxprice"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject g : d.liebiao("groupbuy")) {
			int z = zhuangtai(g);
			double p = Shuju.shu(g.getString("sellingprice"));
			if ((st == 1 ? z == 1 : st == 2 ? z == 0 : true) && Shuju.shuyu(g.getString("cate"), q.get("scategory"))
					&& Shuju.shuyu(g.getString("cate"), q.get("scate")) && Shuju.hanyou(g.getString("name"), q.get("skeyword"))
					&& (q.get("sbook").isEmpty() || q.get("sbook").equals(g.getString("book"))) && p >= min && p <= max) {
				rows.add(g);
			}
		}
		String so = q.get("so");
		Comparator<JSONObject> c = so.equals("1") ? Comparator.comparing((JSONObject g) -> Integer.parseInt(g.optString("sellingamount"))).reversed()
				: so.equals("2") ? Comparator.comparingDouble(g -> Shuju.shu(g.optString("sellingprice")))
				: so.equals("3") ? Comparator.comparing((JSONObject g) -> g.optString("datetimes")).reversed()
				: Comparator.comparing(g -> g.optString("datetimee"));
		Collections.sort(rows, c);
		List<JSONObject> hang = new ArrayList<JSONObject>();
		for (JSONObject g : rows) {
			hang.add(Qingqiu.o("id", g.getString("id"), "name", g.getString("name"), "img", g.getString("defaultpicture"),
					"price", g.getString("sellingprice")));
		}
		if (rows.isEmpty() && q.page() == 1) {
			throw new Qingqiu.Shibai("没有找到相关团购");
		}
		return q.fenye("prolist", hang).put("searchwhr", d.seed.getJSONArray("groupfilter"));
	}

	private JSONObject xiangqing(Qingqiu q) throws Exception {
		JSONObject g = d.bixu("groupbuy", q.get("id"), "该商品不存在");
		double jia = Shuju.shu(g.getString("sellingprice")), shi = Shuju.shu(g.getString("marketprice"));
		JSONObject pro = Qingqiu.jie(g, "id", "name", "summary", "sellingprice", "marketprice", "datetimes", "datetimee", "stockamount",
				"sellingamount", "joinamountall", "delivercompany", "deliverfee", "defaultpicture", "remark");
		pro.put("discount", String.format(java.util.Locale.ROOT, "%.1f", jia * 10 / shi)).put("save", Shuju.qian(shi - jia))
				.put("prodesimg", g.getString("defaultpicture")).put("isbuy", zhuangtai(g) == 1 ? "1" : "0")
				.put("sharecontent", "中邮网聚时惠：" + g.getString("name") + "，团购价￥" + g.getString("sellingprice"));
		return Qingqiu.ok("", "pro", new JSONArray().put(pro));
	}

	/** The open group buy with this id, or Shibai. */
	private JSONObject kai(Qingqiu q) {
		JSONObject g = d.bixu("groupbuy", q.get("id"), "该商品不存在");
		int z = zhuangtai(g);
		if (z != 1) {
			throw new Qingqiu.Shibai(z == 0 ? "该团购尚未开始" : "该团购已结束");
		}
		return g;
	}

	private JSONObject buy(Qingqiu q) throws Exception {
		Yonghu y = q.denglu();
		JSONObject g = kai(q);
		JSONObject r = Gouwuche.jiesuan(d, y, Shuju.shu(g.getString("sellingprice")));
		return r.put("pro", new JSONArray().put(Qingqiu.o("name", "【" + g.getString("name") + "】。" + g.getString("delivercompany") + "配送",
				"deliverfee", g.getString("deliverfee"), "price", g.getString("sellingprice"))));
	}

	private JSONObject buyact(Qingqiu q) {
		Yonghu y = q.denglu();
		JSONObject g = kai(q);
		int n = q.zhengshu("amount", 0), left = shengyu(g);
		if (n <= 0) {
			throw new Qingqiu.Shibai("请输入正确的数量");
		}
		if (left >= 0 && n > left) {
			throw new Qingqiu.Shibai("库存不足，最多还能购买" + left + "件");
		}
		if (q.get("act").equals("check")) {
			return Qingqiu.ok("库存充足");
		}
		String pw = q.get("paymentway");
		if (!pw.matches("[3467]")) {
			throw new Qingqiu.Shibai("请选择付款方式");
		}
		boolean yiqi = !q.get("deliverfeepaymentway").equals("2");
		JSONObject o = Gouwuche.dingdan(q, d, y, false);
		double fee = Shuju.shu(g.optString("deliverfee")), price = Shuju.shu(g.optString("sellingprice"));
		double total = price * n + (yiqi ? fee : 0);
		boolean fu = Gouwuche.yue(y, pw, total, false);
		Gouwuche.tijiao(q, d, y, o);
		Qingqiu.put(g, "sellingamount", Integer.parseInt(g.optString("sellingamount")) + n);
		Qingqiu.put(g, "joinamountall", Integer.parseInt(g.optString("joinamountall")) + 1);
		Qingqiu.put(o, "mid", g.optString("id"));
		Qingqiu.put(o, "name", g.optString("name"));
		Qingqiu.put(o, "num", n);
		Qingqiu.put(o, "price", g.optString("sellingprice"));
		Qingqiu.put(o, "deliverfee", Shuju.qian(fee));
		Qingqiu.put(o, "deliverfeepaymentway", yiqi ? "与货款一起支付" : "货到后单独支付");
		Qingqiu.put(o, "totalprice", Shuju.qian(total));
		Qingqiu.put(o, "deliverdate", "");
		Qingqiu.put(o, "reachfund", fu ? "已到款" : "未到款");
		Qingqiu.put(o, "status", fu ? "已成交" : "新单");
		if (fu) {
			y.jifen((int) total, "聚时惠订单" + o.optString("id"));
		}
		y.tuangou.add(0, o);
		return Qingqiu.ok(Gouwuche.tishi(o.optString("id"), total, pw, fu), "ordernumber", o.optString("id"));
	}
}
