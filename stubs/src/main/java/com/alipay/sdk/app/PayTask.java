// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). Alipay is a billing
// service that cannot be reached here, so every payment comes back unpaid: the user-cancelled
// status 6001, in the SDK's "resultStatus={..};memo={..};result={..}" form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Would show Alipay's cashier for orderInfo and block until it closes; here nothing is paid.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		// orderInfo and isShowPayLoading are ignored; every call returns this same string.
		return "resultStatus={6001};memo={支付未完成};result={}";
	}
}
