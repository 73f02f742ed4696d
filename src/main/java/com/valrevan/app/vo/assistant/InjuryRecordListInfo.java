/*
 * Wraps a list of InjuryRecord items. The setter stores the caller's list reference, and the
 * getter returns that reference unchanged, or null if the list was never set.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class InjuryRecordListInfo extends BaseEntity {
	private List<InjuryRecord> injuryRecordList;

	public List<InjuryRecord> getInjuryRecordList() {
		return injuryRecordList;
	}

	public void setInjuryRecordList(List<InjuryRecord> injuryRecordList) {
		this.injuryRecordList = injuryRecordList;
	}
}
