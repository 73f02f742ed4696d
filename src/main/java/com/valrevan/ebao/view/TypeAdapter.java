/*
 * ArrayAdapter over RegionItem, backed by either a List or an array. The List wins when both
 * checks apply. Each row is a TextView, highlighted when its name equals selectedText, so rows
 * with duplicate names highlight together. One shared click listener reads the row's position tag,
 * selects it, and forwards the click to OnItemClickListener. Rows whose text contains "暂未开通" are
 * disabled and greyed.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrevan.ebao.model.RegionItem;
import com.valrevan.kf.R;

import java.util.List;

/**
 * 类型适配器, 可以传入一个数组或是一个List
 */
public class TypeAdapter extends ArrayAdapter<RegionItem> {

    private Context mContext;
    private List<RegionItem> mListData;
    private RegionItem[] mArrayData;
    
    /**
     * -1 means nothing is selected.
     */
    private int selectedPos = -1;
    private String selectedText = "";
    /**
     * These hold colour resource ids, and 0 leaves the row's text colour untouched.
     */
    private int selTextColor,unSelTextColor;
    private int normalDrawbleId;

    /**
     * -1 selects the default choose_item layout.
     */
    private int layout=-1;
    
    private Drawable selectedDrawble;

    private OnItemClickListener mOnItemClickListener;

    private View.OnClickListener onClickListener;

    /**
     * 类型构造器
     *
     * @param selectedDrawable   选中状态的背景
     *
     */
    public TypeAdapter(Context context, List<RegionItem> list, int selectedDrawable, int normalDrawble) {
        super(context, R.string.no_data, list);
        this.mContext = context;
        this.mListData = list;
        // The selected background is resolved once and shared by every highlighted row. The normal
        // background stays an id, applied per row with setBackgroundResource.
        this.selectedDrawble = this.mContext.getResources().getDrawable(selectedDrawable);
        this.normalDrawbleId = normalDrawble;
        init();
    }
    
    public TypeAdapter(Context context, List<RegionItem> list, int selectedDrawable, int normalDrawble,int layout) {
        super(context, R.string.no_data, list);
        this.mContext = context;
        this.mListData = list;
        this.selectedDrawble = this.mContext.getResources().getDrawable(selectedDrawable);
        this.normalDrawbleId = normalDrawble;
        this.layout=layout;
        init();
    }
    
    public TypeAdapter(Context context, List<RegionItem> list, int selectedDrawable, int normalDrawble,int selTextColor,int unSelTextColor) {
        super(context, R.string.no_data, list);
        this.mContext = context;
        this.mListData = list;
        this.selectedDrawble = this.mContext.getResources().getDrawable(selectedDrawable);
        this.normalDrawbleId = normalDrawble;
        this.selTextColor = selTextColor;
        this.unSelTextColor=unSelTextColor;
        init();
    }
    
    public TypeAdapter(Context context, List<RegionItem> list, int selectedDrawable, int normalDrawble,int selTextColor,int unSelTextColor,int layout) {
        super(context, R.string.no_data, list);
        this.mContext = context;
        this.mListData = list;
        this.selectedDrawble = this.mContext.getResources().getDrawable(selectedDrawable);
        this.normalDrawbleId = normalDrawble;
        this.selTextColor = selTextColor;
        this.unSelTextColor=unSelTextColor;
        this.layout=layout;
        init();
    }

    /**
     * The array form leaves mListData null, so every lookup falls through to mArrayData.
     */
    public TypeAdapter(Context context, RegionItem[] array, int selectedDrawable, int normalDrawable) {
        super(context, R.string.no_data, array);
        this.mContext = context;
        this.mArrayData = array;
        selectedDrawble = this.mContext.getResources().getDrawable(selectedDrawable);
        this.normalDrawbleId = normalDrawable;
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag set in getView.
                selectedPos = (Integer) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    /**
     * Out-of-range positions are ignored, leaving both the index and the text unchanged, with no
     * redraw.
     */
    public void setSelectedPosition(int position) {
        if (mListData != null && position < mListData.size()) {
            this.selectedPos = position;
            selectedText = mListData.get(position).getName();
            notifyDataSetChanged();
        } else if (mArrayData != null && position < mArrayData.length) {
            this.selectedPos = position;
            selectedText = mArrayData[position].getName();
            notifyDataSetChanged();
        }
    }
    
    public void setSelectedPositionNoNotify(int position) {
            // The index is stored even when out of range, but selectedText then keeps its old
            // value. For example, on an empty list, position 0 leaves the text "".
            this.selectedPos = position;
            
            if(mListData != null && position < mListData.size())
            	 selectedText = mListData.get(position).getName();
            else if(mArrayData != null && position < mArrayData.length)
            	 selectedText = mArrayData[position].getName();
    }
    
    public int getSelectedPosition() {
    	
    	// Returns -1 once the stored index lies beyond the data, for example after the list has
    	// shrunk.
    	if(mArrayData != null && selectedPos < mArrayData.length)
    		return selectedPos;
    	else if( mListData != null && selectedPos < mListData.size() )
    		return selectedPos;
    	
    	return -1;
    }

    /**
     * No-op; the text size is left as the layout defines it.
     */
    public void setTextSize(float textSize) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item;
        
        // A recycled view is cast straight to TextView, so any custom layout must have a TextView
        // root.
        if(convertView == null)
         if(layout==-1)
        	 item=(TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
         else
        	 item=(TextView) LayoutInflater.from(mContext).inflate(layout, parent, false);
        else
         item=(TextView) convertView;
        // The click listener reads this tag back as the position.
        item.setTag(position);
        // Recycled views may carry a disabled state from an earlier row, so each bind re-enables
        // first.
        item.setEnabled(true); //刚开始，默认允许点击
        
        String itemText = "";
        
        if (mListData != null) {
        	 if(position < mListData.size() )
        		 itemText = mListData.get(position).getName(); 
        } else if (mArrayData != null && position < mArrayData.length) {
                itemText = mArrayData[position].getName();
        } 
        
        // Any text containing "不限" is shown as just that marker, while the highlight check below
        // still compares the full itemText.
        if( itemText.contains("不限") ) {
                item.setText("不限");
        } else if(itemText.contains("暂未开通")) {
            item.setText(itemText);
            item.setEnabled(false); //暂未开通，不允许点击。
        } else  {
                item.setText(itemText);
        }
        // Matching is by name. For example, selectedText "A" highlights every row named "A".
        if (selectedText != null && selectedText.equals(itemText)) {
            item.setBackgroundDrawable(selectedDrawble);
            if(selTextColor!=0) 
            	item.setTextColor(mContext.getResources().getColor(selTextColor));
        } else {
          // Disabled rows that are not selected get grey text and keep their current background.
          if(itemText.contains("暂未开通"))
        	  item.setTextColor(Color.parseColor("#E6E6E6"));
          else {
        	  item.setBackgroundResource(normalDrawbleId);
        	  if(unSelTextColor!=0) 
            	item.setTextColor(mContext.getResources().getColor(unSelTextColor));
          }
        }

        // One listener instance serves every row.
        item.setOnClickListener(onClickListener);
        return item;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
