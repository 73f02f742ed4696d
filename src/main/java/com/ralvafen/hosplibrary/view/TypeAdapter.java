/*
 * Shows a list or array of ConditionType items as single-choice TextView rows. Selection is held
 * both as an index and as the chosen item's name. getView styles each row as selected when its
 * name equals that name, and as unselected otherwise. One click listener, built in init and shared
 * by all rows, reads the row position from the view's tag, updates the selection and refreshes the
 * list, then tells the OnItemClickListener. The constructors differ only in the data source,
 * backgrounds, text colors and layout they supply.
 */
package com.ralvafen.hosplibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.model.ConditionType;

import java.util.List;

/**
 * 可扩展适配器(单选)
 */
public class TypeAdapter extends ArrayAdapter<ConditionType> {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Only one of mListData and mArrayData is set, depending on the constructor; the other stays
     * null.
     */
    private List<ConditionType> mListData;
    private ConditionType[] mArrayData;
    private View.OnClickListener onClickListener;

    // selectedPos初始选中的位置
    private int selectedPos = -1;

    /**
     * Rows are matched to the selection by name, not by index, so two items with the same name are
     * both highlighted.
     */
    private String selectedText = "";

    // 文字被选中后改变的背景
    private Drawable selectedDrawble;
    // 默认背景
    private int normalDrawbleId;

    /**
     * -1 means no custom layout, so getView inflates R.layout.choose_item.
     */
    private int layoutResId = -1;

    /**
     * These are color resource ids; 0 leaves the text color as the layout set it.
     */
    private int selTextColor;
    private int unSelTextColor;

    /**
     * Both text color ids stay 0 here, so getView changes only the background of each row.
     */
    public TypeAdapter(Context context, List<ConditionType> listData, int selectedId, int normalId) {
        super(context, R.string.no_data, listData);
        mContext = context;
        mListData = listData;
        selectedDrawble = mContext.getResources().getDrawable(selectedId);
        normalDrawbleId = normalId;
        init();
    }

    public TypeAdapter(Context context, List<ConditionType> listData, int selectedId, int normalId, int selTextColor,
                       int unSelTextColot) {
        super(context, R.string.no_data, listData);
        mContext = context;
        mListData = listData;
        selectedDrawble = mContext.getResources().getDrawable(selectedId);
        normalDrawbleId = normalId;
        this.selTextColor = selTextColor;
        this.unSelTextColor = unSelTextColot;
        init();
    }

    public TypeAdapter(Context context, List<ConditionType> listData, int selectedId, int normalId, int selTextColor,
                       int unSelTextColot, int layoutResId) {
        super(context, R.string.no_data, listData);
        mContext = context;
        mListData = listData;
        selectedDrawble = mContext.getResources().getDrawable(selectedId);
        normalDrawbleId = normalId;
        this.selTextColor = selTextColor;
        this.unSelTextColor = unSelTextColot;
        this.layoutResId = layoutResId;
        init();
    }

    /**
     * No normal background is given, so normalDrawbleId stays 0 and unselected rows have their
     * background removed through setBackgroundResource(0); the selected text color defaults to
     * R.color.color_blue_2fb6fb.
     */
    public TypeAdapter(Context context, List<ConditionType> listData, int selectedId, int unSelTextColot,
                       int layoutResId) {
        super(context, R.string.no_data, listData);
        mContext = context;
        mListData = listData;
        selectedDrawble = mContext.getResources().getDrawable(selectedId);
        this.unSelTextColor = unSelTextColot;
        this.selTextColor = R.color.color_blue_2fb6fb;
        this.layoutResId = layoutResId;
        init();
    }

    /**
     * mListData stays null here, so every lookup falls through to mArrayData.
     */
    public TypeAdapter(Context context, ConditionType[] objects, int selectedId, int normalId) {
        super(context, R.string.no_data, objects);
        mContext = context;
        mArrayData = objects;
        selectedDrawble = mContext.getResources().getDrawable(selectedId);
        normalDrawbleId = normalId;
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getView rewrites the tag each time it binds a view, so a recycled view reports
                // the position it currently shows.
                selectedPos = (Integer) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    // 设置选中的position,并通知数据集刷新
    public void setSelectedPosition(int pos) {
        // The list is checked before the array; a position at or past the end changes nothing and
        // triggers no refresh.
        if (mListData != null && pos < mListData.size()) {
            selectedPos = pos;
            selectedText = mListData.get(pos).getName();
            notifyDataSetChanged();
        } else if (mArrayData != null && pos < mArrayData.length) {
            selectedPos = pos;
            selectedText = mArrayData[pos].getName();
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the position even when it is out of range, but updates selectedText only for a valid
     * one; the highlight changes on the next redraw the caller triggers.
     */
    public void setSelectedPositionNoNotify(int pos) {
        selectedPos = pos;
        if (mListData != null && pos < mListData.size()) {
            selectedText = mListData.get(pos).getName();
        } else if (mArrayData != null && pos < mArrayData.length) {
            selectedText = mArrayData[pos].getName();
        }
    }

    public int getSelectedPosition() {
        // Returns -1 when neither data source is set or the stored position is at or past its end;
        // with nothing selected, selectedPos is still -1, so -1 comes back.
        if (mArrayData != null && selectedPos < mArrayData.length) {
            return selectedPos;
        } else if (mListData != null && selectedPos < mListData.size()) {
            return selectedPos;
        }
        return -1;
    }

    public void setTextSize(float size) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        // The layout root is cast to TextView, so a custom layoutResId must have a TextView as its
        // root.
        if (null == convertView) {
            if (layoutResId == -1) {
                textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
            } else {
                textView = (TextView) LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
            }
        } else {
            textView = (TextView) convertView;
        }
        textView.setTag(position);
        String name = "";
        if (mListData != null) {
            if (position < mListData.size()) {
                name = mListData.get(position).getName();
            }
        } else if (mArrayData != null) {
            if (position < mArrayData.length) {
                name = mArrayData[position].getName();
            }
        }
        // This affects display only: a name such as 价格不限 is shown as 不限, while the selection check
        // below still compares the full name.
        if (name.contains("不限")) {
            textView.setText("不限");
        } else {
            textView.setText(name);
        }
        // Every branch restyles the view, because a recycled view may still carry the other state.
        if (selectedText != null && selectedText.equals(name)) {
        	// 被选中后改变背景和字体颜色
            textView.setBackgroundDrawable(selectedDrawble);
			if (selTextColor != 0) {
                textView.setTextColor(mContext.getResources().getColor(selTextColor));
			}
        } else {
            // 没有被选中的状态
            textView.setBackgroundResource(normalDrawbleId);
			if (unSelTextColor != 0) {
                textView.setTextColor(mContext.getResources().getColor(unSelTextColor));
			}
		}
        // The shared listener is attached on each bind, so clicks always go through the selection
        // logic in init.
        textView.setOnClickListener(onClickListener);
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Called after the selection has been updated and the adapter notified; it receives the
     * clicked row view and its position.
     */
    public static interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
