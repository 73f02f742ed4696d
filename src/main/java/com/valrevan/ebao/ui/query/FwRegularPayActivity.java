/*
 * Lists the regular injury-insurance payments for the date passed as the "inj_date" extra, with a
 * summary line of months and amount above the list. onCreate finds the views, attaches the
 * listeners and then sends queryInjuryRegularPay. onCallBack passes a successful result to
 * setViewValue, which writes the total and refills mInjuryPays. MyPayAdapter reads mInjuryPays as
 * the same list instance, so refilling that list and notifying the adapter is enough to redraw the
 * rows.
 */
package com.valrevan.ebao.ui.query;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.InjuryPay;
import com.valrevan.app.vo.insurance.InjuryPayListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.ralvafen.hosplibrary.view.AutoListView.OnRefreshListener;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity acts as its own click listener for the back button and as the list's refresh
 * listener.
 */
public class FwRegularPayActivity extends BaseActivity implements
		OnClickListener, OnRefreshListener {

	private ImageButton mBackButton;
	private BaseAdapter mAdapter;
	/**
	 * MyPayAdapter keeps a reference to this list rather than a copy, so it must be cleared and
	 * refilled in place.
	 */
	private List<InjuryPay> mInjuryPays = new ArrayList<InjuryPay>();
	private TextView mTotal;
	private View mContent;
	private View mEmpty;
	private AutoListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fw_regularpay);
		String date = getIntent().getStringExtra("inj_date");
		// initView must run before addListener, because the listeners are attached to views that
		// initView looks up.
		initView();
		addListener();
		getDataFromNet(date);
	}

	private void getDataFromNet(String date) {
		RequestParams2 params = QueryParams.injuryDateListParams(date);
		SiQueryFacade queryFacade = SiQueryFacade.getInstance();
		queryFacade.addListener(this);
		queryFacade.queryInjuryRegularPay(params);
	}

	private void setViewValue(InjuryPayListInfo info) {
		// The summary is filled from months and amount even when the payment list turns out to be
		// empty.
		mTotal.setText(getString(R.string.regular_total, info.getMonths(),
				info.getAmout()));
		mInjuryPays.clear();
		if (info.getInjuryPayList() != null
				&& info.getInjuryPayList().size() > 0) {
			mContent.setVisibility(View.VISIBLE);
			mEmpty.setVisibility(View.GONE);
			mInjuryPays.addAll(info.getInjuryPayList());
			mAdapter.notifyDataSetChanged();
		} else {
			mContent.setVisibility(View.GONE);
			mEmpty.setVisibility(View.VISIBLE);
		}
	}

	private void addListener() {
		mBackButton.setOnClickListener(this);
		mListView.setOnRefreshListener(this);
	}

	private void initView() {
		// The title and back button are searched for inside the first child of ll_container, so
		// the top bar must stay that child.
		LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_container);
		TextView title = (TextView) llContainer.getChildAt(0).findViewById(
				R.id.tv_title);
		title.setText("定期支付");
		mBackButton = (ImageButton) llContainer.getChildAt(0).findViewById(
				R.id.leftBtn);
		mListView = (AutoListView) findViewById(R.id.regelar_listview_content);

		mTotal = (TextView) findViewById(R.id.regular_total);
		mAdapter = new MyPayAdapter(FwRegularPayActivity.this, mInjuryPays);
		mListView.setAdapter(mAdapter);
		mListView.setResultSize(0);
		mContent = findViewById(R.id.content);
		mEmpty = findViewById(R.id.empty);
	}

	@Override
	public void onClick(View v) {
		// The check compares view ids, so only the back button finishes the screen.
		if (mBackButton.getId() == v.getId()) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		// Refresh only ends the pull animation; no new request is sent.
		if (mListView != null) {
			mListView.onRefreshComplete();
		}
	}

	@Override
	public void onCallBack(String flag, int code, BaseEntity entity,
			String... param) {
		super.onCallBack(flag, code, entity, param);
		if ("queryInjuryRegularPay".equals(flag)) {
			if (code == 0) {
				setViewValue((InjuryPayListInfo) entity);
			} else {
				// On failure the summary line keeps whatever text it had before.
				mContent.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}
		}
	}

	class MyPayAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<InjuryPay> mList;

		public MyPayAdapter(Context context, List<InjuryPay> list) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The caller's list is stored as given, which is why changes to mInjuryPays appear
			// after notifyDataSetChanged.
			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RegularPayViewHolder holder = null;
			// A new row inflates the layout and caches its four TextViews in the tag, and recycled
			// rows read them back from the tag.
			if (convertView == null) {
				holder = new RegularPayViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_fragment_myregularpay, null);
				holder.payDate = (TextView) convertView
						.findViewById(R.id.date_regular_pay);
				holder.allowance = (TextView) convertView
						.findViewById(R.id.allowance_regular_pay);
				holder.nurseExpense = (TextView) convertView
						.findViewById(R.id.nurse_regular_pay);
				holder.oldAmount = (TextView) convertView
						.findViewById(R.id.old_regular_pay);
				convertView.setTag(holder);
			} else {
				holder = (RegularPayViewHolder) convertView.getTag();
			}
			// All four fields are rewritten for each position so that recycled rows drop the
			// previous record's values.
			holder.payDate.setText(mList.get(position).getPay_date());
			holder.allowance.setText(mList.get(position).getSubsidy());
			holder.nurseExpense.setText(mList.get(position)
					.getNurse_expension());
			holder.oldAmount.setText(mList.get(position).getEi_amount());

			return convertView;
		}

		final class RegularPayViewHolder {
			TextView payDate;
			TextView allowance;
			TextView nurseExpense;
			TextView oldAmount;
		}

	}
}
