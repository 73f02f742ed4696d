/*
 * Converts between JSON text and objects through one shared Gson instance.
 */
package com.ralvafen.paysdk.utils;

import com.google.gson.Gson;

/**
 * JSON to bean and back, through Gson.
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	/**
	 * The result is typed Object, so callers cast it to cls themselves.
	 */
	public static Object jsonToBean(String json, Class<?> cls) {
		return GSON.fromJson(json, cls);
	}

	public static String objectToJson(Object obj) {
		return GSON.toJson(obj);
	}
}
