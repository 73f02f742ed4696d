/*
 * Lists the user's bound social security cards and routes to binding and unbinding.
 * socialSecurityQuery asks requestSSCard for the cards, and onSuccess fills the list or shows the
 * empty view. Binding first goes through EActivity (request 1), then to BindSSCardActivity or
 * AuthActivity depending on whether the SDK info says the user is authenticated. Tapping a card
 * opens UnBindSSCardActivity (request 2). A successful unbind reloads the list and sets isUnbind,
 * which changes what Back does.
 */
package com.ralvafen.paysdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.SSCardListEntity;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.ui.adapter.SSCardListAdapter;

import java.util.List;

public class SSCardActivity extends SDKBaseActivity {
	
	private View btnBindCards;
	private ListView lvSSCard;
	private SSCardListAdapter cardListAdapter;
	/**
	 * Set only by the query result and null before it; row positions index straight into it
	 * because the adapter is attached only after this is assigned.
	 */
	private List<SSCardListEntity.SSCardInfo> lvSSCardInfo;
	private View btnNoCard,llSSCard;
	/**
	 * Set once a card has been unbound; from then on Back goes to IActivity instead of just
	 * closing.
	 */
	private boolean isUnbind;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mResource.layout("activity_sscard"));
		tvTitle.setText("社保卡");
		initView();
	}
	private void initView(){
		btnBindCards=findViewById(mResource.id("btn_binding_sscards"));
		btnNoCard=findViewById(mResource.id("nocard_view"));
		btnBindCards.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle2 = new Bundle();
				// Request code 1 routes EActivity's result to the binding branch of
				// onActivityResult.
				bundle2.putInt("flag", 1);
				IntentHelper.startActivityForResult(SSCardActivity.this, EActivity.class, req, 1, bundle2);
			}
		});
		llSSCard=findViewById(mResource.id("ll_sscards"));
		lvSSCard=(ListView) findViewById(mResource.id("lv_sscards"));
		cardListAdapter=new SSCardListAdapter(this);
		socialSecurityQuery();
		lvSSCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position matches this list because onSuccess hands the adapter this same
				// list.
				SSCardListEntity.SSCardInfo ssCardInfo=lvSSCardInfo.get(position);
				Bundle bundle2 = new Bundle();
				bundle2.putString("cardName", ssCardInfo.getCardName());
				bundle2.putString("cardNo", ssCardInfo.getCardNo());
				bundle2.putString("socialSecurityNo", ssCardInfo.getSocialSecurityNo());
				bundle2.putString("socialSecurityId", ssCardInfo.getSocialSecurityId());
				IntentHelper.startActivityForResult(SSCardActivity.this, UnBindSSCardActivity.class, req, 2, bundle2);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode==RESULT_OK) {
				// Authenticated users go straight to binding; others go to AuthActivity with flag
				// 4 first.
				if(EbaoInfoUtils.getSdkInfo().isAuth()){//true 已认证
					IntentHelper.startActivity(this, BindSSCardActivity.class, req);
				}else{
					Bundle bundle2 = new Bundle();
					bundle2.putInt("flag", 4);
					IntentHelper.startActivity(this, AuthActivity.class, req, bundle2);
				}
			}
		}else if(requestCode == 2){
			if (resultCode==RESULT_OK) {
				// The card list is reloaded so the removed card disappears.
				isUnbind = true;
				socialSecurityQuery();
			}
		}
	}

	private void socialSecurityQuery() {
		requestSSCard.socialSecurityQuery(EbaoInfoUtils.getSdkInfo().getUserInfo().getUserId(), null);	
	}
	
	@Override
	public void onSuccess(String action, String msg, Object json,
			String... msgDetail) {
		if ("socialSecurityQuery".equals(action)) {
			lvSSCardInfo = ((SSCardListEntity) json).getSSCardList();
			// An empty list swaps the list for the no-card view; either way the bind button is
			// then shown and enabled.
			if (lvSSCardInfo.size() > 0) {
				btnNoCard.setVisibility(View.GONE);
				llSSCard.setVisibility(View.VISIBLE);
				cardListAdapter.setListData(lvSSCardInfo);
				lvSSCard.setAdapter(cardListAdapter);
			} else {
				btnNoCard.setVisibility(View.VISIBLE);
				llSSCard.setVisibility(View.GONE);
			}
			btnBindCards.setVisibility(View.VISIBLE);
			btnBindCards.setEnabled(true);
		}
	    
	}
	
	@Override
	public void onBackPressed() {
		if (isUnbind) {
			Bundle bundle2 = new Bundle();
			bundle2.putString("action", "isunbind");
			// CLEAR_TOP with SINGLE_TOP reuses an IActivity already in the task and closes the
			// screens above it, rather than starting another; the "isunbind" action goes along in
			// the extras.
			IntentHelper.startActivity(this, IActivity.class, req, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle2);
		}else{
		    finish();
		}
	}
}
