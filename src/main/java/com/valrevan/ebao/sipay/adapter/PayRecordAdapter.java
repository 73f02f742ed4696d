/*
 * Fills each payment-record row from one PayRecordInfo and colours its status text by bill state.
 * setData replaces the held list with a copy of the given one and refreshes, and getItem returns
 * the typed record that the list screen opens on a tap. Row views are reused through a ViewHolder
 * stored as the view tag.
 */
package com.valrevan.ebao.sipay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.pay.PayRecordInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class PayRecordAdapter extends BaseAdapter {

    private List<PayRecordInfo> mPenLists = new ArrayList<PayRecordInfo>();
    private LayoutInflater mInflater;
    private int mGreenColor;
    private int mOrangeColor;
    private int mGreyColor;
    /**
     * The three status colours are resolved once here rather than on every bind.
     */
    public PayRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        Resources res = context.getResources();
         mGreenColor = res.getColor(R.color.pay_green_color);
         mOrangeColor = res.getColor(R.color.pay_orange_color);
         mGreyColor = res.getColor(R.color.pay_gray_color);
    }

    /**
     * The old records are cleared first, so a null list makes addAll throw and leaves the adapter
     * empty.
     */
    public void setData(List<PayRecordInfo> penLists) {
        mPenLists.clear();
        mPenLists.addAll(penLists);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPenLists.size();
    }

    @Override
    public PayRecordInfo getItem(int position) {
        return mPenLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_pay_record, null);

            holder.statusText = (TextView) convertView.findViewById(R.id.is_have_pay);
            holder.amountText = (TextView) convertView.findViewById(R.id.should_paymoney_num);
            holder.timeText = (TextView) convertView.findViewById(R.id.create_time);
            holder.monthsCountText = (TextView) convertView.findViewById(R.id.pay_months_count);
            holder.monthsDetailText = (TextView) convertView.findViewById(R.id.pay_months_list_detail);
            holder.serialText = (TextView) convertView.findViewById(R.id.serial_water_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayRecordInfo data = mPenLists.get(position);
        holder.statusText.setText(data.getGeneralstatusname());
        holder.amountText.setText(data.getCollamt());
        holder.timeText.setText(data.getCrttime());
        holder.monthsCountText.setText(data.getCollmonthcnt());
        holder.monthsDetailText.setText(data.getCollmonth());
        holder.serialText.setText(data.getSerial());

        // States "20" and "29" get green; "21", "28", "39", "42" and "48" get orange; any other
        // code gets grey. A null state makes the String switch throw NullPointerException. The
        // colour is set on every bind, so a reused row never keeps an old colour.
        String billStat = data.getCollbillstatid();
        switch (billStat) {
            case "20":
            case "29":
                holder.statusText.setTextColor(mGreenColor);
                break;
            case "21":
            case "28":
            case "39":
            case "42":
            case "48":
                holder.statusText.setTextColor(mOrangeColor);
                break;
            default:
                holder.statusText.setTextColor(mGreyColor);
                break;
        }

        return convertView;
    }

    /**
     * Caches the six text views found at inflation, so binding skips findViewById.
     */
    class ViewHolder {
        TextView statusText;
        TextView amountText;
        TextView timeText;
        TextView monthsCountText;
        TextView monthsDetailText;
        TextView serialText;
    }

}
