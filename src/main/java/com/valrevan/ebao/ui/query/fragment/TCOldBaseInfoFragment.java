/*
 * Fills a fixed layout of seven rows with a pension user's details and hides each row whose value
 * is empty. The first row comes from the user's id field, and the other six come from the
 * SiBaseInfo stored under key "1" in the user's map. setSiBaseInfo must be called before the view
 * is created, since onCreateView reads the stored user directly.
 */
package com.valrevan.ebao.ui.query.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.app.vo.insurance.towncountry.PensionUserInfo;
import com.valrevan.app.vo.insurance.towncountry.SiBaseInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.kf.R;

import java.util.Map;

public class TCOldBaseInfoFragment extends BaseFragment {
	private PensionUserInfo pensionUserInfo;
	
	public void setSiBaseInfo(PensionUserInfo pensionUserInfo){
		this.pensionUserInfo = pensionUserInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tc_old, null);
		TextView codeView = (TextView)view.findViewById(R.id.tc_old_code);
		TextView yearLimitView = (TextView)view.findViewById(R.id.tc_old_year_limit);
		TextView joinDateView = (TextView)view.findViewById(R.id.tc_old_join_date);
		TextView lastYearLevelView = (TextView)view.findViewById(R.id.tc_old_last_year_level);
		TextView pensionStartView = (TextView)view.findViewById(R.id.tc_old_pension_start);
		TextView pensionStateView = (TextView)view.findViewById(R.id.tc_old_pension_state);
		TextView specialPeopleView = (TextView)view.findViewById(R.id.tc_old_special_people);

		// Rows are hidden by child index, so the root's children 0 to 6 must stay in the order of
		// the checks below: code, year limit, join date, last year level, pension start, pension
		// state, special group.
		ViewGroup mRootLayout = (ViewGroup)view;


		// TextUtils.isEmpty treats null and "" alike, so either one hides the row.
		if(TextUtils.isEmpty(pensionUserInfo.getEi_id())){
			mRootLayout.getChildAt(0).setVisibility(View.GONE);
		}else {
			codeView.setText(pensionUserInfo.getEi_id());
		}
		Map<String,SiBaseInfo> liSi = pensionUserInfo.getSiBaseMap();
		// With no map, rows 1 to 6 keep whatever the layout sets by default; only row 0 was
		// decided above.
		if(liSi != null){
			SiBaseInfo sInfo = liSi.get("1");
			if(TextUtils.isEmpty(sInfo.getPayment_year())){
				mRootLayout.getChildAt(1).setVisibility(View.GONE);
			}else {
				yearLimitView.setText(sInfo.getPayment_year());
			}

			if(TextUtils.isEmpty(sInfo.getInsuredate())){
				mRootLayout.getChildAt(2).setVisibility(View.GONE);
			}else {
				joinDateView.setText(sInfo.getInsuredate());
			}

			if(TextUtils.isEmpty(sInfo.getLast_standard())){
				mRootLayout.getChildAt(3).setVisibility(View.GONE);
			}else {
				lastYearLevelView.setText( sInfo.getLast_standard());
			}


			if(TextUtils.isEmpty(sInfo.getStart_year())){
				mRootLayout.getChildAt(4).setVisibility(View.GONE);
			}else {
				pensionStartView.setText(sInfo.getStart_year());
			}

			if(TextUtils.isEmpty(sInfo.getIssue_state())){
				mRootLayout.getChildAt(5).setVisibility(View.GONE);
			}else {
				pensionStateView.setText(sInfo.getIssue_state());
			}

			if(TextUtils.isEmpty(sInfo.getSpecialgroup())){
				mRootLayout.getChildAt(6).setVisibility(View.GONE);
			}else {
				specialPeopleView.setText(sInfo.getSpecialgroup());
			}

		}
		return view;
	}
}
