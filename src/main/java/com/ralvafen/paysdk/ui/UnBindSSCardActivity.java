/*
 * Shows one social security card with its details masked and its balance, and unbinds it. The card
 * fields arrive as extras from the list screen. onCreate builds the view before asking for the
 * balance, so tvMoney exists when the result is shown. Unbinding first goes through EActivity
 * (request 1). Once that returns RESULT_OK the unbind request is sent, and its success ends this
 * screen with RESULT_OK.
 */
package com.ralvafen.paysdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.SSCardListEntity;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.utils.ToastUtils;

public class UnBindSSCardActivity extends SDKBaseActivity {
	
	private View btnUnBind;
	private TextView tvCardName,tvCardNo,tvSocialSecurityNo,tvMoney;
	private String cardName,cardNo,socialSecurityNo,socialSecurityId;
	/**
	 * Source of the stars used for masking; its length caps how long a card number can be masked.
	 */
	private String mask = "**************************";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mResource.layout("activity_unbindsscard"));
		tvTitle.setText("医保账户信息");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Empty strings replace missing keys; with no extras at all, the fields stay null.
			cardName=extras.getString("cardName","");
			cardNo=extras.getString("cardNo","");
			socialSecurityNo=extras.getString("socialSecurityNo","");
			socialSecurityId=extras.getString("socialSecurityId","");
		}
		initView();
		socialSecurityQueryMoney();
	}
	private void initView(){
		btnUnBind=findViewById(mResource.id("btn_binding_sscards"));
		btnUnBind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A card the current order is paying with cannot be unbound: serviceLineType is
				// other than "0" and the id matches req.socialSecurityBindId.
				if (!"0".equals(req.serviceLineType)&&socialSecurityId.equals(req.socialSecurityBindId)) {
					ToastUtils.makeText(UnBindSSCardActivity.this, "该笔订单正在使用此社保卡支付，暂不能解绑");
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("flag", 1);
				IntentHelper.startActivityForResult(UnBindSSCardActivity.this, EActivity.class, req, 1, bundle);
			}
		});
		tvCardName=(TextView) findViewById(mResource.id("tv_cardName"));
		tvCardNo=(TextView) findViewById(mResource.id("tv_cardNo"));
		tvSocialSecurityNo=(TextView) findViewById(mResource.id("tv_socialSecurityNo"));
		tvMoney=(TextView) findViewById(mResource.id("tv_money"));
		// The masked text is shown and the button enabled only when name, number and id are all
		// non-empty.
		if (cardName!=null&&cardName.length()>0&&cardNo!=null&&cardNo.length()>0&&socialSecurityId!=null&&socialSecurityId.length()>0) {
			StringBuilder cardNameMask=new StringBuilder();
			// Only the first character of the name is hidden, e.g. "ABC" becomes "*BC".
			cardNameMask.append("*");
			cardNameMask.append(cardName.substring(1));
			tvCardName.setText(cardNameMask.toString());
			StringBuilder cardNoMask=new StringBuilder();
			// Keeps the first and last characters and fills the middle with length minus 2 stars,
			// e.g. "12345678" becomes "1******8". The number needs at least 2 characters and at
			// most mask.length() + 1.
			cardNoMask.append(cardNo.substring(0, 1));
			cardNoMask.append(mask.substring(1, cardNo.length()-1));
			cardNoMask.append(cardNo.substring(cardNo.length()-1));
			tvCardNo.setText(cardNoMask.toString());
			StringBuilder socialSecurityNoMask=new StringBuilder();
			// Keeps the last four characters, e.g. "123456789" becomes "*****6789". This needs a
			// length of at most 30; shorter than 4 is shown as is.
			int index= Math.max(socialSecurityNo.length()-4, 0);
			socialSecurityNoMask.append(mask.substring(0, index));
			socialSecurityNoMask.append(socialSecurityNo.substring(index));
			tvSocialSecurityNo.setText(socialSecurityNoMask.toString());
			btnUnBind.setEnabled(true);
		}
	}

	protected void unBindSSCard() {
		requestSSCard.unBindSSCard(EbaoInfoUtils.getSdkInfo().getUserInfo().getUserId(), socialSecurityId);	
	}
	
	@Override
	public void onSuccess(String action, String msg, Object json,
			String... msgDetail) {
		if("socialSecurityUnbind".equals(action)){
			setResult(RESULT_OK);
			finish();
		}else if("socialSecurityQueryMoney".equals(action)){
			SSCardListEntity.SSCardInfo ssCardInfo=(SSCardListEntity.SSCardInfo) json;
			// The balance is shown exactly as the string in the result.
			tvMoney.setText(ssCardInfo.getMoney());
		}
		
	}
	
	@Override
	public void onError(String action, String msg, Object json,
			String... msgDetail) {
		if("socialSecurityUnbind".equals(action)){
		}else if("socialSecurityQueryMoney".equals(action)){
			
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode==RESULT_OK) {
				// The unbind request is sent only with a non-empty card id.
				if (socialSecurityId!=null&&socialSecurityId.length()>0) {
					btnUnBind.setEnabled(true);
					unBindSSCard();
				}
			}
		}
	}
	private void socialSecurityQueryMoney(){
		requestSSCard.socialSecurityQueryMoney(EbaoInfoUtils.getSdkInfo().getUserInfo().getUserId(), socialSecurityId);
	}
}
