/*
 * Shows a department's doctor schedule as an expandable list. Each group row shows one doctor's
 * name, optional level, registration count, specialty and portrait, and its single child row holds
 * a nested list of that doctor's slots. The outer adapter reads a group list and a child list,
 * both indexed by group position, along with hospital and department values passed in by the
 * caller. The nested ChildAdapter draws each slot with a button that depends on its status.
 * Tapping an open slot's button records a statistics event and starts ConfirmOrderActivity with
 * the hospital, department, doctor and slot data.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.activity.ConfirmOrderActivity;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.model.ScheduleDetailList;
import com.ralvafen.hosplibrary.model.ScheduleDetailListInfo;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.SubListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class SelectSomeDayAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ScheduleDetailList.ScheduleDoctorInfoDtoListEntity> scheduleGroup = new ArrayList<ScheduleDetailList.ScheduleDoctorInfoDtoListEntity>();
	/**
	 * Read by group index in getChildView and in the booking click, so it must hold at least as
	 * many entries as scheduleGroup.
	 */
	private List<ScheduleDetailList.ScheduleDoctorInfoDtoListEntity> scheduleChild = new ArrayList<ScheduleDetailList.ScheduleDoctorInfoDtoListEntity>();
	// 传入过来的
	private String hospId;
	/**
	 * None of these passed-in values is drawn in any row; they are only copied into the Intent
	 * extras when a slot is booked.
	 */
	private String hospName;
	private String deptId;
	private String deptName;
	private String deptAddr;

	/**
	 * Keeps the given list references without copying, so changes to those lists appear on the
	 * next redraw; a null group list makes getGroupCount throw.
	 */
	public SelectSomeDayAdapter(Context mContext, List<ScheduleDetailList.ScheduleDoctorInfoDtoListEntity> scheduleGroup,
                                List<ScheduleDetailList.ScheduleDoctorInfoDtoListEntity> scheduleChild, String hospId, String hospName, String deptId,
                                String deptName, String deptAddr) {
		this.mContext = mContext;
		this.hospId = hospId;
		this.hospName = hospName;
		this.deptId = deptId;
		this.deptName = deptName;
		this.deptAddr = deptAddr;
		mInflater = LayoutInflater.from(mContext);
		this.scheduleGroup = scheduleGroup;
		this.scheduleChild = scheduleChild;
	}

	@Override
	public int getGroupCount() {
		return scheduleGroup.size();
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group always has exactly one child row, a SubListView listing all of that doctor's
		// slots, rather than one row per slot.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return scheduleGroup.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return scheduleChild.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		// Recycled rows reuse the holder stored in the tag, so findViewById runs only on first
		// inflation; every view must still be reset on each bind because a recycled row keeps the
		// previous doctor's values.
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = mInflater.inflate(R.layout.item_schedule_group, null);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
			holder.tv_order_number = (TextView) convertView
					.findViewById(R.id.tv_order_number);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
			holder.iv_portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
			holder.ll_skill = (LinearLayout) convertView.findViewById(R.id.ll_skill);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		ScheduleDetailList.ScheduleDoctorInfoDtoListEntity beans = scheduleGroup.get(groupPosition);

		// Only "2" shows the doctor level line; "1" and "" show the name without it; any other
		// value, null included, also shows the name without it.
		if ("2".equals(beans.getDoctorType()) && !beans.getDoctorType().equals("") && !beans.getDoctorType().equals("null") && beans.getDoctorType() != null) {
			holder.tv_number.setText(beans.getDoctorName());
			holder.tv_job.setVisibility(View.VISIBLE);
			holder.tv_job.setText(StringUtils.handleString(beans.getDoctorLvl()));
		}
		else if ("1".equals(beans.getDoctorType()) && !beans.getDoctorType().equals("") && !beans.getDoctorType().equals("null") && beans.getDoctorType() != null) {
			holder.tv_number.setText(beans.getDoctorName());
			holder.tv_job.setVisibility(View.GONE);
		} else if ("".equals(beans.getDoctorType())) {
			holder.tv_number.setText(beans.getDoctorName());
			holder.tv_job.setVisibility(View.GONE);
		} else {
			holder.tv_number.setText(beans.getDoctorName());
			holder.tv_job.setVisibility(View.GONE);
		}
		holder.tv_order_number.setText(beans.getRegtNum());
		// Hidden when the text is null, blank after trimming, or the literal "null"; every branch
		// sets visibility, so a recycled row never keeps an earlier specialty.
		if (beans.getBetterFor() == null || beans.getBetterFor().trim().length() == 0
				|| beans.getBetterFor().equals("null")) {
			holder.ll_skill.setVisibility(View.GONE);
		}else {
			holder.ll_skill.setVisibility(View.VISIBLE);
			holder.tv_info.setText(beans.getBetterFor());
		}

		//头像
		int men_blue = R.drawable.men_blue;
		// The placeholder defaults to the male portrait and switches to the female one only when
		// the gender id equals "2"; the same drawable is used while loading, for an empty URI and
		// on failure.
		try{
			if ("2".equals(beans.getpGendId())) {
				men_blue = R.drawable.woman_blue;
			}
		}catch (NullPointerException e){

		}
		// 设置默认图片
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				// 设置图片下载期间显示的图片
				.showImageOnLoading(men_blue)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(men_blue)
				// 设置图片加载或解码过程中发生错误显示的图片
				.showImageOnFail(men_blue)
				.displayer(new RoundedBitmapDisplayer(180))
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置是否考虑图片的EXIF信息
				.considerExifParams(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true).build();
		// The loader fetches the portrait by image id, caches it in memory and on disk, and draws
		// it with a 180 corner radius.
		ImageLoader.getInstance().displayImage(
				beans.getImage_id(), holder.iv_portrait, options);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = mInflater.inflate(R.layout.item_listview_child, null);
			holder.mlistView = (SubListView) convertView.findViewById(R.id.lv_child);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// A new nested adapter is built on every bind, from the slots of the child entry at this
		// group's index; a null slot list shows zero rows because getCount checks for it.
		ChildAdapter mChildAdapter = new ChildAdapter(scheduleChild.get(groupPosition).getScheduleInfoDtoList(), mContext);
		// 设置groupPosition值,方便在点击事件中调用
		mChildAdapter.setPosition(groupPosition);
		holder.mlistView.setAdapter(mChildAdapter);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Booking happens only through the button inside each nested slot row, never by tapping
		// the child row itself.
		return false;
	}

	class GroupViewHolder {
		TextView tv_number;
		TextView tv_job;
		TextView tv_order_number;
		TextView tv_info;
		ImageView iv_portrait;
		LinearLayout ll_skill;

	}

	class ChildViewHolder {
		SubListView mlistView;
	}

	class ChildAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		/**
		 * Group index of the doctor whose slots are listed, defaulting to 0; setPosition must run
		 * before clicks, because the booking listener uses it to look up the doctor in
		 * scheduleChild.
		 */
		private int position;
		private List<ScheduleDetailListInfo> childList = new ArrayList<ScheduleDetailListInfo>();

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public ChildAdapter(List<ScheduleDetailListInfo> childList, Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.childList = childList;
		}

		@Override
		public int getCount() {
			return childList == null ? 0 : childList.size();
		}

		@Override
		public Object getItem(int position) {
			return childList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_schedule_child, null);
				holder.tv_day_month = (TextView) convertView.findViewById(R.id.tv_day_month);
				holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
				holder.btn_use = (Button) convertView.findViewById(R.id.btn_use);
				holder.btn_forbidden = (Button) convertView.findViewById(R.id.btn_forbidden);
				holder.btn_stop = (TextView) convertView.findViewById(R.id.btn_stop);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final ScheduleDetailListInfo info = childList.get(position);

			// For hospital "01" the row shows the outpatient date and the fee with its last two
			// characters cut, so "1200" becomes "12" and a fee shorter than two characters throws;
			// other hospitals show the date-week-half-day text and the full fee.
			if (PalmHospApplication.hospitalId.equals("01")) {

				holder.tv_day_month.setText(info.getOutDate());

				holder.tv_money.setText(info.getRegfee().substring(0,
						info.getRegfee().length() - 2));
			} else {
				holder.tv_day_month.setText(info.getDateWeekAmPm());
				holder.tv_money.setText(info.getRegfee());
			}
			// Status 1 shows a disabled stop label and 2 a disabled forbidden button, while any
			// other number shows the enabled booking button; each case hides the other two views,
			// and a null or non-numeric status throws NumberFormatException.
			switch (Integer.parseInt(info.getOutStatus())) {
			case 1:
				holder.btn_stop.setEnabled(false);
				holder.btn_stop.setVisibility(View.VISIBLE);
				holder.btn_use.setVisibility(View.GONE);
				holder.btn_forbidden.setVisibility(View.GONE);
				break;
			case 2:
				holder.btn_forbidden.setVisibility(View.VISIBLE);
				holder.btn_use.setVisibility(View.GONE);
				holder.btn_stop.setVisibility(View.GONE);
				holder.btn_forbidden.setEnabled(false);
				break;
			default:
				holder.btn_use.setEnabled(true);
				holder.btn_use.setVisibility(View.VISIBLE);
				holder.btn_forbidden.setVisibility(View.GONE);
				holder.btn_stop.setVisibility(View.GONE);
				break;
			}
			// Attached even when the button is hidden, replacing any listener from an earlier bind
			// of this recycled row; it captures this row's info and position.
			holder.btn_use.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PalmHospApplication.getInstance(mContext).statisticsEvent(
							mContext, "HOSP_XZPB_1_001", "挂号按钮");
					Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
					// 从上个页面传递过来的值
					intent.putExtra("hospId", hospId);
					intent.putExtra("hospName", hospName);
					intent.putExtra("deptId", deptId);
					intent.putExtra("deptName", deptName);
					// The doctor comes from scheduleChild at the adapter's stored group index,
					// while the fee comes from the tapped row; doctorName is the name, a space,
					// then the processed level.
					intent.putExtra("doctorId", scheduleChild.get(ChildAdapter.this.position).getDoctorId());
					intent.putExtra("doctorName", scheduleChild.get(ChildAdapter.this.position).getDoctorName() + " " + StringUtils.handleString(scheduleChild.get(ChildAdapter.this.position).getDoctorLvl()));
					intent.putExtra("deptAddr", deptAddr);
					intent.putExtra("deptMoney", childList.get(position).getRegfee());
					// The tapped slot object travels as a Serializable extra under this key.
					Bundle bundle = new Bundle();
					bundle.putSerializable(
							"ScheduleDoctorInfoDtoListEntity", info);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}

			});
			return convertView;
		}

		class ViewHolder {
			TextView tv_day_month;
			TextView tv_money;
			Button btn_use;
			Button btn_forbidden;
			TextView btn_stop;
		}
	}

	// 医生信息的设置方法，当前为空实现
	public void setDoctorId(String doctorId) {
	}
	public void setDoctorName(String doctorName) {
	}
	public void setDoctorLvl(String doctorLvl) {
	}
}
