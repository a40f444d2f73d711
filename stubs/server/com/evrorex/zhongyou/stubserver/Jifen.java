/*
 * Registers the points, voucher, gift and lucky-draw paths, and on construction copies each seed
 * user's jflog into that account's points log, dated tian days from now. Two lists are shared by
 * all members: lingqu counts the claims of each free voucher against its num, and zhongjiang holds
 * the winners, newest first. New vouchers come from quan, which by default expires them a year
 * out, and prizes and gifts come from zengpin, which ends them after 30 days. Spending points
 * checks y.jf first, then records the negative amount through y.jifen. A drawn order is marked
 * choujiang, so it cannot draw again.
 */
package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * stubs/server: points, vouchers, gifts and the lucky draw: member/gift/couponlist.asp,
 * member/barterreplacecertificate.asp, member/gift/coupon.asp, member/gift/integrallog.asp,
 * member/gift/yearintegral.asp, member/gift/integralorder.asp, member/gift/integralorderinfo.asp,
 * member/gift/integralPro.asp, member/gift/integralpro1.asp (points cart and order),
 * member/gift/zjmd.asp, member/luckdraw.asp, member/LuckDraw.asp, member/gift/gift.asp,
 * member/gift/mygift.asp.
 */
class Jifen {

	private final Shuju d;
	/** claimed count of each free voucher */
	private final Map<String, Integer> lingqu = new LinkedHashMap<String, Integer>();
	/** lucky-draw winners {username, grade, time} (newest first) */
	private final List<JSONObject> zhongjiang = new ArrayList<JSONObject>();

	Jifen(StubServer s) {
		d = s.shuju;
		s.luyou(this::daijinquan, "member/gift/couponlist.asp");
		s.luyou(this::duihuan, "member/barterreplacecertificate.asp");
		s.luyou(this::coupon, "member/gift/coupon.asp");
		s.luyou(q -> q.fenye("log", q.denglu().jifenjilu), "member/gift/integrallog.asp");
		s.luyou(this::nianjifen, "member/gift/yearintegral.asp");
		s.luyou(q -> q.fenye("order", Huiyuan.hang(q.denglu().jifendan, "orderid", "id", "integral", "jf", "time", "founddate",
				"state", "orderstatus")), "member/gift/integralorder.asp");
		s.luyou(q -> Qingqiu.ok("", "order", new JSONArray().put(Huiyuan.zhao(q.denglu().jifendan, q.get("orderid")))),
				"member/gift/integralorderinfo.asp");
		s.luyou(q -> q.fenye("pro", d.liebiao("jfgoods")), "member/gift/integralPro.asp");
		s.luyou(this::jifenche, "member/gift/integralpro1.asp");
		s.luyou(this::zjmd, "member/gift/zjmd.asp");
		s.luyou(this::choujiang, "member/luckdraw.asp", "member/LuckDraw.asp");
		s.luyou(this::gift, "member/gift/gift.asp");
		s.luyou(q -> q.fenye("gift", q.denglu().zengpin), "member/gift/mygift.asp");
		// the seed accounts' points history, tian days from now
		for (JSONObject u : d.liebiao("users")) {
			JSONArray log = u.optJSONArray("jflog");
			for (int i = 0; log != null && i < log.length(); i++) {
				JSONObject j = log.optJSONObject(i);
				d.yonghu.get(u.optString("username")).jifenjilu.add(Qingqiu.o("TradeIntegral", j.optString("TradeIntegral"),
						"note", j.optString("note"), "time", Shuju.riqi(j.optInt("tian"))));
			}
		}
	}

	/** Gives the member a voucher of val yuan, valid until timee ("": for a year). */
	private static void quan(Yonghu y, String val, String from, String coupon, String timee) {
		y.daijinquan.add(0, Qingqiu.o("id", "q" + (y.daijinquan.size() + 1), "val", val, "from", from,
				"timee", timee.isEmpty() ? Shuju.riqi(365).substring(0, 10) : timee, "used", "0", "coupon", coupon));
	}

	/** Gives the member a prize or gift to claim with a later order. */
	private void zengpin(Yonghu y, String name, String pic, String gift) {
		y.zengpin.add(0, Qingqiu.o("id", "z" + (y.zengpin.size() + 1), "name", name, "pic", pic, "gettime", Shuju.xianzai(),
				"timeend", Shuju.riqi(30), "state", "未领取", "gift", gift));
	}

