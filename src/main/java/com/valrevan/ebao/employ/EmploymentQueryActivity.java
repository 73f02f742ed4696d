/*
 * Shows a person's employment and unemployment registrations together with their certificate and
 * yearly-check data, fetched through EmploymentHelper.queryRegister. onCreate binds every value
 * view and row, initView adds the top bar and the two panels, and initData registers this activity
 * and sends the query. onCallBack first decides which of the employment section and the
 * unemployment section stay visible. It then fills or hides each row, and finally swaps between
 * the content panel and the empty panel.
 */
package com.valrevan.ebao.employ;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.employ.EmploymentHelper;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.employ.EmployUnemployInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

public class EmploymentQueryActivity extends BaseActivity {
	private TextView tv_number, tv_date, tv_sign, tv_effect, tv_agency, tv_check, tv_goto, tv_employ_time, tv_employ_sign, tv_company_name, tv_employ_agence, tv_unemploy_time, tv_unemploy_sign,
			tv_unemploy_agency;
	private LinearLayout employ_query_empty, ll_employ_query, ll_employ_info, ll_unemoloy_info;
	private LinearLayout ll_number, ll_date, ll_sign, ll_effect, ll_agency, ll_year_check_flg, ll_check, ll_employ_time, ll_employ_sign, ll_company_name, ll_employ_agence, ll_unemploy_time, ll_unemploy_sign,
			ll_unemploy_agency;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employment_query);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		tv_effect = (TextView) findViewById(R.id.tv_effect);
		tv_agency = (TextView) findViewById(R.id.tv_agency);
		tv_check = (TextView) findViewById(R.id.tv_check);
		tv_goto = (TextView) findViewById(R.id.tv_goto);
		tv_employ_time = (TextView) findViewById(R.id.tv_employ_time);
		tv_employ_sign = (TextView) findViewById(R.id.tv_employ_sign);
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_employ_agence = (TextView) findViewById(R.id.tv_employ_agence);
		tv_unemploy_time = (TextView) findViewById(R.id.tv_unemploy_time);
		tv_unemploy_sign = (TextView) findViewById(R.id.tv_unemploy_sign);
		tv_unemploy_agency = (TextView) findViewById(R.id.tv_unemploy_agency);

		ll_sign = (LinearLayout) findViewById(R.id.ll_sign);
		ll_effect = (LinearLayout) findViewById(R.id.ll_effect);
		ll_agency = (LinearLayout) findViewById(R.id.ll_agency);
		ll_year_check_flg = (LinearLayout) findViewById(R.id.ll_year_check_flg);

		ll_number = (LinearLayout) findViewById(R.id.ll_number);
		ll_date = (LinearLayout) findViewById(R.id.ll_date);
		ll_employ_time = (LinearLayout) findViewById(R.id.ll_employ_time);
		ll_employ_sign = (LinearLayout) findViewById(R.id.ll_employ_sign);
		ll_unemploy_time = (LinearLayout) findViewById(R.id.ll_unemploy_time);
		ll_unemploy_sign = (LinearLayout) findViewById(R.id.ll_unemploy_sign);
		ll_unemploy_agency = (LinearLayout) findViewById(R.id.ll_unemploy_agency);
		ll_check = (LinearLayout) findViewById(R.id.ll_check);
		ll_employ_info = (LinearLayout) findViewById(R.id.ll_employ_info);
		ll_unemoloy_info = (LinearLayout) findViewById(R.id.ll_unemoloy_info);
		ll_company_name = (LinearLayout) findViewById(R.id.ll_company_name);
		ll_employ_agence = (LinearLayout) findViewById(R.id.ll_employ_agence);
		// Views are bound before initData starts the query, so the callback never touches an
		// unbound field.
		initView();
		initData();
	}

	private void initData() {
		EmploymentHelper helper = (EmploymentHelper.getInstance());
		helper.addListener(this);
		// The answer comes back in onCallBack under the service name "employRegisterQuery".
		helper.queryRegister();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("就业失业登记查询");
		ll_employ_query = (LinearLayout) findViewById(R.id.ll_employ_query);
		employ_query_empty = (LinearLayout) findViewById(R.id.employ_query_empty);
	}

	@Override
	public void onCallBack(String service, int code, BaseEntity response, String... params) {
		super.onCallBack(service, code, response, params);
		// Only a successful reply to this activity's own query is handled. The base class has
		// already seen every callback.
		if ("employRegisterQuery".equals(service) && code == 0) {
			Log.e("code", "employ================" + code);
			EmployUnemployInfo info = (EmployUnemployInfo) response;
			if (info != null) {
				// These zero and null defaults are read only inside the comparison block below,
				// which assigns them before use.
				long employ_login_s = 0, employ_register_s = 0;
				String employ_login = null, employ_register = null;
				// show only the newer registration; on equal times decide by the valid flags
				if (info.getEmploy_register_time() != null && info.getUnemploy_register_time() != null && !info.getEmploy_register_time().equals("null") && !info.getEmploy_register_time().equals("")
						&& !info.getUnemploy_register_time().equals("null") && !info.getUnemploy_register_time().equals("")) {
					// Stripping hyphens, whitespace and colons turns a time written as yyyy-MM-dd
					// HH:mm:ss into the fourteen digits yyyyMMddHHmmss. Comparing these numbers
					// then follows time order, as long as both strings use the same layout.
					employ_login = info.getEmploy_register_time().replaceAll("[-\\s:]", "");
					employ_register = info.getUnemploy_register_time().replaceAll("[-\\s:]", "");
					// Long.valueOf throws NumberFormatException if any character other than a
					// digit is left after stripping. It is not caught in this method.
					employ_login_s = Long.valueOf(employ_login);
					employ_register_s = Long.valueOf(employ_register);
					// The later registration wins: a later employment time hides the unemployment
					// section. Otherwise the employment section is hidden, and that includes a
					// tie.
					if (employ_login_s > employ_register_s) {
						ll_unemoloy_info.setVisibility(View.GONE);
					} else {
						ll_employ_info.setVisibility(View.GONE);
					}
					// On a tie the branch above has already hidden the employment section. This
					// block resets both sections from their flags, so both, one or neither may end
					// up visible.
					if (employ_login_s == employ_register_s) {
						// On a tie a missing valid flag hides its section.
						if ("有效".equals(info.getEmploy_valid_flg())) {
							ll_employ_info.setVisibility(View.VISIBLE);
						}else{
							ll_employ_info.setVisibility(View.GONE);
						}
						if ("有效".equals(info.getUnemploy_valid_flg())) {
							ll_unemoloy_info.setVisibility(View.VISIBLE);
						}else{
							ll_unemoloy_info.setVisibility(View.GONE);
						}

					}
				}

				// A section whose fields are all null is hidden whatever the time comparison
				// chose. When a time is missing the comparison is skipped, and these checks are
				// then the only way a section gets hidden.
				if (info.getEmploy_register_time() == null && info.getEmploy_valid_flg() == null && info.getCompany_name() == null && info.getEmploy_org_name() == null) {
					ll_employ_info.setVisibility(View.GONE);
				}

				if (info.getUnemploy_register_time() == null && info.getUnemploy_valid_flg() == null && info.getUnemploy_org_name() == null) {
					ll_unemoloy_info.setVisibility(View.GONE);
				}

				// The "无效" flag hides a section only when both flags are present. It runs after
				// the time comparison, so it can also hide the section that was picked as newer.
				if(info.getEmploy_valid_flg()!=null&&info.getUnemploy_valid_flg()!=null){
					if(info.getEmploy_valid_flg().equals("无效")){
						ll_employ_info.setVisibility(View.GONE);
					}
					if(info.getUnemploy_valid_flg().equals("无效")){
						ll_unemoloy_info.setVisibility(View.GONE);
					}
				} 
			
				// The rows below are hidden one by one with the same null, empty or "null" rule.
				// This is separate from the visibility of the two sections.
				if (info.getCert_no() == null || info.getCert_no().equals("null") || info.getCert_no().equals("")) {
					ll_number.setVisibility(View.GONE);
				} else {
					tv_number.setText(info.getCert_no());
				}

				if (info.getIssuing_date() == null || info.getIssuing_date().equals("null") || info.getIssuing_date().equals("")) {
					ll_date.setVisibility(View.GONE);
				} else {
					tv_date.setText(info.getIssuing_date());
				}
				if (info.getIssuing_flg() == null || info.getIssuing_flg().equals("null") || info.getIssuing_flg().equals("")) {
					ll_sign.setVisibility(View.GONE);
				} else {
					tv_sign.setText(info.getIssuing_flg());
				}
				if (info.getCert_valid_flg() == null || info.getCert_valid_flg().equals("null") || info.getCert_valid_flg().equals("")) {
					ll_effect.setVisibility(View.GONE);
				} else {
					tv_effect.setText(info.getCert_valid_flg());
				}
				if (info.getCert_org_name() == null || info.getCert_org_name().equals("null") || info.getCert_org_name().equals("")) {
					ll_agency.setVisibility(View.GONE);
				} else {
					tv_agency.setText(info.getCert_org_name());
				}
				// The yearly-check flag goes to tv_check inside ll_year_check_flg. The pass flag
				// below goes to tv_goto inside ll_check.
				if (info.getYear_check_flg() == null || info.getYear_check_flg().equals("null") || info.getYear_check_flg().equals("")) {
					ll_year_check_flg.setVisibility(View.GONE);
				} else {
					tv_check.setText(info.getYear_check_flg());
				}

				if (info.getYear_check_pass_flg() == null || info.getYear_check_pass_flg().equals("null") || info.getYear_check_pass_flg().equals("")) {
					ll_check.setVisibility(View.GONE);
				} else {
					// The replacement appends a space after every character, so "ab" becomes "a b
					// ", trailing space included. Line terminators are not matched by "." and stay
					// as they are.
					String year_check = info.getYear_check_pass_flg().replaceAll("(.{1})", "$1 ");
					tv_goto.setText(year_check);
				}
				if (info.getEmploy_register_time() == null || info.getEmploy_register_time().equals("null") || info.getEmploy_register_time().equals("")) {
					ll_employ_time.setVisibility(View.GONE);
				} else {
					tv_employ_time.setText(info.getEmploy_register_time());
				}
				if (info.getEmploy_valid_flg() == null || info.getEmploy_valid_flg().equals("null") || info.getEmploy_valid_flg().equals("")) {
					ll_employ_sign.setVisibility(View.GONE);
				} else {
					tv_employ_sign.setText(info.getEmploy_valid_flg());
				}

				if (info.getCompany_name() == null || info.getCompany_name().equals("null") || info.getCompany_name().equals("")) {
					ll_company_name.setVisibility(View.GONE);
				} else {					
					tv_company_name.setText(info.getCompany_name());
				}
				if (info.getEmploy_org_name() == null || info.getEmploy_org_name().equals("null") || info.getEmploy_org_name().equals("")) {
					ll_employ_agence.setVisibility(View.GONE);
				} else {
					tv_employ_agence.setText(info.getEmploy_org_name());
				}
				if (info.getUnemploy_register_time() == null || info.getUnemploy_register_time().equals("null") || info.getUnemploy_register_time().equals("")) {
					ll_unemploy_time.setVisibility(View.GONE);
				} else {
					tv_unemploy_time.setText(info.getUnemploy_register_time());
				}
				if (info.getUnemploy_valid_flg() == null || info.getUnemploy_valid_flg().equals("null") || info.getUnemploy_valid_flg().equals("")) {
					ll_unemploy_sign.setVisibility(View.GONE);
				} else {
					tv_unemploy_sign.setText(info.getUnemploy_valid_flg());
				}
				if (info.getUnemploy_org_name() == null || info.getUnemploy_org_name().equals("null") || info.getUnemploy_org_name().equals("")) {
					ll_unemploy_agency.setVisibility(View.GONE);
				} else {
					tv_unemploy_agency.setText(info.getUnemploy_org_name());
				}
				// All fourteen fields must be Java null for the empty panel to appear. Values that
				// are only "" or "null" hide their rows but keep the content panel.
				if (info.getUnemploy_org_name() == null && info.getUnemploy_valid_flg() == null && info.getUnemploy_register_time() == null && info.getEmploy_org_name() == null
						&& info.getCompany_name() == null && info.getEmploy_valid_flg() == null && info.getEmploy_register_time() == null && info.getYear_check_pass_flg() == null
						&& info.getYear_check_flg() == null && info.getCert_org_name() == null && info.getCert_valid_flg() == null && info.getIssuing_flg() == null
						&& info.getIssuing_date() == null && info.getCert_no() == null) {
					ll_employ_query.setVisibility(View.GONE);
					employ_query_empty.setVisibility(View.VISIBLE);
				} else {
					ll_employ_query.setVisibility(View.VISIBLE);
					employ_query_empty.setVisibility(View.GONE);
				}
			} else {
				// A null response shows just the empty panel.
				ll_employ_query.setVisibility(View.GONE);
				employ_query_empty.setVisibility(View.VISIBLE);
			}
		}
	}
}
