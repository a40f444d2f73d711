/*
 * Holds twenty-one fields of one order as Strings with getters only: payment ways, prices,
 * delivery dates and fee, status, the recipient's contact fields, and the goods' name, num and
 * price. Nothing is parsed or checked, so money and dates stay text, and a field never assigned
 * reads as null.
 */
package com.evrorex.zhongyou.bean;

/**
 * A group-buy order of member/shop/GroupBuyOrderDetail.asp? order[].
 */
public class OrderIndex {

	private String id;
	private String paymentway;
	private String mid;
	private String totalprice;
	private String delivernum;
	private String founddate;
	private String deliverdate;
	private String status;
	private String reachfund;
	private String username;
	private String tel;
	private String email;
	private String postcode;
	private String address;
	private String name;
	/**
	 * prize is a single String here, not a list of prize rows.
	 */
	private String prize;
	/**
	 * deliverfeepaymentway and paymentway are two separate fields; reading one never falls back to
	 * the other.
	 */
	private String deliverfeepaymentway;
	private String deliverfee;
	private String num;
	private String price;
	private String note;

	public String getId() {
		return id;
	}

	public String getPaymentway() {
		return paymentway;
	}

	public String getMid() {
		return mid;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public String getDeliverNum() {
		return delivernum;
	}

	public String getFounddate() {
		return founddate;
	}

	public String getDeliverdate() {
		return deliverdate;
	}

	public String getStatus() {
		return status;
	}

	public String getReachfund() {
		return reachfund;
	}

	public String getUsername() {
		return username;
	}

	public String getTel() {
		return tel;
	}

	public String getEmail() {
		return email;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	public String getPrize() {
		return prize;
	}

	public String getDeliverfeepaymentway() {
		return deliverfeepaymentway;
	}

	public String getDeliverfee() {
		return deliverfee;
	}

	public String getNum() {
		return num;
	}

	public String getPrice() {
		return price;
	}

	public String getNote() {
		return note;
	}
}
