/*
 * Unemployment calculator screen. When it becomes visible it asks CalculatorManager for the local
 * payout standard, tagged "2"; the answer arrives in onCallBack, which keeps the standard, shows
 * it and unlocks the compute button. The button checks the entered number of paid months, then
 * sends the months and the kept standard to calculateLoseJob, whose answer fills the payout months
 * and amount. The root view is built once and cached, like the other calculator screens, and is
 * detached from any old parent before being returned.
 */
package com.valrevan.ebao.ui.calculator.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.calculator.LastSalaryInfo;
import com.valrevan.app.vo.calculator.OutofworkTreatmentResult;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.InputUtil;
import com.jl.util.UiHelper;

import cn.talrolor.core.calculator.CalculatorManager;
import cn.talrolor.core.calculator.CalculatorParams;

/**
 * 失业计算器
 */
public class JobMissCalFragment extends BaseFragment {

	private View mView;
	private TextView mStandard, mResMonths, mResMoney;
	private EditText mMonths;
	/**
	 * Standard taken from the salary answer; it is sent with every calculation, so the button
	 * stays blocked until it is set.
	 */
	private String mStandText;
	private CalculatorManager manager;
	private Context mContext;
	/**
	 * Turns true only when an answer with a non-empty standard arrives; it is never reset.
	 */
	private boolean isGetSocSal = false;
	private LastSalaryInfo mLastSalaryInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mView == null) {
			mView = getActivity().getLayoutInflater().inflate(R.layout.activity_shiye_calculator,
					(ViewGroup) getActivity().findViewById(R.id.cal_content_detail), false);
			initView();
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_shiye_calculator, container, false);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        return mView;

    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		initManager();
	}

	private void initManager() {
		manager = CalculatorManager.getInstance();
		manager.addListener(this);
	}

	private void initView() {
		mContext = getActivity();
		mView.findViewById(R.id.ylj_ensure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isGetSocSal) {
					UiHelper.showToast(mContext, "获取本市当前发放标准额度失败，暂不能计算");
					return;
				}
				if (TextUtils.isEmpty(mMonths.getText())) {
					UiHelper.showToast(mContext, "累计缴费月数不能为空");
					return;
				}
				int months;
				// Any text that is not an int, such as "99999999999", which overflows, becomes
				// Integer.MAX_VALUE and then fails the 1200-month check with the too-large
				// message.
				try {
					months = Integer.parseInt(mMonths.getText().toString());
				} catch (NumberFormatException e) {
					months = Integer.MAX_VALUE;
				}
				if (months > 1200) {
					UiHelper.showToast(mContext, "你输入的缴费月数过大");
					return;
				}
				InputUtil.hideSoftInput(mContext,v);
				getDataFromNet();
			}
		});

		mStandard = (TextView) mView.findViewById(R.id.standard);
		mMonths = (EditText) mView.findViewById(R.id.months_job_miss);
		mResMonths = (TextView) mView.findViewById(R.id.result1_month);
		mResMoney = (TextView) mView.findViewById(R.id.result2_money);
	}

	private void getSoclialSalary() {
		// Tag "2" selects this screen's data; onCallBack accepts only answers carrying the same
		// tag.
		RequestParams2 params = CalculatorParams.buildRegnTypeYearParams("410200", "2", null);
		// This can run before onAttach has created the manager, so it is set up here when still
		// null.
		if (manager == null) {
			initManager();
		}
		manager.calculateLastAverageIncome(params);
	}

	private void setViewValueAboutSocSal(LastSalaryInfo info) {
		mStandText = info.getStandard();
		mStandard.setText(getString(R.string.current_standard, info.getStandard()));
	}

	private void getDataFromNet() {
		// The months are read again from the field as text, not taken from the number parsed in
		// the click handler.
		RequestParams2 params = CalculatorParams.buildPayMonthsParams(mMonths.getText().toString(), mStandText);
		manager.calculateLoseJob(params);
	}

	@Override
	public void onCallBack(String type, int status, BaseEntity result, String... params) {
		super.onCallBack(type, status, result, params);
		// Answers tagged "0", which the pension calculator requests, are skipped here.
		if ("calculatorLastAverageIncome".equals(type) && null != params && params[0].equals("2")) {
			if (status == 0) {
				LastSalaryInfo info = (LastSalaryInfo) result;
				if (!TextUtils.isEmpty(info.getStandard())) {
					isGetSocSal = true;
					mLastSalaryInfo = info;
					setViewValueAboutSocSal(info);
				}
			}
		} else if ("calculatorLoseJob".equals(type)) {
			if (status == 0) {
				OutofworkTreatmentResult res = (OutofworkTreatmentResult) result;
				mResMoney.setText(res.getAmount());
				mResMonths.setText(res.getMonths());
			}
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("JobMissCalFragment", "isVisibleToUser" +isVisibleToUser);
		if(isVisibleToUser){
			// The field is set only by a usable answer, so the request repeats on each visit until
			// one succeeds.
			if(mLastSalaryInfo == null){
				getSoclialSalary();
			}
		}else{
			// This can run before any view is built, hence the null check before closing the
			// keyboard.
			if(mView != null){
				InputUtil.hideSoftInput(getActivity(), mView);
			}
		}
	}
}
