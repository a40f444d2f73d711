/*
 * Holds a cart row's id, name, jf and num as Strings; num and jf are text and must be parsed
 * before any arithmetic.
 */
package com.evrorex.zhongyou.bean;

/**
 * A points-cart row of member/gift/integralpro1.asp? shopcart[].prolist[].
 */
public class JiFengHuanGouShangPins {

	private String id;
	private String name;
	private String jf;
	private String num;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getJf() {
		return jf;
	}

	public String getNum() {
		return num;
	}
}
