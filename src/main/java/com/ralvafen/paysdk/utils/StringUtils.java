/*
 * Formatting helpers for amounts, possibly missing text and phone numbers shown on screen.
 */
package com.ralvafen.paysdk.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class StringUtils {

	/**
	 * An amount with two decimals, e.g. "12.5" gives "12.50"; text that is no number gives "0.00".
	 */
	public static String formatMoney(String money) {
		try {
			// Null throws and lands in the catch; HALF_UP rounds "1.005" to "1.01", and
			// toPlainString keeps "1E3" from printing as an exponent, giving "1000.00".
			return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return "0.00";
		}
	}

	/**
	 * Null, empty and "null" give "".
	 */
	public static String formatString(String str) {
		if (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str)) {
			return "";
		}
		return str;
	}

	/**
	 * Masks the middle of a phone number: "13812345678" gives "138****5678". Shorter text is kept.
	 */
	public static String phone2Hide(String phone) {
		if (phone == null) {
			return "";
		}
		if (phone.length() < 11) {
			return phone;
		}
		// Longer text keeps only its first three and last four characters, so a 13-character input
		// also comes out as 11 characters, its middle six replaced.
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}
}
