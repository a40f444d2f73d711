/*
 * Holds a goods row's id, name, sellingprice, pic and lid as Strings with getters only;
 * sellingprice stays unparsed text.
 */
package com.evrorex.zhongyou.bean;

/**
 * A goods row of shop/collectionsort.asp? prolist[].
 */
public class ShangchengLiebiao {

	private String id;
	private String name;
	private String sellingprice;
	private String pic;
	private String lid;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSellingprice() {
		return sellingprice;
	}

	public String getPic() {
		return pic;
	}

	public String getLid() {
		return lid;
	}
}
