package com.valrevan.pharmacy.util;

/**
 * Settings shared by the pharmacy screens.
 */
public class GloableSetting {
    /** Set to "1" when a screen is entered from a store's front page. */
    public static String STROEID = "";
}
