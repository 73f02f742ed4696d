/*
 * Runs the real-name check on a bank card. The host passes appid, shsy and systemid as arguments,
 * and every request is built from them with this fragment as its listener. The send-code button
 * asks for an SMS, and a successful send starts a 50-second countdown on the button. The done
 * button checks the form locally, then sends the auth request. On success the SDK's stored user
 * gets the new real-name fields and the host activity gets the token. On failure the SMS code is
 * cleared, and for a few result codes the user sees a dialog before the host is told.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseFragment;
import com.ralvafen.paysdk.bean.AuthEntity;
import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.manager.AbsPayApiRequest;
import com.ralvafen.paysdk.manager.RequestFactory;
import com.ralvafen.paysdk.support.CardUtils;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.ui.CActivity;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.utils.ValidateUtils;
import com.ralvafen.paysdk.view.VerifyDialog;

/**
 * 银行卡信息验证（实名认证）：持卡人姓名、卡号、银行预留手机号和短信验证码。
 * 认证成功后保存实名信息，并把认证返回的token交给宿主页面。
 */
public class ValidateFragment extends SDKBaseFragment {
	/**
	 * Argument key for an optional message shown above the form; a missing or empty value hides
	 * that text view.
	 */
	public static final String ARG_ITME_MSG = "ARG_ITME_MSG";
	public static final String ARG_ITME_TYPE = "ARG_ITME_TYPE";
	/** 实名认证短信验证码类型 */
	private static final String SMS_TYPE_AUTH = "5";

	/**
	 * Implemented by the host activity. onValFail runs only after the user confirms the failure
	 * dialog, and onLinkListener runs when the agreement link is tapped.
	 */
	public interface OnValSuccessListener {
		void onValSuccess(String token, int cActivityFlag);

		void onValFail();

		void onLinkListener();
	}

