/*
 * Runs under MyAppliction rather than the AndroidApplication used elsewhere. Opens
 * FindJobActivity, presses search, and builds SearchJobResultActivity from the queued intent. It
 * then polls the main looper until the result list fills and checks the count, one job name and
 * the title. Finally it picks the second distance option in the expand tab view and waits for the
 * title to change. The @After clears ListCallbackManager because the screens built here are never
 * destroyed.
 */
package com.valrevan.ebao.hr.findjob.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.app.vo.resource.JobInfo;
import com.valrevan.ebao.kf.MyAppliction;
import com.valrevan.kf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.talrolor.core.callback.ListCallbackManager;
import stub.server.StubServer;

/**
 * 找工作 as the home grid opens it: the search button lists the jobs the stand-in server finds
 * (in-process, on the app's own URLs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyAppliction.class)
public class FindJobActivityTest {

    /** Screens of earlier tests stay registered with the process-wide callback list. */
    @After
    public void forgetScreens() {
        // Nothing here pauses or destroys the screens, so clearing the shared list is the only
        // step that detaches their listeners.
        ListCallbackManager.getInstance().clearCallbacks();
    }

    /**
     * A ListView with headers or footers exposes them as rows of its adapter, so only positions
     * between them are read. For example, 1 header, 3 jobs and 1 footer give a count of 5, and i
     * runs from 1 to 3. Each item is cast to JobInfo.
     */
    private static List<String> jobsListed(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.add(((JobInfo) list.getAdapter().getItem(i)).getJob_name());
        }
        return names;
    }

    @Test
    public void searchListsTheJobsFound() throws Exception {
        StubServer.shared();
        FindJobActivity find = Robolectric.buildActivity(FindJobActivity.class, new Intent()).setup().get();
        find.findViewById(R.id.search_button).performClick();
        // The search button only queues the result screen's intent; it is built by hand below from
        // the same intent.
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(SearchJobResultActivity.class.getName(), next.getComponent().getClassName());

        SearchJobResultActivity result = Robolectric.buildActivity(SearchJobResultActivity.class, next).setup().get();
        ListView list = (ListView) result.findViewById(R.id.search_job_res_listview);
        // The list is empty until the server's answer is posted to the main thread; this waits up
        // to 1000 rounds of 10 ms.
        for (int i = 0; i < 1000 && jobsListed(list).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, jobsListed(list).size());
        assertEquals(true, jobsListed(list).contains("Java开发工程师"));
        assertEquals("找到3个职位", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());

        // 距离 then 1公里 around the located user finds the two posts in 鼓楼区.
        ViewGroup tabs = (ViewGroup) result.findViewById(R.id.expandtab_view);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        ListView distances = (ListView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1).findViewById(R.id.listView);
        // getView builds a fresh, unattached row for position 1 and clicks it, so the option must
        // react to a click on its own view rather than through ListView's item listener.
        distances.getAdapter().getView(1, null, distances).performClick();
        TextView title = (TextView) result.findViewById(R.id.tv_title);
        // The title leaving the three-job text is taken as the sign that the filtered search has
        // answered.
        for (int i = 0; i < 1000 && title.getText().toString().equals("找到3个职位"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("找到2个职位", title.getText().toString());
    }
}
