/*
 * Describes one payment order as a flat set of String fields: two order identifiers (payOrderId
 * and merOrderId), the account, merchant and goods text, a pay-times value and the amount. The
 * amount in payMoney is kept as text with no currency or decimal handling, so any arithmetic needs
 * the caller to parse it first. The class adds only accessors on top of BaseEntity.
 */
package com.ralvafen.paysdk.bean;

public class PayOrderEntity extends BaseEntity{
	private String payOrderId;
	private String accountId;
	private String payTimes;
	private String merchantName;
	private String goodsDesc;
	private String merOrderId;
	private String skDesc;
	private String payMoney;
	
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getPayTimes() {
		return payTimes;
	}
	public void setPayTimes(String payTimes) {
		this.payTimes = payTimes;
	}
	public String getPayOrderId() {
		return payOrderId;
	}
	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}
	public String getMerOrderId() {
		return merOrderId;
	}
	public void setMerOrderId(String merOrderId) {
		this.merOrderId = merOrderId;
	}
	public String getMerchantName() {
		return merchantName;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public String getGoodsDesc() {
		return goodsDesc;
	}
	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}
	public String getSkDesc() {
		return skDesc;
	}
	public void setSkDesc(String skDesc) {
		this.skDesc = skDesc;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	
	
}
