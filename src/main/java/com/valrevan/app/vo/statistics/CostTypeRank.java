/*
 * One entry of a cost-by-category breakdown: a category name, its cost and a reimbursement type.
 * All three are held as strings and read back through StringUtils.formatString. CostTypeRankInfo
 * groups these entries under a total.
 */
package com.valrevan.app.vo.statistics;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 费用分类雷达图VO
 */
public class CostTypeRank extends BaseEntity{

    /**
     * 费用分类名称
     */
    private String item_name;
    /**
     * 费用金额
     */
    private String item_cost;
    /**
     * 报销类别
     */
    private String reimb_type;
    public String getItem_name() {
        return StringUtils.formatString(item_name);
    }
    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }
    /**
     * The cost is a string, so any ordering, or summing against CostTypeRankInfo's total, has to
     * parse it elsewhere; this class does neither.
     */
    public String getItem_cost() {
        return StringUtils.formatString(item_cost);
    }
    public void setItem_cost(String item_cost) {
        this.item_cost = item_cost;
    }
    public String getReimb_type() {
        return StringUtils.formatString(reimb_type);
    }
    public void setReimb_type(String reimb_type) {
        this.reimb_type = reimb_type;
    }

    
}
