/*
 * Method-name tags that PayQuery sends with each payment request, one per PayHandler operation.
 * One constant's string differs from its facade method: NEW_ADD_PAY_APPLY_NOTE carries
 * newAddPayApplyNote while the method is addPayApplyNote, and it is the string, not the method
 * name, that travels with the request.
 */
package cn.a.a.pay;

public class PayMethodNames {
    public static final String JUDGE_OLD_CAN_PAY = "judgeOldCanPay";
    public static final String QUERY_PAY_MONTH = "queryPayMonth";
    public static final String QUERY_PAY_BASE = "queryPayBase";
    public static final String NEW_ADD_PAY_APPLY_NOTE = "newAddPayApplyNote";
    public static final String QUERY_PAY_NOTE_DETAIL = "queryPayNoteDetail";
    public static final String QUERY_PAY_RECORD_LIST = "queryPayRecordList";
    public static final String CANCEL_PAY_NOTE = "cancelPayNote";
    public static final String QUERY_NO_PAY_APPLY_LIST_NUM = "queryNoPayApplyListNum";
    public static final String CLICK_PAY_FOR_GOODS_INFO = "clickPayForGoodsInfo";
    public static final String PAY_SUCCESS_CALL_BACK = "paySuccessCallBack";
}
