/*
 * Static builders that turn loose string values into RequestParams2 objects, adding one addParam
 * entry per argument under a fixed key.
 */
package cn.a.a.loan;

import com.jl.model.RequestParams2;

public class LoanParams {
    public static RequestParams2 buildEmptyParams() {
        return new RequestParams2();
    }

    /**
     * Arguments map in order to the keys batchId, start, count and yearMonth, all as strings, so
     * any numbers must already be formatted by the caller.
     */
    public static RequestParams2 buildBatchQueryParams(String batchId, String start, String count, String yearMonth) {
        RequestParams2 params = new RequestParams2();
        params.addParam("batchId", batchId);
        params.addParam("start", start);
        params.addParam("count", count);
        params.addParam("yearMonth", yearMonth);
        return params;
    }

    public static RequestParams2 buildEmptyRequest() {
        return new RequestParams2();
    }

    public static RequestParams2 buildExamineParams(String user_id , String examineename) {
        RequestParams2 params = new RequestParams2();
        params.addParam("user_id",user_id);
        params.addParam("examineename",examineename);
        return params;
    }

    /**
     * Five values map in order onto pmid, examineename, area, deliveryaddress and phones; swapping
     * two String arguments still compiles but sends each value under the wrong key.
     */
    public static RequestParams2 buildDeliveryParams(String pmid, String examineename, String area,
                                                     String deliveryaddress, String phones) {
        RequestParams2 params = new RequestParams2();
        params.addParam("pmid",pmid);
        params.addParam("examineename",examineename);
        params.addParam("area",area);
        params.addParam("deliveryaddress",deliveryaddress);
        params.addParam("phones",phones);
        return params;
    }
}
