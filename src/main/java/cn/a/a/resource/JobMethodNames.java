/*
 * Method-name tags that JobQuery sends with each request. Two strings differ from their method
 * names: findJobs is tagged findJobMap, and getJobList is tagged getJoblist with a lowercase l, so
 * match on the string value rather than the method name.
 */
package cn.a.a.resource;

public class JobMethodNames {
	public static final String FIND_JOB_MAP = "findJobMap";
	public static final String GET_JOB_INFO = "getJobInfo";
	public static final String GET_COMPANY_INFO = "getCompanyInfo";
	public static final String GET_PERS_BASE_INFO = "getPersBaseInfo";
	public static final String GET_JOB_FAIR_LIST = "getJobFairList";
	public static final String GET_JOBTARGET_INFO = "getJobtargetInfo";
	public static final String PREVIEW_RESUME = "previewResume";
	public static final String GET_RESUME_LIST = "getResumeList";
	public static final String GET_JF_COMPANY = "getJFCompany";
	public static final String GET_JOB_LIST = "getJoblist";
	public static final String GET_JOB_TABLE = "getJobTable";
	public static final String GET_INDUSTRY_TABLE = "getIndustryTable";
	public static final String GET_SALARY_TABLE = "getSalaryTable";
	public static final String GET_CITY_TABLE = "getCityTable";
	public static final String GET_JOB_CONDITION = "getJobCondition";
}
