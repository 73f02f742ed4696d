/*
 * Status codes and their display messages that the SDK hands to EbaoPayCallBack.onPayCallBack,
 * plus a broadcast action name. Each code is a string paired with a matching _DES text, so callers
 * compare codes with equals.
 */
package com.ralvafen.paysdk.openapi;

/**
 * 支付状态CODE
 */
@SuppressWarnings("unused")
public class EbaoPayCommon {

	/**
	 * 微信sdk返回的支付状态广播
	 */
	public static final String ACTION_WXPAY = "com.ralvafen.paysdk.receiver.ACTION_WXPAY";

	/**
	 * 支付状态
	 */
	public class PayStatus {
		// 支付成功
		public static final String PAY_SUCCESS = "0";
		public static final String PAY_SUCCESS_DES = "支付成功";
		// 支付失败
		public static final String PAY_FAIL = "1";
		public static final String PAY_FAIL_DES = "支付失败";
		// 支付中
		public static final String PAYING = "2";
		public static final String PAYING_DES = "支付中";
		// 支付超时
		public static final String PAY_TIMEOUT = "3";
		public static final String PAY_TIMEOUT_DES = "付款超时";
		// 支付返回
		public static final String PAY_BACK = "-1";
		public static final String PAY_BACK_DES = "支付返回";
		// 未登录
		public static final String PAY_UNLOGIN = "9000";
		public static final String PAY_UNLOGIN_DES = "登录失效";
		// 未绑卡
		public static final String PAY_UNBIND = "9002";
		public static final String PAY_UNBIND_DES = "未绑卡";
		// 绑卡与实名用户不是同一个人
		public static final String PAY_BIND_DIF = "9003";
		public static final String PAY_BIND_DIF_DES = "已绑卡与实名用户不是同一个人";
		// 非法参数
		public static final String PAY_INVALIDATA_PARAMS = "9001";
		/**
		 * EBaoPayApi.pay returns this code when PayReq.checkArgs fails; the reported order id is
		 * then whatever RequestConfig.payOrderId holds.
		 */
		public static final String PAY_INVALIDATA_PARAMS_DES = "非法参数";
	}
}
