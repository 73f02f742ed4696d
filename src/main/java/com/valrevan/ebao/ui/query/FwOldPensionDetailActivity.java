/*
 * Shows old-age pension payments by month for a chosen year, with the total received and the
 * receipt state. onCreate builds the views and queries the current year through SiQueryFacade;
 * answers come back in onCallBack, which refills mData and sets a new CustomOldPenAdapter. The
 * calendar button opens a CheckYearPop whose years depend on the user's personal type: for type
 * "2" they come from the first successful response, otherwise they are the last eight calendar
 * years. Picking a year calls checkYear, which sends either a by-year query or the account query
 * again.
 */
package com.valrevan.ebao.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;
import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.EiRemuneration;
import com.valrevan.app.vo.insurance.EiRemunerationInfo;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.expcheck.OnLineLiveValidateActivity;
import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.CusYearSelectDialog;
import com.ralvafen.hosplibrary.view.MyListView;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FwOldPensionDetailActivity extends BaseActivity implements CheckYearPop.CheckYearListener
{
	private MyListView mListView;
	private CheckYearPop mCheckYearPop;
	private View mContent;
	private View mEmpty;
	private TextView mSumMoney;
	private TextView mState;
	private LayoutInflater mInflater;
	/**
	 * Last successful account response; popSelectedText reads its year list for type "2" users,
	 * and null means no success has arrived yet.
	 */
	private EiRemunerationInfo json;
	/**
	 * Each CustomOldPenAdapter is given this same list, so it is cleared and refilled in place.
	 */
	private ArrayList<EiRemuneration> mData = new ArrayList<EiRemuneration>();
	private Context mContext;
	private CusYearSelectDialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_pension);
		initTopbar();
		initHeader();
		// initView must run before any response, since the row adapter inflates with mInflater and
		// onCallBack writes to the views found here.
		initView();
		String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) ;
		getData(currentYear);
	}

	private void initView()
	{
		mContext = FwOldPensionDetailActivity.this;
		mInflater = LayoutInflater.from(FwOldPensionDetailActivity.this);
		mListView = (MyListView) findViewById(R.id.listview_old_pension);
		mSumMoney = (TextView) findViewById(R.id.sum_money);
		mState = (TextView) findViewById(R.id.state_receive);
		mContent = findViewById(R.id.content);
		mEmpty = findViewById(R.id.empty);
		Button onlineLiveValidate = (Button) findViewById(R.id.commit_invalidate_onlive);
		onlineLiveValidate.setOnClickListener(new View.OnClickListener(){

			@Override
            public void onClick(View v) {
	            Intent intent = new Intent(mContext  ,  OnLineLiveValidateActivity.class);
	            startActivity(intent);
            }
			
		});
		
		View tip = findViewById(R.id.old_pension_tip);
		UserInfo info = UserSession.getInstance().getUserInfo();
		// With no logged-in user the tip keeps the visibility set in the layout.
		if(info!=null)
		{
			if(info.getPersonal_type().equals("2"))
			{
				tip.setVisibility(View.GONE);
			}else
			{
				tip.setVisibility(View.VISIBLE);
			}
		}
	}

	private void getData(String currentYear)
	{
		RequestParams2 params = QueryParams.receiveYearParams(currentYear);
		SiQueryFacade facade = SiQueryFacade.getInstance();
		// Registers this activity so the account answer reaches onCallBack.
		facade.addListener(this);
		facade.queryOldTreatmentAccount(params);
	}

	private void initHeader()
	{
		tvTitle.setText(getResources().getString(R.string.old_pension_detail));
		btnRight.setVisibility(View.VISIBLE);

		btnRight.setImageResource(R.drawable.ic_calendar);
		btnRight.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Builds the popup on first use so the click has something to show or hide.
				popSelectedText();
				if (mCheckYearPop.isShowing())
				{
					mCheckYearPop.dismiss();
				} else
				{
					mCheckYearPop.showAsDropDown(btnRight, 0, 0);
				}

			}
		});
	}

	private void popSelectedText()
	{
		// The popup is built once, and built again by onCallBack if it was first built before
		// any response arrived. Otherwise later calls change nothing.
		if (mCheckYearPop == null)
		{
			mCheckYearPop = new CheckYearPop(mContext);
			mCheckYearPop.setOnCheckYearListener(FwOldPensionDetailActivity.this);

			ArrayList<YearItem> list = new ArrayList<YearItem>();
			UserInfo info = UserSession.getInstance().getUserInfo();
			if(info!=null)
			{
				 // Type "2" users may only pick years listed in the last account response; when
				 // that response or its year list is missing, the popup gets no data and a toast
				 // is shown.
				 if(info.getPersonal_type().equals("2"))
					{
						if(json != null){
							List<String> yearList=json.getYearList();
							if(yearList!=null)
							{
								for(String item:yearList)
								{
									YearItem item1 = new YearItem("",item);
									list.add(item1);
								}
								mCheckYearPop.setData(list);
							}else
							{
								UiHelper.showToast(mContext, "未获取到有数据的养老待遇领取年份！");
							}
						}else
						{
							UiHelper.showToast(mContext, "获取养老待遇可选年份失败!");
						}
					}else
					{
						Calendar c=Calendar.getInstance();
						int year=c.get(Calendar.YEAR);
						// Counts back from the current year: with current year Y, index 0 holds Y
						// and index 7 holds Y-7.
						for (int i = 0; i < 8; i++)
						{
							int temp = year-i;
							YearItem item = new YearItem(i+"" , temp+"");
							list.add(item);
						}
						mCheckYearPop.setData(list);
					}
			}
		}

	}

	@Override
	public void onCallBack(String method, int status, BaseEntity json,
			String... e)
	{
		super.onCallBack(method, status, json, e);
		if ("queryOldTreatmentAccount".equals(method) || "TC_queryOldTreatmentAccount".equals(method))
		{
			if (status == 0)
			{
				mData.clear();
				// True only on the first successful response, since this.json is set just below;
				// popSelectedText then builds the popup again from this response.
				if (this.json == null && mCheckYearPop != null)
				{
					mCheckYearPop.dismiss();
					mCheckYearPop = null;
				}
				// The field is updated from the callback argument of the same name.
				this.json = (EiRemunerationInfo) json;
				popSelectedText();
				if (this.json.getEiRemunerationList() != null && this.json.getEiRemunerationList().size() > 0)
				{
					mContent.setVisibility(View.VISIBLE);
					mEmpty.setVisibility(View.GONE);
					mData.addAll(this.json.getEiRemunerationList());
					// A new adapter is set on each response instead of notifying the old one.
					CustomOldPenAdapter mAdapter = new CustomOldPenAdapter();
					mAdapter.setData(mData);
					mListView.setAdapter(mAdapter);
					mSumMoney.setText(this.json.getReceive_total());
					mState.setText(this.json.getReceive_state());
				} else
				{
					mContent.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
				}
			} else
			{
				// Status 9876 also hides the calendar button, so no other year can be picked; any
				// other failure only shows the empty view.
				if (9876 == status)
				{
					btnRight.setVisibility(View.GONE);
				}
				mContent.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}
		}
		else if("TC_OLD_PENSION_BY_YEAR".equals(method))
		{
			if(status == 0)
			{
				// By-year answers replace the rows and total but leave mState and this.json
				// untouched, so the popup keeps its years.
				EiRemunerationInfo yearInfo=(EiRemunerationInfo)json;
				if(yearInfo.getEiRemunerationList()!=null && yearInfo.getEiRemunerationList().size()>0)
				{
					mContent.setVisibility(View.VISIBLE);
					mEmpty.setVisibility(View.GONE);
					mData.clear();
					mData.addAll(yearInfo.getEiRemunerationList());
					CustomOldPenAdapter mAdapter=new CustomOldPenAdapter();
					mAdapter.setData(mData);
					mListView.setAdapter(mAdapter);
					mSumMoney.setText(yearInfo.getReceive_total());
				}else
				{
					mContent.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
				}
				
			}else
			{
				mContent.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void checkYear(int type, YearItem item)
	{
		// Closes the popup but keeps it for the next click.
		mCheckYearPop.dismiss();
		UserInfo info = UserSession.getInstance().getUserInfo();
		if(info!=null)
		{
			 // Type "2" users query by year; others repeat the account query for the chosen year,
			 // whose answer also refreshes mState.
			 if(info.getPersonal_type().equals("2"))
				{
					getOldPensionByYear(item.label);
				}else
				{
					getData(item.label);
				}
		}else
		{
			UiHelper.showToast(mContext, "暂未登录！");
		}
	}
	
	/**
	 * setData must be called before the adapter goes on a list, since getCount reads mList without
	 * a null check.
	 */
	class CustomOldPenAdapter extends BaseAdapter
	{
		private ArrayList<EiRemuneration> mList;
		
		public void setData( ArrayList<EiRemuneration> mList )
		{
			this.mList = mList;
		}
		
		@Override
		public int getCount()
        {
			return this.mList.size();
		}

		@Override
		public Object getItem(int position)
        {
			return this.mList.get(position);
		}

		@Override
		public long getItemId(int position)
        {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
        {
			// Holder is created and tagged only for a new row; a recycled row reuses the one in
			// its tag.
			if (convertView == null) 
			{
				OldPenViewHolder holder = new OldPenViewHolder();
				convertView = mInflater.inflate(R.layout.item_activity_old_pension, null);
				holder.month = (TextView) convertView.findViewById(R.id.old_pension_month);
				holder.money = (TextView) convertView.findViewById(R.id.old_pension_money);
				convertView.setTag(holder);
			}
			OldPenViewHolder holder = (OldPenViewHolder) convertView.getTag();
			holder.month.setText(this.mList.get( position ).getReceive_yearmonth());
			holder.money.setText(this.mList.get( position ).getReceive_amount());
			return convertView;
		}

		class OldPenViewHolder
		{
			TextView month;
			TextView money;
		}
	}
	/**
	 * Registers no listener itself and relies on the one getData added in onCreate; onCallBack's
	 * "TC_OLD_PENSION_BY_YEAR" branch shows by-year rows.
	 */
	private void getOldPensionByYear(String year)
	{
		SiQueryFacade facade=SiQueryFacade.getInstance();
		RequestParams2 params=QueryParams.yearFilterParams(year);
		facade.queryOldPensionByYear(params);
	}
}
