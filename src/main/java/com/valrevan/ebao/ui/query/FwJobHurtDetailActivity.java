/*
 * Shows the details of one work-injury case, identified by the inj_date extra from the list
 * screen. onCreate builds the views and attaches the back listener. It then reads the extra and,
 * when it is non-empty, requests the detail through SiQueryFacade. onCallBack fills the text
 * fields from the InjuryTreatmentDetail. The help and pay buttons open FwMedicalHelpActivity and
 * FwRegularPayActivity, passing the same inj_date forward.
 */
package com.valrevan.ebao.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.InjuryTreatmentDetail;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

public class FwJobHurtDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton mBackButton;
	private Context mContext;
	/**
	 * The inj_date from the launching intent, kept so the help and pay screens receive the same
	 * key. When the extra is missing or empty, no query is sent.
	 */
	private String params;
	
	private TextView mHelp;
	private TextView mPay;
	
	private TextView mCompanName;
	private TextView mTime1;
	private TextView mTime2;
	private TextView mTime3;
	private TextView mPerWage;
	private TextView mSocialWage;
	private TextView mMonths;
	private TextView mDSubsidy;
	private TextView mISubsidy;
	private TextView mFExpense;
	private TextView mMiSubsidy;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobhurt_detail);
		initView();
		addListener();
		// Runs after initView, so the text fields exist before any result can fill them.
		getParams_2();
	}
	
	private void getParams_2() {
		params = getIntent().getStringExtra("inj_date");
		// A missing or empty date skips the request, leaving the fields as the layout defines
		// them.
		if (!TextUtils.isEmpty(params)) {
			getDataFromNet(params);
		}
	}
	
	private void getDataFromNet(String param){
		// The date is wrapped into request parameters by QueryParams.injuryDateParams before the
		// detail query is sent.
		RequestParams2 request = QueryParams.injuryDateParams(param);
		
		SiQueryFacade facade = SiQueryFacade.getInstance();
		facade.addListener(this);
		facade.queryInjurySiDetail(request);
	}

	private void initView() {
		mContext = this;
		/**
		 * 实例化TopBar,设置标题
		 */
		LinearLayout linlayoutTopBar = (LinearLayout) findViewById(R.id.ll_container);
		TextView tvTitle = (TextView) linlayoutTopBar.getChildAt(0).findViewById(R.id.tv_title);
		tvTitle.setText("工伤待遇详情");
		mBackButton = (ImageButton) linlayoutTopBar.getChildAt(0).findViewById(R.id.leftBtn);
		
		mHelp = (TextView) findViewById(R.id.help);
		mPay = (TextView) findViewById(R.id.pay);
		// Help and pay get their listeners here, while the back button gets its own in
		// addListener; onClick handles all three.
		mPay.setOnClickListener(this);
		mHelp.setOnClickListener(this);
		
		mCompanName = (TextView) findViewById(R.id.compangy_name);
		mTime1 = (TextView) findViewById(R.id.time1);
		mTime2 = (TextView) findViewById(R.id.time2);
		mTime3 = (TextView) findViewById(R.id.time3);
		mPerWage = (TextView) findViewById(R.id.personal_wage);
		mSocialWage = (TextView) findViewById(R.id.social_wage);
		mMonths = (TextView) findViewById(R.id.jobhurt_months);
		mDSubsidy = (TextView) findViewById(R.id.jobhurt_denth_subsidy);
		mISubsidy = (TextView) findViewById(R.id.jobhurt_injury_subsidy);
		mFExpense = (TextView) findViewById(R.id.jobhurt_funeral_expense);
		mMiSubsidy = (TextView) findViewById(R.id.jobhurt_mi_subsidy);
		
	}

	/**
	 * 为按钮设置监听器
	 */
	private void addListener() {
		mBackButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		Intent intent;
		// Branches by view id: back finishes the screen, while help and pay each start a new
		// screen carrying the params field as inj_date.
		if(v.getId() == mBackButton.getId()) {
			finish();
		}else if (v.getId() == mHelp.getId()){
			intent = new Intent(mContext,FwMedicalHelpActivity.class);
			intent.putExtra("inj_date", params);
			startActivity(intent);
		}else if (v.getId() == mPay.getId()){
			intent = new Intent(mContext,FwRegularPayActivity.class);
			intent.putExtra("inj_date", params);
			startActivity(intent);
		}
	}
	
	
	/**
	 * Inside this method the varargs params hides the params field that holds inj_date.
	 */
	@Override
	public void onCallBack (String transId, int returnCode, BaseEntity response, String ... params) {
		super.onCallBack(transId, returnCode, response,params);
		// Only the queryInjurySiDetail result is handled, and only on returnCode 0; a failure
		// leaves the fields unchanged.
		if ("queryInjurySiDetail".equals(transId)){
			if (returnCode == 0){
				InjuryTreatmentDetail detail = (InjuryTreatmentDetail)response;
				mCompanName.setText(detail.getOrg_name());
				// Each line uses a format string resource with the detail value as its argument,
				// so the label text lives in the resources.
				mTime1.setText(getString(R.string.jobhurt_inj_date, detail.getInj_date()));
				mTime2.setText(getString(R.string.jobhurt_inj_lel_date, detail.getInj_lel_date()));
				mTime3.setText(getString(R.string.jobhurt_nurse_lel_date, detail.getNurse_lel_date()));
				mPerWage.setText(getString(R.string.jobhurt_salary, detail.getSalary()));
				mSocialWage.setText(getString(R.string.jobhurt_social_salary, detail.getSocial_salary()));
				mMonths.setText(getString(R.string.jobhurt_months, detail.getMonths()));
				mDSubsidy.setText(getString(R.string.jobhurt_denth_subsidy, detail.getDenth_subsidy()));
				mISubsidy.setText(getString(R.string.jobhurt_injury_subsidy, detail.getInjury_subsidy()));
				mFExpense.setText(getString(R.string.jobhurt_funeral_expense, detail.getFuneral_expense()));
				mMiSubsidy.setText(getString(R.string.jobhurt_mi_subsidy, detail.getMi_subsidy()));
			}
		}
	}
}
