package com.evrorex.zhongyou.bean;

/**
 * A special-offer row of the shopping cart reply's prolist[]; isuse "1" means it can be bought.
 */
public class TehuiShangpin {

	private String id;
	private String name;
	private String needmoneymin;
	private String price;
	private String pic;
	private String isuse;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNeedmoneymin() {
		return needmoneymin;
	}

	public String getPrice() {
		return price;
	}

	public String getPic() {
		return pic;
	}

	public String getIsuse() {
		return isuse;
	}
}
