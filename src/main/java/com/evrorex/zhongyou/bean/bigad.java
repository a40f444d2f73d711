/*
 * Read-only holder of a home page item's nine strings, shared by several arrays of the same reply,
 * so a field that one array lacks stays null.
 */
package com.evrorex.zhongyou.bean;

/**
 * A home page item of default.asp? (bigad[], groupbuy[], subject[] ...);
 * endtime is "yyyy-MM-dd HH:mm:ss".
 */
public class bigad {

	private String id;
	private String iscate;
	private String bigcate;
	private String name;
	private String cate;
	private String keyword;
	private String price;
	private String pic;
	/**
	 * Read through getEndTime; parse it with that pattern before counting down or comparing times.
	 */
	private String endtime;

	public String getId() {
		return id;
	}

	public String getIscate() {
		return iscate;
	}

	public String getBigcate() {
		return bigcate;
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

	public String getPrice() {
		return price;
	}

	public String getPic() {
		return pic;
	}

	public String getEndTime() {
		return endtime;
	}
}
