/*
 * Routes registered in the constructor turn form parameters into JSON replies over the signed-in
 * member's cart, orders, vouchers, prizes and balances, all held in memory on Yonghu and Shuju
 * objects, and a refused request throws Qingqiu.Shibai with its message. A cart row stores only
 * id, gid, num and taggerflag, so its price and seller are looked up from the goods on every read.
 * Order confirmation checks the special-offer minimums, then the form, then the balance, and only
 * after that uses up the voucher and removes the seller's rows, so a refused order leaves the cart
 * and vouchers unchanged.
 */
package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * stubs/server: cart, shop orders and payment: shopcart/shoppingcart.asp (list, add, favourite,
 * del, delall, upd, payment), shopcart/payment.asp (payment, orderconfirm), getbank.asp,
 * PaymentWayCooperate/payapimoblie/pay.aspx (pay, member) and its page. The order-form helpers
 * here serve the auction and group-buy orders too. Online payment is a stand-in: its page says the
 * order stays unpaid, and nothing is charged.
 */
class Gouwuche {

	static final String[] SONGHUO = { "", "北京地区上门自取", "北京四环内送货上门", "", "全国各地特快专递", "异地快递", "顺丰快递" };
	static final String[] FUKUAN = { "", "上门取货", "北京四环内货到付款", "汇款", "个人余额付款", "", "YeePay在线支付", "支付宝" };
	private static final String YEMIAN = "PaymentWayCooperate/payapimoblie/page.htm";

	private final Shuju d;

	Gouwuche(StubServer s) {
		d = s.shuju;
		s.luyou(this::gouwuche, "shopcart/shoppingcart.asp");
		s.luyou(this::payment, "shopcart/payment.asp");
		s.luyou(q -> Qingqiu.ok("", "remittance", d.seed.getJSONArray("remittance"), "bank", d.seed.getJSONArray("bank")), "getbank.asp");
		s.luyou(this::pay, "PaymentWayCooperate/payapimoblie/pay.aspx");
		s.luyou(this::yemian, YEMIAN);
	}

	/** A cart row as the cart shows it: id (row id), gid, name, attr, price, num, pic, lid (seller), tehui. */
	private JSONObject hang(JSONObject row, Yonghu y) {
		JSONObject g = d.zhao("goods", row.optString("gid"));
		boolean tehui = row.optString("taggerflag").equals("1");
		return Qingqiu.o("id", row.optString("id"), "gid", g.optString("id"), "name", g.optString("name"), "attr", tehui ? "(特惠)" : "",
				"price", tehui ? d.zhao("tehui", g.optString("id")).optString("price") : Shangcheng.jiage(g, y),
				"num", row.optString("num"), "pic", g.optString("pic"), "lid", g.optString("lid"), "tehui", tehui ? "1" : "0");
	}

