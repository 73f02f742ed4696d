/*
 * Static factories that wrap payment form values in RequestParams2, with one addParam call per
 * argument under a fixed lowercase key. None of them validates or converts its input, so every
 * value, including amounts and months, arrives exactly as the caller formatted it.
 */
package cn.a.a.pay;

import com.jl.model.RequestParams2;

public class PayParams {
    public static RequestParams2 buildEmptyParams() {
        return new RequestParams2();
    }

    public static RequestParams2 buildEmptyRequest() {
        return new RequestParams2();
    }

    /**
     * Uses the key areacode; buildBasePayParams writes its areaCode argument under the same
     * lowercase key.
     */
    public static RequestParams2 buildAreaParams(String areacode) {
        RequestParams2 params = new RequestParams2();
        params.addParam("areacode", areacode);
        return params;
    }

    /**
     * Order is months, basemoney, areacode, all strings; for example buildBasePayParams("3",
     * "5000", "A1") yields months=3, basemoney=5000, areacode=A1.
     */
    public static RequestParams2 buildBasePayParams(String months, String basemoney, String areaCode) {
        RequestParams2 params = new RequestParams2();
        params.addParam("months", months);
        params.addParam("basemoney", basemoney);
        params.addParam("areacode", areaCode);
        return params;
    }


    /**
     * This builder, buildCollBillRecordParams and buildCollBillDetailParams all produce the same
     * single collbillid entry and differ only in name.
     */
    public static RequestParams2 buildCollBillParams(String collBillId) {
        RequestParams2 params = new RequestParams2();
        params.addParam("collbillid", collBillId);
        return params;
    }

    public static RequestParams2 buildYearParams(String year) {
        RequestParams2 params = new RequestParams2();
        params.addParam("year", year);
        return params;
    }


    public static RequestParams2 buildSerialParams(String serial) {
        RequestParams2 params = new RequestParams2();
        params.addParam("serial", serial);
        return params;
    }

    public static RequestParams2 buildYearQueryParams(String year) {
        RequestParams2 params = new RequestParams2();
        params.addParam("year", year);
        return params;
    }


    public static RequestParams2 buildCollBillRecordParams(String collbillId) {
        RequestParams2 params = new RequestParams2();
        params.addParam("collbillid", collbillId);
        return params;
    }

    public static RequestParams2 buildCollBillDetailParams(String collbillId) {
        RequestParams2 params = new RequestParams2();
        params.addParam("collbillid", collbillId);
        return params;
    }
}
