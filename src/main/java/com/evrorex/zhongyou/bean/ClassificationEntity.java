package com.evrorex.zhongyou.bean;

/**
 * A category row of cate.asp? / getcatenext.asp? cate[]: a Shaixuan (displayname, val) with
 * isnext, url and des.
 */
public class ClassificationEntity extends Shaixuan {

	private String isnext;
	private String url;
	private String des;

	public String getIsnext() {
		return isnext;
	}

	public String getUrl() {
		return url;
	}

	public String getDes() {
		return des;
	}
}
