/*
 * Holds three public string key constants and no logic.
 */
package com.valrevan.ebao.ui.mine.constants;

public class LevelCodes {

	public static final String RANGE_1000 = "hl_1000";
	public static final String RANGE_1_9999 = "hl_1_9999"; 
	public static final String RANGE_1 = "hl_1";
}
