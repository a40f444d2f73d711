/*
 * Keeps the row's values, money and time included, as raw strings with no setters;
 * Jiexi.parseReadXml can fill it by matching each field name to a JSON key.
 */
package com.evrorex.zhongyou.bean;

/**
 * An auction trade order row of member/auction/TradeOrder.asp? order[].
 */
public class TejiaJiaoyidanLiebiao {

	private String id;
	private String totalmoney;
	private String time;
	private String shipmentstatus;
	private String status;

	public String getId() {
		return id;
	}

	public String getTotalmoney() {
		return totalmoney;
	}

	public String getTime() {
		return time;
	}

	public String getShipmentstatus() {
		return shipmentstatus;
	}

	public String getStatus() {
		return status;
	}
}
