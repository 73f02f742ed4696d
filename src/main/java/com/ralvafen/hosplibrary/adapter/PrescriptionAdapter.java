/*
 * Backs a pinned-section list of prescription records, mixing section-title entities (type 1) with
 * record rows. The same type drives getItemViewType, isItemViewTypePinned and the branch in
 * getView, so header and record views are recycled separately. Record rows use the layout id given
 * to the constructor; headers always use hosp_title. setViewType picks the doctor line and must be
 * called before rows are bound, since getView compares it with "1".
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.entities.myhosp.PrescriptionEntity;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.PinnedSectionListView;

import java.util.ArrayList;

/**
 * 处方记录adapter
 * */
public class PrescriptionAdapter extends ArrayAdapter<PrescriptionEntity> implements PinnedSectionListView.PinnedSectionListAdapter{


    private String viewType;
    /**
     * Takes effect on rows bound after the call; rows already on screen are not refreshed here.
     */
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /** 上下文 */
    private Context mContext;
    /** 布局id */
    private int layoutResId = -1;
    /** 数据源 */
    private ArrayList<PrescriptionEntity> modelArray;

    /**
     * 构造函数
     *
     * @param context
     *            上下文
     * @param resource
     *            布局文件id
     * @param modelArray
     *            模型数组
     */
    public PrescriptionAdapter(Context context, int resource,
                               ArrayList<PrescriptionEntity> modelArray) {
        // getCount and getItem come from ArrayAdapter, while the type checks and getItemViewType
        // read modelArray directly.
        super(context, resource, modelArray);

        this.mContext = context;
        this.layoutResId = resource;
        this.modelArray = modelArray;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PrescriptionEntity prescriptionEntity = getItem(position);

        ViewHolder holder = null;
        // Matching the branch to getItemViewType ensures a recycled convertView has the same
        // layout, so only record rows carry a ViewHolder tag.
        if (modelArray.get(position).getType() == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.hosp_title, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.title);
            textView.setText(prescriptionEntity.getSetionTitle());
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(layoutResId, null);
                holder = new ViewHolder();
                holder.hospNameText = (TextView) convertView.findViewById(R.id.hospName);
                holder.dateText = (TextView) convertView.findViewById(R.id.dateText);
                holder.prescriptionText= (TextView) convertView.findViewById(R.id.prescriptionText);
                holder.doctorInfoText = (TextView) convertView.findViewById(R.id.doctorInfoText);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            holder.hospNameText.setText(prescriptionEntity.getHospName());
            holder.dateText.setText(prescriptionEntity.getApplyTime());
            holder.prescriptionText.setText(prescriptionEntity.getPresGroupName());
            // "1" shows department, doctor level and doctor name joined by " | ", e.g. "dept |
            // level | name"; any other value shows only the executing department after its label.
            if(viewType.equals("1")){
                holder.doctorInfoText.setText(StringUtils.handleString(prescriptionEntity.getDeptName())+" | " + StringUtils.handleString(prescriptionEntity.getDrLvl())+" | " + StringUtils.handleString(prescriptionEntity.getDrName()));
            }else{
                holder.doctorInfoText.setText("执行科室："+StringUtils.handleString(prescriptionEntity.getExeDeptName()));
            }
        }

        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Section titles are pinned at the top while their records scroll beneath them.
        if (viewType == 1) {
            return true;
        }
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Must be 0 or 1 to fit the two view types declared in getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return modelArray.get(position).getType();
    }

    class ViewHolder{
        TextView hospNameText;
        TextView dateText;
        TextView prescriptionText;
        TextView doctorInfoText;
    }
}
