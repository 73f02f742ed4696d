/*
 * Abstract contract for the job operations that JobFacade forwards to, implemented by JobQuery;
 * unlike the loan and payment handlers, this class is public. Every operation takes one
 * RequestParams2 and returns nothing, so no result comes back through the call itself.
 */
package cn.a.a.resource;

import cn.talrolor.core.request.handler.VolleyResponseHandler;
import com.jl.model.RequestParams2;

/**
 * 职业介绍
 *
 */
public abstract class JobHandler extends VolleyResponseHandler {

	/**
	 * 查询岗位信息
	 * @param entity
	 */
	public abstract void findJobs(RequestParams2 entity);

	/**
	 * 查询岗位详细情况
	 * @param entity
	 */
	public abstract void getJobInfo(RequestParams2 entity);

	/**
	 * 查询公司详情
	 * @param entity
	 */
	public abstract void getCompanyInfo(RequestParams2 entity);

	/**
	 * 查询个人基本信息
	 * @param entity
     */
	public abstract void getPersBaseInfo(RequestParams2 entity);

	/**
	 * 获取招聘会列表
	 * @param requestParams2
     */
	public abstract void getJobFairList(RequestParams2 requestParams2);

    /**
     *求职信息登记
     */
    public abstract void getJobtargetInfo(RequestParams2 requestParams2);

    /**
     *简历预览
     */
    public abstract void previewResume(RequestParams2 requestParams2);

    public abstract void getResumeList(RequestParams2 requestParams2);

	/**
	 * 获取招聘会企业信息
	 * @param entity
     */
	public abstract void getJFCompany(RequestParams2 entity);

	/**
	 * This method and the five below fetch a job list, the job, industry, salary and city tables,
	 * and search conditions; each has a matching constant in JobMethodNames.
	 */
	public abstract void getJobList(RequestParams2 entity);

	public abstract void getJobTable(RequestParams2 entity);

	public abstract void getIndustryTable(RequestParams2 entity);

	public abstract void getSalaryTable(RequestParams2 entity);

	public abstract void getCityTable(RequestParams2 entity);

	public abstract void getJobCondition(RequestParams2 entity);

}
