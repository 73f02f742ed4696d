/*
 * Payment request passed from the merchant into the SDK. Every field is public and set directly by
 * the caller. pay checks it with checkArgs, and toBundle and fromBundle copy it through an Android
 * Bundle.
 */
package com.ralvafen.paysdk.openapi;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 请求支付实体类
 */
@SuppressWarnings("unused")
public class PayReq {

	public String systemId;
	public String appId;
	public String orderId;
	public String amount;
	public String shsy;
	public String ybgy;
	public String goodDes;
	public String workSpActId;
	public String transBusiType;
	public String callbackUrl;
	/**
	 * -1 is the value when the caller sets no expiry; fromBundle reads 0 instead when the key is
	 * absent.
	 */
	public long merOrderExpire = -1;
	public String transSecBusiType;
	public String buySelf;
	public String socialSecurityBindId;
	public String orderExtendInfo;
	public String userId;
	public String userToken;
	public String userCode;
	public String serviceLineType;
	public boolean isVal;

	public PayReq() {
	}

	public PayReq(Bundle bundle) {
		fromBundle(bundle);
	}

	/**
	 * Keys are prefixed "_payapi_", except that workSpActId goes under "_payapi_skf" and
	 * transBusiType under "_payapi_type". userId, userToken, userCode and serviceLineType are not
	 * written, so a copy rebuilt by fromBundle has them null.
	 */
	public void toBundle(Bundle bundle) {
		bundle.putString("_payapi_systemid", systemId);
		bundle.putString("_payapi_appid", appId);
		bundle.putString("_payapi_orderid", orderId);
		bundle.putString("_payapi_amount", amount);
		bundle.putString("_payapi_shsy", shsy);
		bundle.putString("_payapi_ybgy", ybgy);
		bundle.putString("_payapi_goodDes", goodDes);
		bundle.putString("_payapi_skf", workSpActId);
		bundle.putString("_payapi_type", transBusiType);
		bundle.putString("_payapi_callbackUrl", callbackUrl);
		bundle.putLong("_payapi_merOrderExpire", merOrderExpire);
		bundle.putString("_payapi_transSecBusiType", transSecBusiType);
		bundle.putString("_payapi_buySelf", buySelf);
		bundle.putString("_payapi_socialSecurityBindId", socialSecurityBindId);
		bundle.putString("_payapi_orderExtendInfo", orderExtendInfo);
		bundle.putBoolean("_payapi_isVal", isVal);
	}

	/**
	 * Mirror of toBundle. Missing string keys read as null, the expiry as 0 and isVal as false, so
	 * a bundle lacking the required keys gives a request that checkArgs rejects.
	 */
	public void fromBundle(Bundle bundle) {
		systemId = bundle.getString("_payapi_systemid");
		appId = bundle.getString("_payapi_appid");
		orderId = bundle.getString("_payapi_orderid");
		amount = bundle.getString("_payapi_amount");
		shsy = bundle.getString("_payapi_shsy");
		ybgy = bundle.getString("_payapi_ybgy");
		goodDes = bundle.getString("_payapi_goodDes");
		workSpActId = bundle.getString("_payapi_skf");
		transBusiType = bundle.getString("_payapi_type");
		callbackUrl = bundle.getString("_payapi_callbackUrl");
		merOrderExpire = bundle.getLong("_payapi_merOrderExpire");
		transSecBusiType = bundle.getString("_payapi_transSecBusiType");
		buySelf = bundle.getString("_payapi_buySelf");
		socialSecurityBindId = bundle.getString("_payapi_socialSecurityBindId");
		orderExtendInfo = bundle.getString("_payapi_orderExtendInfo");
		isVal = bundle.getBoolean("_payapi_isVal");

	}

	/**
	 * Returns true only when all ten required fields are non-null and non-empty; whitespace-only
	 * values pass. goodDes, buySelf, the expiry and the user fields are optional here.
	 */
	public boolean checkArgs() {
		return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(systemId) && !TextUtils.isEmpty(orderId)
				&& !TextUtils.isEmpty(amount) && !TextUtils.isEmpty(ybgy)

				&& !TextUtils.isEmpty(workSpActId) && !TextUtils.isEmpty(transBusiType)

				&& !TextUtils.isEmpty(transSecBusiType) && !TextUtils.isEmpty(callbackUrl)
				&& !TextUtils.isEmpty(shsy);
	}

}
