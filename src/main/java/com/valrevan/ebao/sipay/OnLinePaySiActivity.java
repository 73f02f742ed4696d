/*
 * Shows an online payment menu with four entries. Only the first entry starts a request: it asks
 * PayFacade to run "judgeOldCanPay". onCallBack then opens NewAddPayListActivity when the result
 * is 0, or shows the entity's error through DialogUtils2. The other three entries only show a
 * toast.
 */
package com.valrevan.ebao.sipay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.a.a.pay.PayFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

public class OnLinePaySiActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mPay1, mPay2, mPay3, mPay4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_on_line_pay);
		initView();
	}

	private void initView() {
		tvTitle.setText("在线缴费");
		mPay1 = (TextView) findViewById(R.id.on_line_pay1);
		mPay2 = (TextView) findViewById(R.id.on_line_pay2);
		mPay3 = (TextView) findViewById(R.id.on_line_pay3);
		mPay4 = (TextView) findViewById(R.id.on_line_pay4);
		mPay1.setOnClickListener(this);
		mPay2.setOnClickListener(this);
		mPay3.setOnClickListener(this);
		mPay4.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Views are matched by comparing the clicked id with each stored TextView's id, checked in
		// order.
		if (v.getId() == mPay1.getId()) {
			PayFacade.getInstance().judgeOldCanPay();
		} else if (v.getId() == mPay2.getId()) {
			UiHelper.showToast(mContext, "该功能尚未开通，敬请期待");
		} else if (v.getId() == mPay3.getId()) {
			UiHelper.showToast(mContext, "该功能尚未开通，敬请期待");
		} else if (v.getId() == mPay4.getId()) {
			UiHelper.showToast(mContext, "该功能尚未开通，敬请期待");
		}
	}
	

	@Override
	public void onCallBack(String action, int result, BaseEntity entity,
			String... str) {
		super.onCallBack(action, result, entity, str);
		// The outcome of the check arrives here, not in onClick. Only callbacks tagged
		// "judgeOldCanPay" are handled, and every other action goes to the base class alone.
		if ("judgeOldCanPay".equals(action)) {
			if (result == 0) {
				startActivity(new Intent(mContext,NewAddPayListActivity.class));
			}
			else{
				DialogUtils2.showEntityErrorDialog(entity,mContext, null);
		
			}
		}
		
	}

}
