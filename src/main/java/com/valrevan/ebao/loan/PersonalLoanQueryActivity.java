/*
 * Lists the current user's personal loans and opens the detail screen for the tapped entry.
 * onCreate sets up the list and its adapter over mInfo, then registers with the LoanFacade
 * singleton and starts the query. The reply comes back through onCallBack with action
 * "personalLoanQuery". A non-empty result replaces mInfo and shows the list; an empty list or a
 * nonzero return code shows the no-data panel instead.
 */
package com.valrevan.ebao.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.a.a.loan.LoanFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.loan.PersonalLoanInfo;
import com.valrevan.app.vo.loan.PersonalLoanListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.loan.adapter.PersonalLoanAdapter;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalLoanQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private PersonalLoanAdapter mAdapter;
	/**
	 * Shared with the adapter; onItemClick indexes into it, so it must hold exactly the rows the
	 * adapter shows.
	 */
	private ArrayList<PersonalLoanInfo> mInfo = new ArrayList<PersonalLoanInfo>();
	private LinearLayout mLayout,ll_person_loan_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_personal_loan);
		initView();
		// Runs after initView so the adapter and both panels exist by the time the reply arrives.
		initData();
	}

	private void initData() {
		LoanFacade dao = LoanFacade.getInstance();
		// Replies are delivered to onCallBack; actions other than the personal loan query are
		// ignored there.
		dao.addListener(this);
		dao.queryPersonalLoan();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("个人贷款信息查询");
		mLayout = (LinearLayout) findViewById(R.id.no_data);
		ll_person_loan_content = (LinearLayout) findViewById(R.id.ll_person_loan_content);
		ListView listView = (ListView) findViewById(R.id.lv_loan);
		mAdapter = new PersonalLoanAdapter(this);
		mAdapter.setData(mInfo);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		
	}
	
	@Override
	public void onCallBack(String action, int retCode, BaseEntity retObj,
			String... msg) {
		super.onCallBack(action, retCode, retObj, msg);
		if ("personalLoanQuery".equals(action)){
			if (retCode == 0){
				PersonalLoanListInfo info=(PersonalLoanListInfo)retObj;
				List<PersonalLoanInfo> data=info.getLoan_list();
				if (null != data && data.size() > 0 ){
					// Clear-then-add replaces the previous rows rather than appending to them.
					mInfo.clear();
					mInfo.addAll(data);
					mAdapter.setData(mInfo);
					mAdapter.notifyDataSetChanged();
					ll_person_loan_content.setVisibility(View.VISIBLE);
					mLayout.setVisibility(View.GONE);
				}else {
					ll_person_loan_content.setVisibility(View.GONE);
					mLayout.setVisibility(View.VISIBLE);
				}
			} else {
				ll_person_loan_content.setVisibility(View.GONE);
				mLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// No header views are added to the list, so position indexes mInfo directly.
		PersonalLoanInfo info=mInfo.get(position);
		Intent intent=new Intent(mContext, PersonalLoanDetailActivity.class);
		// The record travels as a Serializable extra and is read back with getSerializableExtra in
		// the detail screen.
		intent.putExtra(PersonalLoanDetailActivity.OBJ_STRING, info);
		startActivity(intent);
	}
}
