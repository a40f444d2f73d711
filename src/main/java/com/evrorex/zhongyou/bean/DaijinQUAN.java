package com.evrorex.zhongyou.bean;

/**
 * A voucher row of member/gift/coupon.asp? coupon[]; state "1" means it can be claimed.
 */
public class DaijinQUAN {

	private String id;
	private String timeb;
	private String timee;
	private String val;
	private String num;
	private String getnum;
	private String state;

	public String getId() {
		return id;
	}

	public String getTimeb() {
		return timeb;
	}

	public String getTimee() {
		return timee;
	}

	public String getVal() {
		return val;
	}

	public String getNum() {
		return num;
	}

	public String getGetnum() {
		return getnum;
	}

	public String getState() {
		return state;
	}
}
