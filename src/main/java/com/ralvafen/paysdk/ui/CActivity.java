/*
 * Collects a payment password twice on a custom keyboard and, when both entries match, sends it to
 * the server as a new password, a reset password or a real-name reset. The launching flag is read
 * once in onCreate and picks the title, the back button, the analytics event and which request
 * submit() sends; the link name reported back then decides where onSuccess goes next. Password
 * state lives in isFirst, firstPass and secondPass: the first finished entry fills firstPass, the
 * second fills secondPass and enables the next button, and valPass() either submits or resets all
 * three. Backing out returns result 1000 to the caller.
 */
package com.ralvafen.paysdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.gridpasswordview.GridPasswordView;
import com.ralvafen.paysdk.keyboard.KeyboardPasswordView;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.view.OnUnRepeatClickListener;

/**
 * 设置支付密码页面
 */
public class CActivity extends SDKBaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key holding one of the EXTRA_FLAG_* values below; a missing extra or a missing
	 * bundle leaves the screen in set mode.
	 */
	public static String EXTRA_FLAG = "extra_flag";//来源标签
	public static int EXTRA_FLAG_SET = 1;//设置密码
	public static int EXTRA_FLAG_RESET = 2;//忘记密码重置密码
	public static int EXTRA_FLAG_RESET3 = 3;//重置密码
	public static int EXTRA_FLAG_RESET4 = 4;//实名认证重置密码
	public static int EXTRA_FLAG_RESET5 = 5;//实名认证更换手机号重置密码

	private View pay_btn_next;

	/**
	 * True while the first of the two entries is expected; onInputFinish sets it to false and
	 * valPass sets it back to true when the entries differ.
	 */
	private boolean isFirst = true;

	// 软键盘有关
	private KeyboardPasswordView passwordView;
	private KeyboardView keyboard_view;
	private TextView tipTv;
	private TextView desTv;

	/**
	 * SET and values 2 to 5 set up the header; RESET4 and RESET5 also switch submit() to the
	 * real-name reset request.
	 */
	private int fromFlag = EXTRA_FLAG_SET;

	private String firstPass, secondPass;
	/**
	 * Read from the extras and passed only to the real-name reset request in submit(); it stays
	 * null when the caller sends none.
	 */
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mResource.layout("activity_c"));
		// The system keyboard stays hidden so input comes from the custom KeyboardView shown
		// below.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		tipTv = (TextView) findViewById(mResource.id("tipTv"));
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			fromFlag = extras.getInt(EXTRA_FLAG, EXTRA_FLAG_SET);
			token = extras.getString("token");
		}
		if (fromFlag == EXTRA_FLAG_SET) {//设置密码
			EBaoPayApi.getApi().onEvent(this, "Pay_ZF_1");
			tvTitle.setText("设置支付密码");
			// In set mode the back arrow is hidden, so the only way out is the system back key,
			// which still returns 1000.
			imgBtnLeft.setVisibility(View.INVISIBLE);
		} else if (fromFlag == EXTRA_FLAG_RESET
				|| fromFlag == EXTRA_FLAG_RESET3 || fromFlag == EXTRA_FLAG_RESET4 || fromFlag == EXTRA_FLAG_RESET5) {
			EBaoPayApi.getApi().onEvent(this, "Pay_WJZF_1");
			tvTitle.setText("重置支付密码");
			btnLeft.setText("取消");
			imgBtnLeft.setVisibility(View.GONE);
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(this);
		}
		desTv = (TextView) findViewById(mResource.id("desTv"));
		pay_btn_next = findViewById(mResource.id("pay_btn_next"));
		pay_btn_next.setOnClickListener(new OnUnRepeatClickListener() {
			@Override
			public void onUnRepeatClick(View v) {
				valPass();
			}
		});
		keyboard_view = (KeyboardView) findViewById(mResource.id("keyboard_view"));
		passwordView = (KeyboardPasswordView) findViewById(mResource.id("passView"));
		passwordView.showKeyboard(CActivity.this, keyboard_view);
		passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onTextChanged(String psw) {
				if (TextUtils.isEmpty(psw)) {
					passwordView.clearPassword();
				} else {
					passwordView.setBackgroundColor(Color.parseColor("#8fbaed"));
				}
				// Any edit disables the next button, so a changed second entry must be finished
				// again before it can be submitted.
				pay_btn_next.setEnabled(false);
			}

			@Override
			public void onInputFinish(String psw) {
				// The first completion stores the entry and clears the grid for the confirming
				// entry; the button is shown but stays disabled until the second completion sets
				// secondPass and enables it.
				if (isFirst) {
					isFirst = false;
					tipTv.setText("请再次输入以确认");
					passwordView.clearPassword();
					firstPass = psw;
					pay_btn_next.setEnabled(false);
					pay_btn_next.setVisibility(View.VISIBLE);
				} else {
					secondPass = psw;
					pay_btn_next.setEnabled(true);
				}
				// The keyboard is shown again after each completion so typing can go on without
				// another tap.
				passwordView.showKeyboard(CActivity.this, keyboard_view);
			}
		});
		// isFirst is still true at this point in onCreate, so the tip is blank and the next button
		// starts hidden and disabled.
		if (isFirst) {
			tipTv.setText("");
			pay_btn_next.setVisibility(View.INVISIBLE);
			pay_btn_next.setEnabled(false);
		} else {
			pay_btn_next.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btnLeft.getId()) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Result 1000 tells the caller the user left this screen; DActivity answers it by backing
		// out as well.
		setResult(1000);
		super.onBackPressed();
	}

	private void valPass() {
		// 两次都输入结束才会显示下一步的按钮
		if (TextUtils.isEmpty(firstPass) || !firstPass.equals(secondPass)) {
			ToastUtils.makeText(CActivity.this, "两次输入密码不一致，请重新输入");
			isFirst = true;
			desTv.setText("您正在使用钱包在线支付，为了确保您的支付安全，请设置6位数字支付密码");
			tipTv.setText("");
			passwordView.clearPassword();
			firstPass = null;
			secondPass = null;
			pay_btn_next.setVisibility(View.INVISIBLE);
		} else {
			submit();
		}
	}

	/**
	 * 提交
	 */
	private void submit() {
		// The button stays disabled while the request runs; onError enables it again.
		pay_btn_next.setEnabled(false);
		LoginEntity loginEntity = EbaoInfoUtils.getSdkInfo().getUserInfo();
		// RESET4 and RESET5 send the user id, the token from the extras and the password to
		// authForgetPwd; every other flag sends the flag, account id, user id, password and user
		// code to setPayPwd.
		if (fromFlag == EXTRA_FLAG_RESET4 || fromFlag == EXTRA_FLAG_RESET5) {
			EBaoPayApi.getApi().onEvent(this, "Pay_WJZF_1_001");
			request.authForgetPwd(loginEntity.getUserId(), token, secondPass);
		} else {
			EBaoPayApi.getApi().onEvent(this, "Pay_ZF_1_001");
			request.setPayPwd(fromFlag, loginEntity.getAccountId(), loginEntity.getUserId(),
					secondPass, loginEntity.getUserCode());
		}
	}

	@Override
	public void onStartCallBack(String whichLink, String... params) {
		if ("setPayPassword".equals(whichLink) || "setPayPassword2".equals(whichLink)
				|| "setPayPassword3".equals(whichLink)) {
			// Only the three set-password links get this progress message; any other link falls
			// back to the base class handling.
			DialogUtils.showProgressDialog(this, "设置中，请稍候…");
		} else {
			super.onStartCallBack(whichLink, params);
		}
	}

	@Override
	public void onSuccess(String whichLink, String code, Object obj, String... params) {
		LoginEntity loginEntity = EbaoInfoUtils.getSdkInfo().getUserInfo();
		// This runs for every successful link, before the branch below, and only when the user has
		// an account id.
		if (!TextUtils.isEmpty(loginEntity.getAccountId())) {//需要保存一下支付密码是否设置的信息
			loginEntity.setAllowPament("0");
		}
		if ("setPayPassword".equals(whichLink)) {
			// CLEAR_TOP with SINGLE_TOP returns to an IActivity already in the task instead of
			// stacking a new one.
			IntentHelper.startActivity(this, IActivity.class, req,
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			ToastUtils.showImageToast(this, "设置成功");
			finish();
		} else if ("setPayPassword2".equals(whichLink)) {
			ToastUtils.showImageToast(this, "设置成功");
			setResult(1000);
			finish();
		} else if ("setPayPassword3".equals(whichLink)) {
			Bundle mBundle = new Bundle();
			mBundle.putString("action", "eactivity");
			IntentHelper.startActivity(this, IActivity.class, req,
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, mBundle);
			ToastUtils.showImageToast(this, "设置成功");
			finish();
		}else if("resetPayPasswordForRealName".equals(whichLink)){
			// RESET4 finishes with result 1001 for the caller; RESET5 goes back to IActivity with
			// an empty bundle instead.
			if(fromFlag== EXTRA_FLAG_RESET4){
				ToastUtils.showImageToast(this, "设置成功");
				setResult(1001);
				finish();
			}else if(fromFlag == EXTRA_FLAG_RESET5){
				ToastUtils.showImageToast(this, "设置成功");
				IntentHelper.startActivity(this, IActivity.class, req,
						Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, new Bundle());
				finish();
			}
		}
	}

	@Override
	public void onError(String whichLink, String code, Object result, String... params) {
		// The button is enabled again on any error so the user can submit once more.
		pay_btn_next.setEnabled(true);
		if ("setPayPassword".equals(whichLink)) {
			// Code 25033 on setPayPassword clears the stored SDK info and restarts at AActivity;
			// other errors only re-enable the button.
			if ("25033".equals(code)) {
				EbaoInfoUtils.getSdkInfo().clearInfo();
				IntentHelper.startActivity(this, AActivity.class, req);
				finish();
			}
		}
	}
}
