/*
 * Logs in, opens the reimbursement list for one injury date and waits for queryInjuryEimbursement
 * to answer with code 0. The test then taps the first data row twice. The row's detail view is
 * fetched once and checked after each click, so the same view must toggle between GONE and
 * VISIBLE.
 */
package com.valrevan.ebao.ui.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.talrolor.core.ServerTestBase;

/** Work-injury medical reimbursements: a row opens to its deductions and cost items, and closes again. */
public class FwMedicalHelpTest extends ServerTestBase {

    @Test
    public void rowOpensToItsDetailAndCloses() throws Exception {
        login("13800000001", "abc123");
        FwMedicalHelpActivity activity = Robolectric.buildActivity(FwMedicalHelpActivity.class,
                new Intent().putExtra("inj_date", "2022-09-14")).setup().get();
        assertEquals(0, await("queryInjuryEimbursement").code);
        // Applies the list update posted after the answer so the rows exist as child views.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.medhelp_listview_content);
        // Header views come first in the ListView, so the first data row sits at
        // getHeaderViewsCount(); getChildAt uses the same index because the list is not scrolled.
        int position = list.getHeaderViewsCount();
        View row = list.getChildAt(position);
        View detail = row.findViewById(R.id.content2);
        assertEquals(View.GONE, detail.getVisibility());

        // The item id comes from the adapter so the click carries the same arguments a real tap
        // would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("扣除金额：480.00（自费药品不予报销）7600.00",
                ((TextView) row.findViewById(R.id.deduct_mi)).getText().toString());

        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        assertEquals(View.GONE, detail.getVisibility());
    }
}
