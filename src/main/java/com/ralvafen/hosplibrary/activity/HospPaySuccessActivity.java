/*
 * Shows the payment-success screen and sets PalmHospApplication.bRefreshHospital to true each time
 * it is created. When the "type" extra is anything other than "1", the status text and the three
 * process steps are replaced with outpatient check/test instructions. Type "1" keeps the texts
 * from the layout.
 */
package com.ralvafen.hosplibrary.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.base.BaseActivity;

/**
 * 支付成功界面
 */
public class HospPaySuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_hosp_pay_success);
		// Set on every creation, before any view setup.
		PalmHospApplication.bRefreshHospital = true;
		
		initView();
	}
	
	private void initView()
	{
		tvTitle.setText("支付成功");
		TextView stateDetailText = (TextView) findViewById(R.id.stateDetailText);
		TextView itemName = (TextView) findViewById(R.id.itemName); // 诊疗流程

		TextView processFirst = (TextView) findViewById(R.id.processFirst);
		TextView processSecond = (TextView) findViewById(R.id.processSecond);
		TextView processThird = (TextView) findViewById(R.id.processThird);

		String type = getIntent().getStringExtra("type");
		// Putting the literal first avoids a NullPointerException, so a missing "type" extra takes
		// this branch too.
		if (!"1".equals(type)) { // 非住院
			
			stateDetailText.setText("您已支付成功，请携带您的就诊卡到医院检查/检验科室进行诊疗。");
			itemName.setText("诊疗流程");
			processFirst.setText("携带医院就诊卡前往执行科室");
			processSecond.setText("向执行医师出示医院就诊卡");
			processThird.setText("执行医师为用户检查/检验");
		}
	}

}
