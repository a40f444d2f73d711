/*
 * Holds seven delivery fields as plain Strings with getters only; area, city and address are kept
 * apart, and nothing here joins or checks them.
 */
package com.evrorex.zhongyou.bean;

/**
 * The delivery address of the payment replies' person[].
 */
public class GouwucheXinxi {

	private String address;
	private String postcode;
	private String username;
	private String email;
	private String tel;
	private String area;
	private String city;

	public String getAddress() {
		return address;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getUsername() {
		return username;
	}

	public String getEmail() {
		return email;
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
}
