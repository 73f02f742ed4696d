/*
 * Wraps a list of JobFairInfo entries as one BaseEntity, returning the stored list object itself.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class JobFairListInfo extends BaseEntity {
	private List<JobFairInfo> jfList;

	public List<JobFairInfo> getJfList() {
		return jfList;
	}

	public void setJfList(List<JobFairInfo> jfList) {
		this.jfList = jfList;
	}
}
