/*
 * One visit in a reimbursement ranking or chart: date, visit type, diagnosis and cost. Each is
 * stored as given and read through StringUtils.formatString. TreatTypeRankListInfo collects these
 * rows.
 */
package com.valrevan.app.vo.statistics;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 就诊报销排行榜或统计图
 */
public class TreatTypeRank extends BaseEntity{

    /**
     * 就诊日期
     */
    private String treat_date;
    /**
     * 就诊类别
     */
    private String treat_type;
    /**
     * 就诊诊断
     */
    private String diag_name;
    /**
     * 就诊费用
     */
    private String treat_cost;

    public String getTreat_date() {
        return StringUtils.formatString(treat_date);
    }

    public void setTreat_date(String treat_date) {
        this.treat_date = treat_date;
    }

    public String getTreat_type() {
        return StringUtils.formatString(treat_type);
    }

    public void setTreat_type(String treat_type) {
        this.treat_type = treat_type;
    }

    public String getDiag_name() {
        return StringUtils.formatString(diag_name);
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    /**
     * The cost stays a string. Any ranking by it must parse the text elsewhere, since the class
     * holds no numeric value or ordering of its own.
     */
    public String getTreat_cost() {
        return StringUtils.formatString(treat_cost);
    }

    public void setTreat_cost(String treat_cost) {
        this.treat_cost = treat_cost;
    }
    
}
