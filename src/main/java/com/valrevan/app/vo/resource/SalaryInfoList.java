/*
 * Wraps a list of SalaryInfo options. The getter returns the very list that was set, or null
 * before any set.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class SalaryInfoList extends BaseEntity {

	/**
	 * 薪资信息列表
	 */
	private List<SalaryInfo> salaryInfos;

	public List<SalaryInfo> getSalaryInfos() {
		return salaryInfos;
	}

	public void setSalaryInfos(List<SalaryInfo> salaryInfos) {
		this.salaryInfos = salaryInfos;
	}

	
}
