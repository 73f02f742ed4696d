/*
 * Wraps a list of PaymentStandard rows. The getter returns the stored list itself, not a copy, so
 * changes made through it show up in this object.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class PaymentStandardListInfo extends BaseEntity {
    private List<PaymentStandard> paymentStandards;

    public List<PaymentStandard> getPaymentStandards() {
        return paymentStandards;
    }

    public void setPaymentStandards(List<PaymentStandard> paymentStandards) {
        this.paymentStandards = paymentStandards;
    }
}
