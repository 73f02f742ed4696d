/*
 * Static builders that each create a fresh RequestParams2 and fill in the keys one query needs,
 * ready to hand to an SiQueryFacade method. Each call returns a new object, so adding keys to one
 * result does not touch another. Several builders put identical keys: the year, injury-date, cert
 * and year-paged groups differ only in method name.
 */
package cn.a.a.insurance;

import com.jl.model.RequestParams2;

public class QueryParams {
	/**
	 * Puts the string under "year" as given; yearOnlyParams, sameYearParams and yearFilterParams
	 * build the same single key.
	 */
	public static RequestParams2 yearParams(String year) {
		RequestParams2 params = new RequestParams2();
		String str = year;
		params.addParam("year", str);
		return params;
	}
	
	/**
	 * The value goes out unchanged under pay_yearmonth, so any year-month format must already be
	 * applied by the caller.
	 */
	public static RequestParams2 payYearMonthParams(String month) {
		RequestParams2 params = new RequestParams2();
		String str = month;
		params.addParam("pay_yearmonth", str);
		return params;
	}
	
	public static RequestParams2 yearOnlyParams(String year) {
		RequestParams2 params = new RequestParams2();
		String str = year;
		params.addParam("year", str);
		return params;
	}
	
	public static RequestParams2 receiveYearParams(String earYear) {
		RequestParams2 params = new RequestParams2();
		String str = earYear;
		params.addParam("receive_year", str);
		return params;
	}
	
	public static RequestParams2 sameYearParams(String year) {
		RequestParams2 params = new RequestParams2();
		String str = year;
		params.addParam("year", str);
		return params;
	}

	/**
	 * Adds birth_date, then type; neither value is checked for null or empty before it is stored.
	 */
	public static RequestParams2 birthDateAndTypeParams(String date, String type) {
		RequestParams2 params = new RequestParams2();
		String str = date;
		params.addParam("birth_date", str);
		String str2 = type;
		params.addParam("type", str2);
		return params;
	}

	/**
	 * injuryDateRecordParams and injuryDateListParams put the same single inj_date key as this
	 * one.
	 */
	public static RequestParams2 injuryDateParams(String date) {
		RequestParams2 params = new RequestParams2();
		String str = date;
		params.addParam("inj_date", str);
		return params;
	}
	
	public static RequestParams2 injuryDateRecordParams(String date) {
		RequestParams2 params = new RequestParams2();
		String str = date;
		params.addParam("inj_date", str);
		return params;
	}
	
	public static RequestParams2 injuryDateListParams(String date) {
		RequestParams2 params = new RequestParams2();
		String str = date;
		params.addParam("inj_date", str);
		return params;
	}

	/**
	 * Puts the number under certNo and the name under userName; certUserParams builds the
	 * identical pair.
	 */
	public static RequestParams2 certParams(String num, String name) {
		RequestParams2 params = new RequestParams2();
		String str = num;
		params.addParam("certNo", str);
		String str2 = name;
		params.addParam("userName", str2);
		return params;
	}
	
	public static RequestParams2 certUserParams(String num, String name) {
		RequestParams2 params = new RequestParams2();
		String str = num;
		params.addParam("certNo", str);
		String str2 = name;
		params.addParam("userName", str2);
		return params;
	}
	
	/**
	 * start and count are sent as empty strings rather than left out, so the request always
	 * carries all three keys; yearPagedListParams is the same.
	 */
	public static RequestParams2 yearPagedParams(String year) {
		RequestParams2 params = new RequestParams2();
		String str = year;
		params.addParam("year", str);
		params.addParam("start", "");
		params.addParam("count", "");
		return params;
	}
	
	/**
	 * Same empty start and count as yearPagedParams, but with no year key.
	 */
	public static RequestParams2 pagedParams() {
		RequestParams2 params = new RequestParams2();
		String str = "";
		params.addParam("start", str);
		String str2 = "";
		params.addParam("count", str2);
		return params;
	}
	
	public static RequestParams2 yearPagedListParams(String year) {
		RequestParams2 params = new RequestParams2();
		String str = year;
		params.addParam("year", str);
		params.addParam("start", "");
		params.addParam("count", "");
		return params;
	}
	
	public static RequestParams2 yearFilterParams(String year) {
		RequestParams2 params = new RequestParams2();
		String str = year;
		params.addParam("year", str);
		return params;
	}
	
	/**
	 * Unlike pagedParams this also sends year, and it too is an empty string.
	 */
	public static RequestParams2 defaultPagedParams() {
		RequestParams2 params = new RequestParams2();
		String str = "";
		params.addParam("year", str);
		String str2 = "";
		params.addParam("start", str2);
		String str3 = "";
		params.addParam("count", str3);
		return params;
	}
}
