/*
 * Holds one year's pension account figures as strings: balance, principal, interest, yearly
 * contribution, receive year, state and a total, together with an account number and a code. Every
 * setter stores its value as given, and every getter returns StringUtils.formatString of the
 * field. PensionTreament and SiUserAccountListInfo keep lists of these records.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 养老金账户信息
 * @class SiUserAccountInfo
 * @package com.valrevan.app.vo.insurance.towncountry
 */
public class SiUserAccountInfo extends BaseEntity{
    /**
     * total is a plain field set from outside. It is not counted or summed here, since this record
     * holds no list.
     */
    private String total;//账户查询信息总额
    private String year;//当年年份
    private String account;//个人账号统筹
    private String receive_year;//领取年份
    private String ei_code;//社会保险机构编号
    /**
     * account_balance is stored separately from account_forward and accrual. No code here adds
     * principal and interest to produce it, so callers must set each of these fields themselves.
     */
    private String account_balance;//账户余额
    private String account_forward;//账户累计本金
    private String accrual;//账户累计利息
    private String pay_principal;//当年缴费账户
    private String state;//状态

    public String getTotal() {
        return StringUtils.formatString(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getEi_code() {
        return StringUtils.formatString(ei_code);
    }

    public void setEi_code(String ei_code) {
        this.ei_code = ei_code;
    }

    public String getYear() {
        return StringUtils.formatString(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAccount() {
        return StringUtils.formatString(account);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount_forward() {
        return StringUtils.formatString(account_forward);
    }

    public void setAccount_forward(String account_forward) {
        this.account_forward = account_forward;
    }

    public String getAccrual() {
        return StringUtils.formatString(accrual);
    }

    public void setAccrual(String accrual) {
        this.accrual = accrual;
    }

    public String getPay_principal() {
        return StringUtils.formatString(pay_principal);
    }

    public void setPay_principal(String pay_principal) {
        this.pay_principal = pay_principal;
    }

    public String getReceive_year() {
        return StringUtils.formatString(receive_year);
    }

    public void setReceive_year(String receive_year) {
        this.receive_year = receive_year;
    }

    public String getAccount_balance() {
        return StringUtils.formatString(account_balance);
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getState() {
        return StringUtils.formatString(state);
    }

    public void setState(String state) {
        this.state = state;
    }
}
