/*
 * Implements each payment operation as one HTTP post through RequestSender.post. Each post hands
 * over the endpoint, a PayMethodNames tag, this object as the response handler, the class the
 * reply is read into and DEFAULT_ONLINE_PAY. A single instance is kept, and PayFacade fetches it
 * through getInstance and attaches the shared callback manager.
 */
package cn.a.a.pay;

import cn.talrolor.core.callback.ListCallbackManager;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.pay.GenerateNewPayNoteInfo;
import com.valrevan.app.vo.pay.GoodsInfoForPay;
import com.valrevan.app.vo.pay.NoPayNotesNum;
import com.valrevan.app.vo.pay.PayNoteDetailInfo;
import com.valrevan.app.vo.pay.PayRecordList;
import com.valrevan.app.vo.pay.PensionPayBaseMoneyInfo;
import com.valrevan.app.vo.pay.SiPayCategoryListInfo;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

/**
 * 社保缴交
 *
 */
public class PayQuery extends PayHandler {

    /**
     * Passed as the sixth argument of every post in this class, whereas the loan and job queries
     * use the five-argument form; changing it affects all ten payment requests at once.
     */
    public static final String DEFAULT_ONLINE_PAY = "DefaultOnLinePay";
    private static PayQuery instance;

    private PayQuery() {
    }

    ;

    public static PayQuery getInstance() {
        if (instance == null) {
            instance = new PayQuery();
        }
        // Gives a directly obtained PayQuery the shared ListCallbackManager on its first call; a
        // requestHub that is already set is kept.
        if (instance.requestHub == null) {
            instance.requestHub = ListCallbackManager.getInstance();
        }
        return instance;
    }

    @Override
    void judgeOldCanPay(RequestParams2 entity) {
        // Reads the reply only as BaseEntity; cancelPayNote and paySuccessCallBack do the same,
        // while the other seven operations use dedicated reply classes.
        RequestSender.post("http://insurance.example/mobile/einsurance/judgepay.htm", PayMethodNames.JUDGE_OLD_CAN_PAY, entity, this, BaseEntity.class, DEFAULT_ONLINE_PAY);
    }

    @Override
    void queryPayMonth(RequestParams2 requestParams2) {
        RequestSender.post("http://insurance.example/mobile/einsurance/qmonths.htm", PayMethodNames.QUERY_PAY_MONTH, requestParams2, this, SiPayCategoryListInfo.class, DEFAULT_ONLINE_PAY);
    }

    @Override
    void queryPayBase(RequestParams2 requestParams2) {
        RequestSender.post("http://insurance.example/mobile/einsurance/qpaynotebasicmoney.htm", PayMethodNames.QUERY_PAY_BASE, requestParams2, this, PensionPayBaseMoneyInfo.class, DEFAULT_ONLINE_PAY);
    }

    @Override
    void addPayApplyNote(RequestParams2 requestParams2) {
        // Tagged with NEW_ADD_PAY_APPLY_NOTE, whose string differs from this method's name, and
        // read into GenerateNewPayNoteInfo.
        RequestSender.post("http://insurance.example/mobile/einsurance/addpaynote.htm", PayMethodNames.NEW_ADD_PAY_APPLY_NOTE, requestParams2, this, GenerateNewPayNoteInfo.class, DEFAULT_ONLINE_PAY);
    }

    @Override
    void queryPayNoteDetail(RequestParams2 requestParams2) {
        RequestSender.post("http://insurance.example/mobile/einsurance/qpaynotedetail.htm", PayMethodNames.QUERY_PAY_NOTE_DETAIL, requestParams2, this, PayNoteDetailInfo.class, DEFAULT_ONLINE_PAY);
    }

    @Override
    void queryPayRecordList(RequestParams2 requestParams2) {
        // Follows the same pattern as queryPayNoteDetail above; the two differ only in endpoint,
        // tag and reply class, which is PayRecordList here.
        RequestSender.post("http://insurance.example/mobile/einsurance/qpaynoterecords.htm", PayMethodNames.QUERY_PAY_RECORD_LIST, requestParams2, this, PayRecordList.class, DEFAULT_ONLINE_PAY);
    }

    @Override
    void cancelPayNote(RequestParams2 requestParams2) {
        RequestSender.post("http://insurance.example/mobile/einsurance/cancelpaynote.htm", PayMethodNames.CANCEL_PAY_NOTE, requestParams2, this, BaseEntity.class, DEFAULT_ONLINE_PAY);
    }

    @Override
    void queryNoPayApplyListNum(RequestParams2 requestParams2) {
        RequestSender.post("http://insurance.example/mobile/einsurance/qnopaynotenum.htm", PayMethodNames.QUERY_NO_PAY_APPLY_LIST_NUM, requestParams2, this, NoPayNotesNum.class, DEFAULT_ONLINE_PAY);
    }

    @Override
    void clickPayForGoodsInfo(RequestParams2 requestParams2) {
        RequestSender.post("http://insurance.example/mobile/einsurance/clientpay.htm", PayMethodNames.CLICK_PAY_FOR_GOODS_INFO, requestParams2, this, GoodsInfoForPay.class, DEFAULT_ONLINE_PAY);
    }

    @Override
    void paySuccessCallBack(RequestParams2 requestParams2) {
        RequestSender.post("http://insurance.example/mobile/einsurance/clientpayresp.htm", PayMethodNames.PAY_SUCCESS_CALL_BACK, requestParams2, this, BaseEntity.class, DEFAULT_ONLINE_PAY);
    }
}
