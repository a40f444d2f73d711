/*
 * Registers the member-centre paths on StubServer and answers them from the logged-in account that
 * q.denglu() resolves from the request key. Each handler reads or changes that Yonghu's in-memory
 * state: its profile map, its shop, special-offer and deposit balances, its order and auction
 * lists, and its favourites. Group-buy cancelling also lowers sellingamount on the shared groupbuy
 * record. Refused requests throw Qingqiu.Shibai with their message. Most lists are paged ten per
 * page by q.fenye. Phone checking takes two calls: upauthentication with flag=1 stores telnew and
 * sends a code, then upauthentication without the flag checks that code.
 */
package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * stubs/server: the personal centre: member/index.asp, member/certification.asp (profile,
 * password, phone check), member/acount/*, member/shop/* (shop and group-buy orders,
 * favourites), member/auction/* (auction entries, trade orders, favourites), member/myques.asp,
 * member/newsques.asp, member/merchandiseques.asp, member/more/comment.asp. Points, vouchers,
 * gifts and the lucky draw are in Jifen.
 */
class Huiyuan {

	private final Shuju d;

	Huiyuan(StubServer s) {
		d = s.shuju;
		s.luyou(q -> Qingqiu.ok("", "person", new JSONArray().put(Zhanghu.geren(q.denglu()))), "member/index.asp");
		s.luyou(this::certification, "member/certification.asp");
		s.luyou(this::acount, "member/acount/acount.asp");
		s.luyou(this::zhanghu, "member/acount/shop.asp");
		s.luyou(q -> q.fenye("order", hang(q.denglu().tuangou, "orderid", "id", "totalmoney", "totalprice", "status", "status", "time", "founddate")),
				"member/shop/GroupBuyOrder.asp");
		s.luyou(this::tuangoudan, "member/shop/GroupBuyOrderDetail.asp");
		s.luyou(this::dingdanLiebiao, "member/shop/Order.asp");
		s.luyou(this::dingdan, "member/shop/OrderInfo.asp");
		s.luyou(this::shoucang, "member/shop/favourite.asp");
		s.luyou(this::weifukuan, "member/auction/AuctionNotPayment.asp");
		s.luyou(this::jiaoyidan, "member/auction/TradeOrder.asp");
		s.luyou(q -> Qingqiu.ok("", "order", new JSONArray().put(zhao(q.denglu().tejiadan, q.get("id")))), "member/auction/TradeOrderDetail.asp");
		s.luyou(this::canyu, "member/auction/participateauction.asp");
		s.luyou(this::tejiashoucang, "member/auction/Favourite.asp", "member/auction/favourite.asp");
		s.luyou(q -> q.fenye("list", q.denglu().wenti), "member/myques.asp");
		s.luyou(q -> q.fenye("list", q.denglu().pinglun), "member/newsques.asp");
		s.luyou(q -> q.fenye("list", q.denglu().shangpin), "member/merchandiseques.asp");
		s.luyou(this::liuyan, "member/more/comment.asp");
	}

