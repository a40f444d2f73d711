package com.evrorex.zhongyou.bean;

/**
 * A city of a province (table city in app/db/CityDB), from getcity.htm address[].city[].
 */
public class CityEntity {

	private String id;
	private String cityname;
	private String val;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCityName() {
		return cityname;
	}

	public void setCityName(String cityname) {
		this.cityname = cityname;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
