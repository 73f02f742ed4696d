/*
 * Holds app-wide constants: a region code string and a 30-second access timeout.
 */
package com.valrevan.ebao.config;

public class AppConstants {

	public final static String REGION_CODE = "410200";
	public static final int  TIMEOUT_SECONDS=30;//访问超时时间
	

}
