/*
 * Wraps a prescription-detail reply on top of BaseEntity. Its data part holds int pay type and
 * trade status ids, one PrescriptDetailBasicMsgEntity header for the group, and the list of
 * PrescriptDetail lines. A caller reaches a line through getData().getList(), and each step
 * returns null while it is unset.
 */
package com.ralvafen.hosplibrary.entities.file;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.List;

/**
 * description : 处方详情实体
 */
public class PrescriptDetailList extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing
     * PrescriptDetailList. Its two int ids read 0 when absent.
     */
    public class Data {
        private int payTypeId;
        private int tradeStatId;
        private PrescriptDetailBasicMsgEntity opayPresGroup;
        /**
         * The setter keeps the passed list by reference and the getter returns that same list, so
         * changes made through either are seen by both.
         */
        private List<PrescriptDetail> list;

        public int getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(int payTypeId) {
            this.payTypeId = payTypeId;
        }

        public int getTradeStatId() {
            return tradeStatId;
        }

        public void setTradeStatId(int tradeStatId) {
            this.tradeStatId = tradeStatId;
        }

        public PrescriptDetailBasicMsgEntity getOpayPresGroup() {
            return opayPresGroup;
        }

        public void setOpayPresGroup(
                PrescriptDetailBasicMsgEntity opayPresGroup) {
            this.opayPresGroup = opayPresGroup;
        }

        public List<PrescriptDetail> getList() {
            return list;
        }

        public void setList(List<PrescriptDetail> list) {
            this.list = list;
        }
    }
}
