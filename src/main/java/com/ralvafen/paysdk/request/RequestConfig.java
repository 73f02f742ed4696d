/*
 * Shared request constants and mutable static state: the gateway URL, the 60-second timeout used
 * by VolleyRequest, and error keys. ePublic and context are set by EBaoPayApi.pay, and context
 * must be set before DataRequestParams reads it.
 */
package com.ralvafen.paysdk.request;

import android.content.Context;

/***************************************************************
 * 请求基本配置
 **************************************************************/
@SuppressWarnings("unused")
public class RequestConfig {

	public static final String EBAO_APP_URL = "https://www.wallet.example";
	public static final String EBAO_APP_BASE_URL = EBAO_APP_URL + "/valrevan-pay/valrevan/gw.htm";

	public static final int TIMEOUT = 1000 * 60;

	public static final String SIGN_ERROR = "sign_error";
	public static final String NO_LOGIN = "no_login";
	public static final String ILLEGAL_OPERATION = "illegal_operation";
	public static final String VOLLEY_NOT_NET = "volley_not_net";
	public static final String VOLLEY_ERROR = "volleyError";

	public static String ePublic = "";
	public static final String SYSTEMID = "systemid";
	public static final String APPID = "appid";
	public static final String SHSY = "shsy";
	public static Context context;
	/**
	 * EBaoPayApi.finishPay reports this id when it is given no order id.
	 */
	public static String payOrderId;
}
