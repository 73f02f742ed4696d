/*
 * Serializable record of one selected month. index is the group offset plus the month's row
 * position, so row 3 of the group at offset 200 gets 203. childPos keeps that row position but is
 * private and appears only in toString. Serializing also writes siPay, so siPay must be
 * serializable too.
 */
package com.valrevan.ebao.sipay.adapter;

import com.valrevan.app.vo.pay.SiPayCategoryMonth;

import java.io.Serializable;

public class CheckMonthObj implements Serializable {
    public int parentPos;
    public int index;
    private int childPos;
    public SiPayCategoryMonth siPay;

    public CheckMonthObj(int index, int parentPos, int childPos, SiPayCategoryMonth siPay) {
        this.index = index;
        this.siPay = siPay;
        this.parentPos = parentPos;
        this.childPos = childPos;
    }

    public CheckMonthObj() {
    }

    @Override
    public String toString() {
        return "CheckMonthObj{" +
                "index=" + index +
                ", parentPos=" + parentPos +
                ", childPos=" + childPos +
                ", mSiPay=" + siPay +
                '}';
    }
	
}
