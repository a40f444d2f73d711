/*
 * Holds eleven profile fields, all Strings including birth and postcode, readable only through
 * getters; nothing here validates or converts them, and a field never assigned stays null.
 */
package com.evrorex.zhongyou.bean;

/**
 * The profile of member/certification.asp? member[].
 */
public class Gerenxinxi {

	/**
	 * sex is kept as the raw String, not mapped to any fixed set of values.
	 */
	private String sex;
	private String uid;
	private String tel;
	private String username;
	private String email;
	private String address;
	private String birth;
	private String area;
	private String city;
	private String postcode;
	private String office;

	public String getSex() {
		return sex;
	}

	public String getUid() {
		return uid;
	}

	public String getTel() {
		return tel;
	}

	public String getUsername() {
		return username;
	}

	public String getEmail() {
		return email;
	}

	public String getAddress() {
		return address;
	}

	public String getBirth() {
		return birth;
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

	public String getOffice() {
		return office;
	}
}
