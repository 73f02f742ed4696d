/*
 * Regular-expression checks for form input: mobile numbers, passwords, names, resident IDs and
 * plain numbers. Each method returns false for null instead of throwing, and the ID check adds a
 * weighted checksum on top of its pattern.
 */
package com.ralvafen.paysdk.utils;

import java.util.regex.Pattern;

public class ValidateUtils {

	/**
	 * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 6-16 letters and digits, with at least one of each. */
	private static final Pattern PWD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z0-9]{6,16}$");
	/** Chinese name, parts may be joined by a middle dot. */
	private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
	private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[0-9Xx]$");
	private static final Pattern DIGITS = Pattern.compile("^\\d+$");
	private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");
	private static final Pattern CHAR_OR_NUM = Pattern.compile("^[A-Za-z0-9]+$");
	/**
	 * Seventeen weights, one per leading ID digit, matched by index in isIdCard.
	 */
	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String ID_CHECK = "10X98765432";

	public static boolean isMobile(String s) {
		return s != null && MOBILE.matcher(s).matches();
	}

	public static boolean isPwd(String s) {
		return s != null && PWD.matcher(s).matches();
	}

	public static boolean isName(String s) {
		// The length limits count characters, including any middle dot.
		return s != null && s.length() >= 2 && s.length() <= 25 && NAME.matcher(s).matches();
	}

	/**
	 * An 18-character resident ID whose last character matches the GB 11643 check digit.
	 */
	public static boolean isIdCard(String s) {
		if (s == null || !ID_CARD.matcher(s).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The pattern has already ensured these 17 characters are ASCII digits, so subtracting
			// '0' gives 0 to 9.
			sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// The remainder 0 to 10 indexes ID_CHECK: remainder 0 expects '1', 2 expects 'X', 10
		// expects '2'; upper-casing lets a final 'x' pass as 'X'.
		return Character.toUpperCase(s.charAt(17)) == ID_CHECK.charAt(sum % 11);
	}

	/**
	 * Digits only, at least one.
	 */
	public static boolean isNumber(String s) {
		return s != null && DIGITS.matcher(s).matches();
	}

	/**
	 * Any decimal number, sign and fraction allowed.
	 */
	public static boolean IsNumber(String s) {
		return s != null && NUMBER.matcher(s).matches();
	}

	public static boolean isCharOrNum(String s) {
		return s != null && CHAR_OR_NUM.matcher(s).matches();
	}
}
