/*
 * Job search screen where each of five filter rows opens a picker for a result. onActivityResult
 * copies the chosen item into the shared JobSearchParams mSJObj and into that row's label. The
 * search button sends mSJObj to SearchJobResultActivity, while the keyword dialog sends a fresh
 * JobSearchParams holding only the keyword. On creation the screen asks JobFacade for the job
 * condition and job table unless AppFlags says they were already fetched, and onCallBack stores
 * successful replies in FindJobFilterStore.
 */
package com.valrevan.ebao.hr.findjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.state.AppFlags;
import cn.a.a.resource.JobFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.Condition;
import com.valrevan.app.vo.resource.position.PositionNameSearch;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hr.findjob.FindJobConstants;
import com.valrevan.ebao.hr.findjob.FindJobFilterStore;
import com.valrevan.ebao.hr.findjob.search.JobFilterItem;
import com.valrevan.ebao.hr.findjob.search.JobSearchParams;
import com.valrevan.ebao.view.SearchDialog;
import com.valrevan.kf.R;

import java.util.ArrayList;

/**
 * 职位查询的主界面.(查询,列表式显示)
 */
public class FindJobActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Accumulates every filter choice across picker round trips; fields never chosen keep their
	 * JobSearchParams defaults, e.g. salaryRange "9" and publishTimeRange "0".
	 */
	private JobSearchParams mSJObj = new JobSearchParams();
	private TextView mJobNameSearch;
	private TextView mJobCateSearch;
	private TextView mJobSalSearch;
	private TextView mJobDisSearch;
	private TextView mJobPubTimeSearch;

	/**
	 * Created on the first keyword tap and reused afterwards; null until then.
	 */
	private SearchDialog serDig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_job);
		initView();
		initFilters();
	}

	private void initView() {
		tvTitle.setText("职位搜索");
		btnRight.setImageResource(R.drawable.find_map_modle);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(this);
		TextView mSearchET = (TextView) findViewById(R.id.job_searchEt);
		LinearLayout mJobNameFilter = (LinearLayout) findViewById(R.id.job_name);
		LinearLayout mJobCateFilter = (LinearLayout) findViewById(R.id.job_category);
		LinearLayout mJobSalFilter = (LinearLayout) findViewById(R.id.salary_request);
		LinearLayout mJobDisFilter = (LinearLayout) findViewById(R.id.job_district);
		LinearLayout mJobPubTimeFilter = (LinearLayout) findViewById(R.id.publish_time);
		mJobNameSearch = (TextView) findViewById(R.id.job_name_search);
		mJobCateSearch = (TextView) findViewById(R.id.job_category_serach);
		mJobSalSearch = (TextView) findViewById(R.id.salary_request_search);
		mJobDisSearch = (TextView) findViewById(R.id.job_district_search);
		mJobPubTimeSearch = (TextView) findViewById(R.id.publish_time_search);
		Button mSearchBT = (Button) findViewById(R.id.search_button);
		mSearchBT.setOnClickListener(this);
		mSearchET.setOnClickListener(this);
		mJobNameFilter.setOnClickListener(this);
		mJobCateFilter.setOnClickListener(this);
		mJobSalFilter.setOnClickListener(this);
		mJobDisFilter.setOnClickListener(this);
		mJobPubTimeFilter.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the dialog's key each time the activity returns to the front, once the dialog
		// exists.
		if (serDig != null) {
			serDig.clearSearchKey();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.search_button:
			// Sends the accumulated filters; keywordSearch keeps its default false here, since
			// only the keyword dialog sets it, and on a separate object.
			intent = new Intent(mContext, SearchJobResultActivity.class);
			intent.putExtra("search", mSJObj);
			startActivity(intent);
			break;
		case R.id.rightBtn://开启地图找工作
			intent = new Intent(mContext, FindNearbyJobMapActivity.class);
			startActivity(intent);
			break;
		case R.id.job_searchEt://关键字搜索
			searchDialog();
			break;
		case R.id.job_name:
			// Job names use their own picker and send no selector extra. The other four filters
			// share FindJobCategoryActivity and tell it which list to show by passing the request
			// code as the selector.
			intent = new Intent(mContext, FindJobDicActivity.class);
			startActivityForResult(intent, FindJobConstants.REQUEST_JOB_NAME);
			break;
		case R.id.job_category:
			intent = new Intent(mContext, FindJobCategoryActivity.class);
			intent.putExtra(FindJobConstants.EXTRA_SELECTOR, FindJobConstants.REQUEST_JOB_CATEGORY);
			startActivityForResult(intent, FindJobConstants.REQUEST_JOB_CATEGORY);
			break;
		case R.id.salary_request:
			intent = new Intent(mContext, FindJobCategoryActivity.class);
			intent.putExtra(FindJobConstants.EXTRA_SELECTOR, FindJobConstants.REQUEST_SALARY);
			startActivityForResult(intent, FindJobConstants.REQUEST_SALARY);
			break;
		case R.id.job_district:
			intent = new Intent(mContext, FindJobCategoryActivity.class);
			intent.putExtra(FindJobConstants.EXTRA_SELECTOR, FindJobConstants.REQUEST_DISTRICT);
			startActivityForResult(intent, FindJobConstants.REQUEST_DISTRICT);
			break;
		case R.id.publish_time:
			intent = new Intent(mContext, FindJobCategoryActivity.class);
			intent.putExtra(FindJobConstants.EXTRA_SELECTOR, FindJobConstants.REQUEST_PUBLISH_TIME);
			startActivityForResult(intent, FindJobConstants.REQUEST_PUBLISH_TIME);
			break;
		default:
			break;
		}
	}

	private void searchDialog() {
		if (serDig == null) {
			serDig = new SearchDialog(this, R.style.SearchDialog,"findPos");
			serDig.setOnSearchActionListener(new SearchDialog.OnSearchListener() {
				@Override
				public void onSearch(String key) {
					// Builds new params rather than reusing mSJObj, so a keyword search ignores
					// any chosen filters; key is trimmed, so it must not be null.
					Intent intent = new Intent(mContext, SearchJobResultActivity.class);
					JobSearchParams searchParams = new JobSearchParams();
					searchParams.keyword = key.trim();
					searchParams.keywordSearch = true;
					intent.putExtra("search", searchParams);
					startActivity(intent);
				}
			});

		}
		serDig.show();
	}

	@Override
	protected void onActivityResult(int reguestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(reguestCode, responseCode, intent);
		System.out.println("reguest.Code =" + reguestCode + "response.Code ="
				+ responseCode);
		// Only results carrying FindJobConstants.RESULT_OK (4095) are used; a cancelled picker (0)
		// or one returning Activity.RESULT_OK (-1) changes nothing.
		if (responseCode == FindJobConstants.RESULT_OK) {
			switch (reguestCode) {
			case FindJobConstants.REQUEST_JOB_NAME:
				@SuppressWarnings("unchecked")
				ArrayList<JobFilterItem> objects = (ArrayList<JobFilterItem>) intent
				.getSerializableExtra(FindJobConstants.EXTRA_SELECTOR);
				// A null or empty list leaves the previous name selection unchanged.
				if (objects != null && objects.size() > 0) {
					StringBuilder nameBuffer = new StringBuilder();
					StringBuilder idBuffer = new StringBuilder();
					for (JobFilterItem obj : objects) {
						Log.i("jobsearch", "obj:id=" + obj.getCode()
								+ "job.name:" + obj.getName());
						// Each element adds a one-character separator, so deleting the last
						// character removes the trailing one. Names A and B give "A、B、" and then
						// "A、B"; codes 1 and 2 give "1,2". Names and codes must be non-null
						// because of trim.
						nameBuffer.append(obj.getName().trim() + "、");
						idBuffer.append(obj.getCode().trim() + ",");
					}
					int strLength = nameBuffer.length();
					mJobNameSearch.setText(nameBuffer.deleteCharAt(strLength - 1));
					strLength = idBuffer.length();
					mSJObj.jobNameIds = idBuffer.deleteCharAt(strLength - 1).toString();
				}
				break;
			case FindJobConstants.REQUEST_JOB_CATEGORY:
				// Here and in the cases below, the extra is a single JobFilterItem, not a list; if
				// it were absent, the cast yields null and getName throws.
				JobFilterItem cateitem = (JobFilterItem) intent
				.getSerializableExtra(FindJobConstants.EXTRA_SELECTOR);
				mJobCateSearch.setText(cateitem.getName());
				mSJObj.jobCategoryId = cateitem.getCode();
				Log.d("getJobID()", cateitem.getCode());
				break;
			case FindJobConstants.REQUEST_SALARY:
				JobFilterItem salaryitem = (JobFilterItem) intent
				.getSerializableExtra(FindJobConstants.EXTRA_SELECTOR);
				mJobSalSearch.setText(salaryitem.getName());
				// Salary uses the item's code as the range and its count as the level.
				mSJObj.salaryRange = salaryitem.getCode();
				mSJObj.salaryLevel = salaryitem.getCount();
				break;
			case FindJobConstants.REQUEST_DISTRICT:
				JobFilterItem districtItem = (JobFilterItem) intent
				.getSerializableExtra(FindJobConstants.EXTRA_SELECTOR);
				mJobDisSearch.setText(districtItem.getName());
				// A count of 0 clears districtName while the row still shows the item's name. The
				// count becomes districtId either way, so count 0 gives districtName "" and
				// districtId 0.
				if (districtItem.getCount() == 0) {
					mSJObj.districtName = "";
				} else {
					mSJObj.districtName = districtItem.getName();
				}
				mSJObj.districtId = districtItem.getCount();
				break;
			case FindJobConstants.REQUEST_PUBLISH_TIME:
				JobFilterItem pubItem = (JobFilterItem) intent
				.getSerializableExtra(FindJobConstants.EXTRA_SELECTOR);
				mJobPubTimeSearch.setText(pubItem.getName());
				mSJObj.publishTimeRange = pubItem.getCode();
				break;

			default:
				break;
			}

		}
	}

	/**
	 * 职位相关参数初始化,已更新过的不再请求
	 */
	private void initFilters() {
		// Registers this activity as a listener on the facade so that replies reach onCallBack.
		JobFacade facade = JobFacade.getInstance();
		facade.addListener(this);
		// The AppFlags checks skip any request already answered successfully in this process; on
		// failure the flag stays false and the next creation asks again.
		if(!AppFlags.jobConditionUpdated){
			facade.getJobCondition(null);
		}
		if(!AppFlags.jobTableUpdated){
			facade.getJobTable(null);
		}
	}

	@Override
	public void onCallBack(String method, int rspType, BaseEntity result,
			String... aryExcInfo) {
		super.onCallBack(method, rspType, result, aryExcInfo);
		// Replies are matched by method name, and rspType 0 marks success. The result is cast to
		// the type each request returns, so a mismatched type would throw ClassCastException.
		if( "getJobCondition".equals(method) ){
			if( rspType == 0 ){//成功
				FindJobFilterStore.saveCondition((Condition)result, mContext);
				AppFlags.jobConditionUpdated = true;//已经更新过
			}
		} else if( "getJobTable".equals(method) ){
			if( rspType == 0 ){//成功
				FindJobFilterStore.savePositionSearch((PositionNameSearch)result, mContext);
				AppFlags.jobTableUpdated = true;//已经更新过
			}
		}
	}
}
