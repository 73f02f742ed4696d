/*
 * getInstance lazily creates the singleton and wires it in two steps. First it points the
 * inherited delegate field at the ListCallbackManager singleton, then it fetches the calculator
 * from CalculatorFactory and attaches that delegate to it. Each public method hands its params
 * unchanged to the calculator. Obtain the object only through getInstance, since the calculator
 * field stays null until that method runs.
 */
package cn.talrolor.core.calculator;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.calculator.impl.CalculatorFactory;
import cn.talrolor.core.callback.ListCallbackManager;
import com.jl.model.RequestParams2;

/**
 * Singleton that forwards calculator requests to the calculator implementation,
 * which reports to the shared {@link ListCallbackManager}.
 */
public class CalculatorManager extends RequestDelegate {
		
	/**
	 * Calculator that does the work; set once by getInstance and reused for every later call.
	 */
	private CalculatorBase delegate2;
	
	private static CalculatorManager instance;
	
	private CalculatorManager() {
		
	}
	
	public static CalculatorManager getInstance() {
		if(instance == null) {
			instance = new CalculatorManager();
		}
		if(instance.delegate == null) {
			instance.delegate = ListCallbackManager.getInstance();
		}
		if(instance.delegate2 == null) {
			instance.delegate2 = CalculatorFactory.getCalculator();
			// Must come after the delegate check above, because attach receives instance.delegate
			// and would otherwise be handed an unset field on first use.
			instance.delegate2.attach(instance.delegate);
		}
		return instance;
	}
	
	public void calculateLastAverageIncome(RequestParams2 params) {
		delegate2.calculateLastAverageIncome(params);
	}
		
	public void calculateOld(RequestParams2 params) {
		delegate2.calculateOld(params);
	}
	
	public void calculatePlanBirthOperationBounty(RequestParams2 params) {
		delegate2.calculatePlanBirthOperationBounty(params);
	}
	
	public void calculateBirthBounty(RequestParams2 params) {
		delegate2.calculateBirthBounty(params);

	}
	
	public void calculateWorkInjury(RequestParams2 params) {
		delegate2.calculateWorkInjury(params);
	}
	
	public void calculateLoseJob(RequestParams2 params) {
		delegate2.calculateLoseJob(params);

	}
	
	
}
