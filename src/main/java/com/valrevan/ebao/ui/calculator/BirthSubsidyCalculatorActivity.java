/*
 * Computes a birth subsidy from an average contribution base plus three choices: a pregnancy
 * period taken from a server dictionary, a difficult-birth yes/no, and the number of babies. At
 * start the dictionary reply fills the parallel names and types lists and preselects the first
 * period. One shared list dialog serves all three choices and records each pick in birthCount,
 * dystociaFlg or childCount. The confirm button checks the inputs, shows base / 30 as the daily
 * amount, keeps it in days and sends all four values to the calculator service. Its reply gives
 * the pay days, and the amount shown is days times pay days.
 */
package com.valrevan.ebao.ui.calculator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import cn.talrolor.core.calculator.CalculatorManager;
import cn.talrolor.core.calculator.CalculatorParams;
import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.calculator.BiRemunerationResult;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.app.vo.common.DictInfo.DictItem;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.RoundListDialog;
import com.valrevan.ebao.view.RoundListDialog.OnPhoneItemSelectListener;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.InputUtil;
import com.jl.util.MoneyFormatter;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * @description：生育计算===>生育补贴计算
 */
public class BirthSubsidyCalculatorActivity extends BaseActivity implements OnClickListener {
	private Context mContext;
	private EditText mEditText;
	private TextView mEveryDay;
	private TextView mDays;
	private TextView mAmount;
	private TextView timeTv;
	private TextView ncTv;
	private TextView numberTv;
	private RoundListDialog mDialog;
	private String birthStand;
	/**
	 * Dictionary id of the chosen period, sent as preg_seq_id; it is null until the dictionary
	 * reply or a pick sets it.
	 */
	private String birthCount;
	/**
	 * Defaults until the user picks otherwise: one baby, and a difficult birth set to true.
	 */
	private int childCount = 1;
	private boolean dystociaFlg = true;
	private List<String> names = new ArrayList<String>();
	private List<String> types = new ArrayList<String>();
	/**
	 * Daily amount (base / 30), kept so it can be multiplied by the pay days in the reply.
	 */
	private Double days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sy_calculator);
		initView();
		getDictData();
	}

	private void initView() {
		mContext = this;
		tvTitle.setText(R.string.sy_title);
		timeTv = (TextView) findViewById(R.id.timeTv);
		timeTv.setOnClickListener(this);
		ncTv = (TextView) findViewById(R.id.ncTv);
		ncTv.setOnClickListener(this);
		numberTv = (TextView) findViewById(R.id.numberTv);
		numberTv.setOnClickListener(this);
		findViewById(R.id.ylj_ensure).setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.birth_stand);
		mEveryDay = (TextView) findViewById(R.id.result0_day);
		mDays = (TextView) findViewById(R.id.result1_day);
		mAmount = (TextView) findViewById(R.id.result2_amount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.timeTv:
			// For the period selector the array resource only tells which choice is being made;
			// the labels shown are the dictionary names.
			popSelectedType(R.array.time_range, timeTv, names.toArray(new String[]{}));
			break;
		case R.id.ylj_ensure:
			startCalculator(v);
			break;
		case R.id.ncTv:
			popSelectedType(R.array.is_injury, ncTv, null);
			break;
		case R.id.numberTv:
			popSelectedType(R.array.baby_number, numberTv, null);
			break;
		default:
			break;
		}
	}

	private void startCalculator(View v) {
		// While the baby-number label still shows its placeholder text, no count has been picked,
		// so calculation stops here.
		if (numberTv.getText().toString().equals(getResources().getString(R.string.baby_number))) {
			UiHelper.showToast(mContext, "请输入胎儿个数");
		} else if (TextUtils.isEmpty(mEditText.getText())) {
			UiHelper.showToast(mContext, "平均缴费基数不能为空");
		} else {
			Double money = Double.valueOf(0);
			try {
				money = Double.valueOf(mEditText.getText().toString());
			} catch (Exception e) {
				UiHelper.showToast(mContext, "请输入正确格式的平均缴费基数");
				return;
			}
			InputUtil.hideSoftInput(mContext, v);
			// With a base of 3000, twins picked and no difficult birth, this sends "2", "100.0",
			// the period id and "false".
			getDataFromNet(String.valueOf(childCount), String.valueOf(money / 30), String.valueOf(birthCount),
					String.valueOf(dystociaFlg));
			mEveryDay.setText(""+MoneyFormatter.format(money / 30));
			days=MoneyFormatter.format(money/30);
		}
	}

	private void getDataFromNet(String child_number, String cellPayBase, String preg_seq_id, String dystocia_flg) {
		RequestParams2 params = CalculatorParams.buildBirthStandParams(child_number, cellPayBase, preg_seq_id, dystocia_flg);
		CalculatorManager mMgr = CalculatorManager.getInstance();
		mMgr.addListener(this);
		mMgr.calculateBirthBounty(params);
	}

	/**
	 * Shows the one dialog for whichever selector was tapped; date, when given, replaces the
	 * resource strings as labels. Because the dialog is shared, its list and listener are reset on
	 * every call, so a pick updates the field of the selector that opened it.
	 */
	private void popSelectedType(final int arrayRes, final TextView target, String[] date) {
		String[] time = getResources().getStringArray(arrayRes);
		String[] to = null;
		if (date == null) {
			to = time;
		} else {
			to = date;
		}
		if (mDialog == null) {
			mDialog = new RoundListDialog(mContext);
		}
		mDialog.setPhoneList(Arrays.asList(to));
		// labels holds the list actually shown, so the text set on target matches the tapped row.
		final String[] labels = to;
		mDialog.setOnClickDialogItem(new OnPhoneItemSelectListener() {
			@Override
			public void onItemSelected(String str, int position) {
				mDialog.dismiss();
				// arrayRes tells which selector opened the dialog; a period pick indexes into
				// types, which lines up with names because both were filled together.
				if (arrayRes == R.array.time_range) {
					birthCount = types.get(position);
				} else if (arrayRes == R.array.is_injury) {
					// Row 0 of the yes/no array sets true and row 1 sets false; any other position
					// keeps the previous value.
					if (position == 0) {
						dystociaFlg = true;
					} else if (position == 1) {
						dystociaFlg = false;
					}
				} else if (arrayRes == R.array.baby_number) {
					// Rows count from zero, so row 0 means one baby and row 1 means two.
					childCount = position + 1;
				}
				target.setText(labels[position]);
			}
		});
		mDialog.show();
	}

	private void getDictData() {
		// 字典查询
		RequestParams2 params = SearchParams.buildDictionaryParams("calculator", "PREG_SEQ_ID");
		SearchManager money = SearchManager.getInstance();
		money.addListener(this);
		money.searchDictionary(params);
	}

	@Override
	public void onCallBack(String action, int statusCode, BaseEntity entity, String... otherParties) {
		super.onCallBack(action, statusCode, entity, otherParties);
		if ("getDictionary".equals(action)) {
			if (statusCode == 0) {
				Map<String, List<DictItem>> map = ((DictInfo) entity).getDicts();
				List<DictItem> list = map.get("calculator");
				// If the list is missing or empty, no period is preselected and birthCount stays
				// null.
				int size = list == null ? 0 : list.size();
				if (list != null && size > 0) {
					for (int i = 0; i < size; i++) {
						names.add(list.get(i).getDisp_name());
						types.add(list.get(i).getDict_id());
					}
					birthCount = types.get(0);
					timeTv.setText(names.get(0));
				}

			}
		} else if ("calculatorBirthBounty".equals(action)) {
			if (statusCode == 0) {
				BiRemunerationResult result = (BiRemunerationResult) entity;
				mDays.setText(result.getPay_days());
				// pay_days is parsed as a number; for example, days 100 and "128" show 12800.
				mAmount.setText(MoneyFormatter.format(String.valueOf(days*Double.parseDouble(result.getPay_days()))));
			}
		}
	}

}
