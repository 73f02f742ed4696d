/*
 * A single-choice list of RegionItem entries whose height can be capped at half the display
 * height. setData copies entries into the list the adapter already holds, reapplies the remembered
 * selectPos and recomputes the cap. Taps come through the adapter: they record selectPos and, when
 * a listener is set, report the item's code and name and cache the name in showText. The
 * updateShow overloads move the highlight from outside without calling the listener.
 */
package com.valrevan.ebao.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrevan.ebao.model.RegionItem;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class FirstConditionView extends LinearLayout implements Displayable {

    /**
     * This is the same list object given to the adapter, so setData refills it in place rather
     * than replacing it.
     */
    private List<RegionItem> types = new ArrayList<RegionItem>();
    private TypeAdapter adapter;
    private TypeSelectListener mOnSelectListener;
    private Context mContext;
    private ListView mListView;
    private int selectPos;
    private String showText = "类别";
    public void setShowText(String st) {
		this.showText = st;
	}
    
    public String getShowText() {
		return showText;
	}
	public interface TypeSelectListener {
        void onTypeSelected(String type,String addressTemp);
    }

    public FirstConditionView(Context context) {
        super(context);
        init(context);
    }
    public FirstConditionView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Height cap in pixels, where 0 means no cap. MearsureHeight sets it and onMeasure reads it.
     */
    private int MaxHeight;

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(MaxHeight,
                MeasureSpec.EXACTLY);
		// With no cap the parent's spec is used as it is; otherwise the view is forced to exactly
		// MaxHeight pixels.
		super.onMeasure(widthMeasureSpec, MaxHeight==0?heightMeasureSpec:expandSpec);
	}

	private void init(Context context) {
        mContext = context;
        LayoutInflater infl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infl.inflate(R.layout.view_distance, this, true);
        mListView = (ListView) findViewById(R.id.listView);
        adapter= new TypeAdapter(context, types, R.color.transparentcolor,R.color.transparentcolor,R.color.type_selected,R.color.black);
        if(showText!=null){
            for(int i=0;i<types.size();i++){
            	String name = types.get(i).getName();
            	if(name.equals(showText)) {
            		adapter.setSelectedPositionNoNotify(i);
            		showText=name;
            		break;
            	}
            }
        }
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // selectPos is recorded on every tap, but showText changes only when a listener is
                // set.
                selectPos=position;
                if(mOnSelectListener!=null) {
                	showText = types.get(position).getName();
                    mOnSelectListener.onTypeSelected(types.get(position).getCode(),showText);
                }
            }
        });
    }



    /**
     * selectedIndex must lie within types when the list is non-empty. selectPos is left unchanged
     * here, so a later setData reselects the old position.
     */
    public void updateShow(int selectedIndex) {
        if(adapter!=null){
            adapter.setSelectedPosition(selectedIndex);
        }
        if(types!=null && types.size()>0){
            showText = types.get(selectedIndex).getName();
        }
    }
    public void updateShow(RegionItem addressTemp) {
        if(types!=null && types.size()>0 && addressTemp!=null){
            // indexOf matches by RegionItem.equals; an item that is not in the list leaves
            // everything unchanged.
            int position = types.indexOf(addressTemp);
            if(position>=0){
                selectPos=position;
                showText = addressTemp.getName();
                if(adapter!=null){
                    adapter.setSelectedPosition(position);
                }
            }
        }
    }

    public void setData(List<RegionItem> datas) {
        // A null or empty list is ignored, and the previous entries stay.
        if (datas != null && datas.size() > 0) {
            types.clear();
            types.addAll(datas);
            adapter.setSelectedPosition(selectPos);
            MearsureHeight(mContext, mListView);

        }
    }



    public void setOnSelectListener(TypeSelectListener listener) {
        this.mOnSelectListener = listener;

    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }
    private void MearsureHeight(Context context,ListView listView){
    	try{
    	int height=MearsureListViewHeight(listView);
    	if(null!=context){
	    	// A display 1920 pixels high gives a cap of 960. Items summing to 600 drop the cap,
	    	// while items summing to 1200 leave the view held at 960. Any exception, such as a
	    	// context that is not an Activity, is swallowed, and the cap keeps whatever value it
	    	// had.
	    	int with=((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
	    	MaxHeight=(int)(with*0.5); 
	    	// The summed item heights are already in pixels and are compared as they are. If the list
	    	// is shorter than the cap, the cap is dropped with 0 and the list wraps its content.
	    	if(height!=0 && height<MaxHeight){
	    		MaxHeight=0; 
	    	}
	    	// requestLayout makes onMeasure run again with the new cap.
	    	requestLayout();
	    	postInvalidate();
    	} 
    	}catch(Exception ex){} 
    }
    private int MearsureListViewHeight(ListView listView){
        int totalHeight = 0;
        ListAdapter adapter = listView.getAdapter();
        if(adapter!=null){
	        for (int i = 0; i < adapter.getCount(); i++) {
	            View listItem = adapter.getView(i, null, listView);
	            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each freshly built item
	            // view reports its natural height. For example, five items of 120 pixels sum to
	            // 600.
	            listItem.measure(0, 0);
	            totalHeight += listItem.getMeasuredHeight();
	        }
        }
        return totalHeight;
    }
}
