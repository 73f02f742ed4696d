/*
 * Implements each gateway request as a single RequestSender.post call that carries an endpoint, an
 * action name from ApiActions, the caller's params, this object as the handler, and the expected
 * result class. The gateway keeps no per-request state, so one lazily created singleton serves all
 * callers; TreatmentService reaches it through GatewayFactory and attaches its callback delegate
 * once. Parameters are not inspected here, except that queryMyEvaluations reads type back out of
 * them.
 */
package cn.talrolor.core.treatment.impl;

import cn.talrolor.core.treatment.TreatmentGateway;
import cn.talrolor.core.treatment.constants.ApiActions;

import com.valrevan.app.vo.assistant.InjuryRecordDetail;
import com.valrevan.app.vo.assistant.InjuryRecordListInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.personal.MyEvalDetail;
import com.valrevan.app.vo.personal.MyEvalListInfo;
import com.valrevan.app.vo.statistics.CostStatListInfo;
import com.valrevan.app.vo.statistics.CostTypeRankInfo;
import com.valrevan.app.vo.statistics.PayTypeRankListInfo;
import com.valrevan.app.vo.statistics.TreatTypeRankListInfo;
import com.valrevan.app.vo.treatment.ChargeDetailListInfo;
import com.valrevan.app.vo.treatment.ChargeItemInfo;
import com.valrevan.app.vo.treatment.ChargeItemStatInfo;
import com.valrevan.app.vo.treatment.VisitRecord;
import com.valrevan.app.vo.treatment.VisitRecordListInfo;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

public class HttpTreatmentGateway extends TreatmentGateway {

	/**
	 * Created on the first getInstance call and then kept in this static field, so GatewayFactory
	 * returns the same object every time.
	 */
	private static HttpTreatmentGateway instance;
	
	private HttpTreatmentGateway(){}
	
	public static HttpTreatmentGateway getInstance(){
		if( instance == null ){
			instance = new HttpTreatmentGateway();
		}
		return instance;
	}
	
	/**
	 * Passing this makes the gateway itself the handler for the response, and every method below
	 * does the same.
	 */
	@Override
	public void queryVisitRecords(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/treatment/treatment.htm",
				ApiActions.DIAGNOSE_RECORD, 
				params, this, VisitRecordListInfo.class);
	}

	@Override
	public void queryVisitRecordDetail(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/treatment/treatdetail.htm", 
				ApiActions.DIAGNOSE_RECORD_DETAIL, 
				params, this, VisitRecord.class);
	}

	@Override
	public void queryChargeDetails(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/treatment/treatchargelist.htm", 
				ApiActions.DIAGNOSE_COST, 
				params, this, ChargeDetailListInfo.class);
	}

	/**
	 * The charge-detail request expects ChargeItemStatInfo; each endpoint is paired with its
	 * result class here, and callers cannot choose it.
	 */
	@Override
	public void queryChargeDetail(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/treatment/treatchargelistdetail.htm", 
				ApiActions.DIAGNOSE_COST_DETAIL, 
				params, this, ChargeItemStatInfo.class);
	}

	/**
	 * The item list and the item detail both expect ChargeItemInfo, so the two responses share one
	 * result class.
	 */
	@Override
	public void queryChargeItems(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/treatment/treatchargeitemlist.htm", 
				ApiActions.DIAGNOSE_COST_PROJECT, 
				params, this, ChargeItemInfo.class);
	}

	@Override
	public void queryChargeItemDetail(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/treatment/treatchargeitemdetail.htm", 
				ApiActions.DIAGNOSE_COST_PROJECT_DETAIL, 
				params, this, ChargeItemInfo.class);
	}

	@Override
	public void queryCostStatistics(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/statistics/coststat.htm", 
				ApiActions.DIAGNOSE_COST_STATISTICS, 
				params, this, CostStatListInfo.class);
	}

	@Override
	public void queryPayTypeRank(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/statistics/paytyperank.htm", 
				ApiActions.DIAGNOSE_COST_STATISTICS_PAY_RANK, 
				params, this, PayTypeRankListInfo.class);
	}

	/**
	 * Cost-type ranking expects CostTypeRankInfo, while the pay-type and treat-type rankings
	 * expect their list-info classes.
	 */
	@Override
	public void queryCostTypeRank(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/statistics/costtyperank.htm", 
				ApiActions.DIAGNOSE_COST_STATISTICS_COST_RANK, 
				params, this, CostTypeRankInfo.class);
	}

	@Override
	public void queryTreatTypeRank(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/statistics/treattyperank.htm", 
				ApiActions.DIAGNOSE_COST_STATISTICS_TREAT_RANK, 
				params, this, TreatTypeRankListInfo.class);
	}

	@Override
	public void queryInjuryRecords(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/assistant/queryinjuryrecord.htm", 
				ApiActions.INJURY_BACKUPS_LIST, 
				params, this, InjuryRecordListInfo.class);
	}
	
	@Override
	public void queryInjuryRecordDetail(RequestParams2 params){
		RequestSender.post("https://medical.example/service/assistant/queryinjuryrecorddetail.htm", 
				ApiActions.INJURY_BACKUPS_LIST_DETAIL, 
				params, this, InjuryRecordDetail.class);
	}

	/**
	 * This call and submitMyEvaluation send data and expect only the general BaseEntity result.
	 */
	@Override
	public void addInjuryRecord(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/assistant/savebsquickinjuryrec.htm", 
				ApiActions.ADD_INJURY_BACKUPS, 
				params, this, BaseEntity.class);
	}

	/**
	 * This is the only call with a sixth argument: the type value added by
	 * RequestBuilder.buildEvalListParams is read back and passed along, and if params has no type,
	 * whatever getParam returns is passed instead.
	 */
	@Override
	public void queryMyEvaluations(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/personal/myeval.htm", ApiActions.MY_EVALUATIONS_LIST, 
				params, this, MyEvalListInfo.class, params.getParam("type"));
	}

	/**
	 * No extra argument is passed here, even though buildEvalDetailParams also carries a type key.
	 */
	@Override
	public void queryMyEvaluationDetail(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/personal/evaldetail.htm", ApiActions.MY_EVALUATIONS_DETAIL, 
				params, this, MyEvalDetail.class);
	}

	@Override
	public void submitMyEvaluation(RequestParams2 params) {
		RequestSender.post("https://medical.example/service/personal/saveeval.htm", ApiActions.SUBMIT_MY_EVALUATION, 
				params, this, BaseEntity.class);
	}
}
