/*
 * Lets the user pick the months to pay, fetches the payable months and returns a checked selection
 * to the calling screen. onCreate builds the list and asks PayFacade for the months. onCallBack
 * with action "queryPayMonth" stores the reply in scl and either fills the adapter or shows a
 * retry view. The adapter reports counts for each row through checkMonth and isCanCheckNum, which
 * keep the two maps and the confirm button in step. On confirm, the checked months are sorted and
 * tested for a single unit and consecutive months, then sent back with result code 100 and the
 * unit's areacode.
 */
package com.valrevan.ebao.sipay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.a.a.pay.PayFacade;
import cn.a.a.pay.PayParams;
import com.jl.model.RequestParams2;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.pay.PensionPayMonthsInfo;
import com.valrevan.app.vo.pay.SiPayCategoryListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.sipay.adapter.CheckMonthComparator;
import com.valrevan.ebao.sipay.adapter.CheckMonthListener;
import com.valrevan.ebao.sipay.adapter.CheckMonthObj;
import com.valrevan.ebao.sipay.adapter.PaySelectMonthAdapter;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.util.DateFormatUtil;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NewAddPaySelMonActivity extends BaseActivity implements
		View.OnClickListener, CheckMonthListener {
	private PaySelectMonthAdapter mAdapter;
	private Button mConfirm;
	private View mPayContent;
	private View mEmpty;
	private TextView mResponseTv;
	private SiPayCategoryListInfo scl;
	/**
	 * Number of selected months for each adapter position; put overwrites, so each position is
	 * counted once in the totals.
	 */
	private HashMap<Integer, Integer> mCheckNumMap = new HashMap<Integer, Integer>();
	/**
	 * Number of selectable months for each adapter position, used only to enable or disable the
	 * confirm button.
	 */
	private HashMap<Integer, Integer> mCanCheckNumMap = new HashMap<Integer, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_pay_selmonth);
		initView();
		getPayMonth();
	}

	private void getPayMonth() {
		RequestParams2 params = PayParams.buildEmptyRequest();
		PayFacade.getInstance().queryPayMonth(params);
	}

	private void initView() {
		tvTitle.setText("选择缴费月份");
		ListView mListView = (ListView) findViewById(R.id.big_pay_month_lv);
		mAdapter = new PaySelectMonthAdapter(mContext);
		mAdapter.setOnCheckMonthNumListener(this);
		mListView.setAdapter(mAdapter);
		mConfirm = (Button) findViewById(R.id.select_month_confirm);
		mConfirm.setOnClickListener(this);
		mPayContent = findViewById(R.id.pay_month_content);
		mEmpty = findViewById(R.id.pay_months_isempty);
		// The empty view doubles as a retry button: tapping it runs getPayMonth again.
		mEmpty.setOnClickListener(this);
		mResponseTv = (TextView) findViewById(R.id.response_problem_text);
	}

	/*
	 * 判断当前选择月份是否符合规范
	 */
	private ArrayList<CheckMonthObj> isTrueSelectMonth(
			ArrayList<CheckMonthObj> checkMonths) {
		// Sorting first matters, because the loop below only compares each entry with the one
		// before it. The caller's list is sorted in place.
		Collections.sort(checkMonths, new CheckMonthComparator());
		for (CheckMonthObj obj : checkMonths) {
			Logger2.log(obj.toString());
		}
		int selNum = checkMonths.size();
		// A null return means the selection was rejected; onClick then stays on this screen.
		if (selNum == 0) {
			UiHelper.showToast(mContext, "请选择缴费月份");
			checkMonths = null;
		} else {
			for (int i = 0; i < selNum; i++) {
				if (i != 0) {
					// All months must belong to the same unit, so any change of parentPos between
					// neighbours rejects the whole selection.
					if (checkMonths.get(i).parentPos != checkMonths.get(i - 1).parentPos) {
						UiHelper.showToast(mContext, "不能同时选择两个单位缴费");
						checkMonths = null;
						break;
					} else {
						// Within one unit each index must be one more than the last; for example
						// 3, 4, 6 fails at 6 because 6 != 4 + 1.
						if (checkMonths.get(i).index != checkMonths.get(i - 1).index + 1) {
							UiHelper.showToast(mContext, "不能跨月缴费，请选择连续月份缴费");
							checkMonths = null;
							break;
						}
					}
				}
			}
		}
		return checkMonths;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_month_confirm:
			ArrayList<CheckMonthObj> months = mAdapter.onClickConfirm();
			months = isTrueSelectMonth(months);
			if (months != null) {
				Intent it = new Intent();
				it.putExtra("month", months);
				String mAreacode = null;
				if (months.size() > 0 && scl != null
						&& scl.getSipaycategorylist() != null
						&& scl.getSipaycategorylist().size() > 0) {
					// The unit's entry is found at parentPos / 100, so a parentPos of 205 reads
					// entry 2. The checks above ensure every month shares this parentPos.
					mAreacode = ((PensionPayMonthsInfo) scl.getSipaycategorylist().get(
							months.get(0).parentPos / 100)).getAreacode();
				}
				// areacode stays null when scl has not loaded or holds no units.
				it.putExtra("areacode", mAreacode);
				setResult(100, it);
				finish();
			}
			break;
		case R.id.pay_months_isempty:
			getPayMonth();
			break;
		default:
			break;
		}
	}

	@Override
	public void checkMonth(int selectNum, int position) {
		mCheckNumMap.put(position, selectNum);
		// The total is recomputed from the whole map on every call. For example {0:2, 1:0} gives 2
		// and the label 确定(2).
		int allSelectNum = 0;
		for (Map.Entry<Integer, Integer> entry : mCheckNumMap.entrySet()) {
			allSelectNum += entry.getValue();
		}
		if (mAdapter != null) {
			if (allSelectNum > 0) {
				mConfirm.setEnabled(true);
				mConfirm.setText("确定" + "(" + allSelectNum + ")");
			} else {
				mConfirm.setEnabled(false);
				mConfirm.setText("确定");
			}
		}
	}

	@Override
	public void onCallBack(String action, int result, BaseEntity entity,
			String... str) {
		super.onCallBack(action, result, entity, str);
		if ("queryPayMonth".equals(action)) {
			if (result == 0) {
				scl = (SiPayCategoryListInfo) entity;
				if (scl.getSipaycategorylist() != null
						&& scl.getSipaycategorylist().size() > 0) {
					mAdapter.setData(scl.getSipaycategorylist());
					mPayContent.setVisibility(View.VISIBLE);
					mEmpty.setVisibility(View.GONE);
				} else {
					mPayContent.setVisibility(View.GONE);
					mEmpty.setVisibility(View.VISIBLE);
				}
			} else {
				mPayContent.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
				// -10002 is shown as a network failure; any other non-zero result shows the
				// entity's message as a toast.
				if (result == -10002) {
					mResponseTv.setText("网络连接失败！");
				} else {
					mResponseTv.setText("暂无应缴月份！");
					UiHelper.showToast(mContext, entity.getMessage());
				}
			}
		}

	}

	@Override
	public void isCanCheckNum(int canCheckNum, int position) {
		mCanCheckNumMap.put(position, canCheckNum);
		int actuallyAllSelectNum = 0;
		for (Map.Entry<Integer, Integer> entry : mCanCheckNumMap.entrySet()) {
			actuallyAllSelectNum += entry.getValue();
		}
		// Only the sum matters: the button is disabled when no row has anything selectable.
		if (actuallyAllSelectNum == 0) {
			mConfirm.setEnabled(false);
		} else {
			mConfirm.setEnabled(true);
		}
	}

	/*
	 * 详细说明:判断具体的某个单位是否能够新增缴费（不能同时选择两个单位）
	 */
	@Override
	public boolean isCanCheckNewUnitMonth(int parentPosition) {
		boolean isCan = true;
		int checkBigPos = -1;
		// Looks for a position that already has a non-zero selection. A new unit is refused only
		// when such a position exists and differs from parentPosition.
		for (Map.Entry<Integer, Integer> entry : mCheckNumMap.entrySet()) {
			if (entry.getValue() != null && entry.getValue() != 0) {
				checkBigPos = entry.getKey();
			}
		}
		if (checkBigPos == -1) {
			isCan = true;
		} else {
			if (checkBigPos == parentPosition) {
				isCan = true;
			} else {
				isCan = false;
				UiHelper.showToast(mContext, "不能同时选择两个单位缴费");
			}
		}
		return isCan;
	}

	@Override
	public void showNetworkProView() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 返回后刷新应缴月份与申请数量，并重置已选状态
		if (requestCode == 500 && resultCode == 501) {
			getPayMonth();
			RequestParams2 payments = PayParams.buildYearQueryParams(DateFormatUtil
					.getCurrentYear());
			PayFacade.getInstance().queryNoPayApplyListNum(payments);
			// Both maps are cleared so that counts from before the return do not carry into the
			// new totals. The button stays disabled until the adapter reports again.
			mCheckNumMap.clear();
			mCanCheckNumMap.clear();
			if (mConfirm != null) {
				mConfirm.setText("确定");
				mConfirm.setEnabled(false);
			}
		}

	}
}
