/*
 * Binds registration records to rows of the caller's layout. Each row shows the hospital name, a
 * "department | level | doctor" line, and the visit date followed by the morning or afternoon
 * marker. Items come from ArrayAdapter's own list through getItem.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.entities.file.RegisterRecordItem;
import com.ralvafen.hosplibrary.util.DateUtils;
import com.ralvafen.hosplibrary.util.StringUtils;

import java.util.ArrayList;

public class HomeRecordAdapter extends ArrayAdapter<RegisterRecordItem> {
    private Context mContext;
    private int layout = -1;

    public HomeRecordAdapter(Context context, int layout, ArrayList<RegisterRecordItem> mList) {
        super(context, layout, mList);
        this.mContext = context;
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, null);
        }

        RegisterRecordItem item = getItem(position);
        if (item == null) {
            return null;
        }

        TextView tv = (TextView) convertView.findViewById(R.id.hospName);
        // Any NullPointerException raised while setting the name leaves "--" in its place.
        try {
            tv.setText(item.getHospName());
        } catch (NullPointerException e) {
            tv.setText("--");
        }
        tv = (TextView) convertView.findViewById(R.id.doctorInfoText);
        // Each of the three parts goes through StringUtils.handleString before the parts are
        // joined with " | " separators.
        tv.setText(StringUtils.handleString(item.getDeptName()) + " | "
                + StringUtils.handleString(item.getDrLvl()) + " | " + StringUtils.handleString(item.getDrName()));
        tv = (TextView) convertView.findViewById(R.id.dateInfoText);
        // The stored date must be a decimal number string, since Long.parseLong throws
        // NumberFormatException on anything else. A null date shows "--" instead, and a null
        // marker is printed as "null" by string concatenation.
        if (item.getRegtDate() != null) {
            long mRegtdTime = Long.parseLong(item.getRegtDate());
            tv.setText("就诊时间: " + DateUtils.formatLongDate(mRegtdTime) + " " + item.getAmpmType());
        } else {
            tv.setText("就诊时间: --  " + item.getAmpmType());
        }
        return convertView;
    }
}
