/*
 * Holds an order's id, fee, state and time as Strings with getters only; fee stays text and is not
 * parsed here.
 */
package com.evrorex.zhongyou.bean;

/**
 * A shop order row of member/shop/Order.asp? order[].
 */
public class Order {

	private String id;
	private String fee;
	private String state;
	private String time;

	public String getId() {
		return id;
	}

	public String getFee() {
		return fee;
	}

	public String getState() {
		return state;
	}

	public String getTime() {
		return time;
	}
}
