/*
 * Declares every treatment, charge, statistics, injury and evaluation request as an abstract
 * method that takes a prepared RequestParams2. Because it extends VolleyResponseHandler, an
 * implementation can pass itself to the sender as the response handler. TreatmentService only
 * talks to this type, and GatewayFactory decides which implementation it gets.
 */
package cn.talrolor.core.treatment;

import cn.talrolor.core.request.handler.VolleyResponseHandler;
import com.jl.model.RequestParams2;

public abstract class TreatmentGateway extends VolleyResponseHandler {

	/**
	 * Every method returns void, so results arrive through the response-handling side of the class
	 * rather than as a return value.
	 */
	public abstract void queryVisitRecords(RequestParams2 params);

	public abstract void queryVisitRecordDetail(RequestParams2 params);
	
	public abstract void queryChargeDetails(RequestParams2 params);

	public abstract void queryChargeDetail(RequestParams2 params);

	public abstract void queryChargeItems(RequestParams2 params);

	public abstract void queryChargeItemDetail(RequestParams2 params);

	public abstract void queryCostStatistics(RequestParams2 params);

	public abstract void queryPayTypeRank(RequestParams2 params);

	public abstract void queryCostTypeRank(RequestParams2 params);

	public abstract void queryTreatTypeRank(RequestParams2 params);
	
	public abstract void queryInjuryRecords(RequestParams2 params);

	public abstract void queryInjuryRecordDetail(RequestParams2 params);

	public abstract void addInjuryRecord(RequestParams2 params);
	
	public abstract void queryMyEvaluations(RequestParams2 params);
	
	public abstract void queryMyEvaluationDetail(RequestParams2 params);
	
	public abstract void submitMyEvaluation(RequestParams2 params);
	
}
