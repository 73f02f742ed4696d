/*
 * Base activity for the pay screens. onCreate saves the application context in RequestConfig and
 * requires Android 4.0 or later. It restores the saved pay order id, registers the activity with
 * ActivityHelper and builds a PayReq from the "pay_data" bundle. When the request arguments pass
 * checkArgs, it creates the request objects through RequestFactory; otherwise it ends the payment
 * with code 9001. Results arrive through OnResultCallBack: the progress dialog is hidden, then
 * code "0" goes to onSuccess and any other code goes to ResponseHandle and then onError.
 */
package com.ralvafen.paysdk.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvafen.paysdk.manager.AbsPayApiRequest;
import com.ralvafen.paysdk.manager.AbsSSCardApiRequest;
import com.ralvafen.paysdk.manager.RequestFactory;
import com.ralvafen.paysdk.manager.ResponseHandle;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.PayReq;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.request.OnResultCallBack;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.ActivityHelper;
import com.ralvafen.paysdk.support.MResource;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.EbaoUtils;
import com.ralvafen.paysdk.utils.ToastUtils;

public class SDKBaseActivity extends Activity implements OnResultCallBack {
	/**
	 * Set only when setup runs on Android 4.0 or later; initTitleLayout depends on it.
	 */
	protected MResource mResource;

	protected TextView tvTitle;
	protected ImageButton imgBtnLeft;
	protected ImageButton imgBtnRight;
	protected TextView btnLeft;
	protected TextView tvBtnRight;

	/**
	 * Created only when req passes checkArgs; otherwise request and requestSSCard stay null.
	 */
	protected AbsPayApiRequest request;
	protected AbsSSCardApiRequest requestSSCard;

	protected PayReq req;
	protected Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the version check, so it is set even when the rest of the setup is skipped.
		RequestConfig.context = getApplicationContext();
		// On older systems only a toast is shown; mResource, req and both request fields then stay
		// null.
		if (!EbaoUtils.isSandwich()) {
			ToastUtils.makeText(this, "当前版本只支持4.0以上系统");
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			// Puts back the static order id that onSaveInstanceState stored, before processData
			// and the request setup run.
			if (savedInstanceState != null) {
				// 恢复被销毁前保存的支付订单号
				RequestConfig.payOrderId = savedInstanceState
						.getString("payOrderId");
			}

			// onDestroy pops this activity again, so every push has a matching pop.
			ActivityHelper.getInstance().pushActivity(this);
			mResource = MResource.init(this);
			// processData must run before the check below because it builds req; subclasses may
			// override it but must still set req.
			processData();
			if (req != null && req.checkArgs()) {
				RequestConfig.ePublic = req.ybgy;
				request = RequestFactory.getRequest(req.appId, req.shsy,
						req.systemId);
				// Only the pay request gets this activity as a listener here; requestSSCard gets
				// none.
				request.addListener(this);

				requestSSCard = RequestFactory.getSSCardRequest(req.appId,
						req.shsy, req.systemId);

			} else {
				// Invalid arguments end the payment with code 9001, and the activity itself keeps
				// running with request still null.
				EBaoPayApi.getApi().finishPay("9001", "非法参数", "");
			}
		}

	}

	protected void processData() {
		bundle = getIntent().getBundleExtra("pay_data");
		req = new PayReq(bundle);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// The title views are looked up after the new content is in place; any of them missing
		// from the layout stays null.
		initTitleLayout();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initTitleLayout();
	}

	private void initTitleLayout() {
		imgBtnLeft = (ImageButton) findViewById(mResource
				.id("pay_imgBtn_left"));
		imgBtnRight = (ImageButton) findViewById(mResource
				.id("pay_imgBtn_right"));
		btnLeft = (TextView) findViewById(mResource.id("pay_btn_left"));

		// Only the left image button gets a handler, and it acts as the back key.
		if (imgBtnLeft != null) {
			imgBtnLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}

		tvTitle = (TextView) findViewById(mResource.id("pay_tv_title"));
		tvBtnRight = (TextView) findViewById(mResource.id("pay_tvBtn_right"));
	}

	public void setTitle(String title) {
		// Needs a layout that contains pay_tv_title; otherwise tvTitle is null.
		tvTitle.setText(title);
	}

	@Override
	protected void onResume() {
		// The activity is registered with CallBackManager only between onResume and onPause.
		CallBackManager.getInstance().addListener(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		CallBackManager.getInstance().removeListener(this);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityHelper.getInstance().popActivity(this);
	}

	@Override
	public final void onFinishCallBack(String tag, String code, Object result,
			String... params) {
		// The dialog is hidden before the result is routed; a null code goes to the error path,
		// because "0".equals(null) is false.
		onRequstFinish(tag, code, result, params);
		if ("0".equals(code)) {
			onSuccess(tag, code, result, params);
		} else {
			ResponseHandle.handleCode(this, tag, code, result, params);
			onError(tag, code, result, params);
		}
	}

	public void onSuccess(String tag, String code, Object result,
			String... params) {

	}

	public void onError(String tag, String code, Object result,
			String... params) {
	}

	protected void onRequstFinish(String tag, String code, Object result,
			String... params) {
		// Overrides should call super, or the progress dialog shown in onStartCallBack stays open.
		DialogUtils.dismissProgressDialog();
	}

	@Override
	public void onStartCallBack(String tag, String... params) {
		DialogUtils.showProgressDialog(this);
	}

	@Override
	public void onResumeCallBack() {

	}

	/**
	 * 保存支付订单号，避免activity被销毁后丢失
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// payOrderId is a static field, so it is stored in the bundle in case the process is
		// recreated.
		outState.putString("payOrderId", RequestConfig.payOrderId);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the same key that onCreate restores, so both paths end with the same order id.
		if (savedInstanceState != null) {
			RequestConfig.payOrderId = savedInstanceState
					.getString("payOrderId");
		}

	}
}
