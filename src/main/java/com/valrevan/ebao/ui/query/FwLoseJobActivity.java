/*
 * Lists unemployment insurance payment records fetched through SiQueryFacade. onCreate builds the
 * adapter over mOfWorkTreatments, attaches it to the list and starts the query. onCallBack clears
 * and refills that same list and switches between the content view and the empty view. The adapter
 * keeps the list by reference, so the changes made in onCallBack reach the rows through
 * notifyDataSetChanged.
 */
package com.valrevan.ebao.ui.query;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.OutOfWorkTreatment;
import com.valrevan.app.vo.insurance.OutOfWorkTreatmentListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class FwLoseJobActivity extends BaseActivity implements AutoListView.OnRefreshListener {


	private AutoListView mListView;
	private View mEmpty;
	private View mContent;

	/**
	 * Shared with MyLoseJobAdapter by reference; it is cleared and refilled but never replaced.
	 */
	private ArrayList<OutOfWorkTreatment> mOfWorkTreatments = new ArrayList<>();
	private BaseAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lose_job);
		initTopbar();
        tvTitle.setText("失业保险待遇查询");

		// Built before the list view is looked up; it is attached further down, after the empty
		// and content views are found.
		mAdapter = new MyLoseJobAdapter(this, mOfWorkTreatments);
		mListView = (AutoListView)findViewById(R.id.losejob_listview_content);
		mListView.setResultSize(0);
		mListView.setOnRefreshListener(this);
		mEmpty = findViewById(R.id.empty);
		mContent = findViewById(R.id.content);
		mListView.setAdapter(mAdapter);
		// The query is issued last, once the adapter is in place to show the results.
		getDateFromNet();
	}

	private void getDateFromNet() {
		SiQueryFacade facade = SiQueryFacade.getInstance();
		facade.addListener(this);
		facade.queryLoseJobTreatmentList();
	}

	class MyLoseJobAdapter extends BaseAdapter {

		public Context mContext;
		public List<OutOfWorkTreatment> mList;
		public LayoutInflater mInflater;


		public MyLoseJobAdapter(Context context, List<OutOfWorkTreatment> list) {
			this.mContext = context;
			this.mList = list;
			this.mInflater = LayoutInflater.from(this.mContext);
		}

		@Override
		public int getCount() {
			// Returns 0 when the list is null, so rows are only requested once data exists.
			return mList == null ? 0 : mList.size();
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

			LoseJobViewHolder holder;
			if(convertView == null) {
				convertView = mInflater.inflate(R.layout.item_losejob_listview, null);
				holder = new LoseJobViewHolder();
				holder.timeSpanText = (TextView) convertView.findViewById(R.id.time_em);
				holder.monthsText = (TextView) convertView.findViewById(R.id.months);
				holder.remainMonthText = (TextView) convertView.findViewById(R.id.remainmonth);
				holder.receiveAmountText = (TextView) convertView.findViewById(R.id.receive_amount);
				convertView.setTag(holder);
			}else {
				holder = (LoseJobViewHolder) convertView.getTag();
			}

			// The time span is one format string filled with the start and end dates; months,
			// remaining months and amount are set as returned.
			holder.timeSpanText.setText(getString(R.string.lose_job_timese,mList.get(position).getStart_date(),mList.get(position).getEnd_date()));
			holder.monthsText.setText(mList.get(position).getMonths());
			holder.remainMonthText.setText(mList.get(position).getRemainMonth());
			holder.receiveAmountText.setText(mList.get(position).getReceive_amount());


			return convertView;
		}

		final class LoseJobViewHolder {
			TextView timeSpanText;
			TextView monthsText;
			TextView remainMonthText;
			TextView receiveAmountText;
		}
	}

	@Override
	public void onRefresh() {
		// Completing the refresh state is all this does; no new query is issued.
		if (mListView != null) {
			mListView.onRefreshComplete();
		}
	}

	@Override
	public void onCallBack(String transId, int returnCode, BaseEntity response, String ... params) {
		super.onCallBack(transId, returnCode, response, params);

		// Only queryLoseJobTreatmentList results are handled. A returnCode of 0 with a non-empty
		// list shows rows; every other outcome shows the empty view.
		if ("queryLoseJobTreatmentList".equals(transId)) {
			if (returnCode == 0) {
				// Cleared first so that a new result replaces the old rows.
				mOfWorkTreatments.clear();
				OutOfWorkTreatmentListInfo info = (OutOfWorkTreatmentListInfo)response;
				if (info.getOutOfWorkTreatmentList() != null && info.getOutOfWorkTreatmentList().size() > 0) {
					mEmpty.setVisibility(View.GONE);
					mContent.setVisibility(View.VISIBLE);
					mOfWorkTreatments.addAll(info.getOutOfWorkTreatmentList());
					mAdapter.notifyDataSetChanged();
				}else {
					mEmpty.setVisibility(View.VISIBLE);
					mContent.setVisibility(View.GONE);
				}
			} else {
				mEmpty.setVisibility(View.VISIBLE);
				mContent.setVisibility(View.GONE);
			}
		}
	}
}
