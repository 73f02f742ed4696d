/*
 * Static builders that pack job-search values into RequestParams2, with one addParam per argument
 * under a fixed key; all values are strings and none is checked.
 */
package cn.a.a.resource;

import com.jl.model.RequestParams2;

public class JobParams {

	/**
	 * Longitude comes first, then latitude, matching the lng and lat keys.
	 */
	public static RequestParams2 buildLocationParams(String lng, String lat) {
		RequestParams2 params = new RequestParams2();
		params.addParam("lng", lng);
		params.addParam("lat", lat);
		return params;
	}

    public static RequestParams2 buildIdParams(String id) {
        RequestParams2 params = new RequestParams2();
        params.addParam("id", id);
        return params;
    }

    /**
     * Produces exactly what buildIdParams does, a single id entry.
     */
    public static RequestParams2 buildIdOnlyParams(String id) {
        RequestParams2 params = new RequestParams2();
        params.addParam("id", id);
        return params;
    }

    /**
     * Argument order is zphid, count, start; for example ("12", "20", "0") gives zphid=12,
     * count=20, start=0. buildJobSearchParams takes start before count, so the two orders must not
     * be mixed up.
     */
    public static RequestParams2 buildJobFairCompanyParams(String zphid,String count,String start) {
        RequestParams2 params = new RequestParams2();
        params.addParam("zphid", zphid);
        params.addParam("count", count);
        params.addParam("start", start);
        return params;
    }


    /**
     * Twelve strings map by position onto twelve keys; swapping neighbours such as hangye and
     * jobtype still compiles but sends each value under the other key.
     */
    public static RequestParams2 buildJobSearchParams(String start, String count, String keywords,
                                                      String hangye, String jobtype, String xinzi, String baseid,
                                                      String diqu, String update, String dis, String lng,String lat) {
        RequestParams2 params = new RequestParams2();
        params.addParam("start", start);
        params.addParam("count", count);
        params.addParam("keywords", keywords);
        params.addParam("hangye", hangye);
        params.addParam("jobtype", jobtype);
        params.addParam("xinzi", xinzi);
        params.addParam("baseid", baseid);
        params.addParam("diqu", diqu);
        params.addParam("update", update);
        params.addParam("dis", dis);
        params.addParam("lng", lng);
        params.addParam("lat", lat);
        return params;
    }
}
