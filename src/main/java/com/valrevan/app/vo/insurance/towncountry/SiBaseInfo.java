/*
 * Holds one insurance entry's account and payment details as strings, such as type, account, years
 * paid and current standard. PensionUserInfo keeps these entries in its siBaseMap. Setters store
 * values as given, and every getter returns StringUtils.formatString of its field.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 城镇独立险种信息
 * @class SiBaseInfo
 * @package com.valrevan.app.vo.insurance.towncountry
 */
public class SiBaseInfo extends BaseEntity{
    /**
     * si_type is set independently. Nothing in this class ties it to the key under which the entry
     * is stored in PensionUserInfo's siBaseMap.
     */
    private String si_type;//险种类型

    private String account;//个人账号

    /**
     * payment_year and start_year are independent strings. The years paid are not worked out from
     * the start year here, so callers must set each one.
     */
    private String payment_year;//已缴费年限

    private String insuredate;//参加工作时间

    private String specialgroup;//特殊人群

    private String last_standard;//当月缴费标准

    private String start_year;//开始缴费时间

    private String issue_state;//缴费状态

    public String getSi_type() {
        return StringUtils.formatString(si_type);
    }

    public void setSi_type(String si_type) {
        this.si_type = si_type;
    }

    public String getPayment_year() {
        return StringUtils.formatString(payment_year);
    }

    public void setPayment_year(String payment_year) {
        this.payment_year = payment_year;
    }

    public String getInsuredate() {
        return StringUtils.formatString(insuredate);
    }

    public void setInsuredate(String insuredate) {
        this.insuredate = insuredate;
    }

    public String getLast_standard() {
        return StringUtils.formatString(last_standard);
    }

    public void setLast_standard(String last_standard) {
        this.last_standard = last_standard;
    }

    public String getStart_year() {
        return StringUtils.formatString(start_year);
    }

    public void setStart_year(String start_year) {
        this.start_year = start_year;
    }

    public String getIssue_state() {
        return StringUtils.formatString(issue_state);
    }

    public void setIssue_state(String issue_state) {
        this.issue_state = issue_state;
    }

    public String getAccount() {
        return StringUtils.formatString(account);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSpecialgroup() {
        return StringUtils.formatString(specialgroup);
    }

    public void setSpecialgroup(String specialgroup) {
        this.specialgroup = specialgroup;
    }
}
