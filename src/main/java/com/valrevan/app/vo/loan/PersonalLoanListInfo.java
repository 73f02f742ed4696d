/*
 * Wraps a list of personal small-loan records in a single BaseEntity.
 */
package com.valrevan.app.vo.loan;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 个人小额贷款信息列表
 */
public class PersonalLoanListInfo extends BaseEntity {

    /**
     * Null until set; the setter keeps the list reference it is given.
     */
    private List<PersonalLoanInfo> loan_list;

    public List<PersonalLoanInfo> getLoan_list() {
        return loan_list;
    }

    public void setLoan_list( List<PersonalLoanInfo> loan_list ) {
        this.loan_list = loan_list;
    }
}
