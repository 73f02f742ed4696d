/*
 * Shows the birth calculator menu, whose two entries open the birth plan and birth subsidy
 * calculator screens. The root view is built once, in onCreate or else in onCreateView, then
 * cached so later onCreateView calls hand back the same view with its click listeners already
 * wired.
 */
package com.valrevan.ebao.ui.calculator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.ui.calculator.BirthPlanCalculatorActivity;
import com.valrevan.ebao.ui.calculator.BirthSubsidyCalculatorActivity;
import com.valrevan.kf.R;
import com.jl.util.InputUtil;

/**
 * 生育计算器
 */
public class BirthCalFragment extends BaseFragment{

	/**
	 * Cached root view; initView runs only while this is still null, so the listeners are attached
	 * once.
	 */
	private View mView;

	@Override
	public void onAttach(Activity activity) {
		Log.i("BirthCalFragment", "onAttach");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("BirthCalFragment", "onCreate");
		super.onCreate(savedInstanceState);
		if(mView == null){
			// The detail container is passed only to supply layout params; with attachToRoot false
			// the view is not added to it.
			mView = getActivity().getLayoutInflater().inflate(R.layout.activity_syindex_calculator,
					(ViewGroup) getActivity().findViewById(R.id.cal_content_detail), false);
			initView();
		}
	}

	@Override
	public void onResume() {
		Log.i("BirthCalFragment", "onResume");
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Log.i("BirthCalFragment", "onCreateView");
		if(mView == null){
			mView = inflater.inflate(R.layout.activity_syindex_calculator, container, false);
			initView();
		}
		//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup)mView.getParent();
		// A cached view still attached to an old container would make the framework throw when it
		// is added to the new one, so it is detached first.
		if(parent != null){
			parent.removeAllViewsInLayout();
		}
		return mView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("BirthCalFragment", "isVisibleToUser" +isVisibleToUser);
		// Leaving the page closes the soft keyboard; this can run before any view is built, hence
		// the null check.
		if(!isVisibleToUser){
			if(mView != null){
				InputUtil.hideSoftInput(getActivity(), mView);
			}
		}
	}

	@Override
	public void onPause() {
		Log.i("BirthCalFragment", "onPause");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.i("BirthCalFragment", "onStop");
		super.onStop();
	}

	/**
	 * Each label starts its calculator activity from the hosting activity.
	 */
	private void initView(){
		mView.findViewById(R.id.jsTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),BirthPlanCalculatorActivity.class));
			}
		});

		mView.findViewById(R.id.syTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),BirthSubsidyCalculatorActivity.class));
			}
		});

	}
}