	private OnValSuccessListener listener;
	private String appId, shsy, systemId, itemMsg;
	private EditText nameEt, cardEt, phoneEt, codeEt;
	private TextView btnSendCode;
	private CheckBox tb;
	private View btnDone;
	private CountDownTimer count;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The listener comes only from the activity; if the activity does not implement the
		// interface, every callback below is skipped.
		if (activity instanceof OnValSuccessListener) {
			listener = (OnValSuccessListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be present: appid, shsy and systemid are read here and used for every
		// request this fragment builds.
		Bundle args = getArguments();
		appId = args.getString("appid");
		shsy = args.getString("shsy");
		systemId = args.getString("systemid");
		itemMsg = args.getString(ARG_ITME_MSG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(mResource.layout("pay_fragment_validate"), null);
		TextView cardMsgTv = (TextView) view.findViewById(mResource.id("cardMsgTv"));
		if (!TextUtils.isEmpty(itemMsg)) {
			cardMsgTv.setText(itemMsg);
			cardMsgTv.setVisibility(View.VISIBLE);
		} else {
			cardMsgTv.setVisibility(View.GONE);
		}
		nameEt = (EditText) view.findViewById(mResource.id("et_name"));
		cardEt = (EditText) view.findViewById(mResource.id("et_card_no"));
		// submit removes spaces from this field's text, so grouping spaces shown while typing do
		// not count toward the 14 to 21 digits.
		CardUtils.formatCard(cardEt);
		phoneEt = (EditText) view.findViewById(mResource.id("et_phone_number"));
		codeEt = (EditText) view.findViewById(mResource.id("et_check_phone_number_code"));
		tb = (CheckBox) view.findViewById(mResource.id("tb"));
		btnSendCode = (TextView) view.findViewById(mResource.id("count_down"));
		btnSendCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCheckCode();
			}
		});
		view.findViewById(mResource.id("linkTv")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLinkListener();
				}
			}
		});
		btnDone = view.findViewById(mResource.id("btn_done"));
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		return view;
	}

	/**
	 * A new request for each call, with this fragment registered, so its result comes back to
	 * onSuccess or onError under the request's tag.
	 */
	private AbsPayApiRequest newRequest() {
		AbsPayApiRequest request = RequestFactory.getRequest(appId, shsy, systemId);
		request.addListener(this);
		return request;
	}

	private void sendCheckCode() {
		String phone = phoneEt.getText().toString().trim();
		if (!ValidateUtils.isMobile(phone)) {
			ToastUtils.makeText(mContext, "手机号输入格式不符，请重新输入");
			return;
		}
		// The button stays disabled until the send fails (onError) or the countdown ends
		// (onFinish), which blocks repeated SMS requests.
		btnSendCode.setEnabled(false);
		newRequest().sendCheckCode(phone, SMS_TYPE_AUTH);
	}

	private void submit() {
		String name = nameEt.getText().toString().trim();
		String cardNo = cardEt.getText().toString().replace(" ", "");
		String phone = phoneEt.getText().toString().trim();
		String code = codeEt.getText().toString().trim();
		// The checks run in order, and only the first failure is shown; for example, a 13-digit
		// card number stops at the card check even if the code is also wrong.
		if (!ValidateUtils.isName(name)) {
			ToastUtils.makeText(mContext, "姓名输入格式不符，请重新输入");
		} else if (!ValidateUtils.isNumber(cardNo) || cardNo.length() < 14 || cardNo.length() > 21) {
			ToastUtils.makeText(mContext, "银行卡号输入格式不符，请重新输入");
		} else if (!ValidateUtils.isMobile(phone)) {
			ToastUtils.makeText(mContext, "手机号输入格式不符，请重新输入");
		} else if (!ValidateUtils.isNumber(code) || code.length() != 6) {
			ToastUtils.makeText(mContext, "验证码输入格式不符，请重新输入");
		} else if (!tb.isChecked()) {
			ToastUtils.makeText(mContext, "请阅读并同意实名认证协议");
		} else {
			// Blocks a second submit while the request is in flight; both result callbacks enable
			// the button again.
			btnDone.setEnabled(false);
			String userId = EbaoInfoUtils.getSdkInfo().getUserInfo().getUserId();
			newRequest().auth(userId, "", phone, name, cardNo, code);
		}
	}

	@Override
	public void onSuccess(String tag, String code, Object result, String... params) {
		// Results are routed by request tag: "sendmessage" for the SMS code, "realNameAuth" for
		// the card check.
		if ("sendmessage".equals(tag)) {
			startCountDown();
			ToastUtils.makeText(mContext, "验证码已成功下发");
		} else if ("realNameAuth".equals(tag)) {
			btnDone.setEnabled(true);
			AuthEntity auth = (AuthEntity) result;
			LoginEntity user = EbaoInfoUtils.getSdkInfo().getUserInfo();
			// An empty status from the server is stored as "1". The user is written back so later
			// SDK screens read the new real-name data.
			user.setRealNameStatus(TextUtils.isEmpty(auth.getRealNameStatus()) ? "1" : auth.getRealNameStatus());
			user.setRealNameName(auth.getRealNameName());
			user.setRealNameCardNo(auth.getRealNameCardNo());
			EbaoInfoUtils.getSdkInfo().setUserInfo(user);
			if (listener != null) {
				listener.onValSuccess(auth.getToken(), CActivity.EXTRA_FLAG_RESET4);
			}
		}
	}

	@Override
	public void onError(String tag, String code, Object result, String... params) {
		if ("sendmessage".equals(tag)) {
			btnSendCode.setEnabled(true);
		} else if ("realNameAuth".equals(tag)) {
			btnDone.setEnabled(true);
			// The code is cleared on any auth error, so a retry needs a fresh SMS code.
			codeEt.setText("");
			// 这几类结果ResponseHandle不提示：卡与账户不符，给出说明后回到收银台
			if ("30124".equals(code) || "30125".equals(code) || "30126".equals(code) || "13036".equals(code)) {
				// For other error codes no dialog is shown here. If the result is not a
				// BaseEntity, a fixed message takes the place of the server's description.
				showFail(result instanceof BaseEntity ? ((BaseEntity) result).getResultDesc() : "实名认证失败");
			}
		}
	}

	private void showFail(String content) {
		final VerifyDialog dialog = new VerifyDialog(mContext, "实名认证失败", "知道了", "", content);
		// The dialog can't be cancelled or closed by a touch outside it, so the user must use a
		// button. Only the confirm button reports onValFail to the host.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setClicklistener(new VerifyDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				dialog.dismiss();
				if (listener != null) {
					listener.onValFail();
				}
			}

			@Override
			public void doCancel() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void startCountDown() {
		// Any running timer is cancelled first, so two timers never write to the button at once.
		if (count != null) {
			count.cancel();
		}
		// Runs 50 s and ticks each second; the label shows whole seconds left, so 49,999 ms shows
		// as "49s".
		count = new CountDownTimer(50 * 1000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btnSendCode.setText("重新获取" + millisUntilFinished / 1000 + "s");
			}

			@Override
			public void onFinish() {
				btnSendCode.setText("获取验证码");
				btnSendCode.setEnabled(true);
			}
		}.start();
	}

	@Override
	public void onDestroyView() {
		// Cancelled with the view, so later ticks do not touch the button of a destroyed view.
		if (count != null) {
			count.cancel();
		}
		super.onDestroyView();
	}
}