	/** The member's cart rows of one seller (lid "" for all). */
	private List<JSONObject> hang(Yonghu y, String lid) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject row : y.gouwuche) {
			JSONObject h = hang(row, y);
			if (lid.isEmpty() || h.optString("lid").equals(lid)) {
				l.add(h);
			}
		}
		return l;
	}

	/** Sum of price x num; without tehui rows when putong is set. */
	private static double heji(List<JSONObject> rows, boolean putong) {
		double s = 0;
		for (JSONObject h : rows) {
			if (!putong || h.optString("tehui").equals("0")) {
				s += Shuju.shu(h.optString("price")) * Integer.parseInt(h.optString("num"));
			}
		}
		return s;
	}

	private JSONObject zhaoHang(Yonghu y, String id) {
		for (JSONObject row : y.gouwuche) {
			if (row.optString("id").equals(id)) {
				return row;
			}
		}
		throw new Qingqiu.Shibai("购物车中没有该商品");
	}

	/** Puts one more of a goods item into the cart (a special offer once, at its special price). */
	private void jiaru(Yonghu y, String gid, boolean tehui) {
		JSONObject g = d.bixu("goods", gid, "该商品不存在");
		if (!g.optString("status").equals("1")) {
			throw new Qingqiu.Shibai(g.optString("name") + "已售完或已下架");
		}
		String id = tehui ? "t" + gid : gid;
		if (tehui) {
			JSONObject t = d.bixu("tehui", gid, "该商品不是特惠商品");
			if (heji(hang(y, g.optString("lid")), true) < Shuju.shu(t.optString("needmoneymin"))) {
				throw new Qingqiu.Shibai("购物满" + t.optString("needmoneymin") + "元才能购买此特惠商品");
			}
		}
		for (JSONObject row : y.gouwuche) {
			if (row.optString("id").equals(id)) {
				if (tehui) {
					throw new Qingqiu.Shibai("该特惠商品已在购物车中");
				}
				Qingqiu.put(row, "num", Integer.parseInt(row.optString("num")) + 1);
				return;
			}
		}
		y.gouwuche.add(Qingqiu.o("id", id, "gid", gid, "num", 1, "taggerflag", tehui ? "1" : ""));
	}

	private JSONObject gouwuche(Qingqiu q) throws Exception {
		Yonghu y = q.denglu();
		String act = q.get("act");
		if (act.equals("add")) {
			jiaru(y, q.get("id"), q.get("taggerflag").equals("1"));
			return Qingqiu.ok("已成功加入购物车");
		} else if (act.equals("favourite")) {
			int n = 0;
			for (String m : q.bixu("merchandise", "请选购商品").split(",")) {
				if (!m.trim().isEmpty()) {
					jiaru(y, m.substring(m.lastIndexOf('.') + 1).trim(), false);
					n++;
				}
			}
			return Qingqiu.ok(n + "件商品已加入购物车");
		} else if (act.equals("del")) {
			y.gouwuche.remove(zhaoHang(y, q.get("id")));
			return Qingqiu.ok("删除成功");
		} else if (act.equals("delall")) {
			y.gouwuche.clear();
			return Qingqiu.ok("购物车已清空");
		} else if (act.equals("upd")) {
			JSONObject row = zhaoHang(y, q.get("id"));
			int n = q.zhengshu("amount", 0);
			if (n <= 0) {
				throw new Qingqiu.Shibai("请输入正确的数量");
			}
			if (row.optString("taggerflag").equals("1") && n > 1) {
				throw new Qingqiu.Shibai("特惠商品限购一件");
			}
			Qingqiu.put(row, "num", n);
			return Qingqiu.ok("修改成功");
		} else if (act.equals("payment")) {
			return tehui(q, y);
		}
		// list: one group per seller
		Map<String, List<JSONObject>> fen = new LinkedHashMap<String, List<JSONObject>>();
		int count = 0;
		for (JSONObject h : hang(y, "")) {
			fen.computeIfAbsent(h.optString("lid"), k -> new ArrayList<JSONObject>()).add(h);
			count += Integer.parseInt(h.optString("num"));
		}
		if (fen.isEmpty()) {
			throw new Qingqiu.Shibai("购物车中还没有商品");
		}
		JSONArray prolist = new JSONArray();
		for (Map.Entry<String, List<JSONObject>> e : fen.entrySet()) {
			int n = 0;
			JSONArray pro = new JSONArray();
			for (JSONObject h : e.getValue()) {
				n += Integer.parseInt(h.optString("num"));
				pro.put(Qingqiu.jie(h, "id", "name", "attr", "price", "num", "pic"));
			}
			prolist.put(Qingqiu.o("lid", e.getKey(), "displayname", d.seed.getJSONObject("sellers").getString(e.getKey()),
					"count", n, "amount", Shuju.qian(heji(e.getValue(), false)), "pro", pro));
		}
		return Qingqiu.ok("", "shopcart", new JSONArray().put(Qingqiu.o("count", count, "prolist", prolist)));
	}

	/** The special offers of a seller; isuse "1" when the cart's goods amount reaches needmoneymin. */
	private JSONObject tehui(Qingqiu q, Yonghu y) {
		double amount = heji(hang(y, q.get("lid")), true);
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject t : d.liebiao("tehui")) {
			JSONObject g = d.zhao("goods", t.optString("id"));
			if (g.optString("lid").equals(q.get("lid"))) {
				boolean you = false;
				for (JSONObject row : y.gouwuche) {
					you |= row.optString("id").equals("t" + g.optString("id"));
				}
				l.add(Qingqiu.o("id", g.optString("id"), "name", g.optString("name"), "pic", g.optString("pic"), "price", t.optString("price"),
						"needmoneymin", t.optString("needmoneymin"),
						"isuse", !you && amount >= Shuju.shu(t.optString("needmoneymin")) ? "1" : "0"));
			}
		}
		return q.fenye("prolist", l);
	}

	private JSONObject payment(Qingqiu q) throws Exception {
		Yonghu y = q.denglu();
		List<JSONObject> rows = hang(y, q.get("lid"));
		if (rows.isEmpty()) {
			throw new Qingqiu.Shibai("购物车中没有该商家的商品");
		}
		double amount = heji(rows, false);
		if (!q.get("act").equals("orderconfirm")) {
			return jiesuan(d, y, amount);
		}
		for (JSONObject h : rows) {
			if (h.optString("tehui").equals("1")
					&& heji(rows, true) < Shuju.shu(d.zhao("tehui", h.optString("gid")).optString("needmoneymin"))) {
				throw new Qingqiu.Shibai("特惠商品" + h.optString("name") + "未达到购买条件，请删除后再结算");
			}
		}
		JSONObject o = dingdan(q, d, y, true);
		double djj = daijinquan(y, q.get("djj"));
		double total = (amount < djj ? 0 : amount - djj) + Shuju.shu(o.optString("deliverfee"));
		boolean fu = yue(y, q.get("paymentway"), total, false);
		tijiao(q, d, y, o);
		JSONArray pro = new JSONArray();
		for (JSONObject h : rows) {
			pro.put(Qingqiu.o("id", h.optString("gid"), "bigcate", "A", "name", h.optString("name"), "price", h.optString("price"),
					"num", h.optString("num"), "extend", h.optString("tehui").equals("1") ? "特惠" : ""));
			y.gouwuche.remove(zhaoHang(y, h.optString("id")));
		}
		Qingqiu.put(o, "pro", pro);
		Qingqiu.put(o, "djj", Shuju.qian(Math.min(djj, amount)));
		Qingqiu.put(o, "giftcasingfee", "0.00");
		Qingqiu.put(o, "totalfee", Shuju.qian(total));
		Qingqiu.put(o, "paymentamount", Shuju.qian(fu ? total : 0));
		Qingqiu.put(o, "reachfund", fu ? "已到款" : "未到款");
		Qingqiu.put(o, "orderstatus", fu ? "已成交" : "新单");
		if (fu) {
			y.jifen((int) total, "商城订单" + o.optString("id"));
		}
		y.dingdan.add(0, o);
		return Qingqiu.ok(tishi(o.optString("id"), total, q.get("paymentway"), fu), "ordernumber", o.optString("id"));
	}

	/** The reply the order forms load: address, unclaimed prizes, vouchers, delivery fees, goods amount. */
	static JSONObject jiesuan(Shuju d, Yonghu y, double amount) {
		JSONArray prize = new JSONArray();
		for (JSONObject z : y.zengpin) {
			if (z.optString("state").equals("未领取")) {
				prize.put(Qingqiu.o("id", z.optString("id"), "name", z.optString("name"), "pic", z.optString("pic"),
						"prizedatetime", z.optString("gettime"), "effectivedate", z.optString("timeend")));
			}
		}
		JSONArray djj = new JSONArray();
		for (JSONObject c : y.daijinquan) {
			if (c.optString("used").equals("0")) {
				djj.put(Qingqiu.o("displayname", c.optString("val"), "val", c.optString("id"), "datetime", c.optString("timee")));
			}
		}
		JSONObject person = Qingqiu.jie(y.ziliao, "address", "postcode", "email", "tel", "area", "city");
		Qingqiu.put(person, "username", y.get("uname"));
		return Qingqiu.ok("", "person", new JSONArray().put(person), "prize", prize, "djj", djj,
				"kdf", new JSONArray().put(d.seed.optJSONObject("kdf")), "amount", Shuju.qian(amount));
	}

	/** Checks an order form (address, delivery and payment way; songhuo: with a delivery way) and starts the order record. */
	static JSONObject dingdan(Qingqiu q, Shuju d, Yonghu y, boolean songhuo) {
		String area = q.bixu("area", "请选择所在省"), city = q.bixu("city", "请选择所在市");
		String address = q.bixu("address", "请输入详细地址"), postcode = q.bixu("postcode", "请输入邮编");
		String username = q.bixu("username", "请输入您的真实姓名");
		if (!q.get("phone").matches("[0-9]{11}")) {
			throw new Qingqiu.Shibai("请输入正确手机号码");
		}
		int dw = q.zhengshu("deliverway", 0), pw = q.zhengshu("paymentway", 0);
		String kdf = d.seed.optJSONObject("kdf").optString(String.valueOf(dw), null);
		if (songhuo && kdf == null) {
			throw new Qingqiu.Shibai("请选择送货方式");
		}
		if (pw <= 0 || pw >= FUKUAN.length || FUKUAN[pw].isEmpty()) {
			throw new Qingqiu.Shibai("请选择付款方式");
		}
		if (songhuo && (pw == 1 && dw != 1 || pw == 2 && dw != 2)) {
			throw new Qingqiu.Shibai("您选择的付款方式不支持此种送货方式");
		}
		if (pw == 3 && q.get("paymentbank").isEmpty()) {
			throw new Qingqiu.Shibai("请选择汇款银行");
		}
		return Qingqiu.o("id", d.danhao(), "username", username, "tel", q.get("phone"), "email", q.get("email"), "area", area,
				"city", chengshi(d, city), "postcode", postcode, "address", address, "note", q.get("messarg"), "prize", "无",
				"deliverfee", Shuju.qian(Shuju.shu(kdf)), "deliverway", songhuo ? SONGHUO[dw] : "", "paymentway", FUKUAN[pw],
				"paymentbank", q.get("paymentbank"), "founddate", Shuju.xianzai(), "delivernum", "");
	}

	/** The name of a city code from the seed's provinces (the code itself if unknown). */
	static String chengshi(Shuju d, String val) {
		for (JSONObject p : d.liebiao("address")) {
			JSONArray c = p.optJSONArray("city");
			for (int i = 0; i < c.length(); i++) {
				if (c.optJSONObject(i).optString("val").equals(val)) {
					return c.optJSONObject(i).optString("displayname");
				}
			}
		}
		return val;
	}

	/** The value of the member's unused voucher with this id (0 for none). */
	static double daijinquan(Yonghu y, String id) {
		for (JSONObject c : y.daijinquan) {
			if (!id.isEmpty() && c.optString("id").equals(id) && c.optString("used").equals("0")) {
				return Shuju.shu(c.optString("val"));
			}
		}
		return 0;
	}

	/**
	 * Once an order is placed: uses up its voucher (djj), hands the chosen prize over, keeps the
	 * address when isadd is 1 and the push ids.
	 */
	static void tijiao(Qingqiu q, Shuju d, Yonghu y, JSONObject o) {
		for (JSONObject c : y.daijinquan) {
			if (c.optString("id").equals(q.get("djj"))) {
				Qingqiu.put(c, "used", "1");
			}
		}
		for (JSONObject z : y.zengpin) {
			if (z.optString("id").equals(q.get("prize")) && z.optString("state").equals("未领取")) {
				Qingqiu.put(z, "state", "已领取");
				Qingqiu.put(o, "prize", z.optString("name"));
			}
		}
		if (q.get("isadd").equals("1")) {
			for (String k : new String[] { "area", "city", "address", "postcode" }) {
				Qingqiu.put(y.ziliao, k, q.get(k));
			}
		}
		if (!q.get("ccid").isEmpty()) {
			d.tuisong.put(q.get("ccid"), q.get("cuid"));
		}
	}

	/** Pays from the member's balance when paymentway is 4 (个人余额付款): true if paid. */
	static boolean yue(Yonghu y, String paymentway, double total, boolean tejia) {
		if (!paymentway.equals("4")) {
			return false;
		}
		if ((tejia ? y.auction : y.shop) < total) {
			throw new Qingqiu.Shibai((tejia ? "特价" : "商城") + "账户余额不足");
		}
		if (tejia) {
			y.auction -= total;
		} else {
			y.shop -= total;
		}
		return true;
	}

	static String tishi(String id, double total, String paymentway, boolean fu) {
		return "订单提交成功！<br/>订单号：" + id + "<br/>订单金额：￥" + Shuju.qian(total) + "<br/>"
				+ (fu ? "已从您的账户扣款，我们会尽快发货。" : paymentway.equals("3") ? "请按汇款信息汇款，款到后发货。"
						: paymentway.equals("6") || paymentway.equals("7") ? "请尽快完成支付。" : "我们会尽快与您联系。");
	}

	/** act=pay (type 0 shop, 1 auction, 2 group-buy order) or act=member (top-up): the payment page's URL. */
	private JSONObject pay(Qingqiu q) {
		Yonghu y = q.denglu();
		if (q.get("act").equals("member")) {
			if (Shuju.shu(q.get("dblMoney")) <= 0) {
				throw new Qingqiu.Shibai("请输入正确的充值金额");
			}
			return Qingqiu.ok(d.base + YEMIAN + "?act=member&amount=" + Shuju.qian(Shuju.shu(q.get("dblMoney"))));
		}
		String type = q.get("type");
		List<JSONObject> l = type.equals("1") ? y.tejiadan : type.equals("2") ? y.tuangou : y.dingdan;
		for (JSONObject o : l) {
			if (o.optString("id").equals(q.get("orderid"))) {
				if (o.optString(type.equals("1") ? "status" : type.equals("2") ? "status" : "orderstatus").contains("取消")) {
					throw new Qingqiu.Shibai("该订单已取消");
				}
				if (!o.optString(type.equals("1") ? "paymentdate" : "reachfund").equals("未到款")) {
					throw new Qingqiu.Shibai("该订单已付款");
				}
				String amount = o.optString(type.equals("1") ? "orderaccount" : type.equals("2") ? "totalprice" : "totalfee");
				return Qingqiu.ok(d.base + YEMIAN + "?act=pay&orderid=" + o.optString("id") + "&amount=" + amount);
			}
		}
		throw new Qingqiu.Shibai("订单不存在");
	}

	/** The online payment page: a stand-in, the payment service is not reachable here. */
	private String yemian(Qingqiu q) {
		String what = q.get("act").equals("member") ? "账户充值" : "订单号：" + q.get("orderid");
		return "<html><head><meta charset=\"utf-8\"><title>中邮网在线支付</title></head><body><h3>中邮网在线支付</h3><p>" + what
				+ "</p><p>金额：￥" + q.get("amount") + "</p><p>在线支付服务在本机不可用，未付款。</p></body></html>";
	}
}
