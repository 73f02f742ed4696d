/*
 * Defines a single string constant used as the key for a launch Bundle.
 */
package com.valrevan.ebao.push;

/**
 * launch Bundle keys
 */
public class LaunchBundleKeys {
	
	public static final String launchBundleKey = "launchBundle";

}
