/*
 * Declares the five loan operations that LoanFacade forwards to. The class is package-private, so
 * only classes in this package, such as LoanQuery, can extend it, and LoanFacade passes null
 * parameters to two of the operations.
 */
package cn.a.a.loan;

import cn.talrolor.core.request.handler.VolleyResponseHandler;
import com.jl.model.RequestParams2;

abstract class LoanHandler extends VolleyResponseHandler {

    /**
     * 查询个人小额贷款
     */
    public abstract void queryPersonalLoan(RequestParams2 requestParams2);


    public abstract void queryPublicLoan(RequestParams2 entity);


    public abstract void queryLoanBatch(RequestParams2 requestParams2);

    /**
     * 查询受益居民吧信息
     * @param entity
     */
    public abstract void checkZxsyjfw(RequestParams2 entity);

    /**
     * 受益居民吧信息保存
     * @param entity
     */
    public abstract void addZxsyjfw(RequestParams2 entity);
}
