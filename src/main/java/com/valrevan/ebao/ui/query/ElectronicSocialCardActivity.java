/*
 * Opens the electronic social card SDK for the card number and name passed in the launching
 * Intent, then records the outcome. initData asks the facade for a sign string. On success, the
 * SDK is started with the main URL, "?" and that string. The SDK's JSON result is parsed, and for
 * action types "001" and "003" the signature is saved and the session's UserInfo is updated. The
 * fields set in initData are read later inside the SDK callback.
 */
package com.valrevan.ebao.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.talrolor.core.common.UserSession;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.ElectronicSocialCard;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.app.vo.sicard.ElectronicBean;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.JsonHelper;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class ElectronicSocialCardActivity extends BaseActivity {

	private String nameStr, idStr, actionType;
	private SiQueryFacade mSIManager;
	private UserInfo userInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electronic_social_card);
		initData();
	}

	private void initData(){
		userInfo = UserSession.getInstance().getUserInfo();
		Intent mIntent = getIntent();
		// These two extras are sent in the first query and reused unchanged in the later save
		// request.
		idStr = mIntent.getStringExtra("cardNo");
		nameStr = mIntent.getStringExtra("xm");
		mSIManager = SiQueryFacade.getInstance();
		mSIManager.addListener(this);
		RequestParams2 params = new RequestParams2();
		params.addParam("cardNo",idStr);
		params.addParam("xm",nameStr);
		mSIManager.querySocialCardSign(params);

	}

	@Override
	public void onCallBack(String action, int state, BaseEntity entity, String... params) {
		super.onCallBack(action, state, entity, params);
		if("queryElectronicSocialCardSign".equals(action)){
			if (state == 0){
				ElectronicSocialCard mElectronicSocialCard = (ElectronicSocialCard)entity;
				// The start address is built by plain concatenation: main URL M and sign string S
				// give M?S.
				EsscSDK.getInstance().startSdk(mContext,Biap.getInstance().getMainUrl()+"?"+mElectronicSocialCard.getSignstr(), new ESSCCallBack() {
					@Override
					public void onESSCResult(String result) {
						ElectronicBean mElectronicBean = JsonHelper.fromJson(result,ElectronicBean.class);
						actionType = mElectronicBean.getActionType();
						// Only action types "001" and "003" save anything; any other value leaves
						// both server and session data untouched.
						if (actionType.equals("001") || actionType.equals("003")){
							RequestParams2 params = new RequestParams2();
							params.addParam("actionType", mElectronicBean.getActionType());
							params.addParam("signLevel",mElectronicBean.getSignLevel());
							params.addParam("signNo",mElectronicBean.getSignNo());
							params.addParam("validDate",mElectronicBean.getValidDate());
							params.addParam("aab301",mElectronicBean.getAab301());
							params.addParam("signDate",mElectronicBean.getSignDate());
							params.addParam("qrcodePay",mElectronicBean.getQrcodePay());
							params.addParam("busiSeq",mElectronicBean.getBusiSeq());
							params.addParam("xm",nameStr);
							params.addParam("idNo",idStr);
							// The status is read before the updates below change it, so a status
							// of "0" is sent as "0" and only then set to "1".
							params.addParam("realNmaeStatus",userInfo.getRealNameStatus());
							mSIManager.saveSignature(params);
						}
						// "001" also stores the Intent's name and ID on the user; "003" resets the
						// flag to "0" and keeps the stored name and ID.
						if (actionType.equals("001")){
							userInfo.setFlag("1");
							userInfo.setRealNameStatus("1");
							userInfo.setReal_name(nameStr);
							userInfo.setId_cert_no(idStr);
						}else if (actionType.equals("003")){
							userInfo.setFlag("0");
							userInfo.setRealNameStatus("1");
						}
					}
				});
			}
		}else if ("signReSign".equals(action)) {
			// The "signReSign" reply is only logged.
			Log.e("sssssssssssssssssss", "sssssssssssssssssssssssssssssssssss" );
		}
	}
}
