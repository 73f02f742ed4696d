/*
 * Defines the two login type codes; goToLogin in LoginFragment sends TYPE_PRIMARY.
 */
package com.valrevan.ebao.config;

public class LoginType {
	
	public static final String TYPE_PRIMARY = "1";

	public static final String TYPE_SECONDARY = "2";

}
