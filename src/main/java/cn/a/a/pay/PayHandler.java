/*
 * Abstract contract for the ten payment operations, implemented by PayQuery. The methods are
 * package-private, so only cn.a.a.pay classes such as PayFacade can call them, and each receives a
 * RequestParams2 that PayQuery passes on unchanged.
 */
package cn.a.a.pay;

import cn.talrolor.core.request.handler.VolleyResponseHandler;
import com.jl.model.RequestParams2;

abstract class PayHandler extends VolleyResponseHandler {

    abstract void queryPayMonth(RequestParams2 requestParams2);

    abstract void queryPayBase(RequestParams2 requestParams2);

    abstract void addPayApplyNote(RequestParams2 requestParams2);

    abstract void queryPayNoteDetail(RequestParams2 requestParams2);

    abstract void queryPayRecordList(RequestParams2 requestParams2);

    abstract void cancelPayNote(RequestParams2 requestParams2);

    abstract void judgeOldCanPay(RequestParams2 requestParams2);

    abstract void queryNoPayApplyListNum(RequestParams2 requestParams2);

    abstract void clickPayForGoodsInfo(RequestParams2 requestParams2);

    abstract void paySuccessCallBack(RequestParams2 requestParams2);
}
