/*
 * Adapts a list of bank or card entries to a ListView; the flag passed to the constructor chooses
 * the row layout and the binding. setListData fills the generic list through an unchecked cast, so
 * the flag must match the element type. FLAG_SUPPORT_BANK casts items to BankListEntity.BankInfo,
 * while FLAG_UNBINDER and FLAG_BINDER_LIST cast them to CardInfoEntity. createView builds each row
 * in code and adjusts it per flag, and getView reuses rows through a ViewHolder tag and fills in
 * text and icon. FLAG_BINDER rows are built, but no data is bound to them.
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

import com.ralvafen.paysdk.bean.BankListEntity;
import com.ralvafen.paysdk.bean.CardInfoEntity;
import com.ralvafen.paysdk.gridpasswordview.Util;
import com.ralvafen.paysdk.support.ImageHelper;
import com.ralvafen.paysdk.support.MResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BindCardAdapter<T> extends BaseAdapter {

    public static final int FLAG_SUPPORT_BANK = 1;//支持银行布局
    public static final int FLAG_UNBINDER = 2;//解绑布局
    /**
     * For this flag, getView keeps the default row with its arrow and binds no data.
     */
    public static final int FLAG_BINDER = 3;
    public static final int FLAG_BINDER_LIST = 4;//已绑列表
    private List<T> mBankList = new ArrayList<T>();
    private Context mContext;
    private MResource mResource;
    /**
     * Fixed at construction. It selects both the row shape in createView and the binding in
     * getView.
     */
    private int viewType;
    private boolean isEnabled = true;

    public BindCardAdapter(Context context, int flag) {
        mContext = context;
        mResource = MResource.init(mContext);
        viewType = flag;
    }

    /**
     * The cast is not checked at runtime, so a wrong element type only surfaces later as a
     * ClassCastException in getView. A null list throws after the old items are cleared.
     */
    @SuppressWarnings("unchecked")
    public void setListData(List<?> list) {
        mBankList.clear();
        mBankList.addAll((Collection<? extends T>) list);
        notifyDataSetChanged();
    }

    public void setItemEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public int getCount() {
        return mBankList.size();
    }

    @Override
    public T getItem(int position) {
        return mBankList.get(position);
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
            convertView = createView(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // viewType never changes, so every recycled row was built for the same flag and its holder
        // fields match the layout.
        switch (viewType) {
            case FLAG_SUPPORT_BANK:
                // Example: under FLAG_SUPPORT_BANK, a row shows only the bank's full name beside
                // its icon.
                BankListEntity.BankInfo bankInfo = (BankListEntity.BankInfo) getItem(position);
                holder.mText.setText(bankInfo.getFullName());
                ImageHelper.setUrl(mContext, bankInfo.getBankImageUrl(), holder.mImg, mResource.drawable("pay_bank_icon"), mResource.drawable("pay_bank_icon"));

                break;
            case FLAG_UNBINDER:
                // Hides the divider on the last row only: with 3 cards, row 2 has no divider while
                // rows 0 and 1 keep one. Resetting to VISIBLE matters because rows are recycled.
                if (position == (getCount() - 1)) {
                    holder.mLine.setVisibility(View.GONE);
                } else {
                    holder.mLine.setVisibility(View.VISIBLE);
                }
            // FLAG_UNBINDER has no break above, so it continues into this case and binds the card
            // the same way as FLAG_BINDER_LIST.
            case FLAG_BINDER_LIST:
                CardInfoEntity cardInfoEntity = (CardInfoEntity) getItem(position);
                // Example: card name "X Bank" with last digits "1234" shows as "X Bank(1234)".
                holder.mText.setText(cardInfoEntity.getCardName() + "(" + cardInfoEntity.getCardLast() + ")");
                ImageHelper.setUrl(mContext, cardInfoEntity.getBankIconUrl(), holder.mImg, mResource.drawable("pay_bank_icon"), mResource.drawable("pay_bank_icon"));
                break;
            case FLAG_BINDER:
                break;
            default:
                break;
        }
        return convertView;
    }

    private View createView(ViewHolder holder) {

        LinearLayout allLayout = new LinearLayout(mContext);
        allLayout.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT));
        allLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout baseLayout = new LinearLayout(mContext);
        // Rows are at least 38dp tall, with a 17dp square icon and 10dp margins around it.
        baseLayout.setMinimumHeight(Util.dp2px(mContext, 38));
        baseLayout.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT));
        baseLayout.setOrientation(LinearLayout.HORIZONTAL);
        baseLayout.setGravity(Gravity.CENTER_VERTICAL);

        holder.mImg = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dp2px(mContext, 17), Util.dp2px(mContext, 17));
        params.setMargins(Util.dp2px(mContext, 10), Util.dp2px(mContext, 10), Util.dp2px(mContext, 10), Util.dp2px(mContext, 10));
        holder.mImg.setLayoutParams(params);

        holder.mText = new TextView(mContext);
        holder.mText.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
        holder.mText.setGravity(Gravity.CENTER_VERTICAL);
        holder.mText.setPadding(Util.px2sp(mContext, 5), 0, Util.px2sp(mContext, 5), 0);
        // Replaces the padding from the previous line, leaving only a 10dp right padding.
        holder.mText.setPadding(0, 0, Util.dp2px(mContext, 10), 0);
        holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.mText.setTextColor(Color.parseColor("#333333"));
        // The right arrow stays only for FLAG_BINDER_LIST, FLAG_BINDER and unknown flags; the
        // switch below clears it for the other two flags.
        holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, 0, mResource.drawable("pay_dialog_list_right_arrow"), 0);

        holder.mLine = new TextView(mContext);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        holder.mLine.setLayoutParams(lineParams);
        holder.mLine.setBackgroundColor(Color.parseColor("#d8d8d8"));

        // The per-flag adjustments run before the views are added. lineParams is already attached
        // to mLine, so margin changes here take effect on the divider.
        switch (viewType) {
            case FLAG_SUPPORT_BANK:
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lineParams.setMargins(Util.dp2px(mContext, 10), 0, 0, 0);
                break;
            case FLAG_UNBINDER:
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // For FLAG_UNBINDER, the text wraps its content and the row centres icon and text
                // together; the divider stays full width.
                holder.mText.setLayoutParams(new AbsListView.LayoutParams
                        (AbsListView.LayoutParams.WRAP_CONTENT,
                                AbsListView.LayoutParams.WRAP_CONTENT));
                baseLayout.setGravity(Gravity.CENTER);
                break;
            case FLAG_BINDER_LIST:
                // Indents the divider 10dp for the bound-card list.
                lineParams.setMargins(Util.dp2px(mContext, 10), 0, 0, 0);
                break;
            default:
                break;
        }
        baseLayout.addView(holder.mImg);
        baseLayout.addView(holder.mText);

        allLayout.addView(baseLayout);
        allLayout.addView(holder.mLine);
        return allLayout;
    }

    @Override
    public boolean isEnabled(int position) {
        // One flag covers every row.
        return isEnabled;
    }

    class ViewHolder {
        ImageView mImg;
        TextView mText;
        TextView mLine;
    }
}
