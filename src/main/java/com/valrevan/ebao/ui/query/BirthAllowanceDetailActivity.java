/*
 * Shows one birth allowance record, identified by the date and type extras passed from the list
 * screen. onCreate first looks up the text views, then reads the extras and sends the detail
 * query. onCallBack fills each view with a formatted string once the facade answers. That order
 * matters because the callback writes to the views found in initView.
 */
package com.valrevan.ebao.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.BiRemunerationDetail;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

public class BirthAllowanceDetailActivity extends BaseActivity {

	private TextView mBirthOrg,mMode,mTime,mCount,mStand,mDays,mTotal;
	private String birthDate,type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_birth_allowance_detail);
		initView();
		getBirhtDate();
	}
	/**
	 * Without an intent both values stay null, and the query is still sent with them.
	 */
	private void getBirhtDate(){
		Intent intent=getIntent();
		if(intent!=null){
			birthDate=intent.getStringExtra("brith_date");
			type=intent.getStringExtra("type");
		}
		getData(birthDate,type);
	}
	
	private void initView() {
		initTopbar();
		tvTitle.setText("生产津贴");
		LinearLayout parent = (LinearLayout) findViewById(R.id.parent);
		
		mBirthOrg=(TextView) findViewById(R.id.birth_org_name);
		mMode=(TextView) findViewById(R.id.birth_mode);
		mTime=(TextView) findViewById(R.id.birth_time);
		mCount=(TextView) findViewById(R.id.birth_count);
		mStand=(TextView) findViewById(R.id.birth_stand);
		mDays=(TextView) findViewById(R.id.confirm_days);
		mTotal=(TextView) findViewById(R.id.comfirm_total);
	}
	private void getData(String birthDate,String type){
		RequestParams2 params=QueryParams.birthDateAndTypeParams(birthDate, type);
		SiQueryFacade siQueryFacade = SiQueryFacade.getInstance();
		// Registers as listener before querying, so the reply reaches onCallBack under the id
		// queryBirthBountyDetail.
		siQueryFacade.addListener(this);
		siQueryFacade.queryBirthBountyDetail(params);
	}

	@Override
	public void onCallBack(String serviceId, int ret, BaseEntity entity,
			String... values) {
		super.onCallBack(serviceId, ret, entity, values);
		if ("queryBirthBountyDetail".equals(serviceId)) {
			// On a non-zero ret nothing changes, and the views keep their layout text.
			if (ret == 0) {
				BiRemunerationDetail bean=(BiRemunerationDetail) entity;
				// Each value is inserted into a string resource format, so the label wording lives
				// in resources.
				mBirthOrg.setText(getString(R.string.birth_org_name, bean.getOrg_name()));
				mMode.setText(getString(R.string.birth_mode, bean.getBirth_mode()));
				mTime.setText(getString(R.string.birth_time, bean.getBrith_date()));
				// The count row is always hidden when a detail arrives.
				mCount.setVisibility(View.GONE);
				mStand.setText(getString(R.string.birth_stand, bean.getBrith_stand()));
				mDays.setText(getString(R.string.confirm_days, bean.getDays()));
				mTotal.setText(getString(R.string.comfirm_total, bean.getTotal()));
			}
		}
	}
	
}
