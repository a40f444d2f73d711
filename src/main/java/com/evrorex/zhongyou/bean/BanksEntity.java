/*
 * Holds bankname, account and name as Strings, with getters only and no setters.
 */
package com.evrorex.zhongyou.bean;

/**
 * A row of getbank.asp bank[].
 */
public class BanksEntity {

	private String bankname;
	private String account;
	private String name;

	public String getBankname() {
		return bankname;
	}

	public String getAccount() {
		return account;
	}

	public String getName() {
		return name;
	}
}
