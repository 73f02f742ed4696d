/*
 * Holds one public small-loan project entry: the project and loan-type identifiers, the cumulative
 * lending figure, the date the loan was granted and the store it belongs to. Each value is a
 * String that the setters store and the getters return unchanged, so null stays null and no date
 * or number is parsed.
 */
package com.valrevan.app.vo.loan;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 公共小额贷款
 */
public class PublicLoanInfo extends BaseEntity {
    // 贷款项目id
    private String loanInfoId;
    // 贷款标识id
    private String loanItemId;
    // 贷款项目名称
    private String pName;
    // 贷款项目代码
    private String loanPTypeId;
    // 千元累放贷款
    private String loanAmt;
    // 贷款类型代码
    private String loanTypeId;
    // 获得贷款日期
    private String loanOfferDate;
    // 所属店铺地址
    private String storeAddre;
    // 所属店铺
    private String storeName;

    /**
     * The two id fields are independent strings; nothing here links loanInfoId to loanItemId or
     * checks that either is present.
     */
    public String getLoanInfoId() {
        return loanInfoId;
    }

    public void setLoanInfoId( String loanInfoId ) {
        this.loanInfoId = loanInfoId;
    }

    public String getLoanItemId() {
        return loanItemId;
    }

    public void setLoanItemId( String loanItemId ) {
        this.loanItemId = loanItemId;
    }

    /**
     * The accessor pair is spelled getpName and setpName, with a lowercase p after get and set, to
     * match the field name pName.
     */
    public String getpName() {
        return pName;
    }

    public void setpName( String pName ) {
        this.pName = pName;
    }

    public String getLoanPTypeId() {
        return loanPTypeId;
    }

    public void setLoanPTypeId( String loanPTypeId ) {
        this.loanPTypeId = loanPTypeId;
    }

    /**
     * Kept as text, so a value such as "12.5" is returned exactly as set; any arithmetic on it
     * must parse the string first.
     */
    public String getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt( String loanAmt ) {
        this.loanAmt = loanAmt;
    }

    public String getLoanTypeId() {
        return loanTypeId;
    }

    public void setLoanTypeId( String loanTypeId ) {
        this.loanTypeId = loanTypeId;
    }

    public String getLoanOfferDate() {
        return loanOfferDate;
    }

    public void setLoanOfferDate( String loanOfferDate ) {
        this.loanOfferDate = loanOfferDate;
    }

    public String getStoreAddre() {
        return storeAddre;
    }

    public void setStoreAddre( String storeAddre ) {
        this.storeAddre = storeAddre;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName( String storeName ) {
        this.storeName = storeName;
    }
}
