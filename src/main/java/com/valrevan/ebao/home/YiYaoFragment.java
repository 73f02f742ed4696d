/*
 * Shows the medicine-service screen: a grid filled by a ShowAdapter built with 51, with item taps
 * handled by MyShowItemClickListener. The layout is inflated only while the inherited view field
 * is null, and that view is reused afterwards.
 */
package com.valrevan.ebao.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.home.action.MyShowItemClickListener;
import com.valrevan.ebao.home.adapter.ShowAdapter;
import com.valrevan.kf.R;
import com.jl.view.NoScrollGridView;

/**
 * 易药服务界面
 */
public class YiYaoFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(view == null){
			view = inflater.inflate(R.layout.fragment_yiyao_service, null);
			
			TextView textView = (TextView) view.findViewById(R.id.tv_title);
			textView.setText(R.string.handdservice);
			
			NoScrollGridView mYiYaoGridview = (NoScrollGridView) view.findViewById(R.id.hall_girdview_yiyao);
			mYiYaoGridview.setAdapter(new ShowAdapter(mContext, 51));
			mYiYaoGridview.setOnItemClickListener(new MyShowItemClickListener(mContext));
		}
		return view;
	}
}
