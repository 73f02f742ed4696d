/*
 * Shows the loans of one publicity batch, named by the "batchId" extra, as a paged list with a
 * month filter. Each request asks LoanFacade for 40 rows from a given offset, with an optional
 * year-month. The reply arrives in onCallBack, which builds the month pop-up once from the reply's
 * month list and then merges the rows. sta holds the mode of the latest request, 0 to replace and
 * 1 to append, and selectYearMonth applies it to whichever reply arrives. If a reply carries no
 * months, the empty panel is shown.
 */
package com.valrevan.ebao.loan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.a.a.loan.LoanFacade;
import cn.a.a.loan.LoanParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.loan.PublicLoanInfo;
import com.valrevan.app.vo.loan.PublicLoanListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.loan.adapter.PublicLoanDetailAdapter;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

/**
 * 公示贷款 - 详细信息
 */

public class PublicLoanDetailActivity extends BaseActivity implements AutoListView.OnLoadListener,AutoListView.OnRefreshListener,CheckYearPop.CheckYearListener{

    /**
     * Rows accumulated across pages; its size is the offset for the next load-more request.
     */
    private List<PublicLoanInfo> mLoanInfo = new ArrayList<PublicLoanInfo>();
    /**
     * Taken from the launching intent and sent with every request; getStringExtra gives null if
     * the extra is absent.
     */
    private String batchId;
    /**
     * yearMonth stays null until a month is picked, so the first request goes out with a null
     * month.
     */
    private String count,yearMonth;
    /**
     * Mode of the most recent request, read when its reply is handled.
     */
    private int sta;

    private PublicLoanDetailAdapter mAdapter;
    private AutoListView mListView;
    private String start;
    private LinearLayout ll_public_loan_detail,public_loan_empty;

