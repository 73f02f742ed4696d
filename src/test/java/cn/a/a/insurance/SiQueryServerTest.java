/*
 * Checks the social-insurance queries end to end. Each test logs in through the base class, calls
 * a SiQueryFacade method, awaits the result under that method's key and casts its entity to the
 * expected list type. Payment rows are scoped to the logged-in user and to the year asked for. The
 * month detail derives each share from the row's own base. The birth-medical query runs as the
 * user whose ID card was just bound, and a query made after the server session ends answers code
 * 1000.
 */
package cn.a.a.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrevan.app.vo.insurance.BirthReimbursement;
import com.valrevan.app.vo.insurance.BirthReimbursementListInfo;
import com.valrevan.app.vo.insurance.SiPay;
import com.valrevan.app.vo.insurance.SiPayListInfo;
import com.valrevan.app.vo.insurance.SiPayMonth;
import com.valrevan.app.vo.insurance.SiPayMonthListInfo;
import com.valrevan.app.vo.security.UserInfo;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Calendar;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;

/** Social insurance queries through SiQueryFacade against the stand-in server. */
public class SiQueryServerTest extends ServerTestBase {

    @Test
    public void paymentRecordsAreTheUsersOwnForTheYearAsked() throws Exception {
        login("13800000001", "abc123");
        SiQueryFacade facade = SiQueryFacade.getInstance();
        // The year comes from the clock, so the test always asks for the last full year. For
        // example, a run in 2025 asks for "2024" and expects twelve month rows.
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);

        facade.querySiPay(QueryParams.yearParams(lastYear));
        Result pay = await("querySiPay");
        assertEquals(0, pay.code);
        SiPayListInfo months = (SiPayListInfo) pay.entity;
        assertEquals(12, months.getSiPayList().size());
        for (SiPay p : months.getSiPayList()) {
            // Every row must belong to the requested year, shown by its yearmonth prefix, and
            // every row must carry sipay_ei "1".
            assertTrue(p.getSipay_yearmonth().startsWith(lastYear));
            assertEquals("1", p.getSipay_ei());
        }
        // Before the seeded start of contributions (2014-07) there is nothing.
        facade.querySiPay(QueryParams.yearParams("2013"));
        assertEquals(0, ((SiPayListInfo) await("querySiPay").entity).getSiPayList().size());

        // The month's detail: the pension line is 8% (person) and 16% (employer) of the base.
        facade.querySiPayMonth(QueryParams.payYearMonthParams(lastYear + "-03"));
        Result month = await("querySiPayMonth");
        assertEquals(0, month.code);
        // The first row of the month list is taken as the pension line, and the type label check
        // below pins that order.
        SiPayMonth pension = ((SiPayMonthListInfo) month.entity).getSiPayMonthList().get(0);
        assertEquals("养老保险", pension.getSi_type());
        // The expected shares are recomputed from the returned base, not fixed. A base of 3000
        // gives 3000 × 0.08 = 240.00 for the person and 3000 × 0.16 = 480.00 for the employer,
        // rounded half up to two places and compared as plain strings.
        BigDecimal base = new BigDecimal(pension.getBase());
        assertEquals(base.multiply(new BigDecimal("0.08")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), pension.getPerson_amount());
        assertEquals(base.multiply(new BigDecimal("0.16")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), pension.getOrg_amount());
    }

    @Test
    public void birthReimbursementSendsTheGenderCodeItsLabelsTake() throws Exception {
        login("13800000002", "abc123");
        // Binding answers with updated user info. That info must be put into UserSession before
        // the birth query, so that the query is made as the bound user.
        SecurityFacade.getInstance().bindIdCard(SecurityParams.buildBindIdCardRequest("李娜", "410106198808084726", "1"));
        Result bound = await("BindIdCard");
        assertEquals(0, bound.code);
        UserSession.getInstance().setUserInfo((UserInfo) bound.entity);

        SiQueryFacade.getInstance().queryBirthMedicalCost();
        Result r = await("queryBirthMedicalCost");
        assertEquals(0, r.code);
        BirthReimbursementListInfo info = (BirthReimbursementListInfo) r.entity;
        // The gender code comes back on the list info itself, beside the reimbursement rows.
        assertEquals("2", info.getGender());
        BirthReimbursement row = info.getBirthReimbursementList().get(0);
        assertEquals("2021-06-02", row.getHandle_date());
        assertEquals("6230.00", row.getTotal());
    }

    @Test
    public void queryWithoutServerSessionAsksForLogin() throws Exception {
        login("13800000001", "abc123");
        // Only the server forgets the login; the app still holds its user, so the query below
        // still goes out and is refused with 1000.
        endServerSession();
        SiQueryFacade.getInstance().querySiPay(QueryParams.yearParams("2024"));
        assertEquals(1000, await("querySiPay").code);
    }
}
