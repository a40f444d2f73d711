/*
 * Maps four account paths to handlers that work on the shared Shuju store. Login stores a random
 * hex sjm on the account, which md5key needs, and loginout clears it. Registration takes two
 * calls: getyzm checks the phone and user name and records a code, then register must pass that
 * code. A password reset matches the last account found with that phone or e-mail.
 */
package com.evrorex.zhongyou.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * stubs/server: accounts: login.asp, register.asp (getyzm, register), getPwd.asp (getyzm, getpwd),
 * loginout.asp. Check codes are kept by the server (StubServer.smsCode), nothing is sent.
 */
class Zhanghu {

	private final Shuju d;

	Zhanghu(StubServer s) {
		d = s.shuju;
		s.luyou(this::login, "login.asp");
		s.luyou(this::register, "register.asp");
		s.luyou(this::getPwd, "getPwd.asp");
		s.luyou(this::loginout, "loginout.asp");
	}

	private JSONObject login(Qingqiu q) {
		Yonghu y = d.yonghu.get(q.bixu("username", "请输入用户名"));
		if (y == null || !y.password.equals(q.get("password"))) {
			throw new Qingqiu.Shibai("用户名或密码错误");
		}
		y.sjm = Long.toHexString(d.suiji.nextLong() & Long.MAX_VALUE);
		return Qingqiu.ok("登录成功", "person", new JSONArray().put(geren(y)));
	}

	/** The member summary login.asp and member/index.asp send. */
	static JSONObject geren(Yonghu y) {
		return Qingqiu.o("id", y.id, "sjm", y.sjm, "username", y.username, "uname", y.get("uname"), "tel", y.get("tel"),
				"email", y.get("email"), "address", y.get("address"), "shop", Shuju.qian(y.shop),
				"auction", Shuju.qian(y.auction), "zjf", y.jf);
	}

	private JSONObject register(Qingqiu q) {
		String act = q.get("act");
		if (act.equals("getyzm")) {
			String tel = q.get("tel");
			if (!tel.matches("1[0-9]{10}")) {
				throw new Qingqiu.Shibai("手机号格式不正确");
			}
			if (d.yonghu.containsKey(q.get("uid"))) {
				throw new Qingqiu.Shibai("该用户名已被注册");
			}
			if (d.anDianhua(tel) != null) {
				throw new Qingqiu.Shibai("该手机号已注册");
			}
			d.faYanzhengma(tel);
			return Qingqiu.ok("验证码已发送");
		}
		if (!act.equals("register")) {
			throw new Qingqiu.Shibai("未知操作");
		}
		String username = q.bixu("username", "请输入用户名");
		String password = q.bixu("password", "请输入密码");
		if (d.yonghu.containsKey(username)) {
			throw new Qingqiu.Shibai("该用户名已被注册");
		}
		if (!password.equals(q.get("passwordsure"))) {
			throw new Qingqiu.Shibai("两次输入的密码不一致");
		}
		String tel = q.get("phone");
		if (d.anDianhua(tel) != null) {
			throw new Qingqiu.Shibai("该手机号已注册");
		}
		if (!d.yongYanzhengma(tel, q.get("code"))) {
			throw new Qingqiu.Shibai("验证码错误");
		}
		Yonghu y = d.xinYonghu(username, password);
		Qingqiu.put(y.ziliao, "uname", q.get("name"));
		Qingqiu.put(y.ziliao, "sex", q.get("sex"));
		Qingqiu.put(y.ziliao, "email", q.get("email"));
		Qingqiu.put(y.ziliao, "tel", tel);
		Qingqiu.put(y.ziliao, "telauth", "1");
		if (!q.get("ccid").isEmpty()) {
			d.tuisong.put(q.get("ccid"), q.get("cuid"));
		}
		return Qingqiu.ok("注册成功");
	}

	/** type 1: val is the phone number, type 2: the e-mail address. getpwd gives the account a new password and sends it there. */
	private JSONObject getPwd(Qingqiu q) {
		String val = q.bixu("val", "请输入手机号或邮箱");
		boolean dianhua = !q.get("type").equals("2");
		Yonghu y = null;
		for (Yonghu u : d.yonghu.values()) {
			if (val.equals(u.get(dianhua ? "tel" : "email"))) {
				y = u;
			}
		}
		if (y == null) {
			throw new Qingqiu.Shibai(dianhua ? "该手机号未注册" : "该邮箱未注册");
		}
		if (q.get("act").equals("getyzm")) {
			d.faYanzhengma(val);
			return Qingqiu.ok(dianhua ? "验证码已发送到您的手机" : "验证码已发送到您的邮箱");
		}
		if (!d.yongYanzhengma(val, q.get("validatecode"))) {
			throw new Qingqiu.Shibai("验证码错误");
		}
		y.password = String.format(Locale.ROOT, "%08d", d.suiji.nextInt(100000000));
		d.xiaoxi.put(val, "您在中邮网的用户名是" + y.username + "，新密码是" + y.password);
		return Qingqiu.ok(dianhua ? "新密码已发送到您的手机" : "新密码已发送到您的邮箱");
	}

	private JSONObject loginout(Qingqiu q) {
		q.denglu().sjm = "";
		return Qingqiu.ok("已退出登录");
	}
}
