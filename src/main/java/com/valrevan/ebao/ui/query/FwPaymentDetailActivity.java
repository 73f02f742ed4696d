/*
 * Shows the breakdown of a single payment month, whose key arrives as the "pay_yearmonth" extra.
 * onCreate reads that key, builds the list and sends querySiPayMonth, and onCallBack copies the
 * returned rows into mData and passes them to the inner adapter. The adapter keeps its own
 * filtered list containing only status "1" records and draws each one with a rotating badge
 * background. initView must run before the response arrives, because it creates the adapter and
 * the inflater and resources that getView uses.
 */
package com.valrevan.ebao.ui.query;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.SiPayMonth;
import com.valrevan.app.vo.insurance.SiPayMonthListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.MoneyFormatter;

import java.util.ArrayList;

public class FwPaymentDetailActivity extends BaseActivity {

	private ListView mListView;
	private View mEmpty;
	private ArrayList<SiPayMonth> mData = new ArrayList<SiPayMonth>();
	private CusPayDetailAdapter mAdapter;
	private String yearMonth;
	/**
	 * Badge backgrounds are picked by position modulo five; for example, row 7 gives index 2,
	 * which is bg_allcircle_tv3.
	 */
	private int[] bgColors = { R.drawable.bg_allcircle_tv1,// 1
			R.drawable.bg_allcircle_tv2,// 2
			R.drawable.bg_allcircle_tv3,// 3
			R.drawable.bg_allcircle_tv4,// 4
			R.drawable.bg_allcircle_tv5// 5
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_detail);
		// getYearMonth must run before getData, which sends yearMonth as the query key.
		getYearMonth();
		initTopbar();
		initHeader();
		initView();
		getData(yearMonth);
	}

	private void getYearMonth() {
		yearMonth = getIntent().getStringExtra("pay_yearmonth");
	}

	/**
	 * 获取数据
	 */
	private void getData(String str) {
		RequestParams2 params = QueryParams.payYearMonthParams(str);
		SiQueryFacade queryFacade = SiQueryFacade.getInstance();
		queryFacade.addListener(this);
		queryFacade.querySiPayMonth(params);
	}

	/**
	 * These fields are set in initView and read by the inner adapter's getView through the outer
	 * instance.
	 */
	private Resources mResources;
	private LayoutInflater mInflater;

	private void initView() {
		mResources = getResources();
		mInflater = LayoutInflater.from(this);
		mListView = (ListView) findViewById(R.id.payment_detail_list);
		mEmpty = findViewById(R.id.empty);
		mAdapter = new CusPayDetailAdapter();
		mAdapter.setData(mData);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * The adapter filters into its own mList, so a change to mData only shows after setData is
	 * called again and the adapter is notified.
	 */
	class CusPayDetailAdapter extends BaseAdapter {

		private ArrayList<SiPayMonth> mList = new ArrayList<SiPayMonth>();

		/**
		 * mList is cleared first, so each call replaces the previous rows instead of adding to
		 * them.
		 */
		public void setData(ArrayList<SiPayMonth> list) {
			mList.clear();
			for (SiPayMonth m : list) {
				//只保留状态为1的记录
				if (m.getStatus().equals("1")) {
					mList.add(m);
				}
			}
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

		class DetailViewHolder {
			TextView organizationName;
			TextView insuranceType;
			TextView unitName;
			TextView basePay;
			TextView unitPay;
			TextView personPay;
			TextView status;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse the holder stored in the view tag, which avoids repeated
			// findViewById calls.
			DetailViewHolder holder = null;
			if (convertView == null) {
				holder = new DetailViewHolder();
				convertView = mInflater.inflate(R.layout.item_payment_detail,
						null);
				holder.insuranceType = (TextView) convertView
						.findViewById(R.id.insurance_type);
				holder.unitName = (TextView) convertView
						.findViewById(R.id.unit_name);
				holder.basePay = (TextView) convertView
						.findViewById(R.id.base_pay);
				holder.unitPay = (TextView) convertView
						.findViewById(R.id.unit_pay);
				holder.personPay = (TextView) convertView
						.findViewById(R.id.person_pay);
				holder.organizationName = (TextView) convertView
						.findViewById(R.id.orgin_name);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				convertView.setTag(holder);
			} else {
				holder = (DetailViewHolder) convertView.getTag();
			}
			// Every field is rewritten on each call, because a recycled row still shows the values
			// of the record it last displayed.
			holder.insuranceType.setText(mList.get(position).getSi_type());
			holder.insuranceType
					.setBackgroundResource(bgColors[position % bgColors.length]);
			holder.unitName.setText(mResources
					.getString(R.string.payment_detail_unitname)
					+ mList.get(position).getSi_org());
			holder.basePay.setText(mResources
					.getString(R.string.payment_detail_base)
					+ mList.get(position).getBase());
			// Unlike the other fields, the unit fee goes through a format string that takes the
			// formatted amount as its argument.
			holder.unitPay.setText(mResources.getString(R.string.org_fee,
					MoneyFormatter.format(mList.get(position).getOrg_amount())));
			holder.personPay.setText(mResources
					.getString(R.string.payment_detail_person)
					+ MoneyFormatter.format(mList.get(position)
							.getPerson_amount()));
			holder.organizationName.setText(mResources
					.getString(R.string.payment_detail_organi)
					+ mList.get(position).getSi_handle());

			return convertView;
		}
	}

	private void initHeader() {
		tvTitle.setText(getResources().getString(R.string.detail_payment));
		btnRight.setImageResource(R.drawable.pay_online);
		btnRight.setVisibility(View.GONE);
	}

	@Override
	public void onCallBack(String flag, int code, BaseEntity entity,
			String... param) {
		super.onCallBack(flag, code, entity, param);
		if ("querySiPayMonth".equals(flag)) {
			if (code == 0) {
				// mData is cleared before filling, so a null or empty response leaves the screen
				// with zero rows.
				mData.clear();

				SiPayMonthListInfo info = (SiPayMonthListInfo) entity;
				if (info.getSiPayMonthList() != null
						&& info.getSiPayMonthList().size() > 0) {
					mData.addAll(info.getSiPayMonthList());
				}
				// With the empty view set, the ListView shows mEmpty whenever the adapter count is
				// zero, including when no returned record has status "1".
				mListView.setEmptyView(mEmpty);
				mAdapter.setData(mData);
				mAdapter.notifyDataSetChanged();

			} else {
				// On failure the list is hidden and the empty view is shown directly.
				mListView.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}
		}
	}
}
