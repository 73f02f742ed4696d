/*
 * Pairs an overall cost total with the list of CostTypeRank entries. The total goes through
 * StringUtils.formatString on read, while the list is returned as stored.
 */
package com.valrevan.app.vo.statistics;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 费用分类雷达图VO
 */
public class CostTypeRankInfo extends BaseEntity{

    /**
     * 总费用
     */
    private String total_cost;

    private List<CostTypeRank> costTypeRankList ;

    public String getTotal_cost() {
        return StringUtils.formatString(total_cost);
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }

    /**
     * Returns the stored reference, so changes made through it are seen by every holder. Nothing
     * checks that the entries sum to total_cost.
     */
    public List<CostTypeRank> getCostTypeRankList() {
        return costTypeRankList;
    }

    public void setCostTypeRankList(List<CostTypeRank> costTypeRankList) {
        this.costTypeRankList = costTypeRankList;
    }
    
}
