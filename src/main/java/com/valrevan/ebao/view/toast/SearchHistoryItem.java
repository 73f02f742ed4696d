/*
 * Immutable holder for one search term as it is shown in a history row.
 */
package com.valrevan.ebao.view.toast;

/**
 * One saved search term.
 */
public class SearchHistoryItem {

    private final String text;

    public SearchHistoryItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
