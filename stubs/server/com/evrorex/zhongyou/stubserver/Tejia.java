package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * stubs/server: special-offer auctions (特价): auction/list.asp, auction/merchandise.asp,
 * auction/Act.asp (auctionact: buy now), auction/payment.asp (payment, orderconfirm),
 * auction/procon.asp (description page). A member's entries are {id (auction id), name, price,
 * time, pay: "0" won and unpaid, "1" in an unpaid trade order, "2" paid; order}.
 */
class Tejia {

	private final Shuju d;

	Tejia(StubServer s) {
		d = s.shuju;
		s.luyou(this::liebiao, "auction/list.asp");
		s.luyou(this::xiangqing, "auction/merchandise.asp");
		s.luyou(this::act, "auction/Act.asp");
		s.luyou(this::payment, "auction/payment.asp");
		s.luyou(q -> { JSONObject a = d.bixu("auction", q.get("id"), "该商品不存在");
			return Zixun.yemian(a.getString("name"), "<p>特价：￥" + a.getString("proprice") + "</p><p>品级：" + a.getString("grade") + "</p><p>"
					+ a.getString("prodes") + "</p><img src=\"" + a.getString("defaultpic") + "\"/>"); }, "auction/procon.asp");
	}

	/** 0 not started, 1 open, 2 ended, 3 sold out. */
	static int zhuangtai(JSONObject a) {
		String now = Shuju.xianzai();
		return now.substring(0, 10).compareTo(a.optString("datetimes")) < 0 ? 0
				: now.compareTo(a.optString("datetimee")) >= 0 ? 2 : Integer.parseInt(a.optString("stock")) <= 0 ? 3 : 1;
	}

	static String zhuangtaiWenzi(JSONObject a) {
		return new String[] { "未开始", "进行中", "已结束", "已售完" }[zhuangtai(a)];
	}

	/** True for a won, unpaid entry whose auction has ended: it lapses. */
	static boolean guoqi(Shuju d, JSONObject e) {
		return e.optString("pay").equals("0") && Shuju.xianzai().compareTo(d.zhao("auction", e.optString("id")).optString("datetimee")) >= 0;
	}

	private JSONObject liebiao(Qingqiu q) {
		double min = Shuju.shu(q.get("sminprice")), max = q.get("smaxprice").isEmpty() ? Double.MAX_VALUE : Shuju.shu(q.get("smaxprice"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : d.liebiao("auction")) {
			double p = Shuju.shu(a.optString("proprice"));
			if (zhuangtai(a) != 0 && Shuju.shuyu(a.optString("cate"), q.get("scategory")) && Shuju.hanyou(a.optString("name"), q.get("skeyword"))
					&& p >= min && p <= max) {
				rows.add(a);
			}
		}
		String order = q.get("order");
		Comparator<JSONObject> c = order.equals("1") ? Comparator.comparing(a -> a.optString("name"))
				: order.equals("2") ? Comparator.comparingDouble(a -> Shuju.shu(a.optString("proprice")))
				: Comparator.comparing((JSONObject a) -> a.optString("datetimes")).reversed();
		Collections.sort(rows, c);
		List<JSONObject> hang = new ArrayList<JSONObject>();
		for (JSONObject a : rows) {
			hang.add(Qingqiu.o("id", a.optString("id"), "name", a.optString("name"), "price", a.optString("proprice"), "pic", a.optString("defaultpic")));
		}
		if (rows.isEmpty() && q.page() == 1) {
			throw new Qingqiu.Shibai("没有找到相关特价商品");
		}
		return q.fenye("prolist", hang);
	}

	private JSONObject xiangqing(Qingqiu q) throws Exception {
		JSONObject a = d.bixu("auction", q.get("id"), "该商品不存在");
		JSONArray img = new JSONArray();
		for (int i = 0; i < a.getJSONArray("proimg").length(); i++) {
			img.put(Qingqiu.o("url", a.getJSONArray("proimg").getString(i)));
		}
		JSONObject pro = Qingqiu.jie(a, "name", "defaultpic", "grade", "proprice", "prodes");
		pro.put("proimg", img).put("prodesimg", a.getString("defaultpic")).put("validcode", a.getString("datetimee"))
				.put("isbuy", zhuangtai(a) == 1 ? "1" : "0")
				.put("sharecontent", "中邮网特价：" + a.getString("name") + "，仅售￥" + a.getString("proprice"));
		return Qingqiu.ok(zhuangtaiWenzi(a), "pro", new JSONArray().put(pro));
	}

	/** Buy now: the member wins the item at its price and pays later through auction/payment.asp. */
	private JSONObject act(Qingqiu q) {
		Yonghu y = q.denglu();
		if (q.get("code").isEmpty() || !q.get("code").equalsIgnoreCase(q.get("hdcode"))) {
			throw new Qingqiu.Shibai("验证码错误");
		}
		JSONObject a = d.bixu("auction", q.get("id"), "该商品不存在");
		int z = zhuangtai(a);
		if (z != 1) {
			throw new Qingqiu.Shibai(z == 0 ? "该特价商品尚未开始" : z == 2 ? "该特价商品已结束" : "该特价商品已售完");
		}
		if (!q.get("price").isEmpty() && Shuju.shu(q.get("price")) != Shuju.shu(a.optString("proprice"))) {
			throw new Qingqiu.Shibai("价格已变动，请刷新后再抢购");
		}
		for (JSONObject e : y.qianggou) {
			if (e.optString("id").equals(a.optString("id")) && e.optString("pay").equals("0")) {
				throw new Qingqiu.Shibai("您已抢购该商品，请尽快付款");
			}
		}
		Qingqiu.put(a, "stock", Integer.parseInt(a.optString("stock")) - 1);
		y.qianggou.add(0, Qingqiu.o("id", a.optString("id"), "name", a.optString("name"), "price", a.optString("proprice"),
				"time", Shuju.xianzai(), "pay", "0", "order", ""));
		return Qingqiu.ok("抢购成功！请在" + a.optString("datetimee") + "前付款");
	}

	/** The member's won and unpaid entries for the comma-separated auction ids. */
	private List<JSONObject> tiaomu(Yonghu y, String ids) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (String id : ids.split(",")) {
			JSONObject t = null;
			for (JSONObject e : y.qianggou) {
				if (e.optString("id").equals(id.trim()) && e.optString("pay").equals("0") && !guoqi(d, e)) {
					t = e;
				}
			}
			if (t == null) {
				throw new Qingqiu.Shibai("商品" + id + "不能结算");
			}
			l.add(t);
		}
		return l;
	}

