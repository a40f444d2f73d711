package com.evrorex.zhongyou.bean;

/**
 * An auction row of auction/list.asp? prolist[].
 */
public class TejiaLiebiao {

	private String id;
	private String name;
	private String price;
	private String pic;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getPic() {
		return pic;
	}

	/** The fields as text, for debug prints. */
	public String getToString() {
		return "TejiaLiebiao [id=" + id + ", name=" + name + ", price=" + price + ", pic=" + pic + "]";
	}
}
