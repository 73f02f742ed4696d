/*
 * Static builders that each create a fresh RequestParams2 and add one form entry per argument
 * under a fixed key. Every argument is a String, so a swapped argument still compiles but sends
 * its value under the wrong key.
 */
package cn.talrolor.core.calculator;

import com.jl.model.RequestParams2;

public class CalculatorParams {

	/**
	 * Keys regn_id, type and year. When such params go to calculateLastAverageIncome, that method
	 * reads the type entry back with getParam("type") and sends it as the request's extra.
	 */
	public static RequestParams2 buildRegnTypeYearParams(String regnId, String type, String year) {
		RequestParams2 params2 = new RequestParams2();
		params2.addParam("regn_id", regnId);
		params2.addParam("type", type);
		params2.addParam("year", year);
		return params2;
	}

	public static RequestParams2 buildTypeBaseParams(String type, String base) {
		RequestParams2 params2 = new RequestParams2();
		params2.addParam("type", type);
		params2.addParam("base", base);
		return params2;
	}
	
	public static RequestParams2 buildBirthWeekParams(String birthWeekType, String standard) {
		RequestParams2 params2 = new RequestParams2();
		params2.addParam("birth_week_type",birthWeekType);
		params2.addParam("standard", standard);
		return params2;
	}

	/**
	 * The key strings, not the Java parameter names, are what is sent, so birthCountType goes out
	 * under the key brith_count_type as written here.
	 */
	public static RequestParams2 buildBirthStandParams(String childNum, String birthStand, String birthCountType, String dystociaFlg) {
		RequestParams2 params2 = new RequestParams2();
		params2.addParam("child_num", childNum);
		params2.addParam("birth_stand", birthStand);
		params2.addParam("brith_count_type", birthCountType);
		params2.addParam("dystocia_flg", dystociaFlg);
		return params2;
	}

	/**
	 * The keys use mixed styles: deadFlg is camelCase while the other five use underscores, so
	 * match each key exactly when adding fields.
	 */
	public static RequestParams2 buildSalaryParams(String localSalary, String contryIncome, String salary, String injLvlId, String nurseLvlId, String deadFlg) {
		RequestParams2 params2 = new RequestParams2();
		params2.addParam("local_salary", localSalary);
		params2.addParam("contry_income", contryIncome);
		params2.addParam("salary", salary);
		params2.addParam("inj_lvl_id", injLvlId);
		params2.addParam("nurse_lvl_id", nurseLvlId);
		params2.addParam("deadFlg", deadFlg);
		return params2;
	}
	
	/**
	 * Keys pay_months and standard; buildBirthWeekParams also sends a value under the same
	 * standard key.
	 */
	public static RequestParams2 buildPayMonthsParams(String payMonths, String standard) {
		RequestParams2 params2 = new RequestParams2();
		params2.addParam("pay_months", payMonths);
		params2.addParam("standard", standard);
		return params2;
	}
}
