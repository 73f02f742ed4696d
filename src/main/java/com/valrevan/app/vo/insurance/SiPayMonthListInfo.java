/*
 * Wraps a list of SiPayMonth records as a BaseEntity. The getter returns the stored list reference
 * without formatting, and the list is null until it is set.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class SiPayMonthListInfo extends BaseEntity {
    private List<SiPayMonth> siPayMonthList;

    public List<SiPayMonth> getSiPayMonthList() {
        return siPayMonthList;
    }

    public void setSiPayMonthList(List<SiPayMonth> siPayMonthList) {
        this.siPayMonthList = siPayMonthList;
    }
}
