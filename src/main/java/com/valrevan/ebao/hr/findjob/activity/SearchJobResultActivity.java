/*
 * Shows a paged list of job postings for the search that arrives in the "search" intent extra, and
 * lets the user narrow it with three filter tabs (district, distance, salary) or replace it with a
 * keyword search from a dialog. Each query goes through the shared JobFacade, and results come
 * back through onCallBack keyed by method name. The curState field tells that callback whether a
 * response replaces the list (0) or extends it (1). District and salary choices are filled either
 * from a locally stored Condition, handed straight to onCallBack, or from the facade when none is
 * stored. The location received in onFinishLocate supplies the coordinates for distance searches.
 */
package com.valrevan.ebao.hr.findjob.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import cn.a.a.resource.JobFacade;
import cn.a.a.resource.JobParams;

import com.baidu.location.BDLocation;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.CityInfo;
import com.valrevan.app.vo.resource.CityInfoList;
import com.valrevan.app.vo.resource.Condition;
import com.valrevan.app.vo.resource.FilterObj;
import com.valrevan.app.vo.resource.JobInfo;
import com.valrevan.app.vo.resource.JobListInfo;
import com.valrevan.app.vo.resource.SalaryInfo;
import com.valrevan.app.vo.resource.SalaryInfoList;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.RegionItem;
import com.valrevan.ebao.hr.findjob.FindJobFilterStore;
import com.valrevan.ebao.hr.findjob.adapter.FindJobPositonAdapter;
import com.valrevan.ebao.hr.findjob.search.JobSearchParams;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.ExpandTabView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.ebao.view.SearchDialog;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchJobResultActivity extends BaseActivity implements
        AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    private AutoListView mAutoListView;

    private FindJobPositonAdapter mAdapter;

    /**
     * Holds every row loaded so far; its size is the start offset for the next page request.
     */
    private List<JobInfo> mDatas = new ArrayList<JobInfo>();

    private FirstConditionView mCity;

    /**
     * Filter tables loaded from FindJobFilterStore; when null, the city and salary tables are
     * fetched from the facade instead.
     */
    private Condition mCondition;

    private FirstConditionView mDistance;

    private FirstConditionView mSalRange;

    private ExpandTabView mExpTabView;
    /**
     * Tab content views, added in the same order as the titles in mTextArray so index 0, 1 and 2
     * pair up in setValue.
     */
    private ArrayList<View> mChildViews = new ArrayList<View>();

    private ArrayList<String> mTextArray = new ArrayList<String>();

    private View mEmpty;


    private JobFacade hrManager;

    private SearchDialog serDig;

    /**
     * 0 means the pending response starts a new list (new query or filter change); 1 means it is
     * appended by load-more.
     */
    private int curState;

    private JobSearchParams mSearObj;

    private String mCurKeyWords = "";

    /**
     * Remembered so that load-more pages the same kind of query (keyword or filter) as the one
     * currently shown.
     */
    private boolean isKeywordsSearch = false;

    /**
     * Until onFinishLocate delivers a location, distance searches use the coordinates of this
     * default-constructed object.
     */
    private BDLocation mBdLoc = new BDLocation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_job_result);

        // Order matters: the tab views must exist before getCityRegionAndSalary fills them, and
        // hrManager must be set before it or getSearchResult can call the facade.
        getSearchObj();
        initView();
        setTabViewFilter();
        initManager();
        getCityRegionAndSalary();
        getSearchResult(mSearObj.keywordSearch, 0, "0");
        // The 距离 tab searches around the location that onFinishLocate receives.
        startLoc();
    }

    public void setTextColor(String num) {
        String str = "找到" + num + "个职位";
        // For num "12" the text is "找到12个职位", length 7, so the count occupies indices 2 to 4 (end
        // exclusive): a two-character prefix and a three-character suffix.
        int lenth = str.length();
        int highlightColor = getResources().getColor(R.color.find_job_result_blue);
        SpannableStringBuilder mSpannableStrBuil = new SpannableStringBuilder(
                str);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highlightColor);
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(Color.BLACK);
        // Highlight only the count between the fixed prefix and suffix
        mSpannableStrBuil.setSpan(normalSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStrBuil.setSpan(highlightSpan, 2, lenth - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStrBuil.setSpan(normalSpan, lenth - 3, lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(mSpannableStrBuil);
    }

    private void initManager() {
        // Registering this activity as listener is what routes facade responses into onCallBack
        // below.
        hrManager = JobFacade.getInstance();
        hrManager.addListener(this);
    }

    private void getCityRegionAndSalary() {
        if (mCondition != null) {
            CityInfoList ci = new CityInfoList();
            ci.setCityInfos(mCondition.getCityInfos());
            // Cached tables are pushed through the same callback path as network responses, with
            // code 0, so both sources are handled identically.
            onCallBack("getCityTable", 0, ci);

            SalaryInfoList sa = new SalaryInfoList();
            sa.setSalaryInfos(mCondition.getSalaryInfos());
            onCallBack("getSalaryTable", 0, sa);
        } else {
            hrManager.getCityTable(null);
            hrManager.getSalaryTable(null);
        }

    }

    /**
     * startIndex is the row offset as a string and each request asks for 30 rows; curState is
     * stored so the response knows whether to replace or append.
     */
    private void getSearchResult(boolean isKeywords, int curState,
                                 String startIndex) {
        this.curState = curState;
        this.isKeywordsSearch = isKeywords;
        if (!isKeywords) {
            hrManager.getJobList(JobParams.buildJobSearchParams(startIndex,
                    "30", "", mSearObj.jobCategoryId, mSearObj.jobNameIds,
                    mSearObj.salaryRange, "", mSearObj.districtName, mSearObj.publishTimeRange,
                    mSearObj.distance, mSearObj.longitude, mSearObj.latitude));

        } else {
            // A keyword search resets all three tabs to their first entry and sends every filter
            // field blank, so only the keyword restricts the results; mSearObj itself is left
            // untouched.
            mCity.updateShow(0);
            mDistance.updateShow(0);
            mSalRange.updateShow(0);
            hrManager.getJobList(JobParams.buildJobSearchParams(startIndex,
                    "30", mCurKeyWords, "", "", "",
                    "", "", "", "", "", ""));
        }
    }

    private void getSearchObj() {

        // Loaded before the tabs are built because setTabViewFilter reads it for the distance
        // options.
        mCondition = FindJobFilterStore.loadCondition(mContext);

        if (getIntent() != null) {

            // Later steps read mSearObj's fields without a null check, so this extra is expected
            // to be present.
            mSearObj = (JobSearchParams) getIntent().getSerializableExtra("search");
            mCurKeyWords = mSearObj.keyword;
        }
    }

    private void initView() {

        setTextColor("0");
        btnRight.setImageResource(R.drawable.sousuo);
        // The search button is hidden here, so the dialog opens only if the button is shown again.
        btnRight.setVisibility(View.GONE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                searchDialog();
            }
        });

        mAutoListView = (AutoListView) findViewById(R.id.search_job_res_listview);
        mEmpty = findViewById(R.id.search_job_res_empty);
        mExpTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        mAdapter = new FindJobPositonAdapter(mContext);
        mAdapter.setData(mDatas);
        mAutoListView.setAdapter(mAdapter);
        mAutoListView.setOnLoadListener(this);
        mAutoListView.setOnRefreshListener(this);
        mAutoListView.setResultSize(0);

        mAutoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                int headerCount = mAutoListView.getHeaderViewsCount();
                // The click position counts header rows, so they are subtracted to index into
                // mDatas.
                JobInfo obj = mDatas.get(position - headerCount);
                Intent mIntent = new Intent(mContext, JobFairDetailActivity.class);
                mIntent.putExtra("obj", obj);
                mIntent.putExtra("tag", 239);
                mIntent.putExtra("id", obj.getUnit_id());
                startActivity(mIntent);
            }
        });

    }

    /**
     * Builds the three tab views and their selection handlers; every selection closes the
     * dropdown, updates that tab's title and restarts the result list at offset "0".
     */
    private void setTabViewFilter() {
        mTextArray.add("城区");
        mTextArray.add("距离");
        mTextArray.add("薪资范围");

        mCity = new FirstConditionView(mContext);
        mCity.setOnSelectListener(new FirstConditionView.TypeSelectListener() {
            @Override
            public void onTypeSelected(String displayKey, String displayValue) {
                System.out.println("=====" + displayKey + "=====" + displayValue);
                mExpTabView.onPressBack();
                mExpTabView.setTitle(displayValue, 0);
                mExpTabView.setTitle("距离", 1);
                mDistance.updateShow(0);
                // District and distance filters exclude each other: picking a district clears the
                // distance and coordinates and resets the distance tab.
                mSearObj.distance = "";
                mSearObj.longitude = "";
                mSearObj.latitude = "";
                // The "全城" entry maps to an empty district name, which sends no district filter.
                mSearObj.districtName = displayValue.equals("全城") ? "" : displayValue;
                getSearchResult(false, 0, "0");
            }
        });
        mDistance = new FirstConditionView(mContext);
        mDistance.setOnSelectListener(new FirstConditionView.TypeSelectListener() {
            @Override
            public void onTypeSelected(String displayKey, String displayValue) {
                System.out.println("=====" + displayKey + "=====" + displayValue);
                mExpTabView.onPressBack();
                mExpTabView.setTitle(displayValue, 1);
                mExpTabView.setTitle("城区", 0);
                mCity.updateShow(0);
                // Picking a distance clears the district and sends the current coordinates, so the
                // search is centred on the last location received.
                mSearObj.districtName = "";
                mSearObj.longitude = mBdLoc.getLongitude() + "";
                mSearObj.latitude = mBdLoc.getLatitude() + "";
                mSearObj.distance = displayKey;
                getSearchResult(false, 0, "0");
            }
        });
        mSalRange = new FirstConditionView(mContext);
        mSalRange.setOnSelectListener(new FirstConditionView.TypeSelectListener() {
            @Override
            public void onTypeSelected(String displayKey, String displayValue) {
                System.out.println("=====" + displayKey + "=====" + displayValue);
                mExpTabView.onPressBack();
                mExpTabView.setTitle(displayValue, 2);
                // The salary choice leaves the district and distance filters in place and combines
                // with them.
                mSearObj.salaryRange = displayKey;
                getSearchResult(false, 0, "0");
            }
        });

        // The distance tab's options come from the stored condition's getdictrictObjs list;
        // without a stored condition this tab gets no data here.
        if (mCondition != null) {
            List<FilterObj> objs = mCondition.getdictrictObjs();
            List<RegionItem> data = new ArrayList<RegionItem>();
            for (FilterObj obj : objs) {
                data.add(new RegionItem(obj.getContent(), obj.getItemId()));
            }
            mDistance.setData(data);
        }

        mChildViews.add(mCity);
        mChildViews.add(mDistance);
        mChildViews.add(mSalRange);

        mExpTabView.setValue(mTextArray, mChildViews);
    }

    /**
     * Requests the next page starting at the current row count, e.g. "30" after one full page, in
     * the same search mode as before.
     */
    @Override
    public void onLoad() {
        getSearchResult(isKeywordsSearch, 1, mDatas.size() + "");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCallBack(String methodName, int code, BaseEntity result, String... params) {
        super.onCallBack(methodName, code, result, params);
        // Handles three responses: the job list, the city table and the salary table; any other
        // method name is only passed to the base class.
        if ("getJoblist".equals(methodName)) {
            if (code == 0) {
                JobListInfo list = (JobListInfo) result;
                List<JobInfo> jobs = list.getJobList();

                // For a fresh list the header count comes from the response total, not from the
                // number of rows received.
                if (curState == 0) {
                    mAutoListView.onRefreshComplete();
                    setTextColor(list.getCount());
                    if (jobs != null && jobs.size() > 0) {
                        // mDatas is replaced with the new page, while the adapter receives the
                        // response list itself.
                        mDatas.clear();
                        mDatas.addAll(jobs);
                        mAdapter.setData(jobs);
                        mAdapter.notifyDataSetChanged();
                        mAutoListView.setResultSize(jobs.size());
                        mEmpty.setVisibility(View.GONE);
                        mAutoListView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page hides the list and shows the empty view; mDatas
                        // keeps its previous rows.
                        mEmpty.setVisibility(View.VISIBLE);
                        mAutoListView.setVisibility(View.GONE);
                    }
                } else if (curState == 1) {
                    mAutoListView.onLoadComplete();
                    if (jobs != null && jobs.size() > 0) {
                        mDatas.addAll(jobs);
                        mAdapter.setData(mDatas);
                        mAdapter.notifyDataSetChanged();
                        mAutoListView.setResultSize(jobs.size());
                        mEmpty.setVisibility(View.GONE);
                        mAutoListView.setVisibility(View.VISIBLE);
                    } else {
                        mAutoListView.setResultSize(0);
                    }
                }
            } else {
                // Any non-zero code shows the empty view whether the request was a fresh search or
                // a load-more.
                mAutoListView.setResultSize(0);
                mEmpty.setVisibility(View.VISIBLE);
                mAutoListView.setVisibility(View.GONE);
            }
        } else if ("getCityTable".equals(methodName)) {
            if (code == 0) {
                CityInfoList ci = (CityInfoList) result;
                List<CityInfo> city = ci.getCityInfos();
                if (city != null && city.size() > 0) {
                    System.out.println("city.size=" + city.size());
                    List<RegionItem> data = new ArrayList<RegionItem>();
                    for (CityInfo cityInfo : city) {
                        data.add(new RegionItem(cityInfo.getCity_name(), cityInfo.getCity_code()));
                    }
                    mCity.setData(data);
                    // districtId is used as a position in the city list; 0 keeps the default "城区"
                    // title, and any other value must be a valid index into data.
                    mCity.updateShow(mSearObj.districtId);
                    mExpTabView.setTitle(mSearObj.districtId == 0 ? "城区" : data.get(
                            mSearObj.districtId).getName(), 0);
                }

            }
        } else if ("getSalaryTable".equals(methodName)) {
            if (code == 0) {
                SalaryInfoList si = (SalaryInfoList) result;
                List<SalaryInfo> salary = si.getSalaryInfos();
                if (salary != null && salary.size() > 0) {
                    System.out.println("salary.size==" + salary.size());

                    List<RegionItem> data = new ArrayList<RegionItem>();
                    for (SalaryInfo salaryInfo : salary) {
                        data.add(new RegionItem(salaryInfo.getSalary_name(), salaryInfo
                                .getSalary_code()));
                    }
                    mSalRange.setData(data);
                    // salaryLevel works the same way for the salary list, with 0 keeping the
                    // default "薪资范围" title.
                    mSalRange.updateShow(mSearObj.salaryLevel);
                    mExpTabView.setTitle(mSearObj.salaryLevel == 0 ? "薪资范围" : data.get(
                            mSearObj.salaryLevel).getName(), 2);
                }
            }
        }
    }

    private void searchDialog() {
        // The dialog is created once and reused, so its listener is attached only on first use.
        if (serDig == null) {
            serDig = new SearchDialog(this, R.style.SearchDialog, "findPos");
            serDig.setOnSearchActionListener(new SearchDialog.OnSearchListener() {
                @Override
                public void onSearch(String keyWords) {
                    // The trimmed keyword replaces mCurKeyWords and starts a fresh keyword search
                    // from offset "0".
                    mCurKeyWords = keyWords.trim();
                    getSearchResult(true, 0, "0");
                }
            });
        }
        serDig.show();
    }

    @Override
    public void onFinishLocate(BDLocation location) {
        super.onFinishLocate(location);
        if (location != null) {
            // Only a non-null location replaces the stored one; on failure the previous
            // coordinates stay in use and a toast explains that distance search is unavailable.
            mBdLoc = location;
        } else {
            UiHelper.showToast(mContext, "获取经纬度失败，暂无法进行距离搜索");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only ends the refresh indicator; it sends no new request.
        if (mAutoListView != null)
            mAutoListView.onRefreshComplete();
    }

}
