/*
 * Logs in, opens the payment detail screen for March of last year and requires querySiPayMonth to
 * report code 0. It then idles the main looper, has the list's adapter build row 0, and compares
 * the label part of two fields.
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

import java.util.Calendar;

import cn.talrolor.core.ServerTestBase;

/** A month's contributions: each row labels the employer's name and the employer's share apart. */
public class FwPaymentDetailTest extends ServerTestBase {

    @Test
    public void rowLabelsTheEmployerAndItsShareApart() throws Exception {
        login("13800000001", "abc123");
        // For current year Y the extra is (Y-1) + "-03", taken from the test machine's clock.
        String month = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-03";
        FwPaymentDetailActivity activity = Robolectric.buildActivity(FwPaymentDetailActivity.class,
                new Intent().putExtra("pay_yearmonth", month)).setup().get();
        assertEquals(0, await("querySiPayMonth").code);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.payment_detail_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("单位名称：", label(row, R.id.unit_name));
        assertEquals("单位缴费：", label(row, R.id.unit_pay));
    }

    private static String label(View row, int id) {
        String text = ((TextView) row.findViewById(id)).getText().toString();
        // Keeps the text up to and including the full-width colon. For "单位名称：X", indexOf gives 4,
        // so substring(0, 5) is "单位名称：". Without a colon, indexOf is -1 and the result is empty.
        return text.substring(0, text.indexOf('：') + 1);
    }
}
