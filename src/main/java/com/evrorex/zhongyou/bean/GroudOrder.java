/*
 * Holds an order's orderid, time, status and totalmoney as Strings; totalmoney stays text, so the
 * caller must parse it before any sum.
 */
package com.evrorex.zhongyou.bean;

/**
 * A group-buy order row of member/shop/GroupBuyOrder.asp? order[].
 */
public class GroudOrder {

	private String totalmoney;
	private String status;
	private String orderid;
	private String time;

	public String getTotalmoney() {
		return totalmoney;
	}

	public String getStatus() {
		return status;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getTime() {
		return time;
	}
}
