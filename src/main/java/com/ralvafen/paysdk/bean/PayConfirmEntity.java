/*
 * Payment confirmation answer that adds only payOrderId to the result fields of BaseEntity.
 */
package com.ralvafen.paysdk.bean;

public class PayConfirmEntity extends BaseEntity {

	private String payOrderId;

	public String getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

}
