/*
 * Holds an overall total string and a list of InjuryReimbursement claims. getTotal returns the
 * total through StringUtils.formatString, while the claim list is returned as stored and is null
 * until set.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class InjuryReimbursementListInfo extends BaseEntity {
	private String total;
	private List<InjuryReimbursement> injuryReimbursementList;
	public String getTotal() {
		return StringUtils.formatString(total);
	}
	public void setAmout(String total) {
		this.total = total;
	}
	public List<InjuryReimbursement> getInjuryReimbursementList() {
		return injuryReimbursementList;
	}
	public void setInjuryReimbursementList(List<InjuryReimbursement> injuryReimbursementList) {
		this.injuryReimbursementList = injuryReimbursementList;
	}
	

}
