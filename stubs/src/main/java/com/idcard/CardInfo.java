// Stand-in for the TuRui OCR result (com.idcard.CardInfo): the recognised text, one "field:value" line each.
package com.idcard;

import java.io.Serializable;

public class CardInfo implements Serializable {
    private final String allinfo;

    public CardInfo(String allinfo) {
        this.allinfo = allinfo;
    }

    public String getAllinfo() {
        return allinfo;
    }
}
