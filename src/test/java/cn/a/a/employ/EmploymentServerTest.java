package cn.a.a.employ;

import static org.junit.Assert.assertEquals;

import com.valrevan.app.vo.employ.TrainTestListInfo;

import org.junit.Test;

import cn.talrolor.core.ServerTestBase;

/** Employment records through EmploymentHelper against the stand-in server. */
public class EmploymentServerTest extends ServerTestBase {

    @Test
    public void ownTrainingTestsNewestFirstAndNoRegistration() throws Exception {
        login("13800000001", "abc123");
        EmploymentHelper helper = EmploymentHelper.getInstance();
        helper.queryTrainTest();
        Result r = await(EmployActions.TRAIN_TEST_QUERY);
        assertEquals(0, r.code);
        TrainTestListInfo tests = (TrainTestListInfo) r.entity;
        assertEquals(2, tests.getTraining_test_list().size());
        assertEquals("电工（中级）", tests.getTraining_test_list().get(0).getClass_name());

        helper.queryRegister();
        assertEquals(2, await(EmployActions.REGISTER_QUERY).code);
    }
}
