/*
 * Holds an auction row's id, name, price, time and two status fields as Strings with getters only;
 * paymentstatus and status are read separately, and no value is parsed here.
 */
package com.evrorex.zhongyou.bean;

/**
 * An auction row of member/auction/participateauction.asp? pro[].
 */
public class QiangouTejiaShangpin {

	private String id;
	private String name;
	private String price;
	private String paymentstatus;
	private String status;
	private String time;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getPaymentstatus() {
		return paymentstatus;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}
}
