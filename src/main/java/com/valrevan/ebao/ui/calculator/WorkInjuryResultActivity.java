/*
 * Shows work-injury compensation results for values passed in the starting Intent. onCreate finds
 * the views first, then reads the extras and picks the living or death layout, then sends the
 * request to the calculator service. The order matters because getIntentData changes views that
 * initView looks up, and the request uses the fields that getIntentData fills. The reply in
 * onCallBack fills the result fields for both layouts, but only the layout chosen by deadFlg is
 * visible.
 */
package com.valrevan.ebao.ui.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.calculator.CalculatorManager;
import cn.talrolor.core.calculator.CalculatorParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.calculator.InjTreatmentResult;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

/**
 * @description：工伤赔偿
 */
public class WorkInjuryResultActivity extends BaseActivity {
	private String localSal;
	private String conIncome;
	private String salary;
	private String injRank;
	private String nurseRank;
	private TextView mMedMonths;
	private TextView mMeMoney;
	private TextView mInjuryMoths;
	private TextView mInMoney;
	private TextView injurtText;
	private TextView nursetText;
	private TextView mOneInjury;
	private TextView mOneNurse;
	private LinearLayout liveLayout;
	private LinearLayout deadLayout;
	/**
	 * Read from the "deadFlg" extra and false when absent; it picks the layout and is sent to the
	 * service as "true" or "false".
	 */
	private boolean isDead;
	private TextView mShowTip;
	private TextView mDeadMoney;
	private TextView mDeadTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gsdy_result);
		// Must run before getIntentData, which sets visibility and text on the views looked up
		// here.
		initView();
		getIntentData();
		getDataFromNet();
	}

	private void getIntentData() {
		localSal = getIntent().getStringExtra("local_salary");
        conIncome = getIntent().getStringExtra("contry_income");
        salary = getIntent().getStringExtra("salary");
        injRank = getIntent().getStringExtra("inj_lvl_id");
        nurseRank = getIntent().getStringExtra("nurse_lvl_id");
        // A missing string extra leaves its field null, and that null is what buildSalaryParams
        // receives.
        isDead=getIntent().getBooleanExtra("deadFlg", false);
        if (!isDead) {
    		// INVISIBLE hides the other layout but still keeps its space in the parent.
    		liveLayout.setVisibility(View.VISIBLE);
    		deadLayout.setVisibility(View.INVISIBLE);
    		mShowTip.setText(getResources().getString(R.string.job_hurt_tip));
    		// The rank ids are formatted into the labels through string resources with
    		// placeholders.
    		injurtText.setText(getString(R.string.injury_rank, injRank));
			nursetText.setText(getString(R.string.nurse_rank, nurseRank));
		}else {
			liveLayout.setVisibility(View.INVISIBLE);
    		deadLayout.setVisibility(View.VISIBLE);
    		mShowTip.setText(getResources().getString(R.string.job_hurt_dead_tip));
			// The death year comes straight from the "deadyear" extra and is used only for this
			// label.
			mDeadTime.setText(getString(R.string.dead_time, getIntent().getStringExtra("deadyear")));
		}
	}

	private void initView() {
		tvTitle.setText("计算结果");
		injurtText = (TextView) findViewById(R.id.injur_rank);
        nursetText = (TextView) findViewById(R.id.nurse_rank);
        mInjuryMoths = (TextView) findViewById(R.id.injury_months);
        mMedMonths = (TextView) findViewById(R.id.medical_months);
        mInMoney = (TextView) findViewById(R.id.injury_money);
        mMeMoney = (TextView) findViewById(R.id.medical_money);
        mOneInjury = (TextView) findViewById(R.id.injury_per_month);
        mOneNurse = (TextView) findViewById(R.id.nurse_per_month);
        liveLayout=(LinearLayout) findViewById(R.id.live);
        deadLayout=(LinearLayout) findViewById(R.id.dead);
        mShowTip=(TextView) findViewById(R.id.show_tips);
        mDeadMoney=(TextView) findViewById(R.id.dead_money);
        mDeadTime=(TextView) findViewById(R.id.dead_time);
	}

	private void getDataFromNet() {
		// The death flag travels as text, so a death case sends "true".
		RequestParams2 params = CalculatorParams.buildSalaryParams(localSal, conIncome, salary, injRank, nurseRank,String.valueOf(isDead));
		CalculatorManager mMgr = CalculatorManager.getInstance();
		mMgr.addListener(this);
		mMgr.calculateWorkInjury(params);
	}

	@Override
	public void onCallBack(String action, int statusCode, BaseEntity entity, String... otherParties) {
		super.onCallBack(action, statusCode, entity, otherParties);
		// Only the work-injury action is handled here; a non-zero statusCode leaves the result
		// fields as laid out.
		if ("calculatorWorkInjury".equals(action)) {
			if (statusCode == 0) {
                InjTreatmentResult result = (InjTreatmentResult) entity;
                mInjuryMoths.setText(getString(R.string.confirm_months, result.getInj_months()));
                mInMoney.setText(getString(R.string.confirm_money, result.getInj_subsidy()));
                mMedMonths.setText(getString(R.string.confirm_months, result.getMe_months()));
                mMeMoney.setText(getString(R.string.confirm_money, result.getMe_subsidy()));
                // Death and living fields are filled alike; the layout chosen in getIntentData
                // decides which ones the user sees.
                mDeadMoney.setText(getString(R.string.onetime_jobdead, result.getDead_subsidy()));
                mOneInjury.setText(getString(R.string.shangcan_jietie, result.getInj_remuneration()));
                mOneNurse.setText(getString(R.string.nurse_jintie, result.getNurse_amount()));
            }
		}
	}
	

}
