/*
 * Loads the current hospital's department tree and shows it in two panes: top-level departments on
 * the left, and on the right the children of the selected one. Each tap is narrowed to a single
 * DeptModel: directly, through the only grandchild, or through a RoundListDialog when there are
 * several. setScheduleData copies that model's fields and pushInScheduleActivity starts
 * SelectScheduleActivity with them as extras. Both pane lists are changed in place and then
 * followed by notifyDataSetChanged. getData runs last in onCreate because its callback updates
 * both adapters.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.adapter.DeptAdapter;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.myhosp.DeptListEntity;
import com.ralvafen.hosplibrary.model.DeptModel;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.view.RoundListDialog;

import java.util.ArrayList;

public class DeptActivity extends BaseActivity {
	/**
	 * Contents are replaced with clear/addAll, never reassigned, so leftAdapter keeps working on
	 * the same list object.
	 */
	ArrayList<DeptModel> leftArray = new ArrayList<DeptModel>();
	ArrayList<DeptModel> rightArray = new ArrayList<DeptModel>();
	DeptAdapter leftAdapter;
	DeptAdapter rightAdapter;
	Context mContext;
	
	/**
	 * These five fields hold the most recently chosen department; setScheduleData overwrites them
	 * all just before each launch.
	 */
	private String hospId;
	private String hospName;
	private String deptId;
	private String deptName;
	private String deptAddr;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dept_layout);
		// Only a starting value: setScheduleData replaces it with the chosen item's own hospital
		// id.
		hospId = PalmHospApplication.hospitalId;
		mContext = this;
		tvTitle.setText("选择科室");
		ListView leftList = (ListView) findViewById(R.id.leftList);
		ListView rightList = (ListView) findViewById(R.id.rightList);

		leftAdapter = new DeptAdapter(DeptActivity.this,
				R.layout.dept_item_layout, leftArray,
				R.color.color_blue_2fb6fb, R.color.color_black_484747);
		leftList.setAdapter(leftAdapter);
		leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The highlight is set before branching, so the tapped row is marked even when the
				// tap goes straight to scheduling.
				leftAdapter.setSelectedPosition(position);
				DeptModel item = leftArray.get(position);
				// A top-level department with no children goes straight to scheduling.
				// A null child list is treated the same way.
				if (item.getChildrenDepts() == null || item.getChildrenDepts().size() == 0) {
					setScheduleData(item);
				} else {
					ArrayList<DeptModel> childrenDepts = item.getChildrenDepts();
					// Always true here, because the branch above already handled null.
					if (childrenDepts != null) {
						rightArray.clear();
						rightArray.addAll(childrenDepts);
						rightAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		// The left listener reads the rightAdapter field only when a tap happens, and by then this
		// assignment has run.
		rightAdapter = new DeptAdapter(DeptActivity.this,
				R.layout.dept_right_layout, rightArray,
				R.color.color_black_484747, R.color.color_black_484747);
		rightList.setAdapter(rightAdapter);
		rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DeptModel item = rightArray.get(position);
				ArrayList<DeptModel> childrenDepts = item.getChildrenDepts();
				// Three cases: several grandchildren open a picker, one is used as is, and none
				// means the tapped entry itself is booked.
				if (childrenDepts != null && !childrenDepts.isEmpty()) {
					// More than one grandchild lets the user pick in a dialog. Exactly one is used
					// directly.
					if (childrenDepts.size() > 1) {
						RoundListDialog dialog = new RoundListDialog(mContext, childrenDepts);
						dialog.show();
						// The listener is attached after show() but before any item can be tapped.
						// The dialog is dismissed only after the next activity has been started.
						dialog.setmListener(new RoundListDialog.OnClickDialogItem() {

							@Override
							public void clickDialogItem(DeptModel item) {
								setScheduleData(item);
								dialog.dismiss();
							}
						});
					} else {
						DeptModel deptModel = childrenDepts.get(0);
						setScheduleData(deptModel);
					}
				} else {
					// A null or empty child list means this right-pane entry is itself the department to
					// book.
					setScheduleData(item);
				}
			}
		});
		// Called after both adapters exist, because the success callback calls
		// notifyDataSetChanged on each.
		getData();
	}

	/**
	 * The hospital id comes from the item, so a booked department may carry a hospital id other
	 * than PalmHospApplication.hospitalId.
	 */
	private void setScheduleData(DeptModel item) {
		hospId = item.getHospId();
		deptId = item.getDeptId();
		deptName = item.getDeptName();
		hospName = item.getHospName();
		deptAddr = item.getDeptAddrDet();
		pushInScheduleActivity();
		
	}

	/**
	 * The receiving activity must read these exact keys. The department name goes under
	 * scheduleDeptName, not deptName.
	 */
	private void pushInScheduleActivity() {
		Intent scheduleIntent = new Intent(mContext,
				SelectScheduleActivity.class);
		scheduleIntent.putExtra("deptId", deptId);
		scheduleIntent.putExtra("hospId", hospId);
		scheduleIntent.putExtra("hospName", hospName);
		scheduleIntent.putExtra("scheduleDeptName", deptName);
		scheduleIntent.putExtra("deptAddr", deptAddr);

		startActivity(scheduleIntent);
	}

	public void getData() {
		RequestParams paramsDept = new RequestParams();
		// Uses the application-wide hospital id, not the hospId field, which an earlier selection
		// may have changed.
		paramsDept.put("hospId", PalmHospApplication.hospitalId);

		loadForPost(1, RequestConfig.QUERY_DEPT_LIST_URL, paramsDept, DeptListEntity.class, new RequestCallBack<DeptListEntity>() {

			@Override
			public void requestSuccess(int requestCode, DeptListEntity obj) {
				ArrayList<DeptModel> list = obj.getData();
				leftArray.clear();

				leftArray.addAll(list);
				// The inherited view is shown only when the response has no departments, and
				// hidden otherwise.
				if (leftArray.size() == 0) {
					if (view!=null) {
						view.setVisibility(View.VISIBLE);
					}
				}else{
					if (view!=null) {
						view.setVisibility(View.GONE);
					}
				}
				leftAdapter.notifyDataSetChanged();

				// The right pane is rebuilt from the first department's children, which matches
				// the default selection made at the end.
				rightArray.clear();
				if (leftArray.size() > 0) {
					ArrayList<DeptModel> childrenDepts = leftArray.get(0).getChildrenDepts();

					if (childrenDepts != null) {
						rightArray.addAll(childrenDepts);
					}
				}
				rightAdapter.notifyDataSetChanged();

				// Runs after both notifications, so on load the first left row is highlighted to
				// match the right pane.
				leftAdapter.setSelectedPosition(0);

			}
		});

	}

}
