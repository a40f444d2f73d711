/*
 * Describes one special-price product as private strings behind plain accessors. It has the same
 * fields as BargainDetailBean except prodesimg, and no conversion between the two classes is
 * defined here.
 */
package com.evrorex.zhongyou.bean;

public class TejiaShangpin {
	private String name;
	private String defaultpic;
	private String proimg;
	private String grade;
	/**
	 * The price stays text, so "9.90" and "9.9" are unequal under equals() even though they are
	 * the same amount.
	 */
	private String proprice;
	private String validcode;
	private String prodes;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDefaultpic() {
		return defaultpic;
	}

	public void setDefaultpic(String defaultpic) {
		this.defaultpic = defaultpic;
	}

	public String getProimg() {
		return proimg;
	}

	public void setProimg(String proimg) {
		this.proimg = proimg;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getProprice() {
		return proprice;
	}

	public void setProprice(String proprice) {
		this.proprice = proprice;
	}

	public String getValidcode() {
		return validcode;
	}

	public void setValidcode(String validcode) {
		this.validcode = validcode;
	}

	public String getProdes() {
		return prodes;
	}

	public void setProdes(String prodes) {
		this.prodes = prodes;
	}
	
}
