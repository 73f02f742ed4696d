/*
 * Covers the inpatient screens: exam and test reports by year, the current hospital stay, case
 * summaries and daily fee lists. Each test first picks hospital 02 or 03, since results depend on
 * which hospital is chosen. pickYear drives the title-bar year selector, which triggers a reload,
 * and awaitRows then waits for the new data. Detail screens are built from the intents the list
 * clicks start. texts flattens a layout's text views into one string, so checks can find a value
 * without knowing which view holds it.
 */
package com.ralvafen.hosplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.ralvafen.hosplibrary.ui.hosp.DragInfoActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospCaseReportActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospCaseReportDetailActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospCheckListActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospCheckListDetailActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospDaySettleAccountListActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospInspectListDetailActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospQueryInHospitalInfoActivity;
import com.ralvafen.hosplibrary.view.TimeSelector;

import org.junit.Test;

/** Jobs 10 (exam and test forms), 11 (current stay), 12 (case summary) and 13 (daily fees). */
public class InpatientTest extends HospTestBase {

    /** Opens the year picker from the title bar and confirms the year. */
    private void pickYear(android.app.Activity a, String year) {
        // The right title button opens the selector, and the button's label changes to the
        // confirmed year.
        a.findViewById(R.id.btn_right).performClick();
        TimeSelector selector = (TimeSelector) a.findViewById(R.id.timeSelector);
        assertEquals(View.VISIBLE, selector.getVisibility());
        // The selector's child 1 is the NumberPicker, and its child 0 holds the buttons, whose
        // child 1 confirms the choice. The picker value is set to the year's position among the
        // displayed values.
        NumberPicker picker = (NumberPicker) selector.getChildAt(1);
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(year));
        ((ViewGroup) selector.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(year + "年", text(a, R.id.btn_right));
    }

