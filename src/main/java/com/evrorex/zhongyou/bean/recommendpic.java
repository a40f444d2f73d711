/*
 * Read-only holder of seven strings; iscate, cate, bigcate and keyword are kept as the reply gives
 * them, and any key missing from a row leaves its field null.
 */
package com.evrorex.zhongyou.bean;

/**
 * A home page picture of default.asp? recommendpic[] and the channels' rightad[].
 */
public class recommendpic {

	private String id;
	private String iscate;
	private String name;
	private String cate;
	private String keyword;
	private String pic;
	private String bigcate;

	public String getId() {
		return id;
	}

	public String getIscate() {
		return iscate;
	}

	public String getName() {
		return name;
	}

	public String getCate() {
		return cate;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getPic() {
		return pic;
	}

	public String getBigcate() {
		return bigcate;
	}
}
