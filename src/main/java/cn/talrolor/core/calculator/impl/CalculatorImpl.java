/*
 * Turns each calculator call into one cookie-carrying POST to its own fixed endpoint. Each post is
 * paired with the matching CalculatorKeys constant and the result class the response is parsed
 * into. Passing this as the handler routes every response through the VolleyResponseHandler
 * behaviour inherited via CalculatorBase, including the callback manager that CalculatorManager
 * attaches. The object is a lazily created singleton, so that attachment is shared by every
 * caller.
 */
package cn.talrolor.core.calculator.impl;

import cn.talrolor.core.calculator.CalculatorBase;
import cn.talrolor.core.calculator.keys.CalculatorKeys;
import com.valrevan.app.vo.calculator.BiRemunerationResult;
import com.valrevan.app.vo.calculator.BirthOperattionResult;
import com.valrevan.app.vo.calculator.EiPayResult;
import com.valrevan.app.vo.calculator.InjTreatmentResult;
import com.valrevan.app.vo.calculator.LastSalaryInfo;
import com.valrevan.app.vo.calculator.OutofworkTreatmentResult;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

/**
 * Sends the calculator requests; the request key identifies the result in the callbacks.
 */
public class CalculatorImpl extends CalculatorBase {
	
	/**
	 * Single shared instance; CalculatorFactory returns it, so the manager attached in
	 * CalculatorManager.getInstance stays in place for all later requests.
	 */
	private static CalculatorImpl instance;
	
	private CalculatorImpl() {
		
	}
	
	public static CalculatorImpl getInstance() {
		if(instance == null) {
			instance = new CalculatorImpl();
		}
		return instance;
	}
	
	@Override
	public void calculateLastAverageIncome(RequestParams2 params) {
		String url = "http://api.service.example/mobile/calculator/querylastssargsalary.htm";
		String key = CalculatorKeys.LAST_AVERAGE_INCOME;
		// Only this request passes a non-empty extras array: the request's own type value. For
		// example, a params map with type "1" yields extras {"1"}, while the other five methods
		// pass an empty array.
		RequestSender.postWithCookies(url, key, params, this, LastSalaryInfo.class, false, false, new String[]{params.getParam("type")});
	}
	
	@Override
	public void calculateOld(RequestParams2 params) {
		String url = "http://api.service.example/mobile/calculator/eipaycalculate.htm";
		String key = CalculatorKeys.OLD;
		// Same call shape as the others: URL, key, params, this as the handler, the result class,
		// the two false flags, then the extras.
		RequestSender.postWithCookies(url, key, params, this, EiPayResult.class, false, false, new String[] {});
	}
	
	@Override
	public void calculatePlanBirthOperationBounty(RequestParams2 params) {
		String url = "http://api.service.example/mobile/calculator/birthoperatsubcalculate.htm";
		String key = CalculatorKeys.PLAN_BIRTH_OPERATION_BOUNTY;
		RequestSender.postWithCookies(url, key, params, this, BirthOperattionResult.class, false, false, new String[] {});
	}
	
	@Override
	public void calculateBirthBounty(RequestParams2 params) {
		String url = "http://api.service.example/mobile/calculator/biremunerationcalculate.htm";
		String key = CalculatorKeys.BIRTH_BOUNTY;
		RequestSender.postWithCookies(url, key, params, this, BiRemunerationResult.class, false, false, new String[] {});
	}
	
	@Override
	public void calculateWorkInjury(RequestParams2 params) {
		String url = "http://api.service.example/mobile/calculator/injtreatmentcalculate.htm";
		String key = CalculatorKeys.WORK_INJURY;
		RequestSender.postWithCookies(url, key, params, this, InjTreatmentResult.class, false, false, new String[] {});
	}
	
	@Override
	public void calculateLoseJob(RequestParams2 params) {
		String url = "http://api.service.example/mobile/calculator/outofworktreatmentcalculate.htm";
		String key = CalculatorKeys.LOSE_JOB;
		RequestSender.postWithCookies(url, key, params, this, OutofworkTreatmentResult.class, false, false, new String[] {});
	}
}
