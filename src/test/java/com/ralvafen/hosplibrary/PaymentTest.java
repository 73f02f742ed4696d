/*
 * Robolectric tests for the outpatient payment list, the payment records and the prescriptions
 * screens, each run with hospital "02" chosen. Every test waits for its list to reach the expected
 * row count before reading rows. It then either checks the intent a row click started or starts
 * the detail screen with that same intent.
 */
package com.ralvafen.hosplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvafen.hosplibrary.activity.PayRecordActivity;
import com.ralvafen.hosplibrary.activity.QueryPrescriptionsActivity;
import com.ralvafen.hosplibrary.activity.UnpayProjectListActivity;
import com.ralvafen.hosplibrary.ui.file.PrescriptionDetailActivity;

import org.junit.Test;

/** Jobs 7 (outpatient payment), 8 (payment history) and 9 (prescriptions). */
public class PaymentTest extends HospTestBase {

    @Test
    public void unpaidItemOpensItsDetailWithPayButton() throws Exception {
        chooseHospital("02");
        UnpayProjectListActivity unpaid = start(UnpayProjectListActivity.class, null);
        ListView list = (ListView) unpaid.findViewById(R.id.unpayListView);
        // Row 1 is read through R.id.title and row 2 through R.id.prescriptionText, so the list
        // must hold different row layouts at those positions.
        awaitRows(list, 3);
        assertEquals("2024-05-06  心血管内科", text(row(list, 1), R.id.title));
        assertEquals("西药处方", text(row(list, 2), R.id.prescriptionText));
        clickRow(list, 2);
        // The unpaid group must pass id "G1" and payType "0". The paid group from the records
        // screen passes "1", and that value decides which detail the screen shows.
        Intent detailIntent = nextStarted();
        assertEquals("G1", detailIntent.getStringExtra("id"));
        assertEquals("0", detailIntent.getStringExtra("payType"));

        // The detail screen starts with the exact intent the list produced. Its amount and items
        // are asserted only after pay_rl has become visible.
        final PrescriptionDetailActivity detail = start(PrescriptionDetailActivity.class, detailIntent);
        await(() -> detail.findViewById(R.id.pay_rl).getVisibility() == View.VISIBLE);
        assertEquals("医药处方明细", text(detail, R.id.tv_title));
        assertEquals("¥56.5", text(detail, R.id.money));
        // R.id.listview is a LinearLayout, so the number of drug items is read as its child count:
        // two are expected.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.listview)).getChildCount());
        assertEquals("立即支付", text(detail, R.id.paytextview));
        assertTrue(detail.findViewById(R.id.paytextview).isClickable());
    }

    @Test
    public void payRecordsListPaidGroupsAndOpenTheirDetail() throws Exception {
        chooseHospital("02");
        PayRecordActivity records = start(PayRecordActivity.class, null);
        ListView list = (ListView) records.findViewById(R.id.pay_record_list);
        awaitRows(list, 2);
        assertEquals("中成药处方", text(row(list, 2), R.id.payName));
        assertEquals("交易成功", text(row(list, 2), R.id.stateText));
        // The paid amount is shown with two decimals, while the unpaid detail above shows ¥56.5.
        assertEquals("¥28.00", text(row(list, 2), R.id.payAmt));
        clickRow(list, 2);
        Intent detail = nextStarted();
        assertEquals(PrescriptionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G0", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("payType"));
    }

    @Test
    public void prescriptionsShowPaidDrugGroups() throws Exception {
        chooseHospital("02");
        // The cost type extra "1" selects the list whose title and paid groups are asserted below.
        QueryPrescriptionsActivity prescriptions = start(QueryPrescriptionsActivity.class,
                new Intent().putExtra(QueryPrescriptionsActivity.costTypeKey, "1"));
        ListView list = (ListView) prescriptions.findViewById(R.id.prescriptionsListView);
        awaitRows(list, 2);
        assertEquals("医药处方列表", text(prescriptions, R.id.tv_title));
        assertEquals("2023-11-20", text(row(list, 1), R.id.title));
        assertEquals("中成药处方", text(row(list, 2), R.id.prescriptionText));
    }
}
