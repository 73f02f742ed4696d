/*
 * Serializes a map to JSON with Gson; a null map throws IllegalArgumentException instead of
 * producing "null".
 */
package com.bh.hnfaceidentification.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * The "params" JSON of the face server requests.
 */
public class JsonUtil {
	public static String toJson(Map map) throws Exception {
		if (map == null) {
			throw new IllegalArgumentException("no parameters");
		}
		return new Gson().toJson(map);
	}
}
