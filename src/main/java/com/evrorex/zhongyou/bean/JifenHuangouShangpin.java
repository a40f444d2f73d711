/*
 * Holds id, pic, bigcate, name, jf and price as Strings with getters only; jf and price both stay
 * unparsed text, so callers convert them before comparing or adding.
 */
package com.evrorex.zhongyou.bean;

/**
 * A points goods row of member/gift/integralPro.asp? pro[].
 */
public class JifenHuangouShangpin {

	private String id;
	private String pic;
	private String bigcate;
	private String name;
	private String jf;
	private String price;

	public String getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public String getBigcate() {
		return bigcate;
	}

	public String getName() {
		return name;
	}

	public String getJf() {
		return jf;
	}

	public String getPrice() {
		return price;
	}
}
