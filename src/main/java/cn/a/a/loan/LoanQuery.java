/*
 * Sends each loan request as an HTTP post through RequestSender.post, passing itself as the
 * response handler together with a method-name tag from LoanMethodNames and the class the reply is
 * read into. One instance is kept, and LoanFacade obtains it through getInstance and attaches the
 * shared callback manager to it.
 */
package cn.a.a.loan;

import cn.talrolor.core.callback.ListCallbackManager;
import com.valrevan.app.vo.loan.PersonalLoanListInfo;
import com.valrevan.app.vo.loan.PublicLoanBatch;
import com.valrevan.app.vo.loan.PublicLoanListInfo;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

public class LoanQuery extends LoanHandler {
    private static LoanQuery instance;

    private LoanQuery() {
    }

    ;

    public static LoanQuery getInstance() {
        if (instance == null) {
            instance = new LoanQuery();
        }
        // Fills requestHub with the shared ListCallbackManager on first use, so a LoanQuery
        // obtained directly, without LoanFacade, still has a manager; later calls keep whatever is
        // already set.
        if (instance.requestHub == null) {
            instance.requestHub = ListCallbackManager.getInstance();
        }
        return instance;
    }

    @Override
    public void queryPersonalLoan(RequestParams2 requestParams2) {
        RequestSender.post("http://insurance.example/mobile/employment/personalpettyloan.htm", LoanMethodNames.PERSONAL_LOAN_QUERY, requestParams2, this,
                PersonalLoanListInfo.class);
    }

    @Override
    public void queryPublicLoan(RequestParams2 entity) {
        RequestSender.post("http://insurance.example/mobile/employment/getloanlist.htm",LoanMethodNames.PUBLIC_LOAN_QUERY, entity, this,
                PublicLoanListInfo.class);
    }

    @Override
    public void queryLoanBatch(RequestParams2 requestParams2) {
        RequestSender.post("http://insurance.example/mobile/employment/getloanbatchmap.htm", LoanMethodNames.PUBLIC_LOAN_BATCH, requestParams2, this, PublicLoanBatch.class);
    }

    /**
     * Both the check request and the add request read their reply into PublicLoanBatch, the same
     * class the batch query uses.
     */
    @Override
    public void checkZxsyjfw(RequestParams2 entity) {
        RequestSender.post("http://insurance.example/mobile/zcsyjfw/checkZxsyjfw.htm",LoanMethodNames.CHECK_ZXSYJFW,entity,this,PublicLoanBatch.class);
    }

    @Override
    public void addZxsyjfw(RequestParams2 entity) {
        RequestSender.post("http://insurance.example/mobile/zcsyjfw/addZxsyjfw.htm",LoanMethodNames.ADD_ZXSYJFW,entity,this,PublicLoanBatch.class);
    }
}
