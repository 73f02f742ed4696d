/*
 * Describes one inpatient stay for ranking by cost: date, hospital, stay type, a remote flag, the
 * cost and the reimbursed amount. Every field is a string, set raw and read through
 * StringUtils.formatString. PayTypeRankListInfo holds a list of these.
 */
package com.valrevan.app.vo.statistics;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 最高的住院费用
 */
public class PayTypeRank extends BaseEntity{

    /**
     * 住院日期
     */
    private String treat_date;
    /**
     * 住院医院
     */
    private String hosp_name;
    /**
     * 住院类别
     */
    private String treat_type;
    /**
     * 是否异地
     */
    private String is_remote;
    /**
     * 住院费用
     */
    private String treat_cost;
    /**
     * 报销金额
     */
    private String pay_amount;

    public String getTreat_date() {
        return StringUtils.formatString(treat_date);
    }

    public void setTreat_date(String treat_date) {
        this.treat_date = treat_date;
    }

    public String getHosp_name() {
        return StringUtils.formatString(hosp_name);
    }

    public void setHosp_name(String hosp_name) {
        this.hosp_name = hosp_name;
    }

    public String getTreat_type() {
        return StringUtils.formatString(treat_type);
    }

    public void setTreat_type(String treat_type) {
        this.treat_type = treat_type;
    }

    /**
     * The remote flag is kept as free text. No value set is enforced here, so producers and
     * readers must agree on its encoding.
     */
    public String getIs_remote() {
        return StringUtils.formatString(is_remote);
    }

    public void setIs_remote(String is_remote) {
        this.is_remote = is_remote;
    }

    public String getTreat_cost() {
        return StringUtils.formatString(treat_cost);
    }
    public void setTreat_cost(String treat_cost) {
        this.treat_cost = treat_cost;
    }
    /**
     * Cost and reimbursed amount are independent strings; this class neither computes nor checks
     * the difference between them.
     */
    public String getPay_amount() {
        return StringUtils.formatString(pay_amount);
    }
    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    
}
