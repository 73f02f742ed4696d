/*
 * Shows PaymentStandard entries as rows of three texts: level, pay standard and subsidy. setData
 * copies the given list into the adapter's own list and refreshes, and getView reuses row views
 * through a tag-held PayStandardViewHolder.
 */
package com.valrevan.ebao.ui.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.insurance.towncountry.PaymentStandard;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class PayStandardAdapter extends BaseAdapter{
	
	/**
	 * Starts empty, so getCount is zero before setData is called.
	 */
	private List<PaymentStandard> pStandards = new ArrayList<PaymentStandard>();
	private Context mContext;
	
	public PayStandardAdapter(Context context){
		mContext = context;
	}
	
	/**
	 * Clears and then copies, so later changes to the caller's list do not reach the adapter. The
	 * list must not be null, and notifyDataSetChanged redraws the rows.
	 */
	public void setData(List<PaymentStandard> list){
		pStandards.clear();
		pStandards.addAll(list);
		notifyDataSetChanged();
	}

   @Override
   public int getCount() {
       return pStandards.size();
   }

   @Override
   public Object getItem(int i) {
       return pStandards.get(i);
   }

   @Override
   public long getItemId(int i) {
       return i;
   }

   @Override
   public View getView(int i, View view, ViewGroup viewGroup) {
       PayStandardViewHolder holder = null;
       if(view == null){
           holder = new PayStandardViewHolder();
           // Each row inflates activity_yl_insurance, which must contain the level, standard and
           // gv_sub text views.
           view = LayoutInflater.from(mContext).inflate(R.layout.activity_yl_insurance, null);
           holder.levelView = (TextView)view.findViewById(R.id.level);
           holder.standardView = (TextView)view.findViewById(R.id.standard);
           holder.subsidyView = (TextView)view.findViewById(R.id.gv_sub);

           view.setTag(holder);
       }else {
           holder = (PayStandardViewHolder)view.getTag();
       }

		holder.levelView.setText(pStandards.get(i).getStandard_level());
		holder.standardView.setText(pStandards.get(i).getPay_standard());
		holder.subsidyView.setText(pStandards.get(i).getSubsidy());

       return view;
   }

   class PayStandardViewHolder {
	   TextView levelView;
	   TextView standardView;
	   TextView subsidyView;
	}
}
