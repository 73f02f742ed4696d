/*
 * Lets the user edit their nickname. The field is prefilled from the session user with the cursor
 * at the end. On confirm the trimmed text is validated, then sent as a rename request through
 * SecurityFacade. A success reply tagged "ModifyUserName" writes the name to LoginRecordStore and
 * the session user, then closes the page. The nickName field carries the submitted value from the
 * click to that callback.
 */
package com.valrevan.ebao.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.talrolor.core.common.UserInfoListener;
import cn.talrolor.core.common.EventBus;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;
import cn.common.core.security.record.LoginRecordStore;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.UiHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeUserNameActivity extends BaseActivity implements View.OnClickListener,
		UserInfoListener {

	private Button mButton;
	private EditText mEditText;
	private Context mContext;
	/**
	 * Set in actionChangeUseName and read in onCallBack, so the stored name is the one that was
	 * sent, not whatever the field holds when the reply arrives.
	 */
	private String nickName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_username);
		EventBus.getInstance().addListener(this);
		mContext = this;
		tvTitle.setText("修改用户名");
		mEditText = (EditText) findViewById(R.id.sbAccountEt);
		// Caps typing at 18 characters, the same upper bound isTruePattern checks.
		mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		mButton = (Button) findViewById(R.id.confirm_auth);
		mButton.setOnClickListener(this);
		initUserInfo(UserSession.getInstance().getUserInfo());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().removeListener(this);
	}
	
	/**
	 * 设置文本的内容以及位置
	 */
	private void initUserInfo(UserInfo user) {
		if(user != null){
			String real_name = user.getNickname();
			
			if (!TextUtils.isEmpty(real_name)) {
				mEditText.setText(real_name);
				Editable text = mEditText.getText();
				// Places the cursor after the prefilled name so typing appends to it.
				Selection.setSelection(text, text.length());
				
			}
		}else{
			finish();
		}
	}
	
	/**
	 * 根据输入的信息进行设置按钮是否可点击
	 */
	private void btnStateChange() {
		if(mEditText != null){
			String text = mEditText.getText().toString().trim();
			if(TextUtils.isEmpty(text)||!isTruePattern(text)){
				mButton.setEnabled(false);
			} else {
				mButton.setEnabled(true);
			}
		}else{
			mButton.setEnabled(false);
		}
	}
	
	/**
	 * 判断输入是否满足要求：中文或字母开头，长度为4-18
	 */
	private boolean isTruePattern(String userName) {
		boolean flag = false;
		if (!TextUtils.isEmpty(userName)) {
			String ch = userName.substring(0, 1);
			char char1 = userName.toCharArray()[0];
			if (userName.length() <= 18 && userName.length() >= 4
					&& (Character.isLetter(char1) || isChinese(ch))) {
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * 判断是否为中文字符
	 */
	private boolean isChinese(String str) {
		// Matches exactly one character in the range U+4E00 to U+9FA5, so it is only given the
		// first character of the name.
		String regex = "[\\u4e00-\\u9fa5]";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_auth:// 确认按钮进行设置用户名操作
			actionChangeUseName();
			break;
		default:
			break;
		}
	}
	
	private void actionChangeUseName() {
		nickName = mEditText.getText().toString().trim();

		// Re-checks at click time on the trimmed text and shows a toast instead of sending when
		// the name is invalid.
		if (!isTruePattern(nickName)) {
			UiHelper.showToast(mContext, "请输入有效的用户名");
		} else {
			RequestParams2 params = SecurityParams.buildUserNameRequest(nickName);
			SecurityFacade manager = SecurityFacade.getInstance();
			manager.addListener(this);
			manager.modifyUserName(params);
		}
	}
	
	@Override
	public void onCallBack(String tag, int rspCode, BaseEntity be, String... args) {
		super.onCallBack(tag, rspCode, be, args);
		if ("ModifyUserName".equals(tag)) {
			// Only code 0 is handled here; any other code leaves the page open with nothing shown
			// beyond what the base class does.
			if (rspCode == 0) {
				LoginRecordStore.saveNickname(nickName);
				UserInfo user = UserSession.getInstance().getUserInfo();
				user.setNickname(nickName);
				UserSession.getInstance().setUserInfo(user);
				finish();
				UiHelper.showToast(mContext, "修改用户名成功");
			} 
		}
	}
	
	@Override
	public void changeUserInfo(UserInfo user, int stateCode) {
		initUserInfo(user);
	}
}