	private JSONObject daijinquan(Qingqiu q) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : q.denglu().daijinquan) {
			l.add(Qingqiu.o("val", c.optString("val"), "text", c.optString("from") + "，"
					+ (c.optString("used").equals("1") ? "已使用" : "有效期至" + c.optString("timee"))));
		}
		if (l.isEmpty()) {
			throw new Qingqiu.Shibai("您还没有代金券");
		}
		return Qingqiu.ok("", "coupon", Qingqiu.shuzu(l));
	}

	/**
	 * main: the exchange terms, num being how many vouchers of tier price the points allow;
	 * barter: price tiers of 10 yuan, count vouchers, for points.
	 */
	private JSONObject duihuan(Qingqiu q) throws Exception {
		Yonghu y = q.denglu();
		JSONObject b = d.seed.getJSONObject("barter");
		if (!q.get("act").equals("barter")) {
			int num = Math.min(b.getInt("num"), y.jf / (Math.max(q.zhengshu("price", 1), 1) * b.getInt("replacemonryneed")));
			return Qingqiu.ok("", "list", new JSONArray().put(Qingqiu.o("replacemonry", "10", "replacemonryneed", b.getString("replacemonryneed"),
					"intesum", y.jf, "price", b.getString("price"), "num", num)));
		}
		int tier = q.zhengshu("price", 0), n = q.zhengshu("count", 0);
		if (tier < 1 || tier > b.getInt("price") || n < 1 || n > b.getInt("num")) {
			throw new Qingqiu.Shibai("请选择代金券面值和数量");
		}
		int need = tier * n * b.getInt("replacemonryneed");
		if (y.jf < need) {
			throw new Qingqiu.Shibai("积分不足，需要" + need + "积分");
		}
		y.jifen(-need, "兑换" + n + "张" + tier * 10 + "元代金券");
		for (int i = 0; i < n; i++) {
			quan(y, String.valueOf(tier * 10), "积分兑换", "", "");
		}
		return Qingqiu.ok("兑换成功，获得" + n + "张" + tier * 10 + "元代金券");
	}

	/** Free vouchers: list (state "1" when this member can still claim one), get (id). */
	private JSONObject coupon(Qingqiu q) throws Exception {
		Yonghu y = q.denglu();
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : d.liebiao("coupon")) {
			boolean you = false;
			for (JSONObject m : y.daijinquan) {
				you |= m.optString("coupon").equals(c.optString("id"));
			}
			int getnum = lingqu.getOrDefault(c.optString("id"), 0);
			boolean ke = !you && getnum < Integer.parseInt(c.optString("num"));
			if (q.get("act").equals("get") && c.optString("id").equals(q.get("id"))) {
				if (!ke) {
					throw new Qingqiu.Shibai(you ? "您已领取过该代金券" : "该代金券已领完");
				}
				lingqu.put(c.optString("id"), getnum + 1);
				quan(y, c.optString("val"), "免费领取", c.optString("id"), c.optString("timee"));
				return Qingqiu.ok("领取成功，获得" + c.optString("val") + "元代金券");
			}
			JSONObject h = Qingqiu.jie(c, "id", "timeb", "timee", "val", "num");
			l.add(h.put("getnum", String.valueOf(getnum)).put("state", ke ? "1" : "0"));
		}
		if (q.get("act").equals("get")) {
			throw new Qingqiu.Shibai("该代金券不存在");
		}
		return Qingqiu.ok("", "coupon", Qingqiu.shuzu(l));
	}

	/** Points earned and spent per year, from the points log; flag "0": still valid (this year and last). */
	private JSONObject nianjifen(Qingqiu q) {
		Yonghu y = q.denglu();
		Map<String, int[]> nian = new LinkedHashMap<String, int[]>();
		for (JSONObject j : y.jifenjilu) {
			int n = Integer.parseInt(j.optString("TradeIntegral").replace("+", ""));
			nian.computeIfAbsent(j.optString("time").substring(0, 4), k -> new int[2])[n > 0 ? 0 : 1] += Math.abs(n);
		}
		if (nian.isEmpty()) {
			throw new Qingqiu.Shibai("暂无积分记录");
		}
		int jinnian = Integer.parseInt(Shuju.xianzai().substring(0, 4));
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (Map.Entry<String, int[]> e : nian.entrySet()) {
			l.add(Qingqiu.o("year", e.getKey(), "TradeIntegral", e.getValue()[0], "UseTradeIntegral", e.getValue()[1],
					"flag", Integer.parseInt(e.getKey()) >= jinnian - 1 ? "0" : "1"));
		}
		return Qingqiu.ok("", "record", Qingqiu.shuzu(l));
	}

	/** The points cart: load (no act), add, del, delall, upd, and save (the order, paid with points). */
	private JSONObject jifenche(Qingqiu q) throws Exception {
		Yonghu y = q.denglu();
		String act = q.get("act");
		JSONObject row = null;
		for (JSONObject r : y.jifenche) {
			row = r.optString("id").equals(q.get("id")) ? r : row;
		}
		if (act.equals("add")) {
			JSONObject g = d.bixu("jfgoods", q.get("id"), "该商品不存在");
			if (row == null) {
				y.jifenche.add(Qingqiu.o("id", g.optString("id"), "num", 1));
			} else {
				Qingqiu.put(row, "num", Integer.parseInt(row.optString("num")) + 1);
			}
			return Qingqiu.ok(g.optString("name") + "已加入积分购物车");
		} else if (act.equals("del") || act.equals("upd")) {
			if (row == null) {
				throw new Qingqiu.Shibai("积分购物车中没有该商品");
			}
			if (act.equals("del")) {
				y.jifenche.remove(row);
				return Qingqiu.ok("删除成功");
			}
			if (q.zhengshu("amount", 0) <= 0) {
				throw new Qingqiu.Shibai("请输入正确的数量");
			}
			Qingqiu.put(row, "num", q.zhengshu("amount", 0));
			return Qingqiu.ok("修改成功");
		} else if (act.equals("delall")) {
			y.jifenche.clear();
			return Qingqiu.ok("积分购物车已清空");
		}
		if (y.jifenche.isEmpty()) {
			throw new Qingqiu.Shibai("积分购物车中还没有商品");
		}
		int hj = 0;
		JSONArray pro = new JSONArray();
		for (JSONObject r : y.jifenche) {
			JSONObject g = d.zhao("jfgoods", r.optString("id"));
			int n = Integer.parseInt(r.optString("num"));
			hj += n * Integer.parseInt(g.optString("jf"));
			pro.put(Qingqiu.o("id", g.optString("id"), "name", g.optString("name"), "jf", g.optString("jf"), "num", n, "bigcate", g.optString("bigcate")));
		}
		if (!act.equals("save")) {
			JSONObject user = Qingqiu.jie(y.ziliao, "area", "city", "address", "email", "tel");
			user.put("code", y.get("postcode")).put("uname", y.get("uname"));
			return Qingqiu.ok("", "shopcart", new JSONArray().put(Qingqiu.o("hjjf", hj, "jfcount", y.jf, "prolist", pro)),
					"user", new JSONArray().put(user));
		}
		if (y.jf < hj) {
			throw new Qingqiu.Shibai("积分不足，本单需要" + hj + "积分，您有" + y.jf + "积分");
		}
		q.params.put("deliverway", "1");
		q.params.put("paymentway", "4");
		JSONObject o = Gouwuche.dingdan(q, d, y, false);
		Gouwuche.tijiao(q, d, y, o);
		o.put("jf", String.valueOf(hj)).put("paymentway", "积分支付").put("orderstatus", "新单").put("pro", pro);
		y.jifen(-hj, "积分换购订单" + o.optString("id"));
		y.jifendan.add(0, o);
		y.jifenche.clear();
		return Qingqiu.ok("订单提交成功！订单号：" + o.optString("id") + "，使用" + hj + "积分");
	}

	/** list: the winners (user names masked); gz: the rules and the order ranges. */
	private JSONObject zjmd(Qingqiu q) throws Exception {
		JSONObject c = d.seed.getJSONObject("luckdraw");
		if (q.get("act").equals("gz")) {
			JSONArray fw = new JSONArray();
			for (int i = 0; i < c.getJSONArray("fw").length(); i++) {
				fw.put(Qingqiu.jie(c.getJSONArray("fw").getJSONObject(i), "displayname", "val"));
			}
			return Qingqiu.ok("", "nr", c.getString("nr"), "gz", c.getString("gz"), "fw", fw);
		}
		if (zhongjiang.isEmpty()) {
			throw new Qingqiu.Shibai("暂无中奖名单");
		}
		return Qingqiu.ok("", "list", Qingqiu.shuzu(zhongjiang));
	}

	/** The member's paid shop orders in the range searchtype that have not been drawn yet. */
	private List<JSONObject> dingdan(Yonghu y, String searchtype) throws Exception {
		JSONObject fw = null;
		JSONArray a = d.seed.getJSONObject("luckdraw").getJSONArray("fw");
		for (int i = 0; i < a.length(); i++) {
			fw = a.getJSONObject(i).getString("val").equals(searchtype) ? a.getJSONObject(i) : fw;
		}
		if (fw == null) {
			throw new Qingqiu.Shibai("请选择订单金额范围");
		}
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : y.dingdan) {
			double t = Shuju.shu(o.optString("totalfee"));
			if (o.optString("orderstatus").equals("已成交") && !o.has("choujiang") && t >= fw.getDouble("min") && t < fw.getDouble("max")) {
				l.add(o);
			}
		}
		return l;
	}

	/** act=list: the orders that may draw; act=start: draws once for orderid. */
	private JSONObject choujiang(Qingqiu q) throws Exception {
		Yonghu y = q.denglu();
		List<JSONObject> l = dingdan(y, q.get("searchtype"));
		if (q.get("act").equals("list")) {
			if (l.isEmpty()) {
				throw new Qingqiu.Shibai("没有可以抽奖的订单");
			}
			return Qingqiu.ok("", "list", Qingqiu.shuzu(Huiyuan.hang(l, "orderid", "id")));
		}
		JSONObject o = null;
		for (JSONObject x : l) {
			o = x.optString("id").equals(q.get("orderid")) ? x : o;
		}
		if (o == null) {
			throw new Qingqiu.Shibai("该订单不能抽奖");
		}
		JSONArray jp = d.seed.getJSONObject("luckdraw").getJSONArray("prize");
		JSONObject p = jp.getJSONObject(d.suiji.nextInt(jp.length()));
		Qingqiu.put(o, "choujiang", p.getString("grade"));
		if (p.getString("name").isEmpty()) {
			return Qingqiu.ok("很遗憾，您没有中奖，谢谢参与");
		}
		zengpin(y, p.getString("name"), d.base + "img/prize.png", "");
		zhongjiang.add(0, Qingqiu.o("username", y.username.charAt(0) + "***", "grade", p.getString("grade"), "time", Shuju.xianzai()));
		return Qingqiu.ok("恭喜您获得" + p.getString("grade") + "：" + p.getString("name") + "，请在下单时领取");
	}

	/** Gifts by member level: list; get (type 1: the gift, 2: its vouchers), once each. */
	private JSONObject gift(Qingqiu q) {
		Yonghu y = q.denglu();
		int level = Integer.parseInt(y.get("level"));
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject g : d.liebiao("gift")) {
			boolean ji = Integer.parseInt(g.optString("grade")) <= level, liwu = false, quan = false;
			for (JSONObject z : y.zengpin) {
				liwu |= z.optString("gift").equals(g.optString("id"));
			}
			for (JSONObject c : y.daijinquan) {
				quan |= c.optString("coupon").equals("gift" + g.optString("id"));
			}
			if (q.get("act").equals("get") && g.optString("id").equals(q.get("id"))) {
				boolean type1 = q.get("type").equals("1");
				if (!ji) {
					throw new Qingqiu.Shibai("您的会员等级不够，不能领取");
				}
				if (type1 ? liwu : quan) {
					throw new Qingqiu.Shibai("您已领取过");
				}
				if (type1) {
					zengpin(y, g.optString("name"), g.optString("pic"), g.optString("id"));
					return Qingqiu.ok("领取成功，请在下单时选择该赠品");
				}
				for (int i = 0; i < Integer.parseInt(g.optString("djjnum")); i++) {
					quan(y, g.optString("djjval"), "会员赠送", "gift" + g.optString("id"), "");
				}
				return Qingqiu.ok("领取成功，获得" + g.optString("djjnum") + "张" + g.optString("djjval") + "元代金券");
			}
			JSONObject h = Qingqiu.jie(g, "id", "grade", "name", "djjval", "djjnum", "pic");
			l.add(Qingqiu.put(Qingqiu.put(h, "state", ji && !liwu ? "1" : "0"), "djjstate", ji && !quan ? "1" : "0"));
		}
		if (q.get("act").equals("get")) {
			throw new Qingqiu.Shibai("该赠品不存在");
		}
		return Qingqiu.ok("", "gift", Qingqiu.shuzu(l));
	}
}
