/*
 * Callback pair fired when a wheel starts and finishes scrolling.
 */
package com.valrevan.ebao.timepicker;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);
	

	void onScrollingFinished(WheelView wheel);
}
