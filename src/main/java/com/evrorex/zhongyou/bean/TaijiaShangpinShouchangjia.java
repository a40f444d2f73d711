/*
 * Holds one row's six values as strings with getters only; it has no setters, so a reflective
 * filler such as Jiexi.parseReadXml sets the fields by their lower-case names.
 */
package com.evrorex.zhongyou.bean;

/**
 * A favourite auction row of member/auction/Favourite.asp? pro[].
 */
public class TaijiaShangpinShouchangjia {

	private String id;
	private String name;
	private String grade;
	private String datetimes;
	private String datetimee;
	private String status;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getGrade() {
		return grade;
	}

	public String getDatetimes() {
		return datetimes;
	}

	public String getDatetimee() {
		return datetimee;
	}

	public String getStatus() {
		return status;
	}
}
