/*
 * Keys for Intent extras that carry the feature mark, tip and auth request between screens.
 */
package com.valrevan.ebao.auth;

public class IntentExtraKeys {

    public static final String IS_AUTHO = "isAutho";
    public static final String SHOW_TIP = "showtip";
    public static final String MARK = "mark";
    public static final String SHOW_TIP_GS = "showtipgs";
    public static final String SHOW_TITLE = "showtitle";
}
