/*
 * Feeds a pinned-section list of payment records, where each PrescriptionEntity is either a
 * section title (type 1) or a payment row (any other type). getItemViewType exposes that type so
 * the list recycles header and row views separately, and isItemViewTypePinned marks type 1 as the
 * pinned header. getView branches on the same type, inflating hosp_title for headers and
 * item_pay_record for rows, and caches row widgets in a ViewHolder tag. The constructor's list is
 * kept by reference and read on every call.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.entities.myhosp.PrescriptionEntity;
import com.ralvafen.hosplibrary.view.PinnedSectionListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PayRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    public PayRecordAdapter(Context mContext,
                            ArrayList<PrescriptionEntity> modelArray) {
        this.mContext = mContext;
        this.modelArray = modelArray;
    }

    private Context mContext;
    /** 数据源 */
    private ArrayList<PrescriptionEntity> modelArray;
    /**
     * Count, item and id all index straight into modelArray; the id is simply the position.
     */
    @Override
    public int getCount() {
        return modelArray.size();
    }

    @Override
    public Object getItem(int position) {
        return modelArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        PrescriptionEntity entity = modelArray.get(position);
        // Branching on the same type that getItemViewType reports means a recycled convertView
        // here came from the matching layout, so a header view never needs a ViewHolder tag and a
        // row view always has one.
        if (modelArray.get(position).getType() == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.hosp_title, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.title);
            textView.setText(entity.getSetionTitle());
        } else {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_record, null);
                holder.typeNameText= (TextView) convertView.findViewById(R.id.payName);
                holder.monthText= (TextView) convertView.findViewById(R.id.monthText);
                holder.hospNameText= (TextView) convertView.findViewById(R.id.hospName);
                holder.payAamt= (TextView) convertView.findViewById(R.id.payAmt);
                holder.stateText= (TextView) convertView.findViewById(R.id.stateText);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.typeNameText.setText(entity.getPresGroupName());
            holder.monthText.setText(entity.getApplyTime());
            holder.hospNameText.setText(entity.getHospName());
            // The pattern gives at least one integer digit and exactly two decimals, e.g. 5
            // becomes "¥5.00", 0.5 becomes "¥0.50" and 1234.567 becomes "¥1234.57".
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            holder.payAamt.setText("¥"+decimalFormat.format(entity.getAmount()));
            // The trade status id arrives as a numeric string; only 1, 2, 3 and 9 set text and
            // colour, and 9 reuses the same red as the failure case.
            switch (Integer.parseInt(entity.getTradeStatId())){
                case 1:
                    holder.stateText.setText("交易中");
                    int color_7ed321 = mContext.getResources().getColor(R.color.color_7ed321);
                    holder.stateText.setTextColor(color_7ed321);
                    break;
                case 2:
                    holder.stateText.setText("交易失败");
                    int color_red_ff6e5b = mContext.getResources().getColor(R.color.color_red_ff6e5b);
                    holder.stateText.setTextColor(color_red_ff6e5b);
                    break;
                case 3:
                    holder.stateText.setText("交易成功");
                    int color_black_9c9c9c = mContext.getResources().getColor(R.color.color_black_9c9c9c);
                    holder.stateText.setTextColor(color_black_9c9c9c);
                    break;
                case 9:
                    holder.stateText.setText("交易异常");
                    int color_red_ff6e5 = mContext.getResources().getColor(R.color.color_red_ff6e5b);
                    holder.stateText.setTextColor(color_red_ff6e5);
                    break;
            }
        }

        return convertView;
    }

    /**
     * Only type 1, the section-title rows, is reported as pinned; payment rows scroll normally.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    /**
     * Two view types, 0 and 1, so every entity's getType must return one of them for the list's
     * per-type recycling to work.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /** 根据当前的位置返回分类号0,1 根据数据源来判断*/

    @Override
    public int getItemViewType(int position) {
        return modelArray.get(position).getType();
    }
    /**
     * Caches the row's TextViews found once at inflation, so rebinding a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder{
        TextView typeNameText;
        TextView monthText;
        TextView hospNameText;
        TextView payAamt;
        TextView stateText;
    }
}
