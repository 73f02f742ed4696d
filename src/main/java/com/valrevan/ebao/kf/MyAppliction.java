/*
 * Sets up the SDKs the app needs when the process starts: the map SDK, a one-shot location client,
 * the logger, the pharmacy SDK, a payment statistics hook, the chat SDK, crash reporting and
 * PKSDK. It also offers a single location request. startLoc stores the caller's listener and
 * starts the client. LocationReceiver passes the first fix to that listener, then stops the client
 * and clears the listener. mLocationClient and locLinstner are the state shared by these steps.
 */
package com.valrevan.ebao.kf;

import android.content.Context;
import android.util.Log;

import cn.xiaoneng.chatcore.GlobalParam;

import chat.sdk.ChatSdk;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.EbaoPayStatisticsCallBack;
import com.valrevan.kf.AppConfig;
import com.valrevan.pharmacy.sdk.PharmacySDKInit;
import com.jl.logger.LogcatPrinter;
import com.jl.logger.LogLevel;
import com.jl.logger.Logger2;
import com.jl.application.AndroidApplication;
import com.elvinex.pksdk.api.PKSDK;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;

public class MyAppliction extends AndroidApplication {
	/**
	 * Created in onCreate, so startLoc works only after the application's onCreate has run.
	 */
	private LocationClient mLocationClient;
	/**
	 * Holds the one pending location request; a second startLoc call before a fix arrives replaces
	 * the first listener, which is then never called.
	 */
	private OnLocationFinishListener locLinstner;
	/**
	 * Static, so every screen sees the same value; ConfirmApplyActiviy sets it to "UNCLICK" after
	 * a mailing application is submitted.
	 */
	public static String TAG_CERTIFICATE_MAILING = "";

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("app", "");
		SDKInitializer.initialize(getApplicationContext());

		// Options are applied and the receiver registered here, but the client is not started;
		// only startLoc starts it.
		mLocationClient = new LocationClient(getApplicationContext());
		initLocation();
		LocationReceiver mRecv = new LocationReceiver();
		mLocationClient.registerLocationListener(mRecv);

		// The log level follows AppConfig.logEnabled, FULL when it is set and NONE otherwise; the
		// same flag is passed to PharmacySDKInit.
		Logger2.init("")
				.setLogLevel(AppConfig.logEnabled ? LogLevel.FULL : LogLevel.NONE)
				.hideThreadInfo()
				.setMethodCount(0)
				.setPrinter(new LogcatPrinter());

		PharmacySDKInit.init(getApplicationContext(), AppConfig.logEnabled);
		initPayLogListener();
		// The chat SDK is initialised only while GlobalParam reports it is not yet set up; initSdk
		// returns 0 on success and any other value is logged.
		if (!GlobalParam.getInstance()._initSDK) {
			// 初始化SDK
			int initRet = ChatSdk.create(this, "")
					.initSdk();
			if (initRet == 0) {
				Logger2.debug("", new Object[] {});
			} else {
				Logger2.debug("" + initRet,
						new Object[] {});
			}
		}
		// 初始化腾讯bugly
		Bugly.init(getApplicationContext(), "", false);

		PKSDK.init(this, "", true);
		PKSDK.isDebug();
	}

	private void initPayLogListener() {
		EBaoPayApi.getApi().setOnStatisticsCallBack(
				new EbaoPayStatisticsCallBack() {
					@Override
					public void onStatisticsCallBack(Context context,
							String methodName) {
						// Each statistics event from the payment SDK is recorded through
						// MobclickAgent, with the method name as the event id.
						MobclickAgent.onEvent(context, methodName);
					}
				});
	}

	public void startLoc(OnLocationFinishListener locLinstner) {
		this.locLinstner = locLinstner;
		mLocationClient.start();
		// The result does not come back from this call; it arrives later in
		// LocationReceiver.onReceiveLocation.
		mLocationClient.requestLocation();
	}

	private void stopLoc() {
		mLocationClient.stop();
		locLinstner = null;
	}

	public interface OnLocationFinishListener {
		void onFinishLocate(BDLocation location);
	}

	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The client is stopped even when no listener is waiting, so a fix that arrives after
			// the listener was cleared does not leave it running.
			mLocationClient.stop();
			if (locLinstner != null) {
				locLinstner.onFinishLocate(location);
				stopLoc();
			}
		}

	}

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("");
		option.setScanSpan(0);// 仅定位一次
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		mLocationClient.setLocOption(option);
	}


}
