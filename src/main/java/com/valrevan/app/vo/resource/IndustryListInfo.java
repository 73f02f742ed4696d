/*
 * Wraps a list of IndustryInfo entries as one BaseEntity; the getter returns the very list that
 * was set.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 行业列表
 * 
 */
public class IndustryListInfo extends BaseEntity {

	private List<IndustryInfo> industryInfos;

	public List<IndustryInfo> getIndustryInfos() {
		return industryInfos;
	}

	public void setIndustryInfos(List<IndustryInfo> industryInfos) {
		this.industryInfos = industryInfos;
	}

}
