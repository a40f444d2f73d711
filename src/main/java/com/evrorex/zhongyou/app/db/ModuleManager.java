/*
 * Keeps a name-keyed registry of modules, filled by the Module constructor, and on request runs
 * each registered module's data or database hook.
 */
package com.evrorex.zhongyou.app.db;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ModuleManager {

	
	private static ModuleManager instance = new ModuleManager();
	public static ModuleManager getInstance() {
		return instance;
	}
	private ModuleManager(){
		
	}
	private final Map<String, Module> modules = new HashMap<String, Module>();
	
	/**
	 * 注册模块
	 * @param module
	 */
	public void regisModule(final Module module){
		// A second module with the same name replaces the first in the map.
		modules.put(module.getName(), module);
	}
	/**
	 * 初始化所有模块数据
	 */
	public void initAllModule(){
		final Collection<Module> values = modules.values();
            // HashMap iteration sets no order, so modules run in no defined sequence.
            for (final Module module : values) {
            	module.onInit();
            }
	}
	/**
	 * 初始化模块数据库持久化层
	 */
	public void initDataBase(){
		final Collection<Module> values = modules.values();
            for (final Module module : values) {
            	module.onInitDataBase();
            }
	}
}
