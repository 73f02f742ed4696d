/*
 * Contract a wheel reads for its item count, the text at each index and the widest item's length.
 */
package com.valrevan.ebao.timepicker;

public interface WheelAdapter {

	public int getItemsCount();
	
	public String getItem(int index);
	
	public int getMaximumLength();
}
