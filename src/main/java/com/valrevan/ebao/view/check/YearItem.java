/*
 * Simple holder pairing a key with the label that CheckYearAdapter displays.
 */
package com.valrevan.ebao.view.check;

public class YearItem {
    public String key;
    public String label;

    public YearItem() {
    }

    public YearItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

}
