/*
 * Lists social security cards in a ListView, one row per SSCardInfo, inflated from
 * pay_card_list_item and bound to a single text view. getView rebuilds the row text from the item
 * on each bind: a masked name plus the tail of the card number. setListData replaces the items and
 * treats null as empty, and one isEnabled flag covers every row. createView assembles a row in
 * code from an icon, a text and a divider view.
 */
package com.ralvafen.paysdk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.paysdk.bean.SSCardListEntity.SSCardInfo;
import com.ralvafen.paysdk.gridpasswordview.Util;
import com.ralvafen.paysdk.support.MResource;

import java.util.ArrayList;
import java.util.List;

public class SSCardListAdapter extends BaseAdapter {

    /**
     * Holds the adapter's own element references; setListData clears it before adding.
     */
    private List<SSCardInfo> mSSCardList = new ArrayList<SSCardInfo>();
    private Context mContext;
    private MResource mResource;
    private LayoutInflater mInflater;
    private boolean isEnabled = true;

    public SSCardListAdapter(Context context) {
    	
        mContext = context;
        mResource = MResource.init(mContext);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListData(List<SSCardInfo> list) {
        mSSCardList.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            mSSCardList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemEnabled(boolean isEnabled) {
    	
        this.isEnabled = isEnabled;
    }

    @Override
    public int getCount() {
    	
        return mSSCardList.size();
    }

    @Override
    public SSCardInfo getItem(int position) {
    	
        return mSSCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
    	
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null root, so layout_ attributes on the layout's root element do not
            // apply. Only card_name is looked up, so mImg and mLine stay null for these rows.
            convertView = mInflater.inflate(mResource.layout("pay_card_list_item"), null);
            holder.mText = (TextView) convertView.findViewById(mResource.id("card_name"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty card name makes substring(1) throw, and a one-character name shows as just the
        // asterisk.
        SSCardInfo bankInfo = getItem(position);
        // Masks the first character of the name and shows the last four of the number. Example:
        // name "ABC" with number ending 5678 gives "*BC(5678)". A null name or number throws here,
        // and a number shorter than 4 characters is shown whole.
        String strItem = "*" + bankInfo.getCardName().substring(1)
		       						+ "(" + bankInfo.getSocialSecurityNo().substring(Math.max(bankInfo.getSocialSecurityNo().length() - 4, 0)) + ")";
		holder.mText.setText(strItem);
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
        // Rows are at least 42dp tall on a white background.
        baseLayout.setMinimumHeight(Util.dp2px(mContext, 42));
        baseLayout.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT,
                 AbsListView.LayoutParams.MATCH_PARENT));
        baseLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        baseLayout.setOrientation(LinearLayout.HORIZONTAL);
        baseLayout.setGravity(Gravity.CENTER_VERTICAL);
      
        holder.mImg = new ImageView(mContext);
        // The icon is a 27dp square with 10dp margins on all sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dp2px(mContext, 27), Util.dp2px(mContext, 27));
        params.setMargins(Util.dp2px(mContext, 10), Util.dp2px(mContext, 10), Util.dp2px(mContext, 10), Util.dp2px(mContext, 10));
        holder.mImg.setLayoutParams(params);

        holder.mText = new TextView(mContext);
        holder.mText.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT,
                 AbsListView.LayoutParams.WRAP_CONTENT));
        holder.mText.setGravity(Gravity.CENTER_VERTICAL);
        holder.mText.setPadding(Util.px2sp(mContext, 5), 0, Util.px2sp(mContext, 5), 0);
        // Replaces the padding from the line above, leaving only a 10dp right padding.
        holder.mText.setPadding(0,0,Util.dp2px(mContext, 10),0);
        holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.mText.setTextColor(Color.parseColor("#333333"));
        holder.mText.setCompoundDrawablesWithIntrinsicBounds(0,0, mResource.drawable("pay_dialog_list_right_arrow"),0);
        
        holder.mLine = new TextView(mContext);
        // A 1px-high light grey view forms the divider below the row.
        LinearLayout.LayoutParams lineParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
        holder.mLine.setLayoutParams(lineParams);
        holder.mLine.setBackgroundColor(Color.parseColor("#ebebeb"));
       
        // Clears the arrow drawable set above, so this row has no right-hand drawable.
        holder.mText.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
        // lineParams is already attached to mLine, so this indents the divider 10dp from the left.
        lineParams.setMargins(Util.dp2px(mContext, 10), 0, 0, 0);
        
        baseLayout.addView(holder.mImg);
        baseLayout.addView(holder.mText);
        
        allLayout.addView(baseLayout);
        allLayout.addView(holder.mLine); 
        return allLayout;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returns the same result for every position, as set through setItemEnabled.
        return isEnabled;
    }

    class ViewHolder {
        ImageView mImg;
        TextView mText;
        TextView mLine;
    }
}
