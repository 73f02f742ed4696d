/*
 * Shows one employment-assistance record for the user, fetched through EmploymentHelper. onCreate
 * binds the six value TextViews, then iitView binds the top bar and the row and panel containers,
 * then initData registers this activity as a listener and starts queryAssistance. The result
 * arrives later in onCallBack. Each field there either fills its TextView or hides its row.
 * Afterwards the content panel or the empty panel is shown.
 */
package com.valrevan.ebao.employ;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.employ.EmploymentHelper;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.employ.EmployAssistanceInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

public class EmploymentAssiatanceActivity extends BaseActivity {
	private EmployAssistanceInfo info;
	private TextView tv_object_type, tv_difficult, tv_apply_time, tv_time,tv_flag,tv_org_name;
	private LinearLayout ll_employ_assistance, employ_assiatance_empty;
	private LinearLayout ll_object_type,ll_difficult,ll_apply_time,ll_time,ll_flg,ll_org_name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employment_assistance);
		tv_object_type = (TextView) findViewById(R.id.tv_object_type);
		tv_difficult = (TextView) findViewById(R.id.tv_difficult);
		tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_flag = (TextView) findViewById(R.id.tv_flag);
		tv_org_name = (TextView) findViewById(R.id.tv_org_name);
		// The row containers are bound before the query is started, so onCallBack finds non-null
		// layouts when it hides rows or swaps panels.
		iitView();
		initData();
	}

	private void initData() {
		EmploymentHelper helper = EmploymentHelper.getInstance();
		// The helper reports back through the onCallBack override below; registering before
		// queryAssistance means the reply cannot arrive with no listener in place.
		helper.addListener(this);
		helper.queryAssistance();
	}

	private void iitView() {
		initTopbar();
		tvTitle.setText("就业援助查询");
		ll_employ_assistance = (LinearLayout) findViewById(R.id.ll_employ_assistance);
		employ_assiatance_empty = (LinearLayout) findViewById(R.id.employ_assiatance_empty);
		ll_object_type = (LinearLayout) findViewById(R.id.ll_object_type);
		ll_difficult = (LinearLayout) findViewById(R.id.ll_difficult);
		ll_apply_time = (LinearLayout) findViewById(R.id.ll_apply_time);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		ll_flg = (LinearLayout) findViewById(R.id.ll_flg);
		ll_org_name = (LinearLayout) findViewById(R.id.ll_org_name);

	}

	@Override
	public void onCallBack(String service, int code, BaseEntity response, String... params) {
		// The base class handles every callback first. This override then reacts only to its own
		// service name with code 0. Any other service or a non-zero code leaves the screen as the
		// layout defines it.
		super.onCallBack(service, code, response, params);
		if ("employAssiatanceQuery".equals(service) && code == 0) {

			Log.e("code", "employAssiatance================" + code);
			EmployAssistanceInfo info = (EmployAssistanceInfo) response;
			if (info != null) {
				// A value counts as absent when it is null, empty or the four-letter text "null".
				// Its whole row is then hidden instead of showing a blank label. Nothing here
				// makes a hidden row visible again.
				if (info.getEm_ass_object_type() == null || info.getEm_ass_object_type().equals("null") || info.getEm_ass_object_type().equals("")) {
					ll_object_type.setVisibility(View.GONE);
				} else {
					tv_object_type.setText(info.getEm_ass_object_type());
				}
				if (info.getMajor_difficulties() == null || info.getMajor_difficulties().equals("null") || info.getMajor_difficulties().equals("")) {
					ll_difficult.setVisibility(View.GONE);
				} else {
					tv_difficult.setText(info.getMajor_difficulties());
				}
				if (info.getApply_date() == null || info.getApply_date().equals("null") || info.getApply_date().equals("")) {
					ll_apply_time.setVisibility(View.GONE);
				} else {
					tv_apply_time.setText(info.getApply_date());
				}
				if (info.getConfirm_date() == null || info.getConfirm_date().equals("null") || info.getConfirm_date().equals("")) {
					ll_time.setVisibility(View.GONE);
				} else {
					tv_time.setText(info.getConfirm_date());
				}
				if (info.getValid_flg() == null || info.getValid_flg().equals("null") || info.getValid_flg().equals("")) {
					ll_flg.setVisibility(View.GONE);
				} else {
					tv_flag.setText(info.getValid_flg());
				}
				if (info.getOrg_name() == null || info.getOrg_name().equals("null") || info.getOrg_name().equals("")) {
					ll_org_name.setVisibility(View.GONE);
				} else {
					tv_org_name.setText(info.getOrg_name());
				}
				// This test looks only for Java null. If all six fields are "" or "null", every
				// row is hidden above, yet this check still picks the content panel over the empty
				// panel.
				if (info.getOrg_name()==null&&info.getValid_flg()==null&&info.getConfirm_date()==null&&info.getApply_date()==null&&info.getMajor_difficulties()==null&&info.getEm_ass_object_type()==null) {
					ll_employ_assistance.setVisibility(View.GONE);
					employ_assiatance_empty.setVisibility(View.VISIBLE);
				} else {
					ll_employ_assistance.setVisibility(View.VISIBLE);
					employ_assiatance_empty.setVisibility(View.GONE);
				}
			} else {
				// A null response is treated like an empty record: only the empty panel is shown.
				ll_employ_assistance.setVisibility(View.GONE);
				employ_assiatance_empty.setVisibility(View.VISIBLE);
			}

		}
	}
}
