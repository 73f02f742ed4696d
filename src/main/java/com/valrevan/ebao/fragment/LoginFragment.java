/*
 * Login screen fragment: validates phone, password and the agreement checkbox, sends a login
 * request through the shared SecurityFacade, and handles results in onCallBack keyed by service
 * type. A failed login can reveal an image captcha; from then on the login button first sends a
 * captcha check whose success triggers the real login, while a failed check or a tap on refresh
 * fetches a new image and spins the refresh icon until the image callback arrives. On success the
 * phone, encrypted password and push client id are saved as a LoginRecord, the user goes into
 * UserSession and ActivityCollector.finishAll is called with HomeActivity. setTag and setShowTip
 * must be called before the view is created, because initView reads them only once.
 */
package com.valrevan.ebao.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.base.ByteEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.auth.AuthStatusManager;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.config.LoginType;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.ebao.ui.util.AccountStore;
import com.valrevan.ebao.ui.account.FindPwdActivity;
import com.valrevan.ebao.ui.account.RegisterActivity;
import com.valrevan.ebao.ui.other.LoginConActivity;
import com.valrevan.ebao.view.RoundDialog;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.igexin.sdk.PushManager;
import com.jl.core.activity.ActivityCollector;
import com.jl.model.RequestParams2;
import com.jl.util.Encryptor;
import com.jl.util.UiHelper;
import cn.talrolor.core.request.handler.LoginFlagStore;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import cn.common.core.security.record.LoginRecord;
import cn.common.core.security.record.LoginRecordStore;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Shared request manager; this fragment registers itself as a listener so results come back
	 * through onCallBack.
	 */
	private SecurityFacade mManager;
	private ImageView ivLoginHide;
	/**
	 * Read once in initView; SECOND_LOGIN hides the reference area and the logo.
	 */
	private String tag;
	// 是否需要提示,二级认证时用到
	private boolean isShowTip = false;
	// 二级认证时提示文字
	private String tip;
	// 二级认证时,用来判断次二级认证的类型
	private String mark;
	// 密码是否隐藏
	private boolean isHidePassword = true;
	// 登录按钮
	private Button loginBtn;
	// 用来表示勾选用户协议
	private CheckBox checkBox;
	// 输入用户名,密码
	private EditText phoneEt, passEt;
	// 验证码
	private ImageView mVerifyCode, mRefresh;
	private View mInputLayoutVerify;
	private Animation operatingAnim;
	private EditText mVerifyEdit;
	/**
	 * Values for setTag; only SECOND_LOGIN is compared in this class.
	 */
	public static final String COMMON_LOGIN = "common";
	public static final String SECOND_LOGIN = "findPsd";
	/**
	 * Root view kept across onCreateView calls so the layout is inflated and wired only once.
	 */
	private View mView;
	private View mGuideView;
	private RoundDialog mRoundDialog;

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Must run before onCreateView; when isShow is true and tip is non-empty, mark must not be
	 * null because initView switches on it.
	 */
	public void setShowTip(boolean isShow, String tip, String mark) {
		this.isShowTip = isShow;
		this.tip = tip;
		this.mark = mark;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Reusing mView means initView and initManager run once per fragment instance, so the
		// listener is added only once.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_login, container, false);
			initView();
			initManager();
		}
		return mView;

	}

	/**
	 * 初始化请求管理器
	 * 
	 * @Title: initManager
	 * @return: void
	 */
	private void initManager() {
		mManager = SecurityFacade.getInstance();
		mManager.addListener(this);
	}



	/**
	 * 初始化布局并添加监听器
	 * 
	 * @Title: initView
	 * @return: void
	 */
	private void initView() {
		phoneEt = (EditText) mView.findViewById(R.id.phoneEt);
		// Caps the account field at 18 characters; setFilters replaces any filters declared in the
		// layout.
		phoneEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
		phoneEt.addTextChangedListener(new TextWatcher() {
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
				btnStateChange();

			}
		});
		ivLoginHide = (ImageView) mView.findViewById(R.id.iv_login_hide);
		passEt = (EditText) mView.findViewById(R.id.passEt);
		checkBox = (CheckBox) mView.findViewById(R.id.rb_bottom_register);
		// 添加点击监听器
		ivLoginHide.setOnClickListener(this);
		passEt.addTextChangedListener(new TextWatcher() {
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
				btnStateChange();
			}
		});
		// 设置登录按钮监听
		loginBtn = (Button) mView.findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);
		// 设置监听
		// 忘记密码
		mView.findViewById(R.id.forgetTv).setOnClickListener(this);
		// 快速登录
		mView.findViewById(R.id.fast_login).setOnClickListener(this);
		mView.findViewById(R.id.tv_fuwu_con).setOnClickListener(this);
		mView.findViewById(R.id.tv_yinsi_con).setOnClickListener(this);
		// 在二级登录界面隐藏 login_refence 和 logo
		if (SECOND_LOGIN.equals(tag)) {
			mView.findViewById(R.id.login_refence).setVisibility(View.GONE);
			mView.findViewById(R.id.ebao_logo).setVisibility(View.GONE);
		}
		// The prompt box appears only when the flag is set and the tip is non-empty; the tip text
		// itself is not displayed, the message comes from string resources chosen by mark.
		if (isShowTip && !TextUtils.isEmpty(tip)) {
			LinearLayout auth = (LinearLayout) mView.findViewById(R.id.autho);
			TextView showTip = (TextView) mView.findViewById(R.id.show_tip);
			auth.setVisibility(View.VISIBLE);
			// "hospital" and "pharmacy" share one message, "0" hides the box again, and any other
			// mark uses the other message; a null mark throws NullPointerException from the String
			// switch.
			switch (mark) {
			case "hospital":
			case "pharmacy":
				showTip.setText(getString(R.string.antho_show_tip_hand,"此"));
				break;
			case "0":
				auth.setVisibility(View.GONE);
				break;
			default:
				showTip.setText(getString(R.string.antho_show_tip_si,"此"));
				break;
			}

		}

		mInputLayoutVerify = mView.findViewById(R.id.layout_input_login_verify);
		mView.findViewById(R.id.layout_refresh_verifycode).setOnClickListener(
				this);
		mVerifyCode = (ImageView) mView.findViewById(R.id.img_verify_code);
		mRefresh = (ImageView) mView.findViewById(R.id.refresh_icon);
		mVerifyEdit = (EditText) mView.findViewById(R.id.edit_verify_code);
		// The captcha row starts hidden; only showVerifyCodeView reveals it and nothing in this
		// class hides it again, so once shown every later login goes through the captcha check.
		mInputLayoutVerify.setVisibility(View.GONE);
		// Called here so the button starts disabled while both fields are empty; the text watchers
		// keep it in sync afterwards.
		btnStateChange();
	}

	/**
	 * 设置登录按钮是否可用
	 * 
	 * @Title: btnStateChange
	 * @Description: 当用户名、密码都不为空时，登录按钮可用；否则不可用
	 * @return: void
	 */
	private void btnStateChange() {
		// The button is enabled only when both fields are non-empty, e.g. phone "138" with an
		// empty password leaves it disabled.
		if (phoneEt != null && passEt != null) {
			String phone = phoneEt.getText().toString();
			String pass = passEt.getText().toString();
			if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pass)) {
				loginBtn.setEnabled(true);
			} else {
				loginBtn.setEnabled(false);
			}
		} else {
			loginBtn.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent is shared by the forget-password and fast-login branches; both pass the
		// current phone text as the "phone" extra.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 小黑眼睛
		case R.id.iv_login_hide:
			// isHidePassword tracks the current mode, so each tap flips between plain and masked
			// input and swaps the eye icon.
			if (isHidePassword) {
				ivLoginHide.setImageResource(R.drawable.eye_login_open);
				// 显示明文
				passEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				// Keeps the cursor at the end of the password after the input type changes.
				passEt.setSelection(passEt.length());
				isHidePassword = false;
			} else {
				// 密文
				passEt.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				ivLoginHide.setImageResource(R.drawable.eye_login_close);
				passEt.setSelection(passEt.length());
				isHidePassword = true;
			}

			break;
		case R.id.my_have_know:
			mRoundDialog.dismiss();
			break;
		// 忘记密码
		case R.id.forgetTv:
			com.umeng.analytics.MobclickAgent.onEvent(mContext,"DL_1_000_03");
				intent.setClass(mContext, FindPwdActivity.class);
				intent.putExtra("phone", phoneEt.getText().toString());
				LoginFragment.this.startActivity(intent);
			
			break;
		// 快速登录，跳到注册页面
		case R.id.fast_login:
			com.umeng.analytics.MobclickAgent.onEvent(mContext,"DL_1_000_02");
			intent.setClass(mContext, RegisterActivity.class);
			intent.putExtra("phone",phoneEt.getText().toString());
			LoginFragment.this.startActivity(intent);
			break;
		case R.id.loginBtn:
			login();
			break;
		// 服务协议
		case R.id.tv_fuwu_con:
			Intent intent1 = new Intent(mContext, LoginConActivity.class);
			intent1.putExtra("fuwu", true);
			startActivity(intent1);
			break;
		// 隐私政策
		case R.id.tv_yinsi_con:
			Intent intent2 = new Intent(mContext, LoginConActivity.class);
			startActivity(intent2);
			break;
		// 刷新验证码
		case R.id.layout_refresh_verifycode:
			refreshVerifyCode();
			break;
		default:
			break;
		}
	}

	/**
	 * 判断输入界面的合法性
	 * 
	 * @Title: login
	 * @return: void
	 */
	private void login() {
		com.umeng.analytics.MobclickAgent.onEvent(mContext,"DL_1_000_01");
		// Checks run in order and stop at the first failure: empty account, empty password,
		// unchecked agreement, then captcha; only when the captcha row is hidden is the account
		// compared before a direct login.
		if (TextUtils.isEmpty(phoneEt.getText().toString())) {
			UiHelper.showToast(mContext, "用户名不能为空！");
		} else if (TextUtils.isEmpty(passEt.getText().toString())) {
			UiHelper.showToast(mContext, "密码不能为空！");
		// 未勾选用户协议
		} else if(!checkBox.isChecked()){
			UiHelper.showToast(mContext, "请勾选用户协议！");
		} 
		else if (mInputLayoutVerify.getVisibility() == View.VISIBLE) {
			// 验证码
			if (TextUtils.isEmpty(mVerifyEdit.getText().toString())) {
				UiHelper.showToast(mContext, "验证码不能为空");
				return;
			}
			// With the captcha visible the login is deferred: goToLogin runs from onCallBack once
			// checkVerifyCodeImg succeeds.
			goToCheckVerifyCode();
		}
		else { 
			// If the typed phone equals the value AccountStore.getDismissUser returns, no request
			// is sent and an account-missing toast is shown instead.
			if (AccountStore.getDismissUser(mContext).equals(phoneEt.getText().toString())) {
				UiHelper.showToast(mContext, "账号不存在");
			}else{
				goToLogin();
			}
		}
	}

	/**
	 * 发送登录请求
	 * 
	 * @Title: goToLogin
	 * @return: void
	 */
	private void goToLogin() {
		// The password is encrypted with Encryptor before sending, and the push client id and the
		// primary login type go with it.
		RequestParams2 params = SecurityParams.buildLoginRequest(phoneEt.getText().toString(), Encryptor.encrypt(passEt
				.getText().toString()), PushManager.getInstance()
				.getClientid(mContext), LoginType.TYPE_PRIMARY);
		mManager.login(params);
	}

	/**
	 * 检查验证码
	 * 
	 * @Title: goToCheckVerifyCode
	 * @return: void
	 */
	private void goToCheckVerifyCode() {
		RequestParams2 param = SecurityParams.buildVerifyCodeRequest(mVerifyEdit
				.getText().toString());
		mManager.checkVerifyCodeImg(param);
	}

	/**
	 * Dispatches on serviceType "Login", "checkVerifyCodeImg" or "getVerifyCodeImg"; requestResult
	 * 0 means success, and other service types are left to the base class call above.
	 */
	@Override
	public void onCallBack(String serviceType, int requestResult,
			BaseEntity entity, String... actParams) {
		super.onCallBack(serviceType, requestResult, entity, actParams);
		//登录结果
		if ("Login".equals(serviceType)) {
			if (requestResult == 0) {
				//记录登录状态
				LoginFlagStore.setLoggedIn(true);
				ToastUtil.show(mContext, "登录成功", true);
				// The saved record holds the phone, the encrypted password, the current time in
				// milliseconds and the push client id.
				LoginRecord record = new LoginRecord();
				record.setPhone(phoneEt.getText().toString());
				record.setPassword(Encryptor.encrypt(passEt.getText().toString()));
				record.setLoginTime(System.currentTimeMillis());
				record.setClientId(PushManager.getInstance().getClientid(mContext));
				LoginRecordStore.save(record);
				// A successful Login entity must be a UserInfo, since it is cast without a check.
				UserInfo userInfo = (UserInfo) entity;
				UserSession.getInstance().setUserInfo(userInfo);
				
				// 判断登录成功后是否需要修改密码
				if (entity.getNeedModifyPwdFlg() == 1) {
					//跳转到首界面
					ActivityCollector.getInstance().finishAll(HomeActivity.class);
					// Both branches call finishAll with HomeActivity; the need-modify-password
					// case returns here, so it skips the auth-status notification and the flag
					// update below.
					return;
				} else {
					//跳转到首界面
					ActivityCollector.getInstance().finishAll(HomeActivity.class);

					// Only a login opened with a second-level prompt notifies AuthStatusManager.
					if (isShowTip) {
						AuthStatusManager.getInstance().notifyCallback();
					}
				}
			}
			// A negative requestResult changes neither the logged-in flag nor the captcha view; a
			// positive one marks logged out and, when the captcha flag is 1, shows the captcha, so
			// entity must be non-null on failure.
			if (requestResult == 0) {
				//记录登录状态
				LoginFlagStore.setLoggedIn(true);
				
			} else if (requestResult > 0) {
				//登录失败
				LoginFlagStore.setLoggedIn(false);
				if (entity.getNeedVerifyCodeFlg()==1) {
					showVerifyCodeView();
				}
			}
		}
		//校验验证码
		else if ("checkVerifyCodeImg".equals(serviceType)) {
			// A correct captcha continues straight to goToLogin; a wrong one fetches a new image
			// instead of logging in.
			if (requestResult == 0) {
				goToLogin();
			}else {
				refreshVerifyCode();
			}
		}
		//获取验证码
		else if ("getVerifyCodeImg".equals(serviceType)) {
			// A successful response that is not a ByteEntity leaves the current image unchanged; a
			// failure shows the load-failure drawable.
			if (requestResult == 0) {
				if (entity instanceof ByteEntity) {
					byte[] data = ((ByteEntity) entity).getDataByte();
					// decodeByteArray returns null for bytes it cannot decode, which clears the
					// image view.
					mVerifyCode.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
				}
			}else {
				mVerifyCode.setImageResource(R.drawable.verifycode_load_fail);
			}
			// The spin started in refreshVerifyCode stops here whatever the result.
			mRefresh.clearAnimation();
		}

	}

	/**
	 * 获取用户输入的手机号
	 * 
	 * @Title: getInputPhoneNum
	 * @return: String
	 */
	public String getInputPhoneNum() {
		// Returns an empty string before the view has been created.
		return phoneEt != null ? phoneEt.getText().toString() : "";
	}

	/**
	 * 显示验证码
	 * 
	 * @Title: showVerifyCodeView
	 * @return: void
	 */
	public void showVerifyCodeView() {
		// Reveals the captcha row and immediately requests the first image.
		mInputLayoutVerify.setVisibility(View.VISIBLE);
		refreshVerifyCode();
		
	}

	/**
	 * 刷新验证码
	 * 
	 * @Title: refreshVerifyCode
	 * @return: void
	 */
	public void refreshVerifyCode() {
		// 加载动画
		if (operatingAnim == null) {
			// The rotation animation is loaded once and reused on later refreshes.
			operatingAnim = AnimationUtils.loadAnimation(mContext,
					R.anim.location_icon_refresh);
		}
		mRefresh.startAnimation(operatingAnim);
		// The new image arrives asynchronously through onCallBack with service type
		// "getVerifyCodeImg".
		mManager.getVerifyCodeImg(null);
	}

}
