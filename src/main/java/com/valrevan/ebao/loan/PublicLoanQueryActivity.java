/*
 * Shows public loan batches for one chosen year in a list, with a calendar button that opens a
 * year picker. On create it builds the views, the adapter and the picker, then registers itself as
 * a listener with the loan facade and starts a batch query. Picking a year closes the picker and
 * refills the list from mLoanBatch's per-year map, or shows the empty layout. Tapping a row opens
 * PublicLoanDetailActivity with that row's batchId.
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
import com.valrevan.app.vo.loan.ContentInfo;
import com.valrevan.app.vo.loan.PublicLoanBatch;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.loan.adapter.PublicLoanBatchAdapter;
import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PublicLoanQueryActivity extends BaseActivity implements
		CheckYearPop.CheckYearListener {
	private CheckYearPop mCheckYearPop;
	/**
	 * Rows for the selected year. The click handler looks up rows here by position, and
	 * showDataByYear refills this list in place before copying it into the adapter, so positions
	 * here match the rows on screen.
	 */
	private List<ContentInfo> mInfo=new ArrayList<ContentInfo>();
	private PublicLoanBatchAdapter mAdapter;
	private LinearLayout empty;
	private LinearLayout ll_public_loan_content;
	private PublicLoanBatch mLoanBatch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_loan);
		initView();
		// initView runs first so the adapter, layouts and picker exist before the query is
		// started.
		initData();
	}

	private void initData() {
		LoanFacade facade=LoanFacade.getInstance();
		facade.addListener(this);
		facade.queryLoanBatch();
	}
	
	@Override
	public void onCallBack(String flag, int state, BaseEntity resultModel,
			String... params) {
		super.onCallBack(flag, state, resultModel, params);
		if("checkzxsyjfw".equals(flag)){
			
		}
	}

	// 按年加载公示贷款信息
	private void showDataByYear(String year) {

		// Keys are the picker labels, the year as a decimal string; for a year Y the key must be
		// exactly "" + Y.
		List<ContentInfo> result = mLoanBatch.getBacthMap().get(year);
		// A missing year and an empty list both show the empty layout; mInfo keeps its old rows,
		// but they are hidden.
		if (result != null && result.size() > 0) {
			mInfo.clear();
			mInfo.addAll(result);
			// setData copies into the adapter's own list, so the list view only redraws once
			// notifyDataSetChanged is called.
			mAdapter.setData(mInfo);
			mAdapter.notifyDataSetChanged();
			ll_public_loan_content.setVisibility(View.VISIBLE);
			empty.setVisibility(View.GONE);
		} else {
			ll_public_loan_content.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("公示贷款信息查询");

		ListView listView = (ListView) findViewById(R.id.lv_public_loan);
		empty=(LinearLayout)findViewById(R.id.public_loan_empty);
		ll_public_loan_content=(LinearLayout)findViewById(R.id.ll_public_loan_content);
		mAdapter = new PublicLoanBatchAdapter(this);
		mAdapter.setData(mInfo);
		listView.setAdapter(mAdapter);
		
		//ListView添加监听事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.setClass(mContext,  PublicLoanDetailActivity.class);
				intent.putExtra("batchId", mInfo.get(position).getBatchId());
				startActivity(intent);
			}
		});
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.ic_calendar);
		btnRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The calendar button toggles the picker, which drops down below the button.
				if (mCheckYearPop.isShowing()) {
					mCheckYearPop.dismiss();
				} else {
					mCheckYearPop.showAsDropDown(btnRight, 0, 0);
				}
			}
		});
		// Creates the picker before any click can reach the button handler that uses
		// mCheckYearPop.
		initPop();
		empty.setVisibility(View.GONE);
	}
	private void initPop(){
		// The null guard builds the picker and its items only once.
		if (mCheckYearPop == null) {
			mCheckYearPop = new CheckYearPop(mContext);
			mCheckYearPop.setOnCheckYearListener(this);
			// INIT DATA
			ArrayList<YearItem> list = new ArrayList<YearItem>();
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			// Three entries, newest first: ids "0", "1", "2" with labels Y, Y-1, Y-2, where Y is
			// the current year.
			for (int i = 0; i < 3; i++) {
				list.add(new YearItem("" + i, (currentYear - i) + ""));
			}
			mCheckYearPop.setData(list);
		}
	}
	@Override
	public void checkYear(int position, YearItem itemCheck) {
		mCheckYearPop.dismiss();
		// Any exception thrown while looking up or showing the year is caught here and does not
		// reach the picker.
		try {
			showDataByYear(itemCheck.label);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

}
