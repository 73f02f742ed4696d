/*
 * Checks employment queries for seeded users end to end. Each test logs in, starts a request and
 * waits with await on its action name for the reply's code and entity. The second test also binds
 * an ID card and stores the returned user before it opens the training-test screen.
 */
package cn.a.a.employ;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.valrevan.app.vo.employ.TrainTestListInfo;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.employ.TrainTestQureyAactivity;
import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;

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
        // The list is expected newest first, so index 0 must be this newer test.
        assertEquals("电工（中级）", tests.getTraining_test_list().get(0).getClass_name());

        helper.queryRegister();
        // Code 2 is the answer expected for an account that has no registration.
        assertEquals(2, await(EmployActions.REGISTER_QUERY).code);
    }

    /** A single training test has no header row to open it, so its details show at once. */
    @Test
    public void singleTrainingTestShowsItsDetails() throws Exception {
        login("13800000002", "abc123");
        SecurityFacade.getInstance().bindIdCard(SecurityParams.buildBindIdCardRequest("李娜", "410106198808084726", "1"));
        UserSession.getInstance().setUserInfo((UserInfo) await("BindIdCard").entity);

        TrainTestQureyAactivity activity = Robolectric.buildActivity(TrainTestQureyAactivity.class).setup().get();
        assertEquals(0, await(EmployActions.TRAIN_TEST_QUERY).code);
        // Running the main looper's queued tasks lets the activity show the reply before its rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.test_query_listview);
        // Header views come first among the list's children, so this index is the first data row.
        View row = list.getChildAt(list.getHeaderViewsCount());
        // With only one test, its title part stays hidden and its content shows already.
        assertEquals(View.GONE, row.findViewById(R.id.ll_title).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_content).getVisibility());
    }
}
