/*
 * Receiver for statistics events forwarded by EBaoPayApi.onEvent, together with an order id.
 */
package com.ralvafen.paysdk.openapi;

import android.content.Context;

/**
 * 统计回调
 */
public interface EbaoPayStatisticsCallBack {

	public void onStatisticsCallBack(Context context, String orderId);
}
