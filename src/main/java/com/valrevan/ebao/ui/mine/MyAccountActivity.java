/*
 * Account management screen. It shows the current user's phone, nickname, ID number, insured
 * programs, real-name status and staff type, and each row opens the screen that changes it. User
 * data comes from UserSession at creation and from changeUserInfo afterwards, and both paths go
 * through initData. Logout is requested from SecurityFacade, and its result is handled in
 * onCallBack under the "LoginOut" URI.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.core.common.UserInfoListener;
import cn.talrolor.core.common.EventBus;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.account.ChangePhoneActivity;
import com.valrevan.ebao.ui.account.ChangeUserNameActivity;
import com.valrevan.ebao.ui.account.ModifyPwdActivity;
import com.valrevan.ebao.ui.account.RemoveIdentityCardActivity;
import com.valrevan.ebao.ui.certification.BindingIdCardActivity;
import com.valrevan.ebao.ui.certification.CertificationActivity;
import com.valrevan.ebao.ui.util.AccountStore;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;
import com.ralvafen.hosplibrary.util.StringUtils;

/**
 * Account settings screen. It is refreshed from EventBus, and it closes itself when no
 * user is present or after a successful logout.
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener,
		UserInfoListener {
	/**
	 * Hides the inherited mContext. It is set to this activity in initView and used for every
	 * intent and toast here.
	 */
	private Context mContext;
	private TextView mPhone;
	private TextView mNickName;
	private TextView mHaveInsurance;
	private TextView mHaveIdenNum;
	private TextView mIsHaveRealAuthTv;
	private View bindIdentifyCa;
	private View switchPeopleType;
	private TextView mStaffType;
	private View releaseIdenfify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		EventBus.getInstance().addListener(this);
		initView();
		initData(UserSession.getInstance().getUserInfo());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().removeListener(this);
	}

	private void initView() {
		mContext = this;
		tvTitle.setText("帐号管理");
		// The add-account button is hidden. It is still given text and this listener, but onClick
		// has no case for its id.
		tvRight.setVisibility(View.GONE);
		tvRight.setText("添加账户");
		tvRight.setOnClickListener(this);
		mPhone = (TextView) findViewById(R.id.modify_phoneTv);
		mPhone.setOnClickListener(this);
		RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.phoneLayout);
		phoneLayout.setOnClickListener(this);
		RelativeLayout pwdLayout = (RelativeLayout) findViewById(R.id.pwdLayout);
		pwdLayout.setOnClickListener(this);
		Button logoutBtn = (Button) findViewById(R.id.logoutBtn);
		logoutBtn.setOnClickListener(this);
		mNickName = (TextView) findViewById(R.id.user_name);
		mHaveIdenNum = (TextView) findViewById(R.id.bind_identify);
		mHaveInsurance = (TextView) findViewById(R.id.bind_insurance);
		findViewById(R.id.userlayout).setOnClickListener(this);
		bindIdentifyCa = findViewById(R.id.identifyLayout_bind);
		bindIdentifyCa.setOnClickListener(this);
		releaseIdenfify = findViewById(R.id.identifyLayout_release);
		releaseIdenfify.setOnClickListener(this);
		switchPeopleType = findViewById(R.id.switch_people_type);
		switchPeopleType.setOnClickListener(this);
		mStaffType = (TextView) findViewById(R.id.staff_type);
		mIsHaveRealAuthTv = (TextView) findViewById(R.id.is_have_real_auth);
		findViewById(R.id.real_info_auth_layout).setOnClickListener(this);
	}

	/**
	 * Runs at creation and on each user change. A real-name status of "1" shows the verified text,
	 * and any other value shows the unverified text.
	 */
	private void initData(UserInfo info) {
		if (null != info) {
			mPhone.setText(getString(R.string.common_user_phone,
					info.getPhone_no()));
			mNickName.setText(info.getNickname());
			mHaveIdenNum.setText(StringUtils.encodeIdNo(info.getId_no()));
			mHaveInsurance.setText(getBindInsurace(info));
			if (info.getRealNameStatus().equals("1")) {
				mIsHaveRealAuthTv.setText("已认证");
			} else {
				mIsHaveRealAuthTv.setText("未认证");
			}
			mStaffType.setText(getStaffType(info.getPersonal_type()));
		} else {
			finish();
		}
	}

	/**
	 * A personal type of "2" gives the pension label whatever the privilege type is. Otherwise
	 * privilege types "1", "2" and "3" map to labels, and "0" or any other value gives an empty
	 * string. For example, personal type "1" with privilege type "3" gives the medical insurance
	 * label.
	 */
	private String getBindInsurace(UserInfo info) {
		String insuranceName = "";
		if (info.getPersonal_type().equals("2")) {
			insuranceName = "养老";
		} else {
			switch (info.getPriv_type()) {
			case "1":
				insuranceName = "五险";
				break;
			case "2":
				insuranceName = "五险（除医保）";
				break;
			case "3":
				insuranceName = "医疗保险";
				break;
			case "0":
				break;
			default:
				break;
			}
		}
		return insuranceName;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userlayout:
			Intent changeName = new Intent();
			changeName.setClass(mContext, ChangeUserNameActivity.class);
			startActivity(changeName);
			break;
		// A verified user (status "1") sees the real-info detail screen, and anyone else is sent
		// to certification. Without a session user nothing happens.
		case R.id.real_info_auth_layout:
			UserInfo userInfo = UserSession.getInstance().getUserInfo();
			if (null != userInfo) {
				if (userInfo.getRealNameStatus().equals("1")) {
					Intent intent = new Intent(mContext, RealInfoDetailActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, CertificationActivity.class);
					mContext.startActivity(intent);
				}
			}
			break;
		case R.id.phoneLayout:
			Intent changePhone = new Intent();
			changePhone.setClass(mContext, ChangePhoneActivity.class);
			startActivity(changePhone);
			break;
		case R.id.pwdLayout:
			Intent modifyPwd = new Intent();
			modifyPwd.setClass(mContext, ModifyPwdActivity.class);
			startActivity(modifyPwd);
			break;
		case R.id.switch_people_type:
			startActivity(new Intent(mContext, SwitchPeopleTypeActivity.class));
			break;
		case R.id.identifyLayout_release:
			Intent releaseIdenCard = new Intent();
			releaseIdenCard
					.setClass(mContext, RemoveIdentityCardActivity.class);
			startActivity(releaseIdenCard);
			break;
		// Binding an ID card requires real-name certification first, so unverified users are sent
		// to certification instead. Without a session user a login toast is shown.
		case R.id.identifyLayout_bind:
			UserInfo info = UserSession.getInstance().getUserInfo();
			if (info != null) {
				if (!info.getRealNameStatus().equals("1")) {
					Intent intent = new Intent();
					intent.setClass(mContext, CertificationActivity.class);
					mContext.startActivity(intent);
				} else {
					Intent bindingIdenCard = new Intent();
					bindingIdenCard.setClass(mContext, BindingIdCardActivity.class);
					startActivity(bindingIdenCard);
				}
			} else {
				UiHelper.showToast(mContext, "请登录后重试！");
			}
			break;
		case R.id.logoutBtn:
			loginOut();
			break;
		}
	}

	private void loginOut() {
		SecurityFacade facade = SecurityFacade.getInstance();
		// The listener is added before logout. The screen only clears the session and token when the
		// "LoginOut" callback reports code 0.
		facade.addListener(this);
		facade.logout();
	}

	@Override
	public void onCallBack(String requestURI, int rspCode, BaseEntity info,
			String... infos) {
		super.onCallBack(requestURI, rspCode, info, infos);
		if ("LoginOut".equals(requestURI)) {
			// Only on success is the session cleared and the stored token overwritten with an
			// empty string before the screen closes. Other codes leave the user logged in and the
			// screen open.
			if (0 == rspCode) {
				ToastUtil.show(mContext, "退出成功");
				UserSession.getInstance().clearSession();
				AccountStore.saveToken(mContext, "");
				finish();
			}
		}
	}

	@Override
	public void changeUserInfo(UserInfo info, int type) {
		initData(info);
	}

	/**
	 * Maps personal types "1", "2" and "3" to staff labels, and any other value gives an empty
	 * string.
	 */
	private String getStaffType(String type) {
		String staffType = "";
		switch (type) {
		case "1":
			staffType = "城镇职工";
			break;
		case "2":
			staffType = "城乡居民";
			break;
		case "3":
			staffType = "灵活就业人员";
			break;
		default:
			break;
		}
		return staffType;
	}
}
