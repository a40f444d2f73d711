/*
 * Mutable holder for the member's fields, with setters for every field and getters for most; its
 * String fields can be filled by Jiexi.parseReadXml, which returns a new User rather than filling
 * the one passed in.
 */
package com.evrorex.zhongyou.bean;

/**
 * The logged-in member: LoginActivity fills it from login.asp? person[0] and keeps it in
 * FramworkApplication; md5key is sent as "key". Jiexi fills it from member/index.asp? person[].
 */
public class User {

	/**
	 * id is an int, so Jiexi.parseReadXml, which sets only String fields, never fills it; only
	 * setId writes it.
	 */
	private int id;
	private String address;
	private String auction;
	private String email;
	private String shop;
	private String sjm;
	private String uname;
	/**
	 * Read through getMd5key by screens such as PersonalCenterInfoAskNow and
	 * PersonalCenterInfoGoodsComment when they build their requests.
	 */
	private String md5key;
	private String username;
	private String pwd;
	private String zjf;
	private String tel;

	public void setId(int id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAuction() {
		return auction;
	}

	public void setAuction(String auction) {
		this.auction = auction;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public String getSjm() {
		return sjm;
	}

	public void setSjm(String sjm) {
		this.sjm = sjm;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getMd5key() {
		return md5key;
	}

	public void setMd5key(String md5key) {
		this.md5key = md5key;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setZjf(String zjf) {
		this.zjf = zjf;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
