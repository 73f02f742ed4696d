/*
 * Drives the planned-birth calculator screen end to end against the test server. The dictionary
 * request must finish before the week field is checked, and the calculation request must finish
 * before the results are read. In each case the test waits for the named action and then idles the
 * main looper so the answer reaches the views. The amount is checked against the day count rather
 * than against the entered base.
 */
package com.valrevan.ebao.ui.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.kf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.talrolor.core.ServerTestBase;

/** The planned-birth operation subsidy: week types from the dictionary, pay days and amount from the server. */
public class BirthPlanCalculatorTest extends ServerTestBase {

    @Test
    public void showsPayDaysAndAmountForTheBase() throws Exception {
        BirthPlanCalculatorActivity activity = Robolectric.buildActivity(BirthPlanCalculatorActivity.class,
                new Intent()).setup().get();
        // Result code deliberately unchecked here; the non-empty week text below is the evidence
        // that the dictionary answered.
        await("getDictionary");
        // Runs the main-thread tasks queued by the response so the week view is filled before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView week = (TextView) activity.findViewById(R.id.weekTv);
        assertTrue(week.getText().length() > 0);

        ((EditText) activity.findViewById(R.id.input_base)).setText("3000");
        // Clicking ensure with the base set sends the calculation request, whose result code must
        // be 0.
        activity.findViewById(R.id.ylj_ensure).performClick();
        assertEquals(0, await("calculatorPlanBirthOperationBounty").code);
        shadowOf(Looper.getMainLooper()).idle();

        String days = ((TextView) activity.findViewById(R.id.result1)).getText().toString();
        // The day count must be a plain non-negative integer, or parseInt below would throw; the
        // message shows the actual text on failure.
        assertTrue(days, days.matches("\\d+"));
        // Expected amount is 100 per day with two decimals, e.g. "7" days gives "700.00"; the 3000
        // base does not enter the expectation, and format uses the default locale's decimal mark.
        assertEquals(String.format("%.2f", 100.0 * Integer.parseInt(days)),
                ((TextView) activity.findViewById(R.id.result2)).getText().toString());
    }
}
