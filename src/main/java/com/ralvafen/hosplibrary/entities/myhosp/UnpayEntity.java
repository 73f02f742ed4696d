/*
 * One unpaid prescription group row extending BasePinnedEntity, with ten public String fields,
 * matching accessors, and no logic. UnpayGroupModel.groupList holds these rows, and
 * UnpayListEntityData holds those groups. Every field is null until assigned, and public fields
 * can be written without the setters.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BasePinnedEntity;

/**
 * 未交费列表
 */
public class UnpayEntity extends BasePinnedEntity {
        /**
         * deptName also appears on the enclosing UnpayGroupModel. The two are separate copies, and
         * nothing here keeps them equal.
         */
        public String deptName;
        public String groupId;
        public String presGroupId;
        public String presGroupName;
        /**
         * An unparsed String; no date format is enforced here.
         */
        public String applyTime;
        public String drName;
        public String drLvl;
        /**
         * The amount is a String here, while PrescriptionEntity uses a float, so totals need
         * parsing first.
         */
        public String amount;
        /**
         * costTypeId and costTypeName are set independently, so one can change without the other.
         */
        public String costTypeId;
        public String costTypeName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCostTypeName() {
        return costTypeName;
    }

    public void setCostTypeName(String costTypeName) {
        this.costTypeName = costTypeName;
    }

    public String getCostTypeId() {
        return costTypeId;
    }

    public void setCostTypeId(String costTypeId) {
        this.costTypeId = costTypeId;
    }
}
