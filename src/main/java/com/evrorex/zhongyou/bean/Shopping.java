package com.evrorex.zhongyou.bean;

/**
 * A seller row of shopcart/shoppingcart.asp? shopcart[0].prolist[]; lid "1" is the own shop.
 */
public class Shopping {

	private String count;
	private String displayname;
	private String amount;
	private String lid;

	public String getCount() {
		return count;
	}

	public String getDisplayname() {
		return displayname;
	}

	public String getAmount() {
		return amount;
	}

	public String getLid() {
		return lid;
	}
}
