/*
 * Shows department entries as single TextView rows and highlights at most one selected row.
 * selectedPos holds the highlighted index and is changed through setSelectedPosition, which
 * redraws the list. getView then compares each position with it to pick the text and background
 * colors. Both colors are resource ids given by the caller and resolved on each bind.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.model.DeptModel;

import java.util.ArrayList;

public class DeptAdapter extends ArrayAdapter<DeptModel> {
    private OnDeptItemClickListener mOnItemClickListener;
    private Context mContext;
    private ArrayList<DeptModel> modelList;
    private int layout = -1;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPos = -1;

    /**
     * These hold color resource ids, not color values; getView resolves them through the context's
     * resources.
     */
    private int mSelTextColor;
    private int mUnSelTextColor;

    public DeptAdapter(Context context, int layout,
                       ArrayList<DeptModel> mList, int selTextColor, int unSelTextColor) {
        super(context, layout, mList);
        this.layout = layout;
        this.mContext = context;
        this.modelList = mList;
        this.mSelTextColor = selTextColor;
        this.mUnSelTextColor = unSelTextColor;
        init();
    }

    /**
     * Builds a click handler that reads the row index from the clicked view's tag, which must hold
     * an Integer. It selects that row, then passes the view and index to the registered listener
     * when one is set.
     */
    private void init() {
        View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPos = (int) v.getTag();
                setSelectedPosition(selectedPos);
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }


    public void setSelectedPosition(int pos) {
        // An index at or past the end is ignored. A negative value such as -1 passes the check and
        // clears the highlight, since no position equals it.
        if (modelList != null && pos < modelList.size()) {
            selectedPos = pos;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // The inflated root must be a TextView, because the whole row is cast to one and used
            // as the label.
            if (-1 == layout) {
                convertView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
            } else {
                convertView = (TextView) LayoutInflater.from(mContext).inflate(layout, parent, false);
            }
        }
        TextView city = (TextView) convertView;

        DeptModel departmentData = this.getItem(position);
        String cityName = departmentData.getDeptName();
        // Rows built from the dept_center_item layout show the hospital name instead of the
        // department name.
        city.setText(layout == R.layout.dept_center_item ? departmentData.getHospName() : cityName);

        if (selectedPos == position) {
            city.setTextColor(mContext.getResources().getColor(mSelTextColor));
            // The selected row gets an opaque white background and the others a fully transparent
            // one, so a recycled row drops an earlier highlight.
            city.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            city.setTextColor(mContext.getResources().getColor(mUnSelTextColor));
            city.setBackgroundColor(Color.parseColor("#00000000"));
        }
        return city;
    }

    public interface OnDeptItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * Passing null is allowed; the click handler checks for a listener before calling it.
     */
    public void setOnItemClickListener(OnDeptItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
