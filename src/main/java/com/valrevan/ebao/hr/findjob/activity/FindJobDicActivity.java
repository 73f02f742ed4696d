/*
 * Shows the same position picker layout as FindJobDic1Activity but backed by NewPositionAdapter,
 * which holds the checked state itself. Data arrives from the cached PositionNameSearch or from
 * JobFacade and goes through onCallBack into the adapter. The confirm button returns the adapter's
 * getCheckKey() result and the header button returns a single unrestricted item, both under
 * "selector" with result code 4095.
 */
package com.valrevan.ebao.hr.findjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.a.a.resource.JobFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.position.PositionNameSearch;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hr.findjob.FindJobFilterStore;
import com.valrevan.ebao.hr.findjob.search.JobFilterItem;
import com.valrevan.ebao.hr.findjob.adapter.NewPositionAdapter;
import com.valrevan.kf.R;

import java.util.ArrayList;

public class FindJobDicActivity extends BaseActivity implements View.OnClickListener {

	private NewPositionAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_position);
		initView();
		// Runs after initView because the cached path calls onCallBack immediately, which uses
		// mAdapter.
		getJobInfo();
	}

	private void initView() {
		tvTitle.setText("选择职位");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("确定");
		tvRight.setOnClickListener(this);
		ListView mListView = (ListView) findViewById(R.id.hr_job_category_content);

		View topView = LayoutInflater.from(mContext).inflate(R.layout.select_position_header, null);
		mListView.addHeaderView(topView);

		mAdapter = new NewPositionAdapter(mContext);
		mListView.setAdapter(mAdapter);

		topView.findViewById(R.id.job_pos_unlimited).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<JobFilterItem> btnUnlimited = new ArrayList<JobFilterItem>();
				// An empty code marks the unrestricted choice, wrapped in a one-item list.
				btnUnlimited.add(new JobFilterItem("", "不限"));
				Intent intent = new Intent();
				intent.putExtra("selector", btnUnlimited);
				setResult(4095, intent);
				FindJobDicActivity.this.finish();
			}
		});
	}

	private void getJobInfo() {
		PositionNameSearch mPnts = FindJobFilterStore.loadPositionSearch(mContext);

		// A cached table goes through onCallBack with status 0, skipping the request and the
		// listener registration.
		if (mPnts != null) {
			onCallBack("getJobTable", 0, mPnts);
		} else {
			JobFacade jf = JobFacade.getInstance();
			jf.addListener(this);
			jf.getJobTable(null);
		}

	}

	@Override
	public void onCallBack(String method, int status, BaseEntity entity, String... uiTag) {
		super.onCallBack(method, status, entity, uiTag);

		if ("getJobTable".equals(method)) {
			if (status == 0) {
				PositionNameSearch mPnts = (PositionNameSearch) entity;
				// Null or empty lists and a non-zero status leave the adapter untouched.
				if (null != mPnts.getmList() && mPnts.getmList().size() > 0) {
					mAdapter.setData(mPnts.getmList());
					mAdapter.notifyDataSetChanged();
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (tvRight.getId() == v.getId()) {
			Intent intent = new Intent();
			// The selection is whatever the adapter tracked from the user's checks; this class
			// keeps none of its own.
			intent.putExtra("selector", mAdapter.getCheckKey());
			setResult(4095, intent);
			FindJobDicActivity.this.finish();
		}
	}

}
