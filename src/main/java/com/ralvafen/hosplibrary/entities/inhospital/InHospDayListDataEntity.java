/*
 * Extends BaseEntity and adds a data payload of type InHospDayListData, a single summary object of
 * seven public String fields. Those fields use camelCase names, unlike the lowercase names of the
 * other in-hospital entities. The fields are public and also have accessors, so callers can bypass
 * the setters, and nothing is parsed or checked.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

public class InHospDayListDataEntity extends BaseEntity{

    /**
     * status : 0
     * message : success
     * timestamp : 1523872414951
     * data : {"deptName":"开单科室","allAmount":"总费用","inHospDeposit":"住院预存款","inHospDepositBalance":"住院预存款余额","inpId":"住院流水号","inHospDate":"入院时间","outHospDate":"出院时间"}
     */

    public InHospDayListData data;

    /**
     * Null until set; returns the stored object, so writes to its public fields change this
     * entity.
     */
    public InHospDayListData getData() {
        return data;
    }

    public void setData(InHospDayListData data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built without an outer instance; its names are camelCase, e.g.
     * inHospDate rather than inhospdate, so a mapper that matches by field name pairs them only
     * with the camelCase keys shown in the sample.
     */
    public static class InHospDayListData {
        /**
         * deptName : 开单科室
         * allAmount : 总费用
         * inHospDeposit : 住院预存款
         * inHospDepositBalance : 住院预存款余额
         * inpId : 住院流水号
         * inHospDate : 入院时间
         * outHospDate : 出院时间
         */

        public String deptName;
        public String allAmount;
        public String inHospDeposit;
        /**
         * Money values stay text; parse them with BigDecimal before any arithmetic and expect
         * NumberFormatException on empty text.
         */
        public String inHospDepositBalance;
        public String inpId;
        public String inHospDate;
        public String outHospDate;

        public String getInpId() {
            return inpId;
        }

        public void setInpId(String inpId) {
            this.inpId = inpId;
        }

        public String getOutHospDate() {
            return outHospDate;
        }

        public void setOutHospDate(String outHospDate) {
            this.outHospDate = outHospDate;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getInHospDate() {
            return inHospDate;
        }

        public void setInHospDate(String inHospDate) {
            this.inHospDate = inHospDate;
        }

        public String getAllAmount() {
            return allAmount;
        }

        public void setAllAmount(String allAmount) {
            this.allAmount = allAmount;
        }

        public String getInHospDeposit() {
            return inHospDeposit;
        }

        public void setInHospDeposit(String inHospDeposit) {
            this.inHospDeposit = inHospDeposit;
        }

        public String getInHospDepositBalance() {
            return inHospDepositBalance;
        }

        public void setInHospDepositBalance(String inHospDepositBalance) {
            this.inHospDepositBalance = inHospDepositBalance;
        }
    }
}
