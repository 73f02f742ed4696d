/*
 * Exercises job search through three search overloads that funnel into one. That last overload
 * calls getJobList, awaits it, asserts code 0 and returns the list, so each test varies only
 * keywords, job type, salary band, district or distance. The tests cover filtering by salary band
 * and keywords, an unknown job id, categories that match the posts of their child positions, and
 * district and distance rows taken from the server's own city table and condition list.
 */
package cn.a.a.resource;

import static org.junit.Assert.assertEquals;

import com.jl.model.RequestParams2;
import com.valrevan.app.vo.resource.CityInfo;
import com.valrevan.app.vo.resource.CityInfoList;
import com.valrevan.app.vo.resource.Condition;
import com.valrevan.app.vo.resource.FilterObj;
import com.valrevan.app.vo.resource.JobListInfo;

import org.junit.Test;

import java.util.List;

import cn.talrolor.core.ServerTestBase;

/** Job search through JobFacade against the stand-in server. */
public class JobServerTest extends ServerTestBase {

    /**
     * Keyword-and-salary form; it passes an empty job type.
     */
    private JobListInfo search(String keywords, String salary) throws InterruptedException {
        return search(keywords, "", salary);
    }

    private JobListInfo search(String keywords, String jobType, String salary) throws InterruptedException {
        // The first two arguments are fixed at "0" and "30", and every filter not named here is
        // left empty. Keywords go third, job type fifth and salary sixth.
        return search(JobParams.buildJobSearchParams("0", "30", keywords, "", jobType, salary, "", "", "", "", "", ""));
    }

    private JobListInfo search(RequestParams2 params) throws InterruptedException {
        JobFacade.getInstance().getJobList(params);
        Result r = await(JobMethodNames.GET_JOB_LIST);
        // Asserting the code inside the helper stops a failed search here, before any cast or size
        // check in the caller.
        assertEquals(0, r.code);
        return (JobListInfo) r.entity;
    }

    @Test
    public void jobsAreFilteredBySalaryBandAndKeywords() throws Exception {
        // Salary band "3" on its own narrows the list to one post.
        JobListInfo band = search("", "3");
        assertEquals(1, band.getJobList().size());
        assertEquals("Java开发工程师", band.getJobList().get(0).getJob_name());

        JobListInfo company = search("汴绣", "9");
        assertEquals(1, company.getJobList().size());
        assertEquals("开封市汴绣商贸有限公司", company.getJobList().get(0).getCompany_name());

        JobFacade.getInstance().getJobInfo(JobParams.buildIdParams("J999"));
        // An unknown id such as J999 answers code 2 rather than an empty entity.
        assertEquals(2, await(JobMethodNames.GET_JOB_INFO).code);
    }

    @Test
    public void aCategoryFindsThePostsOfItsChildPositions() throws Exception {
        // Category P1 returns the posts of its child positions in a fixed order. The checks below
        // also show that P2 finds its own child posts and that a child code such as P12 finds
        // exactly one post.
        JobListInfo it = search("", "P1", "9");
        assertEquals(2, it.getJobList().size());
        assertEquals("Java开发工程师", it.getJobList().get(0).getJob_name());
        assertEquals("测试工程师", it.getJobList().get(1).getJob_name());

        JobListInfo sales = search("", "P2", "9");
        assertEquals(1, sales.getJobList().size());
        assertEquals("门店销售", sales.getJobList().get(0).getJob_name());

        assertEquals(1, search("", "P12", "9").getJobList().size());
    }

    /** The posts that the job results' 城区 (diqu) or 距离 (dis, around the test location) tab finds. */
    private int found(String district, String distance) throws InterruptedException {
        // The stub.location property must hold two comma-separated values. They are passed as the
        // last two search arguments in reverse order: the second value first, then the first.
        String[] at = System.getProperty("stub.location").split(",");
        return search(JobParams.buildJobSearchParams("0", "30", "", "", "", "9", "", district, "", distance, at[1], at[0])).getJobList().size();
    }

    @Test
    public void districtAndDistanceRowsFindOnlyTheirPosts() throws Exception {
        JobFacade.getInstance().getCityTable(null);
        List<CityInfo> districts = ((CityInfoList) await(JobMethodNames.GET_CITY_TABLE).entity).getCityInfos();
        // The first city row is the whole-city entry, so the real districts start at index 1.
        assertEquals("全城", districts.get(0).getCity_name());
        assertEquals(2, found(districts.get(1).getCity_name(), ""));
        assertEquals(1, found(districts.get(2).getCity_name(), ""));

        JobFacade.getInstance().getJobCondition(null);
        List<FilterObj> distances = ((Condition) await(JobMethodNames.GET_JOB_CONDITION).entity).getdictrictObjs();
        // Distance rows are used in the order the condition list gives them. The first and third
        // rows each find three posts, and the second finds two.
        assertEquals(3, found("", distances.get(0).getItemId()));
        assertEquals(2, found("", distances.get(1).getItemId()));
        assertEquals(3, found("", distances.get(2).getItemId()));
    }
}
