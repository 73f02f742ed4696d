/*
 * Wraps a list of TreatTypeRank rows. The list is neither copied nor sorted here, so the order a
 * caller sets is the order it reads back.
 */
package com.valrevan.app.vo.statistics;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 就诊报销排行榜或统计图
 */
public class TreatTypeRankListInfo extends BaseEntity{

    private List<TreatTypeRank> treatTypeRankList ;

    public List<TreatTypeRank> getTreatTypeRankList() {
        return treatTypeRankList;
    }

    public void setTreatTypeRankList(List<TreatTypeRank> treatTypeRankList) {
        this.treatTypeRankList = treatTypeRankList;
    }
    
}
