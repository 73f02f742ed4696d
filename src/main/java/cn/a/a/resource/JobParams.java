package cn.a.a.resource;

import com.jl.model.RequestParams2;

public class JobParams {

	public static RequestParams2 buildLocationParams(String lng, String lat) {
		RequestParams2 params = new RequestParams2();
		params.put("lng", lng);
		params.put("lat", lat);
		return params;
	}

    public static RequestParams2 buildIdParams(String id) {
        RequestParams2 params = new RequestParams2();
        params.put("id", id);
        return params;
    }

    public static RequestParams2 buildIdOnlyParams(String id) {
        RequestParams2 params = new RequestParams2();
        params.put("id", id);
        return params;
    }

    public static RequestParams2 buildJobFairCompanyParams(String zphid,String count,String start) {
        RequestParams2 params = new RequestParams2();
        params.put("zphid", zphid);
        params.put("count", count);
        params.put("start", start);
        return params;
    }


    public static RequestParams2 buildJobSearchParams(String start, String count, String keywords,
                                                      String hangye, String jobtype, String xinzi, String baseid,
                                                      String diqu, String update, String dis, String lng,String lat) {
        RequestParams2 params = new RequestParams2();
        params.put("start", start);
        params.put("count", count);
        params.put("keywords", keywords);
        params.put("hangye", hangye);
        params.put("jobtype", jobtype);
        params.put("xinzi", xinzi);
        params.put("baseid", baseid);
        params.put("diqu", diqu);
        params.put("update", update);
        params.put("dis", dis);
        params.put("lng", lng);
        params.put("lat", lat);
        return params;
    }
}
