/*
 * A page of jobs with the total count, which arrives as a string.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 职位列表及总条数
 */
public class JobListInfo extends BaseEntity {
	private List<JobInfo> jobList;
	private String count;

	public List<JobInfo> getJobList() {
		return jobList;
	}

	public String getCount() {
		return count;
	}
}
