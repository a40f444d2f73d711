/*
 * Read-only holder of a group-buy's sixteen string values, each filled by reflection from the JSON
 * key equal to the field name in lower case; a key absent from the reply leaves its field null.
 */
package com.evrorex.zhongyou.bean;

/**
 * A group-buy of groupby/Merchandise.asp? pro[0].
 */
public class TuanGouxiangqing {

	private String id;
	private String remark;
	/**
	 * Prices, discount, saving, amounts and fee are kept as the server's text, so any sum or
	 * comparison must parse them first and handle null or non-numeric values.
	 */
	private String sellingprice;
	private String name;
	private String summary;
	private String marketprice;
	private String discount;
	private String save;
	private String datetimee;
	private String datetimes;
	private String stockamount;
	private String sellingamount;
	private String delivercompany;
	private String deliverfee;
	private String defaultpicture;
	private String joinamountall;

	public String getId() {
		return id;
	}

	public String getRemark() {
		return remark;
	}

	public String getSellingprice() {
		return sellingprice;
	}

	public String getName() {
		return name;
	}

	public String getSummary() {
		return summary;
	}

	public String getMarketprice() {
		return marketprice;
	}

	public String getDiscount() {
		return discount;
	}

	public String getSave() {
		return save;
	}

	public String getDatetimee() {
		return datetimee;
	}

	public String getDatetimes() {
		return datetimes;
	}

	public String getStockamount() {
		return stockamount;
	}

	public String getSellingamount() {
		return sellingamount;
	}

	public String getDelivercompany() {
		return delivercompany;
	}

	public String getDeliverfee() {
		return deliverfee;
	}

	public String getDefaultpicture() {
		return defaultpicture;
	}

	public String getJoinamountall() {
		return joinamountall;
	}
}
