/*
 * Single access point for job and recruitment requests. getInstance creates the one JobFacade,
 * supplies the shared ListCallbackManager and links the JobQuery singleton. The public methods
 * then pass their parameters straight to JobQuery.
 */
package cn.a.a.resource;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.callback.ListCallbackManager;
import com.jl.model.RequestParams2;

public class JobFacade extends RequestDelegate {

	private static JobFacade instance;
	/**
	 * Filled only in getInstance; because the constructor is private, any instance a caller holds
	 * already has it.
	 */
	private JobHandler delegate4;

	private JobFacade() {
	}

	public static JobFacade getInstance() {
		if (instance == null) {
			instance = new JobFacade();
		}
		// Must come before the JobQuery block, because attach is handed this value.
		if (instance.delegate == null) {
			instance.delegate = ListCallbackManager.getInstance();
		}
		if (instance.delegate4 == null) {
			instance.delegate4 = JobQuery.getInstance();
			instance.delegate4.attach(instance.delegate);
		}
		return instance;
	}

	public void findJobs(RequestParams2 params) {
		delegate4.findJobs(params);
	}

	public void getJobInfo(RequestParams2 params) {
		delegate4.getJobInfo(params);
	}

	public void getCompanyInfo(RequestParams2 params) {
		delegate4.getCompanyInfo(params);
	}

	public void getPersBaseInfo(RequestParams2 params) {
	}

	public void getJobFairList(RequestParams2 params) {
		delegate4.getJobFairList(params);
	}

	public void getJobtargetInfo(RequestParams2 params) {
	}

	public void previewResume(RequestParams2 params) {
	}

	public void getResumeList(RequestParams2 params) {
	}

	public void getJFCompany(RequestParams2 params) {
		delegate4.getJFCompany(params);
	}

	/**
	 * getJobList and findJobs both have their replies read into JobListInfo, but JobQuery sends
	 * them to different endpoints with different tags.
	 */
	public void getJobList(RequestParams2 params){
		delegate4.getJobList(params);
	}

	public void getJobTable(RequestParams2 params){
		delegate4.getJobTable(params);
	}

	public void getIndustryTable(RequestParams2 params){
		delegate4.getIndustryTable(params);
	}

	public void getSalaryTable(RequestParams2 params){
		delegate4.getSalaryTable(params);
	}

	public void getCityTable(RequestParams2 params){
		delegate4.getCityTable(params);
	}

	public void getJobCondition(RequestParams2 params){
		delegate4.getJobCondition(params);
	}
}
