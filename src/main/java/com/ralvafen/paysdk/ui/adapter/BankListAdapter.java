/*
 * Adapts a list of BankInfo entries to a ListView, one row per bank, showing the bank's icon
 * loaded from a URL and its full name. setListData replaces the whole backing list and notifies
 * the view. getView reuses recycled rows through a ViewHolder stored as the view tag, and builds
 * new rows entirely in code with createView. A single isEnabled flag applies to every row.
 * setItemEnabled does not notify, so the change only takes effect the next time the list asks for
 * it.
 */
package com.ralvafen.paysdk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.paysdk.bean.BankListEntity.BankInfo;
import com.ralvafen.paysdk.gridpasswordview.Util;
import com.ralvafen.paysdk.support.ImageHelper;
import com.ralvafen.paysdk.support.MResource;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends BaseAdapter {

    /**
     * The adapter's own list. setListData copies element references into it, so later changes to
     * the caller's list object do not appear here.
     */
    private List<BankInfo> mBankList = new ArrayList<BankInfo>();
    private Context mContext;
    private MResource mResource;
    private boolean isEnabled = true;

    public BankListAdapter(Context context) {
        mContext = context;
        mResource = MResource.init(mContext);
    }

    /**
     * Clears first, then adds all. A null argument throws from addAll after the old items have
     * already been cleared.
     */
    public void setListData(List<BankInfo> list) {
        mBankList.clear();
        mBankList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; no notifyDataSetChanged is called here.
     */
    public void setItemEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public int getCount() {
        return mBankList.size();
    }

    @Override
    public BankInfo getItem(int position) {
        return mBankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they do not follow an item when setListData reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means a fresh row is needed. Otherwise the holder was attached as the
        // tag by an earlier call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createView(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BankInfo bankInfo = getItem(position);
        holder.mText.setText(bankInfo.getFullName());
        // The same pay_bank_icon resource fills both drawable arguments of ImageHelper.setUrl.
        ImageHelper.setUrl(mContext, bankInfo.getBankImageUrl(), holder.mImg, mResource.drawable("pay_bank_icon"), mResource.drawable("pay_bank_icon"));
        return convertView;
    }

    /**
     * 动态生成listview 的itemView
     */
    private View createView(ViewHolder holder) {

    	LinearLayout allLayout = new LinearLayout(mContext);
        allLayout.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT,
                 AbsListView.LayoutParams.MATCH_PARENT));
        allLayout.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout baseLayout = new LinearLayout(mContext);
        // Rows are at least 42dp tall. Util.dp2px turns the dp values here into pixels for the
        // current screen.
        baseLayout.setMinimumHeight(Util.dp2px(mContext, 42));
        baseLayout.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT,
                 AbsListView.LayoutParams.MATCH_PARENT));
        baseLayout.setOrientation(LinearLayout.HORIZONTAL);
        baseLayout.setGravity(Gravity.CENTER_VERTICAL);
      
        holder.mImg = new ImageView(mContext);
        // The icon is a 27dp square with 10dp margins on every side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dp2px(mContext, 27), Util.dp2px(mContext, 27));
        params.setMargins(Util.dp2px(mContext, 10), Util.dp2px(mContext, 10), Util.dp2px(mContext, 10), Util.dp2px(mContext, 10));
        holder.mImg.setLayoutParams(params);

        holder.mText = new TextView(mContext);
        holder.mText.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT,
                 AbsListView.LayoutParams.WRAP_CONTENT));
        holder.mText.setGravity(Gravity.CENTER_VERTICAL);
        holder.mText.setPadding(Util.px2sp(mContext, 5), 0, Util.px2sp(mContext, 5), 0);
        // This call replaces the padding set on the line above, leaving only a 10dp right padding.
        holder.mText.setPadding(0,0,Util.dp2px(mContext, 10),0);
        holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.mText.setTextColor(Color.parseColor("#333333"));
        holder.mText.setCompoundDrawablesWithIntrinsicBounds(0,0, mResource.drawable("pay_dialog_list_right_arrow"),0);
        
        holder.mLine = new TextView(mContext);
        // A 1px-high coloured view serves as the divider under each row.
        LinearLayout.LayoutParams lineParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
        holder.mLine.setLayoutParams(lineParams);
        holder.mLine.setBackgroundColor(Color.parseColor("#d8d8d8"));
       
        // Clears the arrow drawable set a few lines earlier, so bank rows show no right-hand
        // arrow.
        holder.mText.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
        // lineParams is the object already attached to mLine, so this margin indents the divider
        // 10dp from the left.
        lineParams.setMargins(Util.dp2px(mContext, 10), 0, 0, 0);
        
        baseLayout.addView(holder.mImg);
        baseLayout.addView(holder.mText);
        
        allLayout.addView(baseLayout);
        allLayout.addView(holder.mLine); 
        return allLayout;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returns the same answer for every position, as set by setItemEnabled.
        return isEnabled;
    }

    class ViewHolder {
        ImageView mImg;
        TextView mText;
        TextView mLine;
    }
}
