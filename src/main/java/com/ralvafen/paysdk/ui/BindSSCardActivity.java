/*
 * Collects and submits social-security card details for the current user. The user first picks a
 * city in SelectCityActivity. The returned city config lists which input rows to show, and only
 * those rows are validated and required before the bind button enables. Submitting sends the
 * values with the chosen city id. A successful bind whose main flag is set opens VerifyActivity,
 * and when that returns OK the flow jumps back to IActivity. The ID-number field uses an in-app
 * CustomKeyboardView instead of the system keyboard; focus changes show and hide it, and onStop
 * hides it too.
 */
package com.ralvafen.paysdk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.SSCardConfigEntity;
import com.ralvafen.paysdk.bean.SSCardListEntity;
import com.ralvafen.paysdk.keyboard.CustomKeyboardView;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.utils.EbaoUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.utils.ValidateUtils;
import com.ralvafen.paysdk.view.EditTextWithDelete;

public class BindSSCardActivity extends SDKBaseActivity implements View.OnFocusChangeListener {
	private EditTextWithDelete etName, etId, etSocialSecurityNo, etSocialSecurityPwd;
	private View cardNoLine;
	private View sscardNoLine;
	private View pwdLine;
	private View btnBind;
	private View resCity;
	private TextView tvCityName;
	private View llSScardinfo, llName, llCardNo, llSScardNo, llSSCardPwd;
	private ImageView cardTipIv;
	/**
	 * Both stay null until a city is returned; cityName is also used to detect a change of city
	 * that should clear the inputs.
	 */
	private String cityId = null, cityName = null;
	/**
	 * -1 means no choice yet; it is sent to SelectCityActivity and replaced by the value that
	 * activity returns.
	 */
	public int selectedCity = -1;// 记忆选择的城市
	private CustomKeyboardView keyboardView;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult: 0 for the
	 * verification screen, 1 for the city picker.
	 */
	public static final int BINDREQUESTCODE = 0;
	public static final int CITYREQUESTCODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mResource.layout("activity_bindsscard"));
		tvTitle.setText("绑定社保卡");
		initView();
		addListener();
	}

	private void initView() {
		llSScardinfo = (View) findViewById(mResource.id("ll_sscardinfo"));

		tvCityName = (TextView) findViewById(mResource.id("tv_cityName"));
		resCity = (View) findViewById(mResource.id("select_region"));
		llName = (View) findViewById(mResource.id("ll_name"));
		cardNoLine = (View) findViewById(mResource.id("cardNoLine"));
		llCardNo = (View) findViewById(mResource.id("ll_cardNo"));
		sscardNoLine = (View) findViewById(mResource.id("sscardNoLine"));
		llSScardNo = (View) findViewById(mResource.id("ll_sscardNo"));
		pwdLine = (View) findViewById(mResource.id("pwdLine"));
		llSSCardPwd = (View) findViewById(mResource.id("ll_sscardpwd"));
		if (null != cityName && cityName.length() > 0) {
			tvCityName.setText(cityName);
		}

		btnBind = (View) findViewById(mResource.id("btn_bind"));
		cardTipIv = (ImageView) findViewById(mResource.id("phoneTipIv"));
		etName = (EditTextWithDelete) findViewById(mResource.id("et_name"));
		etId = (EditTextWithDelete) findViewById(mResource.id("et_id"));
		// The pattern matches anything other than digits and x/X, with an empty replacement
		// string; the length filter below caps the ID at 18 characters.
		etId.setRegEx("[^0-9xX]");
		etId.setReplaceStr("");
		etId.setOnKeyListener(null);
		InputFilter[] filters = { new InputFilter.LengthFilter(18) }; // 限制文本最大长度
		etId.setFilters(filters);
		etSocialSecurityNo = (EditTextWithDelete) findViewById(mResource.id("et_identifiernumber"));
		etSocialSecurityPwd = (EditTextWithDelete) findViewById(mResource.id("et_sscardpwd"));

	}

	/**
	 * Shared by all four inputs, so any edit recomputes the bind button state.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			changeBtnStatu();
		}
	};

	private void addListener() {

		etName.addTextChangedListener(textWatcher);
		etId.addTextChangedListener(textWatcher);
		etSocialSecurityNo.addTextChangedListener(textWatcher);
		etSocialSecurityPwd.addTextChangedListener(textWatcher);
		resCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putInt("selectedCity", selectedCity);
				// The current choice is passed along to the picker; its answer arrives in
				// onActivityResult under CITYREQUESTCODE.
				IntentHelper.startActivityForResult(BindSSCardActivity.this, SelectCityActivity.class, req, CITYREQUESTCODE, b);
			}
		});

		cardTipIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showNofifyTip(v);
			}
		});

		btnBind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bindSSCard();
			}
		});

	}

	/**
	 * 显示提示
	 */
	protected void showNofifyTip(View anchor) {
		View popupView = (LayoutInflater.from(this)).inflate(mResource.layout("pay_notify_tip"), null);

		// 创建对象
		PopupWindow popupwindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popupwindow.setTouchable(true);

		// Any touch on the popup restores the unselected icon; returning false lets the popup
		// still handle the touch itself.
		popupwindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 触屏时恢复ICON现状
				cardTipIv.setImageResource(mResource.drawable("bind_notify_tip_unselected"));
				return false;
			}
		});

		// Transparent, so only the inflated tip layout is visible.
		popupwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// 显示PopupWindow
		popupwindow.showAsDropDown(anchor);
		// The icon switches to selected only if the popup actually opened.
		if (popupwindow.isShowing()) {
			// 显示时切换ICON
			cardTipIv.setImageResource(mResource.drawable("bind_notify_tip_selected"));
		}
	}

	@Override
	public void onSuccess(String method, String returnCode, Object t, String... args) {
		// Base handling runs first; only the bind result is acted on here.
		super.onSuccess(method, returnCode, t, args);
		if ("socialSecurityBind".equals(method)) {
			// 绑定成功
			SSCardListEntity.SSCardInfo sscard = (SSCardListEntity.SSCardInfo) t;
			String flag = sscard.getIsMain();
			// A null or empty main flag ends the flow here with no navigation; otherwise the flag
			// and the card id are handed to VerifyActivity.
			if (null != flag && flag.length() > 0) {
				// 需要验证
				Bundle b = new Bundle();
				b.putString("flag", flag);
				b.putString("socialSecurityId", sscard.getSocialSecurityId());
				IntentHelper.startActivityForResult(this, VerifyActivity.class, req, BINDREQUESTCODE, b);
			}

		}
	}

	/**
	 * 绑定社保
	 */
	protected void bindSSCard() {
		String name = etName.getText().toString();
		String idCard = etId.getText().toString();
		String sscard = etSocialSecurityNo.getText().toString();
		String pwd = etSocialSecurityPwd.getText().toString();

		// Name and ID formats are checked only for rows the city config made visible. Card number
		// and password are sent as typed, with only the bind button's non-empty rule applied to
		// them.
		if (llName.getVisibility() == View.VISIBLE && !ValidateUtils.isName(name)) {
			ToastUtils.makeText(this, "姓名输入格式不符，请重新输入");
		} else if (llCardNo.getVisibility() == View.VISIBLE && !ValidateUtils.isIdCard(idCard)) {
			ToastUtils.makeText(this, "身份证输入格式不符，请重新输入");
		} else {
			// The user id is read from the shared SDK user info; cityId is whatever the last city
			// result set.
			requestSSCard.bindSSCard(EbaoInfoUtils.getSdkInfo().getUserInfo().getUserId(), name, idCard, sscard, pwd, cityId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored for both request codes.
		if (resultCode == RESULT_OK) {
			if (requestCode == BINDREQUESTCODE) {// 身份认证返回
				// CLEAR_TOP together with SINGLE_TOP returns to an existing IActivity in the task
				// and closes the screens above it, this one included.
				IntentHelper.startActivity(BindSSCardActivity.this, IActivity.class, req,
						Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			} else if (requestCode == CITYREQUESTCODE) {// 选择城市返回
				Bundle overbundle = data.getExtras();
				SSCardConfigEntity.SSCardConfig config = (SSCardConfigEntity.SSCardConfig) overbundle.getSerializable("city");
				selectedCity = overbundle.getInt("selectedCity");
				cityId = config.getCityId();
				// Inputs are cleared only when switching from one named city to another; the first
				// choice, made while cityName is still null, keeps what was typed. For example,
				// picking city A and then B clears the fields, while picking A again does not.
				if (null != cityName && cityName.length() > 0 && !cityName.equals(config.getCityName())) {
					clearEdit();
				}
				cityName = config.getCityName();
				if (null != cityName && cityName.length() > 0) {
					tvCityName.setText(cityName);

					// With an empty field list, the rows keep their previous visibility.
					int cnt = config.getFieldList().size();
					if (cnt > 0) {
						llSScardinfo.setVisibility(View.VISIBLE);// 社保卡信息
						btnBind.setVisibility(View.VISIBLE);
						// Every row is hidden first, so only the fields listed in this city's
						// config end up visible; unknown field names are ignored.
						llName.setVisibility(View.GONE);
						cardNoLine.setVisibility(View.GONE);
						llCardNo.setVisibility(View.GONE);
						sscardNoLine.setVisibility(View.GONE);
						llSScardNo.setVisibility(View.GONE);
						pwdLine.setVisibility(View.GONE);
						llSSCardPwd.setVisibility(View.GONE);
						for (int i = 0; i < cnt; i++) {
							String field = (String) config.getFieldList().get(i);
							switch (field) {
							case "socialSecurityNo":// 社保卡卡号
								sscardNoLine.setVisibility(View.VISIBLE);
								llSScardNo.setVisibility(View.VISIBLE);
								etSocialSecurityNo.setOnFocusChangeListener(this);
								break;
							case "cardNo":// 身份证
								cardNoLine.setVisibility(View.VISIBLE);
								llCardNo.setVisibility(View.VISIBLE);
								// The system soft keyboard is suppressed for the ID field, which
								// gets the custom keyboard through onFocusChange.
								EbaoUtils.disableShowSoftInput(etId);
								etId.setOnFocusChangeListener(this);
								break;
							case "cardName":// 姓名
								llName.setVisibility(View.VISIBLE);
								etName.setOnFocusChangeListener(this);
								break;
							case "socialSecurityPassword":// 查询密码
								pwdLine.setVisibility(View.VISIBLE);
								llSSCardPwd.setVisibility(View.VISIBLE);
								etSocialSecurityPwd.setOnFocusChangeListener(this);
								break;
							default:
								break;
							}

						}
					}
				}
			}
		}
	}

	private boolean isEmpty(EditText t) {
		return TextUtils.isEmpty(t.getText());
	}

	/**
	 * Starts enabled and requires each visible row to be non-empty; once a check fails, later rows
	 * are skipped. For example, with name and ID visible, a filled name and an empty ID give a
	 * disabled button, and with no rows visible the button is enabled.
	 */
	private void changeBtnStatu() {
		boolean enable = true;
		if (llName.getVisibility() == View.VISIBLE) {
			enable = !isEmpty(etName);
		}
		if (llCardNo.getVisibility() == View.VISIBLE) {
			if (enable) {
				enable = !isEmpty(etId);
			}
		}
		if (llSScardNo.getVisibility() == View.VISIBLE) {
			if (enable) {
				enable = !isEmpty(etSocialSecurityNo);
			}
		}
		if (llSSCardPwd.getVisibility() == View.VISIBLE) {
			if (enable) {
				enable = !isEmpty(etSocialSecurityPwd);
			}
		}
		btnBind.setEnabled(enable);
	}

	/**
	 * 清除输入内容
	 */
	private void clearEdit() {
		// Each setText fires the shared watcher, so the bind button is recomputed after clearing.
		etName.setText("");
		etId.setText("");
		etSocialSecurityNo.setText("");
		etSocialSecurityPwd.setText("");
	}

	/**
	 * 显示小键盘
	 * 
	 * @param editView
	 */
	private void showKeyboard(final View editView) {
		// Hides the system keyboard, for the window and for this field, before the custom one
		// appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);// 隐藏软键盘

		// The keyboard view is created once and reused; its callback is replaced on each call so
		// keys go to the field that just gained focus.
		if (keyboardView == null) {
			keyboardView = new CustomKeyboardView(this);
		}
		keyboardView.setCallBack(new CustomKeyboardView.OnKeyCallBack() {

			@Override
			public void input(CharSequence str) {
				Editable editable = ((EditText) editView).getText();
				int index = ((EditText) editView).getSelectionStart();

				// Inserts at the cursor rather than appending, so typing in the middle of the text
				// works.
				editable.insert(index, str);
			}

			@Override
			public void deleteAll() {
				((EditText) editView).setText("");
			}

			@Override
			public void delete() {
				Editable editable = ((EditText) editView).getText();
				int index = ((EditText) editView).getSelectionStart();

				// Removes the character before the cursor; nothing happens at position 0 or when
				// the text is empty.
				if (editable != null && editable.length() > 0 && index > 0) {
					editable.delete(index - 1, index);
				}
			}
		});
		keyboardView.setRandom(false);
		keyboardView.setType(2);
		keyboardView.showKeyboard(editView);
	}

	public void onStop() {
		super.onStop();
		// Hiding here keeps the custom keyboard from staying up when the screen stops.
		hideKeyboard();
	}

	/**
	 * 隐藏小键盘
	 */
	private void hideKeyboard() {
		if (keyboardView != null) {
			keyboardView.hideKeyboard();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only gaining focus matters: the ID field opens the custom keyboard, and any other
		// listened field closes it. Losing focus does nothing.
		if (hasFocus) {
			if (mResource.id("et_id") == v.getId()) {// 身份证号弹出小键盘
				showKeyboard(v);
			} else {// 隐藏小键盘
				hideKeyboard();
			}
		}

	}
}
