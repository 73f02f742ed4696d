/*
 * Callback that receives the position of a tapped staff-type row.
 */
package com.valrevan.ebao.ui.mine.adapter;

/**
 * 点击人员类型变更
 * 
 */
public interface OnStaffCheckListener {

	public void checkPosition(int position);
	
}
