/*
 * Two-column region picker. The left list shows groups, and the right list shows the children of
 * the selected group, looked up by group index in children. groups and childrenItem are shared by
 * reference with the two TypeAdapters, so they are changed in place and then the adapters are
 * notified. A left click swaps in that group's children. A right click records showString and
 * reports the group index, child code and name to OnRegionSelectListener. MearsureHeight derives
 * MaxHeight, which onMeasure applies as an exact height. Data arrives only through setListData,
 * after construction.
 */
package com.valrevan.ebao.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrevan.ebao.model.RegionItem;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class SecondRelateView extends LinearLayout implements Displayable {

    private ListView regionListView;
    private ListView plateListView;

    /**
     * Each adapter holds its list by reference, so groups and childrenItem must be mutated with
     * clear or addAll, never reassigned.
     */
    private TypeAdapter earaListViewAdapter;
    private TypeAdapter plateListViewAdapter;

    private ArrayList<RegionItem> groups = new ArrayList<RegionItem>();
    private List<RegionItem> childrenItem = new ArrayList<RegionItem>();
    private SparseArray<List<RegionItem>> children = new SparseArray<List<RegionItem>>();

    /**
     * These selection indices persist so that setListData and updateShowText can reapply them once
     * data arrives.
     */
    private int tEaraPosition = 0;
    private int tBlockPosition = 0;

    private String showString = "附近";
    
    private Context mContext;
    private OnRegionSelectListener mOnSelectListener;

    public SecondRelateView(Context context) {
        super(context);
        init(context);
    }
    
    public SecondRelateView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	init(context);
    }
    
    /**
     * A value of 0 means no cap; otherwise it is a pixel height.
     */
    private int MaxHeight;
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	 // For example, MaxHeight 960 forces the view to exactly 960 px, whatever the parent
    	 // offered.
    	 int maxHeightSpec =
                MeasureSpec.makeMeasureSpec(MaxHeight, MeasureSpec.EXACTLY);
    	 
    	 // MaxHeight为0时沿用父布局给出的高度
    	 if(MaxHeight!=0)
    		 heightMeasureSpec=maxHeightSpec;
    	 
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    public void updateShowText(String one,String two)
    {
    	// A null on either side leaves all selection state unchanged.
    	if(one==null || two==null)
    		return;
    	
    	// The first group whose name equals the trimmed first name wins. With no match,
    	// childrenItem and tEaraPosition keep their previous values.
    	for(int i=0;i<groups.size();i++)
    	{
    		RegionItem regionItem=groups.get(i);
    		if(regionItem!=null)
    		{
    		 if(one.trim().equals(regionItem.getName()))
    		 {
    			 earaListViewAdapter.setSelectedPosition(i);
    			 childrenItem.clear();
                 if (children.get(i) != null) {
                     childrenItem.addAll(children.get(i));
                 }
                 
                 tEaraPosition=i;
                 break;
    		 }
    		}
    	}
    	
    	// This searches childrenItem as the first loop left it, so the second name is matched
    	// within the matched group, or within the earlier group if none matched.
    	for(int i=0;i<childrenItem.size();i++)
    	{
    		RegionItem regionItem=childrenItem.get(i);
    		
    		if(regionItem!=null)
    		{
    	    	 if(two.trim().equals(regionItem.getName()))
    	    	 {
    	    		 plateListViewAdapter.setSelectedPosition(i);
    	    		 tBlockPosition=i;
    	    		 break;
    	    	 }
    		}
    	}
    	
    	// This applies the stored positions, including any matches found above, to both adapters.
    	setDefaultSelect(tEaraPosition, tBlockPosition);
    }

    /**
     * Regions are appended to groups, so a second call adds to the existing entries. The children
     * map is taken by reference.
     */
    public void setListData(ArrayList<RegionItem> regions, SparseArray<List<RegionItem>> childrenItems) {
        if (regions != null && regions.size() > 0) {
            groups.addAll(regions);

            if (earaListViewAdapter != null)
                earaListViewAdapter.setSelectedPosition(tEaraPosition);

            if (childrenItems != null && childrenItems.size() > 0) {
                children = childrenItems;
                // The right list is refreshed only when the stored group index has an entry in the
                // map.
                if (children.get(tEaraPosition) != null) {
                    childrenItem.clear();
                    childrenItem.addAll(children.get(tEaraPosition));
                }
                
                if (plateListViewAdapter != null)
                    plateListViewAdapter.setSelectedPosition(tBlockPosition);
            }

            // A null context makes the cap depend on the lists' content height.
            MearsureHeight(null,regionListView,plateListView);
        }
    }

    /**
     * With a context, MaxHeight becomes half the screen height. Without one, it is half the screen
     * only when the lists are empty or their content height in pixels is at least
     * MaxHeight; otherwise 0, meaning wrap to parent. Exceptions, including a non-Activity
     * context, are swallowed.
     */
    private void MearsureHeight(Context cx,ListView eara,ListView plate) {
    	
    	try
    	{
    		 // The summed item heights of each list are compared, and the taller list drives the
    		 // decision.
    		 int height1 = MearsureListViewHeight(eara);
             int height2 = MearsureListViewHeight(plate);
             
             int maxHeight=Math.max(height1, height2);
             
             if(cx!=null)
             {
                   // With a context, the cap is always half the display height; for example, a
                   // 1920 px display gives 960.
                   MaxHeight=(int) (((Activity)cx).getWindowManager().getDefaultDisplay().getHeight()*0.5);
             }
             else
             {
          	   // maxHeight is a pixel sum from measure() and is compared as it is.
          	   if(maxHeight==0 || maxHeight>=MaxHeight)
                {
          		   MaxHeight=(int) (((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight()*0.5);
                }
          	   else
          	   {
          		   MaxHeight=0;
          	   }
          	   
          	 // requestLayout makes onMeasure run again with the new MaxHeight.
          	 this.requestLayout();
          	 this.postInvalidate();
             }
    	}
    	catch(Exception e)
    	{
    		
    	}
    }
    

    /**
     * Each row is built fresh through getView with no convertView and measured with spec 0, which
     * is UNSPECIFIED. The cost therefore grows with the item count.
     */
    private int MearsureListViewHeight(ListView regionListView2) {
        int height = 0;
        ListAdapter adapter = regionListView2.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, regionListView2);
                listItem.measure(0, 0);
                height += listItem.getMeasuredHeight();
            }
        }
        return height;
    }

    private void init(Context context) {
        mContext=context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates view_region straight into this LinearLayout.
        inflater.inflate(R.layout.view_region, this, true);

        regionListView = (ListView) findViewById(R.id.listView);
        plateListView = (ListView) findViewById(R.id.listView2);

        // The left list uses the first_choose_item layout and a selector. NoNotify is used because
        // the list is still empty here.
        earaListViewAdapter = new TypeAdapter(context, groups, R.color.white, R.drawable.choose_eara_item_selector,R.layout.first_choose_item);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
         regionListView.setAdapter(earaListViewAdapter);

        earaListViewAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // The index is stored even when the group has no children, and the right list then
                // keeps the previous group's items.
                tEaraPosition = position;
                if (children.get(position) != null) {
                    childrenItem.clear();
                    childrenItem.addAll(children.get(position));
                    plateListViewAdapter.notifyDataSetChanged();
                    
                    MearsureHeight(null,regionListView,plateListView);
                }
            }
        });

        // children is still empty during construction, so this is skipped and the right list
        // starts empty.
        if (tEaraPosition < children.size()){
            childrenItem.addAll(children.get(tEaraPosition));
        }
        
        // The right list uses transparent backgrounds and marks its selection only by text colour,
        // type_selected versus black.
        plateListViewAdapter = new TypeAdapter(context, childrenItem, R.color.transparentcolor, R.color.transparentcolor,R.color.type_selected,R.color.black);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
         plateListView.setAdapter(plateListViewAdapter);

        plateListViewAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Unlike the init path, this label keeps any "不限" text.
                RegionItem regionItem = childrenItem.get(position);

                showString=regionItem.getName();

                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(tEaraPosition, regionItem.getCode(),showString);
                }
            }
        });

        // childrenItem is empty at this point during construction, so showString keeps its initial
        // value.
        if (tBlockPosition < childrenItem.size()){
            showString = childrenItem.get(tBlockPosition).getName();
        }
        
        if (showString.contains("不限"))
        	showString = showString.replace("不限", "");
        
        setDefaultSelect(tEaraPosition, tBlockPosition);
        
        // Passing the context sets the cap to half the screen at start. A non-Activity context
        // throws inside MearsureHeight, which is caught, and MaxHeight stays 0.
        MearsureHeight(context,regionListView,plateListView);
    }

    /**
     * Each adapter applies an index only when it is within its current data; the stored fields are
     * updated regardless.
     */
    public void setDefaultSelect(int eara, int block) {
       tEaraPosition = eara;
        tBlockPosition = block;

        if (earaListViewAdapter != null)
            earaListViewAdapter.setSelectedPosition(eara);

        if (plateListViewAdapter != null)
            plateListViewAdapter.setSelectedPosition(block);
    }
    
    /**
     * Resets to the first group and its first child.
     */
    public void setDefaultSelect()
    {
    	setDefaultSelect(0, 0);
    }

    /**
     * Both Displayable methods are empty here.
     */
    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    public String getShowText() {
        return showString;
    }

    public void setOnSelectListener(OnRegionSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    /**
     * The arguments are the group index, the child's code and the child's name.
     */
    public interface OnRegionSelectListener {
        public void onSelect(int eara, String block,String block1);
    }
}
