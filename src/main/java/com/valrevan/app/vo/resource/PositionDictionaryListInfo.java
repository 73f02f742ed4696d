/*
 * Wraps a list of PositionDictionaryInfo entries. The getter returns the same list reference that
 * was set, and it returns null until a list is set.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class PositionDictionaryListInfo extends BaseEntity {
	private List<PositionDictionaryInfo> dictionaryInfos;

	

	public List<PositionDictionaryInfo> getDictionaryInfos() {
		return dictionaryInfos;
	}

	public void setDictionaryInfos(List<PositionDictionaryInfo> dictionaryInfos) {
		this.dictionaryInfos = dictionaryInfos;
	}

}
