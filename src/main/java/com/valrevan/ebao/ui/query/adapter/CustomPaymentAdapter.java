/*
 * Binds a list of SiPay records to list rows, each row showing a year-month text and five status
 * icons chosen by getPayImage. Callers pass the list to setData, then the list view calls getCount
 * and getView, which reuses row views through a tag-held CustomPaymentViewHolder. On each bind,
 * the current UserSession user decides how many icon columns are visible.
 */
package com.valrevan.ebao.ui.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.insurance.SiPay;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.util.ArrayList;

public class CustomPaymentAdapter extends BaseAdapter {

	//1：已缴，2：应缴，3：跳过
	private static final String HAVE_PAY= "1",WOULD_PAY = "2",NO_JOIN = "3";
	private ArrayList<SiPay> mData;
	private LayoutInflater mInflater;
	private Context mContext;

	public CustomPaymentAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps the caller's list itself and does not call notifyDataSetChanged, so the caller must
	 * notify after replacing the data.
	 */
	public void setData(ArrayList<SiPay> list) {
		mData = list;
	}

	@Override
	public int getCount() {
		// A null list, as before setData, counts as zero rows, so the list view asks for no views.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CustomPaymentViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CustomPaymentViewHolder();
			convertView = mInflater.inflate(R.layout.item_activity_search_payment, null);
			// Views are found by position rather than by id. The root's first child must be a
			// ViewGroup holding the year-month text at index 0 and the five images at indexes 1 to
			// 5, so reordering the layout breaks these casts.
			viewHolder.yearMonthView = (TextView) ((ViewGroup) ((ViewGroup)convertView).getChildAt(0)).getChildAt(0);
			viewHolder.eiImage = (ImageView) ((ViewGroup) ((ViewGroup)convertView).getChildAt(0)).getChildAt(1);
			viewHolder.miImage = (ImageView) ((ViewGroup) ((ViewGroup)convertView).getChildAt(0)).getChildAt(2);
			viewHolder.uiImage = (ImageView) ((ViewGroup) ((ViewGroup)convertView).getChildAt(0)).getChildAt(3);
			viewHolder.aiImage = (ImageView) ((ViewGroup) ((ViewGroup)convertView).getChildAt(0)).getChildAt(4);
			viewHolder.biImage = (ImageView) ((ViewGroup) ((ViewGroup)convertView).getChildAt(0)).getChildAt(5);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CustomPaymentViewHolder) convertView.getTag();
		}
		viewHolder.yearMonthView.setText(mData.get(position).getSipay_yearmonth());
		viewHolder.eiImage.setImageResource(getPayImage(mData.get(position).getSipay_ei()));
		viewHolder.miImage.setImageResource(getPayImage(mData.get(position).getSipay_mi()));
		viewHolder.uiImage.setImageResource(getPayImage(mData.get(position).getSipay_ui()));
		viewHolder.aiImage.setImageResource(getPayImage(mData.get(position).getSipay_ai()));
		viewHolder.biImage.setImageResource(getPayImage(mData.get(position).getSipay_bi()));
		UserInfo mUserInfo = UserSession.getInstance().getUserInfo();
		if (null != mUserInfo) {
			// With personal type "2", only the first icon column is shown. Any other type restores
			// all five, which is needed because recycled rows may still carry the hidden state.
			if (mUserInfo.getPersonal_type().equals("2")) {
				viewHolder.miImage.setVisibility(View.GONE);
				viewHolder.uiImage.setVisibility(View.GONE);
				viewHolder.aiImage.setVisibility(View.GONE);
				viewHolder.biImage.setVisibility(View.GONE);
			}else{
				viewHolder.miImage.setVisibility(View.VISIBLE);
				viewHolder.uiImage.setVisibility(View.VISIBLE);
				viewHolder.aiImage.setVisibility(View.VISIBLE);
				viewHolder.biImage.setVisibility(View.VISIBLE);
			}	
		}else{
			// With no session user, the visibilities stay as the reused row had them, and a toast
			// is shown on every bind.
			UiHelper.showToast(mContext, "暂未登录！");
		}
		
		
		return convertView;
	}
	
	private int getPayImage(String payStatus){
		// Example: "1" gives right, "2" gives wrong, and "3", null or any other value gives line,
		// since equals is called on the constant.
		int image = R.drawable.line;
		if(HAVE_PAY.equals(payStatus)){
			image = R.drawable.right;
		}else if(WOULD_PAY.equals(payStatus)){
			image = R.drawable.wrong;
		}else if(NO_JOIN.equals(payStatus)){
			image = R.drawable.line;
		}
		return image;
	}

	class CustomPaymentViewHolder {
		TextView yearMonthView;
		ImageView eiImage;
		ImageView miImage;
		ImageView uiImage;
		ImageView aiImage;
		ImageView biImage;
	}
}
