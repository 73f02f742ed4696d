/*
 * Holds a single int trade status on a BaseEntity subclass. The field is package-private and reads
 * 0 until it is set.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;

/**
 * 获取交易状态data部分
 */
public class PayStatusDataEntity extends BaseEntity {
    int tradeStatId;

    public int getTradeStatId() {
        return tradeStatId;
    }

    public void setTradeStatId(int tradeStatId) {
        this.tradeStatId = tradeStatId;
    }

}
