/*
 * Holds six fields of a favourite goods row as Strings with getters only; sellingprice and
 * marketprice are kept apart and neither is parsed, so comparing them is left to the caller.
 */
package com.evrorex.zhongyou.bean;

/**
 * A favourite goods row of member/shop/favourite.asp? pro[].
 */
public class ShouChangShangpin {

	private String id;
	private String name;
	private String bigcate;
	private String cate;
	private String sellingprice;
	private String marketprice;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getBigcate() {
		return bigcate;
	}

	public String getCate() {
		return cate;
	}

	public String getSellingprice() {
		return sellingprice;
	}

	public String getMarketprice() {
		return marketprice;
	}
}
