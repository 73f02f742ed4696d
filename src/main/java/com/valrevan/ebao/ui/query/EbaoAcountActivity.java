/*
 * Shows the user's medical insurance personal account for one year: summary figures plus a list of
 * account entries, fetched through SiQueryFacade. initView loads the current year at start. The
 * calendar button opens a popup of the current and two previous years, and picking one reloads
 * with that year. Results come back through onCallBack, which toggles the whole content against an
 * empty view and, for queryMedicalSiAccount, fills the summary and list through setViewValue.
 * Every touch also passes its coordinates to the remark dialog the adapter uses.
 */
package com.valrevan.ebao.ui.query;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.MiAccount;
import com.valrevan.app.vo.insurance.MiAccountListInfo;
import com.valrevan.ebao.adapter.EbaoAcountAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.CusRemarkDia;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.DateFormatUtil;
import com.jl.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EbaoAcountActivity extends BaseActivity {

	private NoScrollListView listView;
	private View emptyView;
	private EbaoAcountAdapter adapter;
	/**
	 * Shared with the adapter and refilled in place on each result.
	 */
	private List<MiAccount> beans = new ArrayList<MiAccount>();
	private View allContent, allEmpty;
	private CheckYearPop mCheckYearPop;
	/**
	 * Created in initView during onCreate, before dispatchTouchEvent can use it.
	 */
	private CusRemarkDia mCusRemarkDia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ebao_acount);
		initView();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("医保个人账户查询");
		ImageButton btnRight = (ImageButton) findViewById(R.id.rightBtn);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.ic_calendar);
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popSelectedText();
			}
		});
		this.listView = (NoScrollListView) this.findViewById(R.id.listview);
		this.allContent = (View) this.findViewById(R.id.all_content);
		this.allEmpty = (View) this.findViewById(R.id.all_empty);
		adapter = new EbaoAcountAdapter(this, beans);
		listView.setAdapter(adapter);
		emptyView = findViewById(R.id.empty);
		// The first load uses the current year from the device clock.
		String year = Calendar.getInstance().get(Calendar.YEAR) + "";
		getData(year);
		mCusRemarkDia = new CusRemarkDia(this, R.style.dialog);
		// Hands the dialog to the adapter; dispatchTouchEvent keeps its point updated.
		adapter.putRemarkDia(mCusRemarkDia);
	}

	private void getData(String year) {
		SiQueryFacade siQueryFacade = SiQueryFacade.getInstance();
		siQueryFacade.addListener(this);
		RequestParams2 params = QueryParams.sameYearParams(year);
		siQueryFacade.queryMedicalSiAccount(params);
	}

	protected void setViewValue(MiAccountListInfo entity) {
		// A null result leaves every view unchanged.
		if (null == entity)
			return;
		TextView year = (TextView) findViewById(R.id.year);
		TextView base = (TextView) findViewById(R.id.base);
		TextView spgz = (TextView) findViewById(R.id.spgz);
		TextView grjn = (TextView) findViewById(R.id.grjn);
		TextView currYearInto = (TextView) findViewById(R.id.cur_year_into);
		TextView spgzhb = (TextView) findViewById(R.id.spgzhb);

		LinearLayout title4 = (LinearLayout) findViewById(R.id.ll_title_4);
		LinearLayout token = (LinearLayout) findViewById(R.id.ll_line);

		year.setText(getString(R.string.ebao_account_year, entity.getYear()));
		base.setText(getString(R.string.ebao_base_line, entity.getBase()));
		spgz.setText(getString(R.string.per_rest,
				entity.getCurrent_amount()));
		grjn.setText(getString(R.string.last_year_rest,
				entity.getLast_year_amount()));
		currYearInto.setText(getString(R.string.curr_year_into,
				entity.getCurrent_year_income()));
		spgzhb.setText(getString(R.string.curr_year_out,
				entity.getCurrent_year_payment()));
		// Cleared even when the new year has no entries, so rows from the previous year do not
		// remain.
		beans.clear();
		if (null != entity.getMiAccountList()
				&& entity.getMiAccountList().size() > 0) {
			beans.addAll(entity.getMiAccountList());
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			title4.setVisibility(View.VISIBLE);
			token.setVisibility(View.VISIBLE);
		} else {
			title4.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			token.setVisibility(View.GONE);
		}
	}

	private void popSelectedText() {
		// The popup and its items are built once and reused, so the year choices stay the ones
		// computed on first open.
		if (mCheckYearPop == null) {
			mCheckYearPop = new CheckYearPop(mContext);
			ArrayList<YearItem> yearItems = new ArrayList<>();
			int year = Integer.valueOf(DateFormatUtil.getCurrentYear());
			// offer the current year and the two before it
			for (int i = 0; i < 3; i++) {
				// For current year Y the items pair "0", "1", "2" with years Y, Y-1, Y-2.
				yearItems.add(new YearItem(i + "", year - i + ""));
			}
			mCheckYearPop.setData(yearItems);
			mCheckYearPop
					.setOnCheckYearListener(new CheckYearPop.CheckYearListener() {
						@Override
						public void checkYear(int index, YearItem month) {
							mCheckYearPop.dismiss();
							// The selected item's label becomes the year of the new query.
							getData(month.label);
						}
					});
		}
		// A second tap on the button while the popup is open closes it.
		if (mCheckYearPop.isShowing()) {
			mCheckYearPop.dismiss();
		} else {
			mCheckYearPop.showAsDropDown(btnRight, 0, 0);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		Log.e("devtag", "x:" + x + "y:" + y);
		// Records every touch point for the remark dialog before normal dispatch.
		mCusRemarkDia.setPointXY(x, y);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onCallBack(String serviceId, int ret, BaseEntity entity,
			String... values) {
		super.onCallBack(serviceId, ret, entity, values);
		if ("queryMedicalSiAccount".equals(serviceId)) {
			if (0 == ret) {
				allContent.setVisibility(View.VISIBLE);
				allEmpty.setVisibility(View.GONE);
				setViewValue((MiAccountListInfo) entity);
			} else {
				allContent.setVisibility(View.GONE);
				allEmpty.setVisibility(View.VISIBLE);
			}
		} else if ("TC_queryMedicalSiAccount".equals(serviceId)) {
			if (0 == ret) {
				allContent.setVisibility(View.VISIBLE);
				allEmpty.setVisibility(View.GONE);
			} else {
				allContent.setVisibility(View.GONE);
				allEmpty.setVisibility(View.VISIBLE);
			}
		}
	}
}
