/*
 * Single-order query answer with a status, amount, merchant name, description, flowFlag and two
 * order ids, all Strings and null until set, plus the BaseEntity result fields.
 */
package com.ralvafen.paysdk.bean;

public class QueryOrderEntity extends BaseEntity {

	private String status;
	/**
	 * The amount stays as text, so no number parsing or rounding happens here.
	 */
	private String amount;
	/**
	 * Spelled payOrderid with a lower-case d, unlike payOrderId in the other answers, so its
	 * accessors are getPayOrderid and setPayOrderid.
	 */
	private String payOrderid;
	private String ebOrderId;
	private String merchantName;
	private String description;
	private String flowFlag;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayOrderid() {
		return payOrderid;
	}

	public void setPayOrderid(String payOrderid) {
		this.payOrderid = payOrderid;
	}

	public String getEbOrderId() {
		return ebOrderId;
	}

	public void setEbOrderId(String ebOrderId) {
		this.ebOrderId = ebOrderId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFlowFlag() {
		return flowFlag;
	}

	public void setFlowFlag(String flowFlag) {
		this.flowFlag = flowFlag;
	}

}
