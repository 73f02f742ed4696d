/*
 * Static builders that each create a new RequestParams2 and add one form entry per argument under
 * a fixed key. The keys mix naming styles (hosp_name, dict_inputval, docLabelId, searchname) and
 * often differ from the Java parameter names, so the strings here, not the argument names, define
 * what is sent. All arguments are Strings, including coordinates and paging values, so argument
 * order is the only guard against a value landing under the wrong key.
 */
package cn.talrolor.core.search;

import com.jl.model.RequestParams2;

public class SearchParams {

	/**
	 * dictInputVal is sent as dict_inputval, all lower case after the underscore.
	 */
	public static RequestParams2 buildDictionaryParams(String dictName, String dictInputVal) {
		RequestParams2 params = new RequestParams2();
		params.addParam("dict_name", dictName);
		params.addParam("dict_inputval", dictInputVal);
		return params;
	}
	
	/**
	 * Eleven positional Strings. qualification goes out as qual, and start and count are added
	 * last, as in the other paged builders.
	 */
	public static RequestParams2 buildHospitalSearchParams(String hospitalName, String longitude, String latitude, String distLimit, String district, String level, String order, String qualification, String entCatId, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("hosp_name", hospitalName);
		params.addParam("longitude", longitude);
		params.addParam("latitude", latitude);
		params.addParam("dist_limit", distLimit);
		params.addParam("district", district);
		params.addParam("level", level);
		params.addParam("order", order);
		params.addParam("qual", qualification);
		params.addParam("ent_cat_id", entCatId);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	/**
	 * Single hosp_id entry; buildHospitalPageParams adds start and count alongside this same key.
	 */
	public static RequestParams2 buildHospitalIdParams(String hospitalId){
		RequestParams2 params2 = new RequestParams2();
		params2.addParam("hosp_id", hospitalId);
		return params2;
	}
	
	public static RequestParams2 buildHospitalPageParams(String hospitalId, String start,String count){
		RequestParams2 params2 = new RequestParams2();
		params2.addParam("hosp_id", hospitalId);
		params2.addParam("start", start);
		params2.addParam("count", count);
		return params2;
	}
	
	/**
	 * Uses the same location and paging keys as the hospital search, without level, order, qual
	 * and ent_cat_id, and with pharm_name as the name key.
	 */
	public static RequestParams2 buildPharmacySearchParams(String pharmacyName, String longitude, String latitude, String distLimit, String district, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("pharm_name", pharmacyName);
		params.addParam("longitude", longitude);
		params.addParam("latitude", latitude);
		params.addParam("dist_limit", distLimit);
		params.addParam("district", district);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	/**
	 * Like the pharmacy search with handle_type added, placed just before the paging keys.
	 */
	public static RequestParams2 buildHandleSearchParams(String handleName, String longitude, String latitude, String distLimit, String district, String handleType, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("handle_name", handleName);
		params.addParam("longitude", longitude);
		params.addParam("latitude", latitude);
		params.addParam("dist_limit", distLimit);
		params.addParam("district", district);
		params.addParam("handle_type", handleType);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	/**
	 * Just start and count; every other paged builder here adds these same two keys.
	 */
	public static RequestParams2 buildPageParams(String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	/**
	 * These keys are camelCase (docLabelId, showLabelFlg), unlike the underscored hospital keys,
	 * and title comes after the paging keys.
	 */
	public static RequestParams2 buildDocLabelParams(String docLabelId, String start, String count, String title, String showLabelFlg) {
		RequestParams2 params = new RequestParams2();
		params.addParam("docLabelId", docLabelId);
		params.addParam("start", start);
		params.addParam("count", count);
		params.addParam("title", title);
		params.addParam("showLabelFlg", showLabelFlg);
		return params;
	}
	
	public static RequestParams2 buildDocDefTypeParams(String docDefType) {
		RequestParams2 params = new RequestParams2();
		params.addParam("docDefType", docDefType);
		return params;
	}
	
	/**
	 * searchName goes out as searchname, all lower case, next to the camelCase miCatTypeId.
	 */
	public static RequestParams2 buildMedicineCategoryParams(String miCatTypeId, String searchName, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("miCatTypeId", miCatTypeId);
		params.addParam("searchname", searchName);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	/**
	 * Single docId entry in camelCase.
	 */
	public static RequestParams2 buildDocIdParams(String docId) {
		RequestParams2 params = new RequestParams2();
		params.addParam("docId", docId);
		return params;
	}
	
	/**
	 * keyword plus the usual start and count paging keys.
	 */
	public static RequestParams2 buildKeywordSearchParams(String keyword, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("keyword", keyword);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
}
