/*
 * Declares the six calculator operations that CalculatorImpl implements and CalculatorManager
 * calls; each takes a RequestParams2 of form fields and returns nothing, because results arrive
 * later through the response handling inherited from VolleyResponseHandler.
 */
package cn.talrolor.core.calculator;

import cn.talrolor.core.request.handler.VolleyResponseHandler;
import com.jl.model.RequestParams2;

/**
 * Calculator requests; each result is reported to the attached callback manager.
 */
public abstract class CalculatorBase extends VolleyResponseHandler{
	
	public abstract void calculateLastAverageIncome(RequestParams2 params);
	
	public abstract void calculateOld(RequestParams2 params);
	
	public abstract void calculatePlanBirthOperationBounty(RequestParams2 params);
	
	public abstract void calculateBirthBounty(RequestParams2 params);
	
	public abstract void calculateWorkInjury(RequestParams2 params);
	
	public abstract void calculateLoseJob(RequestParams2 params);
	
}
