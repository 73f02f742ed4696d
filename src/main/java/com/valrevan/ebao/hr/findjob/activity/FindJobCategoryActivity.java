/*
 * Shows a single-choice list for one job-search filter (city, industry, salary or posting date),
 * chosen by the integer "selector" intent extra, and returns the tapped item to the caller.
 * Options come from the condition saved by FindJobFilterStore when one exists, fed through
 * onCallBack as if JobFacade had answered. Otherwise JobFacade is asked for the table and replies
 * through the same onCallBack. The list view, empty layout and adapter are fields shared by both
 * paths.
 */
package com.valrevan.ebao.hr.findjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.a.a.resource.JobFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.CityInfo;
import com.valrevan.app.vo.resource.CityInfoList;
import com.valrevan.app.vo.resource.Condition;
import com.valrevan.app.vo.resource.FilterObj;
import com.valrevan.app.vo.resource.IndustryInfo;
import com.valrevan.app.vo.resource.IndustryListInfo;
import com.valrevan.app.vo.resource.SalaryInfo;
import com.valrevan.app.vo.resource.SalaryInfoList;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hr.findjob.FindJobFilterStore;
import com.valrevan.ebao.hr.findjob.adapter.JobSingleListAdapter;
import com.valrevan.ebao.hr.findjob.search.JobFilterItem;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class FindJobCategoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Stays -1 when the extra is missing; initData acts only on positive values, so 0 or -1 leaves
	 * the list without an adapter.
	 */
	private int intentTag = -1;

	/**
	 * Registered as a listener in initManager, but only queried when no saved condition exists.
	 */
	private JobFacade manager;

	private ListView mListView;

	private LinearLayout mEmptyLayout;

	/**
	 * Replaced each time new options arrive; onItemClick reads the selection from whichever
	 * adapter is current.
	 */
	private JobSingleListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findjob_category);
		// initView must run first because initData may call onCallBack at once, which writes to
		// mListView and mEmptyLayout; initManager precedes initData since the fallback branches
		// call manager.
		initView();
		initManager();
		initData();
	}

	private void initManager() {
		manager = JobFacade.getInstance();
		manager.addListener(this);
	}

	/**
	 * 功能描述：初始化数据
	 */
	private void initData() {

		if (getIntent() != null)
			intentTag = getIntent().getIntExtra("selector", -1);

		Condition condition = FindJobFilterStore.loadCondition(this);

		// Selector values 79, 47, 63 and 95 each pick one filter; any other positive value falls
		// to default and shows nothing.
		if (intentTag > 0) {

			switch (intentTag) {

			case 79:
				tvTitle.setText("选择地区");
				if (condition != null) {
					CityInfoList cityInfoList = new CityInfoList();
					cityInfoList.setCityInfos(condition.getCityInfos());
					// Sends the cached list down the same path a network reply takes, with
					// responseCode 0 so it is accepted.
					onCallBack("getCityTable", 0, cityInfoList);
				} else {
					manager.getCityTable(null);
				}
				break;
			case 47:
				tvTitle.setText("选择行业");
				if (condition != null) {
					IndustryListInfo industryListInfo = new IndustryListInfo();
					industryListInfo.setIndustryInfos(condition.getIndustryInfos());
					onCallBack("getIndustryTable", 0, industryListInfo);
				} else {
					manager.getIndustryTable(null);
				}
				break;
			case 63:
				tvTitle.setText("选择薪资");
				if (condition != null) {
					SalaryInfoList salaryInfoList = new SalaryInfoList();
					salaryInfoList.setSalaryInfos(condition.getSalaryInfos());
					onCallBack("getSalaryTable", 0, salaryInfoList);
				} else {
					manager.getSalaryTable(null);
				}
				break;
			case 95:
				tvTitle.setText("选择发布时间");

				// Posting-date options are never requested from JobFacade; they come only from the
				// saved condition, and this case sets the adapter directly without touching the
				// empty layout.
				if (condition != null) {
					List<FilterObj> filterDateObjs = condition.getfilterDateObjs();
					ArrayList<JobFilterItem> clist = new ArrayList<JobFilterItem>();
					for (FilterObj obj : filterDateObjs) {
						clist.add(new JobFilterItem(obj.getItemId(), obj.getContent()));
					}
					mAdapter = new JobSingleListAdapter(mContext, clist);
				}

				mListView.setAdapter(mAdapter);

				break;

			default:
				break;
			}
		}
	}

	private void initView() {

		mListView = (ListView) findViewById(R.id.hr_job_category_content);

		mEmptyLayout = (LinearLayout) findViewById(R.id.empty);

		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == tvRight.getId()) {

		}
	}

	/**
	 * Only responseCode 0 changes the screen; other codes leave the list and empty layout as they
	 * were. Each table entry becomes a JobFilterItem of (code, name); a null or empty list hides
	 * the list and shows the empty layout instead.
	 */
	@Override
	public void onCallBack(String action, int responseCode, BaseEntity entity, String... fileNames) {
		super.onCallBack(action, responseCode, entity, fileNames);

		if ("getIndustryTable".equals(action)) {
			if (responseCode == 0) {
				// The cast relies on the entity type matching the action, e.g. getIndustryTable
				// must carry an IndustryListInfo.
				List<IndustryInfo> data = ((IndustryListInfo) entity).getIndustryInfos();
				if (data != null && data.size() > 0) {
					ArrayList<JobFilterItem> clist = new ArrayList<JobFilterItem>();
					for (IndustryInfo item : data) {
						clist.add(new JobFilterItem(item.getIndustry_id(), item.getIndustry_name()));
					}
					mAdapter = new JobSingleListAdapter(mContext, clist);
					mListView.setAdapter(mAdapter);

					mListView.setVisibility(View.VISIBLE);
					mEmptyLayout.setVisibility(View.GONE);

				} else {
					mListView.setVisibility(View.GONE);
					mEmptyLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if ("getCityTable".equals(action)) {
			if (responseCode == 0) {
				List<CityInfo> data = ((CityInfoList) entity).getCityInfos();
				if (data != null && data.size() > 0) {
					ArrayList<JobFilterItem> clist = new ArrayList<JobFilterItem>();
					for (CityInfo item : data) {
						clist.add(new JobFilterItem(item.getCity_code(), item.getCity_name()));
					}
					mAdapter = new JobSingleListAdapter(mContext, clist);
					mListView.setAdapter(mAdapter);

					mListView.setVisibility(View.VISIBLE);
					mEmptyLayout.setVisibility(View.GONE);
				} else {
					mListView.setVisibility(View.GONE);
					mEmptyLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if ("getSalaryTable".equals(action)) {
			if (responseCode == 0) {
				List<SalaryInfo> data = ((SalaryInfoList) entity).getSalaryInfos();
				if (data != null && data.size() > 0) {
					ArrayList<JobFilterItem> clist = new ArrayList<JobFilterItem>();
					for (SalaryInfo item : data) {
						clist.add(new JobFilterItem(item.getSalary_code(), item.getSalary_name()));
					}
					mAdapter = new JobSingleListAdapter(mContext, clist);
					mListView.setAdapter(mAdapter);

					mListView.setVisibility(View.VISIBLE);
					mEmptyLayout.setVisibility(View.GONE);
				} else {
					mListView.setVisibility(View.GONE);
					mEmptyLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * No header view is added here, so position indexes straight into the adapter; the picked item
	 * goes back under the "selector" key with result code 4095.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("selector", mAdapter.getItem(position));
		setResult(4095, intent);
		this.finish();
	}
}
