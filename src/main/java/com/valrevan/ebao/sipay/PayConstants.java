/*
 * Constants shared by the payment screens and adapters: intent extra keys, markers for which
 * screen opened the bill detail, request and result codes, and bill-state numbers.
 */
package com.valrevan.ebao.sipay;

public class PayConstants {
    public static final int PAY_STATE_A = 31;
    public static final int PAY_STATE_B = 38;
    public static final int PAY_STATE_C = 39;
    public static final int PAY_STATE_D = 42;
    public static final int PAY_STATE_E = 41;
    public static final int PAY_STATE_F = 48;
    public static final int PAY_STATE_G = 49;
    public static final int PAY_STATE_H = 90;

    /**
     * Intent extra keys; EXTRA_AREA_CODE and AREA_CODE_PARAM hold the same string, so either one
     * names the same extra.
     */
    public static final String EXTRA_BILL_ID = "billId";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_DELAY = "delay";
    public static final String EXTRA_BILL_STATE = "billState";
    public static final String EXTRA_AREA_CODE = "areacode";

    /**
     * FROM_DELAYED is one less than FROM_LIST; when a caller passes it, the record list reads
     * EXTRA_DELAY and postpones its first load by that many milliseconds.
     */
    public static final int FROM_DELAYED = 0x000FFFFF;
    public static final int FROM_LIST = 0x00100000;
    public static final int FROM_RECORD_DETAIL = 0x00100001;//记录详情
    public static final int FROM_MONTH_DETAIL = 0x00100002;//月份详情

    /**
     * DEFAULT_VALUE serves as the missing-extra default, the success return code, a zero delay and
     * the select-all row position.
     */
    public static final int DEFAULT_VALUE = 0;
    public static final int CODE_ELEVEN= 11;
    public static final int CODE_TWENTY_TWO= 22;

    public static final int PARENT_POS_STEP = 100;
    public static final int NO_POSITION = -1;
    public static final int REQUEST_CODE_DETAIL = 500;

    public static final int RESULT_CODE_PAID = 501;
    public static final int RESULT_CODE_REFRESH = 502;

    public static  final String BASE_KEY = "base";
    public static final String EXTRA_MONTH = "month";
    public static final String AREA_CODE_PARAM = "areacode";
    public static final int MAX_ITEMS = 100;

    public static final int STATE_TWENTY= 20;
    public static final int STATE_TWENTY_ONE= 21;
    public static final int STATE_TWENTY_NINE= 29;
    public static final int STATE_TWENTY_TWO= 22;
    public static final int STATE_THIRTY_TWO= 32;

}
