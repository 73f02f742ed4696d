/*
 * Hands out the CalculatorImpl singleton typed as CalculatorBase, so CalculatorManager depends
 * only on the abstract calculator.
 */
package cn.talrolor.core.calculator.impl;

import cn.talrolor.core.calculator.CalculatorBase;

public class CalculatorFactory {
	
	public static CalculatorBase getCalculator() {
		return CalculatorImpl.getInstance();
	}
}
