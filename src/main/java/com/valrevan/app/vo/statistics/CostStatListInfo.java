/*
 * Wraps a list of CostStat rows; the getter hands back the same list reference the setter stored,
 * with no copying or formatting.
 */
package com.valrevan.app.vo.statistics;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class CostStatListInfo extends BaseEntity {

    private List<CostStat> costStatList ;

    public List<CostStat> getCostStatList() {
        return costStatList;
    }

    public void setCostStatList(List<CostStat> costStatList) {
        this.costStatList = costStatList;
    }

    
}
