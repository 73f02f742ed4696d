/*
 * Drives the registration screen: the user enters a phone number, requests an SMS code, types the
 * code and a password, then submits. Text watchers on the three fields gate the send-code and
 * finish buttons. After a code is issued, a 50-second countdown keeps the send-code button
 * disabled. Network calls go through the inherited request object, and their outcomes come back
 * through onStartCallBack, onSuccess and onError, keyed by method name. A successful registration
 * copies the returned account ids into the shared SDK user info, opens CActivity and closes this
 * screen.
 */
package com.ralvafen.paysdk.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.bean.RegisterEntity;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.utils.ValidateUtils;

/**
 * B流程：注册流程
 */
public class BActivity extends SDKBaseActivity implements View.OnClickListener {
	private EditText mEditPhone, etVCode, etPwd;
	private TextView btnSendCode;
	/**
	 * Started only after the server confirms the code was sent; each tick rewrites the button
	 * label with the seconds left.
	 */
	private CountDownTimer count;
	private CheckBox mCheckBox;
	private Button btnFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mResource.layout("activity_b"));
		tvTitle.setText("注册");
		EBaoPayApi.getApi().onEvent(this, "Pay_ZC_1");

		// 手机号输入框
		mEditPhone = (EditText) findViewById(mResource.id("et_phone_number"));

		// 获取验证码按钮
		btnSendCode = (TextView) findViewById(mResource.id("tv_send_code"));

		// 验证码
		etVCode = (EditText) findViewById(mResource.id("et_verification_code"));

		// 密码
		etPwd = (EditText) findViewById(mResource.id("et_password"));

		// 密码可视化
		mCheckBox = (CheckBox) findViewById(mResource.id("iv_register_pwd_show"));

		btnFinish = (Button) findViewById(mResource.id("pay_btn_reg_finish"));

		// 手机号输入框文字监听
		mEditPhone.addTextChangedListener(new MyPwdEditTextWatcher(1));
		// 密码框
		etPwd.addTextChangedListener(new MyPwdEditTextWatcher(3));
		etVCode.addTextChangedListener(new MyPwdEditTextWatcher(2));

		btnSendCode.setOnClickListener(this);
		btnFinish.setOnClickListener(this);

		// 总共50秒，每1秒更新一次时间
		count = new CountDownTimer(50000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// The first tick sees about 50000 ms, so the label shows 50s and then counts down
				// by one each second.
				btnSendCode.setText("重新获取" + millisUntilFinished / 1000 + "s");
				btnSendCode.setEnabled(false);
			}

			@Override
			public void onFinish() {
				btnSendCode.setText("获取验证码");
				// Re-enabled only when the phone box still holds 11 characters; otherwise the
				// phone watcher enables it once the number is complete, because the label is back
				// to its initial text.
				if (mEditPhone != null && mEditPhone.getText().toString().trim().length() == 11) {
					btnSendCode.setEnabled(true);
				}

			}

		};

		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// 设置EditText的显示方式为正常的文本方式
					etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					// 设置EditText的显示方式为密码样式
					etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// Switching the transformation moves the cursor, so it is put back at the end of
				// the text.
				etPwd.setSelection(etPwd.getText().toString().length());

			}
		});
	}

	/**
	 * 改变完成按钮状态
	 */
	private void changeFinshBtnStaute() {
		// The code must be exactly 6 characters after trimming, while phone and password only need
		// to be non-empty; their formats are checked on click.
		if (etVCode.getText().toString().trim().length() == 6
				&& mEditPhone.getText().toString().trim().length() > 0
				&& etPwd.getText().toString().trim().length() > 0) {
			btnFinish.setEnabled(true);
		} else {
			btnFinish.setEnabled(false);
		}
	}

	/**
	 * One watcher class serves all three fields: flag selects the field-specific work, and every
	 * case then refreshes the finish button.
	 */
	class MyPwdEditTextWatcher implements TextWatcher {
		int flag; // 1、手机号输入框 2、验证码输入框 3、密码框

		public MyPwdEditTextWatcher(int flag) {
			this.flag = flag;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			switch (flag) {
			case 1:// 手机号
				// Comparing the label with its initial text keeps the button disabled while the
				// countdown runs, even if the number reaches 11 characters.
				if (s.length() == 11 && "获取验证码".equals(btnSendCode.getText().toString())) {
					btnSendCode.setEnabled(true);
				} else {
					btnSendCode.setEnabled(false);
				}
				break;
			case 3:// 密码框
				// When the box becomes empty, substring throws and the empty catch ignores it, so
				// clearing the password is allowed.
				try {
					String str = s.toString();
					// Only the last character, the one just typed, is checked; a character that is
					// neither a letter nor a digit is removed, so typing "ab#" leaves "ab". The
					// delete fires this watcher again with the shortened text.
					String editable = str.substring(str.length() - 1, str.length());
					char[] tempC = editable.toCharArray();
					char c = tempC[0];
					if (c >= 48 && c <= 57 || c >= 65 && c <= 90 || c >= 97 && c <= 122) {
						break;
					} else {
						s.delete(str.length() - 1, str.length());
					}
				} catch (Exception e) {
				}
				break;
			case 2:// 验证码
				break;

			default:
				break;
			}
			changeFinshBtnStaute();

		}
	}

	/**
	 * 控件点击
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		if (v.getId() == btnFinish.getId()) {
			EBaoPayApi.getApi().onEvent(this, "Pay_ZC_1_001");
			if (checkEditFormat()) {
				sendReqForRegister();
			}

		} else if (btnSendCode.getId() == v.getId()) {
			if (checkPhoneNum()) {
				// Disabled before the request so repeated taps do not send it again; onError
				// re-enables it, and onSuccess starts the countdown.
				btnSendCode.setEnabled(false);
				sendCheckCode();
			}
		}

	}

	/**
	 * Returns true only when both phone and password pass ValidateUtils. A bad phone number shows
	 * its own toast from checkPhoneNum and skips the password check.
	 */
	private boolean checkEditFormat() {
		boolean check = false;
		String pwd = etPwd.getText().toString().trim();
		if (checkPhoneNum()) {
			if (!ValidateUtils.isPwd(pwd)) {
				ToastUtils.makeText(this, "密码输入格式不符，请重新输入");
			} else {
				check = true;
			}
		}
		return check;

	}

	private boolean checkPhoneNum() {
		boolean check = true;
		String mobile = mEditPhone.getText().toString().trim();
		if (!ValidateUtils.isMobile(mobile)) {
			ToastUtils.makeText(this, "手机号输入格式不符，请重新输入");
			check = false;
		} else {
			check = true;
		}
		return check;
	}

	/**
	 * 请求验证码
	 */
	private void sendCheckCode() {
		String mobile = mEditPhone.getText().toString().trim();
		request.sendCheckCode(mobile, "1");
	}

	/**
	 * 请求注册
	 */
	private void sendReqForRegister() {
		String password = etPwd.getText().toString().trim();
		// The phone number is sent both as the user name and as the phone.
		String userName = mEditPhone.getText().toString().trim();
		String phone = mEditPhone.getText().toString().trim();
		String code = etVCode.getText().toString().trim();

		request.register(userName, password, phone, code);

	}

	public void onSuccess(String method, String returnCode, Object t, String... args) {
		if ("sendmessage".equals(method)) {
			// 验证码已成功下发
			count.start();
			ToastUtils.makeText(this, "验证码已成功下发");
		} else if ("registeruser".equals(method)) {
			// 进入下一步
			RegisterEntity entity = (RegisterEntity) t;
			LoginEntity loginInfo = EbaoInfoUtils.getSdkInfo().getUserInfo();
			// The shared user info is updated in place with the new account id, user code and user
			// id, and its payment flag is set to "1".
			loginInfo.setAccountId(entity.getAccountId());
			loginInfo.setUserCode(entity.getUserCode());
			loginInfo.setUserId(entity.getUserId());
			loginInfo.setAllowPament("1");
			EbaoInfoUtils.getSdkInfo().setUserInfo(loginInfo);
			IntentHelper.startActivity(BActivity.this, CActivity.class, req);
			// Finishing removes the registration screen, so going back from CActivity does not
			// return here.
			this.finish();
		}
	}

	public void onError(String method, String returnCode, Object t, String... args) {
		if ("sendmessage".equals(method)) {
			// 重置查询按钮状态
			btnSendCode.setEnabled(true);
		} else if ("registeruser".equals(method)) {
		}
	}

	/**
	 * Only registration shows a custom progress message; every other call uses the base behavior.
	 */
	public void onStartCallBack(String method, String... args) {
		if ("registeruser".equals(method)) {
			DialogUtils.showProgressDialog(this, "验证中，请稍候…");
		} else {
			super.onStartCallBack(method, args);
		}
	}
}
