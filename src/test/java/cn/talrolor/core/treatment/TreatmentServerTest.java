/*
 * Checks medical records through the service and its screens. The visit query is filtered by type,
 * and one inpatient stay's amounts are checked. Submitting an evaluation moves that visit out of
 * the to-evaluate list and is accepted only once. CostStatisticActivity is driven through its year
 * popup, tab and label, and its ranking activity is started from the captured intent. A records
 * query after the server session ends answers 1000.
 */
package cn.talrolor.core.treatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrevan.app.vo.statistics.TreatTypeRank;
import com.valrevan.app.vo.statistics.TreatTypeRankListInfo;
import com.valrevan.app.vo.personal.MyEvalListInfo;
import com.valrevan.app.vo.treatment.VisitRecord;
import com.valrevan.app.vo.treatment.VisitRecordListInfo;
import com.valrevan.ebao.ui.analyse.CostStatisticActivity;
import com.valrevan.ebao.ui.analyse.TypeRankingDiagnoseActivity;
import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.treatment.constants.ApiActions;

/** Medical records through TreatmentService against the stand-in server. */
public class TreatmentServerTest extends ServerTestBase {

    @Test
    public void visitsAreFilteredByTypeAndAnEvaluationMovesAVisitToEvaluated() throws Exception {
        login("13800000001", "abc123");
        TreatmentService service = TreatmentService.getInstance();
        // With these filters exactly one visit comes back: the inpatient stay whose amounts are
        // checked below.
        service.queryVisitRecords(RequestBuilder.buildTreatmentListParams("1", "1", "0", "30"));
        Result r = await(ApiActions.DIAGNOSE_RECORD);
        assertEquals(0, r.code);
        VisitRecordListInfo visits = (VisitRecordListInfo) r.entity;
        assertEquals(1, visits.getVistRecordList().size());
        VisitRecord stay = visits.getVistRecordList().get(0);
        assertEquals("住院", stay.getTreat_type_name());
        // Charges 2193.00, 240.00 self-paid, class-B share 146.00, pay line 600, fund 85%:
        // (2193 - 240 - 146 - 600) * 0.85 = 1025.95.
        assertEquals("2193.00", stay.getAmount());
        assertEquals("1025.95", stay.getFund_amount());

        service.queryMyEvaluations(RequestBuilder.buildEvalListParams("0", "0", "30"));
        // The count is taken before submitting, so the test does not depend on how many seeded
        // visits are waiting for evaluation.
        int toEvaluate = ((MyEvalListInfo) await(ApiActions.MY_EVALUATIONS_LIST).entity).getMyEvalList().size();
        // Seven scores and a text follow the treatment id; the first argument is left empty.
        service.submitMyEvaluation(RequestBuilder.buildEvalSubmitParams("", stay.getTreatment_id(), "4", "4", "5", "4", "3", "4", "好"));
        assertEquals(0, await(ApiActions.SUBMIT_MY_EVALUATION).code);
        service.queryMyEvaluations(RequestBuilder.buildEvalListParams("0", "0", "30"));
        Result left = await(ApiActions.MY_EVALUATIONS_LIST);
        // The list's first extra echoes the "0" filter sent with the request.
        assertEquals("0", left.extras[0]);
        assertEquals(toEvaluate - 1, ((MyEvalListInfo) left.entity).getMyEvalList().size());
        // Only once.
        service.submitMyEvaluation(RequestBuilder.buildEvalSubmitParams("", stay.getTreatment_id(), "4", "4", "5", "4", "3", "4", "好"));
        // A second evaluation of the same treatment is refused with code 3.
        assertEquals(3, await(ApiActions.SUBMIT_MY_EVALUATION).code);
    }

    /** 个人年度费用统计, third tab: the pharmacy visit (42.00) is under the label whose ranking lists it; one label is checked at a time. */
    @Test
    public void costStatisticCountsAVisitUnderTheLabelThatRanksIt() throws Exception {
        login("13800000001", "abc123");
        // setup() runs the activity's lifecycle, which fires the first statistics request. That
        // request must be awaited here so its result does not answer the await after the year
        // change.
        CostStatisticActivity stats = Robolectric.buildActivity(CostStatisticActivity.class).setup().get();
        await(ApiActions.DIAGNOSE_COST_STATISTICS);
        // The visit is two months back, last year's in January and February: its year from the calendar.
        Calendar visit = Calendar.getInstance();
        visit.add(Calendar.MONTH, -2);
        stats.findViewById(R.id.rightBtn).performClick();
        GridView years = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.check_gridview_content);
        // back is the number of years between now and the visit: 0 normally, 1 in January or
        // February. It is used as the position in the year grid, so the grid must list the current
        // year first and earlier years after it.
        int back = Calendar.getInstance().get(Calendar.YEAR) - visit.get(Calendar.YEAR);
        // Clicking a year item reloads the statistics for that year, which is awaited next.
        years.getAdapter().getView(back, null, years).findViewById(R.id.item_year).performClick();
        await(ApiActions.DIAGNOSE_COST_STATISTICS);

        ((RadioGroup) stats.findViewById(R.id.radiogroup)).check(R.id.btn_2);
        assertEquals("42.00", ((TextView) stats.findViewById(R.id.tsbAmountTv)).getText().toString());
        stats.findViewById(R.id.tsbPercentTv).performClick();
        // Clicking the pharmacy label starts the ranking screen. Its intent is replayed into a
        // real TypeRankingDiagnoseActivity, so the ranking request carries the same extras the
        // statistics screen put in.
        Intent ranking = shadowOf(stats).getNextStartedActivity();
        Robolectric.buildActivity(TypeRankingDiagnoseActivity.class, ranking).setup();
        List<TreatTypeRank> rows = ((TreatTypeRankListInfo) await(ApiActions.DIAGNOSE_COST_STATISTICS_TREAT_RANK).entity).getTreatTypeRankList();
        assertEquals(1, rows.size());
        assertEquals("42.00", rows.get(0).getTreat_cost());
        // The labels are one group: pressing 住院 unchecks 购药.
        stats.findViewById(R.id.zyPercentTv).performClick();
        // The radio buttons form one group, so checking the inpatient label leaves the pharmacy
        // label unchecked.
        assertFalse(((RadioButton) stats.findViewById(R.id.tsbPercentTv)).isChecked());
    }

    @Test
    public void recordsNeedALogin() throws Exception {
        login("13800000001", "abc123");
        endServerSession();
        // The app still holds its user, but the server no longer has a session, so the records
        // query answers 1000.
        TreatmentService.getInstance().queryVisitRecords(RequestBuilder.buildTreatmentListParams("", "1", "0", "30"));
        assertEquals(1000, await(ApiActions.DIAGNOSE_RECORD).code);
    }
}
