package com.evrorex.zhongyou.bean;

/**
 * A goods row of member/shop/OrderInfo.asp? order[0].pro[];
 * selFlag is the row's check state on screen.
 */
public class ShoppingInfoEntity {

	private String id;
	private String bigcate;
	private String name;
	private String price;
	private String num;
	private String extend;
	private boolean selFlag;

	public String getId() {
		return id;
	}

	public String getBigcate() {
		return bigcate;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getNum() {
		return num;
	}

	public String getExtend() {
		return extend;
	}

	public boolean isSelFlag() {
		return selFlag;
	}

	public void setSelFlag(boolean selFlag) {
		this.selFlag = selFlag;
	}
}
