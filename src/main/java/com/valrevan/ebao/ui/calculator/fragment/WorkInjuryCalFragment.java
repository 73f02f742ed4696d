/*
 * Collects the inputs for a work-injury compensation calculation and passes them to
 * WorkInjuryResultActivity. When the fragment becomes visible, it asks CalculatorManager for the
 * chosen year's prior-year salary figures and SearchManager for the nurse-grade dictionary. Both
 * replies come back through onCallBack, which fills the header text, the salary bounds and the
 * nurse-grade arrays. The year, injury-grade and nurse-grade pickers share one RoundListDialog,
 * and its selection handler sets the fields that startCalculator later reads. The calculation
 * starts only after both replies have arrived and, while the salary field is enabled, only when
 * the entered salary is within the fetched bounds.
 */
package com.valrevan.ebao.ui.calculator.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.calculator.LastSalaryInfo;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.ui.calculator.WorkInjuryResultActivity;
import com.valrevan.ebao.view.RoundListDialog;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.DateFormatUtil;
import com.jl.util.InputUtil;
import com.jl.util.UiHelper;
import cn.talrolor.core.calculator.CalculatorManager;
import cn.talrolor.core.calculator.CalculatorParams;
import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import java.util.Arrays;
import java.util.List;

public class WorkInjuryCalFragment extends BaseFragment implements View.OnClickListener{
	
	private	Context mContext;
	
	/**
	 * Passed to popSelectedType in place of an array resource id to request the year list, so it
	 * must differ from R.array.injury_grade and R.array.nurse_grade.
	 */
	private static final int HAPPEN_TIME_TAG = 2222;
	
	private TextView mHeaderTag,mHappTime,injuryGradeTv,nurseGradeTv;
	private EditText mBaseLine;
	
	private View mView;
	private RoundListDialog mDialog;
	
	private String locaSalary; //上年全市当地社平工资
	private String conIncome; //上年全市城镇居民可支配收入
	
	private int currYear;
	/**
	 * Set to the dialog index for every injury-grade choice except index 0, which sets isDead
	 * instead.
	 */
	private String injuryRank = "1"; //伤残等级，取列表下标
	private String nurseRank; //护理等级id
	/**
	 * Parallel arrays filled by setDicIntoView, where the same index pairs a display name with its
	 * id; they stay null until the dictionary arrives.
	 */
	private String[] nurseName,nurseId;
	
	/**
	 * Reset to false on each new year request, so startCalculator refuses to run while a lookup is
	 * pending.
	 */
	private boolean isGetSocSal = false; //是否已获取上年社平工资
	
	
	/**
	 * Field initializers run before onAttach, which replaces this value with the real current
	 * year.
	 */
	private String deadYear = currYear + ""; //死亡年份
	private boolean isDead = false; //是否选择因工死亡
		
	
	/**
	 * Parsed from the salary response and checked inclusively in startCalculator; they stay 0
	 * until the first response.
	 */
	private int minBase,maxBase; //最小缴费基数，最大缴费基数
	
