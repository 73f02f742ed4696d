package cn.a.a.resource;

import static org.junit.Assert.assertEquals;

import com.valrevan.app.vo.resource.JobListInfo;

import org.junit.Test;

import cn.talrolor.core.ServerTestBase;

/** Job search through JobFacade against the stand-in server. */
public class JobServerTest extends ServerTestBase {

    private JobListInfo search(String keywords, String salary) throws InterruptedException {
        return search(keywords, "", salary);
    }

    private JobListInfo search(String keywords, String jobType, String salary) throws InterruptedException {
        JobFacade.getInstance().getJobList(JobParams.buildJobSearchParams("0", "30", keywords, "", jobType, salary, "", "", "", "", "", ""));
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

    @Test
    public void aCategoryFindsThePostsOfItsChildPositions() throws Exception {
        JobListInfo it = search("", "P1", "9");
        assertEquals(2, it.getJobList().size());
        assertEquals("Java开发工程师", it.getJobList().get(0).getJob_name());
        assertEquals("测试工程师", it.getJobList().get(1).getJob_name());

        JobListInfo sales = search("", "P2", "9");
        assertEquals(1, sales.getJobList().size());
        assertEquals("门店销售", sales.getJobList().get(0).getJob_name());

        assertEquals(1, search("", "P12", "9").getJobList().size());
    }
}
