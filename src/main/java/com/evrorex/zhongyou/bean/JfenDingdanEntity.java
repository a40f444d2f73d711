/*
 * Holds eleven fields of one order as Strings with getters only, among them orderstatus, founddate
 * and jf, none of which is parsed or checked here. A field never assigned reads as null, and the
 * delivernum value is read through getDeliverNum.
 */
package com.evrorex.zhongyou.bean;

/**
 * A points order of member/gift/integralorderinfo.asp? order[0].
 */
public class JfenDingdanEntity {

	private String id;
	private String delivernum;
	private String founddate;
	private String orderstatus;
	private String jf;
	private String username;
	private String tel;
	private String email;
	private String postcode;
	private String address;
	private String note;

	public String getId() {
		return id;
	}

	public String getDeliverNum() {
		return delivernum;
	}

	public String getFounddate() {
		return founddate;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public String getJf() {
		return jf;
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

	public String getNote() {
		return note;
	}
}
