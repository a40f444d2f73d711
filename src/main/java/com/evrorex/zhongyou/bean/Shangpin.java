/*
 * Holds a cart goods row's id, attr, name, price, num and pic as Strings with getters only; price
 * and num stay text, so both must be parsed before computing a line total.
 */
package com.evrorex.zhongyou.bean;

/**
 * A goods row of shopcart/shoppingcart.asp? shopcart[0].prolist[].pro[].
 */
public class Shangpin {

	private String id;
	private String attr;
	private String name;
	private String price;
	private String num;
	private String pic;

	public String getId() {
		return id;
	}

	public String getAttr() {
		return attr;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getNum() {
		return num;
	}

	public String getPic() {
		return pic;
	}
}
