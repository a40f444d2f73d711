/*
 * Read-only holder of a goods row's six string values, filled by reflection since there are no
 * setters; the datetimes field is read through getDatetimeS, not getDatetimes.
 */
package com.evrorex.zhongyou.bean;

/**
 * A goods row of member/auction/TradeOrderDetail.asp? order[0].pro[].
 */
public class TejiaShangpinxiangqing {

	private String id;
	private String datetimee;
	private String datetimes;
	private String name;
	private String price;
	private String grade;

	public String getId() {
		return id;
	}

	public String getDatetimee() {
		return datetimee;
	}

	public String getDatetimeS() {
		return datetimes;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getGrade() {
		return grade;
	}
}
