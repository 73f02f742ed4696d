/*
 * Builds the parameter sets that the treatment, statistics, injury and evaluation requests send,
 * with one static factory per request shape. Each method creates a fresh RequestParams2, adds its
 * arguments under fixed snake_case keys and returns it, so no state is shared between calls.
 * Values pass through exactly as given: nothing is trimmed, checked or converted, and even paging
 * values travel as strings.
 */
package cn.talrolor.core.treatment;

import com.jl.model.RequestParams2;

public class RequestBuilder {

	/**
	 * The key strings, not the Java parameter names, are what go into the request, so renaming a
	 * parameter is harmless but renaming a key changes what is sent.
	 */
	public static RequestParams2 buildTreatmentListParams(String treatment_type, String treatment_sort, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("treatment_type", treatment_type);
		params.addParam("treatment_sort", treatment_sort);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	/**
	 * A single-key set for requests that need only one treatment's identifier.
	 */
	public static RequestParams2 buildTreatmentIdParams(String treatment_id) {
		RequestParams2 params = new RequestParams2();
		params.addParam("treatment_id", treatment_id);
		return params;
	}
	
	/**
	 * The same treatment_id key as buildTreatmentIdParams, followed by the start and count pair
	 * used for paging.
	 */
	public static RequestParams2 buildTreatmentPageParams(String treatment_id, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("treatment_id", treatment_id);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	/**
	 * addParam is called for every one of the eight arguments whatever its value, so how an unused
	 * filter passed as null or empty is handled is decided by RequestParams2, not here.
	 */
	public static RequestParams2 buildChargeDetailParams(String treatment_id, String charge_type, String charge_sort, String charge_filter, String charge_name, String charge_date, String start, String count){
		RequestParams2 params = new RequestParams2();
		params.addParam("treatment_id", treatment_id);
		params.addParam("charge_type", charge_type);
		params.addParam("charge_sort", charge_sort);
		params.addParam("charge_filter", charge_filter);
		params.addParam("charge_name", charge_name);
		params.addParam("charge_date", charge_date);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	/**
	 * Adds item_id to the treatment_id, so an item is always addressed together with its
	 * treatment; buildChargeItemParams below is the same pair without paging.
	 */
	public static RequestParams2 buildChargeItemPageParams(String treatment_id, String item_id, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("treatment_id", treatment_id);
		params.addParam("item_id", item_id);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	public static RequestParams2 buildChargeItemParams(String treatment_id, String item_id) {
		RequestParams2 params = new RequestParams2();
		params.addParam("treatment_id", treatment_id);
		params.addParam("item_id", item_id);
		return params;
	}
	
	public static RequestParams2 buildStatYearParams(String stat_year) {
		RequestParams2 params = new RequestParams2();
		params.addParam("stat_year", stat_year);
		return params;
	}
	
	/**
	 * buildPayRankParams and buildTreatRankParams share this layout and differ only in the second
	 * key, pay_type versus treat_type.
	 */
	public static RequestParams2 buildPayRankParams(String stat_year, String pay_type, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("stat_year", stat_year);
		params.addParam("pay_type", pay_type);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	public static RequestParams2 buildCostStatParams(String stat_year, String cost_type, String cost_class, String reimb_type, String stat_month, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("stat_year", stat_year);
		// stat_type has no matching argument and is always added with an empty value, while the
		// seven arguments fill the remaining keys.
		params.addParam("stat_type", "");
		params.addParam("cost_type", cost_type);
		params.addParam("cost_class", cost_class);
		params.addParam("reimb_type", reimb_type);
		params.addParam("stat_month", stat_month);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	public static RequestParams2 buildTreatRankParams(String stat_year, String treat_type, String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("stat_year", stat_year);
		params.addParam("treat_type", treat_type);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	/**
	 * Only the start and count pair that the paged builders above also add.
	 */
	public static RequestParams2 buildPageParams(String start, String count) {
		RequestParams2 params = new RequestParams2();
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	public static RequestParams2 buildRecordIdParams(String recId) {
		RequestParams2 params = new RequestParams2();
		params.addParam("rec_id", recId);
		return params;
	}
	
	public static RequestParams2 buildInjuryBackupParams(String entName, String injName, String injAddr, 
			String injTime, String hospName, String injPosiId,  String injProcess,  String handler,
			String handlerContact,  String spotImages,  String pIdImages) {
		RequestParams2 params = new RequestParams2();
		params.addParam("ent_name", entName);
		params.addParam("inj_name", injName);
		params.addParam("inj_addr", injAddr);
		params.addParam("inj_time", injTime);
		params.addParam("hosp_name", hospName);
		params.addParam("inj_posi_id", injPosiId);
		params.addParam("inj_process", injProcess);
		params.addParam("handler", handler);
		// Most keys are the snake_case form of their argument, but handlerContact is sent as
		// phone, spotImages as spot_image_ids and pIdImages as p_id_image_ids.
		params.addParam("phone", handlerContact);
		params.addParam("spot_image_ids", spotImages);
		params.addParam("p_id_image_ids", pIdImages);
		return params;
	}
	
	public static RequestParams2 buildEvalListParams(String type, String start, String count) {
		RequestParams2 params = new RequestParams2();
		// HttpTreatmentGateway.queryMyEvaluations reads this type value back and passes it as an
		// extra argument to RequestSender.post, so dropping or renaming the key changes that
		// argument.
		params.addParam("type", type);
		params.addParam("start", start);
		params.addParam("count", count);
		return params;
	}
	
	public static RequestParams2 buildEvalDetailParams(String type, String treatmentId, String evalId) {
		RequestParams2 params = new RequestParams2();
		params.addParam("type", type);
		params.addParam("treatment_id", treatmentId);
		params.addParam("eval_id", evalId);
		return params;
	}
	
	public static RequestParams2 buildEvalSubmitParams(String evalId, String treatmentId, String grade, 
			String enviScore, String profScore, String servScore, String waitScore, String costScore, String content) {
		RequestParams2 params = new RequestParams2();
		params.addParam("eval_id", evalId);
		params.addParam("treatment_id", treatmentId);
		params.addParam("grade", grade);
		params.addParam("envi_score", enviScore);
		params.addParam("prof_score", profScore);
		params.addParam("serv_score", servScore);
		params.addParam("wait_score", waitScore);
		params.addParam("cost_score", costScore);
		params.addParam("content", content);
		// images has no matching argument and is always sent empty.
		params.addParam("images", "");
		return params;
	}
	
}
