/*
 * Implements the job operations as HTTP posts through RequestSender.post. Each post names its
 * endpoint, a JobMethodNames tag, this object as the response handler and the class the reply is
 * read into. One instance is kept: JobFacade obtains it through getInstance and attaches the
 * shared callback manager, and getInstance also fills requestHub if it is empty.
 */
package cn.a.a.resource;

import cn.talrolor.core.callback.ListCallbackManager;
import com.valrevan.app.vo.resource.CityInfoList;
import com.valrevan.app.vo.resource.CompanyInfo;
import com.valrevan.app.vo.resource.Condition;
import com.valrevan.app.vo.resource.IndustryListInfo;
import com.valrevan.app.vo.resource.JobFairCompanyList;
import com.valrevan.app.vo.resource.JobFairListInfo;
import com.valrevan.app.vo.resource.JobInfo;
import com.valrevan.app.vo.resource.JobListInfo;
import com.valrevan.app.vo.resource.SalaryInfoList;
import com.valrevan.app.vo.resource.position.PositionNameSearch;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

/*
*职业介绍+就业服务
* */
public class JobQuery extends JobHandler {


    /**
     * Created lazily by getInstance and then reused for every call that comes from JobFacade.
     */
    private  static  JobQuery instance;

    private JobQuery() {};


    public static JobQuery getInstance() {
        if (instance == null) {
            instance = new JobQuery();
        }
        // Sets the shared ListCallbackManager only while requestHub is still null, so calling
        // getInstance repeatedly never replaces an existing one.
        if (instance.requestHub == null) {
            instance.requestHub = ListCallbackManager.getInstance();
        }
        return instance;
    }

    @Override
    public void findJobs(RequestParams2 entity) {
        // Tagged with FIND_JOB_MAP rather than a findJobs tag, and read into JobListInfo, the same
        // class getJobList uses.
        RequestSender.post("http://insurance.example/mobile/resource/queryjob.htm",
                JobMethodNames.FIND_JOB_MAP, entity, this, JobListInfo.class);
    }

    @Override
    public void getJobInfo(RequestParams2 entity) {
        RequestSender.post("http://insurance.example/mobile/resource/queryjobinfo.htm",
                JobMethodNames.GET_JOB_INFO, entity, this, JobInfo.class);
    }

    @Override
    public void getCompanyInfo(RequestParams2 entity) {
        RequestSender.post("http://insurance.example/mobile/resource/querycompanyinfo.htm",
                JobMethodNames.GET_COMPANY_INFO, entity, this, CompanyInfo.class);
    }

    @Override
    public void getPersBaseInfo(RequestParams2 entity) {

    }

    @Override
    public void getJobFairList(RequestParams2 entity) {
        // Reads the reply into JobFairListInfo; the companies at a fair are fetched separately by
        // getJFCompany.
        RequestSender.post("http://insurance.example/mobile/resource/queryjobfair.htm",
                JobMethodNames.GET_JOB_FAIR_LIST, entity, this, JobFairListInfo.class);
    }

    @Override
    public void getJobtargetInfo(RequestParams2 entity) {

    }

    @Override
    public void previewResume(RequestParams2 entity) {

    }

    @Override
    public void getResumeList(RequestParams2 entity) {

    }

    @Override
    public void getJFCompany(RequestParams2 entity) {
        // Reads the reply into JobFairCompanyList, which is requested separately from the fair
        // list itself.
        RequestSender.post("http://insurance.example/mobile/resource/queryzphcompany.htm",
                JobMethodNames.GET_JF_COMPANY, entity, this, JobFairCompanyList.class);
    }

    @Override
    public void getJobList(RequestParams2 entity) {
        // Uses the GET_JOB_LIST tag, whose value is getJoblist with a lowercase l, and reads the
        // reply into JobListInfo like findJobs.
        RequestSender.post("http://insurance.example/mobile/resource/queryjoblist.htm",
                JobMethodNames.GET_JOB_LIST, entity, this, JobListInfo.class);
    }

    @Override
    public void getJobTable(RequestParams2 entity) {
        // The job table reply is read into PositionNameSearch, a class from the position
        // subpackage rather than a table class like those of its neighbours.
        RequestSender.post("http://insurance.example/mobile/resource/queryjobtable.htm",
                JobMethodNames.GET_JOB_TABLE, entity, this, PositionNameSearch.class);
    }

    @Override
    public void getIndustryTable(RequestParams2 entity) {
        RequestSender.post("http://insurance.example/mobile/resource/queryindustrytable.htm",
                JobMethodNames.GET_INDUSTRY_TABLE, entity, this, IndustryListInfo.class);
    }

    @Override
    public void getSalaryTable(RequestParams2 entity) {
        RequestSender.post("http://insurance.example/mobile/resource/querysalarytable.htm",
                JobMethodNames.GET_SALARY_TABLE, entity, this, SalaryInfoList.class);
    }

    @Override
    public void getCityTable(RequestParams2 entity) {
        RequestSender.post("http://insurance.example/mobile/resource/querycitytable.htm",
                JobMethodNames.GET_CITY_TABLE, entity, this, CityInfoList.class);
    }

    @Override
    public void getJobCondition(RequestParams2 entity) {
        // Reads the reply into Condition; like the table lookups above, it posts the given
        // RequestParams2 unchanged.
        RequestSender.post("http://insurance.example/mobile/resource/querycondition.htm",
                JobMethodNames.GET_JOB_CONDITION, entity, this, Condition.class);
    }
}