    @Test
    public void outpatientExamsOfTheChosenYearOpenTheirReport() throws Exception {
        chooseHospital("02");
        // viewType 3 opens the exam list and viewType 4 the test list on the same activity.
        final HospCheckListActivity exams = start(HospCheckListActivity.class, new Intent().putExtra("viewType", 3));
        // Before a year is picked, the default year's list is empty and shows the empty view.
        await(() -> exams.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        pickYear(exams, "2023");
        ListView list = (ListView) exams.findViewById(R.id.hospCheckList);
        awaitRows(list, 1);
        assertEquals("胸部正位片", text(row(list, 0), R.id.prescriptionText));
        clickRow(list, 0);
        HospCheckListDetailActivity detail = start(HospCheckListDetailActivity.class, nextStarted());
        assertEquals("胸部正位片", text(detail, R.id.tv_title));
        assertEquals("心肺未见明显异常。", text(detail, R.id.checklistReportText));
    }

    @Test
    public void testResultsListTheirItems() throws Exception {
        chooseHospital("02");
        HospCheckListActivity tests = start(HospCheckListActivity.class, new Intent().putExtra("viewType", 4));
        pickYear(tests, "2024");
        ListView list = (ListView) tests.findViewById(R.id.hospCheckList);
        awaitRows(list, 1);
        clickRow(list, 0);
        Intent intent = nextStarted();
        assertEquals(HospInspectListDetailActivity.class.getName(), intent.getComponent().getClassName());
        HospInspectListDetailActivity detail = start(HospInspectListDetailActivity.class, intent);
        ListView results = (ListView) detail.findViewById(R.id.reportList);
        // The test has two result items, and the second one's result is "128".
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("128", text(row(results, 1), R.id.resultTextView));
    }

    @Test
    public void theCurrentStayIsShownAtItsHospitalOnly() throws Exception {
        // 市中心医院 has no stay: its page shows the empty state, not the other hospital's stay.
        chooseHospital("03");
        final HospQueryInHospitalInfoActivity none = start(HospQueryInHospitalInfoActivity.class, null);
        await(() -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // Hospital 03 shows no stay number, so this checks that the stay from hospital 02 does not
        // leak into its page.
        assertFalse(texts((ViewGroup) none.findViewById(R.id.basicInfoLayout)).contains("ZY240520003"));
        chooseHospital("02");
        final HospQueryInHospitalInfoActivity info = start(HospQueryInHospitalInfoActivity.class, null);
        final ViewGroup basic = (ViewGroup) info.findViewById(R.id.basicInfoLayout);
        await(() -> texts(basic).contains("ZY240520003"));
        assertTrue(texts(basic).contains("骨科"));
        assertTrue(texts((ViewGroup) info.findViewById(R.id.inHospitalInfoLayout)).contains("赵刚"));
    }

    @Test
    public void caseSummaryOfAStayByYear() throws Exception {
        chooseHospital("02");
        // The "title" extra selects which report the same list screen shows. The daily-fee test
        // below uses it with another title.
        HospCaseReportActivity cases = start(HospCaseReportActivity.class, new Intent().putExtra("title", "病案摘要"));
        pickYear(cases, "2024");
        ListView list = (ListView) cases.findViewById(R.id.hospCaseList);
        awaitRows(list, 1);
        clickRow(list, 0);
        final HospCaseReportDetailActivity detail = start(HospCaseReportDetailActivity.class, nextStarted());
        await(() -> texts((ViewGroup) detail.findViewById(R.id.diseaseInfoLayout)).contains("高血压2级"));
        // The total is shown with a ¥ sign, which is stripped before comparing.
        assertEquals("263.60", text(detail, R.id.totalFee).replace("¥", ""));
    }

    @Test
    public void dailyFeesShowOnlyTheHospitalsStayAndOpenTheItemsOfAFeeType() throws Exception {
        // 市中心医院 has no stay: its list shows the empty view, not the other hospital's fees.
        chooseHospital("03");
        final HospDaySettleAccountListActivity none = start(HospDaySettleAccountListActivity.class,
                new Intent().putExtra("inpId", "").putExtra("show", true));
        await(() -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // The adapter count is 0, and the admission date text stays empty.
        assertEquals(0, ((ListView) none.findViewById(R.id.accountList)).getAdapter().getCount());
        assertEquals("", text(none, R.id.comeInDate));
        chooseHospital("02");
        HospDaySettleAccountListActivity days = start(HospDaySettleAccountListActivity.class,
                new Intent().putExtra("inpId", "").putExtra("show", true));
        ListView fees = (ListView) days.findViewById(R.id.accountList);
        awaitRows(fees, 1);
        assertEquals("手术费", text(row(fees, 0), R.id.itmeNameText));
        // Still in hospital: the day strip runs from admission (3 days ago) to the day before yesterday.
        assertEquals(2, ((ViewGroup) days.findViewById(R.id.id_gallery)).getChildCount());
        // Clicking a fee-type row opens DragInfoActivity with that fee type's single items.
        clickRow(fees, 0);
        Intent intent = nextStarted();
        assertEquals(DragInfoActivity.class.getName(), intent.getComponent().getClassName());
        DragInfoActivity items = start(DragInfoActivity.class, intent);
        ListView list = (ListView) items.findViewById(R.id.dragInfoList);
        awaitRows(list, 1);
        assertEquals("踝关节复位术", text(row(list, 0), R.id.itemNameTextView));
    }

    @Test
    public void dailyFeesOfAnEarlierStayFollowItsDates() throws Exception {
        chooseHospital("02");
        HospCaseReportActivity cases = start(HospCaseReportActivity.class, new Intent().putExtra("title", "日结算清单"));
        pickYear(cases, "2024");
        ListView list = (ListView) cases.findViewById(R.id.hospCaseList);
        awaitRows(list, 1);
        clickRow(list, 0);
        // The screen sends the stay's dates, not its id: the 2024 stay is picked, not the current one.
        HospDaySettleAccountListActivity days = start(HospDaySettleAccountListActivity.class, nextStarted());
        ListView fees = (ListView) days.findViewById(R.id.accountList);
        // The three rows of this stay are waited for, and the second one (bed fee, ¥80.00) is
        // checked.
        awaitRows(fees, 3);
        assertEquals("入院时间：2024-03-01", text(days, R.id.comeInDate));
        assertEquals("床位费", text(row(fees, 1), R.id.itmeNameText));
        assertEquals("¥80.00", text(row(fees, 1), R.id.detailText));
    }

    /**
     * Walks the views depth-first and joins each TextView's text with a trailing '|'. For example,
     * a layout holding "A" and a nested layout holding "B" gives "A|B|". Buttons and EditTexts are
     * TextViews too, so their text is included.
     */
    private static String texts(ViewGroup group) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ViewGroup) sb.append(texts((ViewGroup) v));
            else if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        }
        return sb.toString();
    }
}
