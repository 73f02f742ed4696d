/*
 * Method-name tags that LoanQuery passes to RequestSender.post with each loan request; each string
 * is sent exactly as written.
 */
package cn.a.a.loan;

public class LoanMethodNames {
    public static final String PERSONAL_LOAN_QUERY = "personalLoanQuery";
    public static final String PUBLIC_LOAN_QUERY = "publicLoanQuery";
    public static final String PUBLIC_LOAN_BATCH = "publicLoanBatch";
    public static final String CHECK_ZXSYJFW = "checkzxsyjfw";
    public static final String ADD_ZXSYJFW = "addZxsyjfw";
}
