/*
 * Module registered as CarHelp that creates the city tables during database initialisation.
 */
package com.evrorex.zhongyou.app.db;

public class CityHelpModel extends Module {

	public final static String NAME="CarHelp";
	public CityHelpModel() {
		super(NAME);
	}
	@Override
	protected void onInitDataBase() {
		CityDB.createTable();
	}
	@Override
	protected void onInit() {
		
	}
	
}
