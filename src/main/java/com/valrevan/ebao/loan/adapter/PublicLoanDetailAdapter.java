/*
 * Adapter for public loan detail rows that expand and collapse. Each row has a title part with the
 * name, amount, date and an arrow, and a content part with the type ids, store name, item id and
 * store address. mArrowTip records which positions are expanded. Tapping a title flips that
 * position's entry and rebinds all rows, which shows the content with a down arrow or hides it
 * with a right arrow.
 */
package com.valrevan.ebao.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.loan.PublicLoanInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 普通个人公示贷款明细信息列表适配器
 */
public class PublicLoanDetailAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private List<PublicLoanInfo> mLoanList=new ArrayList<PublicLoanInfo>();
	/**
	 * Expanded state keyed by row position, not by loan. setData does not clear it, so after new
	 * data an expanded position stays expanded for whatever loan is now at that position.
	 */
	private HashMap<Integer,Boolean> mArrowTip=new HashMap<Integer,Boolean>();

	public PublicLoanDetailAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<PublicLoanInfo> loanList) {
		mLoanList.clear();
		mLoanList.addAll(loanList);
		// Unlike the other loan adapters, this one notifies itself, so callers need only pass the
		// new list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mLoanList.size();
	}

	@Override
	public Object getItem(int position) {
		return mLoanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;// 建一个临时对象
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_public_loan_group,
					null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.amountView = (TextView) convertView
					.findViewById(R.id.tv_amt);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.iv_image);
			viewHolder.pTypeView = (TextView) convertView
					.findViewById(R.id.tv_loanPTypeId);
			viewHolder.storeView = (TextView) convertView
					.findViewById(R.id.tv_storeName);
			viewHolder.typeView = (TextView) convertView
					.findViewById(R.id.tv_loanTypeId);
			viewHolder.itemView = (TextView) convertView
					.findViewById(R.id.tv_loanItemId);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.tv_storeAddre);
			viewHolder.titleLayout=convertView.findViewById(R.id.ll_title);
			viewHolder.contentLayout=convertView.findViewById(R.id.ll_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every field is rebound on each call because the view may be recycled from another
		// position.
		PublicLoanInfo loanInfo=mLoanList.get(position);
		viewHolder.nameView.setText(loanInfo.getpName());
		viewHolder.amountView.setText(loanInfo.getLoanAmt());
		viewHolder.dateView.setText(loanInfo.getLoanOfferDate());
		viewHolder.pTypeView.setText(loanInfo.getLoanPTypeId());
		viewHolder.storeView.setText(loanInfo.getStoreName());
		viewHolder.typeView.setText(loanInfo.getLoanTypeId());
		viewHolder.itemView.setText(loanInfo.getLoanItemId());
		viewHolder.addressView.setText(loanInfo.getStoreAddre());
		// A missing entry counts as collapsed. Both branches set the visibility and the arrow so
		// that a recycled row never keeps another row's expanded look.
		if(mArrowTip.get(position) != null && mArrowTip.get(position)){
			viewHolder.contentLayout.setVisibility(View.VISIBLE);
			viewHolder.arrowView.setImageResource(R.drawable.arrow_down);
		}else{
			viewHolder.contentLayout.setVisibility(View.GONE);
			viewHolder.arrowView.setImageResource(R.drawable.arrow_right);
		}
		// A new listener is set on each bind, capturing the current position, so a recycled title
		// always toggles the row it now shows.
		viewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Absent or false becomes true, and true becomes false. For example, the first tap
				// on position 2 stores true and expands it, and a second tap stores false and
				// collapses it.
				if(mArrowTip.get(position) != null && mArrowTip.get(position)){
					mArrowTip.put(position, false);
				}else{
					mArrowTip.put(position, true);
				}
				// Rebinding the rows is what applies the new visibility and arrow; the map change
				// alone changes nothing on screen.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		TextView amountView;
		TextView dateView;
		ImageView arrowView;
		TextView pTypeView;
		TextView storeView;
		TextView typeView;
		TextView itemView;
		TextView addressView;
		View titleLayout;
		View contentLayout;
	}
}
