/*
 * Binds a list of unpaid-fee entries to a pinned-section list. Entries whose type is 1 become
 * section headers that pin while scrolling and show the visit date with the department. All other
 * entries become a prescription row with cost type, doctor info, apply time and amount.
 * getItemViewType passes each entry's type to the list, so a recycled view only returns to a row
 * of the same type. That lets getView reuse convertView without checking which layout it holds.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.entities.myhosp.UnpayEntity;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.PinnedSectionListView;

import java.util.ArrayList;

/**
 * 待交费列表：type 1 的行是分组标题（就诊日期 + 科室，吸顶），其余为待交费的处方/项目
 */
public class UnpayListAdapter extends ArrayAdapter<UnpayEntity> implements PinnedSectionListView.PinnedSectionListAdapter {

    /** 交费完成后通知列表刷新 */
    public interface PayCallBack {
        void onPayCallBack();
    }

    private Context mContext;
    private int layout;
    private ArrayList<UnpayEntity> modelList;
    private PayCallBack mPayCallBack;

    public UnpayListAdapter(Context context, int layout, ArrayList<UnpayEntity> modelList) {
        super(context, layout, modelList);
        this.mContext = context;
        this.layout = layout;
        this.modelList = modelList;
    }

    public void setmPayCallBack(PayCallBack payCallBack) {
        this.mPayCallBack = payCallBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnpayEntity entity = modelList.get(position);
        // Type-1 rows use the title layout. convertView can be reused as it is because the list
        // hands back only views that were built for type 1.
        if (entity.getType() == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.hosp_title, null);
            }
            TextView title = (TextView) convertView.findViewById(R.id.title);
            // handleString turns null or "null" into an empty string, so a missing date or
            // department leaves just the two-space gap between the parts.
            title.setText(StringUtils.handleString(entity.getSetionTitle()) + "  " + StringUtils.handleString(entity.getDeptName()));
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(layout, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.prescriptionText);
            tv.setText(StringUtils.handleString(entity.getPresGroupName()));
            tv = (TextView) convertView.findViewById(R.id.costTypeText);
            tv.setText(StringUtils.handleString(entity.getCostTypeName()));
            tv = (TextView) convertView.findViewById(R.id.doctorInfoText);
            // Each part is normalised on its own. For example, a missing doctor name still yields
            // "dept | level | " with the trailing separator.
            tv.setText(StringUtils.handleString(entity.getDeptName()) + " | " + StringUtils.handleString(entity.getDrLvl())
                    + " | " + StringUtils.handleString(entity.getDrName()));
            tv = (TextView) convertView.findViewById(R.id.dateText);
            tv.setText(StringUtils.handleString(entity.getApplyTime()));
            tv = (TextView) convertView.findViewById(R.id.amountText);
            // The amount text is shown as received after the ¥ sign, so a missing amount displays
            // "¥" alone.
            tv.setText("¥" + StringUtils.handleString(entity.getAmount()));
        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types, so every entity type must be 0 or 1, because ListView expects
        // getItemViewType to return a value below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return modelList.get(position).getType();
    }
}
