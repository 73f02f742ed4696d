/*
 * Adds the payload of an order payment reply on top of BaseEntity: one OrderPayData with the order
 * id, amount, goods description, expiry, callback URL and two business codes. Every value is
 * stored and returned exactly as set, with no checks or conversion.
 */
package com.ralvafen.hosplibrary.entities.file;

import com.ralvafen.hosplibrary.entities.BaseEntity;

/**
 * description : 订单支付
 */
public class OrderPayEntity extends BaseEntity {
    public OrderPayData data;

    public OrderPayData getData() {
        return data;
    }

    public void setData(OrderPayData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing OrderPayEntity
     * instance. getData returns null until setData is called.
     */
    public class OrderPayData {
        /**
         * The expiry is the only numeric field and reads 0 when never set. This class does not fix
         * its unit.
         */
        public long merOrderExpire;
        public String orderId;
        /**
         * The amount is kept as a String, so any arithmetic on it needs parsing first.
         */
        public String amount;
        public String goodDes;
        public String callbackUrl;
        public String workSpActId;
        public String transBusiType;

        public long getMerOrderExpire() {
            return merOrderExpire;
        }

        public void setMerOrderExpire(long merOrderExpire) {
            this.merOrderExpire = merOrderExpire;
        }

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
    }
}