	private JSONObject payment(Qingqiu q) {
		Yonghu y = q.denglu();
		List<JSONObject> l = tiaomu(y, q.bixu("id", "请选购商品"));
		double amount = 0;
		for (JSONObject e : l) {
			amount += Shuju.shu(e.optString("price"));
		}
		if (!q.get("act").equals("orderconfirm")) {
			return Gouwuche.jiesuan(d, y, amount);
		}
		JSONObject o = Gouwuche.dingdan(q, d, y, true);
		double djj = Gouwuche.daijinquan(y, q.get("djj"));
		double total = (amount < djj ? 0 : amount - djj) + Shuju.shu(o.optString("deliverfee"));
		boolean fu = Gouwuche.yue(y, q.get("paymentway"), total, true);
		Gouwuche.tijiao(q, d, y, o);
		JSONArray pro = new JSONArray();
		for (JSONObject e : l) {
			JSONObject a = d.zhao("auction", e.optString("id"));
			pro.put(Qingqiu.o("id", a.optString("id"), "name", a.optString("name"), "price", e.optString("price"), "grade", a.optString("grade"),
					"datetimes", a.optString("datetimes"), "datetimee", a.optString("datetimee")));
			Qingqiu.put(e, "pay", fu ? "2" : "1");
			Qingqiu.put(e, "order", o.optString("id"));
		}
		Qingqiu.put(o, "address", o.optString("area") + o.optString("city") + o.optString("address"));
		Qingqiu.put(o, "pro", pro);
		Qingqiu.put(o, "deliverynumber", "");
		Qingqiu.put(o, "lastbidden", Shuju.qian(amount));
		Qingqiu.put(o, "servicecharge", "0.00");
		Qingqiu.put(o, "replacemoneycertificate", Shuju.qian(Math.min(djj, amount)));
		Qingqiu.put(o, "totalmoney", Shuju.qian(total));
		Qingqiu.put(o, "orderaccount", Shuju.qian(total));
		Qingqiu.put(o, "paymentdate", fu ? "已到款" : "未到款");
		Qingqiu.put(o, "shipmentstatus", "未发货");
		Qingqiu.put(o, "status", fu ? "已成交" : "新单");
		if (fu) {
			y.jifen((int) total, "特价交易单" + o.optString("id"));
		}
		y.tejiadan.add(0, o);
		return Qingqiu.ok(Gouwuche.tishi(o.optString("id"), total, q.get("paymentway"), fu), "ordernumber", o.optString("id"));
	}
}
