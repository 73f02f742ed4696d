/*
 * Shows the logged-in user's social-insurance payment records as a list, fetched through
 * SiQueryFacade with the results delivered asynchronously to onCallBack. onCreate builds the views
 * and then requests the current calendar year; the calendar button opens a popup of the last three
 * years that re-runs the same request. onCallBack branches on two flags ("querySiPay" and
 * "TC_querySiPay"), refills siPayList, switches between the content and empty views and between
 * the workers and resident headers, and attaches an item click that opens the matching detail
 * screen. For personal type "2", the calendar button is hidden and the year argument is ignored.
 */
package com.valrevan.ebao.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.SiPay;
import com.valrevan.app.vo.insurance.SiPayListInfo;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.query.adapter.CustomPaymentAdapter;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.AutoListView.OnLoadListener;
import com.ralvafen.hosplibrary.view.AutoListView.OnRefreshListener;
import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.CusYearSelectDialog;
import com.valrevan.ebao.view.RoundDialog;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.DateFormatUtil;
import com.jl.util.UiHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FwPaymentActivity extends BaseActivity {

	private View mResident;
	private View mWorkers;
	private LinearLayout mYY;
	private View mContent;
	private View mEmpty;
	private AutoListView mListView;
	private CheckYearPop mCheckYearPop;
	private CustomPaymentAdapter mAdapter;
	private CusYearSelectDialog mDialog;

	/**
	 * Created on the first item click and reused afterwards; each click overwrites the
	 * "pay_yearmonth" extra before starting the detail screen.
	 */
	private Intent mIntent;

	/**
	 * Rows from the last successful response; it is handed to the adapter, and both click handlers
	 * index into it with position minus header count, so it is cleared and refilled rather than
	 * reassigned.
	 */
	private ArrayList<SiPay> siPayList = new ArrayList<SiPay>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_payment);
		initTopbar();
		initHeader();
		initView();

		// The first request uses the device calendar's current year as a string; a later request
		// can use a year picked from the popup.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		getPaymentData(year + "");
	}

	/**
	 * 人员类型为2时显示提示对话框
	 */
	private void showTcDialog() {
		UserInfo user = UserSession.getInstance().getUserInfo();
		if (user != null && user.getPersonal_type().equals("2")) {
			final View view = LayoutInflater.from(mContext).inflate(
					R.layout.dialog_tc_old_show, null);

			final RoundDialog mDialog = new RoundDialog(mContext, view);

			View button = view.findViewById(R.id.my_have_know);
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mDialog.dismiss();
				}
			});
			// With both cancel paths turned off, tapping outside or pressing back does nothing, so
			// the my_have_know button is the only way to close the dialog.
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setCancelable(false);
			mDialog.show();
		}
	}

	/**
	 * 获取缴费记录
	 */
	private void getPaymentData(String year) {
		UserInfo user = UserSession.getInstance().getUserInfo();
		if (user != null) {
			RequestParams2 params = null;
			SiQueryFacade queryFacade = null;
			// Personal type "2" sends paged parameters that carry no year, so the year argument
			// only matters for the other types.
			if (user.getPersonal_type().equals("2")) {
				params = QueryParams.pagedParams();
				queryFacade = SiQueryFacade.getInstance();
				// Registering this activity as a listener is what routes the response back into
				// onCallBack.
				queryFacade.addListener(this);
				queryFacade.querySiPay(params);
			} else {
				params = QueryParams.yearParams(year);
				queryFacade = SiQueryFacade.getInstance();
				queryFacade.addListener(this);
				queryFacade.querySiPay(params);
			}
		} else {
			UiHelper.showToast(mContext, "暂未登录！");
		}
	}

	private void initHeader() {
		tvTitle.setText("社保缴费查询");
	}

	private void initView() {
		mWorkers = findViewById(R.id.workers);
		mResident = findViewById(R.id.resident);
		mYY = (LinearLayout) findViewById(R.id.year_or_yy_mm);
		ImageButton btn = (ImageButton) findViewById(R.id.rightBtn);
		btn.setVisibility(View.VISIBLE);
		btn.setImageResource(R.drawable.ic_calendar);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popSelectedText();
			}
		});
		// mContext is assigned here, before the adapter that needs it is built; the click listener
		// above reads mContext only later, when it runs popSelectedText.
		mContext = this;
		mContent = findViewById(R.id.content);
		mEmpty = findViewById(R.id.empty);
		mAdapter = new CustomPaymentAdapter(mContext);
		mListView = (AutoListView) findViewById(R.id.payment_content);
		mListView.setAdapter(mAdapter);

		// The result size starts at zero and is set to the row count once a non-empty response
		// arrives.
		mListView.setResultSize(0);
		// Loading more is a no-op because each request already replaces the whole list.
		mListView.setOnLoadListener(new OnLoadListener() {

			@Override
			public void onLoad() {
			}
		});
		// Pull-to-refresh only ends the refresh animation; it does not send a new query.
		mListView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (mListView != null) {
					mListView.onRefreshComplete();
				}
			}
		});

		UserInfo user = UserSession.getInstance().getUserInfo();
		if (user != null) {
			// The calendar button is hidden for type "2" because their query does not use a year.
			if (user.getPersonal_type().equals("2")) {
				btn.setVisibility(View.GONE);
			} else {
				btn.setVisibility(View.VISIBLE);
			}
		} else {
			UiHelper.showToast(mContext, "暂未登录！");
		}

	}

	/**
	 * 掉出筛选框
	 */
	private void popSelectedText() {
		// The popup is built only once, so its year list is fixed at the time of the first open.
		if (mCheckYearPop == null) {
			mCheckYearPop = new CheckYearPop(mContext);

			ArrayList<YearItem> lis = new ArrayList<YearItem>();

			int currentYear = Integer.valueOf(DateFormatUtil.getCurrentYear());

			// Three entries with ids "0", "1", "2" and labels equal to the current year minus 0, 1
			// and 2.
			for (int i = 0; i < 3; i++) {
				lis.add(new YearItem(i + "", currentYear - i + ""));
			}

			mCheckYearPop.setData(lis);
			mCheckYearPop
					.setOnCheckYearListener(new CheckYearPop.CheckYearListener() {

						@Override
						public void checkYear(int arg0, YearItem arg1) {
							mCheckYearPop.dismiss();
							// The selected label is used directly as the year string for a new
							// request.
							getPaymentData(arg1.label);
						}
					});
		}
		// The button toggles the popup: a second tap closes it instead of reopening it.
		if (mCheckYearPop.isShowing()) {
			mCheckYearPop.dismiss();
		} else {
			mCheckYearPop.showAsDropDown(btnRight, 0, 0);
		}
	}

	@Override
	public void onCallBack(String flag, int code, BaseEntity entity,
			String... param) {
		super.onCallBack(flag, code, entity, param);
		if ("querySiPay".equals(flag)) {
			if (code == 0) {
				SiPayListInfo info = (SiPayListInfo) entity;

				// An empty or null list clears the previous rows and shows the empty view; a
				// non-empty result replaces them.
				if (info.getSiPayList() != null && info.getSiPayList().size() > 0) {
					mContent.setVisibility(View.VISIBLE);
					mEmpty.setVisibility(View.GONE);
					siPayList.clear();
					siPayList.addAll(info.getSiPayList());
					mAdapter.setData(siPayList);
					// The list's result size is set to the number of rows received.
					mListView.setResultSize(info.getSiPayList().size());
					mAdapter.notifyDataSetChanged();
				} else {
					siPayList.clear();
					mAdapter.notifyDataSetChanged();
					mContent.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
				}
				mListView.onLoadComplete();

				// The listener is reattached after every successful response; position minus the
				// header count maps a tapped row back to its index in siPayList.
				mListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								int head = mListView.getHeaderViewsCount();
								if (mIntent == null) {
									mIntent = new Intent();
								}

								// FwPaymentDetailActivity reads this "pay_yearmonth" extra to
								// request that month's breakdown.
								mIntent.putExtra("pay_yearmonth", siPayList
										.get(position - head)
										.getSipay_yearmonth());
								mIntent.setClass(mContext,
										FwPaymentDetailActivity.class);
								startActivity(mIntent);
							}
						});
			} else {
				mContent.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}

			// This header switch runs whether the request succeeded or failed.
			mWorkers.setVisibility(View.VISIBLE);
			mResident.setVisibility(View.GONE);
		} else if ("TC_querySiPay".equals(flag)) {
			if (code == 0) {
				// The first child of mYY is relabelled and children 2 to 5 are hidden, so the
				// year_or_yy_mm layout must have at least six children.
				TextView title = (TextView) mYY.getChildAt(0);
				title.setText("年度");
				mYY.getChildAt(2).setVisibility(View.GONE);
				mYY.getChildAt(3).setVisibility(View.GONE);
				mYY.getChildAt(4).setVisibility(View.GONE);
				mYY.getChildAt(5).setVisibility(View.GONE);

				SiPayListInfo info = (SiPayListInfo) entity;
				if (info.getSiPayList() != null && info.getSiPayList().size() > 0) {
					mContent.setVisibility(View.VISIBLE);
					mEmpty.setVisibility(View.GONE);
					siPayList.clear();
					siPayList.addAll(info.getSiPayList());
					mAdapter.setData(siPayList);
					mListView.setResultSize(info.getSiPayList().size());
					mAdapter.notifyDataSetChanged();

					// The notice dialog appears only when rows came back, and showTcDialog itself
					// checks personal type "2" again.
					showTcDialog();
				} else {
					mContent.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
				}

				mListView.onLoadComplete();
				mListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								int head = mListView.getHeaderViewsCount();
								Intent intent = new Intent(mContext,
										TcPaymentDetailActivity.class);
								// Here the whole SiPay record is passed under "obj" instead of a
								// year-month key; the cast requires the record to be Serializable
								// at runtime.
								intent.putExtra("obj",
										(Serializable) siPayList.get(position - head));
								startActivity(intent);
							}
						});
			} else {
				mContent.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}
			mWorkers.setVisibility(View.GONE);
			mResident.setVisibility(View.VISIBLE);
		}
	}
}
