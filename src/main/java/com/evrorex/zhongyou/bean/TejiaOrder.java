package com.evrorex.zhongyou.bean;

/**
 * An unpaid auction row of member/auction/AuctionNotPayment.asp? order[];
 * checked is the row's check state on screen.
 */
public class TejiaOrder {

	private String id;
	private String paymentstatus;
	private boolean checked;
	private String status;
	private String name;
	private String price;
	private String time;

	public String getId() {
		return id;
	}

	public String getPaymentstatus() {
		return paymentstatus;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getTime() {
		return time;
	}
}
