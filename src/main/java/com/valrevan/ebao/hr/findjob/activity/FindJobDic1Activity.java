/*
 * Shows a position picker where several positions can be checked and returned together, or a
 * header button returns a single unrestricted item. Position data comes from the cached
 * PositionNameSearch in FindJobFilterStore or, failing that, from JobFacade; both reach
 * onCallBack, which fills DicBigSerchAdapter. The adapter reports each check change through
 * checkChildPositionItem, which keeps mCheckMap and the static counter FindJobConstants.sFlag in
 * step.
 */
package com.valrevan.ebao.hr.findjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.a.a.resource.JobFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.position.PositionNameSearch;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hr.findjob.FindJobConstants;
import com.valrevan.ebao.hr.findjob.FindJobFilterStore;
import com.valrevan.ebao.hr.findjob.search.JobFilterItem;
import com.valrevan.ebao.hr.findjob.adapter.DicBigSerchAdapter;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FindJobDic1Activity extends BaseActivity implements View.OnClickListener, DicBigSerchAdapter.CheckChildListener {

	private DicBigSerchAdapter mBSAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_position);
		initView();
		// getJobInfo follows initView because the cached path calls onCallBack at once and needs
		// mBSAdapter set.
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

		mBSAdapter = new DicBigSerchAdapter(mContext);
		mBSAdapter.setOnCheckChildListener(this);
		mListView.setAdapter(mBSAdapter);

		topView.findViewById(R.id.job_pos_unlimited).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<JobFilterItem> btnUnlimited = new ArrayList<JobFilterItem>();
				// The unrestricted choice is sent as a one-item list with an empty code, so the
				// caller receives the same ArrayList shape as a normal selection.
				btnUnlimited.add(new JobFilterItem("", "不限"));
				Intent intent = new Intent();
				intent.putExtra("selector", btnUnlimited);
				setResult(4095, intent);
				FindJobDic1Activity.this.finish();
			}
		});
	}

	private void getJobInfo() {
		PositionNameSearch mPnts = FindJobFilterStore.loadPositionSearch(mContext);

		if (mPnts != null) {
			onCallBack("getJobTable", 0, mPnts);
		} else {
			// The listener is registered only when a request is made; the cached path needs no
			// reply.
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
				// A null or empty list leaves the adapter unchanged, and a non-zero status is
				// ignored.
				if (null != mPnts.getmList() && mPnts.getmList().size() > 0) {
					mBSAdapter.setData(mPnts.getmList());
					mBSAdapter.notifyDataSetChanged();
				}
			}
		}

	}

	/**
	 * Keyed by position name, so two items with the same name share one entry, and unchecking
	 * either removes it.
	 */
	private HashMap<String, JobFilterItem> mCheckMap = new HashMap<String, JobFilterItem>();

	@Override
	public void onClick(View v) {
		if (v.getId() == tvRight.getId()) {
			ArrayList<JobFilterItem> clist = new ArrayList<JobFilterItem>();

			// The returned list follows HashMap iteration order, not the order items were checked;
			// with nothing checked an empty list is returned.
			for (Map.Entry<String, JobFilterItem> ci : mCheckMap.entrySet()) {
				clist.add(ci.getValue());
			}

			Intent intent = new Intent();
			intent.putExtra("selector", clist);
			setResult(4095, intent);
			FindJobDic1Activity.this.finish();
		}
	}

	@Override
	public void checkChildPositionItem(JobFilterItem obj, boolean isCheck, int tag, int pos) {
		Log.i("jobdebug", "obj:id=" + obj.getCode() + "job.name:" + obj.getName() + "isChecked.=" + isCheck);
		if (isCheck) {
			// sFlag is static and outlives this instance, so onDestroy zeroes it to let the next
			// picker start from 0.
			FindJobConstants.sFlag++;
			mCheckMap.put(obj.getName(), obj);
		} else {
			FindJobConstants.sFlag--;
			mCheckMap.remove(obj.getName());
		}
		Log.d("jobdebug", "============count============" + FindJobConstants.sFlag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FindJobConstants.sFlag = 0;
	}

}