	/** List rows: pairs of (row key, record key). */
	static List<JSONObject> hang(List<JSONObject> l, String... keys) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject o : l) {
			JSONObject h = new JSONObject();
			for (int i = 0; i < keys.length; i += 2) {
				Qingqiu.put(h, keys[i], o.optString(keys[i + 1]));
			}
			r.add(h);
		}
		return r;
	}

	static JSONObject zhao(List<JSONObject> l, String id) {
		for (JSONObject o : l) {
			if (o.optString("id").equals(id)) {
				return o;
			}
		}
		throw new Qingqiu.Shibai("订单不存在");
	}

	private JSONObject certification(Qingqiu q) {
		Yonghu y = q.denglu();
		String act = q.get("act");
		if (act.equals("reginfo")) {
			JSONObject m = Qingqiu.jie(y.ziliao, "sex", "tel", "email", "address", "birth", "area", "city", "postcode", "office");
			Qingqiu.put(m, "uid", y.username);
			Qingqiu.put(m, "username", y.get("uname"));
			return Qingqiu.ok("", "member", new JSONArray().put(m));
		} else if (act.equals("upreginfo")) {
			String birthday = q.get("birthday");
			if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
				throw new Qingqiu.Shibai("生日格式不正确");
			}
			Qingqiu.put(y.ziliao, "uname", q.bixu("username", "请输入您的真实姓名"));
			for (String k : new String[] { "sex", "area", "city", "address", "postcode", "office" }) {
				Qingqiu.put(y.ziliao, k, q.get(k));
			}
			Qingqiu.put(y.ziliao, "birth", birthday);
			return Qingqiu.ok("修改成功");
		} else if (act.equals("uppwd")) {
			if (!y.password.equals(q.get("pwdold"))) {
				throw new Qingqiu.Shibai("原密码不正确");
			}
			String pwd = q.get("pwd");
			if (pwd.length() < 6 || pwd.length() > 20) {
				throw new Qingqiu.Shibai("密码长度应为6-20位");
			}
			if (!pwd.equals(q.get("pwdc"))) {
				throw new Qingqiu.Shibai("两次输入的新密码不一致");
			}
			y.password = pwd;
			return Qingqiu.ok("修改成功，请重新登录");
		} else if (act.equals("authentication")) {
			if (!y.get("telauth").equals("1")) {
				throw new Qingqiu.Shibai("未认证");
			}
			return Qingqiu.ok("已认证", "tel", y.get("tel"));
		} else if (act.equals("upauthentication") && q.get("flag").equals("1")) {
			String tel = q.get("tel");
			if (!tel.matches("1[0-9]{10}")) {
				throw new Qingqiu.Shibai("手机号格式不正确");
			}
			Yonghu other = d.anDianhua(tel);
			if (other != null && other != y) {
				throw new Qingqiu.Shibai("该手机号已被其他会员使用");
			}
			Qingqiu.put(y.ziliao, "telnew", tel);
			d.faYanzhengma(tel);
			return Qingqiu.ok("验证码已发送到" + tel);
		} else if (act.equals("upauthentication")) {
			String tel = y.get("telnew");
			if (tel.isEmpty() || !d.yongYanzhengma(tel, q.get("code"))) {
				throw new Qingqiu.Shibai("验证码错误");
			}
			Qingqiu.put(y.ziliao, "tel", tel);
			Qingqiu.put(y.ziliao, "telauth", "1");
			return Qingqiu.ok("手机认证成功");
		}
		throw new Qingqiu.Shibai("未知操作");
	}

	/** transfermoney (transfertype 1: shop account to special-offer account, 2: back) and auctionbailact (deposit). */
	private JSONObject acount(Qingqiu q) {
		Yonghu y = q.denglu();
		boolean bail = q.get("act").equals("auctionbailact");
		double m = Shuju.shu(q.get(bail ? "bail" : "money"));
		if (m <= 0) {
			throw new Qingqiu.Shibai("请输入正确的金额");
		}
		if (bail) {
			if (y.auction < m) {
				throw new Qingqiu.Shibai("特价账户余额不足");
			}
			y.auction -= m;
			y.bail += m;
			return Qingqiu.ok("保证金缴纳成功，当前保证金￥" + Shuju.qian(y.bail));
		}
		boolean daoTejia = !q.get("transfertype").equals("2");
		if ((daoTejia ? y.shop : y.auction) < m) {
			throw new Qingqiu.Shibai((daoTejia ? "商城" : "特价") + "账户余额不足");
		}
		y.shop += daoTejia ? -m : m;
		y.auction += daoTejia ? m : -m;
		return Qingqiu.ok("转账成功，商城账户余额￥" + Shuju.qian(y.shop) + "，特价账户余额￥" + Shuju.qian(y.auction));
	}

	private static int shu(List<JSONObject> l, String key, String val) {
		int n = 0;
		for (JSONObject o : l) {
			n += o.optString(key).equals(val) ? 1 : 0;
		}
		return n;
	}

	private static double he(List<JSONObject> l, String key) {
		double s = 0;
		for (JSONObject o : l) {
			s += Shuju.shu(o.optString(key));
		}
		return s;
	}

	/** Balances and counts of the shop account and the special-offer account. */
	private JSONObject zhanghu(Qingqiu q) {
		Yonghu y = q.denglu();
		List<JSONObject> quxiao = new ArrayList<JSONObject>(), youxiao = new ArrayList<JSONObject>();
		for (JSONObject o : y.dingdan) {
			(o.optString("orderstatus").equals("客户取消") ? quxiao : youxiao).add(o);
		}
		JSONObject shop = Qingqiu.o("leftfund", Shuju.qian(y.shop), "useablefund", Shuju.qian(y.shop), "usefund", "0.00",
				"tradefund", Shuju.qian(he(youxiao, "totalfee")), "tradefunddeduct", Shuju.qian(he(quxiao, "totalfee")),
				"tradefundavailability", Shuju.qian(he(youxiao, "paymentamount")), "level", y.get("level"),
				"allordernum", y.dingdan.size(), "succeedordernum", shu(y.dingdan, "orderstatus", "已成交"),
				"noordernum", quxiao.size(), "journeyordernum", shu(y.dingdan, "orderstatus", "新单"),
				"groupbuyordernum", y.tuangou.size(), "groupbuysucceedordernum", shu(y.tuangou, "status", "已成交"),
				"groupbuynoordernum", shu(y.tuangou, "status", "客户取消"), "groupbuyjourneyordernum", shu(y.tuangou, "status", "新单"));
		int guoqi = 0, weifu = 0;
		double zhanyong = 0;
		for (JSONObject e : y.qianggou) {
			if (Tejia.guoqi(d, e)) {
				guoqi++;
			} else if (e.optString("pay").equals("0")) {
				weifu++;
				zhanyong += Shuju.shu(e.optString("price"));
			}
		}
		JSONObject auction = Qingqiu.o("telauth", y.get("telauth"), "emailauth", y.get("email").isEmpty() ? "0" : "1", "cardauth", "0",
				"status", "1", "auctionbail", Shuju.qian(y.bail), "auctionbalance", Shuju.qian(y.auction),
				"auctiontradefund", Shuju.qian(he(y.tejiadan, "totalmoney")), "auctionprice", Shuju.qian(y.bail * 10),
				"useauctionprice", Shuju.qian(zhanyong), "useableauctionprice", Shuju.qian(Math.max(0, y.bail * 10 - zhanyong)),
				"participateauction", y.qianggou.size(), "participateauctioncancel", guoqi, "auctiontradetimes", y.tejiadan.size(),
				"participateauctionnotpayment", weifu);
		return Qingqiu.ok("", "shop", new JSONArray().put(shop), "auction", new JSONArray().put(auction));
	}

	/** xq: the detail; cancel (reason): a new group-buy order is cancelled and its quantity goes back on sale. */
	private JSONObject tuangoudan(Qingqiu q) {
		Yonghu y = q.denglu();
		JSONObject o = zhao(y.tuangou, q.get("id"));
		if (!q.get("act").equals("cancel")) {
			return Qingqiu.ok("", "order", new JSONArray().put(o));
		}
		if (!o.optString("status").equals("新单")) {
			throw new Qingqiu.Shibai("该订单不能取消");
		}
		JSONObject g = d.zhao("groupbuy", o.optString("mid"));
		Qingqiu.put(g, "sellingamount", Integer.parseInt(g.optString("sellingamount")) - Integer.parseInt(o.optString("num")));
		Qingqiu.put(o, "status", "客户取消");
		Qingqiu.put(o, "reason", q.get("reason"));
		return Qingqiu.ok("订单" + o.optString("id") + "已取消");
	}

	/** state 1: completed (paid) orders, 2: open ones (new or cancelled). */
	private JSONObject dingdanLiebiao(Qingqiu q) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : q.denglu().dingdan) {
			if (o.optString("orderstatus").equals("已成交") == q.get("state").equals("1")) {
				l.add(o);
			}
		}
		return q.fenye("order", hang(l, "id", "id", "fee", "totalfee", "state", "orderstatus", "time", "founddate"));
	}

	/** xq: the detail; cancel (reason) a new order; back: restore a cancelled one. */
	private JSONObject dingdan(Qingqiu q) {
		Yonghu y = q.denglu();
		JSONObject o = zhao(y.dingdan, q.get("id"));
		String act = q.get("act"), status = o.optString("orderstatus");
		if (act.equals("cancel")) {
			if (!status.equals("新单")) {
				throw new Qingqiu.Shibai("该订单不能取消");
			}
			Qingqiu.put(o, "orderstatus", "客户取消");
			Qingqiu.put(o, "reason", q.get("reason"));
			return Qingqiu.ok("订单" + o.optString("id") + "已取消");
		} else if (act.equals("back")) {
			if (!status.equals("客户取消")) {
				throw new Qingqiu.Shibai("该订单不能恢复");
			}
			Qingqiu.put(o, "orderstatus", "新单");
			return Qingqiu.ok("订单" + o.optString("id") + "已恢复");
		}
		return Qingqiu.ok("", "order", new JSONArray().put(o));
	}

	/** Shop favourites: list (paged), del (id), delall. */
	private JSONObject shoucang(Qingqiu q) {
		Yonghu y = q.denglu();
		String act = q.get("act");
		if (act.equals("del")) {
			y.shoucang.remove(zhaoShoucang(y.shoucang, q.get("id")));
			return Qingqiu.ok("删除成功");
		} else if (act.equals("delall")) {
			y.shoucang.clear();
			return Qingqiu.ok("收藏夹已清空");
		}
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject f : y.shoucang) {
			JSONObject g = d.zhao("goods", f.optString("id"));
			l.add(Qingqiu.o("id", g.optString("id"), "name", g.optString("name"), "bigcate", f.optString("bigcate"),
					"cate", d.fenlei("shop", g.optString("cate")).optString("displayname"), "sellingprice", Shangcheng.jiage(g, y),
					"marketprice", g.optString("marketprice")));
		}
		return q.fenye("pro", l);
	}

	private static JSONObject zhaoShoucang(List<JSONObject> l, String id) {
		for (JSONObject f : l) {
			if (f.optString("id").equals(id)) {
				return f;
			}
		}
		throw new Qingqiu.Shibai("收藏夹中没有该商品");
	}

	/** Won auction items not yet paid: paymentstatus "1" can be checked out, "0" waits in a trade order. */
	private JSONObject weifukuan(Qingqiu q) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject e : q.denglu().qianggou) {
			if (!Tejia.guoqi(d, e) && !e.optString("pay").equals("2")) {
				boolean kexuan = e.optString("pay").equals("0");
				l.add(Qingqiu.o("id", e.optString("id"), "name", e.optString("name"), "price", e.optString("price"), "time", e.optString("time"),
						"paymentstatus", kexuan ? "1" : "0", "status", kexuan ? "待付款" : "已下单未付款"));
			}
		}
		return q.fenye("order", l);
	}

	private JSONObject jiaoyidan(Qingqiu q) {
		List<JSONObject> l = hang(q.denglu().tejiadan, "id", "id", "totalmoney", "totalmoney", "time", "founddate",
				"shipmentstatus", "shipmentstatus", "status", "status");
		if (l.isEmpty()) {
			throw new Qingqiu.Shibai("暂无交易单");
		}
		return Qingqiu.ok("", "order", Qingqiu.shuzu(l));
	}

	/** The member's auction entries (act=5: the lapsed ones); status "1" won, "0" cancelled. */
	private JSONObject canyu(Qingqiu q) {
		boolean quxiao = q.get("act").equals("5");
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject e : q.denglu().qianggou) {
			boolean guoqi = Tejia.guoqi(d, e);
			if (!quxiao || guoqi) {
				String pay = e.optString("pay");
				l.add(Qingqiu.o("id", e.optString("id"), "name", e.optString("name"), "price", e.optString("price"), "time", e.optString("time"),
						"status", guoqi ? "0" : "1",
						"paymentstatus", guoqi ? "未付款已过期" : pay.equals("2") ? "已付款" : pay.equals("1") ? "已下单未付款" : "未付款"));
			}
		}
		return q.fenye("pro", l);
	}

	/** Auction favourites: list, del (id), delall. */
	private JSONObject tejiashoucang(Qingqiu q) {
		Yonghu y = q.denglu();
		String act = q.get("act");
		if (act.equals("del")) {
			y.tejiashoucang.remove(zhaoShoucang(y.tejiashoucang, q.get("id")));
			return Qingqiu.ok("删除成功");
		} else if (act.equals("delall")) {
			y.tejiashoucang.clear();
			return Qingqiu.ok("收藏夹已清空");
		}
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject f : y.tejiashoucang) {
			JSONObject a = d.zhao("auction", f.optString("id"));
			JSONObject h = Qingqiu.jie(a, "id", "name", "grade", "datetimes", "datetimee");
			l.add(Qingqiu.put(h, "status", Tejia.zhuangtaiWenzi(a)));
		}
		if (l.isEmpty()) {
			throw new Qingqiu.Shibai("收藏夹中还没有商品");
		}
		return Qingqiu.ok("", "pro", Qingqiu.shuzu(l));
	}

	private JSONObject liuyan(Qingqiu q) {
		Yonghu y = q.denglu();
		y.liuyan.add(0, Qingqiu.o("theme", q.bixu("theme", "请输入主题"), "text", q.bixu("text", "请输入留言内容"), "time", Shuju.xianzai()));
		return Qingqiu.ok("您的第" + y.liuyan.size() + "条留言“" + q.get("theme") + "”已收到，感谢您的宝贵意见");
	}
}
