package cn.a.a.resource;

import static org.junit.Assert.assertEquals;

import com.valrevan.app.vo.resource.JobListInfo;

import org.junit.Test;

import cn.talrolor.core.ServerTestBase;

/** Job search through JobFacade against the stand-in server. */
public class JobServerTest extends ServerTestBase {

    private JobListInfo search(String keywords, String salary) throws InterruptedException {
        JobFacade.getInstance().getJobList(JobParams.buildJobSearchParams("0", "30", keywords, "", "", salary, "", "", "", "", "", ""));
        Result r = await(JobMethodNames.GET_JOB_LIST);
        assertEquals(0, r.code);
        return (JobListInfo) r.entity;
    }

    @Test
    public void jobsAreFilteredBySalaryBandAndKeywords() throws Exception {
        JobListInfo band = search("", "3");
        assertEquals(1, band.getJobList().size());
        assertEquals("Java开发工程师", band.getJobList().get(0).getJob_name());

        JobListInfo company = search("汴绣", "9");
        assertEquals(1, company.getJobList().size());
        assertEquals("开封市汴绣商贸有限公司", company.getJobList().get(0).getCompany_name());

        JobFacade.getInstance().getJobInfo(JobParams.buildIdParams("J999"));
        assertEquals(2, await(JobMethodNames.GET_JOB_INFO).code);
    }
}
