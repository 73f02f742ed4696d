/*
 * One prescription group row extending BasePinnedEntity, with fourteen public fields, matching
 * getters and setters, and no logic. Inside PrescriptionDataModel it sits in
 * PayedListEntity.groupList, one level below a treatmentDate group. Because the fields are public,
 * they can be written without going through the setters.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BasePinnedEntity;

public class PrescriptionEntity extends BasePinnedEntity {
        /**
         * groupId and presGroupId are separate fields, and nothing here keeps them in step.
         */
        public String groupId;
        public String presGroupId;
        public String applyTime;
        public String presGroupName;
        public String drName;
        public String drLvl;
        /**
         * A float here but a String in UnpayEntity, so the same amount read from the paid and
         * unpaid lists needs different handling. A float also cannot hold every two-decimal amount
         * exactly.
         */
        public float amount;
        public String deptName;
        public String hospName;
        /**
         * costTypeId and costTypeName are stored independently, so setting one does not change the
         * other.
         */
        public String costTypeId;
        /**
         * Stored as a String, while DetailBasicEntity and PayStatusDataEntity use an int, so
         * comparing across them needs parsing.
         */
        public String tradeStatId;//交易状态
        public String costTypeName;
        /**
         * Of the two row types, only this one (not UnpayEntity) carries an order id and an
         * executing department name.
         */
        public String opayOrdId;//订单id
        public String exeDeptName;//执行科室名称


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPresGroupId() {
        return presGroupId;
    }

    public void setPresGroupId(String presGroupId) {
        this.presGroupId = presGroupId;
    }

    public String getPresGroupName() {
        return presGroupName;
    }

    public void setPresGroupName(String presGroupName) {
        this.presGroupName = presGroupName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getDrLvl() {
        return drLvl;
    }

    public void setDrLvl(String drLvl) {
        this.drLvl = drLvl;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getCostTypeId() {
        return costTypeId;
    }

    public void setCostTypeId(String costTypeId) {
        this.costTypeId = costTypeId;
    }

    public String getTradeStatId() {
        return tradeStatId;
    }

    public void setTradeStatId(String tradeStatId) {
        this.tradeStatId = tradeStatId;
    }

    public String getCostTypeName() {
        return costTypeName;
    }

    public void setCostTypeName(String costTypeName) {
        this.costTypeName = costTypeName;
    }

    public String getOpayOrdId() {
        return opayOrdId;
    }

    public void setOpayOrdId(String opayOrdId) {
        this.opayOrdId = opayOrdId;
    }

    public String getExeDeptName() {
        return exeDeptName;
    }

    public void setExeDeptName(String exeDeptName) {
        this.exeDeptName = exeDeptName;
    }

    
}
