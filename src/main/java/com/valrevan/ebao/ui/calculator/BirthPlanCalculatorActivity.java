/*
 * Computes a planned-birth cover payment from an average contribution base and a chosen week
 * option. onCreate builds the views and asks the search service for the week dictionary. That
 * reply fills the parallel names and types lists and preselects the first entry. The confirm
 * button divides the base by 30, shows that daily figure, keeps it in days, and sends it with the
 * chosen week id to the calculator service. The calculator reply gives the pay days, and the
 * amount shown is days times that count, so days is set before the request's reply is handled.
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
import com.valrevan.app.vo.calculator.BirthOperattionResult;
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
import java.util.List;
import java.util.Map;

/**
 * @description：生育计算===>计生顶班费
 */
public class BirthPlanCalculatorActivity extends BaseActivity implements OnClickListener {
	private Context mContext;
	private EditText mEditText;
	private TextView mCalEveryDay;
	private TextView mCalDays;
	private TextView mCalAmount;
	private TextView weekTv;
	/**
	 * Dictionary id of the selected week option, sent as the week parameter; it stays null until
	 * the dictionary reply or a dialog pick sets it.
	 */
	private String week_type;
	private RoundListDialog mDialog;
	/**
	 * names and types are filled side by side from the dictionary, so index i in one matches index
	 * i in the other and a dialog position picks both.
	 */
	private List<String> names = new ArrayList<String>();
	private List<String> types = new ArrayList<String>();
	/**
	 * Holds the formatted daily amount (base / 30), not a day count; onCallBack multiplies it by
	 * the returned pay days.
	 */
	Double days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_js_calculator);
		initView();
		getDictData();
	}

	private void initView() {
		mContext = this;
		tvTitle.setText(R.string.js_calculator_title);
		weekTv = (TextView) findViewById(R.id.weekTv);
		weekTv.setOnClickListener(this);
		findViewById(R.id.ylj_ensure).setOnClickListener(this);
		mCalEveryDay = (TextView) findViewById(R.id.result0);
		mCalDays = (TextView) findViewById(R.id.result1);
		mCalAmount = (TextView) findViewById(R.id.result2);
		mEditText = (EditText) findViewById(R.id.input_base);
	}

	/**
	 * Registers this activity as listener so the result comes back through onCallBack with the
	 * action "calculatorPlanBirthOperationBounty".
	 */
	private void calFromNet(String week, String paybase) {
		RequestParams2 params = CalculatorParams.buildBirthWeekParams(week, paybase);
		CalculatorManager mMgr = CalculatorManager.getInstance();
		mMgr.addListener(this);
		mMgr.calculatePlanBirthOperationBounty(params);
	}

	private void startCalculator(View v) {
		if (TextUtils.isEmpty(mEditText.getText())) {
			UiHelper.showToast(mContext, "平均缴费基数不能为空");
		} else {
			Double money = Double.valueOf(0);
			// Any text that does not parse as a number, such as "12a", shows a format toast and
			// returns before any request is sent.
			try {
				money = Double.valueOf(mEditText.getText().toString());
			} catch (Exception e) {
				UiHelper.showToast(mContext, "请输入正确格式的平均缴费基数");
				return;
			}
			InputUtil.hideSoftInput(mContext, v);
			// The service gets the daily figure as text: a base of 3000 sends "100.0", and a later
			// reply of 98 pay days shows 100 × 98 = 9800.
			calFromNet(week_type, String.valueOf(money / 30));
			mCalEveryDay.setText(""+MoneyFormatter.format(money / 30));
			days=MoneyFormatter.format(money/30);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weekTv:
			popSelectedType(weekTv);
			break;
		case R.id.ylj_ensure:
			startCalculator(v);
			break;
		default:
			break;
		}
	}

	private void popSelectedType(final TextView target) {
		// The dialog is built once on the first tap and is given the names list object that the
		// dictionary reply fills; its listener maps the tapped position back to both lists.
		if (mDialog == null) {
			mDialog = new RoundListDialog(mContext);
			mDialog.setPhoneList(names);
			mDialog.setOnClickDialogItem(new OnPhoneItemSelectListener() {
				@Override
				public void onItemSelected(String str, int position) {
					mDialog.dismiss();
					week_type = types.get(position);
					target.setText(names.get(position));
				}
			});
		}
		mDialog.show();
	}

	private void getDictData() {
		// 字典查询
		RequestParams2 params = SearchParams.buildDictionaryParams("calculator", "FP_WEEK_ID");
		SearchManager money = SearchManager.getInstance();
		money.addListener(this);
		money.searchDictionary(params);
	}

	@Override
	public void onCallBack(String action, int statusCode, BaseEntity entity, String... otherParties) {
		super.onCallBack(action, statusCode, entity, otherParties);
		// Both server replies arrive here and are told apart by action; a non-zero statusCode
		// leaves the screen unchanged.
		if ("getDictionary".equals(action)) {
			if (statusCode == 0) {
				Map<String, List<DictItem>> map = ((DictInfo) entity).getDicts();
				List<DictItem> list = map.get("calculator");
				// A missing or empty "calculator" list adds nothing, so week_type stays null and
				// the week label keeps its layout text.
				int size = list == null ? 0 : list.size();
				if (list != null && size > 0) {
					for (int i = 0; i < size; i++) {
						names.add(list.get(i).getDisp_name());
						types.add(list.get(i).getDict_id());
					}
					week_type = types.get(0);
					weekTv.setText(names.get(0));
				}

			}
		} else if ("calculatorPlanBirthOperationBounty".equals(action)) {
			if (statusCode == 0) {
				BirthOperattionResult result = (BirthOperattionResult) entity;
				mCalDays.setText(result.getPay_days());
				mCalAmount.setText(MoneyFormatter.format(String.valueOf(days*Double.parseDouble(result.getPay_days()))));
			}
		}
	}

}
