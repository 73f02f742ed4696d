package cn.a.a.loan;

import com.jl.model.RequestParams2;

public class LoanParams {
    public static RequestParams2 buildEmptyParams() {
        return new RequestParams2();
    }

    public static RequestParams2 buildBatchQueryParams(String batchId, String start, String count, String yearMonth) {
        RequestParams2 params = new RequestParams2();
        params.put("batchId", batchId);
        params.put("start", start);
        params.put("count", count);
        params.put("yearMonth", yearMonth);
        return params;
    }

    public static RequestParams2 buildEmptyRequest() {
        return new RequestParams2();
    }

    public static RequestParams2 buildExamineParams(String user_id , String examineename) {
        RequestParams2 params = new RequestParams2();
        params.put("user_id",user_id);
        params.put("examineename",examineename);
        return params;
    }

    public static RequestParams2 buildDeliveryParams(String pmid, String examineename, String area,
                                                     String deliveryaddress, String phones) {
        RequestParams2 params = new RequestParams2();
        params.put("pmid",pmid);
        params.put("examineename",examineename);
        params.put("area",area);
        params.put("deliveryaddress",deliveryaddress);
        params.put("phones",phones);
        return params;
    }
}
