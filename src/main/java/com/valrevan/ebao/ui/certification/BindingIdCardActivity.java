/*
 * Lets a logged-in user bind an identity card to a chosen person type and submit it through
 * SecurityFacade. On create it shows the nickname, then either the stored real-name details or
 * empty input fields, depending on the session's real-name status. The name, the ID number and the
 * chosen type are shared fields. The text watchers, the type listeners or initValueToView fill
 * them, btnStateChange checks them, and bindIdentifyCard sends them. onCallBack handles both the
 * bind reply and the real-name lookup reply. The EventBus listener added in onCreate is removed in
 * onDestroy.
 */
package com.valrevan.ebao.ui.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.common.UserInfoListener;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.core.common.EventBus;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.RealInfoBySerialId;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.auth.AuthStatusManager;
import com.valrevan.ebao.view.BindIdentifyFinishDialog;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.jl.net.ResultCodeChecker;
import com.jl.model.RequestParams2;

public class BindingIdCardActivity extends BaseActivity implements View.OnClickListener,
		UserInfoListener {

	private TextView mNickName, mRealName, mIdenNum;
	private EditText mInputRealName, mInputIdenNum;
	private Button mConfirm;

	/** 绑定成功提示框 */
	private BindIdentifyFinishDialog mFinishDialog;

	/**
	 * Filled either by the text watchers or by initValueToView, and read by btnStateChange and
	 * bindIdentifyCard.
	 */
	private String mRealNameStr, mIdCardStr;
	private Context mContext;
	/** 有实名信息时 顶部显示的信息 */
	private LinearLayout mHaveRealInfoAuthView;
	/** 没有实名信息时 顶部显示的信息 */
	private LinearLayout mNoHaveRealInfoAuthView;
	/** 身份类型集合 */
	private LinearLayout peopleTypeLL;
	private TextView mCheckTypeTv;
	private int checkColor, unCheckColor;
	/**
	 * -1 means no type is picked yet, which keeps the confirm button disabled; a click on a type
	 * sets it to 1 or more.
	 */
	private int peopleType = -1;
	/**
	 * Comes from the "isAutho" intent extra and defaults to false. It controls the tip view, the
	 * dialog's state and the callback sent after a successful bind.
	 */
	private boolean isAutho;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bing_idcard);
		// Registering lets changeUserInfo refresh the nickname while the screen is open; onDestroy
		// unregisters it.
		EventBus.getInstance().addListener(this);
		initView();
		initUserNick(UserSession.getInstance().getUserInfo());
		getRealInfo();
	}

	/** 实名信息 有无显示不同布局 */
	private void getRealInfo() {
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		if (userInfo != null) {
			// 获取实名认证的信息
			String realNameStatus = userInfo.getRealNameStatus();
			// Status "1" shows the stored details. They come from the session cache if present;
			// otherwise they are requested, and the getRealInfoBySerialId branch of onCallBack
			// caches and shows the reply.
			if (realNameStatus.equals("1")) {
				mHaveRealInfoAuthView.setVisibility(View.VISIBLE);
				mNoHaveRealInfoAuthView.setVisibility(View.GONE);
				RealInfoBySerialId realInfo = UserSession.getInstance()
						.getRealInfoBySerialId();
				if (realInfo != null)
					initValueToView(realInfo);
				else
					SecurityFacade.getInstance().getRealInfoBySerialId(SecurityParams
							.buildUserIdRequest(userInfo.getSericalNum()));
			} else {
				mHaveRealInfoAuthView.setVisibility(View.GONE);
				mNoHaveRealInfoAuthView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().removeListener(this);
	}

	private void initUserNick(UserInfo user) {
		if (user != null) {
			String userName = user.getNickname();
			if (!TextUtils.isEmpty(userName))
				mNickName.setText(getString(R.string.have_login, userName));
			else
				mNickName.setVisibility(View.GONE);
		} else {
			// Without a session user there is nothing to bind, so the screen closes.
			finish();
		}
	}

	private void initView() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mContext = BindingIdCardActivity.this;
		tvTitle.setText("绑定社保卡");

		mNickName = (TextView) findViewById(R.id.user_name);
		mRealName = (TextView) findViewById(R.id.real_name);
		mIdenNum = (TextView) findViewById(R.id.identify_num);
		mConfirm = (Button) findViewById(R.id.subAuthCodeBtn);
		TextView tvTips = (TextView) findViewById(R.id.show_tips);

		mHaveRealInfoAuthView = (LinearLayout) findViewById(R.id.have_real_info_auth);
		mNoHaveRealInfoAuthView = (LinearLayout) findViewById(R.id.no_have_real_info_auth);

		mConfirm.setOnClickListener(this);

		peopleTypeLL = (LinearLayout) findViewById(R.id.bind_people_type);
		checkColor = getResources().getColor(R.color.check_color);
		unCheckColor = getResources().getColor(R.color.uncheck_color);

		View bindWenxinTipView = findViewById(R.id.wenxin_bind);

		mInputRealName = (EditText) findViewById(R.id.input_real_name);
		mInputRealName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Stores the full current text and re-checks the button, so clearing the field
				// disables the button again.
				mRealNameStr = mInputRealName.getText().toString();
				btnStateChange();
			}
		});

		mInputIdenNum = (EditText) findViewById(R.id.input_identify_num);
		mInputIdenNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				mIdCardStr = mInputIdenNum.getText().toString();
				btnStateChange();
			}
		});

		Intent intent = getIntent();
		if (intent != null) {
			isAutho = intent.getBooleanExtra("isAutho", false);
			if (isAutho)
				bindWenxinTipView.setVisibility(View.VISIBLE);
			else
				bindWenxinTipView.setVisibility(View.GONE);
		}
		// Must run after peopleTypeLL is looked up above.
		setLLPeopleTypeListener();
	}

	private void btnStateChange() {
		// All three are required; for example, a name and an ID number with peopleType still at -1
		// leave the button disabled.
		if (!TextUtils.isEmpty(mRealNameStr) && !TextUtils.isEmpty(mIdCardStr) && peopleType >= 0) {
			mConfirm.setEnabled(true);
		} else {
			mConfirm.setEnabled(false);
		}
	}

	/**
	 * 绑定身份证号
	 */
	private void bindIdentifyCard() {
		// The type goes as a string, so type 2 is sent as "2".
		RequestParams2 params = SecurityParams.buildBindIdCardRequest(mRealNameStr, mIdCardStr, peopleType + "");
		SecurityFacade authFacade = SecurityFacade.getInstance();
		// Registers this activity so the BindIdCard result reaches onCallBack.
		authFacade.addListener(this);
		authFacade.bindIdCard(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subAuthCodeBtn:
			bindIdentifyCard();
			break;
		}
	}
	
	private String getSuccessInfo(UserInfo userInfo) {
		String string = "";
		// Personal type "2" gets a fixed pension message. Otherwise priv_type "1" to "3" picks a
		// string resource, and any other value returns an empty string.
		String pType = userInfo.getPersonal_type();
		if(pType.equals("2")){
			string = "与养老保险绑定成功!";
		}else{
			switch (userInfo.getPriv_type()) {
			case "1":
				string = getResources().getString(R.string.bind_1);
				break;
			case "2":
				string = getResources().getString(R.string.bind_2);
				break;
			case "3":
				string = getResources().getString(R.string.bind_3);
				break;
			}
		}
		return string;
	}

	/**
	 * 绑定结果提示框
	 */
	private void showBindFinishDia(UserInfo userInfo) {
		// The dialog is created once and reused on later calls.
		if (mFinishDialog == null)
			mFinishDialog = new BindIdentifyFinishDialog(mContext, R.style.dialog_identify_card);
		mFinishDialog.setCanceledOnTouchOutside(false);
		mFinishDialog.setIsSucc(true, isAutho);
		String username = getSuccessInfo(userInfo);
		mFinishDialog.setShowTip(username);
		mFinishDialog.setOnclickFinish(new BindIdentifyFinishDialog.OnFinishClickListener() {

			@Override
			public void onFinishClick() {
				finish();
			}
		});
		mFinishDialog.show();
	}

	@Override
	public void onCallBack(String method, int statusCode, BaseEntity object,
			String... params) {
		super.onCallBack(method, statusCode, object, params);
		if ("BindIdCard".equals(method)) {
			// Status 0 is success: the returned UserInfo becomes the session user, and the retry
			// count resets to 0.
			if (statusCode == 0) {
				String tost = getSuccessInfo((UserInfo) object);
				ToastUtil.show(mContext, "绑定成功！", tost, true);
				UserInfo userInfo = UserSession.getInstance().getUserInfo();
				UserInfo bindInfo = (UserInfo) object;
				// The bind reply replaces the session user, so the status, serial number, code,
				// token and account id are copied from the current session user to keep them.
				bindInfo.setRealNameStatus(userInfo.getRealNameStatus());
				bindInfo.setSericalNum(userInfo.getSericalNum());
				bindInfo.setUserCode(userInfo.getUserCode());
				bindInfo.setUserToken(userInfo.getUserToken());
				bindInfo.setAccountId(userInfo.getAccountId());
				UserSession.getInstance().setUserInfo(bindInfo);
				UserSession.getInstance().setRetryCount(0);
				
				finish();
				// The auth callback fires only when the screen was opened with isAutho, after
				// finish has been requested.
				if (isAutho) {
					AuthStatusManager.getInstance().notifyCallback();
				}
			} else if (!ResultCodeChecker.isSuccessCode(statusCode)) {
				String meg = "绑定失败！";
				ToastUtil.show(mContext, meg, object.getMessage(), false);
			}
		} else if (method.equals("getRealInfoBySerialId") && statusCode == 0) {
			RealInfoBySerialId info = (RealInfoBySerialId) object;
			if (info != null) {
				UserSession.getInstance().setRealInfoBySerialId(info);
				initValueToView(info);
			}
		}
	}

	private void initValueToView(RealInfoBySerialId info) {
		// The Dim-prefixed values are only displayed. getRealName and getUserIdCardNo fill the
		// strings that bindIdentifyCard sends, so the button state is not re-checked here.
		mIdenNum.setText("身份证号: " + info.getDimUserIdCardNo());
		mRealName.setText("姓名: " + info.getDimRealName());
		mRealNameStr = info.getRealName();
		mIdCardStr = info.getUserIdCardNo();
	}

	@Override
	public void changeUserInfo(UserInfo user, int state) {
		initUserNick(user);
	}
	
	private void setLLPeopleTypeListener() {
		int count = peopleTypeLL.getChildCount();
		for (int i = 0; i < count; i++) {
			// Every child is cast to TextView; the type is index plus one, so the first child
			// selects type 1.
			TextView child = (TextView) peopleTypeLL.getChildAt(i);
			child.setOnClickListener(new MyCheckTypeListener(i + 1));
		}
	}
	
	/**
	 * Keeps a single selection: it restores the previously chosen view's look, highlights the
	 * clicked one, records its type and re-checks the button.
	 */
	class MyCheckTypeListener implements View.OnClickListener {

		private int type;

		public MyCheckTypeListener(int type){
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			// Null on the first pick, since nothing is selected yet.
			if (mCheckTypeTv != null) {
				mCheckTypeTv.setBackgroundResource(R.drawable.uncheck_button);
				mCheckTypeTv.setTextColor(unCheckColor);
			}

			peopleType = type;
			mCheckTypeTv = (TextView) v;
			mCheckTypeTv.setBackgroundResource(R.drawable.check_button);
			mCheckTypeTv.setTextColor(checkColor);
			btnStateChange();
		}
	}
}
