/*
 * Plain holder pairing a staff type code with its displayed label.
 */
package com.valrevan.ebao.ui.mine.adapter;

/**
 * 人员类型bean
 * 
 */
public class StaffType {

	public String code = "";//与后台约定用户类型的code
	public String name = "";//显示在界面上的name
}
