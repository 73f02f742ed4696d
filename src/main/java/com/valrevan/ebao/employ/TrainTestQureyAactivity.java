/*
 * Lists training and exam records fetched through the EmploymentHelper singleton. initView hooks a
 * TrainTestAadapter to mInfo before initData registers the listener and calls queryTrainTest.
 * onCallBack then refills mInfo and switches between the list block and the no_data view.
 */
package com.valrevan.ebao.employ;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.a.a.employ.EmploymentHelper;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.employ.TrainTestInfo;
import com.valrevan.app.vo.employ.TrainTestListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.employ.adapter.TrainTestAadapter;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class TrainTestQureyAactivity extends BaseActivity{
    /**
     * Shared with the adapter through setData. The callback refills this same list instead of
     * replacing it.
     */
    private List<TrainTestInfo> mInfo = new ArrayList<>();
    private TrainTestAadapter mAdapter;
    private LinearLayout empty;
    private LinearLayout ll_train_test;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_test);
		initView();
		initData();
	}

	private void initData() {
		EmploymentHelper mHelper = EmploymentHelper.getInstance();
		mHelper.addListener(this);
		mHelper.queryTrainTest();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("培训考试查询");

		ListView listView = (ListView) findViewById(R.id.test_query_listview);
		empty = (LinearLayout) findViewById(R.id.no_data);
		ll_train_test = (LinearLayout) findViewById(R.id.ll_train_test);
		mAdapter = new TrainTestAadapter(this);
		// The adapter starts with the empty mInfo, so the list is blank until the reply arrives.
		mAdapter.setData(mInfo);
		listView.setAdapter(mAdapter);
	}
	
	@Override
	public void onCallBack(String actionName, int success,
			BaseEntity resultModel, String... params) {
		super.onCallBack(actionName, success, resultModel, params);
		// For this action, a non-zero success code shows the empty view instead of being ignored.
		if ("trainTestQuery".equals(actionName)) {
			if (success == 0) {
				TrainTestListInfo result = (TrainTestListInfo) resultModel;
				List<TrainTestInfo> lists = result.getTraining_test_list();
				// A null or zero-length list also shows no_data. Otherwise the items are replaced
				// wholesale and notifyDataSetChanged redraws the ListView.
				if (lists != null && lists.size() > 0) {
					mInfo.clear();
					mInfo.addAll(lists);
					mAdapter.setData(mInfo);
					mAdapter.notifyDataSetChanged();
					ll_train_test.setVisibility(View.VISIBLE);
					empty.setVisibility(View.GONE); 
				} else {
					ll_train_test.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
			}else {
				ll_train_test.setVisibility(View.GONE);
				empty.setVisibility(View.VISIBLE);
			}
		}
	}

}
