/*
 * Shows a static unemployment benefit detail screen that only inflates its layout and sets the top
 * bar title.
 */
package com.valrevan.ebao.ui.query;

import android.os.Bundle;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

public class FwLoseJobDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_losejob_detail);
		initTopbar();
		tvTitle.setText("失业保险金额领取明细");
	}

}
