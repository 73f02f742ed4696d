/*
 * Lists payment categories, and each row holds a nested month list with its own
 * MyChildMonthAdapter. setData builds one child adapter per category, puts a select-all row in
 * front of each non-empty month list and gives each group an offset of its position times
 * MAX_ITEMS. The child adapters use that offset to tag selections with indexes that are unique
 * across groups. onClickConfirm gathers the selected months of all groups.
 */
package com.valrevan.ebao.sipay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.pay.PensionPayMonthsInfo;
import com.valrevan.app.vo.pay.SiPayCategoryMonth;
import com.valrevan.kf.R;
import com.jl.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import static com.valrevan.ebao.sipay.PayConstants.DEFAULT_VALUE;
import static com.valrevan.ebao.sipay.PayConstants.MAX_ITEMS;

public class PaySelectMonthAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<PensionPayMonthsInfo> mSPm = new ArrayList<>();
    private ArrayList<MyChildMonthAdapter> mChildAdapters = new ArrayList<>();
    private Context mCon;
    private CheckMonthListener mCheckNumListener;

    public PaySelectMonthAdapter(Context con) {
        mCon = con;
        mInflater = LayoutInflater.from(mCon);
    }

    /**
     * Must be called before setData, because the listener reaches child adapters only when they
     * are created.
     */
    public void setOnCheckMonthNumListener(CheckMonthListener listener) {
        mCheckNumListener = listener;
    }

    public void setData(List<PensionPayMonthsInfo> siPayLists) {
        mSPm.clear();
        mSPm.addAll(siPayLists);
        mChildAdapters.clear();
        for (int i = 0; i < mSPm.size(); i++) {
            List<SiPayCategoryMonth> siPays = mSPm.get(i).getSipaylist();
            // The header bean is inserted into the list returned by getSipaylist itself. A null or
            // empty list is replaced by a new empty one, which gives a group with no selectable
            // months.
            if (siPays != null && siPays.size() > DEFAULT_VALUE) {
                SiPayCategoryMonth myBean = new SiPayCategoryMonth();
                myBean.setSipay_yearmonth();
                siPays.add(0, myBean);
            } else {
                siPays = new ArrayList<>();
            }
            MyChildMonthAdapter mAdapter = new MyChildMonthAdapter(mCon);
            mAdapter.setOnCheckMonthNumListener(mCheckNumListener);
            // Offsets 0, 100, 200 keep indexes distinct while a group has fewer than 100 rows; row
            // 3 of the second group gets index 103.
            mAdapter.setParentPos(i * MAX_ITEMS);//0,100,200

            mAdapter.setData(siPays);
            mChildAdapters.add(mAdapter);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSPm.size();
    }

    @Override
    public Object getItem(int position) {
        return mSPm.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        NoScrollListView monthsList;
        TextView companyName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_select_month, null);
            holder.companyName = (TextView) convertView.findViewById(R.id.service_company);
            holder.monthsList = (com.jl.view.NoScrollListView) convertView.findViewById(R.id.nsl_months);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.companyName.setText(mSPm.get(position).getPay_type_Name());
        // Child adapters are indexed like mSPm and hold the selection state, so a recycled row
        // view just gets the right adapter again.
        holder.monthsList.setAdapter(mChildAdapters.get(position));
        return convertView;
    }

    /**
     * Groups are visited in order, and each adds the state "3" months its child adapter has
     * recorded so far.
     */
    public ArrayList<CheckMonthObj> onClickConfirm() {
        ArrayList<CheckMonthObj> lastSiPays = new ArrayList<>();
        for (MyChildMonthAdapter myChildMonthAdapter : mChildAdapters) {
            myChildMonthAdapter.notifyDataSetChanged();
            lastSiPays.addAll(myChildMonthAdapter.getLastSIpay());
        }
        return lastSiPays;
    }
}
