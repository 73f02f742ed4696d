/*
 * Hosts the recovery flows for payment and login passwords in a layout built in code: a common
 * header above an empty container that holds fragments. The flag extra picks the title and the
 * ARG_TYPE value given to the first SendCodeFragment. When that fragment calls onNext, flags 2 and
 * 4 open CActivity for a result in reset modes, while flag 3 swaps in SetPwFragment within this
 * activity. A result of 1000 from CActivity makes this activity back out too, passing 1000 on to
 * its own caller, so that value closes the whole chain.
 */
package com.ralvafen.paysdk.ui;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.CardInfoEntity;
import com.ralvafen.paysdk.fragment.BindListFragment;
import com.ralvafen.paysdk.fragment.SendCodeFragment;
import com.ralvafen.paysdk.fragment.SetPwFragment;
import com.ralvafen.paysdk.fragment.ValidateFragment;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.support.IntentHelper;

public class DActivity extends SDKBaseActivity implements View.OnClickListener,
		BindListFragment.OnCardSelectedClickListener, SendCodeFragment.OnBtnClickListener {
	public static final int SENDCODE_TYPE2 = 2;
	public static final int SENDCODE_TYPE3 = 3;
	public static final int SENDCODE_TYPE4 = 4;

	/**
	 * Key under which the flow type reaches SendCodeFragment, as "2", "3" or "4".
	 */
	public static String ARG_TYPE = "ARG_TYPE";
	private FragmentManager fragmentManager;

	/**
	 * Stays 0 when there are no extras and becomes -1 when the extras lack "flag"; any value
	 * outside 2 to 4 adds no fragment, leaving only the header.
	 */
	private int flag;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout main = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		main.setLayoutParams(params);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setBackgroundColor(Color.parseColor("#ebebeb"));
		// Inflating with main as the root attaches the header as the first child, above the
		// fragment container added next.
		getLayoutInflater().inflate(mResource.layout("pay_common_head"), main);

		// 添加fragment
		LinearLayout fragmentLayout = new LinearLayout(this);
		// The container takes the resource id "fragment" so the transactions below and in the
		// callbacks can find it by that id.
		fragmentLayout.setId(mResource.id("fragment"));
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		fragmentLayout.setLayoutParams(params1);

		main.addView(fragmentLayout);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			flag = bundle.getInt("flag", -1);
			phone = bundle.getString("phone", "");
		}
		fragmentManager = getFragmentManager();
		// The content view is set before any fragment transaction so the container with that id is
		// in the window when the commit runs.
		setContentView(main);


		SendCodeFragment fragment;
		fragment = new SendCodeFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putString("phone", phone);
		bundle1.putString("appid", req.appId);
		bundle1.putString("shsy", req.shsy);
		bundle1.putString("systemid", req.systemId);
		fragment.setArguments(bundle1);
		switch (flag) {
		case SENDCODE_TYPE2:// 找回支付密码
			setTitle("找回支付密码");
			bundle1.putString(ARG_TYPE, "2");
			fragmentManager.beginTransaction().add(mResource.id("fragment"), fragment).commit();
			break;
		case SENDCODE_TYPE3:// 找回登录密码
			EBaoPayApi.getApi().onEvent(this, "Pay_WJ_1");
			setTitle("找回登录密码");
			bundle1.putString(ARG_TYPE, "3");
			fragmentManager.beginTransaction().add(mResource.id("fragment"), fragment).commit();
			break;
		case SENDCODE_TYPE4:// 找回支付密码
			setTitle("找回支付密码");
			bundle1.putString(ARG_TYPE, "4");
			fragmentManager.beginTransaction().add(mResource.id("fragment"), fragment).commit();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the activity resumes, it removes itself from the CallBackManager listeners.
		CallBackManager.getInstance().removeListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCardSelected(CardInfoEntity cardInfoEntity) {
		ValidateFragment fragment = new ValidateFragment();
		Bundle bundle = new Bundle();
		// The label joins the card name and last digits, e.g. name Card with last 1234 gives
		// Card(1234).
		bundle.putString(ValidateFragment.ARG_ITME_MSG, cardInfoEntity.getCardName() + "(" + cardInfoEntity.getCardLast() + ")");
		bundle.putString(ValidateFragment.ARG_ITME_TYPE, cardInfoEntity.getCardType());
		bundle.putString("appid", req.appId);
		bundle.putString("shsy", req.shsy);
		bundle.putString("systemid", req.systemId);
		fragment.setArguments(bundle);
		// Adding to the back stack lets a back press return to the previous fragment instead of
		// leaving the activity.
		getFragmentManager().beginTransaction().replace(mResource.id("fragment"), fragment).addToBackStack(null).commit();
	}

	@Override
	public void onSendCode() {
	}

	@Override
	public void onNext(String phoneNum) {
		// Flags 2 and 4 hand off to CActivity, with RESET under request 1 and RESET3 under request
		// 2; phoneNum is used only by flag 3.
		switch (flag) {
		case SENDCODE_TYPE2:// 找回支付密码
			Bundle mBundle1 = new Bundle();
			mBundle1.putInt(CActivity.EXTRA_FLAG, CActivity.EXTRA_FLAG_RESET);
			IntentHelper.startActivityForResult(this, CActivity.class, req, 1, mBundle1);
			break;
		case SENDCODE_TYPE3:// 重置登录密码
			EBaoPayApi.getApi().onEvent(this, "Pay_WJ_1_002");
			setTitle("重置登录密码");
			btnLeft.setVisibility(View.VISIBLE);
			imgBtnLeft.setVisibility(View.GONE);
			btnLeft.setText("取消");
			// Cancel calls finish directly, skipping onBackPressed, so result 1000 is not set on
			// this path.
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			SetPwFragment fragment = new SetPwFragment();
			Bundle bundle = new Bundle();
			bundle.putString("phone", phoneNum);
			bundle.putString("appid", req.appId);
			bundle.putString("shsy", req.shsy);
			bundle.putString("systemid", req.systemId);
			fragment.setArguments(bundle);
			getFragmentManager().beginTransaction().replace(mResource.id("fragment"), fragment).addToBackStack(null).commit();
			break;
		case SENDCODE_TYPE4:// 找回支付密码,设置支付密码
			Bundle mBundle = new Bundle();
			mBundle.putInt(CActivity.EXTRA_FLAG, CActivity.EXTRA_FLAG_RESET3);
			IntentHelper.startActivityForResult(this, CActivity.class, req, 2, mBundle);
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes used in onNext are matched here; any other result leaves this screen
		// open.
		if (resultCode == 1000 && (requestCode == 1 || requestCode == 2)) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Result 1000 is set on every back press, including one that only pops a fragment from the
		// back stack.
		setResult(1000);
		super.onBackPressed();
	}

}
