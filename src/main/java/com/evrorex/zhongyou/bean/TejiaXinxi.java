/*
 * Holds a user's special-price auction profile: three verification flags, a status, T-coin
 * balances, price limits and participation counts. Each field is a string returned exactly as
 * stored, so unset values read as null, and counts or balances must be parsed before use. The
 * accessors do no checks, and no field is computed from another.
 */
package com.evrorex.zhongyou.bean;

public class TejiaXinxi {
	/**
	 * The auth flags are text, so a test written as "1".equals(getTelauth()) copes with an unset
	 * flag, while getTelauth().equals("1") throws when the field is null.
	 */
	private String telauth;
	private String emailauth;
	private String cardauth;
	
	private String status;
	/**
	 * These three T-coin amounts are independent strings, and no total across them is kept or
	 * checked.
	 */
	private String auctionbail;//T币
	private String auctionbalance;//T币
	private String auctiontradefund;//T币
	/**
	 * Nothing enforces useableauctionprice as auctionprice minus useauctionprice. With "500" and
	 * "200", any third value is stored as given.
	 */
	private String auctionprice;
	private String useauctionprice;
	private String useableauctionprice;
	/**
	 * The participation, cancel, trade and unpaid counts are separate strings, and no relation
	 * among them is checked.
	 */
	private String participateauction;
	private String participateauctioncancel;
	private String auctiontradetimes;
	private String participateauctionnotpayment;

	public String getTelauth() {
		return telauth;
	}

	public void setTelauth(String telauth) {
		this.telauth = telauth;
	}

	public String getEmailauth() {
		return emailauth;
	}

	public void setEmailauth(String emailauth) {
		this.emailauth = emailauth;
	}

	public String getCardauth() {
		return cardauth;
	}

	public void setCardauth(String cardauth) {
		this.cardauth = cardauth;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAuctionbail() {
		return auctionbail;
	}

	public void setAuctionbail(String auctionbail) {
		this.auctionbail = auctionbail;
	}

	public String getAuctionbalance() {
		return auctionbalance;
	}

	public void setAuctionbalance(String auctionbalance) {
		this.auctionbalance = auctionbalance;
	}

	public String getAuctiontradefund() {
		return auctiontradefund;
	}

	public void setAuctiontradefund(String auctiontradefund) {
		this.auctiontradefund = auctiontradefund;
	}

	public String getAuctionprice() {
		return auctionprice;
	}

	public void setAuctionprice(String auctionprice) {
		this.auctionprice = auctionprice;
	}

	public String getUseauctionprice() {
		return useauctionprice;
	}

	public void setUseauctionprice(String useauctionprice) {
		this.useauctionprice = useauctionprice;
	}

	public String getUseableauctionprice() {
		return useableauctionprice;
	}

	public void setUseableauctionprice(String useableauctionprice) {
		this.useableauctionprice = useableauctionprice;
	}

	public String getParticipateauction() {
		return participateauction;
	}

	public void setParticipateauction(String participateauction) {
		this.participateauction = participateauction;
	}

	public String getParticipateauctioncancel() {
		return participateauctioncancel;
	}

	public void setParticipateauctioncancel(String participateauctioncancel) {
		this.participateauctioncancel = participateauctioncancel;
	}

	public String getAuctiontradetimes() {
		return auctiontradetimes;
	}

	public void setAuctiontradetimes(String auctiontradetimes) {
		this.auctiontradetimes = auctiontradetimes;
	}

	public String getParticipateauctionnotpayment() {
		return participateauctionnotpayment;
	}

	public void setParticipateauctionnotpayment(String participateauctionnotpayment) {
		this.participateauctionnotpayment = participateauctionnotpayment;
	}

}
