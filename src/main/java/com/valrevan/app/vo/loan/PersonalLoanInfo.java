/*
 * Holds one person's small-loan record as plain text fields: identity and contact details,
 * business details, the loan application and the granted loan with its bank. Every field is a
 * String with a getter and setter that store and return the value unchanged, with no parsing,
 * checks or formatting. Dates, amounts and status codes therefore stay as whatever text the caller
 * set.
 */
package com.valrevan.app.vo.loan;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 个人小额贷款信息
 */
public class PersonalLoanInfo extends BaseEntity {

    /**
     * Separate from apply_state and loan_state below; each of the three is set and read on its
     * own, and nothing here keeps them consistent.
     */
    private String state; /* 获取状态 */
	
    private String name; /* 姓名 */
    private String gender; /* 性别 */
    /**
     * Has no description of its own; it is kept and returned as given, like the other fields.
     */
    private String category;
    /**
     * The contact and identity fields are free text; a phone or certificate number keeps any
     * spaces or leading zeros exactly as set.
     */
    private String phone_no; /* 手机号 */
    private String certificate_type; /* 证件类型 */
    private String cert_no; /* 证件号码 */
    private String tiny_profit_proj_flg; /* 小额微利项目 */
    private String manage_type; /* 经营类型 */
    private String manage_addr; /* 经营地址 */

    private String loan_apply_time; /* 贷款申办时间 */
    private String loan_apply_expire; /* 贷款申办有效期 */
    /**
     * The amount is text, not a number, so "50000" is stored and returned as that string; callers
     * that sum or compare amounts must parse it themselves.
     */
    private String loan_apply_amt; /* 贷款申办金额(元) */
    private String loan_use; /* 贷款用途 */
    private String loan_type; /* 贷款类型 */
    private String guarantee_way; /* 担保方式 */
    private String apply_state; /* 贷款申办状态 */
    /**
     * Both loan dates are strings, so nothing here checks that the expiry date falls after the
     * grant date or that either value parses as a date.
     */
    private String offer_loan_date; /* 放款日期(获得贷款初始日) */
    private String expire_date; /* 贷款到期日 */
    private String loan_state; /* 贷款状态 */
    private String loan_bank_name; /* 银行名称 */
    private String opening_bank; /* 开户行 */

    /**
     * Unlike the message classes, these getters return the stored value directly, so a field never
     * set comes back as null.
     */
    public String getState() {
        return state;
    }

    public void setState( String state ) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender( String gender ) {
        this.gender = gender;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory( String category ) {
        this.category = category;
    }

    /**
     * Accessor names repeat the snake_case field names exactly (getPhone_no for phone_no), so
     * renaming a field also means renaming its getter and setter.
     */
    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no( String phone_no ) {
        this.phone_no = phone_no;
    }

    public String getCertificate_type() {
        return certificate_type;
    }

    public void setCertificate_type( String certificate_type ) {
        this.certificate_type = certificate_type;
    }

    public String getCert_no() {
        return cert_no;
    }

    public void setCert_no( String cert_no ) {
        this.cert_no = cert_no;
    }

    public String getTiny_profit_proj_flg() {
        return tiny_profit_proj_flg;
    }

    public void setTiny_profit_proj_flg( String tiny_profit_proj_flg ) {
        this.tiny_profit_proj_flg = tiny_profit_proj_flg;
    }

    public String getManage_type() {
        return manage_type;
    }

    public void setManage_type( String manage_type ) {
        this.manage_type = manage_type;
    }

    public String getManage_addr() {
        return manage_addr;
    }

    public void setManage_addr( String manage_addr ) {
        this.manage_addr = manage_addr;
    }

    public String getLoan_apply_time() {
        return loan_apply_time;
    }

    public void setLoan_apply_time( String loan_apply_time ) {
        this.loan_apply_time = loan_apply_time;
    }

    public String getLoan_apply_expire() {
        return loan_apply_expire;
    }

    public void setLoan_apply_expire( String loan_apply_expire ) {
        this.loan_apply_expire = loan_apply_expire;
    }

    public String getLoan_apply_amt() {
        return loan_apply_amt;
    }

    public void setLoan_apply_amt( String loan_apply_amt ) {
        this.loan_apply_amt = loan_apply_amt;
    }

    public String getLoan_use() {
        return loan_use;
    }

    public void setLoan_use( String loan_use ) {
        this.loan_use = loan_use;
    }

    public String getLoan_type() {
        return loan_type;
    }

    public void setLoan_type( String loan_type ) {
        this.loan_type = loan_type;
    }

    public String getGuarantee_way() {
        return guarantee_way;
    }

    public void setGuarantee_way( String guarantee_way ) {
        this.guarantee_way = guarantee_way;
    }

    public String getApply_state() {
        return apply_state;
    }

    public void setApply_state( String apply_state ) {
        this.apply_state = apply_state;
    }

    public String getOffer_loan_date() {
        return offer_loan_date;
    }

    public void setOffer_loan_date( String offer_loan_date ) {
        this.offer_loan_date = offer_loan_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date( String expire_date ) {
        this.expire_date = expire_date;
    }

    public String getLoan_state() {
        return loan_state;
    }

    public void setLoan_state( String loan_state ) {
        this.loan_state = loan_state;
    }

    public String getLoan_bank_name() {
        return loan_bank_name;
    }

    public void setLoan_bank_name( String loan_bank_name ) {
        this.loan_bank_name = loan_bank_name;
    }

    public String getOpening_bank() {
        return opening_bank;
    }

    public void setOpening_bank( String opening_bank ) {
        this.opening_bank = opening_bank;
    }
}
