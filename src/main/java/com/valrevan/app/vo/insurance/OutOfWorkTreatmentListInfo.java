/*
 * Wraps a list of OutOfWorkTreatment records as a BaseEntity. The getter returns the stored list
 * reference unformatted, and the list stays null until the setter is called.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class OutOfWorkTreatmentListInfo extends BaseEntity {
    private List<OutOfWorkTreatment> outOfWorkTreatmentList;

    public List<OutOfWorkTreatment> getOutOfWorkTreatmentList() {
        return outOfWorkTreatmentList;
    }

    public void setOutOfWorkTreatmentList(List<OutOfWorkTreatment> outOfWorkTreatmentList) {
        this.outOfWorkTreatmentList = outOfWorkTreatmentList;
    }
}
