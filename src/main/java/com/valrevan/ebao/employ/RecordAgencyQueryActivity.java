/*
 * Shows a file-agency record fetched through the EmploymentHelper singleton. onCreate binds views,
 * registers this activity as a listener and starts queryFileAgency, and onCallBack reacts to the
 * reply. Each of the four values fills its row or hides it. Depending on what came back, either
 * the content block or the record_agency_empty layout is shown.
 */
package com.valrevan.ebao.employ;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a.a.employ.EmploymentHelper;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.employ.FileAgentInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

public class RecordAgencyQueryActivity extends BaseActivity {
	private TextView tv_file_no;
	private TextView tv_file_change;
	private TextView tv_file_state;
	private TextView tv_into_org_name;
	/**
	 * Empty-state layout, shown in place of ll_content when there is no record.
	 */
	private RelativeLayout mLayout;
	private LinearLayout ll_content;
	private LinearLayout ll_file_no;
	private LinearLayout ll_file_change;
	private LinearLayout ll_file_state;
	private LinearLayout ll_into_org_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_agency);
		tv_file_no = findViewById(R.id.tv_file_no);
		tv_file_change = findViewById(R.id.tv_file_change);
		tv_file_state = findViewById(R.id.tv_file_state);
		tv_into_org_name = findViewById(R.id.tv_into_org_name);
		initView();
		// initView runs before initData, so every row and layout is bound before a reply can
		// arrive.
		initData();
	}

	private void initData() {
		EmploymentHelper mHelper = EmploymentHelper.getInstance();
		mHelper.addListener(this);
		mHelper.queryFileAgency();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("档案代理查询");

		mLayout = findViewById(R.id.record_agency_empty);
		ll_content = findViewById(R.id.ll_content);
		ll_file_no = findViewById(R.id.ll_file_no);
		ll_file_change = findViewById(R.id.ll_file_change);
		ll_file_state = findViewById(R.id.ll_file_state);
		ll_into_org_name = findViewById(R.id.ll_into_org_name);
	}

	@Override
	public void onCallBack(String actionName, int success, BaseEntity resultModel, String... params) {
		super.onCallBack(actionName, success, resultModel, params);
		// Handles only fileAgencyQuery with success code 0; any other action or code changes
		// nothing here.
		if ("fileAgencyQuery".equals(actionName) && success == 0) {
			FileAgentInfo result = (FileAgentInfo) resultModel;
			if (result != null) {
				// Each value is shown only if it is not null, not the text "null" and not empty;
				// otherwise its LinearLayout row is set to GONE. The org name from the result goes
				// into tv_into_org_name.
				if (result.getFile_no() != null && !result.getFile_no().equals("null") && !result.getFile_no().equals("")) {
					tv_file_no.setText(result.getFile_no());
				} else {
					ll_file_no.setVisibility(View.GONE);
				}
				if (result.getFile_change_into_date() != null && !result.getFile_change_into_date().equals("null") && !result.getFile_change_into_date().equals("")) {
					tv_file_change.setText(result.getFile_change_into_date());
				} else {
					ll_file_change.setVisibility(View.GONE);
				}
				if (result.getFile_state() != null && !result.getFile_state().equals("null") && !result.getFile_state().equals("")) {
					tv_file_state.setText(result.getFile_state());
				} else {
					ll_file_state.setVisibility(View.GONE);
				}
				if (result.getOrg_name() != null && !result.getOrg_name().equals("null") && !result.getOrg_name().equals("")) {
					tv_into_org_name.setText(result.getOrg_name());
				} else {
					ll_into_org_name.setVisibility(View.GONE);
				}
				// Switches to the empty layout only when all four getters return null. For
				// example, a file number with three null fields keeps ll_content visible with just
				// the number row.
				if(result.getFile_no() == null
						&& result.getFile_change_into_date() == null
						&& result.getFile_state() == null
						&& result.getOrg_name() == null) {
					ll_content.setVisibility(View.GONE);
					mLayout.setVisibility(View.VISIBLE);
				}else{
					ll_content.setVisibility(View.VISIBLE);
					mLayout.setVisibility(View.GONE);
				}
			} else {
				ll_content.setVisibility(View.GONE);
				mLayout.setVisibility(View.VISIBLE);
			}
		}
	}

}
