/*
 * Holds the details of one special-price trade order: the bid and fee amounts, order dates and
 * statuses, delivery and payment choices, and the buyer's contact fields. Each value is a string
 * that its accessor stores and returns unchanged, so unset fields read as null and amounts must be
 * parsed before any arithmetic. The contact fields are declared at the bottom of the class, after
 * their accessors, which has no effect on how the methods reach them.
 */
package com.evrorex.zhongyou.bean;

public class TejiaJiaoyidanxiangqing {
	private String lastbidden;
	private String servicecharge;
	private String deliverfee;
	/**
	 * Nothing here checks that totalmoney equals lastbidden plus servicecharge plus deliverfee.
	 * With "100", "5" and "10", any totalmoney text is stored as given.
	 */
	private String totalmoney;
	private String replacemoneycertificate;
	private String orderaccount;
	/**
	 * Dates are text in whatever format arrives, so comparing founddate with paymentdate means
	 * parsing both first. paymentdate may also be null for an order that has no payment recorded.
	 */
	private String founddate;
	private String paymentdate;
	/**
	 * shipmentstatus and status are separate fields, and the class enforces no link between them.
	 */
	private String shipmentstatus;
	private String status;
	/**
	 * deliverynumber is declared apart from the delivery-way field below, but its accessors come
	 * first in the class.
	 */
	private String deliverynumber;
	
	private String deliverway;
	private String prize;
	private String paymentway;
	private String paymentbank;
	
	
	public String getDeliverynumber() {
		return deliverynumber;
	}

	public String getPrize() {
		return prize;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public void setDeliverynumber(String deliverynumber) {
		this.deliverynumber = deliverynumber;
	}

	public String getLastbidden() {
		return lastbidden;
	}

	public void setLastbidden(String lastbidden) {
		this.lastbidden = lastbidden;
	}

	public String getServicecharge() {
		return servicecharge;
	}

	public void setServicecharge(String servicecharge) {
		this.servicecharge = servicecharge;
	}

	public String getDeliverfee() {
		return deliverfee;
	}

	public void setDeliverfee(String deliverfee) {
		this.deliverfee = deliverfee;
	}

	public String getTotalmoney() {
		return totalmoney;
	}

	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}

	public String getReplacemoneycertificate() {
		return replacemoneycertificate;
	}

	public void setReplacemoneycertificate(String replacemoneycertificate) {
		this.replacemoneycertificate = replacemoneycertificate;
	}

	public String getOrderaccount() {
		return orderaccount;
	}

	public void setOrderaccount(String orderaccount) {
		this.orderaccount = orderaccount;
	}

	public String getFounddate() {
		return founddate;
	}

	public void setFounddate(String founddate) {
		this.founddate = founddate;
	}

	public String getPaymentdate() {
		return paymentdate;
	}

	public void setPaymentdate(String paymentdate) {
		this.paymentdate = paymentdate;
	}

	public String getShipmentstatus() {
		return shipmentstatus;
	}

	public void setShipmentstatus(String shipmentstatus) {
		this.shipmentstatus = shipmentstatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDeliverway() {
		return deliverway;
	}

	public void setDeliverway(String deliverway) {
		this.deliverway = deliverway;
	}

	public String getPaymentway() {
		return paymentway;
	}

	public void setPaymentway(String paymentway) {
		this.paymentway = paymentway;
	}

	public String getPaymentbank() {
		return paymentbank;
	}

	public void setPaymentbank(String paymentbank) {
		this.paymentbank = paymentbank;
	}

	/**
	 * username and the contact accessors after it read fields declared at the end of the class.
	 */
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Instance fields get their default null before any method can run, so placing them after the
	 * accessors changes nothing at runtime.
	 */
	private String username;
	private String email;
	private String tel;
	private String postcode;
	private String address;
	private String note;
	
	
}
