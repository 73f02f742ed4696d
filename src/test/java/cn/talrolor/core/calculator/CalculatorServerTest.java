/*
 * Runs the unemployment calculator in two steps. The last-average-income call for an area and a
 * type yields a standard, and that standard is then fed, together with a count of paid months,
 * into the lose-job calculation.
 */
package cn.talrolor.core.calculator;

import static org.junit.Assert.assertEquals;

import com.valrevan.app.vo.calculator.LastSalaryInfo;
import com.valrevan.app.vo.calculator.OutofworkTreatmentResult;

import org.junit.Test;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.calculator.keys.CalculatorKeys;

/** The unemployment calculator through CalculatorManager against the stand-in server. */
public class CalculatorServerTest extends ServerTestBase {

    @Test
    public void unemploymentMonthsFollowThePaidMonths() throws Exception {
        CalculatorManager manager = CalculatorManager.getInstance();
        manager.calculateLastAverageIncome(CalculatorParams.buildRegnTypeYearParams("410200", "2", null));
        Result stand = await(CalculatorKeys.LAST_AVERAGE_INCOME);
        // The type sent with the request ("2") comes back as the result's first extra.
        assertEquals("2", stand.extras[0]);
        String standard = ((LastSalaryInfo) stand.entity).getStandard();
        assertEquals("1800.00", standard);

        manager.calculateLoseJob(CalculatorParams.buildPayMonthsParams("70", standard));
        OutofworkTreatmentResult r = (OutofworkTreatmentResult) await(CalculatorKeys.LOSE_JOB).entity;
        // Seventy paid months give 18 benefit months, and the amount is 18 × 1800.00 = 32400.00.
        assertEquals("18", r.getMonths());
        assertEquals("32400.00", r.getAmount());

        manager.calculateLoseJob(CalculatorParams.buildPayMonthsParams("6", standard));
        // Six paid months give no benefit months at all.
        assertEquals("0", ((OutofworkTreatmentResult) await(CalculatorKeys.LOSE_JOB).entity).getMonths());
    }
}