	/**
	 * Stays null until a successful salary response; setUserVisibleHint uses the null check to
	 * decide whether to fetch again.
	 */
	private LastSalaryInfo mLastSalaryInfo;
	private DictInfo mDictInfo;
	
	
	/**
	 * Needs mView to be inflated already; the mView null guards in onCreate and onCreateView make
	 * it run once. The year label starts at the current year to match the default deadYear.
	 */
	private void initView() { 
		
		mContext = getActivity();
		
		mHeaderTag = (TextView) mView.findViewById(R.id.header_tag);
		mHappTime = (TextView) mView.findViewById(R.id.happen_time);
		mHappTime.setOnClickListener(this);
		injuryGradeTv = (TextView) mView.findViewById(R.id.injuryGradeTv);
		injuryGradeTv.setOnClickListener(this);
		nurseGradeTv = (TextView) mView.findViewById(R.id.nurseGradeTv);
		nurseGradeTv.setOnClickListener(this);
		
		mView.findViewById(R.id.ylj_ensure).setOnClickListener(this);
		
		mBaseLine = (EditText) mView.findViewById(R.id.my_slary);
		TextView showTip = (TextView) mView.findViewById(R.id.show_tip);
		ScrollView scroll = (ScrollView) mView.findViewById(R.id.scrollView);
		// Returning false lets the ScrollView still handle the touch, so scrolling works while the
		// keyboard is hidden.
		scroll.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftInput();
				return false;
			}
		});
		
		mHappTime.setText(DateFormatUtil.getCurrentYear());
	}

	@Override
	public void onClick(View v) {
		hideSoftInput(); //隐藏键盘
		switch (v.getId()) {
		case R.id.happen_time:
			popSelectedType(HAPPEN_TIME_TAG, mHappTime);
			break;
		case R.id.ylj_ensure:
			startCalculator();
			break;
		case R.id.injuryGradeTv:
			popSelectedType(R.array.injury_grade, injuryGradeTv);
			break;
		case R.id.nurseGradeTv:
			popSelectedType(R.array.nurse_grade, nurseGradeTv);
			break;
		}
		
	}
	
	/**
	 * The reply arrives asynchronously in onCallBack under the action "getDictionary".
	 */
	private void getNurseGrade() {
		 RequestParams2 params = SearchParams.buildDictionaryParams("calculator", "NURSE_LVL_ID");
		 SearchManager manager = SearchManager.getInstance();
		 manager.addListener(this);
		 manager.searchDictionary(params);
	}

	/**
	 * Checks run in order: salary data present, nurse grade known, then the salary text, which is
	 * checked only when the field is enabled.
	 */
	private void startCalculator() {
		if(!isGetSocSal) {
			UiHelper.showToast(mContext, "\u83b7\u53d6\u4e0a\u5e74\u672c\u5e02\u793e\u5e73\u5de5\u8d44\u5931\u8d25\uff0c\u6682\u4e0d\u80fd\u8ba1\u7b97");
			return ;
		}
		if(nurseRank == null) {
			UiHelper.showToast(mContext, "\u83b7\u53d6\u62a4\u7406\u7b49\u7ea7\u4fe1\u606f\u5931\u8d25\uff0c\u6682\u4e0d\u80fd\u8ba1\u7b97");
			return ;
		}
		
		//验证基数
		Double salary = 0.0;
		
		if(mBaseLine.isEnabled()) {
			if(!TextUtils.isEmpty(mBaseLine.getText())) {
				try{
					salary = Double.valueOf(mBaseLine.getText().toString());
				} catch(Exception e) {
					UiHelper.showToast(mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u7f34\u8d39\u57fa\u6570");
					return ;
				}
			} else {
				UiHelper.showToast(mContext, "\u672c\u4eba\u5de5\u8d44\u4e0d\u80fd\u4e3a\u7a7a");
				return ;
			}
			// With bounds 2000 and 10000, an input of 1500 shows the hint as an error, while 2000
			// and 10000 themselves pass.
			if(salary < minBase || salary > maxBase) {
				UiHelper.showToast(mContext, "\u8bf7\u8f93\u5165" + mBaseLine.getHint());
				return ;
			}
		}
		
		// Every extra is a String except deadFlg, which is a boolean.
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, WorkInjuryResultActivity.class);
		mIntent.putExtra("deadyear", deadYear);
		mIntent.putExtra("local_salary", locaSalary);
		mIntent.putExtra("contry_income", conIncome);
		mIntent.putExtra("salary", salary+"");
		mIntent.putExtra("inj_lvl_id", injuryRank);
		mIntent.putExtra("nurse_lvl_id", nurseRank);
		mIntent.putExtra("deadFlg", isDead);
		
		startActivity(mIntent);
	}
	
	/**
	 * Builds the option list for the requested type, then rebinds the shared dialog so the
	 * selection writes back to tv and the matching state.
	 */
	private void popSelectedType(final int type,final TextView tv) {
		final String [] str;
		if(type == HAPPEN_TIME_TAG) {
			// With currYear N the choices are N, N-1 and N-2.
			str = new String[3];
			str[0] = currYear+"";
			str[1] = (currYear-1)+"";
			str[2] = (currYear-2)+"";
		} else if(type == R.array.nurse_grade) {
			// nurseName stays null until the dictionary arrives, so the list is not opened before
			// then.
			if(nurseName == null) {
				return;
			}
			str = nurseName;
		} else {
			str = getResources().getStringArray(type);
		}
		// initial dialog
				
		if(mDialog == null) {
			mDialog = new RoundListDialog(mContext);
		}		
		// The listener is replaced on every open because it closes over this call's str, type and
		// tv.
		mDialog.setOnClickDialogItem(new RoundListDialog.OnPhoneItemSelectListener(){
			@Override
			public void onItemSelected(String kfNum,int index) {
				mDialog.dismiss();
				tv.setText(str[index]);
				if(type == HAPPEN_TIME_TAG) {
					getSoclialSalary(str[index]);
				} else if(type == R.array.injury_grade){
					// Index 0 marks death: the nurse grade is disabled and struck through, and the
					// salary field is disabled so startCalculator skips salary validation.
					if(index == 0) {
						nurseGradeTv.setEnabled(false);
						nurseGradeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						nurseGradeTv.setBackgroundResource(R.color.prey_caculator);
						isDead = true;
						mBaseLine.setEnabled(false);
					} else {
						nurseGradeTv.setEnabled(true);
						// setFlags replaces all paint flags, which also clears the strike-through
						// set for the death choice.
						nurseGradeTv.getPaint().setFlags(Paint.DEV_KERN_TEXT_FLAG);
						nurseGradeTv.setBackgroundResource(R.drawable.bg_ylj_edit);
						isDead = false;		
						injuryRank = index+"";
						mBaseLine.setEnabled(true);
					}
				} else if(type == R.array.nurse_grade){	
					nurseRank = nurseId[index];
				}
			}
		});
		mDialog.setPhoneList(Arrays.asList(str));
		mDialog.show();
	}
	
	
	/**
	 * Records the year as deadYear and clears isGetSocSal before asking; the reply comes back in
	 * onCallBack as "calculatorLastAverageIncome".
	 */
	private void getSoclialSalary(String time) {
		deadYear = time;
		isGetSocSal = false;
		CalculatorManager manager = CalculatorManager.getInstance();
		manager.addListener(this);
		manager.calculateLastAverageIncome(CalculatorParams.buildRegnTypeYearParams("410200", "1", time));	
	}
	
	
	private void setViewValueAboutSocSal(LastSalaryInfo info) {
		locaSalary = info.getLocal_salary();
		conIncome = info.getContry_income();
		mHeaderTag.setText(getString(R.string.jobhurt_header_tag, locaSalary,conIncome));
		// Integer.parseInt throws NumberFormatException if the bounds are not whole numbers, for
		// example "3500.5".
		minBase = Integer.parseInt(info.getDown());
		maxBase = Integer.parseInt(info.getUp());
		mBaseLine.setHint(getString(R.string.old_jiao_fei_jishu, minBase, maxBase));
	}

	private void hideSoftInput() {
		InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(mBaseLine.getWindowToken(), 0);
		im.hideSoftInputFromWindow(mBaseLine.getWindowToken(), 0);
	}

	
	@Override
	public void onCallBack(String action, int resultCode, BaseEntity entity, String... appendInfo1) {
		super.onCallBack(action, resultCode, entity, appendInfo1);
		// Only responses whose first extra argument equals "1" are handled; any other salary
		// response is ignored.
		if("calculatorLastAverageIncome".equals(action) && appendInfo1!=null && appendInfo1[0].equals("1")){
			//处理上年职均工资结果
			if(resultCode == 0){
				mLastSalaryInfo = (LastSalaryInfo)entity;
				// Success requires both figures to be non-empty, yet the views are updated either
				// way.
				isGetSocSal = (!TextUtils.isEmpty(mLastSalaryInfo.getLocal_salary()) && !TextUtils.isEmpty(mLastSalaryInfo.getContry_income()));
				setViewValueAboutSocSal(mLastSalaryInfo);
			}
		}else if("getDictionary".equals(action)){
			if(resultCode == 0){
				mDictInfo = (DictInfo)entity;
				setDicIntoView(mDictInfo);
			}
		}
	}
	
	/**
	 * The first dictionary item becomes the default, so nurseRank is set and startCalculator can
	 * run without the user opening the nurse dialog.
	 */
	private void setDicIntoView(DictInfo dict){
		List<DictInfo.DictItem> nurseItem = dict.getDicts().get("calculator");
		if(nurseItem == null || nurseItem.isEmpty()) {
			return;
		}
		DictInfo.DictItem item = nurseItem.get(0);
		nurseRank = item.getDict_id();
		nurseGradeTv.setText(item.getDisp_name());
		int length = nurseItem.size();
		if(nurseItem!=null &&  length > 0) {
			nurseName = new String[length];
			nurseId = new String[length];
			for(int i=0;i<length;i++) {
				DictInfo.DictItem item_temp = nurseItem.get(i);
				nurseName[i] = item_temp.getDisp_name();
				nurseId[i] = item_temp.getDict_id();
			}
		}
	}
	
	
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// currYear comes from the date utility's year string, and deadYear is set to match it.
		currYear = Integer.parseInt(DateFormatUtil.getCurrentYear());
		deadYear = currYear + "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate may inflate the view before onCreateView; the shared mView check keeps initView
		// from running twice.
		if (mView == null) {
			mView = getActivity().getLayoutInflater().inflate(
					R.layout.activity_workinjury_calculator,
					(ViewGroup) getActivity().findViewById(R.id.cal_content_detail), false);
			initView();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.activity_workinjury_calculator,
					container, false);
			initView();
		}

		// The view is reused, so detach it from any previous parent first.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		return mView;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("WorkInjuryCalFragment", "isVisibleToUser" +isVisibleToUser);
		// Each load runs only while its result is still missing, so a failed request is retried
		// the next time the page becomes visible.
		if(isVisibleToUser) {
			if(mLastSalaryInfo==null){
				getSoclialSalary(currYear+"");
			}
			if(mDictInfo==null){
				getNurseGrade();
			}
		} else {
			if(mView!=null) {
				InputUtil.hideSoftInput(getActivity(),mView);
			}
		}
	}
	
}
