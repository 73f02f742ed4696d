/*
 * Hosts four calculator fragments (endowment, birth, work injury, job loss) in a ViewPager, with a
 * row of tab views above it. Each child of the title row gets a click listener that moves the
 * pager to the page with the same index. Each page change calls changeState to restyle the tabs.
 * changeState keeps the highlighted tab in three fields so the next call can reset it, which
 * relies on the title row's children being in the same order as the fragments.
 */
package com.valrevan.ebao.ui.calculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.adapter.MyCalPagerAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.calculator.fragment.BirthCalFragment;
import com.valrevan.ebao.ui.calculator.fragment.EndowmentCalFragment;
import com.valrevan.ebao.ui.calculator.fragment.JobMissCalFragment;
import com.valrevan.ebao.ui.calculator.fragment.WorkInjuryCalFragment;
import com.valrevan.kf.R;

/**
 * @description：社保计算器
 */
public class SICalculatorActivity extends BaseActivity implements OnPageChangeListener {
	private ViewPager mPager;
	private LinearLayout mTitleAction;
	private TextView mCurTxt;
	private TextView mCurBottomTxt;
	private ViewGroup mCurGroup;
	/**
	 * Page order is fixed here: index 0 is endowment, then birth, work injury and job loss; tab i
	 * of the title row opens page i.
	 */
	private Fragment[] mFragments = new Fragment[] { new EndowmentCalFragment(), new BirthCalFragment(),
			new WorkInjuryCalFragment(), new JobMissCalFragment() };
	private int txtDefaultColr;
	private int txtSelect;
	private int txtTrans;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_si_calculator);
		tvTitle.setText("社保计算器");
		txtDefaultColr = getResources().getColor(R.color.calculator_text_nocheck_color);
		txtSelect = getResources().getColor(R.color.calculator_text_bottom_color);
		txtTrans = getResources().getColor(R.color.transparentcolor);
		mTitleAction = (LinearLayout) findViewById(R.id.title_action_cal);
		mPager = (ViewPager) findViewById(R.id.cal_content_detail);
		MyCalPagerAdapter myAdapter = new MyCalPagerAdapter(getSupportFragmentManager(), mFragments);
		mPager.setAdapter(myAdapter);
		mPager.setOnPageChangeListener(this);
		// Highlights the first tab before any page change; on this call there is no previous tab,
		// so only the new one is styled.
		changeState(0);
		addTitleAction();
	}

	private void addTitleAction() {
		ViewGroup item = null;
		int num = mTitleAction.getChildCount();
		for (int i = 0; i < num; i++) {
			item = (ViewGroup) mTitleAction.getChildAt(i);
			item.setOnClickListener(new MyOnItemClickListener(i));
		}
	}

	/**
	 * Keeps the index of its tab so a click scrolls the pager, with animation, to that page; the
	 * page change that follows then moves the highlight.
	 */
	class MyOnItemClickListener implements OnClickListener {
		private int index;

		public MyOnItemClickListener(int i) {
			this.index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index, true);
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		changeState(pos);
	}

	/**
	 * Each tab is a ViewGroup whose child 0 is the label and child 1 the underline bar. The old
	 * tab goes back to the default colour with a transparent bar, and the new one gets the
	 * selected colour on both.
	 */
	private void changeState(int pos) {
		if (mCurGroup != null) {
			mCurTxt.setTextColor(txtDefaultColr);
			mCurBottomTxt.setBackgroundColor(txtTrans);
		}
		mCurGroup = (ViewGroup) mTitleAction.getChildAt(pos);
		mCurTxt = (TextView) mCurGroup.getChildAt(0);
		mCurBottomTxt = (TextView) mCurGroup.getChildAt(1);
		mCurTxt.setTextColor(txtSelect);
		mCurBottomTxt.setBackgroundColor(txtSelect);
	}

}
