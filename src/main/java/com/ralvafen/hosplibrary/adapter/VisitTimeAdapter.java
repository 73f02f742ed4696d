/*
 * Renders one row per schedule slot on a doctor page, showing the date with its half-day and the
 * registration fee. From the slot's out-status it shows either a stop label, a disabled "full"
 * button or an active register button. The hospital, department and doctor values are not stored
 * in each slot; callers set them through the setters. The click handler copies them, the slot's
 * fee and the whole slot object into an Intent for ConfirmOrderActivity, after recording a
 * statistics event.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.activity.ConfirmOrderActivity;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.model.ScheduleDetailListInfo;

import java.util.List;

/**
 * 医生主页的出诊时间列表：每行一个号源，可挂号时点 "挂号" 进入确认挂号页
 */
public class VisitTimeAdapter extends BaseAdapter {

    private Context mContext;
    private List<ScheduleDetailListInfo> list;
    /**
     * These values are shared by every row and are read when the register button is clicked, not
     * when the row is drawn. Setting them after the list is shown therefore still affects later
     * clicks.
     */
    private String hospId;
    private String hospName;
    private String deptId;
    private String deptName;
    private String deptAddr;
    private String doctorId;
    private String doctorName;

    public VisitTimeAdapter(Context context, List<ScheduleDetailListInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptAddr(String deptAddr) {
        this.deptAddr = deptAddr;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is cached in the view's tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_child, null);
            holder.tv_day_month = (TextView) convertView.findViewById(R.id.tv_day_month);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.btn_use = (Button) convertView.findViewById(R.id.btn_use);
            holder.btn_forbidden = (Button) convertView.findViewById(R.id.btn_forbidden);
            holder.btn_stop = (TextView) convertView.findViewById(R.id.btn_stop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ScheduleDetailListInfo info = list.get(position);
        holder.tv_day_month.setText(info.getDateWeekAmPm());
        holder.tv_money.setText(info.getRegfee());
        // 出诊状态：1 停诊，2 约满，其他可挂号
        String status = info.getOutStatus() == null ? "" : info.getOutStatus().trim();
        holder.btn_stop.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        holder.btn_forbidden.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        // The full-state button is always disabled on every bind, so it only displays the state.
        holder.btn_forbidden.setEnabled(false);
        holder.btn_use.setVisibility(!"1".equals(status) && !"2".equals(status) ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind, so a recycled row always launches with the
        // slot it currently shows; info is final so the inner class can capture it.
        holder.btn_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_YSZY_1_001", "挂号按钮");
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                intent.putExtra(ConfirmOrderActivity.CONFIRMORDER_HOSPID, hospId);
                intent.putExtra(ConfirmOrderActivity.CONFIRMORDER_HOSPNAME, hospName);
                intent.putExtra(ConfirmOrderActivity.CONFIRMORDER_DEPTID, deptId);
                intent.putExtra(ConfirmOrderActivity.CONFIRMORDER_DEPTNAME, deptName);
                intent.putExtra(ConfirmOrderActivity.CONFIRMORDER_DEPTADDR, deptAddr);
                intent.putExtra(ConfirmOrderActivity.CONFIRMORDER_DOCTORID, doctorId);
                intent.putExtra(ConfirmOrderActivity.CONFIRMORDER_DOCTORNAME, doctorName);
                intent.putExtra(ConfirmOrderActivity.CONFIRMORDER_DEPTMONEY, info.getRegfee());
                Bundle bundle = new Bundle();
                // The slot travels in a Bundle through putSerializable, so ScheduleDetailListInfo
                // has to remain Serializable.
                bundle.putSerializable(ConfirmOrderActivity.CONFIRMORDER_SCHEDULEINFO, info);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views found once per inflated row.
     */
    class ViewHolder {
        TextView tv_day_month;
        TextView tv_money;
        Button btn_use;
        Button btn_forbidden;
        TextView btn_stop;
    }
}
