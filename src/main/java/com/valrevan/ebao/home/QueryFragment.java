/*
 * Shows two query pages in a ViewPager under a tab strip and keeps them in step both ways. Tapping
 * tab i selects page i, and swiping to a page re-highlights its tab through onPageSelected. The
 * fragment is registered with EventBus between onCreate and onDestroy, so a user change rebuilds
 * both page views through initViewData.
 */
package com.valrevan.ebao.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.common.EventBus;
import cn.talrolor.core.common.UserInfoListener;

import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.home.adapter.HallViewPagerAdapter;
import com.valrevan.ebao.home.view.HallHrView;
import com.valrevan.ebao.home.view.HallSiView;
import com.valrevan.kf.R;

import java.util.ArrayList;

/**
 * 易保查询界面
 */
public class QueryFragment extends BaseFragment implements ViewPager.OnPageChangeListener,UserInfoListener {

	private ViewPager mViewPager;
	private HallViewPagerAdapter mPageAdapter;
	private ArrayList<View> mViewList = new ArrayList<View>();
	private LinearLayout mCurrentLl;
	private LinearLayout mLLToolbar;
	private View mView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getInstance().addListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().removeListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(view == null){
			mView = inflater.inflate(R.layout.fragment_query, null);
			
			TextView textView = (TextView) mView.findViewById(R.id.tv_title);
			textView.setText(R.string.ebaoquery);
			
			mLLToolbar = (LinearLayout) mView.findViewById(R.id.ll_hall_toolbar);
			int childCount = mLLToolbar.getChildCount();
			// Each tab's listener stores its child index. That index is used as the page index, so
			// tab order must match the page order added in initViewData.
			for (int i = 0; i < childCount; i++) {
				mLLToolbar.getChildAt(i).setOnClickListener(new MyHallItemClickListener(i));
			}
			// The first tab is highlighted to match the ViewPager's initial page 0.
			setChecked((LinearLayout) mLLToolbar.getChildAt(0));

			mViewPager = (ViewPager) mView.findViewById(R.id.hall_viewpager);
			mViewPager.setOnPageChangeListener(this);
			// The adapter is kept across calls, so a new pager reuses the existing adapter.
			if(mPageAdapter == null){
				mPageAdapter = new HallViewPagerAdapter();
			}
			
			mViewPager.setAdapter(mPageAdapter);
			
			initViewData();
			
		}
		return mView;
	}
	
	/**
	 * 初始化、切换用户显示模块
	 */
	private void initViewData() {
		
		//两个大模块的切换
		HallSiView hallSiView = new HallSiView(mContext);
		HallHrView hallHrView = new HallHrView(mContext);
		
		// Clearing the list first means a rebuild replaces the two pages instead of appending
		// more. Each rebuild creates fresh view instances.
		mViewList.clear();
		mViewList.add(hallSiView); //社保查询
		mViewList.add(hallHrView);//人事查询
		
		if(mPageAdapter == null){
			mPageAdapter = new HallViewPagerAdapter();
		}
		mPageAdapter.setViews(mViewList);
	}
	
	class MyHallItemClickListener implements View.OnClickListener {
		/**
		 * Set from the constructor to the tab's position in the toolbar.
		 */
		private int index = -1;

		public MyHallItemClickListener(int i) {
			this.index = i;
		}

		@Override
		public void onClick(View v) {
			QueryFragment.this.setChecked((LinearLayout) QueryFragment.this.mLLToolbar.getChildAt(index));
			QueryFragment.this.mViewPager.setCurrentItem(index);
		}
	}
	
	/**
	 * 切换易保服务标签
	 */
	private void setChecked(LinearLayout layout) {
		// Each tab layout must hold its text at child 0 and its indicator at child 1. The previous
		// tab goes grey with a transparent indicator, and the new tab takes the check colour on
		// both.
		if(mCurrentLl != null){
			TextView tvCheck1 = (TextView) mCurrentLl.getChildAt(0);
			TextView tvCheck2 = (TextView) mCurrentLl.getChildAt(1);
			
			tvCheck1.setTextColor(getResources().getColor(R.color.hall_uncheck_item_color));
			tvCheck2.setBackgroundColor(getResources().getColor(R.color.transparentcolor));
		}
		TextView tvCheck1 = (TextView) layout.getChildAt(0);
		TextView tvCheck2 = (TextView) layout.getChildAt(1);
		
		tvCheck1.setTextColor(getResources().getColor(R.color.hall_check_item_color));
		tvCheck2.setBackgroundColor(getResources().getColor(R.color.hall_check_item_color));
		
		mCurrentLl = layout;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The position has to be a valid toolbar child, so there need to be at least as many tabs
		// as pages.
		setChecked((LinearLayout) mLLToolbar.getChildAt(position));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void changeUserInfo(UserInfo user, int state) {
		initViewData();
	}

}
