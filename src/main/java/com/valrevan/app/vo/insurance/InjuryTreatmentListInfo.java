/*
 * Wraps a list of InjuryTreatment records in a BaseEntity. The getter returns the stored list
 * reference without formatting, and the field is null until setInjuryTreatmentList is called.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class InjuryTreatmentListInfo extends BaseEntity {
	private List<InjuryTreatment> injuryTreatmentList;

	/**
	 * @return the injuryTreatmentList
	 */
	public List<InjuryTreatment> getInjuryTreatmentList() {
		return injuryTreatmentList;
	}

	/**
	 * @param injuryTreatmentList the injuryTreatmentList to set
	 */
	public void setInjuryTreatmentList(List<InjuryTreatment> injuryTreatmentList) {
		this.injuryTreatmentList = injuryTreatmentList;
	}

}
