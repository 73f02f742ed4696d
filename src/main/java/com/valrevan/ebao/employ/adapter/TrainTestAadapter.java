/*
 * Binds a list of training-exam records to collapsible list rows, each with a tappable title bar
 * and a detail block. setData replaces the whole list and triggers a rebind. getView reuses row
 * views through a ViewHolder stored as the view tag, fills each detail line and hides lines whose
 * value is missing. Expansion state lives in a position-keyed map that the title click handler
 * flips before asking the list to redraw, so getView reads it on every bind. A list with a single
 * record skips the title bar and is always shown expanded.
 */
package com.valrevan.ebao.employ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.employ.TrainTestInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 培训考试情况适配器
 */
public class TrainTestAadapter extends BaseAdapter {
	/**
	 * Backing list owned by the adapter; setData copies the entries into it rather than keeping
	 * the caller's list object.
	 */
	private List<TrainTestInfo> mInfo = new ArrayList<TrainTestInfo>();
	// 各位置是否展开
	private HashMap<Integer, Boolean> mArrowTip= new HashMap<Integer, Boolean>();
	/**
	 * Created once from the constructor's context and used for every row inflation.
	 */
	private LayoutInflater mInflater;
	
	public TrainTestAadapter(Context context) {
		super();
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Clears before adding so old rows never mix with new ones; a null list throws from addAll
	 * before notifyDataSetChanged runs.
	 */
	public void setData(List<TrainTestInfo> info) {
		mInfo.clear();
		mInfo.addAll(info);
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids only stay stable while the list order is
		// unchanged.
		return position;
	}
	
	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups; the title
	 * fields belong to the header bar, the rest to the detail block.
	 */
	class ViewHolder {
		TextView titleTestTime;
		TextView titleClassName;
		TextView className;
		TextView orgName;
		TextView testTime;
		TextView theoryGrade;
		TextView actualOperGrade;
		TextView passFlag;
		TextView certFlag;
		LinearLayout titleLayout;
		LinearLayout contentLayout;
		LinearLayout classNameLayout;
		LinearLayout orgNameLayout;
		LinearLayout testTimeLayout;
		LinearLayout theoryGradeLayout;
		LinearLayout actualOperGradeLayout;
		LinearLayout passFlagLayout;
		LinearLayout certFlagLayout;
		ImageView tipIcon;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		
		// A null convertView means no recycled row is available, so a fresh row is inflated and
		// its views looked up once; otherwise the holder saved as the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_test_query_group, null);
			
			holder.titleTestTime = (TextView)convertView.findViewById(R.id.tv_title_test_time);
			holder.titleClassName = (TextView)convertView.findViewById(R.id.tv_title_class_name);
			holder.className = (TextView)convertView.findViewById(R.id.tv_class_name);
			holder.orgName = (TextView)convertView.findViewById(R.id.tv_org_name);
			holder.testTime = (TextView)convertView.findViewById(R.id.tv_test_time);
			holder.theoryGrade = (TextView)convertView.findViewById(R.id.tv_theory_grade);
			holder.actualOperGrade = (TextView)convertView.findViewById(R.id.tv_actual_oper_grade);
			holder.passFlag = (TextView)convertView.findViewById(R.id.tv_pass_flg);
			holder.certFlag = (TextView)convertView.findViewById(R.id.tv_cert_flg);
			holder.titleLayout = (LinearLayout)convertView.findViewById(R.id.ll_title);
			holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.ll_content);
			holder.tipIcon = (ImageView)convertView.findViewById(R.id.iv_tip);
			holder.classNameLayout = (LinearLayout)convertView.findViewById(R.id.ll_class_name);
			holder.orgNameLayout = (LinearLayout)convertView.findViewById(R.id.ll_org_name);
			holder.testTimeLayout = (LinearLayout)convertView.findViewById(R.id.ll_test_time);
			holder.theoryGradeLayout = (LinearLayout)convertView.findViewById(R.id.ll_theory_grade);
			holder.actualOperGradeLayout = (LinearLayout)convertView.findViewById(R.id.ll_actual_oper_grade);
			holder.passFlagLayout = (LinearLayout)convertView.findViewById(R.id.ll_pass_flg);
			holder.certFlagLayout = (LinearLayout)convertView.findViewById(R.id.ll_cert_flg);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		TrainTestInfo info = mInfo.get(position);
		
		// With exactly one record the header is hidden and the class-name line moves into the
		// detail block; with two or more the header is shown and that line is hidden. Because rows
		// are recycled, each branch here and below sets visibility explicitly in both directions.
		if (mInfo.size() == 1) {
			holder.titleLayout.setVisibility(View.GONE);
			holder.classNameLayout.setVisibility(View.VISIBLE);
		} else {
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.classNameLayout.setVisibility(View.GONE);
		}
		
		// Test time counts as missing when null or empty; when present it fills both the header
		// and the detail line, and when missing only the detail line is hidden.
		if (info.getTest_time() != null && !info.getTest_time().equals("")) {
			holder.titleTestTime.setText(info.getTest_time());
			holder.testTime.setText(info.getTest_time());
			holder.testTimeLayout.setVisibility(View.VISIBLE);
		} else {
			holder.testTimeLayout.setVisibility(View.GONE);
		}
		
		// Class name, org name, pass flag and certificate flag are hidden only for null; an empty
		// string still shows an empty line.
		if (info.getClass_name() != null) {
			holder.titleClassName.setText(info.getClass_name());
			holder.titleClassName.setVisibility(View.VISIBLE);
		} else {
			holder.titleClassName.setVisibility(View.GONE);
		}
		
		if (info.getOrg_name() != null) {
			holder.orgName.setText(info.getOrg_name());
			holder.orgNameLayout.setVisibility(View.VISIBLE);
		} else {
			holder.orgNameLayout.setVisibility(View.GONE);
		}
		
		// Grades are hidden both for a null reference and for the literal text "null", e.g. "null"
		// hides the line while "85" shows it.
		if (info.getTheory_grade() != null && !info.getTheory_grade().equals("null")) {
			holder.theoryGrade.setText(info.getTheory_grade());
			holder.theoryGradeLayout.setVisibility(View.VISIBLE);
		} else {
			holder.theoryGradeLayout.setVisibility(View.GONE);
		}
		
		if (info.getActual_oper_grade() != null && !info.getActual_oper_grade().equals("null")) {
			holder.actualOperGrade.setText(info.getActual_oper_grade());
			holder.actualOperGradeLayout.setVisibility(View.VISIBLE);
		} else {
			holder.actualOperGradeLayout.setVisibility(View.GONE);
		}
		
		if (info.getPass_flg() != null) {
			holder.passFlag.setText(info.getPass_flg());
			holder.passFlagLayout.setVisibility(View.VISIBLE);
		} else {
			holder.passFlagLayout.setVisibility(View.GONE);
		}
		
		if (info.getCert_flg() != null) {
			holder.certFlag.setText(info.getCert_flg());
			holder.certFlagLayout.setVisibility(View.VISIBLE);
		} else {
			holder.certFlagLayout.setVisibility(View.GONE);
		}
		
		// The detail block is expanded with a down arrow when there is one record or the map holds
		// true for this position; a missing entry counts as collapsed, so before any tap position
		// 3 shows a right arrow.
		if (mInfo.size() == 1 || (mArrowTip.get(position) != null && mArrowTip.get(position))) {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.tipIcon.setImageResource(R.drawable.arrow_down);
		} else {
			holder.contentLayout.setVisibility(View.GONE);
			holder.tipIcon.setImageResource(R.drawable.arrow_right);
		}
		
		// A new listener is attached on each bind and captures the final position; a tap turns an
		// absent or false entry into true and true into false, then notifyDataSetChanged rebinds
		// every row so the change takes effect.
		holder.titleLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mArrowTip.get(position) != null && mArrowTip.get(position)) {
					mArrowTip.put(position, false);
				} else {
					mArrowTip.put(position, true);
				}
				
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

}
