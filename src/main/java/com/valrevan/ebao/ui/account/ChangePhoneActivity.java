/*
 * Runs a two-step flow for binding a new phone number to the signed-in account. In step 1 the user
 * types the login password; checkPsd sends it encrypted through SecurityFacade, and onCallBack
 * moves to step 2 only when the reply tagged "ChangePhOfValPsd" has code 0. Step 2 adds a
 * SendCodeFragment to the container and hands it the typed password and mHandler. The handler
 * later receives message 61448 carrying the new number, stores a masked form in the session user
 * and closes the page. curActionStep records the current step so the back button can either leave
 * the page or return to step 1.
 */
package com.valrevan.ebao.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.common.UserInfoListener;
import cn.talrolor.core.common.EventBus;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.fragment.SendCodeFragment;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.StringUtils2;
import com.jl.util.UiHelper;
import com.jl.util.Encryptor;

import java.lang.ref.WeakReference;

/**
 * 更换绑定手机页面
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, UserInfoListener {
	private TextView mUserName;
	private Button mCommitBt;
	private EditText mPsd;
	private TextView mError;
	private LinearLayout mFragmentView ;
	private LinearLayout mStep1;
	private TextView mSefeAuth,mBindNew;
	
	private FragmentManager mfgManager;
	private FragmentTransaction mTransaction;
	
	private SendCodeFragment mCodeFragment;// 发送验证码界面
	
	/**
	 * 1 while the password form is shown and 2 once SendCodeFragment has been added;
	 * onClickLeftBack reads it to choose between finishing and going back.
	 */
	private int curActionStep = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeListener in onDestroy so the activity does not stay registered after
		// it is destroyed.
		EventBus.getInstance().addListener(this);
		setContentView(R.layout.activity_change_phone);
		init();
		// Must run after init(), because mUserName is only assigned there; a null session user
		// closes the page at once.
		initUserName(UserSession.getInstance().getUserInfo());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().removeListener(this);
	}
	
	/**
	 * Called on start and again from changeUserInfo, so a later null user also closes the page.
	 */
	private void initUserName(UserInfo usr) {
		if(usr != null)
			mUserName.setText(usr.getNickname());
		else
			finish();
	}
	
	private void init() {
		initTopbar();
		mUserName = (TextView) findViewById(R.id.user_name);
		tvTitle.setText("验证身份");
		mSefeAuth = (TextView) findViewById(R.id.text_safe_authority);
		mBindNew = (TextView) findViewById(R.id.text_bind_newph);
		mPsd = (EditText) findViewById(R.id.input_psd_second);
		// Re-evaluates whether the commit button is enabled after every edit of the password
		// field.
		mPsd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				btnStateChange();
			}
		});
		mError = (TextView) findViewById(R.id.error_msg);
		mFragmentView = (LinearLayout) findViewById(R.id.fragment_change_phone);
		mStep1 = (LinearLayout) findViewById(R.id.change_phone_step1);
		
		mCommitBt = (Button) findViewById(R.id.subAuthCodeBtn);
		mCommitBt.setOnClickListener(this);
		
		mfgManager = getSupportFragmentManager();
	}
	
	//进入第二步：添加并显示发送验证码界面
		private void repSendCode(){
			curActionStep = 2;
			tvTitle.setText("绑定新手机号");
			mStep1.setVisibility(View.GONE);
			mCodeFragment = new SendCodeFragment();
			mCodeFragment.setPsW(mPsd.getText().toString());
			mCodeFragment.setType("3", mHandler, "");
			mTransaction = mfgManager.beginTransaction();
			mTransaction.add(mFragmentView.getId(), mCodeFragment);
			mTransaction.show(mCodeFragment);
			mTransaction.commit();
		}
		
		/**
		 * Assumes mCodeFragment is set; this holds because curActionStep only becomes 2 inside
		 * repSendCode. The indicator colours are swapped back to mark step 1.
		 */
		private void backStep1(){
			curActionStep = 1;
			tvTitle.setText("验证身份");
			mStep1.setVisibility(View.VISIBLE);
			mBindNew.setTextColor( getResources().getColor(R.color.register_default_color));
			mSefeAuth.setTextColor(getResources().getColor(R.color.reg_order));
			mTransaction = mfgManager.beginTransaction();
			mTransaction.remove(mCodeFragment);
			mTransaction.hide(mCodeFragment);
			mTransaction.commit();
		}

	
	/**
	 * The password is encrypted before it is put into the request. The activity adds itself as a
	 * listener on the facade singleton each time, and the reply arrives in onCallBack.
	 */
	private void checkPsd() {
		RequestParams2 body = SecurityParams.buildPasswordRequest(
				Encryptor.encrypt(mPsd.getText().toString()));
		SecurityFacade manager = SecurityFacade.getInstance();
		manager.addListener(this);
		manager.changePhoneByPassword(body); 
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.subAuthCodeBtn:
             checkPsd();
			break;
		default:
			break;
		}
	}
	/**
	 * 密码输入改变时调用该方法
	 */
	private void btnStateChange() {
		if(TextUtils.isEmpty(mPsd.getText().toString())){
			mCommitBt.setEnabled(false);
		}else{
			mCommitBt.setEnabled(true);
		}
	}

	
	@Override
	public void onCallBack(String tag, int rspCode, BaseEntity be, String... args) {
		super.onCallBack(tag, rspCode, be, args);
		// Only this tag is handled here. Code 0 highlights the second step indicator and moves on;
		// any other code shows the entity's message in the error view and keeps the user on step
		// 1.
		if ("ChangePhOfValPsd".equals(tag)){
			if(rspCode == 0){
				mBindNew.setTextColor(getResources().getColor(R.color.reg_order));
				mSefeAuth.setTextColor( getResources().getColor(R.color.register_default_color));
				repSendCode();
			}else{
				mError.setText(be.getMessage());
			}
		}
	}

	@Override
	public void changeUserInfo(UserInfo user,int stateCode) {
		initUserName(user);
	}
	
	@Override
	public void onClickLeftBack() {
		// From step 2 the back button returns to the password form instead of leaving the page.
		if (curActionStep == 1) {
			finish();
		} else if (curActionStep == 2) {
			backStep1();
		}
	}
	
	/**
	 * The handler holds only a weak reference, so a pending message does not keep a destroyed
	 * activity alive; messages that arrive after it is collected are dropped.
	 */
	private ChangePhoneHandler mHandler = new ChangePhoneHandler(this);

	private static class ChangePhoneHandler extends Handler {
		private WeakReference<ChangePhoneActivity> activityRef;

		public ChangePhoneHandler(ChangePhoneActivity activity) {
			activityRef = new WeakReference<ChangePhoneActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ChangePhoneActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				// msg.obj is cast to String as the new number and passed through StringUtils2.mask
				// with bounds 3 and 7; the masked result, not the raw number, is stored. With no
				// session user, a toast is shown and the page stays open.
				case 61448:// 更新本地保存的手机号
					String phone = StringUtils2.mask((String) msg.obj, 3, 7);
					UserInfo user = UserSession.getInstance().getUserInfo();
					if (user != null) {
						user.setPhone_no(phone);
						UserSession.getInstance().setUserInfo(user);
					}else{
						UiHelper.showToast(activity, "暂未登录！");
						return;
					}
					activity.finish();

					break;
				}
			}
		}

	}

}
