/*
 * Shows the user's payment records for one chosen year. onCreate sets up the views, defaults the
 * year to the current one and starts a load, which is delayed only when the caller marks itself
 * FROM_DELAYED. Each load shows a non-cancelable progress dialog, posts a runnable that asks
 * PayFacade for the year's record list and the current year's unpaid count, then dismisses the
 * dialog. The record list reply comes back through onCallBack, which fills the adapter or shows
 * the empty view. The year popup, pull-to-refresh and a paid or refresh result from the detail
 * screen all trigger new queries.
 */
package com.valrevan.ebao.sipay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.a.a.pay.PayFacade;
import cn.a.a.pay.PayParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.pay.PayRecordInfo;
import com.valrevan.app.vo.pay.PayRecordList;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.sipay.adapter.PayRecordAdapter;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.CustomProgressDialog;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;
import com.jl.util.DateFormatUtil;
import com.jl.util.UiHelper;

import java.util.ArrayList;

import static com.valrevan.ebao.sipay.PayConstants.DEFAULT_VALUE;
import static com.valrevan.ebao.sipay.PayConstants.EXTRA_BILL_ID;
import static com.valrevan.ebao.sipay.PayConstants.EXTRA_BILL_STATE;
import static com.valrevan.ebao.sipay.PayConstants.EXTRA_DELAY;
import static com.valrevan.ebao.sipay.PayConstants.EXTRA_FROM;
import static com.valrevan.ebao.sipay.PayConstants.FROM_DELAYED;
import static com.valrevan.ebao.sipay.PayConstants.FROM_RECORD_DETAIL;
import static com.valrevan.ebao.sipay.PayConstants.REQUEST_CODE_DETAIL;
import static com.valrevan.ebao.sipay.PayConstants.RESULT_CODE_PAID;
import static com.valrevan.ebao.sipay.PayConstants.RESULT_CODE_REFRESH;

