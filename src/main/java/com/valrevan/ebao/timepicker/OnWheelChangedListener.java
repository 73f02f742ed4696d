/*
 * Callback receiving a wheel with its old and new values; WheelDatePicker uses it to resize the
 * day range.
 */
package com.valrevan.ebao.timepicker;

public interface OnWheelChangedListener {
	
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
