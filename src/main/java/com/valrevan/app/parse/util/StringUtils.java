/*
 * Normalizes server strings: null, empty, "null" and "NULL" all become "", while "Null" passes
 * through unchanged.
 */
package com.valrevan.app.parse.util;

import android.text.TextUtils;

public class StringUtils {
	
	/**
	 * 格式化字符串
	 * @param str
	 * @return ""代表null
	 */
	public static String formatString(String str){
		if(TextUtils.isEmpty(str) || str.equals("null") || str.equals("NULL")){
			return "";
		}
		return str;
	}
}
