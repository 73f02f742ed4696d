/*
 * Carries the list of PayTypeRank rows. The getter returns the very list passed to the setter,
 * unformatted and uncopied, or null if the setter was never called.
 */
package com.valrevan.app.vo.statistics;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 最高的住院费用
 */
public class PayTypeRankListInfo extends BaseEntity{

    private List<PayTypeRank> payTypeRankList ;

    public List<PayTypeRank> getPayTypeRankList() {
        return payTypeRankList;
    }

    public void setPayTypeRankList(List<PayTypeRank> payTypeRankList) {
        this.payTypeRankList = payTypeRankList;
    }

    
}
