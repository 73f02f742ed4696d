/*
 * Runs an SMS-code identity check for a social security account inside VerifyActivity. A
 * queryRealNameInfo result stores the AuthEntity, fills either the bank section or the login-phone
 * section, and enables the send-code button. sendCheckCode then requests a code for that entity's
 * phone, and a sendmessage result starts a resend countdown and opens the code field. Typing
 * exactly six characters enables the verify button, which calls socialSecurityReal, and a
 * successful check is reported to the host through OnAuthListener.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseFragment;
import com.ralvafen.paysdk.bean.AuthEntity;
import com.ralvafen.paysdk.manager.AbsPayApiRequest;
import com.ralvafen.paysdk.manager.AbsSSCardApiRequest;
import com.ralvafen.paysdk.manager.RequestFactory;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.ImageHelper;
import com.ralvafen.paysdk.support.TimeoutConfig;
import com.ralvafen.paysdk.ui.VerifyActivity;
import com.ralvafen.paysdk.utils.StringUtils;
import com.ralvafen.paysdk.utils.ToastUtils;

/**
 * @description: 身份验证
 *
 */
public class AuthFragment extends SDKBaseFragment {

	/**
	 * Request identifiers read from the arguments in onCreate, each defaulting to an empty string
	 * when absent; the first three pick the request objects from RequestFactory.
	 */
	private String appId;
	private String shsy;
	private String systemId;
	private String socialSecurityId;
	private TextView phoneTx;
	private TextView phoneTv;
	private TextView btnSendCode;
	private TextView tv_notify;
	private OnAuthListener listener;
	private TextView codeTv;
	private View btnVerify;
	/**
	 * Set only by a queryRealNameInfo success; sendCheckCode and socialSecurityReal both read its
	 * phone number, so they depend on that result having arrived.
	 */
	private AuthEntity authEntity = null;
	private TextView bankTv;
	private TextView numTv;
	private TextView typeTv;
	private View bankLayout;
	private ImageView ivBank;
	private View tvChangePhone;
	private VerifyActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts throw ClassCastException unless the host is a VerifyActivity that also
		// implements OnAuthListener.
		this.activity = (VerifyActivity) activity;
		listener = (OnAuthListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		appId = arguments.getString("appId", "");
		shsy = arguments.getString("shsy", "");
		systemId = arguments.getString("systemId", "");
		socialSecurityId = arguments.getString("socialSecurityId", "");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(mResource.layout("pay_fragment_auth"), null);
		btnVerify = view.findViewById(mResource.id("btn_done"));
		btnVerify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				socialSecurityReal();

			}
		});
		btnSendCode  = ((TextView) view.findViewById(mResource.id("count_down")));
		// Stays disabled until queryRealNameInfo succeeds, so a code cannot be requested before
		// authEntity holds the phone number.
		btnSendCode.setEnabled(false);
		btnSendCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendCheckCode();

			}
		});
		bankLayout = (View) view.findViewById(mResource.id("bankLayout"));
		ivBank = (ImageView) view.findViewById(mResource.id("iv_bank"));
		bankTv = (TextView) view.findViewById(mResource.id("bankTv"));
		numTv = (TextView) view.findViewById(mResource.id("numTv"));
		typeTv = (TextView) view.findViewById(mResource.id("typeTv"));
		tv_notify = (TextView) view.findViewById(mResource.id("tv_notify"));
		phoneTx = (TextView) view.findViewById(mResource.id("phoneTx"));
		phoneTv = ((TextView) view.findViewById(mResource.id("phoneTv")));
		codeTv = (TextView) view.findViewById(mResource.id("et_check_phone_number_code"));
		codeTv.clearFocus();
		codeTv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Only a trimmed length of exactly six enables verification; clearing the field,
				// as onError does after a failed check, disables the button again.
				if (arg0.toString().trim().length() == 6) {
					btnVerify.setEnabled(true);
				}else {
					btnVerify.setEnabled(false);
				}
			}
		});
		tvChangePhone =  view.findViewById(mResource.id("tv_changephone"));
		tvChangePhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return view;
	}


	@Override
	public void onSuccess(String methodName, String code, Object result,String... params) {

		if("queryRealNameInfo".equals(methodName)){
			authEntity = (AuthEntity) result;
			if ("1".equals(authEntity.getRealNameChannel())) {
				String bankNo = authEntity.getRealNameBankNo();
				// Keeps the last four characters, e.g. "6222001234" becomes "1234" and shows as
				// "尾号1234"; a number of four or fewer characters is shown whole.
				if (!TextUtils.isEmpty(bankNo) && bankNo.length() > 4) {
					bankNo = bankNo.substring(bankNo.length() - 4);
				}
				numTv.setText("尾号" + bankNo);
				//没有返回银行类型，那就自己计算Margin
				if (TextUtils.isEmpty(authEntity.getBankName()) || TextUtils.isEmpty(authEntity.getBankTypeName())){
					bankTv.setVisibility(View.GONE);
					typeTv.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.RIGHT_OF, mResource.id("iv_bank"));
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					numTv.setLayoutParams(layoutParams);
				}
				bankTv.setText(authEntity.getBankName());
				typeTv.setText(authEntity.getBankTypeName());
				// The same auth drawable serves as both the placeholder and the fallback for the
				// bank icon URL.
				ImageHelper.setUrl(activity, authEntity.getBankIcon(), ivBank, mResource.drawable("pay_ic_auth"), mResource.drawable("pay_ic_auth"));
				tv_notify.setText("为了确保账户安全，需要向你实名认证的银行预留手机号下发短信验证码，以便完成医保个人账户的身份验证");
				phoneTx.setText("银行预留手机号:");
				bankLayout.setVisibility(View.VISIBLE);
			}else {

				bankLayout.setVisibility(View.GONE);
				tv_notify.setText("为了确保账户安全，需要向你登录的手机号，下发短信验证码，以便完成医保个人账户的身份验证");
				phoneTx.setText("登录手机号:");
			}
			String phoneNumber = authEntity.getRealNamePhone();
			phoneTv.setText(StringUtils.phone2Hide(phoneNumber));
			// This is the only place the send button is enabled after creation, and it runs after
			// authEntity is set.
			btnSendCode.setEnabled(true);
		}
		else if ("sendmessage".equals(methodName)) {
			// Counts 50 seconds in one-second ticks, using integer division for whole seconds,
			// e.g. 12400 ms left shows "重新获取12s". The send button stays disabled until onFinish,
			// because sendCheckCode disabled it and this branch does not enable it.
			CountDownTimer downTimer = new CountDownTimer(50000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					btnSendCode.setText("重新获取"
							+ (millisUntilFinished)/1000 + "s");
				}

				@Override
				public void onFinish() {
					btnSendCode.setText("获取验证码");
					btnSendCode.setEnabled(true);
				}
			}.start();
			ToastUtils.makeText(getActivity(),"验证码已成功下发");
			// Clearing the text also disables verify through the watcher, and the field that
			// sendCheckCode disabled is opened again.
			codeTv.setText("");
			codeTv.setEnabled(true);
			codeTv.requestFocus();
		}
		else if("socialSecurityReal".equals(methodName)){
			listener.onAuth();
		}

	}

	@Override
	public void onError(String methodName, String code, Object result,String... params) {
		super.onError(methodName,code,result,params);
		if ("sendmessage".equals(methodName)) {
			// A failed send re-enables the button at once, with no countdown.
			btnSendCode.setEnabled(true);
		}
		else if("socialSecurityReal".equals(methodName)){
			// The field stays disabled until a new code is sent successfully, so a failed check
			// requires a fresh code.
			codeTv.setText("");
			codeTv.clearFocus();
			codeTv.setEnabled(false);
		}

	}
	/**
	 * 发送验证
	 */
	private void sendCheckCode() {
		// On timeout nothing is sent and both controls keep their current state.
		if (TimeoutConfig.isTimeOut(mContext)) {
			return;
		}
		// Both controls stay off until the sendmessage result: success reopens the field and
		// starts the countdown, failure re-enables the button.
		codeTv.setEnabled(false);
		btnSendCode.setEnabled(false);
		AbsPayApiRequest request = RequestFactory.getRequest(
				appId, shsy,systemId);
		request.addListener(this);
		request.sendCheckCode(authEntity.getRealNamePhone(),"7");
	}
	protected void socialSecurityReal() {
		AbsSSCardApiRequest request = RequestFactory.getSSCardRequest(appId,shsy,systemId);
		// The check sends the user id from the stored SDK user info, the socialSecurityId
		// argument, the entity's phone and the trimmed code.
		String checkCode = codeTv.getText().toString().trim();
		String userId = EbaoInfoUtils.getSdkInfo().getUserInfo().getUserId();
		request.addListener(this);
		request.socialSecurityReal( userId,socialSecurityId,authEntity.getRealNamePhone(),	checkCode);

	}
	/**
	 * The host activity implements this; onAuth is called once a socialSecurityReal result
	 * succeeds.
	 */
	public interface OnAuthListener{
		void onAuth();
		void onAuthPhone();
	}
}
