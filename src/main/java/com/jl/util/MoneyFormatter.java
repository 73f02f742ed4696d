/*
 * Rounds amounts to two decimals, half up, working in BigDecimal so binary fractions don't change
 * the result.
 */
package com.jl.util;

import java.math.BigDecimal;

/**
 * 金额/数值保留两位小数（四舍五入）
 */
public class MoneyFormatter {

    private MoneyFormatter() {
    }

    /**
     * "12.345" → "12.35"；空串或非数字原样返回
     */
    public static String format(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return amount;
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * 12.345 → 12.35
     */
    public static double format(double value) {
        // Going through Double.toString rounds the value as written. 2.675 becomes 2.68; a
        // BigDecimal built straight from the double would hold 2.67499... and give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
