/*
 * Entry point of the pay SDK. A lazily created singleton holds the merchant's result callback and
 * an optional statistics callback. pay validates the request, stores its values in RequestConfig,
 * and starts the timer and the SDK flow through PayConfig. finishPay ends the flow, delivers the
 * result and discards the singleton, so each payment starts on a fresh instance.
 */
package com.ralvafen.paysdk.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.ralvafen.paysdk.manager.PayConfig;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.ActivityHelper;
import com.ralvafen.paysdk.utils.EbaoUtils;

/**
 * 一点付功能对外接口类
 */
@SuppressWarnings("unused")
public class EBaoPayApi {

	private static EBaoPayApi payApi;
	private EbaoPayCallBack callBack;
	private EbaoPayStatisticsCallBack statisticsCallBack;

	private EBaoPayApi() {
	}

	/**
	 * 获取ebao pay 的实例对象
	 * 
	 * @return
	 */
	public static synchronized EBaoPayApi getApi() {
		// The check is repeated inside the class lock so that concurrent first calls create a
		// single instance; finishPay resets the field to null.
		if (payApi == null) {
			synchronized (EBaoPayApi.class) {
				if (payApi == null) {
					payApi = new EBaoPayApi();
				}
			}
		}
		return payApi;
	}

	/**
	 * 调用该方法发起支付
	 * 
	 * @param mContext
	 *            上下文对象
	 * @param payRequest
	 *            请求对象
	 * @param callBack
	 *            回调对象
	 */
	public void pay(Context mContext, final PayReq payRequest, EbaoPayCallBack callBack) {
		// The callback is stored before validation, so a rejected request is still answered
		// through finishPay.
		this.callBack = callBack;
		// 参数检查
		if (payRequest != null && payRequest.checkArgs()) {
			RequestConfig.ePublic = payRequest.ybgy;
			// Only the application context goes into the static field, so an Activity passed in is
			// not retained after the payment.
			RequestConfig.context = mContext.getApplicationContext();
			EbaoUtils.crash(RequestConfig.context);
			// 启动计时器
			PayConfig.startTimer();
			// 获取配置
			PayConfig.getConfig("", payRequest);
			// 预进入SDK
			PayConfig.preEntrySdk(mContext, payRequest);
		} else {
			// The result is delivered through this instance, which holds the callback stored above.
			finishPay(EbaoPayCommon.PayStatus.PAY_INVALIDATA_PARAMS,
					EbaoPayCommon.PayStatus.PAY_INVALIDATA_PARAMS_DES, "");
		}
	}

	/**
	 * 支付结束回调
	 * 
	 * @param payCode
	 *            返回的CODE
	 * @param payMsg
	 *            返回的MSG
	 * @param orderid
	 *            订单号，为空时使用当前支付订单号
	 */
	public void finishPay(String payCode, String payMsg, String orderid) {
		// The field is cleared first, so a getApi call made from inside the callback returns a new
		// instance without the callbacks set on this one.
		payApi = null;
		ActivityHelper.getInstance().popAllActivityExceptOne(null);
		if (callBack != null) {
			if (TextUtils.isEmpty(orderid)) {
				orderid = RequestConfig.payOrderId;
			}
			callBack.onPayCallBack(payCode, payMsg, orderid);
		}
		PayConfig.stopTimer();
	}

	/**
	 * 获取SDK版本
	 * 
	 * @return
	 */
	public String getVersion() {
		return "1";
	}

	/**
	 * 获取SDK版本名称
	 * 
	 * @return
	 */
	public String getVersionName() {
		return "1.0";
	}

	public String getImei(Context paramContext) {
		return EbaoUtils.getImei(paramContext);
	}

	public void setOnStatisticsCallBack(EbaoPayStatisticsCallBack statisticsCallBack) {
		this.statisticsCallBack = statisticsCallBack;
	}

	public void onEvent(Context context, String orderId) {
		// The statistics callback has to be set again after a finished payment, because finishPay
		// discards the instance that held it.
		if (statisticsCallBack != null) {
			statisticsCallBack.onStatisticsCallBack(context, orderId);
		}
	}

}
