/*
 * Holds a prize's id, name, pic and two date fields as unparsed Strings; prizedatetime and
 * effectivedate are not converted to dates, so any comparison is up to the caller.
 */
package com.evrorex.zhongyou.bean;

/**
 * A prize row of the payment replies' prize[].
 */
public class GouwucheJiangpin {

	private String id;
	private String name;
	private String pic;
	private String prizedatetime;
	private String effectivedate;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getPrizedatetime() {
		return prizedatetime;
	}

	public String getEffectivedate() {
		return effectivedate;
	}
}