public class PayRecordListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, AutoListView.OnRefreshListener, CheckYearPop.CheckYearListener {
    private PayFacade manager = PayFacade.getInstance();
    /**
     * Caller marker read from EXTRA_FROM; it stays 0 when the activity has no intent or no such
     * extra.
     */
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record_list);
        initView();

        // Set before the load starts, because getPayRecordList sends nothing while the year is
        // empty.
        mCurCheckYear = DateFormatUtil.getCurrentYear();

        initIntentData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read; the list simply reloads with no delay.
        initPayRecordData(DEFAULT_VALUE);
    }

    private void initIntentData() {
        if (getIntent() != null) {
            fromWhere = getIntent().getIntExtra(EXTRA_FROM, DEFAULT_VALUE);
        }

        // fromWhere can only equal FROM_DELAYED if the intent was non-null, so calling getIntent
        // again here needs no check of its own. Example: from=FROM_DELAYED with delay=1500 posts
        // the first load 1500 ms later; any other marker loads at once.
        if (fromWhere == FROM_DELAYED) {
            int delay = getIntent().getIntExtra(EXTRA_DELAY, DEFAULT_VALUE);
            initPayRecordData(delay);
        } else {
            initPayRecordData(0);
        }

    }

    /**
     * Built on first use and then reused; it is not cancelable, so it stays up until the posted
     * runnable dismisses it.
     */
    private void showDelayProgressDialog() {
        if (mDelayCpd == null) {
            mDelayCpd = new CustomProgressDialog(this);
            mDelayCpd.setMessage("请稍候...");
            mDelayCpd.setCancelable(false);
        }
        mDelayCpd.show();
    }

    /**
     * pDelay is in milliseconds. Even 0 goes through the handler, so the queries run only after
     * the current main-thread work finishes. Each call posts a separate runnable, so overlapping
     * calls send the queries more than once.
     */
    private void initPayRecordData(int pDelay) {
        showDelayProgressDialog();
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPayRecordList();
                getNoPayNum();
                if (mDelayCpd != null) {
                    mDelayCpd.dismiss();
                }
            }
        }, pDelay);
    }

    /**
     * The reply arrives in onCallBack under the name queryPayRecordList.
     */
    public void getPayRecordList() {
        if (!TextUtils.isEmpty(mCurCheckYear)) {
            manager.queryPayRecordList(PayParams.buildYearParams(mCurCheckYear));
        }
    }

    /**
     * Always asks about the current year, whatever year the list shows.
     */
    public void getNoPayNum() {
        manager.queryNoPayApplyListNum(PayParams.buildYearQueryParams(DateFormatUtil.getCurrentYear()));
    }

    private View mEmpty;
    private AutoListView mListView;
    private PayRecordAdapter mAdapter;
    private CheckYearPop mCheckYearPop;
    private String mCurCheckYear;
    private CustomProgressDialog mDelayCpd;
    private Handler mHandler;

    private void initView() {
        tvTitle.setText("缴费记录");

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.ic_calendar);
        btnRight.setOnClickListener(this);

        mEmpty = findViewById(R.id.all_empty);
        mListView = (AutoListView) findViewById(R.id.pay_record_listview);
        mListView.setPageSize(1000);
        mListView.setOnRefreshListener(this);
        mAdapter = new PayRecordAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Beyond the base class, only queryPayRecordList replies are handled here. Return code 0 with
     * a non-empty list fills the adapter and shows the list. Return code 0 with a null or empty
     * list, or any other code, hides the list and shows the empty view, and a failure also toasts
     * the response message.
     */
    @Override
    public void onCallBack(String transName, int returnCode, BaseEntity response, String... params) {
        super.onCallBack(transName, returnCode, response, params);
        if ("queryPayRecordList".equals(transName)) {
            if (returnCode == DEFAULT_VALUE) {
                PayRecordList data = (PayRecordList) response;
                if (data.getRecordinfoentrylist() != null && data.getRecordinfoentrylist().size() > 0) {
                    mListView.onRefreshComplete();
                    mListView.setResultSize(data.getRecordinfoentrylist().size());
                    mAdapter.setData(data.getRecordinfoentrylist());
                    mListView.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                mListView.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
                UiHelper.showToast(mContext, response.getMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (btnRight.getId() == view.getId()) {
            showSelectYear();
        }
    }

    /**
     * The popup is built once, from the pairs (0, Y), (1, Y-1) and (2, Y-2), where Y is the
     * current year. A second tap on the button closes it.
     */
    private void showSelectYear() {
        if (mCheckYearPop == null) {
            mCheckYearPop = new CheckYearPop(mContext);
            mCheckYearPop.setShowTitle("请选择以下社保年度查看");
            mCheckYearPop.setOnCheckYearListener(this);
            ArrayList<YearItem> chYears = new ArrayList<YearItem>();
            int startYear = Integer.valueOf(DateFormatUtil.getCurrentYear());
            for (int i = 0; i < 3; i++) {
                chYears.add(new YearItem(i + "", (startYear - i) + ""));
            }
            mCheckYearPop.setData(chYears);
        }

        if (mCheckYearPop.isShowing()) {
            mCheckYearPop.dismiss();
        } else {
            mCheckYearPop.showAsDropDown(btnRight, 0, 0);
        }
    }

    @Override
    public void checkYear(int viewId, YearItem item) {
        if (mCheckYearPop != null) {
            mCheckYearPop.dismiss();
        }
        // The chosen item's label becomes the query year. Only the record list reloads, with no
        // progress dialog or delay, and the unpaid count is left as it is.
        mCurCheckYear = item.label;
        getPayRecordList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PayNoteDetailActivity.class);
        // List positions count header views, so the header count is subtracted before indexing the
        // adapter.
        PayRecordInfo data = mAdapter.getItem(position - mListView.getHeaderViewsCount());
        intent.putExtra(EXTRA_BILL_ID, data.getCollbillid());
        intent.putExtra(EXTRA_BILL_STATE, data.getCollbillstatid());
        intent.putExtra(EXTRA_FROM, FROM_RECORD_DETAIL);
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    @Override
    public boolean isNetDataTransmission() {
        return true;
    }

    /**
     * Pull-to-refresh reruns both queries directly, skipping the dialog and the handler.
     */
    @Override
    public void onRefresh() {
        getPayRecordList();
        getNoPayNum();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result code reloads at once; any other code, such as backing out, keeps the
        // current list.
        if (requestCode == REQUEST_CODE_DETAIL) {
            if (resultCode == RESULT_CODE_PAID) {
                initPayRecordData(DEFAULT_VALUE);
            } else if (resultCode == RESULT_CODE_REFRESH) {
                initPayRecordData(DEFAULT_VALUE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending load, so a delayed runnable cannot run and touch the dialog after
            // the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }

    }
}
