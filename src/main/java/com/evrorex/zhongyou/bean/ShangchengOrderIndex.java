/*
 * Holds twenty-one fields of one shop order as Strings with getters only: the recipient and
 * address fields; the values djj, prize, giftcasingfee, totalfee, paymentamount, deliverfee and
 * reachfund; the delivery and payment ways; and the order's date and status. No amount is parsed
 * or summed here, so nothing checks totalfee and paymentamount against each other or against the
 * fees.
 */
package com.evrorex.zhongyou.bean;

/**
 * A shop order of member/shop/OrderInfo.asp? order[0].
 */
public class ShangchengOrderIndex {

	private String id;
	private String delivernum;
	private String username;
	private String tel;
	private String area;
	private String city;
	private String postcode;
	private String address;
	private String note;
	private String email;
	private String djj;
	private String prize;
	private String giftcasingfee;
	private String totalfee;
	/**
	 * paymentamount is a field of its own, not derived here from totalfee and the fees.
	 */
	private String paymentamount;
	private String deliverfee;
	private String deliverway;
	private String paymentway;
	private String reachfund;
	private String founddate;
	private String orderstatus;

	public String getId() {
		return id;
	}

	public String getDeliverNum() {
		return delivernum;
	}

	public String getUsername() {
		return username;
	}

	public String getTel() {
		return tel;
	}

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getAddress() {
		return address;
	}

	public String getNote() {
		return note;
	}

	public String getEmail() {
		return email;
	}

	public String getDjj() {
		return djj;
	}

	public String getPrize() {
		return prize;
	}

	public String getGiftcasingfee() {
		return giftcasingfee;
	}

	public String getTotalfee() {
		return totalfee;
	}

	public String getPaymentamount() {
		return paymentamount;
	}

	public String getDeliverfee() {
		return deliverfee;
	}

	public String getDeliverway() {
		return deliverway;
	}

	public String getPaymentway() {
		return paymentway;
	}

	public String getReachfund() {
		return reachfund;
	}

	public String getFounddate() {
		return founddate;
	}

	public String getOrderstatus() {
		return orderstatus;
	}
}
