/*
 * Gathers order and payment parameters: order id, amount, description, return target and business
 * type codes, plus a numeric expiry value. Each field is filled through its own setter. Most
 * String getters return StringUtils.formatString of the field, but getTranssecbusitype and the
 * long getter return the stored value directly.
 */
package com.valrevan.app.vo.pay;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class GoodsInfoForPay extends BaseEntity {
	private String orderid;//订单号
	private String amount;//支付金额
	private String gooddes;//商品描述
	private String callbackurl;//支付成功页面的返回按钮 的跳转
	private String workapactid;
	private String transbusitype;//交易方式
	private String transsecbusitype;
	/**
	 * A primitive long, so an unset value reads as 0 rather than null, and no formatting is
	 * applied on the way out.
	 */
	private long merorderexpire;
	
	

	/**
	 * Returns the raw field without StringUtils.formatString, unlike the other String getters in
	 * this class, so an unset value comes back as null.
	 */
	public String getTranssecbusitype() {
		return transsecbusitype;
	}

	public void setTranssecbusitype(String transsecbusitype) {
		this.transsecbusitype = transsecbusitype;
	}

	public String getOrderid() {
		return StringUtils.formatString(this.orderid);
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getAmount() {
		return StringUtils.formatString(this.amount);
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getGooddes() {
		return StringUtils.formatString(this.gooddes);
	}

	public void setGooddes(String gooddes) {
		this.gooddes = gooddes;
	}

	public String getCallbackurl() {
		return StringUtils.formatString(this.callbackurl);
	}

	public void setCallbackurl(String callbackurl) {
		this.callbackurl = callbackurl;
	}

	public String getWorkapactid() {
		return StringUtils.formatString(this.workapactid);
	}

	public void setWorkapactid(String workapactid) {
		this.workapactid = workapactid;
	}

	public String getTransbusitype() {
		return StringUtils.formatString(this.transbusitype);
	}

	public void setTransbusitype(String transbusitype) {
		this.transbusitype = transbusitype;
	}

	public long getMerorderexpire() {
		return merorderexpire;
	}

	public void setMerorderexpire(long merorderexpire) {
		this.merorderexpire = merorderexpire;
	}

	
	
}
