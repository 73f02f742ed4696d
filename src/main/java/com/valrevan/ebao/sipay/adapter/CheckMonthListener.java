/*
 * Callbacks that month adapters use to report selection counts per group and to ask whether
 * another month may be checked.
 */
package com.valrevan.ebao.sipay.adapter;

public interface CheckMonthListener {
	//选中月份数量变化时回调
	void checkMonth(int count,int parentPos);

	boolean isCanCheckNewUnitMonth(int parentPos);//是否可选中新的条目

	void isCanCheckNum(int count,int parentPos);

}
