/*
 * Covers both loan queries in one test. The batch query, selected by batch id and month, needs no
 * login. The personal query answers 1000 until a login, and afterwards returns only the logged-in
 * user's loan.
 */
package cn.a.a.loan;

import static org.junit.Assert.assertEquals;

import com.valrevan.app.vo.loan.PersonalLoanListInfo;
import com.valrevan.app.vo.loan.PublicLoanListInfo;

import org.junit.Test;

import cn.talrolor.core.ServerTestBase;

/** Loans through LoanFacade against the stand-in server. */
public class LoanServerTest extends ServerTestBase {

    @Test
    public void ownLoansAndABatchsLoansOfAMonth() throws Exception {
        LoanFacade facade = LoanFacade.getInstance();
        facade.queryPublicLoan(LoanParams.buildBatchQueryParams("B2025-1", "0", "30", "2025-04"));
        PublicLoanListInfo batch = (PublicLoanListInfo) await(LoanMethodNames.PUBLIC_LOAN_QUERY).entity;
        // For this batch the server lists two year-months, but only one loan falls in 2025-04.
        assertEquals(2, batch.getYearMonthList().size());
        assertEquals(1, batch.getLoanList().size());
        // Borrower names come back masked.
        assertEquals("陈*", batch.getLoanList().get(0).getpName());

        // No login has happened yet in this test, so the server sees no session and answers 1000.
        facade.queryPersonalLoan();
        assertEquals(1000, await(LoanMethodNames.PERSONAL_LOAN_QUERY).code);
        login("13800000001", "abc123");
        facade.queryPersonalLoan();
        PersonalLoanListInfo mine = (PersonalLoanListInfo) await(LoanMethodNames.PERSONAL_LOAN_QUERY).entity;
        assertEquals(1, mine.getLoan_list().size());
        assertEquals("410105199203152464", mine.getLoan_list().get(0).getCert_no());
    }
}
