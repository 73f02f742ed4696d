/*
 * Pension calculator screen. When it becomes visible it asks CalculatorManager for last year's
 * local average salary, tagged "0", and the answer comes back through onCallBack, which shows the
 * salary, sets the allowed base range in the input hint and unlocks the compute button. The button
 * checks the entered base against that range, then sends the chosen staff type and the base to
 * calculateOld. The second answer fills the two result fields. The fragment registers itself as a
 * listener in onAttach, so both answers arrive in the same callback.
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
import com.valrevan.app.vo.calculator.EiPayResult;
import com.valrevan.app.vo.calculator.LastSalaryInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.view.RoundListDialog;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.InputUtil;
import com.jl.util.UiHelper;

import java.util.Arrays;

import cn.talrolor.core.calculator.CalculatorManager;
import cn.talrolor.core.calculator.CalculatorParams;

/**
 * 养老金计算器
 */
public class EndowmentCalFragment extends BaseFragment {
	private View mView;
	/**
	 * Staff type sent with each calculation: 1 after jf_type is tapped, 0 after jf_type_third; it
	 * starts at 1.
	 */
	private int staffType = 1;
	private TextView typeTv;
	private TextView typeThirdTv;//单选互斥-----类型
	private EditText mEditText;//基数
	private TextView mLastSocialSalary, mResult1, mResult2;
	private RoundListDialog mPld;
	private CalculatorManager manager;
	private String[] items = {"灵活就业人员", "企业职工"};
	private Context mContext;
	/**
	 * Inclusive bounds for the base, parsed from the salary answer; the compute button is blocked
	 * until they are set.
	 */
	private int minBase, maxBase;
	/**
	 * Turns true only when an answer with a non-empty local salary arrives; it is never reset.
	 */
	private boolean isGetSocSal = false;
	private LastSalaryInfo mInfo;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		initManager();
		Log.i("EndowmentCalFragment", "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("EndowmentCalFragment", "onCreate");
		if (mView == null) {
			mView = getActivity().getLayoutInflater().inflate(R.layout.activity_yl_calculator,
					(ViewGroup) getActivity().findViewById(R.id.cal_content_detail), false);
			initView();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("EndowmentCalFragment", "isVisibleToUser" +isVisibleToUser);
		if(isVisibleToUser){
			// mInfo is set only by a usable answer, so the salary request is repeated each time
			// the page becomes visible until one succeeds.
			if(mInfo == null){
				getSoclialSalary();
			}
		}else{
			if(mView != null){
				InputUtil.hideSoftInput(getActivity(), mView);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("EndowmentCalFragment", "onResume");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		Log.i("EndowmentCalFragment", "onCreateView");
		if (mView == null) {
			mView = inflater.inflate(R.layout.activity_yl_calculator, container, false);
			initView();
		}
		//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		return mView;
	}

	private void initManager() {
		manager = CalculatorManager.getInstance();
		manager.addListener(this);
	}

	private void getSoclialSalary() {
		RequestParams2 params = CalculatorParams.buildRegnTypeYearParams("410200", "0", null);
		// This can run before onAttach has created the manager, so it is set up here when still
		// null.
		if (manager == null) {
			initManager();
		}
		manager.calculateLastAverageIncome(params);
	}

	private void countOldFeePayment(String feeType, String baseValue) {
		RequestParams2 params = CalculatorParams.buildTypeBaseParams(feeType, baseValue);
		manager.calculateOld(params);
	}

	private void setViewValueAboutSocSal(LastSalaryInfo info) {
		mLastSocialSalary.setText(getString(R.string.last_scial_salary, info.getLocal_salary()));
		// getDown and getUp must hold whole-number strings, since parseInt throws on anything
		// else.
		minBase = Integer.parseInt(info.getDown());
		maxBase = Integer.parseInt(info.getUp());
		mEditText.setHint(getString(R.string.old_jiao_fei_jishu, minBase, maxBase));
	}

	private void initView() {
		mContext = getActivity();
		mView.findViewById(R.id.ylj_ensure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isGetSocSal) {
					UiHelper.showToast(mContext, "获取上年本市社平工资失败，暂不能计算");
					return;
				}
				if (TextUtils.isEmpty(mEditText.getText())) {
					UiHelper.showToast(mContext, "缴费基数不能为空");
					return;
				}
				Double presentCont = 0.0;
				try {
					presentCont = Double.valueOf(mEditText.getText().toString());
				} catch (Exception e) {
					UiHelper.showToast(mContext, "请输入正确格式的缴费基数");
					return;
				}

				// Example: with bounds 3000 and 15000, an input of 2500 is refused and the toast
				// repeats the hint text that shows the range; 5000 passes and is sent as "5000.0".
				if (presentCont < minBase || presentCont > maxBase) {
					UiHelper.showToast(mContext, "请输入" + mEditText.getHint());
					return;
				}
				InputUtil.hideSoftInput(mContext, v);
				countOldFeePayment(String.valueOf(staffType), String.valueOf(presentCont));
			}
		});

		typeTv = (TextView) mView.findViewById(R.id.jf_type);
		typeThirdTv = (TextView) mView.findViewById(R.id.jf_type_third);
		typeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				staffType = 1;
				typeThirdTv.setBackgroundResource(R.drawable.uncheck_button);
				typeTv.setBackgroundResource(R.drawable.check_button);
			}
		});
		typeThirdTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				staffType = 0;
				typeTv.setBackgroundResource(R.drawable.uncheck_button);
				typeThirdTv.setBackgroundResource(R.drawable.check_button);
			}
		});
		mLastSocialSalary = (TextView) mView.findViewById(R.id.last_social_salary);
		mEditText = (EditText) mView.findViewById(R.id.base_d_value);
		mResult1 = (TextView) mView.findViewById(R.id.result1);
		mResult2 = (TextView) mView.findViewById(R.id.result2);
	}

	private void popSelectedType() {
		if (mPld == null) {
			mPld = new RoundListDialog(mContext);
			mPld.setPhoneList(Arrays.asList(items));
		}
		mPld.show();
	}

	private void changeType(int i) {
		staffType = i;
		typeTv.setText(items[i]);
	}

	@Override
	public void onCallBack(String type, int status, BaseEntity result, String... params) {
		super.onCallBack(type, status, result, params);
		// Only salary answers whose first extra param is "0", the tag this fragment requests with,
		// are handled; answers tagged "2", as the unemployment calculator requests, are skipped.
		if ("calculatorLastAverageIncome".equals(type) && null != params && params[0].equals("0")) {
			if (status == 0) {
				LastSalaryInfo info = (LastSalaryInfo) result;
				if (!TextUtils.isEmpty(info.getLocal_salary())) {
					isGetSocSal = true;
					mInfo = info;
					setViewValueAboutSocSal(info);
				}
			}
		} else if ("calculatorOld".equals(type)) {
			if (status == 0) {
				EiPayResult res = (EiPayResult) result;
				// A blank amount is shown as "0" instead of leaving the field empty.
				mResult1.setText(TextUtils.isEmpty(res.getOrg_amount()) ? "0" : res.getOrg_amount());
				mResult2.setText(TextUtils.isEmpty(res.getP_amout()) ? "0" : res.getP_amout());
			}
		}
	}
}
