/*
 * Backs the month list inside one payment group. Row 0 is a select-all row and the later rows are
 * months; setData copies the months in, stamps each with its row position and counts the unpaid
 * ones. A checkbox click updates the running count, records or drops state "3" months, reports the
 * count to the listener and rebinds. The rebind copies a select-all choice to every row, or
 * updates the select-all box after a single month changes. getLastSIpay hands the recorded months
 * to the outer adapter.
 */
package com.valrevan.ebao.sipay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrevan.app.vo.pay.SiPayCategoryMonth;
import com.valrevan.ebao.sipay.PayNoteDetailActivity;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.valrevan.ebao.sipay.PayConstants.DEFAULT_VALUE;
import static com.valrevan.ebao.sipay.PayConstants.EXTRA_BILL_ID;
import static com.valrevan.ebao.sipay.PayConstants.EXTRA_FROM;
import static com.valrevan.ebao.sipay.PayConstants.FROM_MONTH_DETAIL;
import static com.valrevan.ebao.sipay.PayConstants.REQUEST_CODE_DETAIL;

class MyChildMonthAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private CheckMonthListener mCheckNumListener;
    /**
     * Number of rows after row 0 whose state is not "2", which are the months that can be checked;
     * when it is 0, every checkbox that is not paid is disabled.
     */
    private int sumCount;
    /**
     * Checked state "3" months keyed by row position; each value's index is parentPos plus
     * realPos.
     */
    private HashMap<Integer, CheckMonthObj> mLastHashSP = new HashMap<Integer, CheckMonthObj>();

    /**
     * Row of the last checkbox click (-1 before any click) and whether that click left it checked;
     * getView uses both to sync the other rows.
     */
    private int mSelectPos = -1;
    private boolean isSelectPos = false;
    /**
     * Running count of checked months: row 0 sets it to sumCount or 0, and each month click moves
     * it by one.
     */
    private int selectCount = 0;
    private int parentPos = -1;//起始位置为0,100,200,300

    private List<SiPayCategoryMonth> mSiPays = new ArrayList<>();
    private int ableTextCol;
    private int unableTextCol;

    public MyChildMonthAdapter(Context c) {
        ableTextCol = c.getResources().getColor(R.color.pay_check_month_able);
        unableTextCol = c.getResources().getColor(R.color.pay_check_month_unable);
        mContext = c;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setOnCheckMonthNumListener(CheckMonthListener listener) {
        mCheckNumListener = listener;
    }

    public void setData(List<SiPayCategoryMonth> siPays) {
        mSiPays.clear();
        countSum(siPays);

    }

    /**
     * Row 0 is skipped in the count and its state is never read here. Example: rows [select-all,
     * "2", "3", "1"] give realPos 0 to 3 and sumCount 2. realPos is written onto the passed
     * objects themselves.
     */
    private int countSum(List<SiPayCategoryMonth> siPays) {
        int unitCount = 0;
        for (int i = 0; i < siPays.size(); i++) {
            SiPayCategoryMonth siPayB = siPays.get(i);
            if (i == 0) {
                siPayB.realPos = 0;
            } else {
                if (!siPayB.getSipay_state().equals("2")) {
                    unitCount++;
                }
                siPayB.realPos = i;
            }
            mSiPays.add(siPayB);
        }
        sumCount = unitCount;
        if (mCheckNumListener != null) {
        }
        return unitCount;
    }

    public void setParentPos(int pos) {
        parentPos = pos;
    }

    @Override
    public int getCount() {
        return mSiPays.size();
    }

    @Override
    public Object getItem(int position) {
        return mSiPays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        CheckBox checkBox;
        View hadPayView;
        TextView goPayText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_pay_list_month, null);
            mHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_month);
            mHolder.hadPayView = convertView.findViewById(R.id.is_had_pay);
            mHolder.goPayText = (TextView) convertView.findViewById(R.id.click_go_pay);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder holder = mHolder;
        holder.checkBox.setText(mSiPays.get(position).getSipay_yearmonth());
        holder.goPayText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckNumListener != null) {
                    // When the listener says the group cannot take another month, the check is
                    // refused and the box reverted, and nothing else changes. Unchecking is never
                    // refused.
                    if (holder.checkBox.isChecked() && !mCheckNumListener.isCanCheckNewUnitMonth(parentPos)) {
                        holder.checkBox.setChecked(false);
                        return;
                    }
                }
                Logger2.debug(">>>>>>>>>>>>>>."+holder.checkBox.isChecked(),new Object[0]);
                mSelectPos = position;
                isSelectPos = holder.checkBox.isChecked();
                // Example with sumCount 3: checking row 0 sets the count to 3, then unchecking row
                // 2 drops it to 2.
                if (position == DEFAULT_VALUE) {
                    if (isSelectPos) {
                        selectCount = sumCount;
                    } else {
                        selectCount = 0;
                    }
                } else {
                    SiPayCategoryMonth siPay = mSiPays.get(position);
                    if (isSelectPos) {
                        selectCount++;
                        if (siPay.getSipay_state().equals("3")) {
                            mLastHashSP.put(position, new CheckMonthObj(parentPos + siPay.realPos,
                                    parentPos, siPay.realPos, siPay));
                        }
                    } else {
                        selectCount--;
                        if (siPay.getSipay_state().equals("3")) {
                            mLastHashSP.remove(position);
                        }
                    }
                }
                Logger2.debug(">>>>>>>>>>>>>>.select.size==" + selectCount + "==sumcont==" + sumCount, new Object[0]);
                if (mCheckNumListener != null) {
                    mCheckNumListener.checkMonth(selectCount, parentPos);
                }
                // Rebinding is what spreads a select-all click to the other rows and updates row 0
                // after a month click.
                notifyDataSetChanged();
            }
        });

        // Paid months show the paid marker and a disabled grey box; unpaid months are enabled only
        // if the group has something selectable.
        if (mSiPays.get(position).getSipay_state().equals("2")) {//已缴费
            holder.hadPayView.setVisibility(View.VISIBLE);
            holder.checkBox.setButtonDrawable(R.drawable.zaixian_can_not_choose);
            holder.checkBox.setEnabled(false);
            holder.checkBox.setTextColor(unableTextCol);
        } else {//未缴费
            holder.hadPayView.setVisibility(View.GONE);
            if (sumCount == DEFAULT_VALUE) {
                holder.checkBox.setButtonDrawable(R.drawable.zaixian_can_not_choose);
                holder.checkBox.setEnabled(false);
            } else {
                holder.checkBox.setButtonDrawable(R.drawable.check_month_bg);
                holder.checkBox.setEnabled(true);
            }
            holder.checkBox.setTextColor(ableTextCol);
        }

        holder.hadPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, since it is cast to one to start the detail screen
                // for a result.
                Intent intent = new Intent(mContext, PayNoteDetailActivity.class);
                intent.putExtra(EXTRA_FROM, FROM_MONTH_DETAIL);
                intent.putExtra(EXTRA_BILL_ID, mSiPays.get(position).getColl_bill_id());
                ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });

        // After a select-all click, every bound row takes row 0's state, and state "3" months are
        // added to or removed from the map here. So the map covers only rows that getView has
        // bound since that click.
        if (mSelectPos == DEFAULT_VALUE) {
           SiPayCategoryMonth siPay = mSiPays.get(position);
            if (isSelectPos) {
                 holder.checkBox.setChecked(true);
                if (position != DEFAULT_VALUE) {//子项
                    if (siPay.getSipay_state().equals("3")) {
                        mLastHashSP.put(position, new CheckMonthObj(parentPos + siPay.realPos,
                                parentPos, siPay.realPos,siPay));
                    }
                }
            } else {
                    holder.checkBox.setChecked(false);
                if (position != DEFAULT_VALUE) {
                    if (siPay.getSipay_state().equals("3")) {
                        mLastHashSP.remove(position);
                    }
                }
            }
        } else {
            // After a month click only row 0 changes: unchecking any month clears it, and checking
            // one sets it once the count reaches sumCount.
            if (mSelectPos > DEFAULT_VALUE) {//选择了其他条目
                if (position == DEFAULT_VALUE) {
                    if (!isSelectPos) {//当前子项取消选中
                            holder.checkBox.setChecked(false);
                    } else {//当前子项选中
                        if (selectCount == sumCount) {
                                holder.checkBox.setChecked(true);
                        }
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * Returns the non-null recorded months in HashMap order, not row order; CheckMonthComparator
     * can sort them by index.
     */
    public ArrayList<CheckMonthObj> getLastSIpay() {
        ArrayList<CheckMonthObj> lastChildlist = new ArrayList<>();
        for (Map.Entry<Integer, CheckMonthObj> entity : mLastHashSP.entrySet()) {
            if (entity.getValue() != null) {
                lastChildlist.add(entity.getValue());
            }
        }
        return lastChildlist;
    }
}
