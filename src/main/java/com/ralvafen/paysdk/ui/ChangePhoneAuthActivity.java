/*
 * Shows the user's real-name verification details and offers either to verify or to change the
 * verified phone number. initView hides all three layouts and the button, then getAuthMsg asks the
 * server for the data. When queryRealNameInfo succeeds, initData runs first and authOrNo second,
 * so the details only appear after the answer arrives. initData copies the received real-name
 * status into the shared user info before either method checks isAuth; that check then picks the
 * labels, the visible layout and where btnClick leads. onNewIntent repeats the whole reset and
 * query.
 */
package com.ralvafen.paysdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.AuthEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.utils.StringUtils;

/**
 * 更换手机认证手机号
 */
public class ChangePhoneAuthActivity extends SDKBaseActivity {

	private View layout1, layout2, layout3;

	private TextView isAuthTv, nameTv, numTv, phoneTv, idCardTv;
	private Button pay_btn_nextstep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mResource.layout("activity_pay_changephone_auth"));
		tvTitle.setText("实名认证");
		initView();
	}

	/**
	 * Puts the layouts and the button back to hidden before each query; called from both onCreate
	 * and onNewIntent.
	 */
	private void initView(){
		layout1 = findViewById(mResource.id("layout1"));
		layout1.setVisibility(View.GONE);
		layout2 = findViewById(mResource.id("layout2"));
		layout2.setVisibility(View.GONE);
		layout3 = findViewById(mResource.id("layout3"));
		layout3.setVisibility(View.GONE);
		nameTv = (TextView) findViewById(mResource.id("nameTv"));
		isAuthTv = (TextView) findViewById(mResource.id("isAuthTv"));
		idCardTv = (TextView) findViewById(mResource.id("idCardTv0"));
		numTv = (TextView) findViewById(mResource.id("numTv"));
		phoneTv = (TextView) findViewById(mResource.id("phoneTv"));
		pay_btn_nextstep = (Button) findViewById(mResource.id("pay_btn_nextstep"));
		pay_btn_nextstep.setVisibility(View.GONE);
		getAuthMsg();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initView();
	}

	private void initData(AuthEntity entity) {
		// A null answer leaves the details and the button hidden, yet authOrNo still runs
		// afterwards and shows either layout2 or layout3.
		if(entity == null){
			pay_btn_nextstep.setVisibility(View.GONE);
			layout1.setVisibility(View.GONE);
			return;
		}
		pay_btn_nextstep.setEnabled(true);
		EbaoInfoUtils sdkInfo= EbaoInfoUtils.getSdkInfo();
		LoginEntity loginentity= sdkInfo.getUserInfo();
		// The stored user is updated and written back before sdkInfo.isAuth() is checked on the
		// next line.
		loginentity.setRealNameStatus(entity.getRealNameStatus());
		sdkInfo.setUserInfo(loginentity);
		if (sdkInfo.isAuth()) {
			nameTv.setText(entity.getRealNameName());
			idCardTv.setText(entity.getRealNameCardNo());
			String numStr = entity.getRealNameBankNo();
			// Keeps only the last four characters, e.g. 6222000011112222 becomes 2222; strings of
			// four or fewer characters stay as they are.
			if (!TextUtils.isEmpty(numStr)) {
				if (numStr.length() > 4)
					numStr = numStr.substring(numStr.length() - 4);
			}
			// Bank name and card type are appended only when both are present.
			if(TextUtils.isEmpty(entity.getBankName())||TextUtils.isEmpty(entity.getBankTypeName())){
				numTv.setText("尾号" + numStr);
			}else{
				numTv.setText("尾号" + numStr+"  ("+entity.getBankName()+"  "+entity.getBankTypeName()+")");
			}
			phoneTv.setText(StringUtils.phone2Hide(entity.getRealNamePhone()));
		} else {
			// Without verification, the masked user code takes the place of the real name.
			nameTv.setText(StringUtils.phone2Hide(loginentity.getUserCode()));//未实名时显示用户名
			idCardTv.setText("－－");
		}
		layout1.setVisibility(View.VISIBLE);
		pay_btn_nextstep.setVisibility(View.VISIBLE);
	}

	private void authOrNo() {
		if (EbaoInfoUtils.getSdkInfo().isAuth()) {//已实名认证
			isAuthTv.setText("已实名");
			isAuthTv.setBackgroundColor(Color.parseColor("#7ed321"));
			layout3.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			pay_btn_nextstep.setText("更换实名认证手机号");
			EBaoPayApi.getApi().onEvent(this, "Pay_SM_1_004_01");
		} else {
			isAuthTv.setText("未实名");
			isAuthTv.setBackgroundColor(Color.parseColor("#999999"));
			layout2.setVisibility(View.VISIBLE);
			layout3.setVisibility(View.GONE);
			pay_btn_nextstep.setText("实名认证");
			EBaoPayApi.getApi().onEvent(this, "Pay_SM_1_004");
		}
	}

	private void getAuthMsg() {
		EbaoInfoUtils sdkInfo= EbaoInfoUtils.getSdkInfo();
		LoginEntity loginentity= sdkInfo.getUserInfo();
		request.getAuthData(loginentity.getUserId());
	}

	@Override
	public void onSuccess(String whichLink, String tag, Object obj, String... params) {
		if ("queryRealNameInfo".equals(whichLink)) {
			initData((AuthEntity) obj);
			authOrNo();
		}
	}

	/**
	 * Verified users go straight to AuthActivity with flag 3; others first open EActivity with
	 * flag 1 for a result under request code 1, which onActivityResult handles.
	 */
	public void btnClick(View view) {
		if (EbaoInfoUtils.getSdkInfo().isAuth()) {
			//去更换手机号实名认证
			Bundle mBundle = new Bundle();
			mBundle.putInt("flag", 3);
			IntentHelper.startActivity(this, AuthActivity.class, req,mBundle);
		} else {
			EBaoPayApi.getApi().onEvent(this, "Pay_SM_1_001");
			Bundle mBundle = new Bundle();
			mBundle.putInt("flag", 1);
			IntentHelper.startActivityForResult(this, EActivity.class, req,1,mBundle);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK moves on, to AuthActivity with flag 5; any other
		// result leaves this screen as it is.
		if(requestCode==1&&resultCode==RESULT_OK){
			Bundle mBundle = new Bundle();
			mBundle.putInt("flag", 5);
			IntentHelper.startActivity(this, AuthActivity.class, req,mBundle);
		}
	}
}
