/*
 * Gives callers one shared entry point for the loan requests. getInstance builds a single
 * LoanFacade, gives it the shared ListCallbackManager and wires it to the LoanQuery singleton.
 * Each public method then forwards its parameters to that LoanQuery, which posts the request.
 */
package cn.a.a.loan;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.callback.ListCallbackManager;
import com.jl.model.RequestParams2;

public class LoanFacade extends RequestDelegate {

    private static LoanFacade instance;

    /**
     * Always set before a caller can hold the instance, because the constructor is private and
     * getInstance fills it in.
     */
    private LoanHandler delegate5;

    private LoanFacade() {
    }

    public static LoanFacade getInstance() {
        if (instance == null) {
            instance = new LoanFacade();
        }
        // The manager must be filled in before the block below, because attach receives this
        // value; later calls leave an existing value alone.
        if (instance.delegate == null) {
            instance.delegate = ListCallbackManager.getInstance();
        }
        if (instance.delegate5 == null) {
            instance.delegate5 = LoanQuery.getInstance();
            instance.delegate5.attach(instance.delegate);
        }
        return instance;
    }

    public void queryPersonalLoan() {
        delegate5.queryPersonalLoan((RequestParams2) null);
    }

    public void queryPublicLoan(RequestParams2 params) {
        delegate5.queryPublicLoan(params);
    }

    public void checkZxsyjfw(RequestParams2 params) {
        delegate5.checkZxsyjfw(params);
    }

    public void addZxsyjfw(RequestParams2 params) {
        delegate5.addZxsyjfw(params);
    }

    public void queryLoanBatch() {
        delegate5.queryLoanBatch((RequestParams2) null);
    }

}
