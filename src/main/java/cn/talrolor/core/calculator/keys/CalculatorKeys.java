/*
 * String keys that CalculatorImpl sends with each calculator request, one per operation. The
 * values must stay distinct so that a listener can tell which calculation a finished callback
 * belongs to.
 */
package cn.talrolor.core.calculator.keys;

public class CalculatorKeys {

	final public static String LAST_AVERAGE_INCOME = "calculatorLastAverageIncome";

	final public static String OLD = "calculatorOld";
	
	final public static String PLAN_BIRTH_OPERATION_BOUNTY = "calculatorPlanBirthOperationBounty";
	
	final public static String BIRTH_BOUNTY = "calculatorBirthBounty";
	
	final public static String WORK_INJURY = "calculatorWorkInjury";
	
	final public static String LOSE_JOB = "calculatorLoseJob";
	
}
