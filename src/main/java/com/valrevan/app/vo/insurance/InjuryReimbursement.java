/*
 * Describes one injury reimbursement claim: a period given by start and end dates, applied, actual
 * and deducted amounts with a deduction note, an overall total, and the pooling fund total with
 * per-type entries in two ExpensionByType lists. String getters pass values through
 * StringUtils.formatString, and both lists are returned as stored.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

import java.util.List;

public class InjuryReimbursement {
	/**
	 * 医疗费（统筹基金报销）
	 */
	private String mi_total;
	
	/**
	 * 医疗费（统筹基金报销）
	 */
	private List<ExpensionByType> miExpensionList;
	
	/**
	 * 非医疗费（由单位核定支付，不纳入统筹基金核算）
	 */
	private List<ExpensionByType> otherExpensionList;


	/**
	 * 开始日期
	 */
	private String m_start_date;
	/**
	 * 结束日期
	 */
	private String m_end_date;
	/**
	 * 申请金额 
	 */
	private String apply_amount;
	/**
	 * 实际金额
	 */
	private String actual_amount;
	/**
	 * 扣减金额
	 */
	private String deduct_amount;
	/**
	 * 扣减说明
	 */
	private String deduct_explain;
	/**
	 * 合计
	 */
	private String total;
	
	/**
	 * mi_total is stored separately from miExpensionList, and no code here sums the list entries,
	 * so the two agree only if the caller sets them to.
	 */
	public String getMi_total() {
		return StringUtils.formatString(mi_total);
	}
	public void setMi_total(String mi_total) {
		this.mi_total = mi_total;
	}
	
	/**
	 * Both expense lists default to null and their getters return the stored reference, so callers
	 * should check for null before iterating.
	 */
	public List<ExpensionByType> getMiExpensionList() {
		return miExpensionList;
	}
	public void setMiExpensionList(List<ExpensionByType> miExpensionList) {
		this.miExpensionList = miExpensionList;
	}
	
	public List<ExpensionByType> getOtherExpensionList() {
		return otherExpensionList;
	}
	public void setOtherExpensionList(List<ExpensionByType> otherExpensionList) {
		this.otherExpensionList = otherExpensionList;
	}
	/**
	 * Start and end dates are not parsed or compared, so an end date earlier than the start date
	 * is accepted.
	 */
	public String getM_start_date() {
		return StringUtils.formatString(m_start_date);
	}
	public void setM_start_date(String m_start_date) {
		this.m_start_date = m_start_date;
	}
	public String getM_end_date() {
		return StringUtils.formatString(m_end_date);
	}
	public void setM_end_date(String m_end_date) {
		this.m_end_date = m_end_date;
	}
	/**
	 * The applied, actual and deducted amounts are independent strings, and no arithmetic relation
	 * among them is enforced here.
	 */
	public String getApply_amount() {
		return StringUtils.formatString(apply_amount);
	}
	public void setApply_amount(String apply_amount) {
		this.apply_amount = apply_amount;
	}
	public String getActual_amount() {
		return StringUtils.formatString(actual_amount);
	}
	public void setActual_amount(String actual_amount) {
		this.actual_amount = actual_amount;
	}
	public String getDeduct_amount() {
		return StringUtils.formatString(deduct_amount);
	}
	public void setDeduct_amount(String deduct_amount) {
		this.deduct_amount = deduct_amount;
	}
	public String getDeduct_explain() {
		return StringUtils.formatString(deduct_explain);
	}
	public void setDeduct_explain(String deduct_explain) {
		this.deduct_explain = deduct_explain;
	}
	public String getTotal() {
		return StringUtils.formatString(total);
	}
	public void setTotal(String total) {
		this.total = total;
	}
	
	
}