    /**
     * The latest successful reply; initPop reads its month list and selectYearMonth reads its
     * rows.
     */
    private PublicLoanListInfo mListInfo;
    private CheckYearPop mCheckYearPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_loan_detail);
        batchId = this.getIntent().getStringExtra("batchId");

        initView();
        //请求接口
        getData(batchId,0,"40",yearMonth,0);
    }

    /** 请求公示贷款接口
     * @param start 起始数据
     * @param count 未使用，每次固定请求40条
     * @param ym 选择年月
     * @param sta 刷新操作：0：首次 1：上拉
     * */
    private void getData(String batchId, int start , String count, String ym, int sta){
        // Stored because the reply handler has no other way to know which mode this request used.
        this.sta = sta;
        // The offset is sent as a string, and the page size is the literal "40", matching
        // setPageSize(40) in selectYearMonth.
        RequestParams2 publicLoanparams = LoanParams.buildBatchQueryParams(batchId,start+"","40",ym);
        LoanFacade dao = LoanFacade.getInstance();
        dao.addListener(this);
        dao.queryPublicLoan(publicLoanparams);
    }
    @Override
    public void onCallBack(String action, int retCode, BaseEntity retObj, String... msg) {
        super.onCallBack(action, retCode, retObj, msg);
        if ("publicLoanQuery".equals(action)){
            // A nonzero return code leaves the panels and the list's refresh or load state
            // unchanged.
            if (retCode == 0){
                mListInfo = (PublicLoanListInfo) retObj;
                List<String> list = mListInfo.getYearMonthList();
                // Emptiness is judged by the month list alone; the rows are checked later in
                // selectYearMonth.
                if (list != null && list.size() > 0){
                    // initPop builds the pop-up only on its first call, so months in later replies
                    // do not change it.
                    initPop();
                    selectYearMonth();
                }else {
                    ll_public_loan_detail.setVisibility(View.GONE);
                    public_loan_empty.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /** 查询项目赋值 **/
    private void selectYearMonth() {
        // Example: a first page of 40 rows with sta 0 clears and refills to 40; a load-more
        // returning 12 rows with sta 1 appends to give 52.
        List<PublicLoanInfo> list = mListInfo.getLoanList();
        Log.e(" mListInfo.getLoanList",(list == null ? 0 : list.size())+"");
        // An empty first page hides the whole list and shows the empty panel; an empty load-more
        // page only ends the load state.
        if (list != null && list.size() > 0){
            /**根据刷新操作，将数据添加到集合中*/
            switch (sta) {
                case 0:
                    mListView.onRefreshComplete();
                    mLoanInfo.clear();
                    if (list != null) {
                        mLoanInfo.addAll(list);
                    }
                    break;
                case 1:
                    mListView.onLoadComplete();
                    if (list != null) {
                        mLoanInfo.addAll(list);
                    }
                    break;
            }
            // The result size is the count of this page only, for example 12 after that load-more,
            // not the 52 rows now held.
            mListView.setPageSize(40);
            if (list != null && list.size() > 0) {
                mListView.setResultSize(list.size());
            }else {
                mListView.setResultSize(0);
            }
            /**更新界面*/
            mAdapter.setData(mLoanInfo);
            mAdapter.notifyDataSetChanged();
            ll_public_loan_detail.setVisibility(View.VISIBLE);
            public_loan_empty.setVisibility(View.GONE);
        }else if (sta == 1) {
            mListView.onLoadComplete();
            mListView.setResultSize(0);
        }else {
            ll_public_loan_detail.setVisibility(View.GONE);
            public_loan_empty.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        initTopbar();
        mAdapter = new PublicLoanDetailAdapter(this);
        mAdapter.setData(mLoanInfo);
        public_loan_empty = (LinearLayout) findViewById(R.id.public_loan_empty);
        ll_public_loan_detail = (LinearLayout) findViewById(R.id.ll_public_loan_detail);
        mListView = (AutoListView) findViewById(R.id.public_loan_listView);
        mListView.setOnLoadListener(this);
        mListView.setOnRefreshListener(this);
        // No results yet, before the first reply.
        mListView.setResultSize(0);
        mListView.setAdapter(mAdapter);

        tvTitle.setText("公示贷款信息详情");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.ic_calendar);
        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 数据返回前弹框尚未创建
                if (mCheckYearPop == null) {
                    return;
                }
                if (mCheckYearPop.isShowing()) {
                    mCheckYearPop.dismiss();
                    return;
                }
                // Drops down directly below the calendar button with no offset.
                mCheckYearPop.showAsDropDown(btnRight, 0, 0);
            }
        });
    }

    /** 设置日期弹框 **/
    private void initPop() {
        // The pop-up and its month list are built from the first successful reply and then kept.
        if (mCheckYearPop == null) {
            mCheckYearPop = new CheckYearPop(mContext);
            mCheckYearPop.setOnCheckYearListener(this);
            ArrayList<YearItem> yearItemList = new ArrayList<YearItem>();
            List<String> list = mListInfo.getYearMonthList();
            // getYearMonthList must not be null here, or the loop throws; the caller checks this
            // before calling initPop.
            for (String item : list) {
                // The month string is passed as the second argument; checkYear later reads y.label
                // as the month to query.
                YearItem yearItem = new YearItem("",item);
                yearItemList.add(yearItem);
            }
            mCheckYearPop.setData(yearItemList);
        }
    }

    @Override
    public void checkYear(int index, YearItem y) {
        // Dismissed before the new request goes out.
        mCheckYearPop.dismiss();
        String date = y.label;
        // Choosing a month reloads from offset 0 in replace mode. yearMonth is updated, so later
        // load-more requests go out with the chosen month.
        yearMonth = date;
        getData(batchId,0,"40",yearMonth,0);
    }

    @Override
    public void onLoad() {
        // 加载更多数据
        if (null != mLoanInfo && mLoanInfo.size() > 0 ) {
            // The offset is the number of rows already held; for example, with 40 held, the next
            // request starts at 40.
            getData(batchId,mLoanInfo== null ? 0 : mLoanInfo.size(),"40",yearMonth,1);
            return;
        }
        // With no rows there is no offset to continue from, so the load state is ended without
        // sending a request.
        mListView.onLoadComplete();/**设置加载完成*/
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends no request; it only ends the refresh state.
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }
}
