/*
 * Gives callers one shared entry point for treatment requests and forwards each call unchanged to
 * a TreatmentGateway. getInstance lazily creates the singleton, fills the inherited delegate with
 * the ListCallbackManager instance, then fetches the gateway from GatewayFactory and attaches that
 * delegate to it. The query methods add no logic of their own, so the endpoint and the expected
 * result class are decided entirely by the gateway.
 */
package cn.talrolor.core.treatment;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.callback.ListCallbackManager;
import cn.talrolor.core.treatment.impl.GatewayFactory;
import com.jl.model.RequestParams2;

public class TreatmentService extends RequestDelegate {

	/**
	 * Set only inside getInstance; the constructor is private, so every path to the forwarding
	 * methods passes through getInstance first and this field is non-null by then.
	 */
	private TreatmentGateway gateway;
	private static TreatmentService instance;

	private TreatmentService(){}

	public static TreatmentService getInstance(){
		if( instance == null ){
			instance = new TreatmentService();
		}
		
		// Each piece is checked on its own, so any call fills in whichever of the three is still
		// missing.
		if( instance.delegate == null ){
			instance.delegate = ListCallbackManager.getInstance();
		}
		
		// The delegate must already be set at this point because attach receives it; the gateway
		// is attached only when it is first fetched, so a delegate replaced later is not passed to
		// it again.
		if( instance.gateway == null ){
			instance.gateway = GatewayFactory.getGateway();
			instance.gateway.attach(instance.delegate);
		}
		
		return instance;
	}
	
	/**
	 * 查询就诊记录
	 * @param params
	 */
	public void queryVisitRecords(RequestParams2 params) {
		gateway.queryVisitRecords(params);
	}

	/**
	 * 查询就诊记录详情
	 * @param params
	 */
	public void queryVisitRecordDetail(RequestParams2 params){
		gateway.queryVisitRecordDetail(params);
	}

	/**
	 * 查询费用明细列表
	 * @param params
	 */
	public void queryChargeDetails(RequestParams2 params){
		gateway.queryChargeDetails(params);
	}
	
	/**
	 * 查询费用明细详情
	 * @param params
	 */
	public void queryChargeDetail(RequestParams2 params){
		gateway.queryChargeDetail(params);
	}

	/**
	 * 查询费用项目
	 * @param params
	 */
	public void queryChargeItems(RequestParams2 params){
		gateway.queryChargeItems(params);
	}
	
	/**
	 * 查询费用项目详情
	 * @param params
	 */
	public void queryChargeItemDetail(RequestParams2 params){
		gateway.queryChargeItemDetail(params);
	}
	
	/**
	 * 查询费用统计
	 * @param params
	 */
	public void queryCostStatistics(RequestParams2 params){
		gateway.queryCostStatistics(params);
	}

	/**
	 * 查询支付类型排名
	 * @param params
	 */
	public void queryPayTypeRank(RequestParams2 params){
		gateway.queryPayTypeRank(params);
	}
	
	/**
	 * 查询费用类型排名
	 * @param params
	 */
	public void queryCostTypeRank(RequestParams2 params){
		gateway.queryCostTypeRank(params);
	}

	/**
	 * 查询就诊类型排名
	 * @param params
	 */
	public void queryTreatTypeRank(RequestParams2 params){
		gateway.queryTreatTypeRank(params);
	}

	/**
	 * 查询伤情记录列表
	 * @param params
	 */
	public void queryInjuryRecords(RequestParams2 params){
		gateway.queryInjuryRecords(params);
	}
	
	/**
	 * 查询伤情记录详情
	 * @param params
	 */
	public void queryInjuryRecordDetail(RequestParams2 params){
		gateway.queryInjuryRecordDetail(params);
	}

	/**
	 * 录入伤情记录
	 * @param params
	 */
	public void addInjuryRecord(RequestParams2 params){
		gateway.addInjuryRecord(params);
	}
	
	/**
	 * 查询我的评价列表
	 * @param params
	 */
	public void queryMyEvaluations(RequestParams2 params){
		gateway.queryMyEvaluations(params);
	}
	
	/**
	 * 查询我的评价详情
	 * @param params
	 */
	public void queryMyEvaluationDetail(RequestParams2 params){
		gateway.queryMyEvaluationDetail(params);
	}
	
	/**
	 * 提交我的评价
	 * @param params
	 */
	public void submitMyEvaluation(RequestParams2 params){
		gateway.submitMyEvaluation(params);
	}
}
