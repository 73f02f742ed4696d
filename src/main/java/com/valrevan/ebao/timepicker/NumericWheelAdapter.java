/*
 * Supplies wheel items for a contiguous integer range, mapping index i to minValue + i and
 * optionally formatting it with a String.format pattern.
 */
package com.valrevan.ebao.timepicker;

public class NumericWheelAdapter implements WheelAdapter {
	
	public static final int DEFAULT_MAX = 9;
	private static final int DEFAULT_MIN = 0;

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter() {
		this(DEFAULT_MIN, DEFAULT_MAX);
	}


	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		String result = null;
		// Indexes outside 0..count-1 yield null; for the range 1..31, index 0 gives "1" and index
		// 30 gives "31".
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			result = format != null ? String.format(format, value) : Integer.toString(value);
		}
		return result;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		// Width in characters of the widest value: for -5..12 the larger magnitude 12 has two
		// digits, plus one for the minus sign, giving 3.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int result  = Integer.toString(max).length();
		if (minValue < 0) {
			result++;
		}
		return result;
	}
}
