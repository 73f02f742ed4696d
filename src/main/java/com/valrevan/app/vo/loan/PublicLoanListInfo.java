/*
 * Response for one batch: its loans and the year-month values offered for choosing, both null
 * until parsed.
 */
package com.valrevan.app.vo.loan;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 某批次的公示贷款列表及可选年月
 */
public class PublicLoanListInfo extends BaseEntity {
	private List<String> yearMonthList;
	private List<PublicLoanInfo> loanList;

	public List<String> getYearMonthList() {
		return yearMonthList;
	}

	public List<PublicLoanInfo> getLoanList() {
		return loanList;
	}
}
