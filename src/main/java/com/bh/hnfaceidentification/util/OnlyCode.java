/*
 * Builds a 21-character id from 17 digits of local time and a zero-padded random number; for
 * example, 7 becomes "0007".
 */
package com.bh.hnfaceidentification.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Id of one request ("appid"): the time to the millisecond and four random digits.
 */
public class OnlyCode {
	public static String uniqueId() {
		String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
		return time + String.format(Locale.US, "%04d", new Random().nextInt(10000));
	}
}
