/*
 * Base module that registers itself with ModuleManager on construction; subclasses override the
 * empty hooks for initialisation work.
 */
package com.evrorex.zhongyou.app.db;

public class Module {

	/**模块名称*/
	private final String name;
	public Module(String moduleName){
		this.name=moduleName ;
		ModuleManager.getInstance().regisModule(this);
	};
	public String getName() {
		return name;
	}
	/**
	 * 初始化模块数据
	 */
	protected void onInit(){};
	/**
	 * 初始化模块数据库持久化层
	 */
	protected void onInitDataBase(){};
	/**
	 * 模块加载完毕
	 */
	protected void onPrepared(){};
}
