/*
 * Collects a new password twice, either to reset a forgotten password or to finish registration,
 * depending on the type given to setType along with the phone number. submit checks the input,
 * encrypts the confirmed password and sends a reset or register request through the shared
 * SecurityFacade, with this fragment added as its listener. Results come back in onCallBack. A
 * successful reset posts message 61449 with the plain password to the handler given to setHandler.
 * A successful registration marks the user logged in, saves a login record and starts an automatic
 * login, which posts the same message when it succeeds. setType and setHandler must both be called
 * before the view is created and before any result arrives.
 */
package com.valrevan.ebao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.talrolor.core.request.handler.LoginFlagStore;
import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.SingleCallbackManager;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import cn.talrolor.module.security.impl.RemoteSecurityApi;
import cn.common.core.security.record.LoginRecord;
import cn.common.core.security.record.LoginRecordStore;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.kf.R;
import com.igexin.sdk.PushManager;
import com.jl.model.RequestParams2;
import com.jl.util.Encryptor;
import com.jl.util.UiHelper;
import com.umeng.analytics.MobclickAgent;

public class ModifyPsdFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

	private TextView mPsdFirst;
	private TextView mPsdSecond;

	/**
	 * These are the only type values acted on. Any other type keeps the layout's default hints,
	 * and submit then validates the input but sends no request.
	 */
	public static final String FORGET_PSD_RESET = "FrogetPsd";
	public static final String REGISTER_PSD_SET = "RegisterPsd";

	private String type;
	private View mView;
	private String phone;

	/**
	 * initView reads type only once, when the view is first inflated, so this must be called
	 * before that. phone is the number sent with every request and saved in the login record.
	 */
	public void setType(String type, String phone) {
		this.type = type;
		this.phone = phone;
	}

	private Handler mHandler;

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	private Button subAuthCodeBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, so a later onCreateView reuses the same widgets and typed
		// text instead of inflating and initialising them again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_modify_psd, container, false);
			initView();
		}
		return mView;
	}

	private void initView() {
		subAuthCodeBtn = (Button) mView.findViewById(R.id.subAuthCodeBtn);
		subAuthCodeBtn.setOnClickListener(this);
		subAuthCodeBtn.setEnabled(true);

		mPsdFirst = (EditText) mView.findViewById(R.id.input_psd);
		mPsdSecond = (EditText) mView.findViewById(R.id.input_psd_second);

		if (FORGET_PSD_RESET.equals(type)) {
			mPsdFirst.setHint("新密码");
			mPsdSecond.setHint("确认新密码");
		} else if (REGISTER_PSD_SET.equals(type)) {
			mPsdFirst.setHint("请输入密码");
			mPsdSecond.setHint("确认密码");
		}
	}

	private void btnStateChange() {
		String string = mPsdFirst.getText().toString();
		String string2 = mPsdSecond.getText().toString();

		if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string2) || string.length() < 6 || string.length() > 16 || mPsdSecond.length() < 6 || mPsdSecond.length() > 16) {
			subAuthCodeBtn.setEnabled(false);
		} else {
			subAuthCodeBtn.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		submit();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() == mPsdFirst.getId()) {
			String pwd = mPsdFirst.getText().toString();
			isTruePsdPatter(pwd);
		} else if (v.getId() == mPsdSecond.getId()) {
			String pwd = mPsdSecond.getText().toString();
			isTruePsdPatter(pwd);
		}
	}

	private void submit() {
		if (REGISTER_PSD_SET.equals(type)) {
			MobclickAgent.onEvent(mContext, "ZC_1_000_02");
		}

		String str1 = mPsdFirst.getText().toString();
		String str2 = mPsdSecond.getText().toString();
		if (TextUtils.isEmpty(str1)) {
			UiHelper.showToast(mContext, "新密码不能为空！");
			return;
		}

		if (TextUtils.isEmpty(str2)) {
			UiHelper.showToast(mContext, "确认新密码不能为空！");
			return;
		}

		// Only the first entry's length and characters are checked here. The second entry just has
		// to match it at the equality test below, so "abc123" typed twice passes, while "abc12"
		// stops here with a toast.
		if (str1.length() < 6 || str1.length() > 16) {
			UiHelper.showToast(mContext, "密码长度6-16个字符");
			return;
		}

		// isTruePsdPatter shows its own toast when it fails, so this returns without another
		// message.
		if (!isTruePsdPatter(str1)) {
			return;
		}

		if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2) && str1.equals(str2)) {
			
			SecurityFacade mUserManager = SecurityFacade.getInstance();
			// Adding this fragment as a listener routes the reset or register result to
			// onCallBack. It is added again on every submit that passes the checks.
			mUserManager.addListener(this);
			
			// At this point the second field equals the first, so encrypting either one gives the
			// same password.
			String psd = Encryptor.encrypt(mPsdSecond.getText().toString());

			if (FORGET_PSD_RESET.equals(type)) {
				RequestParams2 requestParams = SecurityParams.buildPhoneLoginRequest(phone, psd);
				mUserManager.resetPassword(requestParams);
			} else if (REGISTER_PSD_SET.equals(type)) {
				RequestParams2 requestParams = SecurityParams.buildPhonePasswordRequest(phone, psd);
				mUserManager.register(requestParams);
			}
		} else {
			UiHelper.showToast(mContext, "两次输入的密码不一致!");
		}
	}

	/**
	 * Accepts a character only if Character.isDigit or Character.isLetter is true, so non-Latin
	 * letters also pass, while a space or "_" fails and shows a toast. An empty string returns
	 * true.
	 */
	private boolean isTruePsdPatter(String pwd) {
		char[] chars = pwd.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (!Character.isDigit(chars[i]) && !Character.isLetter(chars[i])) {
				UiHelper.showToast(mContext, "密码长度6-10个字符，仅可包含字母和数字");
				return false;
			}
		}
		return true;
	}

	private boolean isSamePsd() {
		String str1 = mPsdFirst.getText().toString();
		String str2 = mPsdSecond.getText().toString();
		if (!str1.equals(str2)) {
			UiHelper.showToast(mContext, "密码设置不一致，请重新设置！");
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onCallBack(String method, int ret, BaseEntity result, String... params) {
		super.onCallBack(method, ret, result, params);

		if ("Register".equals(method)) {
			if (ret == 0) {
				// The logged-in flag is set as soon as registration succeeds, before the automatic
				// login below has finished.
				LoginFlagStore.setLoggedIn(true);

				saveLoginInfo();
				autoLogin();
			}
		} else if ("ResetPsd".equals(method)) {
			if (ret == 0) {
				// Reuses the handler's message so the host gets what code 61449 with the plain
				// confirmed password, the same message autoLogin posts after a successful login.
				Message msg = mHandler.obtainMessage();
				msg.what = 61449;
				msg.obj = mPsdSecond.getText().toString();

				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Logs in through a new RemoteSecurityApi whose result goes to the anonymous listener below,
	 * not to onCallBack. The progress dialog closes on any finish, but UserInfo is stored and
	 * 61449 is posted only for a successful "Login".
	 */
	private void autoLogin() {
		showProgressDialog();
		SingleCallbackManager callbackManager = new SingleCallbackManager();
		callbackManager.addCallback(new CallbackListener() {

			@Override
			public void onStartCallBack(String... params) {
			}

			@Override
			public void onResumeCallBack() {
			}

			@Override
			public void onFinishCallBack(String method, int ret, BaseEntity result, String... params) {
				dismissProgressDialog();
				if ("Login".equals(method)) {
					if (ret == 0) {
						UserSession.getInstance().setUserInfo((UserInfo)result);
						Message msg = mHandler.obtainMessage();
						msg.what = 61449;
						msg.obj = mPsdSecond.getText().toString();

						mHandler.sendMessage(msg);
					}
				}

			}
		});
		RequestParams2 requestParams = SecurityParams.buildLoginRequest(phone, Encryptor.encrypt(mPsdSecond.getText().toString()), PushManager.getInstance().getClientid(mContext), "1");
        RemoteSecurityApi mUserManager = new RemoteSecurityApi();
        mUserManager.attach(callbackManager);
		mUserManager.login(requestParams);
	}

	/**
	 * Saves the phone, the encrypted confirmed password, the current time in milliseconds and the
	 * push client id, so the credentials just registered are kept for later logins.
	 */
	private void saveLoginInfo() {
		LoginRecord p = new LoginRecord();
		p.setPhone(phone);
		p.setPassword(Encryptor.encrypt(mPsdSecond.getText().toString()));
		p.setLoginTime(System.currentTimeMillis());
		p.setClientId(PushManager.getInstance().getClientid(mContext));

		LoginRecordStore.save(p);
	}
}
