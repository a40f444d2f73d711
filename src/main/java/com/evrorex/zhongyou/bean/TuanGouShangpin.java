/*
 * Read-only holder of four strings; renaming a field changes which JSON key Jiexi.parseReadXml
 * fills it from.
 */
package com.evrorex.zhongyou.bean;

/**
 * A group-buy row of groupby/groupbylist.asp? prolist[].
 */
public class TuanGouShangpin {

	private String id;
	private String img;
	private String name;
	private String price;

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
