/*
 * Holds one row of cost statistics as strings: a total, a category and four amount slots. Each
 * value is stored by its setter exactly as given and read back through StringUtils.formatString.
 * CostStatListInfo carries a list of these rows.
 */
package com.valrevan.app.vo.statistics;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 费用统计VO
 */
public class CostStat extends BaseEntity{

    /**
     * 月总费用/年总费用
     */
    private String total_amount;
    /**
     * 统计类别
     */
    private String stat_type;
    /**
     * 统计金额1
     */
    private String stat_amount1;
    /**
     * 统计金额2
     */
    private String stat_amount2;
    /**
     * 统计金额3
     */
    private String stat_amount3;
    /**
     * 统计金额4
     */
    private String stat_amount4;

    /**
     * Like every getter in this class, this one returns the stored value only after passing it
     * through StringUtils.formatString. A reader therefore sees formatted text, while the setter
     * keeps exactly what it received.
     */
    public String getTotal_amount() {
        return StringUtils.formatString(total_amount);
    }
    /**
     * Stores the argument unchanged, with no parsing or number check, so any string, including
     * null, is accepted.
     */
    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
    public String getStat_type() {
        return StringUtils.formatString(stat_type);
    }
    public void setStat_type(String stat_type) {
        this.stat_type = stat_type;
    }
    /**
     * The four amount getters share one pattern. Nothing here ties a slot to stat_type or checks
     * that the amounts add up to total_amount.
     */
    public String getStat_amount1() {
        return StringUtils.formatString(stat_amount1);
    }
    public void setStat_amount1(String stat_amount1) {
        this.stat_amount1 = stat_amount1;
    }
    public String getStat_amount2() {
        return StringUtils.formatString(stat_amount2);
    }
    public void setStat_amount2(String stat_amount2) {
        this.stat_amount2 = stat_amount2;
    }
    public String getStat_amount3() {
        return StringUtils.formatString(stat_amount3);
    }
    public void setStat_amount3(String stat_amount3) {
        this.stat_amount3 = stat_amount3;
    }
    public String getStat_amount4() {
        return StringUtils.formatString(stat_amount4);
    }
    public void setStat_amount4(String stat_amount4) {
        this.stat_amount4 = stat_amount4;
    }

    
}
