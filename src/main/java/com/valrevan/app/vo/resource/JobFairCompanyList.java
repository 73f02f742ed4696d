/*
 * Wraps a list of JobFairCompany entries as one BaseEntity, storing and returning the list object
 * itself.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class JobFairCompanyList extends BaseEntity {
	private List<JobFairCompany> jfCompanyList;

	public List<JobFairCompany> getJfCompanyList() {
		return jfCompanyList;
	}

	public void setJfCompanyList(List<JobFairCompany> jfCompanyList) {
		this.jfCompanyList = jfCompanyList;
	}

}
