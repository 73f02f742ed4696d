/*
 * Shows the scan outcome passed in the int extra "result": 0 sets the success message and 70994
 * sets the already-scanned message in tv_scan_result.
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

/**
 * 二维码扫描结果
 * 
 */
public class TwoCodeScanResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_code_scan);

		initView();
	}

	private void initView() {
		tvTitle.setText("扫描结果");

		if (getIntent() != null) {
			int result = getIntent().getIntExtra("result", -1);
			TextView tv_result = (TextView) findViewById(R.id.tv_scan_result);

			// Any other value, including -1 when the extra is absent, leaves the layout's own text
			// in place.
			if (result == 0) {
				tv_result.setText("恭喜您，扫描成功");
			} else if (result == 70994) {
				tv_result.setText("您已经扫描过");
			}
		}
	}

}
