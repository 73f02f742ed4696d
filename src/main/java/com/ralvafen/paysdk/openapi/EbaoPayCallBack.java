package com.ralvafen.paysdk.openapi;

/**
 * CallBack
 */

@SuppressWarnings("unused")
public interface EbaoPayCallBack {

	/**
	 * 支付结束回调方法
	 * 
	 * @param code
	 * @param desc
	 * @param orderId
	 */
	public void onPayCallBack(String code, String desc, String orderId);

}
