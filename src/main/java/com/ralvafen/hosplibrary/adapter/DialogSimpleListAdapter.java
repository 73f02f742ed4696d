/*
 * Displays a list of strings as single TextView rows in a dialog, with two optional text
 * treatments. An item starting with "*" loses that mark and is drawn in the hint color. With phone
 * masking on, the part after the colon is drawn in blue.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.model.DiagnoseDetailBean;

import java.util.List;

public class DialogSimpleListAdapter extends BaseAdapter {

    private Context context;
    private List<String> beans;

    private boolean bPhoneMask;
    /**
     * Takes effect only on rows bound afterwards, because it does not redraw the list.
     */
    public void setbPhoneMask(boolean bPhoneMask) {
        this.bPhoneMask = bPhoneMask;
    }

    public DialogSimpleListAdapter(Context context, List<String> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    public List<DiagnoseDetailBean> getBeans() {
        return null;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must do that for the
     * change to show.
     */
    public void setBeans(List<String> beans) {
        this.beans = beans;
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = (TextView) LayoutInflater.from(context).inflate(R.layout.dept_center_item, parent, false);
        }
        TextView city = (TextView) convertView;
        String s = beans.get(position);
        // 以*开头的条目去掉*后用提示色显示
        String value = beans.get(position).substring(0,1);
        if(value.equals("*")){
            String s2 = beans.get(position).substring(1,beans.get(position).length());
            s = s2;
            city.setTextColor(context.getResources().getColor(R.color.edittext_hit));
        }
        city.setText(s);

        // 问诊信息电话号码置蓝
        if (bPhoneMask && (s.contains(":") || s.contains("："))) {
            SpannableString msp = new SpannableString(s);

            // idx is the first index after the separator. For "Tel:123" it is 4, so the span
            // covers "123". A full-width colon, when present, is used even if an ASCII colon comes
            // earlier.
            int idx = s.toString().indexOf(":") + 1;
            if (s.contains("：")) {
                idx = s.toString().indexOf("：") + 1;
            }

            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#0294df")), idx, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            city.setText(msp);
        }

        return city;
    }
}
