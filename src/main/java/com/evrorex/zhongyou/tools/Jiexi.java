package com.evrorex.zhongyou.tools;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Fills beans from the server's JSON rows.
 */
public class Jiexi {

	/**
	 * Returns a new object of the prototype's class (the prototype itself is left as it is).
	 * Each String field, inherited ones too, is set from the JSON key of the same name in lower
	 * case, e.g. deliverNum from "delivernum"; a missing key leaves the field null, and other
	 * fields are not touched.
	 */
	public Object parseReadXml(JSONObject json, Object prototype) throws Exception {
		Object bean = prototype.getClass().getDeclaredConstructor().newInstance();
		for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				String key = field.getName().toLowerCase();
				if (field.getType() == String.class && json.has(key)) {
					field.setAccessible(true);
					field.set(bean, json.getString(key));
				}
			}
		}
		return bean;
	}
}
