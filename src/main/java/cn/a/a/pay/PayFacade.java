/*
 * Front door for the payment requests. getInstance lazily creates the single PayFacade, gives it
 * the shared ListCallbackManager and links it to the PayQuery singleton. After that, every public
 * method forwards its parameters unchanged to PayQuery. Because PayHandler's operations are
 * package-private, callers outside this package can reach them only through this facade.
 */
package cn.a.a.pay;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.callback.ListCallbackManager;
import com.jl.model.RequestParams2;

public class PayFacade extends RequestDelegate {

    private static PayFacade instance;

    /**
     * Assigned only inside getInstance, and the private constructor means no caller gets an
     * instance before that happens, so the forwarding methods can dereference it without a check.
     */
    private PayHandler delegate6;

    private PayFacade() {
    }

    public static PayFacade getInstance() {
        if (instance == null) {
            instance = new PayFacade();
        }
        // Order matters: the manager is filled in before the PayQuery block so that attach is
        // handed this value.
        if (instance.delegate == null) {
            instance.delegate = ListCallbackManager.getInstance();
        }
        if (instance.delegate6 == null) {
            instance.delegate6 = PayQuery.getInstance();
            instance.delegate6.attach(instance.delegate);
        }
        return instance;
    }

    /**
     * 应用内，缴费还是跳转老的页面的判断请求
     */
    public void judgeOldCanPay() {
        // Sends null as the parameters, so callers have no way to supply values for this request.
        delegate6.judgeOldCanPay((RequestParams2)null);
    }

    /**
     * 查询缴费月份
     *
     * @param params
     */
    public void queryPayMonth(RequestParams2 params) {
        delegate6.queryPayMonth(params);
    }

    /**
     * 查询缴费基数
     *
     * @param params
     */
    public void queryPayBase(RequestParams2 params) {
        delegate6.queryPayBase(params);
    }

    /**
     * 新增社保缴费申请单
     *
     * @param params
     */
    public void addPayApplyNote(RequestParams2 params) {
        delegate6.addPayApplyNote(params);
    }

    /**
     * 查询社保缴费单详情
     *
     * @param params
     */
    public void queryPayNoteDetail(RequestParams2 params) {
        delegate6.queryPayNoteDetail(params);
    }

    /**
     * 根据申请单查询缴费记录列表
     *
     * @param params
     */
    public void queryPayRecordList(RequestParams2 params) {
        delegate6.queryPayRecordList(params);
    }

    /**
     * 撤销社保缴费申请单
     *
     * @param params
     */
    public void cancelPayNote(RequestParams2 params) {
        delegate6.cancelPayNote(params);
    }

    /**
     * 获取支付商品信息
     *
     * @param params
     */
    public void clickPayForGoodsInfo(RequestParams2 params) {
        delegate6.clickPayForGoodsInfo(params);
    }

    /**
     * 获取未缴费单据数量
     *
     * @param params
     */
    public void queryNoPayApplyListNum(RequestParams2 params) {
        delegate6.queryNoPayApplyListNum(params);
    }

    /**
     * 支付成功回调
     *
     * @param params
     */
    public void paySuccessCallBack(RequestParams2 params) {
        delegate6.paySuccessCallBack(params);
    }

}
