/*
 * Carries the channel code next to the channel parameters. Both are plain strings that are null
 * until set, and the result fields come from BaseEntity.
 */
package com.ralvafen.paysdk.bean;

/**
 * preparePay answer: channelParams is the Alipay order string or the bank H5 cashier URL.
 */
public class OtherParamsEntity extends BaseEntity {

	private String channelCode;
	private String channelParams;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelParams() {
		return channelParams;
	}

	public void setChannelParams(String channelParams) {
		this.channelParams = channelParams;
	}

}
