/*
 * Wraps one RegtSeqData holding the values returned after an order is submitted: order id, amount,
 * description, callback URL, workSpActId, transBusiType and an expiry. The data field is public
 * and null until set. RegtSeqData shares workSpActId, transBusiType, callbackUrl and
 * merOrderExpire names with OupPayModel, but merOrderExpire is an int here and a String there.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;

/**
 * 提交订单Entity
 */
public class SubmitOrderEntity extends BaseEntity {
    public RegtSeqData data;

    public RegtSeqData getData() {
        return data;
    }

    public void setData(RegtSeqData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing SubmitOrderEntity. Its fields
     * are public and null, or 0 for the int, until set.
     */
    public class RegtSeqData {
        public String orderId;
        /**
         * The amount is a String, so no arithmetic is done here.
         */
        public String amount;
        public String goodDes;
        public String callbackUrl;
        public String workSpActId;
        public String transBusiType;
        /**
         * Stored as an int, so an unset value reads 0.
         */
        public int merOrderExpire;//下单后超时时间

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getGoodDes() {
            return goodDes;
        }

        public void setGoodDes(String goodDes) {
            this.goodDes = goodDes;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public String getWorkSpActId() {
            return workSpActId;
        }

        public void setWorkSpActId(String workSpActId) {
            this.workSpActId = workSpActId;
        }

        public String getTransBusiType() {
            return transBusiType;
        }

        public void setTransBusiType(String transBusiType) {
            this.transBusiType = transBusiType;
        }

        public int getMerOrderExpire() {
            return merOrderExpire;
        }

        public void setMerOrderExpire(int merOrderExpire) {
            this.merOrderExpire = merOrderExpire;
        }
    }
}
